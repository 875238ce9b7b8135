/*
 * Subclass that connects AtStarListActivity's annotated hooks to the Android lifecycle: it runs
 * AfterInject during onCreate, binds each view field by id when content is set, and then calls
 * AfterViews. onCreate swaps in this instance's OnViewChangedNotifier while init_ registers the
 * activity, and restores the previous notifier after super.onCreate. Only then does it call
 * setContentView, whose override fires notifyViewChanged and so onViewChanged. The static intent
 * methods return a builder for starting this screen from a Context or from either kind of
 * Fragment.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.ExEditText.IconCenterEditText;
import com.sollemex.sixsix.view.ListViewForScrollView;
import com.sollemex.sixsix.view.SixActionBar;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AtStarListActivity_ extends AtStarListActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. Every setContentView override calls it, so onViewChanged runs after
     * each content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        AfterInject();
    }

    public static AtStarListActivityIntentBuilder intent(Context context) {
        return new AtStarListActivityIntentBuilder(context);
    }

    public static AtStarListActivityIntentBuilder intent(Fragment fragment) {
        return new AtStarListActivityIntentBuilder(fragment);
    }

    public static AtStarListActivityIntentBuilder intent(
            android.support.v4.app.Fragment fragment) {
        return new AtStarListActivityIntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and put back after super.onCreate, so the registration in
        // init_ targets only this activity's notifier.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set last, after AfterInject has run, so onViewChanged and then AfterViews can
        // already use findServer.
        setContentView(R.layout.activity_at_star_list);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK 5 is a non-repeated back key sent to onBackPressed here; the event is
        // still passed on to super in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id in the current content and is null if the layout lacks
        // that id.
        tvNoPerson = ((TextView) hasViews.findViewById(R.id.tv_no_person));
        etAtInput = ((IconCenterEditText) hasViews
                .findViewById(R.id.et_at_input));
        tvLeastClear = ((TextView) hasViews
                .findViewById(R.id.tv_least_clear));
        svAtFollow = ((ScrollView) hasViews
                .findViewById(R.id.sv_at_follow));
        llLvRoot = ((LinearLayout) hasViews.findViewById(R.id.ll_lv_root));
        lvFollowLocalStarList = ((ListViewForScrollView) hasViews
                .findViewById(R.id.lv_follow_local_star_list));
        sabActionBar = ((SixActionBar) hasViews
                .findViewById(R.id.sab_action_bar));
        lvSearchAllStarList = ((ListView) hasViews
                .findViewById(R.id.lv_search_allstar_list));
        lvLeastAt = ((ListViewForScrollView) hasViews
                .findViewById(R.id.lv_least_at));
        llAtRoot = ((LinearLayout) hasViews.findViewById(R.id.ll_at_root));
        // The clear button gets its listener only when it is present. AfterViews runs after all
        // fields are bound because initView uses them.
        if (tvLeastClear != null) {
            tvLeastClear
                    .setOnClickListener(new AtStarListClickListener(this));
        }
        AfterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each time content is set, the notifier calls onViewChanged, so calling setContentView
        // again rebinds the fields and runs AfterViews again.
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

}
