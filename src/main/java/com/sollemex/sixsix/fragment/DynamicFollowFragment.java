/*
 * Shows the logged-in user's follow feed in a sticky-header list with pull-down refresh and paged
 * load-more. Each resume runs the login check, which either starts a refresh or shows the empty
 * view. Pull-down refresh and load-more set isRefreshFollow and lastId, then call
 * DynamicFollowApi. The callbacks keyed by REQUEST_FLAG_DYNAMIC read those same two fields:
 * onParams sends lastId as the page cursor, and showStarDynamic either replaces the list on a
 * refresh or appends to it on load-more, then recomputes lastId. The first pull-down refresh calls
 * loadFollowsLocal; later ones call fetchFollowing.
 */
package com.sollemex.sixsix.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.ShareSdkActivity;
import com.sollemex.sixsix.activity.StarHomeActivity;
import com.sollemex.sixsix.activity.StarPhotoDetailActivity;
import com.sollemex.sixsix.adapter.DynamicFollowAdapter;
import com.sollemex.sixsix.base.BaseFragment;
import com.sollemex.sixsix.model.Event.EventFrontAble;
import com.sollemex.sixsix.model.Event.EventMain;
import com.sollemex.sixsix.model.Event.EventMainRadioBtnClick;
import com.sollemex.sixsix.model.Response.ResponseGirlGroupFollow;
import com.sollemex.sixsix.model.Table.DynamicFollow;
import com.sollemex.sixsix.player.ConnectionListener;
import com.sollemex.sixsix.receiver.NetworkReceiver;
import com.sollemex.sixsix.server.DynamicFollowApi;
import com.sollemex.sixsix.server.EventReporter;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.util.LogUtils;
import com.sollemex.sixsix.util.StringUtils;
import com.sollemex.sixsix.view.StickyListHeader.OnHeaderClickListener;
import com.sollemex.sixsix.view.StickyListHeader.OnStickyHeaderChangedListener;
import com.sollemex.sixsix.view.StickyListHeader.OnStickyHeaderOffsetChangedListener;
import com.sollemex.sixsix.view.StickyListHeader.StickyListHeadersListView;
import com.sollemex.sixsix.view.UpDownListView.OnLoadMoreListener2;
import com.sollemex.sixsix.view.UpDownListView.OnPullRefreshListener;
import com.sollemex.sixsix.view.UpDownListView.UpDownListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_dynamic_follow)
public class DynamicFollowFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		ConnectionListener, OnHeaderClickListener,
		OnStickyHeaderChangedListener, OnStickyHeaderOffsetChangedListener,
		OnPullRefreshListener, OnLoadMoreListener2 {

	@ViewById(R.id.lvDynamicFollow)
	StickyListHeadersListView lvDynamicFollow;

	@ViewById(R.id.llEmptyFollow)
	LinearLayout llEmptyFollow;

	@ViewById(R.id.tvNoFollow)
	TextView tvNoFollow;

	// 网络监听
	private RelativeLayout rlNetToast;

	private Activity activity;

	// 请求TAG
	private static final String REQUEST_TAG_DYNAMIC = DynamicFollowFragment.class
			.getSimpleName() + "0";

	/**
	 * Request type matched in onSuccess, onFailure and onParams; it is the only type handled here,
	 * and all others fall through to default.
	 */
	public static final int REQUEST_FLAG_DYNAMIC = 0;

	public static boolean bDynamicIn = false;

	// 是否渐变
	private boolean fadeHeader = false;

	/**
	 * Id of the last item in dynamicFollow, sent as last_id so a load-more request continues after
	 * it; reset to null on a refresh so the newest page is asked for.
	 */
	private String lastId;
	/**
	 * The adapter is built on this list, which is never reassigned after AfterInject; every change
	 * is made in place so the adapter sees it.
	 */
	private List<DynamicFollow> dynamicFollow;

	private DynamicFollowAdapter dynamicFollowAdapter;

	private DynamicFollowApi dynamicChannelServer;

	/**
	 * True while the pending request is a refresh, false for load-more; the callbacks use it to
	 * choose between replacing and appending, and between stopping the refresh or the load-more
	 * indicator.
	 */
	private boolean isRefreshFollow = true;
	/**
	 * Cleared only by the first onPullDownRefresh, so until then every logged-in resume calls
	 * autoRefresh again.
	 */
	private boolean isFirstInFollow = true;
	/**
	 * First item id of the last refresh that replaced the list; a later refresh whose first id
	 * matches it is treated as bringing nothing new.
	 */
	private String firstRecentIdFollow = "-1";

	/**
	 * Returns DynamicFollowFragment_, which binds the views and runs the AfterInject and
	 * AfterViews hooks; a plain instance of this class would run neither.
	 */
	public static DynamicFollowFragment newInstance() {
		return new DynamicFollowFragment_();
	}

	@Click(R.id.tvNoFollow)
	void onClick(View v) {
		EventMain mEvent = new EventMain(0);
		EventBus.getDefault().post(mEvent);
		EventReporter.getInstance().setSourceId("1");
	}

	/**
	 * Called from DynamicFollowFragment_.onCreate before any view exists, so the list and API
	 * object are ready before AfterViews builds the adapter on them; the NetworkReceiver
	 * registration is undone in onDestroy.
	 */
	@AfterInject
	void AfterInject() {
		dynamicChannelServer = new DynamicFollowApi(this);
		dynamicFollow = new ArrayList<>();
		NetworkReceiver.registerListener(this);
	}

	@AfterViews
	void AfterViews() {
		dynamicFollowAdapter = new DynamicFollowAdapter(activity, dynamicFollow);
		dynamicFollowAdapter.attachListView(lvDynamicFollow);
		dynamicFollowAdapter.setSource(4);
		// 设置listview的头部
		View view = new View(activity);
		// 将dp转换为px
		float dpValue = getResources().getDimension(
				R.dimen.dynamic_num_bar_height);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) dpValue);
		view.setLayoutParams(params);
		// The blank spacer header makes getHeaderViewsCount() start at 1, which the item-click
		// handlers subtract and onConnect relies on; getDimension already yields pixels, truncated
		// by the int cast.
		lvDynamicFollow.addHeaderView(view);
		lvDynamicFollow.setAdapter(dynamicFollowAdapter);
		lvDynamicFollow.setEmptyView(llEmptyFollow);
		lvDynamicFollow.setOnItemClickListener(this);
		lvDynamicFollow.setOnItemLongClickListener(this);
		lvDynamicFollow.setOnHeaderClickListener(this);
		lvDynamicFollow.setOnStickyHeaderChangedListener(this);
		lvDynamicFollow.setOnStickyHeaderOffsetChangedListener(this);
		lvDynamicFollow.setDrawingListUnderStickyHeader(true);
		lvDynamicFollow.setAreHeadersSticky(true);
		lvDynamicFollow.setOnPullRefreshListener(this);
		lvDynamicFollow.setOnLoadMoreListener(this);
		lvDynamicFollow.setPullRefreshEnable(true);
		// Load-more stays off until showStarDynamic receives a page of at least 30 items.
		lvDynamicFollow.setLoadMoreEnable(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Returning null makes DynamicFollowFragment_ inflate fragment_dynamic_follow itself.
		super.onCreateView(inflater, container, savedInstanceState);
		return null;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Prefers getActivity() and falls back to the Activity passed in while that is still null;
		// this reference is used for the adapter, analytics and starting activities.
		if (getActivity() == null) {
			this.activity = activity;
		} else {
			this.activity = getActivity();
		}
	}

	/**
	 * Runs on every resume; when logged out it hides the list and shows the empty view without
	 * sending any request.
	 */
	private void isLoginToDo() {
		if (SettingsStore.getInstance().isLoggedIn()) {
			lvDynamicFollow.setVisibility(View.VISIBLE);
			llEmptyFollow.setVisibility(View.GONE);
			// The first visit calls autoRefresh() on the list. Later visits refetch only when the list is
			// empty and otherwise keep what is shown.
			if (isFirstInFollow) {
				lvDynamicFollow.autoRefresh();
			} else if (dynamicFollow.isEmpty()) {
				// Refetching with no cursor and in refresh mode, so showStarDynamic replaces the
				// list instead of appending.
				isRefreshFollow = true;
				lastId = null;
				dynamicChannelServer.fetchFollowing(REQUEST_TAG_DYNAMIC);
			}
		} else {
			lvDynamicFollow.setVisibility(View.GONE);
			llEmptyFollow.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		dynamicChannelServer.cancelAll(REQUEST_TAG_DYNAMIC);
		NetworkReceiver.unregisterListener(this);
	}

	@Override
	public void releaseObj() {
		// The adapter exists only after AfterViews, hence the null check.
		if (dynamicFollowAdapter != null) {
			dynamicFollowAdapter.releaseHolders();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		com.umeng.analytics.MobclickAgent.onEvent(activity, "following_details");
		com.umeng.analytics.MobclickAgent.onEvent(activity, "all_details");
		EventReporter.getInstance().setChannelId("0");
		EventReporter.getInstance().setLastNoticeId("1");
		// Positions count header views, so they are shifted back; e.g. with only the spacer
		// header, position 1 maps to index 0, and a tap on the header gives -1 and is ignored.
		int index = position - lvDynamicFollow.getHeaderViewsCount();
		if (index >= 0 && index < dynamicFollow.size()) {
			DynamicFollow item = dynamicFollow.get(index);
			Bundle mBundle = new Bundle();
			mBundle.putString("bundle_feed_id", item.getId());
			mBundle.putLong("bundle_created_time",
					item.getCreated_time());
			mBundle.putString("bundle_caption_text",
					item.getCaption_text());
			mBundle.putString("bundle_star_id", item.getUser_id());
			mBundle.putString("bundle_share_title", item.getCnname());
			mBundle.putString("bundle_topic_id", item.getId());
			mBundle.putString("bundle_image_id", item.getImg_id());
			mBundle.putString("bundle_image_url", item.getImg_url());
			StarPhotoDetailActivity.startAction(activity, mBundle, true);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Same header offset and range check as onItemClick.
		int index = position - lvDynamicFollow.getHeaderViewsCount();
		if (index >= 0 && index < dynamicFollow.size()) {
			DynamicFollow item = dynamicFollow.get(index);
			Bundle bundle = new Bundle();
			bundle.putString("title",
					item.getCnname() + activity.getString(R.string.share_title));
			bundle.putString("image_url",
					item.getImg_url());
			bundle.putString("topic_id", item.getId());
			ShareSdkActivity.startAction(activity, bundle, 1);
			activity.overridePendingTransition(R.anim.zoom_enter,
					R.anim.zoom_exit);
		}
		// Returns true even outside the data range, so every long press is consumed and no item
		// click follows it.
		return true;
	}

	@Override
	@TargetApi(11)
	public void onStickyHeaderOffsetChanged(StickyListHeadersListView l,
			View header, int offset) {
		if (fadeHeader && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Fades the stuck header as it is pushed up: alpha = 1 - offset/height, e.g. offset 20
			// on a 40 px header gives 0.5; setAlpha needs API 11, hence the version check.
			header.setAlpha(1 - (float) offset / header.getMeasuredHeight());
		}
	}

	@Override
	@TargetApi(11)
	public void onStickyHeaderChanged(StickyListHeadersListView l, View header,
			int itemPosition, long headerId) {
		// Restores full opacity on the new sticky header after any fade.
		header.setAlpha(1);
	}

	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header,
			int itemPosition, long headerId, boolean currentlySticky) {
		// Here itemPosition is used directly as a data index, with no header offset.
		if (itemPosition >= 0 && itemPosition < dynamicFollow.size()) {
			EventReporter.getInstance().setChannelId("0");
			EventReporter.getInstance().setLastNoticeId("1");
			DynamicFollow item = dynamicFollow.get(itemPosition);
			StarHomeActivity.startAciton(activity, item.getUser_id(),
					item.getCnname());
		}
	}

	@Override
	public void onSuccess(Object response, int requestType, boolean isSuccess) {
		super.onSuccess(response, requestType, isSuccess);
		switch (requestType) {

		case REQUEST_FLAG_DYNAMIC:
			showStarDynamic(response, isSuccess);
			// The refresh indicator stops after an 800 ms delay; the load-more indicator stops at
			// once.
			if (isRefreshFollow)
				lvDynamicFollow.stopRefreshDelayed(800);
			else
				lvDynamicFollow.stopLoadMore();
			break;
		default:
			break;

		}
	}

	private void showStarDynamic(Object response, boolean isSuccess) {
		if (response != null) {
			// With isSuccess false the response is cast to a list of items rather than parsed as
			// JSON.
			if (!isSuccess) {
				@SuppressWarnings("unchecked")
				List<DynamicFollow> tempFeeds = (List<DynamicFollow>) response;
				LogUtils.e("Data", "优先从本地获取数据");
				if (tempFeeds != null && !tempFeeds.isEmpty()) {
					dynamicFollow.addAll(tempFeeds);
					dynamicFollowAdapter.notifyDataSetChanged();
					// Items are appended to what is already shown, and lastId becomes the id of
					// the final item so a later load-more continues from it.
					lastId = "" + dynamicFollow.get(dynamicFollow.size() - 1).getId();
					// A page of 30 or more suggests more data and enables load-more; e.g. 30 items
					// enable it, 12 disable it.
					if (tempFeeds.size() < 30) {
						lvDynamicFollow.setLoadMoreEnable(false);
					} else {
						lvDynamicFollow.setLoadMoreEnable(true);
					}
				} else {
					dynamicFollow.clear();
					dynamicFollowAdapter.notifyDataSetChanged();
				}
				// The Handler binds to the calling thread's Looper and runs the runnable 1500 ms
				// after the list is updated.
				new Handler().postDelayed(new DynamicFollowRefreshRunnable(
						DynamicFollowFragment.this), 1500);
			} else {
				String strValue = response.toString();
				// A string that fails the validity check leaves the list and views unchanged.
				if (StringUtils.isValid(strValue)) {
					com.google.gson.Gson parser = new com.google.gson.Gson();
					ResponseGirlGroupFollow streamPage = parser.fromJson(strValue,
							ResponseGirlGroupFollow.class);

					List<DynamicFollow> tempFeeds = streamPage.getData();
					// An errno of 1 is the only value handled as success.
					if (1 == streamPage.getErrno()) {
						if (tempFeeds != null && !tempFeeds.isEmpty()) {
							if (tempFeeds.size() < 30) {
								lvDynamicFollow.setLoadMoreEnable(false);
							} else {
								lvDynamicFollow.setLoadMoreEnable(true);
							}
							if (isRefreshFollow) {
								// 初始加载
								String firstId = tempFeeds.get(0).getId();
								// Same first id as the last accepted refresh with items already
								// shown: the list is kept, EventFrontAble(0) is posted
								// (DynamicFragment shows a random line for it) and the adapter is
								// only refreshed.
								if (firstId.equals(firstRecentIdFollow) && !dynamicFollow.isEmpty()) {
									EventBus.getDefault().post(
											new EventFrontAble(0));
									dynamicFollowAdapter.refresh(true);
								} else {
									// A new first item: remember its id, replace the list, post
									// EventMain(5) and pass the page to saveFollows.
									firstRecentIdFollow = firstId;
									dynamicFollow.clear();
									dynamicFollow.addAll(tempFeeds);
									dynamicFollowAdapter.refresh(true);
									EventMain mEvent = new EventMain(5);
									EventBus.getDefault().post(
											mEvent);
									dynamicChannelServer
											.saveFollows(tempFeeds);
								}

							} else {
								// 加载更多
								dynamicFollow.addAll(tempFeeds);
								dynamicFollowAdapter.notifyDataSetChanged();
								dynamicChannelServer.saveFollows(tempFeeds);
							}
							if (!dynamicFollow.isEmpty()) {
								// Recomputed after either branch so the cursor points at the last
								// item now shown.
								lastId = ""
										+ dynamicFollow.get(dynamicFollow.size() - 1)
												.getId();
							}
							lvDynamicFollow.setVisibility(View.VISIBLE);
							llEmptyFollow.setVisibility(View.GONE);
						} else if (isRefreshFollow) {
							// On a refresh, empty data or an errno other than 1 clears the list and
							// shows the empty view.
							dynamicFollow.clear();
							dynamicFollowAdapter.notifyDataSetChanged();
							lvDynamicFollow.setVisibility(View.GONE);
							llEmptyFollow.setVisibility(View.VISIBLE);

						} else {
							// An empty load-more page only turns load-more off; the items already
							// shown stay.
							lvDynamicFollow.setLoadMoreEnable(false);
						}

					} else if (isRefreshFollow) {
						dynamicFollow.clear();
						dynamicFollowAdapter.notifyDataSetChanged();
						lvDynamicFollow.setVisibility(View.GONE);
						llEmptyFollow.setVisibility(View.VISIBLE);
					}

				}
			}
		}
	}

	@Override
	public void onFailure(Exception error, int requestType) {
		super.onFailure(error, requestType);
		switch (requestType) {

		case REQUEST_FLAG_DYNAMIC:
			// Only the indicator for the pending request kind is stopped; the list keeps its data.
			if (isRefreshFollow)
				lvDynamicFollow.stopRefresh();
			else
				lvDynamicFollow.stopLoadMore();
			break;
		default:
			break;
		}
	}

	@Override
	public Map<String, Object> onParams(int requestType) {
		Map<String, Object> param = new HashMap<>();
		switch (requestType) {
		case REQUEST_FLAG_DYNAMIC:
			param.put("uid", SettingsStore.getInstance().getUid());
			// uid is always sent; last_id only when a cursor exists, so a refresh asks for the
			// first page. Any other request type gets an empty map.
			if (lastId != null) {
				param.put("last_id", lastId);
			}
			break;
		}
		return param;
	}

	// 下拉刷新（异步）
	@Override
	public void onPullDownRefresh(UpDownListView listView) {
		com.umeng.analytics.MobclickAgent.onEvent(activity, "following_refresh");
		com.umeng.analytics.MobclickAgent.onEvent(activity, "all_refresh");
		isRefreshFollow = true;
		lastId = null;
		// Only the first pull-down refresh calls loadFollowsLocal and clears the flag; every later
		// one calls fetchFollowing.
		if (isFirstInFollow) {
			isFirstInFollow = false;
			dynamicChannelServer.loadFollowsLocal();
		} else {
			dynamicChannelServer.fetchFollowing(REQUEST_TAG_DYNAMIC);
		}

	}

	// 加载更多（异步）
	@Override
	public void onLoadMore(UpDownListView listView) {
		// lastId is kept, so onParams sends the cursor of the last item shown.
		isRefreshFollow = false;
		dynamicChannelServer.fetchFollowing(REQUEST_TAG_DYNAMIC);
	}

	@Override
	public void onDisConnect() {
		// The toast view is inflated once and reused on each later disconnect.
		if (null == rlNetToast)
			rlNetToast = (RelativeLayout) LayoutInflater.from(activity)
					.inflate(R.layout.activity_main_nettoast, null);
		lvDynamicFollow.addTopHeaderView(rlNetToast);
	}

	@Override
	public void onConnect(int intConnectionType) {
		// More than one header means the toast sits beside the spacer header from AfterViews; with
		// only the spacer, nothing is removed.
		if (1 < lvDynamicFollow.getHeaderViewsCount())
			lvDynamicFollow.removeHeaderView(rlNetToast);
	}

	@Override
	public void onResume() {
		super.onResume();
		isLoginToDo();
		// Registered only while resumed, so radio-button events reach this list only in the
		// foreground; onPause unregisters.
		EventBus.getDefault().register(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(EventMainRadioBtnClick mEvent) {
		// State 0 is what DynamicFragment posts when the follow tab is current; the null check
		// covers an event arriving before the views are bound.
		if (mEvent.getState() == 0 && lvDynamicFollow != null) {
			lvDynamicFollow.autoRefresh();
		}
	}
}
