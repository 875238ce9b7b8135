/*
 * Binds ChangeActivity's views and its clear-button click. onCreate makes its own notifier current
 * and registers itself before the parent's onCreate. It then restores the previous notifier and
 * inflates activity_change. Each setContentView overload notifies onViewChanged, which fills
 * chaTopBar and name, wires the clear button and calls afterViews. init_ runs no after-inject
 * hook; ChangeActivity reads its intent extras in afterViews instead. The intent methods return a
 * ChangeActivityIntentBuilder built from a Context, a platform Fragment or a support Fragment.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.SixActionBar;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeActivity_ extends ChangeActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ attaches to the current static notifier, so it must be swapped in
        // first and put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView notifies through the instance field, so onViewChanged and afterViews run
        // inside this call, after super.onCreate.
        setContentView(R.layout.activity_change);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ChangeActivityIntentBuilder intent(Context context) {
        return new ChangeActivityIntentBuilder(context);
    }

    public static ChangeActivityIntentBuilder intent(Fragment fragment) {
        return new ChangeActivityIntentBuilder(fragment);
    }

    public static ChangeActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ChangeActivityIntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        chaTopBar = ((SixActionBar) hasViews.findViewById(R.id.cha_top_bar));
        name = ((EditText) hasViews.findViewById(R.id.change_name));
        View view_clear_btn = hasViews.findViewById(R.id.clear_btn);
        // The clear button is optional in the layout; if its id is missing, no click listener is
        // attached to it.
        if (view_clear_btn!= null) {
            view_clear_btn.setOnClickListener(new ChangeActivityClickListener(this));
        }
        // afterViews uses chaTopBar and name, so it runs only after both are assigned.
        afterViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the platform does not call onBackPressed, so the first BACK press is
        // forwarded to it here. The event still goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
