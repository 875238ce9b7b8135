/*
 * Subclass of SpecialTopicActivity that drives its setup hooks in a fixed order. onCreate installs
 * this instance's notifier, runs afterInject before super.onCreate, restores the previous notifier
 * and then sets the layout. Every setContentView overload fires the notifier, which calls
 * onViewChanged to look up the views, attach the retry click listener and finally run afterViews,
 * so afterViews sees bound fields. The static intent methods return a SpecialTopicIntentBuilder
 * for a Context, a framework Fragment or a support Fragment.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.SixActionBar;
import com.sollemex.sixsix.view.StickyListHeader.StickyListHeadersListView;
import com.sollemex.sixsix.view.StrokeTextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SpecialTopicActivity_ extends SpecialTopicActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes the listener registered in init_ land on this instance's
        // notifier; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so afterViews runs only after
        // super.onCreate has returned.
        setContentView(R.layout.activity_numepisode_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is set, so the views are bound whichever
        // overload is used.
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

    public static SpecialTopicIntentBuilder intent(Context context) {
        return new SpecialTopicIntentBuilder(context);
    }

    public static SpecialTopicIntentBuilder intent(Fragment fragment) {
        return new SpecialTopicIntentBuilder(fragment);
    }

    public static SpecialTopicIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new SpecialTopicIntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        stvTopicTitle = (StrokeTextView) hasViews.findViewById(R.id.tv_collection_title);
        udlvPicNews = (StickyListHeadersListView) hasViews.findViewById(R.id.udlv_episode_list);
        rlProgressBar = (RelativeLayout) hasViews.findViewById(R.id.rl_network);
        sabTopicBar = (SixActionBar) hasViews.findViewById(R.id.sab_col_actionbar);
        rlTopicRoot = (RelativeLayout) hasViews.findViewById(R.id.rl_collection_root);
        tvNoNet = (TextView) hasViews.findViewById(R.id.tv_noNet);
        // The retry listener is attached only when the layout contains the no-network view.
        if (tvNoNet != null) {
            tvNoNet.setOnClickListener(new SpecialTopicRetryClickListener(this));
        }
        afterViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, key code 4 with no repeat is routed to onBackPressed, and the
        // event is still passed to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
