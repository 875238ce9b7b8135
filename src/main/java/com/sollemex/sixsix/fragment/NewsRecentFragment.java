/*
 * Shows recent image news in a sticky-header list with pull-to-refresh and load-more, fetches data
 * through AppApi, and opens a topic, detail or share screen from clicks. afterViews builds the
 * adapter over imageNewses, adds a spacer header and calls autoRefresh. Whichever of the pull or
 * load-more callbacks ran last sets isRefresh, which then decides whether results replace or
 * extend the list and which spinner onSuccess or onFailure stops. Network loss and reconnection
 * add or remove a toast header. EventBus state 4 triggers a refresh, and events are received only
 * between onResume and onPause.
 */
package com.sollemex.sixsix.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.sollemex.sixsix.view.UpDownListView.OnLoadMoreListener2;
import com.sollemex.sixsix.view.UpDownListView.OnPullRefreshListener;
import com.sollemex.sixsix.view.UpDownListView.UpDownListView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * @ClassName: NewsRecentFragment 第一个Tab在 NewsFragment内部切换， 这个是最近模块的Fragment
 * @Description: 图集的获取 最近新闻
 */
@EFragment(R.layout.frag_new_recent)
public class NewsRecentFragment extends BaseFragment implements
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        ConnectionListener,
        OnHeaderClickListener,
        OnStickyHeaderChangedListener,
        OnStickyHeaderOffsetChangedListener,
        OnPullRefreshListener, OnLoadMoreListener2{

    public static final int REQUEST_FLAG_NEWS = 0;  // 新闻
    public static final int REQUEST_FLAG_ITEM = 1;  // 新闻的点击

    /**
     * These tags give "NewsRecentFragment0" and "NewsRecentFragment1", the keys onDestroy uses to
     * cancel outstanding requests.
     */
    private static final String REQUEST_TAG_NEWS = NewsRecentFragment.class.getSimpleName() + REQUEST_FLAG_NEWS;
    private static final String REQUEST_TAG_ITEM = NewsRecentFragment.class.getSimpleName() + REQUEST_FLAG_ITEM;

    /**
     * True after a pull-down and false after a load-more; onSuccess and onFailure read it to
     * choose the list update and the spinner to stop.
     */
    private boolean isRefresh = true;

    /**
     * The first pull-down calls loadNewsWithImages instead of a page request, and then clears this
     * flag.
     */
    private boolean isFirstIn = true;

    @ViewById(R.id.lv_pic_news)
    StickyListHeadersListView lvPicNews;

    private AppApi imageNewsServer;

    private ImageNewsAdapter imageNewsAdapter;

    private List<ImageNews> imageNewses;   // 数据源
    private RelativeLayout rlNetToast;   // 断网提示条
    /**
     * "-1" means no top item is known yet, so the first network refresh always counts as new data.
     */
    private String firstRecentNewsId = "-1";
    /**
     * The page request sends this id. A pull-down resets it to "-1", and load-more sets it to the
     * id of the last shown item.
     */
    private String lastRecentNewsId = "-1";

    /**
     * When true, the sticky header fades as it is pushed away; nothing in this class sets it.
     */
    private boolean fadeHeader = false;

    /**
     * The returned instance is the NewsRecentFragment_ subclass, which binds lvPicNews and calls
     * afterInject and afterViews.
     */
    public static NewsRecentFragment newInstance() {
        NewsRecentFragment f = new NewsRecentFragment_();
        return f;
    }

    @AfterInject
    void afterInject() {
        // AppApi is given this fragment, whose onSuccess and onFailure take the request results.
        imageNewsServer = new AppApi(this);
        NetworkReceiver.registerListener(this);
    }

    private Activity activity;

    @AfterViews
    void afterViews() {
        imageNewses = new ArrayList<ImageNews>();
        imageNewsAdapter = new ImageNewsAdapter(activity, imageNewses);
        // setMode(1), setSource(1) and attachListView configure the adapter before it is set on
        // the list.
        imageNewsAdapter.setMode(1);
        imageNewsAdapter.attachListView(lvPicNews);
        imageNewsAdapter.setSource(1);

        // 底部
        View viewBottom = new View(activity);
        // The header has match_parent width (-1) and toolbar height, so the first item starts
        // below the toolbar. It counts as one header view, which click positions and onConnect
        // allow for.
        AbsListView.LayoutParams DLParams = new AbsListView.LayoutParams(-1,
                (int) this.getResources().getDimension(R.dimen.tool_bar_height));
        viewBottom.setLayoutParams(DLParams);
        lvPicNews.addHeaderView(viewBottom);

        lvPicNews.setAdapter(imageNewsAdapter);
        lvPicNews.setOnItemClickListener(this);
        lvPicNews.setOnItemLongClickListener(this);
        lvPicNews.setOnHeaderClickListener(this);
        lvPicNews.setOnStickyHeaderChangedListener(this);
        lvPicNews.setOnStickyHeaderOffsetChangedListener(this);
        lvPicNews.setDrawingListUnderStickyHeader(true);
        lvPicNews.setAreHeadersSticky(true);

        // 切换 刷新
        lvPicNews.setOnPullRefreshListener(this);
        lvPicNews.setOnLoadMoreListener(this);
        lvPicNews.setPullRefreshEnable(true);
        lvPicNews.setLoadMoreEnable(false);
        // autoRefresh triggers onPullDownRefresh. On this first run isFirstIn is still true, so
        // loadNewsWithImages is called.
        lvPicNews.autoRefresh();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getActivity() == null) {
            this.activity = activity;
        }
        else {
            this.activity = getActivity();
        }
    }

    @Override
    public void onConnect(int typeCode) {
        // 重新连接上网络的时候判断
        if (1 < lvPicNews.getHeaderViewsCount()) {
            lvPicNews.removeHeaderView(rlNetToast);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imageNewsServer.cancelAll(REQUEST_TAG_NEWS);
        imageNewsServer.cancelAll(REQUEST_TAG_ITEM);
        NetworkReceiver.unregisterListener(this);
    }

    @Override
    public void onDisConnect() {
        if (rlNetToast == null) {
            // The toast is inflated once and the same view is reused on later disconnects.
            rlNetToast = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.layout_net_work_toast, null);
        }
        lvPicNews.addTopHeaderView(rlNetToast);
    }

    // EventBus 相应 refresh
    public void onEventMainThread(EventMainRadioBtnClick event) {
        // State 4 is posted by NewsFragment when the recent tab is selected. The null check covers
        // events that arrive before the views are bound.
        if (4 == event.getState()) {  // 在最近页时再次点击新闻按钮
            if (lvPicNews != null)
                lvPicNews.autoRefresh();
        }
    }

    @Override
    public void onFailure(Exception e, int flag) {
        super.onFailure(e, flag);
        // Whichever operation is pending is ended, so the list does not keep its spinner after an
        // error.
        if (isRefresh) {
            lvPicNews.stopRefresh();
        }
        else {
            lvPicNews.stopLoadMore();
        }
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView stickyListHeadersListView, View view, int i, long l,
                              boolean b) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(activity, "6666_details");    // 最近
        MobclickAgent.onEvent(activity, "all_details");    // 总览
        // Header rows come first, so with only the spacer header, list position 1 maps to index 0;
        // positions outside the data are ignored.
        position = position - lvPicNews.getHeaderViewsCount();
        if (position >= 0 && position < imageNewses.size()) {
            ImageNews imageNews = imageNewses.get(position);
            String topicId = imageNews.getId();
            String specialId = imageNews.getSpecialId();
            List<ImagesIn> images = imageNews.getImages();
            // A specialId other than null, "0" or the text "null" opens the topic page. Otherwise
            // the click is reported and the detail page opens.
            if (imageNews != null && specialId != null && !"0".equals(specialId) && !"null".equals(specialId)) {
                Intent intent = new Intent(activity, SpecialTopicActivity_.class);
                intent.putExtra("topicId", specialId);
                startActivity(intent);
            }
            else {
                imageNewsServer.clickTopic(REQUEST_TAG_ITEM, topicId, DeviceUtils.getDeviceId());    // 统计
                Intent intent = new Intent(activity, SixImageNewsDetailActivity_.class);
                intent.putExtra("list", (Serializable) images);
                intent.putExtra("title", imageNews.getTitle());
                intent.putExtra("tid", imageNews.getId());
                intent.putExtra("source", imageNews.getSource());
                startActivity(intent);
            }

        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        position = position - lvPicNews.getHeaderViewsCount();  // list中有HeaderView，所以需要减去
        if (position >= 0 && position < imageNewses.size()) {   // 判断合法性
            ImageNews imageNews = imageNewses.get(position);
            Bundle bundle = new Bundle(); // 传入参数
            bundle.putString("title", imageNews.getTitle());
            bundle.putString("image_url", imageNews.getCoverImage());
            bundle.putString("topic_id", imageNews.getId());
            ShareSdkActivity.startAction(getActivity(), bundle, 0);
            activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_silent);
        }
        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }

    @Override
    public void onLoadMore(UpDownListView listView) {
        isRefresh = false;
        // The last item's id anchors the next page. Load-more is enabled only after a network
        // result of at least 10 items, so the list is expected to be non-empty here.
        lastRecentNewsId = imageNewses.get(imageNewses.size() - 1).getId();
        // "10" is the page size, and the same size is used in the load-more check in onSuccess.
        imageNewsServer.findTopicPage(REQUEST_TAG_NEWS, lastRecentNewsId, "10");
    }

    @Override
    public Map<String, Object> onParams(int flag) {
        return super.onParams(flag);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so refresh events are
        // ignored while the fragment is not resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPullDownRefresh(UpDownListView listView) {
        //友盟统计
        MobclickAgent.onEvent(activity, "6666_refresh");
        MobclickAgent.onEvent(activity, "all_refresh");
        isRefresh = true;
        if (isFirstIn) {
            isFirstIn = false;
            imageNewsServer.loadNewsWithImages();
        } else {
            // Sending "-1" requests the newest page instead of one after a known item.
            lastRecentNewsId = "-1";
            imageNewsServer.findTopicPage(REQUEST_TAG_NEWS, lastRecentNewsId, "10");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
        header.setAlpha(1);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
        if (fadeHeader && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Alpha falls linearly with the offset; for a 60-pixel header, an offset of 30 gives 1
            // - 30/60 = 0.5.
            header.setAlpha(1 - (float) offset / header.getMeasuredHeight());
        }
    }

    @Override
    public void onSuccess(Object response, int flag, boolean is) {
        super.onSuccess(response, flag, is);
        if (response != null) {
            // Only REQUEST_FLAG_NEWS results are handled. Any other flag, and a null response,
            // leave the list and the spinners untouched.
            switch (flag) {     // 根据不同请求 分类处理结果
                case REQUEST_FLAG_NEWS: { // 请求列表
                    // When is is false, the response is already a List<ImageNews>. It is appended,
                    // its first id is recorded, and NewsRecentRefreshRunnable is posted after 1500
                    // ms; no spinner is stopped in this branch.
                    if (!is) {    // 图集本地化存储
                        List<ImageNews> list = (List<ImageNews>) response;
                        if (list != null && !list.isEmpty()) {
                            imageNewses.addAll((List<ImageNews>) response);
                            imageNewsAdapter.refreshData(true);
                            firstRecentNewsId = list.get(0).getId();
                        }
                        new Handler().postDelayed(new NewsRecentRefreshRunnable(this), 1500L);
                    }   // 如果是从网络请求的数据
                    else {  // 网络
                        // When is is true, the response text is parsed with Gson into
                        // ResponseImageNews. Invalid text skips the list update but still reaches
                        // the spinner stop below.
                        if (StringUtils.isValid(response.toString())) {
                            ResponseImageNews respImage = new Gson().fromJson(response.toString(), ResponseImageNews.class);
                            List<ImageNews> list = respImage.getResult();
                            // 检查有否 更新
                            if (list != null && !list.isEmpty()) {
                                // Fewer than 10 items marks the last page. For example, 7 items
                                // turn load-more off, and 10 items turn it on.
                                if (list.size() < 10) {
                                    lvPicNews.setLoadMoreEnable(false);
                                } else {
                                    lvPicNews.setLoadMoreEnable(true);
                                }
                                // 判断是否需要更新
                                if (isRefresh) {
                                    // If the newest id equals firstRecentNewsId, nothing changed.
                                    // In that case EventFrontAble(1) is posted, and NewsFragment
                                    // shows its slide-in text. A different id replaces the list
                                    // and saves it.
                                    String topicId = list.get(0).getId();
                                    if (!topicId.equals(firstRecentNewsId)) { // 当下拉 刷新操作的时候
                                        firstRecentNewsId = topicId;
                                        imageNewses.clear();
                                        imageNewses.addAll(list);
                                        imageNewsAdapter.refreshData(true);
                                        imageNewsServer.saveImageNews(list);
                                    } else {
                                        EventBus.getDefault().post(new EventFrontAble(1));
                                        imageNewsAdapter.refreshData(true);
                                    }
                                }   // 上拉加载更多操作的时候
                                else {
                                    // Load-more results are appended after the existing items and
                                    // saved in the same way as refreshed ones.
                                    imageNewses.addAll(list);
                                    imageNewsAdapter.notifyDataSetChanged();
                                    imageNewsServer.saveImageNews(list);
                                }
                            }
                        }
                        // This runs for every network response, including empty or invalid ones,
                        // so the pending spinner always ends.
                        if (isRefresh) {
                            lvPicNews.stopRefresh();
                        }
                        else {
                            lvPicNews.stopLoadMore();
                        }
                    }
                    break;
                }

            }
        }
    }

    @Override
    public void releaseObj() {
        // The adapter is null until afterViews has run.
        if (imageNewsAdapter != null) {
            imageNewsAdapter.releaseHolders();
        }
    }
}
