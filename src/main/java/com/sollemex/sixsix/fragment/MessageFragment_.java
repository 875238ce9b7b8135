/*
 * Subclass that supplies MessageFragment's layout and view wiring. onCreate runs init_, which
 * registers this fragment for view changes and calls AfterInject. onCreateView inflates
 * fragment_msg, and onViewCreated fires the notifier. That runs onViewChanged, which looks up each
 * view field by id and then calls AfterViews, so the views are set before any listener is
 * attached.
 */
package com.sollemex.sixsix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.SixActionBar;
import com.sollemex.sixsix.view.UpDownListView.UpDownListViewNoTitle;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageFragment_ extends MessageFragment implements HasViews, OnViewChangedListener {

	private View contentView_;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public static MessageFragmentBuilder builder() {
		return new MessageFragmentBuilder();
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		AfterInject();
	}

	@Override
	public View findViewById(int id) {
		return (contentView_ == null) ? null : contentView_.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier is swapped in only while init_ runs, so that registerOnViewChangedListener
		// attaches this fragment to its own notifier; the previous notifier is restored
		// afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates fragment_msg when the superclass returns no view, which MessageFragment always
		// does.
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fragment_msg, container, false);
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
		// Dropping the view makes findViewById return null until the next onCreateView.
		contentView_ = null;
		super.onDestroyView();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		lvSixNews = (UpDownListViewNoTitle) hasViews.findViewById(R.id.lv_six_news);
		tvNoMsg = (TextView) hasViews.findViewById(R.id.tv_no_msg);
		rgTabBar = (RadioGroup) hasViews.findViewById(R.id.rg_tab_bar);
		tvLoginRegister = (TextView) hasViews.findViewById(R.id.tv_login_register);
		lvGirlsNews = (UpDownListViewNoTitle) hasViews.findViewById(R.id.lv_girls_news);
		sabMsgBar = (SixActionBar) hasViews.findViewById(R.id.sab_msg_bar);
		AfterViews();
	}

}
