/*
 * Shows a pull-to-refresh list of stars and lets the user follow or unfollow each one, sending
 * those changes to the server in batches. The first time the page becomes visible, or when the
 * user pulls down, askNetWork fetches the list. onParams builds each request's parameters, and
 * onSuccess and onFailure route each result by its request code. clickAttention records each
 * toggle in the pending lists askattention and asknoattention and in the shared follow-id set held
 * by MiddleDetailAndRoster. It then posts an AskAttention event, which this fragment also
 * receives; the handler sends the pending lists and clears them. Each sent unfollow batch waits in
 * sentNoAttention until attentNo handles its response.
 */
package com.sollemex.sixsix.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.TimeoutError;
import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.StarHomeActivity;
import com.sollemex.sixsix.adapter.AllStarAdapter;
import com.sollemex.sixsix.adapter.AttentionClickCallback;
import com.sollemex.sixsix.adapter.StarListAdapter;
import com.sollemex.sixsix.base.BaseFragment;
import com.sollemex.sixsix.model.Entity.AskAttention;
import com.sollemex.sixsix.model.Entity.AttentionYesOrNo;
import com.sollemex.sixsix.model.Entity.FollowOrNo;
import com.sollemex.sixsix.model.Entity.MiddleDetailAndRoster;
import com.sollemex.sixsix.model.Event.EventLogin;
import com.sollemex.sixsix.model.Response.ResponseAllStart;
import com.sollemex.sixsix.model.Response.ResponseRoot;
import com.sollemex.sixsix.model.Table.AllStar;
import com.sollemex.sixsix.server.AllStarApi;
import com.sollemex.sixsix.server.DynamicFollowApi;
import com.sollemex.sixsix.server.EventReporter;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.util.DeviceUtils;
import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.util.LogUtils;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.util.StringUtils;
import com.sollemex.sixsix.view.ExEditText.IconCenterEditText;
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
 * 找到你喜欢的明星
 */
@EFragment(R.layout.fragment_find_start)
public class FindStarFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        AttentionClickCallback, OnPullRefreshListener2 {
    //请求标识
    private final int SIGN_ALL_START = 0, SIGN_ATTENTION = 1, SIGN_ATTENTIONED = 2;
    /**
     * The tags are "fs0", "fs1" and "fs2", one per request code; onDestroy cancels only the
     * all-stars tag.
     */
    private final String REQUEST_FLAG_ALL_START = "fs" + SIGN_ALL_START;
    private final String REQUEST_FLAG_ATTENTION = "fs" + SIGN_ATTENTION;
    private final String REQUEST_FLAG_ATTENTIONED = "fs" + SIGN_ATTENTIONED;
    /**
     * Parameter keys used in the map that onParams returns.
     */
    public static final String UID = "uid";
    public static final String TOUIDS = "touids";

    @ViewById(R.id.et_search_input)
    IconCenterEditText etSearchInput;
    @ViewById(R.id.tv_noPerson)
    TextView tvNoPerson;
    @ViewById(R.id.lv_start)
    UpDownListViewNoTitle lvStart;

    private DynamicFollowApi dynamicChannelServer;
    private AllStarAdapter atStarAdapter;
    private StarListAdapter attentionAdapter;
    private List<AllStar> atStarList;
    /**
     * Rows behind the list and its item clicks; showAttentionList replaces it with the response
     * list.
     */
    List<AllStar> attentionList;
    /**
     * Holds a copy of the rows from the last successful load.
     */
    List<AllStar> tmpAttentionStarList;
    /**
     * Star uids waiting to be followed; clickAttention keeps it disjoint from asknoattention, so
     * it holds only the net change.
     */
    private List<String> askattention;
    private List<String> asknoattention;
    /**
     * A FIFO queue with one snapshot of uids per unfollow request sent. A success or failure for
     * SIGN_ATTENTIONED removes the head, so batches match responses only if responses arrive in
     * the order they were sent.
     */
    private final List<List<String>> sentNoAttention = new ArrayList<>();
    private Activity activity;
    /**
     * Set true by onPullDownRefresh; it decides whether stopRefresh or stopLoadMore ends the
     * indicator.
     */
    private boolean isRefresh;
    AllStarApi findServer;
    /**
     * Ensures the automatic refresh on becoming visible happens only once, after the views exist.
     */
    private boolean isFirst = true;


    /**
     * 软件盘显示隐藏的切换
     *
     * @param isShow 为true时显示 false时隐藏
     */
    final void isShowInput(boolean isShow) {
        // The toggle runs 100 ms later through a Handler on the calling thread's looper.
        new Handler().postDelayed(new FindStarInputMethodRunnable(this, isShow), 100L);
    }


    public FindStarFragment() {
        // Required empty public constructor
    }


    public static FindStarFragment newInstance() {
        // Returns the generated subclass, which inflates the layout and binds the views; a plain
        // FindStarFragment would leave them null.
        return new FindStarFragment_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Returns null so that FindStarFragment_.onCreateView inflates the layout.
        return null;
    }


    /**
     * 显示网络里得到的所有的明星信息
     *
     * @param data 网络里数据
     */
    private void showAttentionList(Object data) {
        String response = data.toString();
        if (StringUtils.isNotEmpty(response)) {
            com.google.gson.Gson jsonParser = new com.google.gson.Gson();
            // The response text comes from data.toString() and is parsed with Gson; only errmsg
            // "succ" is treated as success.
            ResponseAllStart mResponseAllStart = jsonParser.fromJson(response, ResponseAllStart.class);
            if (mResponseAllStart.getErrmsg().equals("succ")) {
                List<AllStar> tmpAllStar = mResponseAllStart.getData();
                // The list is replaced whenever the response carries one, and the follow flags
                // below are synced as well.
                if (tmpAllStar != null) {
                    // Clearing empties the old list object, which the adapter may still hold,
                    // before the field is pointed at the response list.
                    if (attentionList.size() != 0) {
                        attentionList.clear();
                    }
                    attentionList = mResponseAllStart.getData();
                    if (tmpAttentionStarList.size() != 0) {
                        tmpAttentionStarList.clear();
                    }
                    tmpAttentionStarList.addAll(attentionList);
                }
                // Syncs the shared follow-id set: following "1" adds a missing uid, "0" removes a
                // present uid, and any other value leaves the set unchanged. Example: uid "42"
                // with following "1" that is not yet in the set is added.
                if (tmpAllStar != null && !tmpAllStar.isEmpty()) {
                    for (AllStar allStar : tmpAllStar) {
                        if (allStar.getFollowing().equals("1") && !MiddleDetailAndRoster.getInstance().getAttentId().contains(allStar.getUser_id())) {
                            MiddleDetailAndRoster.getInstance().getAttentId().add(allStar.getUser_id());
                        }
                        if (allStar.getFollowing().equals("0") && MiddleDetailAndRoster.getInstance().getAttentId().contains(allStar.getUser_id())) {
                            MiddleDetailAndRoster.getInstance().getAttentId().remove(allStar.getUser_id());
                        }
                    }
                    setList();
                } else {
                    MessageUtils.showNetworkErrorToast(activity);
                }
            } else {
                MessageUtils.showNetworkErrorToast(activity);
            }
        }
        // Runs whether or not parsing succeeded, so the indicator always stops.
        if (isRefresh) {
            lvStart.stopRefresh(800);
        } else {
            lvStart.stopLoadMore();
        }
    }


    @AfterViews
    void AfterViews() {
        //实例化各个对象
        tmpAttentionStarList = new ArrayList<>();
        attentionList = new ArrayList<>();
        askattention = new ArrayList<>();
        asknoattention = new ArrayList<>();
        dynamicChannelServer = new DynamicFollowApi(this);
        findServer = new AllStarApi(this);
        attentionAdapter = new StarListAdapter(activity);
        attentionAdapter.setMode(2);
        attentionAdapter.setAttentionListener(this);
        attentionAdapter.setStars(attentionList);
        attentionAdapter.setFollowedIds(MiddleDetailAndRoster.getInstance().getAttentId());

        // 给lvStart添加一个空的footer
        View view = new View(activity);
        // The 48 dp footer matches setBottomOffset(48) below.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(activity, 48.0F)));
        view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.style_divider_line_batman));
        lvStart.addFooterView(view);
        lvStart.setBottomOffset(48);

        etSearchInput.addTextChangedListener(new FindStarSearchWatcher(this));
        etSearchInput.setOnSearchClickListener(new FindStarSearchClearListener(this));
        atStarList = new ArrayList<>();
        atStarAdapter = new AllStarAdapter(getActivity(), atStarList);
        // 设置适配器
        lvStart.setAdapter(attentionAdapter);
        lvStart.setOnItemClickListener(this);
        //设置上拉下拉刷新监听
        lvStart.setOnPullRefreshListener(this);
        lvStart.setPullRefreshEnable(true);
        // Only pull-down refresh is enabled; a load-more gesture never starts.
        lvStart.setLoadMoreEnable(false);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Prefers getActivity() and falls back to the argument while it is still null.
        if (getActivity() == null)
            this.activity = activity;
        else
            this.activity = getActivity();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDetach, so events arrive as long as the fragment
        // is attached.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //明星的item点击跳转
        if (position != 0 && position - 1 < attentionList.size()) {
            //页面统计
            EventReporter.getInstance().setChannelId("3");
            String name = attentionList.get(position - 1).getCnname();
            String userId = attentionList.get(position - 1).getUser_id();
            StarHomeActivity.startAciton(activity, userId, name);
        }
    }

    //-------------网络请求----------------
    @Override
    public void onDestroy() {
        super.onDestroy();
        findServer.cancelAll(REQUEST_FLAG_ALL_START);
    }

    @Override
    public void onFailure(Exception e, int requestCode) {
        // Timeouts get their own toast; every failure is logged.
        if (e instanceof TimeoutError) {
            MessageUtils.showToastTextLong(activity, "请求超时,请稍后重试...");
        }
        LogUtils.e("", e.toString());
        // Dropping the oldest queued unfollow batch keeps the next response matched to the next
        // batch.
        if (requestCode == SIGN_ATTENTIONED && !sentNoAttention.isEmpty()) {
            sentNoAttention.remove(0);
        }
        if (isRefresh) {
            lvStart.stopRefresh(800);
        } else {
            lvStart.stopLoadMore();
        }
    }

    @Override
    public void onSuccess(Object data, int requestCode, boolean isOffline) {
        super.onSuccess(data, requestCode, isOffline);
        // Null data is ignored. Any request code other than SIGN_ALL_START or SIGN_ATTENTION is
        // handled as an unfollow response.
        if (data != null) {
            if (requestCode == SIGN_ALL_START)
                showAttentionList(data);
            else if (requestCode == SIGN_ATTENTION) {
                attentYes(data);
            } else {
                attentNo(data);
            }
        }
    }

    @Override
    public Map<String, Object> onParams(int requestCode) {
        Map<String, Object> map = new HashMap<>();
        // Every request sends the user's uid; follow and unfollow requests also send the pending
        // uids joined by commas.
        switch (requestCode) {
            /**请求所有的注册的名人数据**/
            case SIGN_ALL_START:
                map.put(UID, SettingsStore.getInstance().getUid());
                break;
            /**请求关注名人**/
            case SIGN_ATTENTION:
                map.put(UID, SettingsStore.getInstance().getUid());
                map.put(TOUIDS, ListToString(askattention));
                break;
            /**请求取关名人**/
            case SIGN_ATTENTIONED:
                map.put(UID, SettingsStore.getInstance().getUid());
                map.put(TOUIDS, ListToString(asknoattention));
                break;
        }
        return map;
    }

    public void attentYes(Object data) {
        String response = data.toString();
        if (StringUtils.isNotEmpty(response)) {
            com.google.gson.Gson jsonParser = new com.google.gson.Gson();
            ResponseRoot parseObject = jsonParser.fromJson(response, ResponseRoot.class);
            String attentState = parseObject.getErrmsg();
            if (attentState.equals("succ")) {
            }
        }

    }

    public void attentNo(Object data) {
        // The head batch is taken before the response is parsed, so the queue moves on even when
        // the response is empty or not "succ".
        List<String> sent = sentNoAttention.isEmpty() ? new ArrayList<String>() : sentNoAttention.remove(0);
        String response = data.toString();
        if (StringUtils.isNotEmpty(response)) {
            com.google.gson.Gson jsonParser = new com.google.gson.Gson();
            ResponseRoot parseObject = jsonParser.fromJson(response, ResponseRoot.class);
            // On success each uid sent with this request is passed to deleteFollow.
            if (parseObject.getErrmsg().equals("succ")) {
                for (String uid : sent) {
                    dynamicChannelServer.deleteFollow(uid);
                }
            }

        }
    }


    // "," 分割
    public String ListToString(List<String> suids) {
        StringBuffer sbuid = new StringBuffer();
        int len = suids.size();
        for (int i = 0; i < len; i++) {
            if (suids.get(i) != null) {
                sbuid = sbuid.append(suids.get(i));
                if (i != len - 1) {
                    sbuid = sbuid.append(",");
                }
            }
        }
        return sbuid.toString();
    }

    /**
     * 请求网络
     */
    public void askNetWork() {
        // The request code routes the response to showAttentionList through onSuccess.
        findServer.fetchRelations(REQUEST_FLAG_ALL_START, SIGN_ALL_START);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(AskAttention askAttention) {
        /**修改的信号**/
        if (askattention == null || asknoattention == null || askAttention.getAskSource() == AskAttention.ASK_DETAIL) {
            return;
        }
        if (askattention.size() != 0) {
            // Each list is cleared as soon as its request is issued. The sent unfollow ids are
            // kept until attentNo handles the response.
            findServer.followStar(REQUEST_FLAG_ATTENTION, SIGN_ATTENTION);
            askattention.clear();
        }
        if (asknoattention.size() != 0) {
            findServer.unfollowStar(REQUEST_FLAG_ATTENTIONED, SIGN_ATTENTIONED);
            // A copy is queued because the live list is cleared on the next line.
            sentNoAttention.add(new ArrayList<>(asknoattention));
            asknoattention.clear();
        }
    }

    public void onEventMainThread(EventLogin eventLogin) {
        int state = eventLogin.getState();
        // Login states 0 and 1 both reload the list; other states do nothing.
        if (state == 0)
            lvStart.autoRefresh();
        else if (state == 1)
            lvStart.autoRefresh();

    }


    public void onEventMainThread(FollowOrNo followOrNo) {
        /**
         * 判断是与不是本fragment的关注改变
         */
        if(followOrNo.getLeibie() == 20){
            String uid = followOrNo.getUid();
            if (followOrNo.getFollowing().equals("0")) {
                if (MiddleDetailAndRoster.getInstance().getAttentId().contains(uid)) {
                    MiddleDetailAndRoster.getInstance().getAttentId().remove(uid);
                }
            }else if (!MiddleDetailAndRoster.getInstance().getAttentId().contains(uid)) {
                MiddleDetailAndRoster.getInstance().getAttentId().add(uid);
            }
        }

        setList();
    }


    /**
     * lvStart里面的关注按钮的点击事件
     *
     * @param attentionYesOrNo 点击的关注信息
     */
    @Override
    public void clickAttention(AttentionYesOrNo attentionYesOrNo) {
        //获得关注/取消关注图标点击时候的 用户id
        String startId = attentionYesOrNo.getUsertId();
        ImageView ivAttention = null;
        if (attentionYesOrNo.getSign() == 1) {
            // The row's child view is found from its position minus the first visible position,
            // plus one for the header row.
            int index = attentionYesOrNo.getPosition() - lvStart.getFirstVisiblePosition();
            View indexView = lvStart.getChildAt(index + 1);
            if (indexView != null) {
                ivAttention = (ImageView) indexView.findViewById(R.id.star_attention_button);
            }
            // 点击关注
            if (!MiddleDetailAndRoster.getInstance().getAttentId().contains(startId)) {
                // State changes only when the row's view is found; otherwise nothing changes, but
                // the list is still redrawn and the event is still posted.
                if (ivAttention != null) {
                    ivAttention.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.small_scale_anim));
                    ivAttention.setImageDrawable(getResources().getDrawable(R.drawable.add_success));
                    ivAttention.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.big_scale_anim));
                    //页面统计
                    EventReporter eventReporter = EventReporter.getInstance();
                    eventReporter.setChannelId("3");   //设置频道id
                    eventReporter.reportFollow(DeviceUtils.getDeviceId(activity), startId, eventReporter.getChannelId(), eventReporter.getSourceId());

                    // Keeps only the net change: following a star whose unfollow is still pending
                    // cancels that unfollow. Example: unfollow "7" then follow "7" before sending
                    // leaves both lists without "7".
                    if (asknoattention.contains(startId)) {
                        asknoattention.remove(startId);
                    } else if (!askattention.contains(startId)) {
                        askattention.add(startId);
                    }
                    MiddleDetailAndRoster.getInstance().getAttentId().add(startId);
                }
                //点击取消关注
            } else {
                if (ivAttention != null) {
                    ivAttention.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.small_scale_anim));
                    ivAttention.setImageDrawable(getResources().getDrawable(R.drawable.add_it));
                    ivAttention.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.big_scale_anim));
                    //页面统计
                    EventReporter eventReporter = EventReporter.getInstance();
                    eventReporter.setChannelId("3");   //设置频道id
                    eventReporter.reportUnfollow(DeviceUtils.getDeviceId(activity), startId, eventReporter.getChannelId());
                    // The reverse case: unfollowing a star whose follow is still pending just
                    // drops the pending follow.
                    if (askattention.contains(startId)) {
                        askattention.remove(startId);
                    } else if (!asknoattention.contains(startId)) {
                        asknoattention.add(startId);
                    }
                    MiddleDetailAndRoster.getInstance().getAttentId().remove(startId);
                }
            }
        }
        setList();
        // This fragment's own AskAttention handler receives the event and sends the pending lists.
        de.greenrobot.event.EventBus.getDefault().post(new AskAttention(AskAttention.ASK_START));
    }

    /**
     * 更新adapter数据并刷新列表
     */
    public void setList() {
        attentionAdapter.setStars(attentionList);
        // The shared set is passed again so that row buttons reflect changes made here or
        // elsewhere.
        attentionAdapter.setFollowedIds(MiddleDetailAndRoster.getInstance().getAttentId());
        attentionAdapter.notifyDataSetChanged();

    }

    /**
     * 下拉刷新
     *
     * @param refreshView 刷新
     */
    @Override
    public void onPullDownRefresh(UpDownListViewNoTitle refreshView) {
        isRefresh = true;
        askNetWork();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //页面不可见的时候  向后台发关注信号
        if (!isVisibleToUser)
            de.greenrobot.event.EventBus.getDefault().post(new AskAttention(AskAttention.ASK_START));
        if (isVisibleToUser && lvStart != null && isFirst) {
            lvStart.autoRefresh();
            isFirst = false;
        }


        // With uid "0" the list is redrawn from the shared set each time the page becomes visible.
        if (isVisibleToUser && attentionAdapter != null && (SettingsStore.getInstance().getUid().equals("0"))) {
            setList();
        }
    }

    @Override
    public void releaseObj() {

    }

}
