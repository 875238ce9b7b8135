/*
 * Binds DynamicFragment's annotated members: onCreate loads the string array resource,
 * onCreateView inflates fragment_dynamic when the parent returns null, and onViewCreated binds the
 * three views and then runs afterViews.
 */
package com.sollemex.sixsix.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sollemex.sixsix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DynamicFragment_ extends DynamicFragment implements HasViews, OnViewChangedListener {

	private View contentView_;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public static DynamicFragmentBuilder builder() {
		return new DynamicFragmentBuilder();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier swap makes init_ register this fragment on its own notifier; the previous
		// notifier is restored after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Reads resources through getActivity(), so the fragment must be attached when onCreate
		// runs; strsNoAble is filled before the onResume registration lets any bus event use it.
		Resources resources_ = this.getActivity().getResources();
		strsNoAble = resources_.getStringArray(R.array.str_dynamic_appear);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fragment_dynamic, container, false);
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
		// Returns null once onDestroyView has cleared contentView_.
		return (contentView_ == null) ? null : contentView_.findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		hvpDynamicNest = ((ViewPager) hasViews.findViewById(R.id.hvpDynamicNest));
		tvFrontAble = ((TextView) hasViews.findViewById(R.id.tvFrontAble));
		rgDynamicTab = ((RadioGroup) hasViews.findViewById(R.id.rgDynamicTab));
		// afterViews runs only after all three fields are bound, since it uses the ViewPager and
		// the radio group.
		afterViews();
	}

}
