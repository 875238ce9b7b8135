/*
 * Subclasses LoginActivity to bind its views and clicks. onCreate registers this object with an
 * OnViewChangedNotifier and then sets the login layout. Each setContentView override notifies that
 * notifier, which leads to onViewChanged. onViewChanged looks up each view field by id, attaches a
 * numbered click listener to the five clickable views and then calls afterViews, so afterViews
 * runs once for every content view that is set. The static intent methods return a
 * LoginActivityIntentBuilder for a Context or for either Fragment type.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sollemex.sixsix.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_
    extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is made current only while init_ and the parent onCreate run, so
        // the registration in init_ goes to it. The previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the previous notifier is restored, yet it still reaches
        // onViewChanged, because the override notifies onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_login);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        wchar = ((ImageView) hasViews.findViewById(R.id.wchar));
        fastsumbit = ((LinearLayout) hasViews.findViewById(R.id.fastsumbit));
        password = ((EditText) hasViews.findViewById(R.id.password));
        sumbitorlogin = ((Button) hasViews.findViewById(R.id.sumbitorlogin));
        qq = ((ImageView) hasViews.findViewById(R.id.qq));
        change = ((Button) hasViews.findViewById(R.id.change));
        close = ((ImageView) hasViews.findViewById(R.id.close));
        username = ((EditText) hasViews.findViewById(R.id.username));
        // Each listener is attached only if its view exists in the layout.
        if (close != null) {
            close.setOnClickListener(new LoginClickListener1(this));
        }
        if (sumbitorlogin != null) {
            sumbitorlogin.setOnClickListener(new LoginClickListener2(this));
        }
        if (wchar != null) {
            wchar.setOnClickListener(new LoginClickListener3(this));
        }
        if (change != null) {
            change.setOnClickListener(new LoginClickListener4(this));
        }
        if (qq != null) {
            qq.setOnClickListener(new LoginClickListener5(this));
        }
        afterViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5, the first press of the back key is sent to onBackPressed; the
        // key event is still passed on to the parent either way.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static LoginActivityIntentBuilder intent(Context context) {
        return new LoginActivityIntentBuilder(context);
    }

    public static LoginActivityIntentBuilder intent(Fragment fragment) {
        return new LoginActivityIntentBuilder(fragment);
    }

    public static LoginActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new LoginActivityIntentBuilder(supportFragment);
    }

}
