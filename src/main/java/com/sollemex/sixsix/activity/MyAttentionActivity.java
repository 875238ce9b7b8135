/*
 * Shows the stars the signed-in user follows, fetched with UserApi. AfterViews builds the adapter
 * over attentionList and starts an automatic refresh. A pull-down calls askNetWork, which sends
 * the SIGN_ATTENTION request; onParams supplies the uid, and onSuccess parses the JSON reply into
 * the list. attentionId is kept index-for-index with attentionList, so unfollow events arriving
 * through EventBus can remove an entry by position. The EventBus registration and the pending
 * requests are undone in onDestroy.
 */
package com.sollemex.sixsix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.adapter.StarListAdapter;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.model.Entity.FollowOrNo;
import com.sollemex.sixsix.model.Response.ResponseAllStart;
import com.sollemex.sixsix.model.Table.AllStar;
import com.sollemex.sixsix.server.EventReporter;
import com.sollemex.sixsix.server.UserApi;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.util.StringUtils;
import com.sollemex.sixsix.view.UpDownListView.OnPullRefreshListener2;
import com.sollemex.sixsix.view.UpDownListView.UpDownListViewNoTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.my_attention_activity)
public class MyAttentionActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnPullRefreshListener2{
    @ViewById(R.id.lv_my_attention)
    UpDownListViewNoTitle lvAttention;
    @ViewById(R.id.tv_my_attention_no_user)
    TextView tvNoAttention;
    /**
     * Tag used both to send and to cancel the request. It is built from LoginActivity's simple
     * name plus SIGN_ATTENTION (0), for example "LoginActivity0".
     */
    private final String REQUEST_TAG_ATTENTION = LoginActivity.class.getSimpleName() + SIGN_ATTENTION;
    private UserApi userServer;
    /**
     * attentionList and attentionId are parallel: the id at index i is the user_id of the star at
     * index i.
     */
    private List<AllStar> attentionList;
    private List<String> attentionId;
    private StarListAdapter attentionAdapter;
    public static final int SIGN_ATTENTION = 0;
    /**
     * Set by a pull-down. It chooses whether stopRefresh or stopLoadMore ends the list's loading
     * indicator.
     */
    private boolean isRefresh;

    /**
     * An empty response does nothing but stop the indicator. With code 0 and non-empty data, stars
     * whose following is "1" and whose id is not yet listed are appended. A nonzero code or empty
     * data shows a network-error toast. Nothing is cleared first, so with [a] listed, a reply of
     * a(1), b(1), c(0) gives [a, b].
     */
    private void showAttentionList(Object responseObj){
        String response = responseObj.toString();
        if (StringUtils.isNotEmpty(response)){
            ResponseAllStart responseAllStart = new com.google.gson.Gson().fromJson(response, ResponseAllStart.class);
            if (responseAllStart.getCode() == 0){
                List<AllStar> data = responseAllStart.getData();
                if (data != null && !data.isEmpty()){
                    for (AllStar allStar : data){
                        if (allStar.getFollowing().equals("1") && !attentionId.contains(allStar.getUser_id())){
                            attentionList.add(allStar);
                            attentionId.add(allStar.getUser_id());
                        }
                    }
                    // Shows the empty-state text in place of the list when nothing is followed.
                    if (attentionList.size() == 0){
                        lvAttention.setVisibility(View.GONE);
                        tvNoAttention.setVisibility(View.VISIBLE);
                        tvNoAttention.setClickable(true);
                    }else {
                        lvAttention.setVisibility(View.VISIBLE);
                        tvNoAttention.setVisibility(View.GONE);
                        tvNoAttention.setClickable(false);
                    }
                    setList();
                }else {
                    MessageUtils.showNetworkErrorToast(this);
                }
            }else {
                MessageUtils.showNetworkErrorToast(this);
            }
        }
        // The loading indicator is stopped on every path, including empty and failed replies.
        if (isRefresh){
            lvAttention.stopRefresh(800);
        }else {
            lvAttention.stopLoadMore();
        }
    }

    @AfterViews
    void AfterViews(){
        attentionList = new ArrayList<>();
        attentionId = new ArrayList<>();
        attentionAdapter = new StarListAdapter(this);
        attentionAdapter.setMode(1);
        attentionAdapter.setStars(attentionList);
        lvAttention.setAdapter(attentionAdapter);
        lvAttention.setOnItemClickListener(this);
        lvAttention.setOnPullRefreshListener(this);
        lvAttention.setPullRefreshEnable(true);
        // Only pull-down refresh is enabled, so the whole list comes from one request.
        lvAttention.setLoadMoreEnable(false);
        lvAttention.autoRefresh();
    }

    public void askNetWork() {
        userServer.getRelations(REQUEST_TAG_ATTENTION, SIGN_ATTENTION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);
        userServer = new UserApi(this);

    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        userServer.cancelAll(REQUEST_TAG_ATTENTION);
    }
    /**
     * An unfollow removes the star from both parallel lists. The index is found before the id is
     * removed, so the same position is removed from attentionList.
     */
    public void onEventMainThread(FollowOrNo event){
        if (event.getLeibie() == 20){
            String userId = event.getUid();
            if (event.getFollowing().equals("0") && attentionId.contains(userId)){
                //取消了关注
                int position = attentionId.indexOf(userId);
                attentionId.remove(userId);
                attentionList.remove(position);
                setList();
            }
        }
    }

    @Override
    public void onFailure(Exception e, int sign) {
        super.onFailure(e, sign);
        if (isRefresh){
            lvAttention.stopRefresh(800);
        }else {
            lvAttention.stopLoadMore();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 and position size + 1 are the rows around the data and are ignored; the rest
        // map to index position - 1. For example, with 3 stars, positions 1 to 3 open stars 0 to
        // 2.
        if (position != 0 && position != attentionList.size() + 1) {
            EventReporter.getInstance().setChannelId("0");
            String cnName = attentionList.get(position - 1).getCnname();
            StarHomeActivity.startAciton(this,attentionList.get(position - 1).getUser_id(), cnName);
        }
    }


    @Override
    public Map<String, Object> onParams(int tag) {
        Map<String, Object> params = new HashMap<>();
        switch (tag){
            case SIGN_ATTENTION: //我的关注
                String uid = SettingsStore.getInstance().getUid();
                params.put("uid", uid);
                break;
        }
        return params;
    }

    @Override
    public void onPullDownRefresh(UpDownListViewNoTitle v) {
        isRefresh = true;
        askNetWork();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(Object responseObj, int sign, boolean isFromCache) {
        super.onSuccess(responseObj, sign, isFromCache);
        if (responseObj != null){
            showAttentionList(responseObj);
        }
    }

    @Override
    public void releaseObj() {

    }


    /**
     * Hands the same list back to the adapter and redraws it after appends or removals.
     */
    public void setList(){
        attentionAdapter.setStars(attentionList);
        attentionAdapter.notifyDataSetChanged();
    }

}
