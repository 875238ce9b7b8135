/*
 * Tag detail screen: a ViewPager whose pages come from FindTypePagerAdapter for the tag id passed
 * in the intent, with two radio tabs and a page-change listener that each receive this activity.
 * Leaving through the action bar back button or the back key posts AskAttention(pos) on the
 * EventBus before finishing. The screen is registered with EventBus only between onResume and
 * onPause, and in that window onEventMainThread can show a random message from strsNoAble. A
 * receiver for ACTION_CLOSE_SYSTEM_DIALOGS is registered in onCreate and removed in onDestroy.
 */
package com.sollemex.sixsix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.adapter.FindTypePagerAdapter;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.model.Entity.AskAttention;
import com.sollemex.sixsix.model.Event.EventFrontAble;
import com.sollemex.sixsix.util.AnimationUtils2;
import com.sollemex.sixsix.view.ActionBarClickListener;
import com.sollemex.sixsix.view.SixActionBar;

import java.util.Random;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;

/**
 * 发现-分类-发现详情页
 */
@EActivity(R.layout.activity_find_classify_details)
public class FindClassifyDetailsActivity extends BaseActivity implements
		ActionBarClickListener {

	public static final String TAGID = "tagid";

	private final int RB_DYNAMIC = 0x00;
	private final int RB_ROSTER = 0x01;
	@ViewById(R.id.vp_details)
	ViewPager vpDetails;
	@ViewById(R.id.rg_detail_tab)
	RadioGroup rgDetailTab;
	@ViewById(R.id.tv_frontAble)
	TextView tvFrontAble;
	@ViewById(R.id.sab_detail)
	SixActionBar sabDetail;
	@ViewById(R.id.rg_detail_dynamic)
	RadioButton rgDetailDynamic;
	@ViewById(R.id.rg_detail_roster)
	RadioButton rgDetailRoster;

	private String tagId;
	private FindTypePagerAdapter findDetailsAdapter;
	/**
	 * Reset to 0 in afterViews and sent with AskAttention whenever this screen is left.
	 */
	int pos;
	/**
	 * Filled from resources before afterInject runs, so it is ready for afterViews and for event
	 * handling.
	 */
	@StringArrayRes(R.array.no_able_str)
	String[] strsNoAble;
	private BroadcastReceiver mHomeKeyEventReceiver;

	@AfterInject
	void afterInject() {

	}

	@AfterViews
	void afterViews() {

		sabDetail.setOnActionBarClickListerner(this);
		// getExtras() must be non-null. startAction always puts TAGID, so a launch through
		// startAction meets this.
		tagId = getIntent().getExtras().getString(TAGID);
		findDetailsAdapter = new FindTypePagerAdapter(getSupportFragmentManager(), tagId);

		pos = 0;
		rgDetailDynamic.setOnClickListener(new FindClassifyFirstTabClickListener(this));

		rgDetailRoster.setOnClickListener(new FindClassifySecondTabClickListener(this));

		vpDetails.setAdapter(findDetailsAdapter);
		// Keeps one page on each side of the current one alive.
		vpDetails.setOffscreenPageLimit(1);
		vpDetails.setOnPageChangeListener(new FindClassifyPageChangeListener(this));
	}

	public static void startAction(Context context, String tagid) {
		Intent intent = new Intent(context, FindClassifyDetailsActivity_.class);
		intent.putExtra(TAGID, tagid);
		context.startActivity(intent);
	}

	@Override
	public void releaseObj() {

	}

	@Override
	public boolean onActionBarClickListener(int id) {

		switch (id) {
			// Id 8 is the action bar back button, and it sends the same event as the back key in
			// onKeyDown.
			case 8:
				EventBus.getDefault().post(new AskAttention(pos));
				finish();
				break;
		}
		return false;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down action triggers this. The event is still passed to super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			EventBus.getDefault().post(new AskAttention(pos));
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregistering here means events posted while the screen is paused are not delivered to
		// it, and each onResume registration is paired with one unregister.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mHomeKeyEventReceiver = new FindClassifyHomeKeyReceiver(this);
		// Registered in onCreate and removed in onDestroy, so the receiver is active for the whole
		// life of the activity, even while it is stopped.
		registerReceiver(mHomeKeyEventReceiver, new IntentFilter(
				Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mHomeKeyEventReceiver);
	}

	public void onEventMainThread(EventFrontAble eventBus) {


		int state = eventBus.getState();
		// Only state 2 is handled, and every other state is ignored.
		if (state == 2){
			// nextInt(4) already returns 0–3, so the modulo does not change it. The array needs at
			// least 4 entries.
			tvFrontAble.setText(strsNoAble[new Random().nextInt(4) % (4)]);
			AnimationUtils2.slideText(tvFrontAble,3);
			new Thread(new FrontAbleRunnable(this)).start();
		}


	}
}
