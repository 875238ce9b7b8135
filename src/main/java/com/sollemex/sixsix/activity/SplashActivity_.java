/*
 * Subclass of SplashActivity that orders its setup. onCreate registers for view changes and runs
 * AfterInject before super.onCreate, so the API client and the settings store exist before the
 * rest of the setup runs; it then sets the splash layout. Each setContentView overload notifies
 * onViewChanged, which binds the two image views and then calls afterViews. The static intent
 * methods return a SplashIntentBuilder for a Context or for either kind of Fragment.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sollemex.sixsix.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashActivity_ extends SplashActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during init_ go to this instance's notifier, and the previous
        // notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged through this instance's own notifier field, even
        // after the global notifier was restored.
        setContentView(R.layout.activity_splash);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        AfterInject();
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
    public void setContentView(View view, ViewGroup.LayoutParams p) {
        super.setContentView(view, p);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SplashIntentBuilder intent(Context context) {
        return new SplashIntentBuilder(context);
    }

    public static SplashIntentBuilder intent(Fragment fragment) {
        return new SplashIntentBuilder(fragment);
    }

    public static SplashIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new SplashIntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ivAfter = (ImageView) hasViews.findViewById(R.id.iv_splash_after);
        ivBefore = (ImageView) hasViews.findViewById(R.id.iv_splash_before);
        // Runs after both image views are bound, since afterViews changes their visibility.
        afterViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, key code 4 with no repeat goes to onBackPressed, which does
        // nothing here, before the event is passed to super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
