/*
 * Shows a pull-to-refresh list of classifications under a header of auto-scrolling banners with
 * dot indicators, and opens a detail or web screen when an item is tapped. The first pull-down
 * loads cached classifications from the local database through AllStarApi; each later pull fetches
 * both the classification list and the banner list over the network. Every result comes back
 * through onSuccess or onFailure with a SIGN_* flag, and onParams supplies the type parameter for
 * each flag. Network classifications are synced into the database against cacheListForID, which
 * only commonTypeFromDB creates, so the database load must come before commonType. isRefresh,
 * isHeaderAdded, oldLength and previousPointEnale are state shared between the request callbacks
 * and the page listener.
 */
package com.sollemex.sixsix.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.android.volley.TimeoutError;
import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.BannerWebActivity;
import com.sollemex.sixsix.activity.FindClassifyDetailsActivity;
import com.sollemex.sixsix.adapter.BannerPagerAdapter;
import com.sollemex.sixsix.adapter.ClassifyAdapter;
import com.sollemex.sixsix.adapter.ClassifyClickListener;
import com.sollemex.sixsix.base.BaseFragment;
import com.sollemex.sixsix.model.Entity.Banner;
import com.sollemex.sixsix.model.Response.ResponseBanner;
import com.sollemex.sixsix.model.Response.ResponseClassify;
import com.sollemex.sixsix.model.Table.ClassifyCommon;
import com.sollemex.sixsix.server.AllStarApi;
import com.sollemex.sixsix.server.EventReporter;
import com.sollemex.sixsix.util.DeviceUtils;
import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.util.LogUtils;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.util.StringUtils;
import com.sollemex.sixsix.view.AutoBannerViewPager;
import com.sollemex.sixsix.view.UpDownListView.OnLoadMoreListener;
import com.sollemex.sixsix.view.UpDownListView.OnPullRefreshListener2;
import com.sollemex.sixsix.view.UpDownListView.UpDownListViewNoTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The annotation names the layout; FindTypeFragment_ inflates it, binds lvFind and then calls
 * AfterViews.
 */
@EFragment(R.layout.find_type)
public class FindTypeFragment extends BaseFragment implements ViewPager.OnPageChangeListener,ClassifyClickListener,
        OnPullRefreshListener2, OnLoadMoreListener {

    @ViewById(R.id.lv_find)
    UpDownListViewNoTitle lvFind;


    /**
     * Request tags passed to fetchArtistTags in askNetwork and to cancelAll in onDestroy, one per
     * request kind.
     */
    public static final String REQUEST_FLAG_SPECIAL_TYPE = "ft1";
    public static final String REQUEST_FLAG_COMMON_TYPE = "ft0";
    /**
     * Flags that come back in onSuccess, onFailure and onParams to tell the classification request
     * (0) from the banner request (1).
     */
    public static final int SIGN_COMMON_TYPE = 0;
    public static final int SIGN_SPECIAL_TYPE = 1;
    public static final int SIGN_CHANNEL_TOTAL = 2;


    private ClassifyAdapter findAdpater;
    private List<ClassifyCommon> resultList;

    /**
     * Set in onStop and cleared in onStart; while true, onPageSelected leaves the indicator dots
     * untouched.
     */
    private boolean isQuite;
    private AllStarApi findServer;

    /**
     * Banner header view; it is added to the list only once, on the first banner response, as
     * tracked by isHeaderAdded.
     */
    private View mheader;
    private boolean isHeaderAdded;
    private AutoBannerViewPager banner;
    private LinearLayout llPointGroup;

    private List<Banner> bannerLists;

    private BannerPagerAdapter bannerAdapter;

    /**
     * Banner count the dot row was last built for; it starts at 0, so the first non-empty banner
     * response always builds the dots.
     */
    private int oldLength;

    /**
     * Passed to banner.setSpeed for the auto-scroll.
     */
    private final int TIME = 4000;

    /**
     * Values for the TYPE request parameter chosen in onParams.
     */
    public final String COMMON ="common";
    public final String SPECIAL ="activity";
    public final String TYPE="type";

    /**
     * Index of the dot currently drawn as focused; reset to 0 whenever the dot row is rebuilt.
     */
    private int previousPointEnale = 0;

    /**
     * True until the first pull-down, which reads the database cache instead of the network.
     */
    private boolean isFirstInFollow = true;
    /**
     * Last visibility hint received; AfterViews reads it once to decide whether to start a
     * refresh.
     */
    private boolean isShow;
    /**
     * Ids of the classifications stored in the database; null until commonTypeFromDB runs.
     */
    private List<String> cacheListForID;

    /**
     * Set by every pull-down and never reset after AfterViews, so after the first pull each
     * response clears the old data and stops the refresh indicator.
     */
    private boolean isRefresh;


    /**
     * Returns the annotated subclass; in the shown code only that subclass binds lvFind and calls
     * AfterViews.
     */
    public static FindTypeFragment newInstance() {
        return new FindTypeFragment_();
    }

    /**
     * Runs once lvFind is bound: builds the list adapter, the banner header and a footer, then
     * wires the refresh callbacks. Load-more is switched off, which is why onLoadMore can stay
     * empty.
     */
    @AfterViews
    void AfterViews() {

        findServer = new AllStarApi(this);

        resultList = new ArrayList<ClassifyCommon>();

        bannerLists = new ArrayList<Banner>();

        isQuite = false;
        //分类列表
        findAdpater = new ClassifyAdapter(getActivity(), resultList);
        findAdpater.setClickListener(this);

        //保证各个屏幕适配
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, DisplayUtils.dpToPx(getActivity(),180));

        // The header is a list item, so it takes AbsListView layout params; it is not added to the
        // list here but in specialType.
        mheader = LayoutInflater.from(getActivity()).inflate(R.layout.find_channel_pager,null);
        llPointGroup = (LinearLayout) mheader.findViewById(R.id.ll_point_group);
        mheader.setLayoutParams(params);
        banner = (AutoBannerViewPager) mheader.findViewById(R.id.vp_image);
        banner.setSpeed(TIME);
        banner.setSmoothScroll(true);
        banner.setOnPageChangeListener(this);
        // The pager sits inside this fragment, so its adapter uses the child fragment manager.
        bannerAdapter = new BannerPagerAdapter(getChildFragmentManager());
        // The adapter starts with the same empty list; specialType later replaces bannerLists and
        // passes the new list again.
        bannerAdapter.setBanners(bannerLists);
        bannerAdapter.setListener(this);
        banner.setAdapter(bannerAdapter);

        // A 48dp footer spacer, matching the 48 given to setBottomOffset.
        View bottom = new View(getActivity());
        bottom.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,DisplayUtils.dpToPx(getActivity(),48)));
        bottom.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.lightBlue_f2fbfd));

        lvFind.addFooterView(bottom);
        lvFind.setBottomOffset(48);
        lvFind.setAdapter(findAdpater);
        lvFind.setOnPullRefreshListener(this);
        lvFind.setOnLoadMoreListener(this);
        lvFind.setPullRefreshEnable(true);
        lvFind.setLoadMoreEnable(false);

        isRefresh = false;

        //当前页可见时自动刷新
        if(isShow){
           // Only a hint received before the views existed triggers this; setUserVisibleHint does
           // not refresh by itself.
           lvFind.autoRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container, savedInstanceState);
        // Returning null makes FindTypeFragment_.onCreateView inflate R.layout.find_type itself.
        return null;
    }


    /**
     * Hands the current resultList to the adapter; needed because commonType replaces the list
     * object instead of filling it.
     */
    public void setList() {
        findAdpater.setItems(resultList);
        findAdpater.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消
        findServer.cancelAll(REQUEST_FLAG_COMMON_TYPE);
        findServer.cancelAll(REQUEST_FLAG_SPECIAL_TYPE);
    }


    /**
     * Parses the network JSON into ResponseClassify and, when errmsg is "succ", replaces
     * resultList and mirrors it into the database. Example: cached ids [a, b], response ids [b,
     * c]: b is updated, c is saved and added, a is deleted, and retainAll leaves [b, c]. Any other
     * errmsg leaves resultList as it was, or cleared on a refresh, without calling setList.
     */
    public void commonType(Object object) {
        String commonTypeString = object.toString();

        if (StringUtils.isNotEmpty(commonTypeString)) {
            ResponseClassify responseClassify = new com.google.gson.Gson().fromJson(commonTypeString, ResponseClassify.class);
            if(isRefresh){
                resultList.clear();
                lvFind.stopRefresh(800);
            }
            if(responseClassify.getErrmsg().equals("succ")){
                resultList = responseClassify.getData();
                List<String> loadList = new ArrayList<String>();
                for(ClassifyCommon classifyCommon:resultList){
                    // Relies on cacheListForID having been created by commonTypeFromDB.
                    if (cacheListForID.contains(classifyCommon.getId())) {
                        //更新
                        findServer.updateClassify(classifyCommon);
                    } else {
                        //保存
                        findServer.saveClassify(classifyCommon);
                        cacheListForID.add(classifyCommon.getId());
                    }
                    loadList.add(classifyCommon.getId());
                }
                for (String id : cacheListForID) {
                    if (!loadList.contains(id)) {
                        findServer.deleteClassify(id);
                    }
                }
                // Drops the ids deleted above so the cache matches this response.
                cacheListForID.retainAll(loadList);
                setList();
            }
        }
    }

    /**
     * 读取数据库中缓存的分类
     *
     * @param result
     */
    public void commonTypeFromDB(Object result) {
        List<ClassifyCommon> classifyCommons = (List<ClassifyCommon>) result;
        // Rebuilt on every database load; commonType depends on it.
        cacheListForID = new ArrayList<String>();
        if (classifyCommons != null && !classifyCommons.isEmpty()) {
            resultList.addAll(classifyCommons);
            for (ClassifyCommon classifyCommon : classifyCommons) {
                cacheListForID.add(classifyCommon.getId());
            }
            setList();
        }
        // The Handler uses the current thread's looper, and the FindTypeRunnable built with this
        // fragment runs 1500 ms later whether or not the cache was empty.
        Handler handler = new Handler();
        handler.postDelayed(new FindTypeRunnable(this), 1500);
    }

    //跳转到分类详情
    @Override
    public void clickType(String typeId) {
        // Sets channel and notice ids on the shared reporter before reporting the click, then
        // opens the detail screen for typeId.
        EventReporter eventReporter = EventReporter.getInstance();
        eventReporter.setChannelId("2");
        EventReporter.getInstance().setLastNoticeId("3");
        eventReporter.reportChannelClick(DeviceUtils.getDeviceId(getActivity()), typeId);
        FindClassifyDetailsActivity.startAction(getActivity(), typeId);
    }


    /**
     * Parses the banner JSON, adds the header on the first response, replaces bannerLists and
     * rebuilds the dots only when the count changes. Example: a first response of 3 banners builds
     * 3 dots because oldLength is 0; a later 3 keeps them, and a later 2 rebuilds 2. An empty list
     * leaves the adapter and the dots as they were.
     */
    public void specialType(Object object) {
        String subjects = object.toString();
        if (StringUtils.isNotEmpty(subjects)) {
            ResponseBanner responseBanner = new com.google.gson.Gson().fromJson(subjects, ResponseBanner.class);
            //首次加载
            if(!isHeaderAdded){
                // The header is added only once, with the first banner response.
                isHeaderAdded = true;
                lvFind.addHeaderView(mheader);
            }
            if(isRefresh){
                bannerLists.clear();
                lvFind.stopRefresh(800);
            }

            bannerLists = responseBanner.getData();
            final int length = bannerLists.size();
            if(length!=0){
                bannerAdapter.setBanners(bannerLists);
                bannerAdapter.notifyDataSetChanged();
                banner.startAutoScroll();
                if (oldLength != length) {
                    llPointGroup.removeAllViews();
                    previousPointEnale = 0;
                    for (int i = 0; i < length; i++) {
                        View view = new View(getActivity());
                        if (i == 0) {
                            view.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.find_point_isfoucs));
                        } else {
                            view.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.find_point_nofoucs));
                        }
                        // Each dot is 7dp square with a 10px left margin; the same params field is
                        // reused for every dot.
                        params = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(getActivity(), 7f), DisplayUtils.dpToPx(getActivity(), 7f));
                        params.leftMargin = 10;
                        view.setLayoutParams(params);
                        llPointGroup.addView(view);
                    }
                    oldLength = length;
                }

            }
            // A single banner does not auto-scroll, so the startAutoScroll above is undone.
            if (length == 1)
                banner.stopAutoScroll();
        }
    }

    //跳到banner网页
    @Override
    public void clickBanner(String name, String url) {
        // Nothing is reported or opened unless both name and url are non-empty.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)) {
            EventReporter eventReporter = EventReporter.getInstance();
            eventReporter.reportChannelClick(DeviceUtils.getDeviceId(getActivity()), url);
            BannerWebActivity.startAction(getActivity(), name, url);
        }
    }

    @Override
    public void onFailure(Exception error, int flag) {

        // The timeout toast shows for either flag; only a classification failure also stops the
        // list's refresh or load-more indicator.
        if(error instanceof TimeoutError){
            MessageUtils.showToastTextLong(getActivity(), "请求超时,请稍后重试...");
        }

        switch (flag) {
            case SIGN_COMMON_TYPE:
                LogUtils.e("", error.toString());
                if (isRefresh)
                    lvFind.stopRefresh(800);
                else
                    lvFind.stopLoadMore();
                break;
            case SIGN_SPECIAL_TYPE:
                break;
        }
    }

    @Override
    public void onSuccess(Object result, int reqFlag, boolean fromNetwork) {
        super.onSuccess(result, reqFlag, fromNetwork);
        // Null results are dropped before routing.
        if (result == null) {
            return;
        }
        switch (reqFlag) {
            case SIGN_COMMON_TYPE:
                // The classification flag serves both the database load (fromNetwork false) and
                // the network fetch.
                if (!fromNetwork)
                    commonTypeFromDB(result);
                else{
                    commonType(result);
                }
                break;
            case SIGN_SPECIAL_TYPE:
                specialType(result);
                break;
        }
    }

    @Override
    public Map<String, Object> onParams(int flag) {
        // Puts type=common or type=activity; any other flag yields an empty map.
        Map<String, Object> params = new HashMap<String, Object>();
        switch (flag) {
            case SIGN_COMMON_TYPE:
                params.put(TYPE,COMMON);
                break;
            case SIGN_SPECIAL_TYPE:
                params.put(TYPE,SPECIAL);
                break;
        }
        return params;
    }


    /**
     * Reused by specialType for each indicator dot.
     */
    private LinearLayout.LayoutParams params;

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Moves the focused dot from the previous index to the newly selected page.
        if (!isQuite) {
            llPointGroup.getChildAt(previousPointEnale).setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.find_point_nofoucs));
            llPointGroup.getChildAt(i).setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.find_point_isfoucs));
            previousPointEnale = i;
        }
    }


    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only stored; AfterViews is the one place that reads it.
        isShow = isVisibleToUser;
    }

    @Override
    public void onPullDownRefresh(UpDownListViewNoTitle pullToRefreshBase) {
        // The first pull loads the database cache, whose result arrives as a non-network
        // SIGN_COMMON_TYPE success; every later pull fetches both lists.
        isRefresh = true;
        if(isFirstInFollow){
            isFirstInFollow = false;
            //首次加载
            findServer.loadAllClassify();
        }else{
            askNetwork();
        }
    }

    @Override
    public void onLoadMore(UpDownListViewNoTitle pullToRefreshBase) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-scroll runs only while the fragment is started, and the dots follow the pages only
        // then.
        banner.startAutoScroll();
        isQuite = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoScroll();
        isQuite = true;
    }



    public void askNetwork() {
        // Both requests go through fetchArtistTags and differ only by tag and flag; onParams
        // supplies the type for each.
        findServer.fetchArtistTags(REQUEST_FLAG_COMMON_TYPE, SIGN_COMMON_TYPE);
        findServer.fetchArtistTags(REQUEST_FLAG_SPECIAL_TYPE, SIGN_SPECIAL_TYPE);
    }

    @Override
    public void releaseObj() {

    }
}
