/*
 * Subclass that performs the injection declared on MyCommentActivity. onCreate installs its own
 * OnViewChangedNotifier, registers this activity and runs afterInject, then runs the base onCreate
 * and restores the previous notifier. Setting the layout afterwards triggers onViewChanged, which
 * binds the pager and tab bar and calls afterViews. The static intent methods return builders for
 * starting this class.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.PhotoView.HackyViewPager;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCommentActivity_
  extends MyCommentActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // afterInject runs here, before super.onCreate and before any view exists, so it may only
    // touch non-view state.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after the notifier is restored still reaches this instance's own
    // notifier, which binds the views and calls afterViews.
    setContentView(R.layout.my_comment_main_activity);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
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
  public void onViewChanged(HasViews hasViews) {
    // Both views must be assigned before afterViews, which calls methods on both.
    hvpCommentNest = ((HackyViewPager) hasViews.findViewById(R.id.bhvp_comment_nest));
    rgTabBar = ((RadioGroup) hasViews.findViewById(R.id.rg_comment_nest_tab));
    afterViews();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below SDK 5, a back press without repeat is routed to onBackPressed from key-down.
    if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Returns a builder that starts this subclass rather than the unbound base activity.
   */
  public static MyCommentActivityIntentBuilder intent(Context context) {
    return new MyCommentActivityIntentBuilder(context);
  }

  public static MyCommentActivityIntentBuilder intent(Fragment fragment) {
    return new MyCommentActivityIntentBuilder(fragment);
  }

  public static MyCommentActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
    return new MyCommentActivityIntentBuilder(supportFragment);
  }



}
