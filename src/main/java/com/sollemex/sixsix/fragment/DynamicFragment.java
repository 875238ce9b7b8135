/*
 * Hosts the two feed pages in a ViewPager switched by a radio group, and relays bus events between
 * the main screen and those pages. A radio event with state -1 is re-posted as 0 or 1 according to
 * currentTabIndex, and EventFrontAble(0) shows a random line from strsNoAble. Both handlers
 * receive events only between onResume and onPause.
 */
package com.sollemex.sixsix.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.adapter.DynamicPagerAdapter;
import com.sollemex.sixsix.base.BaseFragment;
import com.sollemex.sixsix.model.Event.EventFrontAble;
import com.sollemex.sixsix.model.Event.EventMainRadioBtnClick;
import com.sollemex.sixsix.util.AnimationUtils2;

import java.util.Random;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;

@EFragment(R.layout.fragment_dynamic)
public class DynamicFragment extends BaseFragment implements
		RadioGroup.OnCheckedChangeListener {

	/* =============ViewPage相关=============== */
	@ViewById(R.id.hvpDynamicNest)
	ViewPager hvpDynamicNest;

	@ViewById(R.id.tvFrontAble)
	TextView tvFrontAble;
	@ViewById(R.id.rgDynamicTab)
	RadioGroup rgDynamicTab;

	private DynamicPagerAdapter dynamicFragmentAdapter;

	private static final int RB_FOLLOW = 0;
	private static final int RB_WORLD = 1;

	/**
	 * Index of the page chosen through the radio group; read when the main button event is
	 * relayed.
	 */
	int currentTabIndex = 0;

	@StringArrayRes(R.array.str_dynamic_appear)
	String[] strsNoAble;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return null;
	}

	@AfterViews
	void afterViews() {
		/* =========ViewPage相关================= */
		rgDynamicTab.setOnCheckedChangeListener(this);

		dynamicFragmentAdapter = new DynamicPagerAdapter(
				getChildFragmentManager());
		hvpDynamicNest.setAdapter(dynamicFragmentAdapter);
		// With two pages, a limit of 1 keeps the page beside the current one alive as well.
		hvpDynamicNest.setOffscreenPageLimit(1);
		// Swipe page changes go to DynamicPageChangeListener, which is given this fragment.
		hvpDynamicNest.setOnPageChangeListener(new DynamicPageChangeListener(this));

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rbFollow:
			hvpDynamicNest.setCurrentItem(RB_FOLLOW, true);
			currentTabIndex = RB_FOLLOW;
			break;
		case R.id.rbEvent:
			hvpDynamicNest.setCurrentItem(RB_WORLD, true);
			currentTabIndex = RB_WORLD;
			break;
		default:
			break;
		}
	}

	@Override
	public void releaseObj() {
	}

	public void onEventMainThread(EventFrontAble mEvent) {
		if (mEvent.getState() == 0) {
			// nextInt(4) yields 0 to 3, so the modulo leaves it unchanged and strsNoAble needs at
			// least four entries; e.g. 2 picks the third line.
			int random = new Random().nextInt(4);
			tvFrontAble.setText(strsNoAble[random % 4]);
			AnimationUtils2.slideText(tvFrontAble, 3);
			new Thread(new DynamicFrontAbleRunnable(this)).start();
		}
	}

	/**
	 * 当主activity按钮点击时调用
	 */
	public void onEventMainThread(EventMainRadioBtnClick mEvent) {
		// The re-posted event reaches this handler too, but its state is 0 or 1, not -1, so it is
		// not relayed again.
		if (-1 == mEvent.getState()) {
			switch (currentTabIndex) {
			case RB_FOLLOW:
				EventBus.getDefault().post(
						new EventMainRadioBtnClick(0));
				break;
			case RB_WORLD:
				EventBus.getDefault().post(
						new EventMainRadioBtnClick(1));
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		EventBus.getDefault().register(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
	}

}
