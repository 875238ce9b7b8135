/*
 * Shows a list of StarsPhoto items, fetched page by page through a DynamicFollowApi that is built
 * with this fragment as its callback. A pull-down refresh or a login event resets the paging
 * cursor and replaces the list, while load-more appends the next page. The shared flag
 * isRefreshFollow decides both how a result is merged and which list spinner to stop. onParams
 * sends the lastId cursor, and showStarsPhoto stores the server's last_id for the next page.
 */
package com.sollemex.sixsix.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.adapter.StarsPhotoGridAdapter;
import com.sollemex.sixsix.base.BaseFragment;
import com.sollemex.sixsix.model.Entity.StarsPhoto;
import com.sollemex.sixsix.model.Event.EventLogin;
import com.sollemex.sixsix.model.Event.EventMainRadioBtnClick;
import com.sollemex.sixsix.model.Response.ResponseDynamicWorld;
import com.sollemex.sixsix.model.Response.ResponseRoot;
import com.sollemex.sixsix.server.DynamicFollowApi;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.util.StringUtils;
import com.sollemex.sixsix.view.UpDownListView.OnLoadMoreListener;
import com.sollemex.sixsix.view.UpDownListView.OnPullRefreshListener2;
import com.sollemex.sixsix.view.UpDownListView.UpDownListViewNoTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(value = R.layout.lay_dynamic_world)
public class DynamicWorldFragment extends BaseFragment implements OnLoadMoreListener, OnPullRefreshListener2 {

    public final static int REQUEST_FLAG_STARS_PHOTO = 0;
    /**
     * Tag used both to issue feed requests and to cancel them in onDestroy; it evaluates to the
     * simple class name followed by 0, so DynamicWorldFragment0.
     */
    public final static String REQUEST_TAG_STARS_PHOTO = DynamicWorldFragment.class.getSimpleName()
            + REQUEST_FLAG_STARS_PHOTO;

    @ViewById(R.id.lv_star_least_photos)
    UpDownListViewNoTitle lvStarLeastPhotos;

    /**
     * Backing list shared with starsPhotoAdapter, so it is cleared and filled in place and the
     * adapter is notified after each change.
     */
    private List<StarsPhoto> starsPhotos;

    private StarsPhotoGridAdapter starsPhotoAdapter;

    private Context mContext;

    /**
     * Paging cursor sent as last_id; empty asks for the first page, and each non-empty response
     * replaces it with its last_id.
     */
    private String lastId = "";

    /**
     * First item id of the last refresh that changed the list; a refresh starting with the same id
     * leaves the list alone, and -1 forces the next refresh to replace it.
     */
    private String firstRecentIdFollow = "-1";

    /**
     * Set just before each fetch and read when the response or failure arrives: true for a
     * refresh, false for load-more.
     */
    private boolean isRefreshFollow = true;

    private DynamicFollowApi dynamicChannelServer;

    /**
     * Returns the subclass that binds lvStarLeastPhotos and calls AfterInject and AfterViews; a
     * plain instance would get neither.
     */
    public static DynamicWorldFragment newInstance() {
        return new DynamicWorldFragment_();
    }

    /**
     * A null object does nothing, a string failing StringUtils.isValid shows the first toast, and
     * an errno other than 1 shows the second. An empty or missing data list leaves the list, the
     * load-more state and lastId unchanged.
     */
    private void showStarsPhoto(Object obj) {
        if (obj != null) {
            if (!StringUtils.isValid(obj.toString())) {
                MessageUtils.showToastTextLong(mContext, "数据解析错误,请稍后重试");
                return;
            }
            // The body is parsed twice: first as ResponseRoot only to read errno, then as
            // ResponseDynamicWorld for the data and last_id.
            ResponseRoot responseRoot = new com.google.gson.Gson().fromJson(obj.toString(), ResponseRoot.class);
            if (1 == responseRoot.getErrno()) {
                ResponseDynamicWorld response = new com.google.gson.Gson().fromJson(obj.toString(),
                        ResponseDynamicWorld.class);
                List<StarsPhoto> starsPhotoList = response.getData();
                if (starsPhotoList != null && !starsPhotoList.isEmpty()) {
                    if (isRefreshFollow) {
                        // A matching first id leaves the list and adapter untouched, but lastId is
                        // still updated below.
                        if (!starsPhotoList.get(0).getId().equals(firstRecentIdFollow)) {
                            starsPhotos.clear();
                            firstRecentIdFollow = starsPhotoList.get(0).getId();
                            starsPhotos.addAll(starsPhotoList);
                            starsPhotoAdapter.notifyDataSetChanged();
                        }
                    } else {
                        starsPhotos.addAll(starsPhotoList);
                        starsPhotoAdapter.notifyDataSetChanged();
                    }
                    // a full page means more items may follow
                    if (30 == starsPhotoList.size()) {
                        // For example, a page of 30 items keeps load-more on, while a page of 12
                        // reaches the else branch and turns it off.
                        lvStarLeastPhotos.setLoadMoreEnable(true);
                    } else {
                        lvStarLeastPhotos.setLoadMoreEnable(false);
                    }
                    lastId = response.getLast_id();
                }
            } else {
                MessageUtils.showToastTextLong(mContext, "网络不畅,请稍后重试");
            }
        }
    }

    /**
     * Runs from onCreate before views exist, so events may arrive while lvStarLeastPhotos is still
     * null.
     */
    @AfterInject
    void AfterInject() {
        de.greenrobot.event.EventBus.getDefault().register(this);
        dynamicChannelServer = new DynamicFollowApi(this);
    }

    @AfterViews
    void AfterViews() {
        starsPhotos = new ArrayList<StarsPhoto>();
        starsPhotoAdapter = new StarsPhotoGridAdapter(mContext, starsPhotos);
        TextView textView = new TextView(mContext);
        textView.setText(R.string.last_updated_photos);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textView.setPadding(DisplayUtils.dpToPx(getActivity(), 10f), 0, 0, 0);
        textView.setHeight(DisplayUtils.dpToPx(getActivity(), 44));
        textView.setBackgroundColor(getResources().getColor(R.color.white));
        textView.setTextColor(getResources().getColor(R.color.textColor666666));
        textView.setTextSize(16L);
        lvStarLeastPhotos.addHeaderView(textView);

        // Blank footer as tall as the layout_main_bottom_tab_height dimension, adding that much
        // empty space after the last row.
        View footerView = new View(getActivity());
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getResources()
                .getDimension(R.dimen.layout_main_bottom_tab_height)));
        lvStarLeastPhotos.addFooterView(footerView);
        lvStarLeastPhotos.setAdapter(starsPhotoAdapter);
        lvStarLeastPhotos.setOnPullRefreshListener(this);
        lvStarLeastPhotos.setOnLoadMoreListener(this);
        lvStarLeastPhotos.setPullRefreshEnable(true);
        // Load-more stays off until a response returns a full page of 30.
        lvStarLeastPhotos.setLoadMoreEnable(false);
        lvStarLeastPhotos.autoRefresh();
    }

    /**
     * AfterViews uses mContext for the adapter and header, and onAttach runs before the view is
     * created. getActivity() is preferred, with the passed activity as the fallback while it is
     * still null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getActivity() == null) {
            mContext = activity;
        } else {
            mContext = getActivity();
        }
    }

    /*
     * @see com.sollemex.sixsix.base.BaseFragment#releaseObj()
     */
    @Override
    public void releaseObj() {

    }

    /**
     * Returns null; DynamicWorldFragment_ inflates lay_dynamic_world when it sees null here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return null;
    }

    /**
     * Undoes the EventBus registration from AfterInject and cancels requests still pending under
     * REQUEST_TAG_STARS_PHOTO.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        dynamicChannelServer.cancelAll(REQUEST_TAG_STARS_PHOTO);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EventLogin event) {
        // The -1 makes the next result replace the list even if its first id is unchanged, and the
        // empty lastId requests the first page for the current uid.
        firstRecentIdFollow = "-1";
        isRefreshFollow = true;
        lastId = "";
        dynamicChannelServer.fetchFeeds(REQUEST_TAG_STARS_PHOTO, REQUEST_FLAG_STARS_PHOTO);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EventMainRadioBtnClick event) {
        // Only state 1 refreshes; the null check covers events delivered before the views are
        // bound.
        if (1 == event.getState() && lvStarLeastPhotos != null) {
            lvStarLeastPhotos.autoRefresh();
        }
    }

    @Override
    public void onFailure(Exception e, int requestFlag) {
        super.onFailure(e, requestFlag);
        switch (requestFlag) {
            case REQUEST_FLAG_STARS_PHOTO:
                if (isRefreshFollow)
                    lvStarLeastPhotos.stopRefresh();
                else
                    lvStarLeastPhotos.stopLoadMore();
                break;
            default:
                break;
        }

    }

    /*
     * @see com.sollemex.sixsix.view.UpDownListView.OnLoadMoreListener#onLoadMore(com.sollemex.sixsix.view
     * .UpDownListView.UpDownListViewNoTitle)
     */
    @Override
    public void onLoadMore(UpDownListViewNoTitle upDownListView) {
        // lastId is kept, so the request continues after the last page received.
        isRefreshFollow = false;
        dynamicChannelServer.fetchFeeds(REQUEST_TAG_STARS_PHOTO, REQUEST_FLAG_STARS_PHOTO);
    }

    @Override
    public Map<String, Object> onParams(int requestFlag) {
        Map<String, Object> params = new HashMap<String, Object>();
        switch (requestFlag) {
            case REQUEST_FLAG_STARS_PHOTO:
                // lastId is empty for a refresh and the server's last_id otherwise; any other flag
                // gets an empty map.
                params.put("last_id", lastId);
                params.put("uid", SettingsStore.getInstance().getUid());
                break;
            default:
                break;
        }
        return params;
    }

    /*
     * @see com.sollemex.sixsix.view.UpDownListView.OnPullRefreshListener2#onPullDownRefresh(com.sollemex
     * .sixsix.view.UpDownListView.UpDownListViewNoTitle)
     */
    @Override
    public void onPullDownRefresh(UpDownListViewNoTitle upDownListView) {
        isRefreshFollow = true;
        lastId = "";
        dynamicChannelServer.fetchFeeds(REQUEST_TAG_STARS_PHOTO, REQUEST_FLAG_STARS_PHOTO);
    }

    @Override
    public void onSuccess(Object obj, int requestFlag, boolean forwarded) {
        super.onSuccess(obj, requestFlag, forwarded);
        switch (requestFlag) {
            case REQUEST_FLAG_STARS_PHOTO:
                // Data is merged before the spinner stops, and isRefreshFollow is read as it
                // stands when the response arrives.
                showStarsPhoto(obj);
                if (isRefreshFollow)
                    lvStarLeastPhotos.stopRefresh();
                else
                    lvStarLeastPhotos.stopLoadMore();
                break;
            default:
                break;
        }
    }
}
