/*
 * Activity subclass that binds the preview layout's views and then runs the parent's afterViews
 * setup. onCreate installs its own view-change notifier, registers itself as listener, lets the
 * parent create, restores the previous notifier and then sets the content view. Each
 * setContentView overload notifies the listener, whose onViewChanged looks up the grid and action
 * bar and calls afterViews. Static intent methods return a builder for Context, support Fragment
 * or framework Fragment callers.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.SixActionBar;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PreviewActivity_
    extends PreviewActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets init_ and super.onCreate, so the listener registration lands
        // on this activity's own notifier. The previous notifier is restored straight after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_preview);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        // Below SDK level 5, the first back key press (repeat count 0) is routed to onBackPressed.
        // The key is then passed on either way.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)
            &&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields must be assigned before afterViews, which dereferences the grid and the
        // action bar.
        gridView = ((GridView) hasViews.findViewById(R.id.sixGridView));
        PreviewTopBar = ((SixActionBar) hasViews.findViewById(R.id.sixActionBar));
        afterViews();
    }

    public static PreviewActivityIntentBuilder intent(Context context) {
        return new PreviewActivityIntentBuilder(context);
    }

    public static PreviewActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new PreviewActivityIntentBuilder(supportFragment);
    }

    public static PreviewActivityIntentBuilder intent(Fragment fragment) {
        return new PreviewActivityIntentBuilder(fragment);
    }
}
