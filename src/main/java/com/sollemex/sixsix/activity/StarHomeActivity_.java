/*
 * Binds StarHomeActivity to its layout and runs its hooks in order. onCreate swaps in its own view
 * notifier, registers itself and calls afterInject before super.onCreate, then restores the
 * previous notifier and sets the layout. Each setContentView overload notifies the registered
 * listener, so onViewChanged finds the four injected views and then calls afterViews once the
 * content exists. The static intent methods return a builder for a context or for either fragment
 * type.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.SixActionBar;
import com.sollemex.sixsix.view.UpDownListView.UpDownListViewNoTitle;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StarHomeActivity_
    extends StarHomeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ reaches this activity's notifier only while it is swapped in, and
        // restoring afterwards leaves any outer notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so afterViews sees both the intent data
        // and the injected fields.
        setContentView(R.layout.star_homepage_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        sabTopBar = ((SixActionBar) hasViews.findViewById(R.id.sab_top_title));
        lvStarPhotoRoot = ((UpDownListViewNoTitle) hasViews.findViewById(R.id.lv_star_photo_root));
        zoomRel = ((RelativeLayout) hasViews.findViewById(R.id.zoom_diff_image));
        zoomImage = ((ImageView) hasViews.findViewById(R.id.zoom_image));
        afterViews();
    }

    public static StarHomeActivityIntentBuilder intent(Context context) {
        return new StarHomeActivityIntentBuilder(context);
    }

    public static StarHomeActivityIntentBuilder intent(Fragment fragment) {
        return new StarHomeActivityIntentBuilder(fragment);
    }

    public static StarHomeActivityIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new StarHomeActivityIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5, a first back press calls onBackPressed, and the key still goes on to
        // StarHomeActivity.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
