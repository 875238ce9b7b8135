/*
 * Activity subclass that wires the update-notice screen: it runs afterInject, binds three views
 * and then runs afterViews. onCreate installs its own view-change notifier, registers itself,
 * calls afterInject before the parent's onCreate, restores the previous notifier and sets the
 * content view. Each setContentView overload notifies the listener, whose onViewChanged looks up
 * the views and calls afterViews. Static intent methods return a builder for Context, support
 * Fragment or framework Fragment callers.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.SixActionBar;
import com.sollemex.sixsix.view.StickyListHeader.StickyListHeadersListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PushStarMessageActivity_
    extends PushStarMessageActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap around init_ and super.onCreate keeps this registration on this activity's own
        // notifier. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_push_star_message);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // afterInject runs here, before any view exists. So fid, the backing list and the API
        // client are ready when afterViews builds the adapter and starts the fetch.
        afterInject();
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the first back press is sent to onBackPressed. Repeats are passed
        // straight on to the superclass.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)
            &&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvEmptyToast = ((TextView) hasViews.findViewById(R.id.push_girl_empty_toast));
        lvPushGirl = ((StickyListHeadersListView) hasViews.findViewById(R.id.push_girl_list));
        sabRefreshBar = ((SixActionBar) hasViews.findViewById(R.id.push_girl_actionbar));
        // All three fields are set first, because afterViews uses the action bar and the list.
        afterViews();
    }

    public static PushStarMessageActivityIntentBuilder intent(Context context) {
        return new PushStarMessageActivityIntentBuilder(context);
    }

    public static PushStarMessageActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new PushStarMessageActivityIntentBuilder(supportFragment);
    }

    public static PushStarMessageActivityIntentBuilder intent(Fragment fragment) {
        return new PushStarMessageActivityIntentBuilder(fragment);
    }
}
