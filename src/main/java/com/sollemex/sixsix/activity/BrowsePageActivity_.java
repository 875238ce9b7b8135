/*
 * Binds BrowsePageActivity's three views and runs its two hooks. onCreate makes its own notifier
 * current, registers itself and runs AfterInject, which reads the URL extra, before the parent's
 * onCreate. It then restores the earlier notifier and inflates activity_browse_page. Every
 * setContentView overload calls back onViewChanged, which fills the view fields and calls
 * AfterViews to configure and load the WebView. The intent methods return a
 * BrowsePageIntentBuilder built from a Context, a platform Fragment or a support Fragment.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.SixActionBar;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrowsePageActivity_ extends BrowsePageActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ attaches to whichever notifier is current, so this swap ties the
        // listener to this instance. Restoring the previous notifier afterwards keeps later
        // registrations off it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_browse_page);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The intent is already available here, so webUrl is set before the views are bound and
        // AfterViews can load it.
        AfterInject();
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
        // Notifying here makes onViewChanged, and so AfterViews, run inside the setContentView
        // call at the end of onCreate.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BrowsePageIntentBuilder intent(Context context) {
        return new BrowsePageIntentBuilder(context);
    }

    public static BrowsePageIntentBuilder intent(Fragment fragment) {
        return new BrowsePageIntentBuilder(fragment);
    }

    public static BrowsePageIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new BrowsePageIntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pbBar = ((ProgressBar) hasViews.findViewById(R.id.pb_bar));
        wvPage = ((WebView) hasViews.findViewById(R.id.wv_page));
        sabWebBar = ((SixActionBar) hasViews.findViewById(R.id.sab_web_bar));
        // AfterViews dereferences sabWebBar and wvPage, so the layout must contain both ids.
        AfterViews();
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
