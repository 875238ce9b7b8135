/*
 * Subclass of SettingActivity that binds its views and click rows and runs its setup hooks in
 * order. onCreate installs its own notifier, registers itself and calls afterInject, runs the
 * parent onCreate, restores the previous notifier and then sets the layout. Each setContentView
 * notifies the listener, so onViewChanged looks up every view field, attaches the click listeners
 * and finally calls afterViews. afterInject therefore runs before any view exists, and afterViews
 * runs after all fields are set.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.SixActionBar;
import com.sollemex.sixsix.view.StrokeTextView;
import com.sollemex.sixsix.view.ToggleButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingActivity_
    extends SettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this screen; it calls onViewChanged each time content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so that registration in init_ goes to this screen's
        // notifier, and it is put back right after the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, which binds views and calls afterViews.
        setContentView(R.layout.activity_setting);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers for view changes first, then runs afterInject, which sets appManager and the
        // download receiver.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
    }

    /**
     * Each overload returns an intent builder for a different launch source: a framework Fragment,
     * a Context or a support Fragment.
     */
    public static SettingActivityIntentBuilder intent(Fragment fragment) {
        return new SettingActivityIntentBuilder(fragment);
    }

    public static SettingActivityIntentBuilder intent(Context context) {
        return new SettingActivityIntentBuilder(context);
    }

    public static SettingActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new SettingActivityIntentBuilder(supportFragment);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // After each content change, onViewChanged runs again to rebind fields.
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
        // Fields are assigned by id; findViewById returns null for an id missing from the layout.
        push = ((ToggleButton) hasViews.findViewById(R.id.push));
        prbcheck = ((ProgressBar) hasViews.findViewById(R.id.prb_check));
        check = ((RelativeLayout) hasViews.findViewById(R.id.check));
        setTopBar = ((SixActionBar) hasViews.findViewById(R.id.settopbar));
        clean = ((RelativeLayout) hasViews.findViewById(R.id.clean));
        talk = ((RelativeLayout) hasViews.findViewById(R.id.talk));
        like = ((RelativeLayout) hasViews.findViewById(R.id.like));
        stvLoginOut = ((StrokeTextView) hasViews.findViewById(R.id.stv_loginout));
        ivChanel = ((ImageView) hasViews.findViewById(R.id.iv_chanel));
        prbclean = ((ProgressBar) hasViews.findViewById(R.id.prb_clean));
        version = ((TextView) hasViews.findViewById(R.id.version));
        attentionpush = ((ToggleButton) hasViews.findViewById(R.id.attentionpush));
        cleannum = ((TextView) hasViews.findViewById(R.id.cleannum));
        {
            // A click listener is attached only when the view exists, one listener object per row.
            View view = hasViews.findViewById(R.id.clean);
            if (view!= null) {
                view.setOnClickListener(new SettingViewClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.check);
            if (view!= null) {
                view.setOnClickListener(new SettingViewClickListener2(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.talk);
            if (view!= null) {
                view.setOnClickListener(new SettingViewClickListener3(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.like);
            if (view!= null) {
                view.setOnClickListener(new SettingViewClickListener4(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.stv_loginout);
            if (view!= null) {
                view.setOnClickListener(new SettingViewClickListener5(this));
            }
        }
        // afterViews runs last, after every field and listener is in place.
        afterViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, the first Back key press calls onBackPressed; the key still goes
        // on to the parent handler.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
