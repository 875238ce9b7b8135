/*
 * Shows a ranked list of image news in a pull-to-refresh list with sticky headers. Items come from
 * AppApi.findRanking with the argument "3". A tap opens a special topic or the image detail
 * screen, and a long press opens the share screen. Setup runs in two steps: afterInject creates
 * the API client and joins NetworkReceiver's listeners, then afterViews builds the adapter over
 * threeDayNews, adds a spacer header and starts a refresh. onSuccess replaces the items only when
 * the first id changes, and both onSuccess and onFailure end the refresh. Network callbacks add or
 * remove a disconnect banner above the list.
 */
package com.sollemex.sixsix.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.ShareSdkActivity;
import com.sollemex.sixsix.activity.SixImageNewsDetailActivity_;
import com.sollemex.sixsix.activity.SpecialTopicActivity_;
import com.sollemex.sixsix.adapter.ImageNewsAdapter;
import com.sollemex.sixsix.base.BaseFragment;
import com.sollemex.sixsix.model.Event.EventFrontAble;
import com.sollemex.sixsix.model.Event.EventMainRadioBtnClick;
import com.sollemex.sixsix.model.Response.ResponseImageNews;
import com.sollemex.sixsix.model.Table.ImageNews;
import com.sollemex.sixsix.model.Table.ImagesIn;
import com.sollemex.sixsix.player.ConnectionListener;
import com.sollemex.sixsix.receiver.NetworkReceiver;
import com.sollemex.sixsix.server.AppApi;
import com.sollemex.sixsix.util.DeviceUtils;
import com.sollemex.sixsix.util.StringUtils;
import com.sollemex.sixsix.view.StickyListHeader.OnHeaderClickListener;
import com.sollemex.sixsix.view.StickyListHeader.OnStickyHeaderChangedListener;
import com.sollemex.sixsix.view.StickyListHeader.OnStickyHeaderOffsetChangedListener;
import com.sollemex.sixsix.view.StickyListHeader.StickyListHeadersListView;
import com.sollemex.sixsix.view.UpDownListView.OnPullRefreshListener;
import com.sollemex.sixsix.view.UpDownListView.UpDownListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_news3_hot)
public class News3HotFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ConnectionListener,
		OnHeaderClickListener, OnStickyHeaderChangedListener,
		OnStickyHeaderOffsetChangedListener, OnPullRefreshListener {

	/**
	 * onSuccess handles only flag 0 (REQUEST_FLAG_3NEWS). A response with flag 1, or any other
	 * flag, passes through without touching the list.
	 */
	public static final int REQUEST_FLAG_3NEWS = 0;
	public static final int REQUEST_FLAG_ITEM = 1;

	/**
	 * The class literal fixes the prefix, so the tags are "News3HotFragment0" and
	 * "News3HotFragment1" even when the running object is News3HotFragment_. onDestroy cancels by
	 * these tags.
	 */
	private static final String REQUEST_TAG_NEWS = News3HotFragment.class
			.getSimpleName() + REQUEST_FLAG_3NEWS;
	private static final String REQUEST_TAG_ITEM = News3HotFragment.class
			.getSimpleName() + REQUEST_FLAG_ITEM;

	/**
	 * Bound from R.id.lvThreeDay only once the view exists and is null before that, which is why
	 * onEventMainThread checks it.
	 */
	@ViewById(R.id.lvThreeDay)
	StickyListHeadersListView lvThreeDay;

	private AppApi imageNewsServer;
	/**
	 * Shared with threeDayNewsAdapter. onSuccess changes it in place with clear and addAll and
	 * then asks the adapter to refresh, so the adapter is never rebuilt for new data.
	 */
	private List<ImageNews> threeDayNews;
	private ImageNewsAdapter threeDayNewsAdapter;

	private Activity activity;

	/**
	 * Inflated on the first disconnect and reused as the banner header after that.
	 */
	private RelativeLayout rlNetToast;

	private boolean fadeHeader = false;

	/**
	 * Returns the subclass, because only it calls afterInject and afterViews and inflates the
	 * layout.
	 */
	public static News3HotFragment newInstance() {
		return new News3HotFragment_();
	}

	@AfterInject
	void afterInject() {
		imageNewsServer = new AppApi(this);
		// Paired with unregisterListener in onDestroy, so connection callbacks can arrive at any
		// point between creation and destruction.
		NetworkReceiver.registerListener(this);
	}

	@AfterViews
	void afterViews() {
		// A fresh list and adapter are made each time the view is created, while first3HotNewsId
		// keeps its value across view recreation.
		threeDayNews = new ArrayList<ImageNews>();
		threeDayNewsAdapter = new ImageNewsAdapter(activity, threeDayNews);
		// Mode 1 and source 2 go to ImageNewsAdapter as they stand; the seven-day screen passes
		// mode 1 and source 3.
		threeDayNewsAdapter.setMode(1);
		threeDayNewsAdapter.attachListView(lvThreeDay);
		threeDayNewsAdapter.setSource(2);

		// The empty spacer header is R.dimen.header_height tall and counts as one header view. The
		// click handlers subtract that count, and onConnect compares against it.
		View headerView = new View(activity);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(
						R.dimen.header_height));
		headerView.setLayoutParams(params);
		lvThreeDay.addHeaderView(headerView);
		lvThreeDay.setAdapter(threeDayNewsAdapter);

		lvThreeDay.setOnItemClickListener(this);
		lvThreeDay.setOnItemLongClickListener(this);

		lvThreeDay.setOnHeaderClickListener(this);
		lvThreeDay.setOnStickyHeaderChangedListener(this);
		lvThreeDay.setOnStickyHeaderOffsetChangedListener(this);
		lvThreeDay.setDrawingListUnderStickyHeader(true);
		lvThreeDay.setAreHeadersSticky(true);
		lvThreeDay.setOnPullRefreshListener(this);
		lvThreeDay.setPullRefreshEnable(true);

		// Shows the refresh state straight away, so the list loads without the user pulling.
		lvThreeDay.autoRefresh();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Uses getActivity() when the fragment already has one, and otherwise the activity passed
		// in. Adapter creation, analytics and inflation all read this field.
		if (getActivity() == null) {
			this.activity = activity;
		} else {
			this.activity = getActivity();
		}
	}

	@Override
	public void onConnect(int connectionType) {
		// The spacer always accounts for one header view, so a count above 1 is taken to mean the
		// disconnect banner is showing.
		if (1 < lvThreeDay.getHeaderViewsCount())
			lvThreeDay.removeHeaderView(rlNetToast);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Returning null makes News3HotFragment_ inflate R.layout.fragment_news3_hot itself.
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels both kinds of outstanding request before the fragment goes away.
		imageNewsServer.cancelAll(REQUEST_TAG_NEWS);
		imageNewsServer.cancelAll(REQUEST_TAG_ITEM);

		NetworkReceiver.unregisterListener(this);
	}

	@Override
	public void onDisConnect() {
		// Inflated with no parent, so the banner has no root layout params until the list adds it.
		if (rlNetToast == null) {
			rlNetToast = (RelativeLayout) LayoutInflater.from(activity)
					.inflate(R.layout.layout_listhead_disconnect, null);
		}
		lvThreeDay.addTopHeaderView(rlNetToast);
	}

	public void onEventMainThread(EventMainRadioBtnClick event) {
		// Only state 5 refreshes this list, and only once the view is bound.
		if (5 == event.getState() && lvThreeDay != null)
			lvThreeDay.autoRefresh();
	}

	@Override
	public void onFailure(Exception error, int flag) {
		super.onFailure(error, flag);
		// Ends the refresh animation for a failure with any flag.
		lvThreeDay.stopRefresh();
	}

	@Override
	public void onHeaderClick(StickyListHeadersListView listView, View header,
			int itemPosition, long headerId, boolean currentlySticky) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		com.umeng.analytics.MobclickAgent.onEvent(activity, "6666_details");
		com.umeng.analytics.MobclickAgent.onEvent(activity, "all_details");
		// Header rows come first, so they are subtracted. With only the spacer, position 3 maps to
		// index 2; with the banner added, the count is 2 and position 3 maps to index 1. Header
		// taps and positions past the data return early.
		int dateIndex = position - lvThreeDay.getHeaderViewsCount();
		if (dateIndex < 0 || dateIndex >= threeDayNews.size()) {
			return;
		}
		ImageNews imageNews = threeDayNews.get(dateIndex);
		String tid = imageNews.getId();
		String specialId = imageNews.getSpecialId();
		List<ImagesIn> list = imageNews.getImages();
		// A missing specialId, "0" or the literal text "null" means there is no special topic, so the
		// item opens the image detail screen instead.
		if (imageNews != null
				&& !(specialId == null || "0".equals(specialId) || "null".equals(specialId))) {
			Intent specialTopic = new Intent(activity,
					SpecialTopicActivity_.class);
			specialTopic.putExtra("topicId", specialId);
			startActivity(specialTopic);
		} else {
			// Reports the click with the item id and the device id before the detail screen opens.
			imageNewsServer.clickTopic(REQUEST_TAG_ITEM, tid,
					DeviceUtils.getDeviceId());

			Intent intent = new Intent(activity,
					SixImageNewsDetailActivity_.class);
			// The images list is passed as a Serializable extra; the cast throws if the list
			// object does not implement Serializable.
			intent.putExtra("list", (Serializable) list);
			intent.putExtra("title", imageNews.getTitle());
			intent.putExtra("tid", imageNews.getId());
			intent.putExtra("source", imageNews.getSource());
			startActivity(intent);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Uses the same position-to-index mapping as onItemClick. It returns true even when out of
		// range, so the long press is always consumed.
		int dateIndex = position - lvThreeDay.getHeaderViewsCount();
		if (dateIndex < 0 || dateIndex >= threeDayNews.size()) {
			return true;
		}
		ImageNews imageNews = threeDayNews.get(dateIndex);
		Bundle params = new Bundle();
		params.putString("title", imageNews.getTitle());
		params.putString("image_url", imageNews.getCoverImage());
		params.putString("topic_id", imageNews.getId());

		// The slide-in transition is applied right after the share screen is started, so it
		// replaces the default animation for that launch.
		ShareSdkActivity.startAction(getActivity(), params, 0);
		activity.overridePendingTransition(R.anim.activity_slide_top_in,
				R.anim.activity_hold_long_short_time);
		return true;
	}

	@Override
	public Map<String, Object> onParams(int requestFlag) {
		return super.onParams(requestFlag);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Registration runs only from onResume to onPause, so onEventMainThread fires only while
		// the fragment is resumed.
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

	@Override
	public void onPullDownRefresh(UpDownListView parent) {
		com.umeng.analytics.MobclickAgent.onEvent(activity, "6666_refresh");
		com.umeng.analytics.MobclickAgent.onEvent(activity, "all_refresh");
		// Tagged with REQUEST_TAG_NEWS so onDestroy can cancel it; the result comes back through
		// onSuccess or onFailure.
		imageNewsServer.findRanking(REQUEST_TAG_NEWS, "3");
	}

	@Override
	public void onResume() {
		super.onResume();
		de.greenrobot.event.EventBus.getDefault().register(this);
	}

	@TargetApi(11)
	@Override
	public void onStickyHeaderChanged(StickyListHeadersListView l, View header,
			int itemPosition, long headerId) {
		// Resets any fade left by onStickyHeaderOffsetChanged when a new header becomes sticky.
		header.setAlpha(1);
	}

	@TargetApi(11)
	@Override
	public void onStickyHeaderOffsetChanged(StickyListHeadersListView l,
			View header, int offset) {
		if (fadeHeader && Build.VERSION.SDK_INT >= 11) {
			// Alpha falls off linearly as the header is pushed up: with offset 30 and a measured
			// height of 120, alpha is 1 - 0.25 = 0.75.
			header.setAlpha(1.0f - (offset / (float) header.getMeasuredHeight()));
		}
	}

	/**
	 * Id of the first item last shown. The starting "-1" makes the first successful response
	 * always fill the list.
	 */
	private String first3HotNewsId = "-1";

	@Override
	public void onSuccess(Object response, int flag, boolean isCache) {
		super.onSuccess(response, flag, isCache);
		if (response != null) {
			switch (flag) {
			case REQUEST_FLAG_3NEWS:
				// Parsing is skipped for blank text, and a null parse or an empty result leaves
				// the list untouched.
				if (StringUtils.isValid(response.toString())) {
					ResponseImageNews optimalNews = StringUtils.fromJson(
							response.toString(), ResponseImageNews.class);
					List<ImageNews> mList = optimalNews == null ? null : optimalNews.getResult();
					if (mList != null && !mList.isEmpty()) {
						String newID = mList.get(0).getId();
						// A new first id replaces the whole list. The same id keeps the current
						// items, posts EventFrontAble(1) and still refreshes the adapter.
						if (!newID.equals(first3HotNewsId)) {
							first3HotNewsId = newID;
							threeDayNews.clear();
							threeDayNews.addAll(mList);
							threeDayNewsAdapter.refreshData(true);
						} else {
							de.greenrobot.event.EventBus.getDefault().post(new EventFrontAble(1));
							threeDayNewsAdapter.refreshData(true);
						}
					}
				}
				// Runs for every non-null response with this flag, whether or not it parsed, so
				// the refresh indicator always stops after 800 ms.
				lvThreeDay.stopRefreshDelayed(800);
				break;
			default:
				break;
			}

		}
	}

	@Override
	public void releaseObj() {
		if (threeDayNewsAdapter != null) {
			// Releases the adapter's holders. It is guarded because releaseObj can run before
			// afterViews has created the adapter.
			threeDayNewsAdapter.releaseHolders();
		}
	}

}
