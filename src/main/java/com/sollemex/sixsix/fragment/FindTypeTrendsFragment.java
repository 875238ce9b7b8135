/*
 * Shows one tag's feed in a sticky-header list, with pull-to-refresh and load-more paging, and
 * lets the user follow or unfollow the users shown. Follow taps change the shared followed-id set
 * in MiddleDetailAndRoster at once and redraw the list. The same taps queue the ids in
 * askattention or asknoattention. The queues go out as one batch when an AskAttention event other
 * than ASK_START arrives, and the fragment posts such an event itself when it becomes hidden.
 * Responses come back through onSuccess by sign, and isRefreshFollow decides whether feed data
 * replaces the list or is appended to it.
 */
package com.sollemex.sixsix.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.ShareSdkActivity;
import com.sollemex.sixsix.activity.StarHomeActivity;
import com.sollemex.sixsix.activity.StarPhotoDetailActivity;
import com.sollemex.sixsix.adapter.AttentionClickCallback;
import com.sollemex.sixsix.adapter.FindDetailAdapter;
import com.sollemex.sixsix.base.BaseFragment;
import com.sollemex.sixsix.model.Entity.AskAttention;
import com.sollemex.sixsix.model.Entity.AttentionYesOrNo;
import com.sollemex.sixsix.model.Entity.FindDetail;
import com.sollemex.sixsix.model.Entity.FollowOrNo;
import com.sollemex.sixsix.model.Entity.MiddleDetailAndRoster;
import com.sollemex.sixsix.model.Event.EventFrontAble;
import com.sollemex.sixsix.model.Event.EventLogin;
import com.sollemex.sixsix.model.Response.ResponseFindDetail;
import com.sollemex.sixsix.model.Response.ResponseRoot;
import com.sollemex.sixsix.model.Table.ClassifyCommon;
import com.sollemex.sixsix.server.AllStarApi;
import com.sollemex.sixsix.server.DynamicFollowApi;
import com.sollemex.sixsix.server.EventReporter;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.util.DeviceUtils;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.util.StringUtils;
import com.sollemex.sixsix.view.StickyListHeader.OnHeaderClickListener;
import com.sollemex.sixsix.view.StickyListHeader.OnStickyHeaderChangedListener;
import com.sollemex.sixsix.view.StickyListHeader.OnStickyHeaderOffsetChangedListener;
import com.sollemex.sixsix.view.StickyListHeader.StickyListHeadersListView;
import com.sollemex.sixsix.view.UpDownListView.OnLoadMoreListener2;
import com.sollemex.sixsix.view.UpDownListView.OnPullRefreshListener;
import com.sollemex.sixsix.view.UpDownListView.UpDownListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_type_trends)
public class FindTypeTrendsFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, AttentionClickCallback, OnLoadMoreListener2, OnHeaderClickListener,
        OnStickyHeaderChangedListener, OnStickyHeaderOffsetChangedListener,
        OnPullRefreshListener {

    /**
     * Bound by FindTypeTrendsFragment_.onViewChanged just before AfterViews runs, so it is null
     * before that.
     */
    @ViewById(R.id.lv_dynamic_follow)
    StickyListHeadersListView lvDynamicFollow;
    /**
     * Kept from onAttach and used only to read the device id when follow and unfollow taps are
     * reported.
     */
    private Activity mActivity;
    public Handler mHandler;
    private Runnable mRunnable;

    /**
     * Each REQUEST_FLAG tag is paired with the SIGN below it; the sign routes onParams and
     * onSuccess, and onDestroy cancels by the feed tag.
     */
    public static final String REQUEST_FLAG_FIND_DETAIL = "fd0";
    public static final int SIGN_FIND_DETAIL = 0;
    public static final String REQUEST_FLAG_ATTENTION = "fd1";
    private final int SIGN_ATTENTION = 1;
    public static final String REQUEST_FLAG_ATTENTIONED = "fd2";
    private final int SIGN_ATTENTIONED = 2;
    public final String LASTID = "last_id";
    public final String UID = "uid";
    public final String TOUIDS = "touids";

    private FindDetailAdapter findDetailDynamicAdapter;

    /**
     * Ids followed since the last batch. clickAttention keeps an id out of both this list and
     * asknoattention at once: tapping again removes it from the opposite list rather than queueing
     * it there.
     */
    private List<String> askattention;
    private List<String> asknoattention;
    /**
     * Unfollow batches that have been sent and are waiting for a reply, oldest first; attentNo or
     * onFailure removes the head for each reply.
     */
    private final List<List<String>> sentNoAttention = new ArrayList<>();
    /**
     * Backing list handed to the adapter in AfterViews; the fragment changes it in place and then
     * calls refresh or notifyDataSetChanged.
     */
    private List<FindDetail> allFindDetail;

    private DynamicFollowApi dynamicChannelServer;
    private AllStarApi findServer;

    private String tagName;
    private String tagDesc;
    private String tagId;
    String tagImgurl;
    /**
     * Paging cursor taken from the last feed response; null asks for the first page, so
     * onPullDownRefresh clears it.
     */
    private String lastId;
    /**
     * Last visibility hint; AfterViews starts an automatic refresh only if the fragment was
     * already visible by then.
     */
    private boolean isShow;
    private boolean fadeHeader = false;
    RelativeLayout lvHeadView;
    ImageView ivHeadBackground;
    private TextView tvTypeName;
    private TextView tvTypeDesc;
    /**
     * True for a pull-down refresh, false for load-more. showDetail and onFailure read it when the
     * reply arrives, to choose between replace and append and between the two stop calls.
     */
    private boolean isRefreshFollow = true;
    /**
     * Id of the first item of the last applied refresh; "-1" makes the next refresh replace the
     * list whatever comes back.
     */
    private String firstRecentIdFollow = "-1";
    private ClassifyCommon classifyCommon;
    private RelativeLayout rlDescParent;

    /**
     * Builds the annotated subclass so that its lifecycle hooks run; the tag id travels as the
     * "tagid" argument that AfterInject reads.
     */
    public static FindTypeTrendsFragment newInstance(String tagId) {
        FindTypeTrendsFragment fragment = new FindTypeTrendsFragment_();
        Bundle bundle = new Bundle();
        bundle.putString("tagid", tagId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @AfterInject
    void AfterInject() {
        dynamicChannelServer = new DynamicFollowApi(this);
        findServer = new AllStarApi(this);
        tagId = getArguments().getString("tagid");

        if (!TextUtils.isEmpty(tagId)) {
            classifyCommon = findServer.findClassifyById(tagId);
            if (classifyCommon != null) {
                tagName = classifyCommon.getName();
                tagDesc = classifyCommon.getDesc();
                tagImgurl = classifyCommon.getBanner();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getActivity() == null) {
            mActivity = activity;
        } else {
            mActivity = getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // register with the event bus
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return null;
    }

    @AfterViews
    void AfterViews() {
        askattention = new ArrayList<String>();
        asknoattention = new ArrayList<String>();
        allFindDetail = new ArrayList<FindDetail>();
        findDetailDynamicAdapter = new FindDetailAdapter(getActivity(), allFindDetail, this);
        findDetailDynamicAdapter.attachListView(lvDynamicFollow);
        findDetailDynamicAdapter.setFollowedUserIds(MiddleDetailAndRoster.getInstance().getAttentId());
        findDetailDynamicAdapter.setSource(9);

        // The banner header is added only when the tag has a description, so with no description
        // position 0 is the first feed row.
        if (!TextUtils.isEmpty(tagDesc)) {
            lvHeadView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.head_type_trends, null);
            lvHeadView.post(new FindTypeTrendsHeadRunnable(this));

            rlDescParent = ((RelativeLayout) lvHeadView.findViewById(R.id.rl_desc_parent));
            ivHeadBackground = (ImageView) lvHeadView.findViewById(R.id.iv_head_bg);
            tvTypeName = (TextView) lvHeadView.findViewById(R.id.tv_type_name);
            tvTypeDesc = (TextView) lvHeadView.findViewById(R.id.tv_type_desc);
            tvTypeName.setText(tagName);
            tvTypeDesc.setText(tagDesc);

            lvDynamicFollow.addTopHeaderView(lvHeadView);
        }
        lvDynamicFollow.setAdapter(findDetailDynamicAdapter);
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
        // Load-more stays off until showDetail gets a non-empty page.
        lvDynamicFollow.setLoadMoreEnable(false);

        if (isShow) {
            lvDynamicFollow.autoRefresh();
        }
    }

    // send the pending follow and unfollow requests
    public void onEventMainThread(AskAttention attention) {
        // ASK_START events are ignored, and so are events that arrive before AfterViews creates
        // the lists. Each list is cleared as soon as its batch is sent. The sent unfollow ids are
        // kept until attentNo, because they are needed there for deleteFollow.
        if (askattention != null && asknoattention != null && attention.getAskSource() != AskAttention.ASK_START) {
            if (askattention.size() != 0) {
                findServer.followStar(REQUEST_FLAG_ATTENTION, SIGN_ATTENTION);
                askattention.clear();
            }
            if (asknoattention.size() != 0) {
                findServer.unfollowStar(REQUEST_FLAG_ATTENTIONED, SIGN_ATTENTIONED);
                // A copy is stored because asknoattention is cleared on the next line; attentNo
                // later deletes the ids in this copy.
                sentNoAttention.add(new ArrayList<>(asknoattention));
                asknoattention.clear();
            }
        }
    }

    public void onEventMainThread(FollowOrNo followOrNo) {
        // Only events with getLeibie() equal to 20 change the shared set: a following value of "0"
        // removes the uid and any other value adds it. Every event, matching or not, redraws the
        // list through setList.
        if (followOrNo.getLeibie() == 20) {
            String uid = followOrNo.getUid();
            if (followOrNo.getFollowing().equals("0")) {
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

    public void onEventMainThread(EventLogin eventLogin) {
        // States 0 and 1 reset firstRecentIdFollow so that the refresh they start always replaces
        // the list; other states are ignored.
        switch (eventLogin.getState()) {
            case 0:
            case 1:
                firstRecentIdFollow = "-1";
                lvDynamicFollow.autoRefresh();
                break;
        }
    }

    // 得到网络请求
    public void askNetwork() {
        // The parameters for this request come from onParams with SIGN_FIND_DETAIL, so lastId
        // decides whether the first page or the next page is fetched.
        findServer.fetchAllStarFeeds(REQUEST_FLAG_FIND_DETAIL, SIGN_FIND_DETAIL);
    }

    @Override
    public void onSuccess(Object response, int sign, boolean isCacheData) {
        super.onSuccess(response, sign, isCacheData);
        if (response == null) {
            return;
        }
        switch (sign) {
            case SIGN_ATTENTIONED:
                attentNo(response);
                break;
            case SIGN_ATTENTION:
                attentYes(response);
                break;
            case SIGN_FIND_DETAIL:
                showDetail(response);
                break;
        }
    }

    public void showDetail(Object response) {
        // errno 1 means success. Any other value shows the network toast. An empty data list
        // changes nothing but still stops the spinner below.
        if (StringUtils.isNotEmpty(response.toString())) {
            Gson parser = new Gson();
            ResponseFindDetail model = parser.fromJson(response.toString(), ResponseFindDetail.class);
            if (1 == model.getErrno()) {
                List<FindDetail> findDetails = model.getData();
                if (findDetails != null && !findDetails.isEmpty()) {
                    lvDynamicFollow.setLoadMoreEnable(true);

                    // 分两次，一次是往上刷新，一次是下拉刷新
                    if (isRefreshFollow) {
                        // Compares the newest item id with the previous refresh. If it is
                        // unchanged, the list is kept and only EventFrontAble(2) is posted. For
                        // example, a refresh whose first id is "881" after a refresh that also
                        // began with "881" does not rebuild the adapter.
                        String newIdFeed = findDetails.get(0).getId();
                        if (!newIdFeed.equals(firstRecentIdFollow)) {
                            firstRecentIdFollow = newIdFeed;
                            allFindDetail.clear();
                            allFindDetail.addAll(findDetails);
                            // Items marked following "1" are merged into the shared followed set,
                            // so their buttons draw as followed after refresh(true).
                            for (FindDetail findDetail : findDetails) {
                                if (findDetail.getFollowing().equals("1")) {
                                    if (!MiddleDetailAndRoster.getInstance().getAttentId().contains(findDetail.getUser_id())) {
                                        MiddleDetailAndRoster.getInstance().getAttentId().add(findDetail.getUser_id());
                                    }
                                }
                            }
                            findDetailDynamicAdapter.refresh(true);
                        } else {
                            de.greenrobot.event.EventBus.getDefault().post(new EventFrontAble(2));
                        }

                    } else {
                        // A page of fewer than 30 is taken as the last one. For example, count 12
                        // turns load-more off, while count 30 keeps it on for another page.
                        if (model.getCount() < 30) {
                            lvDynamicFollow.setLoadMoreEnable(false);
                        } else {
                            lvDynamicFollow.setLoadMoreEnable(true);
                        }
                        allFindDetail.addAll(findDetails);
                        findDetailDynamicAdapter.notifyDataSetChanged();
                    }

                    if (!allFindDetail.isEmpty()) {
                        // The cursor is updated after refreshes and appends alike, so the next
                        // load-more continues from this response.
                        lastId = model.getLast_id();
                    }
                }
            } else {
                MessageUtils.showNetworkErrorToast(getActivity());
            }

        }
        // The refresh spinner stops after an 800 ms delay; load-more stops at once.
        if (isRefreshFollow) {
            lvDynamicFollow.stopRefreshDelayed(800);
        } else {
            lvDynamicFollow.stopLoadMore();
        }
    }

    public void attentYes(Object response) {
        String data = response.toString();
        if (StringUtils.isNotEmpty(data)) {
            Gson parser = new Gson();
            ResponseRoot model = parser.fromJson(data, ResponseRoot.class);
            if (model.getErrmsg().equals("succ")) {

            }
        }
    }

    /**
     * On "succ", each id sent with this request is also deleted through dynamicChannelServer. A
     * failed batch is not sent again.
     */
    public void attentNo(Object response) {
        // The head batch is removed before parsing, so it is used up even when the body is empty
        // or errmsg is not "succ". An empty queue gives an empty list and nothing is deleted.
        List<String> sent = sentNoAttention.isEmpty() ? new ArrayList<String>() : sentNoAttention.remove(0);
        String data = response.toString();
        if (StringUtils.isNotEmpty(data)) {
            Gson parser = new Gson();
            ResponseRoot model = parser.fromJson(data, ResponseRoot.class);
            if (model.getErrmsg().equals("succ")) {
                for (String uid : sent) {
                    dynamicChannelServer.deleteFollow(uid);
                }
            }
        }
    }

    @Override
    public void onFailure(Exception cause, int sign) {
        super.onFailure(cause, sign);
        // Dropping the failed unfollow batch keeps later replies matched to the right batch in
        // sentNoAttention.
        if (sign == SIGN_ATTENTIONED && !sentNoAttention.isEmpty()) {
            sentNoAttention.remove(0);
        }
        if (isRefreshFollow) {
            lvDynamicFollow.stopRefresh();
        } else {
            lvDynamicFollow.stopLoadMore();
        }
    }

    @Override
    public void releaseObj() {
        if (findDetailDynamicAdapter != null) {
            findDetailDynamicAdapter.releaseHolders();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only feed requests are cancelled; follow and unfollow requests already sent keep
        // running.
        findServer.cancelAll((Object) REQUEST_FLAG_FIND_DETAIL);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // unregister from the event bus
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public Map<String, Object> onParams(int sign) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The feed request always sends tagid. It adds last_id only while paging, and uid only
        // when the stored uid is not "0". The follow and unfollow requests send the uid together
        // with the queued ids joined by commas.
        switch (sign) {
            case SIGN_FIND_DETAIL:
                params.put("tagid", tagId);
                if (lastId != null) {
                    params.put(LASTID, lastId);
                }

                String uid = SettingsStore.getInstance().getUid();
                if (!uid.equals("0")) {
                    params.put(UID, uid);
                }
                break;
            case SIGN_ATTENTION:
                params.put(UID, SettingsStore.getInstance().getUid());
                params.put(TOUIDS, ListToString(askattention));
                break;
            case SIGN_ATTENTIONED:
                params.put(UID, SettingsStore.getInstance().getUid());
                params.put(TOUIDS, ListToString(asknoattention));
                break;
        }
        return params;
    }

    /**
     * Joins the entries with commas and skips null entries. For example, ["7","9","12"] gives
     * "7,9,12", and an empty list gives "".
     */
    public String ListToString(List<String> stringList) {
        StringBuffer sb = new StringBuffer();
        int len = stringList.size();
        for (int i = 0; i < len; i++) {
            String oneStr = stringList.get(i);
            if (oneStr != null) {
                sb.append(oneStr);
                if (i != len - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once the fragment is registered, the posted event also reaches this fragment's own
        // AskAttention handler. That handler sends the queued batches unless the source is
        // ASK_START. isShow is stored after the post.
        if (!isVisibleToUser) {
            // post the event on the event bus
            de.greenrobot.event.EventBus.getDefault().post(new AskAttention(AskAttention.ASK_DETAIL));
        }
        isShow = isVisibleToUser;
    }

    /**
     * Passes the shared followed set to the adapter again and redraws, so every row of the same
     * user shows the same button state.
     */
    public void setList() {
        findDetailDynamicAdapter.setFollowedUserIds(MiddleDetailAndRoster.getInstance().getAttentId());
        findDetailDynamicAdapter.notifyDataSetChanged();
    }

    @Override
    public void clickAttention(AttentionYesOrNo attentionYesOrNo) {
        String usertId = attentionYesOrNo.getUsertId();
        // Only sign 2 is handled. The switch finds the on-screen views whose rows may belong to
        // the same user, so they can be animated. Away from the top, the three cases that match
        // all check data items first-1, first and first+1 against the sticky header, child 1 and
        // child 2. For example, with pos 5 and first visible 4, items 3, 4 and 5 are checked. At
        // the very top, items 0 and 1 are checked against children 1 and 2. Any other offset
        // animates nothing.
        if (attentionYesOrNo.getSign() == 2) {
            int pos = attentionYesOrNo.getPosition();
            int visiblePosition = lvDynamicFollow.getFirstVisiblePosition();
            switch (pos - visiblePosition) {
                case 1:
                    if (visiblePosition == 0) {
                        for (int i = 0; i < 2; i++) {
                            checkItem(i, i + 1, usertId);
                        }
                    } else {
                        for (int i = 0; i < 3; i++) {
                            checkItem(pos - 2 + i, i, usertId);
                        }
                    }
                    break;
                case 0:// 可见区域第一位
                    if (visiblePosition == 0) {
                        for (int i = 0; i < 2; i++) {
                            checkItem(i, i + 1, usertId);
                        }
                    } else {
                        for (int i = 0; i < 3; i++) {
                            checkItem(pos + i - 1, i, usertId);
                        }
                    }
                    break;
                case -1:
                    for (int i = 0; i < 3; i++) {
                        checkItem(pos + i, i, usertId);
                    }
                    break;
            }

            // The shared set is the source of truth for the toggle. The id is moved between the
            // queues so that a follow followed by an unfollow before a flush sends nothing.
            if (!MiddleDetailAndRoster.getInstance().getAttentId().contains(usertId)) {
                MiddleDetailAndRoster.getInstance().getAttentId().add(usertId);
                EventReporter reporter = EventReporter.getInstance();
                reporter.reportFollow(DeviceUtils.getDeviceId(mActivity), usertId, reporter.getChannelId(), reporter.getSourceId());
                if (asknoattention.contains(usertId)) {
                    asknoattention.remove(usertId);
                } else if (!askattention.contains(usertId)) {
                    askattention.add(usertId);
                }
            } else {
                MiddleDetailAndRoster.getInstance().getAttentId().remove(usertId);
                EventReporter reporter = EventReporter.getInstance();
                reporter.reportUnfollow(DeviceUtils.getDeviceId(mActivity), usertId, reporter.getChannelId());
                if (askattention.contains(usertId)) {
                    askattention.remove(usertId);
                } else if (!asknoattention.contains(usertId)) {
                    asknoattention.add(usertId);
                }
            }
            setList();
        }
    }

    public void checkItem(int tempPos, int marcoPos, String usertId) {
        // Indices outside the loaded list are ignored. Only rows whose user matches are animated.
        // View slot 0 is the sticky header and any other slot is a list child, and a view without
        // the icon is skipped.
        if (tempPos < 0 || tempPos >= allFindDetail.size()) {
            return;
        }
        if (allFindDetail.get(tempPos).getUser_id().equals(usertId)) {
            View view = null;
            if (marcoPos == 0) {
                view = lvDynamicFollow.getStickyHeader();
            } else {
                view = lvDynamicFollow.getListChildAt(marcoPos);
            }

            ImageView imageView = null;
            if (view != null) {
                imageView = (ImageView) view
                        .findViewById(R.id.find_attention_icon2);
            }

            if (imageView != null) {
                setCheckAnimal(imageView, usertId);
            }
        }
    }

    /**
     * Runs before the state flips: button_no (followed) when not yet followed, button_yes when
     * already followed, as the header binds them.
     */
    public void setCheckAnimal(ImageView view, String usertId) {
        if (!MiddleDetailAndRoster.getInstance().getAttentId().contains(usertId)) {
            Animation mRotateLeftAnimation = AnimationUtils.loadAnimation(
                    getActivity(), R.anim.rotate_left);
            view.startAnimation(mRotateLeftAnimation);
            view.setImageDrawable(getResources().getDrawable(
                    R.drawable.button_no));
            Animation mRotateRightAnimation = AnimationUtils.loadAnimation(
                    getActivity(), R.anim.rotate_right);
            view.startAnimation(mRotateRightAnimation);
        } else {
            Animation mRotateLeftAnimation = AnimationUtils.loadAnimation(
                    getActivity(), R.anim.rotate_left);
            view.startAnimation(mRotateLeftAnimation);
            view.setImageDrawable(getResources().getDrawable(
                    R.drawable.button_yes));
            Animation mRotateRightAnimation = AnimationUtils.loadAnimation(
                    getActivity(), R.anim.rotate_right);
            view.startAnimation(mRotateRightAnimation);
        }
    }

    @Override
    public void onPullDownRefresh(final UpDownListView refreshView) {
        isRefreshFollow = true;
        lastId = null;
        askNetwork();
    }

    @Override
    public void onLoadMore(UpDownListView refreshView) {
        isRefreshFollow = false;
        askNetwork();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header views, so those are subtracted before the data list is
        // indexed.
        int index = position - lvDynamicFollow.getHeaderViewsCount();
        if (index >= 0 && index < allFindDetail.size()) {
            FindDetail detail = allFindDetail.get(index);
            Bundle data = new Bundle();
            data.putString("bundle_feed_id", detail.getId());
            data.putLong("bundle_created_time", detail.getCreated_time());
            data.putString("bundle_caption_text", detail.getCaption_text());
            data.putString("bundle_star_id", detail.getUser_id());
            data.putString("bundle_share_title", detail.getCnname());
            data.putString("bundle_topic_id", detail.getId());
            data.putString("bundle_image_id", detail.getImg_id());
            data.putString("bundle_image_url", detail.getImg_url());
            // Any following value other than "0", null included, opens the detail screen in the
            // followed state.
            if ("0".equals(detail.getFollowing())) {
                StarPhotoDetailActivity.startAction(getActivity(), data, false);
            } else {
                StarPhotoDetailActivity.startAction(getActivity(), data, true);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - lvDynamicFollow.getHeaderViewsCount();
        if (index >= 0 && index < allFindDetail.size()) {
            FindDetail detail = allFindDetail.get(index);
            Bundle data = new Bundle();
            // Returning true marks the long press as handled, including when the position falls
            // outside the data.
            data.putString("title", detail.getCnname() + getString(R.string.share_desc));
            data.putString("image_url", detail.getImg_url());
            data.putString("topic_id", detail.getId());
            ShareSdkActivity.startAction(getActivity(), data, 1);
            getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.empty_anim);
        }
        return true;
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
        // itemPosition is used directly as the data index, with no adjustment for header views.
        if (itemPosition >= 0 && itemPosition < allFindDetail.size()) {
            FindDetail detail = allFindDetail.get(itemPosition);
            StarHomeActivity.startAciton(getActivity(), detail.getUser_id(), detail.getCnname());
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition,
                                      long headerId) {
        // Restores full opacity when a new header becomes sticky, undoing any fade left by the
        // offset callback.
        header.setAlpha(1);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
        // Alpha falls off with the offset. For example, an offset of 40 on a header 80 tall gives
        // 1 - 40/80 = 0.5. The version check stops setAlpha from running below Honeycomb.
        if (fadeHeader && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            header.setAlpha(1 - (float) offset / header.getMeasuredHeight());
        }
    }

}
