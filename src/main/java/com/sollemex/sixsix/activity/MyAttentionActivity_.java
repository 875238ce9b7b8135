/*
 * Subclass that performs the view injection declared on MyAttentionActivity. onCreate swaps in its
 * own OnViewChangedNotifier, registers this activity with it, runs the base onCreate and restores
 * the previous notifier, then sets the layout. Each setContentView call notifies the listener, and
 * onViewChanged looks up the two views and calls AfterViews. The static intent methods return
 * builders for starting this class from a context or either kind of fragment.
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
import com.sollemex.sixsix.view.UpDownListView.UpDownListViewNoTitle;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyAttentionActivity_
  extends MyAttentionActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap makes the registration in init_ attach to this instance's notifier rather than
    // another one; the old notifier is put back once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after super.onCreate, so the EventBus registration and userServer already
    // exist when AfterViews starts the refresh.
    setContentView(R.layout.my_attention_activity);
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
  public void onViewChanged(HasViews hasViews) {
    // Fills the injected fields before AfterViews uses them. Every setContentView call runs this
    // again and rebuilds the lists and adapter.
    tvNoAttention = ((TextView) hasViews.findViewById(R.id.tv_my_attention_no_user));
    lvAttention = ((UpDownListViewNoTitle) hasViews.findViewById(R.id.lv_my_attention));
    AfterViews();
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
   * Returns a builder that starts this subclass, the class that binds the views.
   */
  public static MyAttentionActivityIntentBuilder intent(Context context) {
    return new MyAttentionActivityIntentBuilder(context);
  }

  public static MyAttentionActivityIntentBuilder intent(Fragment fragment) {
    return new MyAttentionActivityIntentBuilder(fragment);
  }

  public static MyAttentionActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
    return new MyAttentionActivityIntentBuilder(supportFragment);
  }



}
