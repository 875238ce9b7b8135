/*
 * Subclass that wires up MainActivity's annotated members. Before the parent onCreate, it fills
 * mDeviceId from resources and runs afterInject. It then sets the activity_main layout, and every
 * setContentView variant triggers onViewChanged, which binds the views, attaches the two tab click
 * listeners and calls afterViews. It also offers static intent-builder factories and, below SDK
 * level 5, routes the back key to onBackPressed.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.BlurView.BlurRelativeLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_ extends MainActivity implements HasViews, OnViewChangedListener {

    /**
     * This instance's notifier; onCreate installs it while setup runs, and setContentView notifies
     * through it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Swaps in this instance's notifier while init_ and the parent onCreate run, so listeners
     * registered in that span land on onViewChangedNotifier_. It restores the previous notifier
     * before setContentView fires the view callbacks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this activity as the view listener on the notifier that onCreate has just
        // swapped in.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        mDeviceId = resources_.getString(R.string.device_id_type);
        afterInject();
    }

    /**
     * Each setContentView override notifies after the layout is set, so onViewChanged can find the
     * views.
     */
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
        flFragmentRoot = ((FrameLayout) hasViews.findViewById(R.id.flFragmentRoot));
        bllBlurBg = ((BlurRelativeLayout) hasViews.findViewById(R.id.bllBlurBg));
        ivStarMsgToast = ((ImageView) hasViews.findViewById(R.id.ivStarMsgToast));
        rgTabBar = ((RadioGroup) hasViews.findViewById(R.id.rgTabBar));
        {
            View view = hasViews.findViewById(R.id.rbDynamic);
            if (view != null) {
                view.setOnClickListener(new MainRadioClickListener1(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rbNews);
            if (view != null) {
                view.setOnClickListener(new MainRadioClickListener2(this));
            }
        }
        afterViews();
    }

    public static MainActivityIntentBuilder intent(Context context) {
        return new MainActivityIntentBuilder(context);
    }

    public static MainActivityIntentBuilder intent(Fragment supportFragment) {
        return new MainActivityIntentBuilder(supportFragment);
    }

    public static MainActivityIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new MainActivityIntentBuilder(fragment);
    }

    /**
     * Below SDK 5, a first back press also calls onBackPressed, which is empty in MainActivity.
     * The key always continues to MainActivity.onKeyDown for the double-press exit.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
