/*
 * Hooks DynamicFollowFragment into the fragment lifecycle: onCreate runs the AfterInject hook,
 * onCreateView inflates the layout when the parent returns null, and onViewCreated binds the
 * annotated view fields and then runs AfterViews.
 */
package com.sollemex.sixsix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.StickyListHeader.StickyListHeadersListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DynamicFollowFragment_ extends DynamicFollowFragment implements HasViews, OnViewChangedListener {

	private View contentView_;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public static DynamicFollowFragmentBuilder builder() {
		return new DynamicFollowFragmentBuilder();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swaps in this fragment's notifier so the listener registered in init_ lands on it, then
		// restores the previous notifier after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		AfterInject();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			// The parent returns null, so this inflation supplies the fragment's view.
			contentView_ = inflater.inflate(R.layout.fragment_dynamic_follow, container, false);
		}
		return contentView_;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void onDestroyView() {
		contentView_ = null;
		super.onDestroyView();
	}

	@Override
	public View findViewById(int id) {
		// Lookups go through contentView_, so once onDestroyView clears it every lookup yields
		// null.
		return (contentView_ == null) ? null : contentView_.findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		lvDynamicFollow = ((StickyListHeadersListView) hasViews.findViewById(R.id.lvDynamicFollow));
		llEmptyFollow = ((LinearLayout) hasViews.findViewById(R.id.llEmptyFollow));
		tvNoFollow = ((TextView) hasViews.findViewById(R.id.tvNoFollow));
		if (tvNoFollow != null) {
			// The click listener is attached only when the layout contains tvNoFollow.
			tvNoFollow.setOnClickListener(new DynamicFollowClickListener(this));
		}
		// AfterViews runs last, once every field is bound.
		AfterViews();
	}

}
