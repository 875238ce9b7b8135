/*
 * Shows a pull-to-refresh list of stars for one tag and lets the user follow or unfollow each row.
 * A tap updates the followed-id set shared through MiddleDetailAndRoster at once and queues the id
 * in one of two pending lists. Posting an AskAttention event then flushes those lists as batched
 * follow and unfollow requests. The API calls back into onParams to build each request and into
 * onSuccess or onFailure with the same integer sign, which picks the handler. The fragment is
 * registered on EventBus from onCreate to onDetach, so login and follow-state events from other
 * screens refresh or redraw it.
 */
package com.sollemex.sixsix.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.android.volley.TimeoutError;
import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.StarHomeActivity;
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
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.util.StringUtils;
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
 * The layout named here is inflated by the generated FindTypeListFragment_, which must be the
 * class that gets instantiated, as newInstance does, so that lvStart is bound and AfterViews runs.
 */
@EFragment(R.layout.all_start_list_layout)
public class FindTypeListFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, AttentionClickCallback, OnPullRefreshListener2 {

    @ViewById(R.id.lv_start)
    UpDownListViewNoTitle lvStart;
    /**
     * Each sign value selects the parameters built in onParams and the handler chosen in
     * onSuccess; the string flags tag requests so they can be cancelled by group.
     */
    private final int SIGN_ALL_START = 0;
    private final int SIGN_ATTENTION = 1;
    private final int SIGN_ATTENTIONED = 2;
    private final String REQUEST_FLAG_ALL_START = "fs0";
    private final String REQUEST_FLAG_ATTENTION = "fs1";
    private final String REQUEST_FLAG_ATTENTIONED = "fs2";
    private StarListAdapter attentionAdapter;
    private AllStarApi findServer;
    private DynamicFollowApi dynamicChannelServer;
    private Activity activity;
    private String tagId;
    /**
     * A separate copy of the rows currently shown, refilled on each list response.
     */
    private List<AllStar> tmpAttentionStarList;
    private List<AllStar> attentionList;

    /**
     * Ids followed or unfollowed since the last flush. A tap that reverses a pending opposite
     * action removes that entry instead of queueing a new one, so an id is not left in both lists.
     */
    private List<String> askattention;
    private List<String> asknoattention;
    /**
     * FIFO of id batches for unfollow requests in flight; attentNo and onFailure each pop the
     * head, so the pairing relies on responses arriving in the order the requests were sent.
     */
    private final List<List<String>> sentNoAttention = new ArrayList<>();
    /**
     * Chooses between stopRefresh and stopLoadMore when a response or failure ends the list
     * request.
     */
    private boolean isRefresh;
    /**
     * Limits the automatic refresh on becoming visible to the first time the views are ready.
     */
    private boolean isFirst = true;

    public static final String TAG_ID = "tagid";

    public static final String UID = "uid";
    public static final String TO_UIDS = "touids";

    @AfterViews
    void AfterViews() {
        tmpAttentionStarList = new ArrayList<AllStar>();
        attentionList = new ArrayList<AllStar>();
        askattention = new ArrayList<String>();
        asknoattention = new ArrayList<String>();
        dynamicChannelServer = new DynamicFollowApi(this);
        findServer = new AllStarApi(this);

        attentionAdapter = new StarListAdapter(activity);
        attentionAdapter.setMode(2);
        attentionAdapter.setAttentionListener(this);
        attentionAdapter.setStars(attentionList);
        attentionAdapter.setFollowedIds(MiddleDetailAndRoster.getInstance().getAttentId());



        // getArguments is only non-null when the fragment came from newInstance.
        tagId = getArguments().getString(FindTypeListFragment.TAG_ID);

        lvStart.setAdapter(attentionAdapter);
        lvStart.setOnItemClickListener(this);
        lvStart.setOnPullRefreshListener(this);
        lvStart.setPullRefreshEnable(true);
        // With load-more off, the stopLoadMore branches only run while isRefresh is still false.
        lvStart.setLoadMoreEnable(false);

    }

    /**
     * Joins the non-null entries with commas, e.g. ["a","b","c"] gives "a,b,c"; an empty list
     * gives "".
     */
    public String ListToString(List<String> list) {
        StringBuffer sb = new StringBuffer();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i) != null) {
                sb.append(list.get(i));
                if (i != size - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    public static FindTypeListFragment newInstance(String tagId) {
        // Creates the generated subclass so view binding happens, and stores tagId under TAG_ID
        // for AfterViews to read.
        FindTypeListFragment mFindTypeListFragment = new FindTypeListFragment_();
        Bundle mBundle = new Bundle();
        mBundle.putString(TAG_ID, tagId);
        mFindTypeListFragment.setArguments(mBundle);
        return mFindTypeListFragment;
    }

    public void askNetWork() {
        // Parameters come from onParams(SIGN_ALL_START) and the reply is handled by
        // showAttentionList.
        findServer.fetchRelations(REQUEST_FLAG_ALL_START, SIGN_ALL_START);
    }

    @Override
    public void onAttach(Activity activity) {
        // Prefers getActivity() when it is already set; the stored activity is used for toasts,
        // the adapter and navigation.
        super.onAttach(activity);
        if (this.getActivity() == null) {
            this.activity = activity;
        } else {
            this.activity = this.getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Returning null makes FindTypeListFragment_.onCreateView inflate the layout itself.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only list requests tagged REQUEST_FLAG_ALL_START are cancelled here.
        findServer.cancelAll(REQUEST_FLAG_ALL_START);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }


    public void onEventMainThread(EventLogin event) {
        // States 0 and 1 trigger a pull-down refresh; every other state is ignored.
        switch (event.getState()) {
            case 0:
            case 1:
                lvStart.autoRefresh();
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(FollowOrNo followorno) {
        // Only category 20 updates the shared set: "0" removes the uid, any other value adds it,
        // and neither adds a duplicate. setList runs for every event.
        if (followorno.getLeibie() == 20) {
            String uid = followorno.getUid();
            if (followorno.getFollowing().equals("0")) {
                if (MiddleDetailAndRoster.getInstance().getAttentId().contains(uid)) {
                    MiddleDetailAndRoster.getInstance().getAttentId().remove(uid);
                }
            } else {
                if (!MiddleDetailAndRoster.getInstance().getAttentId().contains(uid)) {
                    MiddleDetailAndRoster.getInstance().getAttentId().add(uid);
                }
            }
        }
        setList();
    }

    /**
     * Requests from ASK_DETAIL are ignored. Each list is cleared straight after its request, so
     * that call must already have read its ids. The sent unfollow ids are kept for attentNo.
     */
    public void onEventMainThread(AskAttention aa) {
        // Both lists stay null until AfterViews has run.
        if (askattention == null || asknoattention == null) {
            return;
        }
        if (aa.getAskSource() == AskAttention.ASK_DETAIL) {
        } else {
            if (askattention.size() != 0) {
                findServer.followStar(REQUEST_FLAG_ATTENTION, SIGN_ATTENTION);
                askattention.clear();
            }

            if (asknoattention.size() != 0) {
                findServer.unfollowStar(REQUEST_FLAG_ATTENTIONED,
                        SIGN_ATTENTIONED);
                // A copy is stored because asknoattention itself is cleared on the next line.
                sentNoAttention.add(new ArrayList<>(asknoattention));
                asknoattention.clear();
            }

        }
    }


    @Override
    public void onFailure(Exception error, int sign) {
        // Only a Volley TimeoutError shows a toast; other failures end silently.
        if (error instanceof TimeoutError) {
            MessageUtils.showToastTextLong(activity, "请求超时,请稍后重试...");
        }
        // A failed unfollow drops its batch so later responses still pair with the right ids; the
        // local set keeps the unfollow.
        if (sign == SIGN_ATTENTIONED && !sentNoAttention.isEmpty()) {
            sentNoAttention.remove(0);
        }
        // The refresh indicator is stopped for a failure of any sign, including follow and
        // unfollow requests.
        if (isRefresh) {
            lvStart.stopRefresh(800);
        } else {
            lvStart.stopLoadMore();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position,
                            long id) {
        // Position 0 is the list header, so data rows start at 1 and map to attentionList index
        // position - 1; positions past the rows are ignored.
        if (position == 0) {
        } else if (position - 1 < attentionList.size()) {
            EventReporter eventReporter = EventReporter.getInstance();
            eventReporter.setChannelId("2");
            String STARNAME = attentionList.get(position - 1).getCnname();
            String starid = attentionList.get(position - 1).getUser_id();
            StarHomeActivity.startAciton(activity, starid, STARNAME);

        }
    }



    public void setList() {
        // Re-hands attentionList because showAttentionList may have replaced it with a new list
        // object.
        attentionAdapter.setStars(attentionList);
        attentionAdapter.setFollowedIds(MiddleDetailAndRoster.getInstance().getAttentId());
        attentionAdapter.notifyDataSetChanged();
    }

    @Override
    public Map<String, Object> onParams(int sign) {
        Map<String, Object> params = new HashMap<String, Object>();

        switch (sign) {
            case SIGN_ALL_START:
                params.put(UID, SettingsStore.getInstance().getUid());
                params.put(TAG_ID, tagId);
                break;
            case SIGN_ATTENTION:
                params.put(UID, SettingsStore.getInstance().getUid());
                params.put(TO_UIDS, ListToString(askattention));
                break;
            case SIGN_ATTENTIONED:
                params.put(UID, SettingsStore.getInstance().getUid());
                params.put(TO_UIDS, ListToString(asknoattention));
                break;
            default:
                break;
        }
        return params;
    }

    @Override
    public void onSuccess(Object t, int sign, boolean isCache) {
        super.onSuccess(t, sign, isCache);
        // Null results are ignored; any sign other than 0 or 1 is treated as an unfollow reply.
        if (t != null) {
            switch (sign) {
                case SIGN_ALL_START:
                    showAttentionList(t);
                    break;
                case SIGN_ATTENTION:
                    attentYes(t);
                    break;
                case SIGN_ATTENTIONED:
                default:
                    attentNo(t);
                    break;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void showAttentionList(Object t) {

        String json = t.toString();
        if (StringUtils.isNotEmpty(json)) {
            com.google.gson.Gson jp = new com.google.gson.Gson();
            ResponseAllStart response = jp.fromJson(json, ResponseAllStart.class);
            // The server signals success with errmsg "succ"; anything else shows a network error
            // toast.
            boolean flag = response.getErrmsg().equals("succ");
            if (flag) {
                List<AllStar> tmpAttentionList = response.getData();
                // Rows are replaced by every non-null response.
                if (tmpAttentionList != null) {
                    if (attentionList.size() != 0) {
                        attentionList.clear();
                    }
                    attentionList = response.getData();
                    if (tmpAttentionStarList.size() != 0) {
                        tmpAttentionStarList.clear();
                    }
                    tmpAttentionStarList.addAll(attentionList);
                }
                // Syncs the shared set with each row's following flag: "1" adds, "0" removes,
                // other values leave it. E.g. set {a} with rows a="0", b="1" becomes {b}.
                if (tmpAttentionList != null && !tmpAttentionList.isEmpty()) {
                        for (AllStar item : tmpAttentionList) {
                            if (item.getFollowing().equals("1") && !MiddleDetailAndRoster.getInstance().getAttentId().contains(item.getUser_id())) {
                                MiddleDetailAndRoster.getInstance().getAttentId().add(item.getUser_id());
                            }

                            if (item.getFollowing().equals("0")
                                    && MiddleDetailAndRoster.getInstance().getAttentId().contains(item.getUser_id())) {
                                MiddleDetailAndRoster.getInstance().getAttentId().remove(item.getUser_id());
                            }
                        }
                    this.setList();
                } else {
                    // An empty data list is treated as an error and the adapter is not redrawn.
                    MessageUtils.showNetworkErrorToast(activity);
                }
            } else {
                MessageUtils.showNetworkErrorToast(activity);
            }
        }
        // The indicator stops for every list response, whether it parsed as success or not.
        if (isRefresh) {
            lvStart.stopRefresh(800);
        } else {
            lvStart.stopLoadMore();
        }
    }



    public void attentYes(Object t) {
        String json = t.toString();
        if (StringUtils.isNotEmpty(json)) {
            com.google.gson.Gson jp = new com.google.gson.Gson();
            ResponseRoot result = jp.fromJson(json, ResponseRoot.class);
            if (result.getErrmsg().equals("succ")) {
            }
        }
    }

    /**
     * On success each id sent with this request is removed locally through deleteFollow.
     */
    public void attentNo(Object t) {
        // The head batch is taken before parsing, so it is consumed even when the reply is not
        // "succ"; with no batch queued nothing is deleted.
        List<String> sent = sentNoAttention.isEmpty() ? new ArrayList<String>() : sentNoAttention.remove(0);
        String json = t.toString();
        if (StringUtils.isNotEmpty(json)) {
            com.google.gson.Gson jp = new com.google.gson.Gson();
            ResponseRoot result = jp.fromJson(json, ResponseRoot.class);
            if (result.getErrmsg().equals("succ")) {
                for (String item : sent) {
                    dynamicChannelServer.deleteFollow(item);
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void clickAttention(AttentionYesOrNo value) {
        String id = value.getUsertId();
        int SIGN = value.getSign();
        // Only sign 1 toggles; other values just redraw and post the flush event.
        if (SIGN == 1) {
            final int wantedPosition = value.getPosition();
            final int firstPosition = lvStart.getFirstVisiblePosition();
            // Child indices count from the first visible row, e.g. wanted position 5 with first
            // visible 3 gives child 2, then getChildAt(3).
            int wantedChild = wantedPosition - firstPosition;
            // +1 skips the list's header view
            View extendListView = lvStart.getChildAt(wantedChild + 1);
            ImageView mAttent = null;
            if (extendListView != null) {
                mAttent = (ImageView) extendListView.findViewById(R.id.star_attention_button);
            }
            // The shared set decides the direction. Both branches act only when the row's view is
            // on screen; an off-screen tap changes nothing but still redraws and posts.
            if (!MiddleDetailAndRoster.getInstance().getAttentId().contains(id)) {
                if (mAttent != null) {
                    mAttent.startAnimation(AnimationUtils.loadAnimation(
                            activity, R.anim.scale_zoom_out_animation));
                    mAttent.setImageDrawable(getResources().getDrawable(
                            R.drawable.focuson_voice));
                    mAttent.startAnimation(AnimationUtils.loadAnimation(
                            activity, R.anim.scale_zoom_in_animation));
                    EventReporter eventReporter = EventReporter.getInstance();
                    eventReporter.setChannelId("2");
                    eventReporter.reportFollow(
                            DeviceUtils.getDeviceId(activity), id,
                            eventReporter.getChannelId(),
                            eventReporter.getSourceId());
                    // Following an id whose unfollow is still pending just cancels that unfollow,
                    // so unfollow then follow before a flush sends nothing.
                    if (asknoattention.contains(id)) {
                        asknoattention.remove(id);
                    } else {
                        if (!askattention.contains(id)) {
                            askattention.add(id);
                        }
                    }
                    MiddleDetailAndRoster.getInstance().getAttentId().add(id);
                }
            } else {
                if (mAttent != null) {
                    mAttent.startAnimation(AnimationUtils.loadAnimation(
                            activity, R.anim.scale_zoom_out_animation));
                    mAttent.setImageDrawable(getResources().getDrawable(
                            R.drawable.focuson_or_not));
                    mAttent.startAnimation(AnimationUtils.loadAnimation(
                            activity, R.anim.scale_zoom_in_animation));
                    EventReporter eventReporter = EventReporter.getInstance();
                    eventReporter.setChannelId("2");
                    eventReporter.reportUnfollow(
                            DeviceUtils.getDeviceId(activity), id,
                            eventReporter.getChannelId());
                    // Mirror of the follow path: a pending follow is cancelled instead of queueing
                    // an unfollow.
                    if (askattention.contains(id)) {
                        askattention.remove(id);
                    } else {
                        if (!asknoattention.contains(id)) {
                            asknoattention.add(id);
                        }
                    }
                    MiddleDetailAndRoster.getInstance().getAttentId().remove(id);
                }
            }

        }
        setList();
        // Posting ASK_START makes this fragment's onEventMainThread(AskAttention) send the pending
        // follow and unfollow batches.
        de.greenrobot.event.EventBus.getDefault().post(new AskAttention(AskAttention.ASK_START));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming hidden also flushes pending changes. If the hint arrives before views are
        // bound, lvStart is null and isFirst stays true, so the refresh happens on the next show.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            de.greenrobot.event.EventBus.getDefault().post(new AskAttention(AskAttention.ASK_START));
        }
        if (isVisibleToUser) {
            if (lvStart != null) {
                if (isFirst) {
                    lvStart.autoRefresh();
                    isFirst = false;
                }
            }
        }

        // When the stored uid equals "0", the list is redrawn each time the page is shown.
        if (isVisibleToUser && attentionAdapter != null && SettingsStore.getInstance().getUid().equals("0")) {
            this.setList();
        }

    }


    @Override
    public void releaseObj() {
    }

    @Override
    public void onPullDownRefresh(UpDownListViewNoTitle listView) {
        // Sets refresh mode so the response or failure ends with stopRefresh.
        isRefresh = true;
        this.askNetWork();
    }

}
