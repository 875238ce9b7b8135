/*
 * Generated AndroidAnnotations subclass that supplies the view plumbing for FindTypeListFragment.
 * onCreate registers this instance with its own notifier, onCreateView inflates the layout when
 * the base returns null, and onViewCreated fires the notifier. That calls onViewChanged, which
 * binds lvStart and then runs AfterViews.
 */
package com.sollemex.sixsix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.UpDownListView.UpDownListViewNoTitle;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindTypeListFragment_
  extends FindTypeListFragment
  implements HasViews, OnViewChangedListener
{

  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public static FindTypeListFragmentBuilder builder() {
    return new FindTypeListFragmentBuilder();
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public View findViewById(int id) {
    // Returns null before onCreateView and after onDestroyView.
    if (contentView_ == null) {
      return null;
    }
    return contentView_.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration goes to whichever notifier is current, so this instance's notifier is swapped
    // in around init_ and the previous one restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.all_start_list_layout, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // Cleared before super so lookups during teardown return null.
    contentView_ = null;
    super.onDestroyView();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    lvStart = ((UpDownListViewNoTitle) hasViews.findViewById(R.id.lv_start));
    AfterViews();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after the base onViewCreated, so AfterViews sees a fully created view.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

}
