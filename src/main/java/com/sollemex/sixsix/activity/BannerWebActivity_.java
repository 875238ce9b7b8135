/*
 * Binds BannerWebActivity's views and runs its lifecycle hooks. onCreate makes its own notifier
 * current, registers itself and runs AfterInject, all before the parent's onCreate; it then
 * restores the previous notifier and inflates the banner layout. Each setContentView overload
 * fires the notifier. That calls onViewChanged, which looks up the five views by id into the
 * parent's fields and then invokes afterViews. The static intent methods return a
 * BannerWebActivityIntentBuilder built from a Context, a platform Fragment or a support Fragment.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.SixActionBar;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BannerWebActivity_ extends BannerWebActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps a static current notifier, so the registration in init_ lands on
        // this instance's notifier. Putting the old one back after super.onCreate keeps later
        // registrations from attaching here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView still reaches onViewChanged after the restore, because the overloads
        // below notify through the instance field, not the static one.
        setContentView(R.layout.activity_banner_web);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // AfterInject runs before any view is bound, so it must not touch the view fields.
        AfterInject();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Every overload notifies, so a second setContentView call binds the fields again and runs
        // afterViews again.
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

    public static BannerWebActivityIntentBuilder intent(Context context) {
        return new BannerWebActivityIntentBuilder(context);
    }

    public static BannerWebActivityIntentBuilder intent(Fragment fragment) {
        return new BannerWebActivityIntentBuilder(fragment);
    }

    public static BannerWebActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new BannerWebActivityIntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume the layout holds these view types under these ids. An id missing from
        // the layout leaves its field null.
        pbBar = ((ProgressBar) hasViews.findViewById(R.id.pb_bar));
        seeSource = ((TextView) hasViews.findViewById(R.id.see_source));
        ly = ((LinearLayout) hasViews.findViewById(R.id.ll_web_root));
        contentWebView = ((WebView) hasViews.findViewById(R.id.webView));
        sabWebBar = ((SixActionBar) hasViews.findViewById(R.id.sab_web_bar));
        // Called last so that afterViews sees every field already bound.
        afterViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed exists only from API level 5, so on older devices a first, non-repeated
        // BACK press is forwarded to it here. The key event still goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
