/*
 * Lists update notices for one item identified by fid, fetched through DynamicFollowApi and shown
 * in a sticky-header list. afterInject reads fid and creates the backing list and API client
 * before any views exist. afterViews builds the adapter on that list and starts the fetch, and
 * onParams supplies fid for the request. onSuccess parses the JSON reply and appends its data to
 * the shared list. finish checks that the main activity started the front task, and restarts the
 * app first when it did not.
 */
package com.sollemex.sixsix.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.adapter.DynamicFollowAdapter;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.model.Response.ResponseGirlPush;
import com.sollemex.sixsix.model.Table.DynamicFollow;
import com.sollemex.sixsix.server.DynamicFollowApi;
import com.sollemex.sixsix.util.ActivityUtils;
import com.sollemex.sixsix.util.StringUtils;
import com.sollemex.sixsix.view.SixActionBar;
import com.sollemex.sixsix.view.StickyListHeader.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 更新通知
 *
 */
@EActivity(R.layout.activity_push_star_message)
public class PushStarMessageActivity extends BaseActivity {

    @ViewById(R.id.push_girl_actionbar)
    SixActionBar sabRefreshBar;
    @ViewById(R.id.push_girl_empty_toast)
    TextView tvEmptyToast;
    @ViewById(R.id.push_girl_list)
    StickyListHeadersListView lvPushGirl;

    private DynamicFollowAdapter dynamicFollowAdapter;
    public String fid;
    private List<DynamicFollow> dynamicFollows;
    private DynamicFollowApi dynamicChannelServer;

    /**
     * NEW_TASK lets this start from a context that is not an Activity. CLEAR_TOP removes any
     * activities above an existing instance of this screen.
     */
    public static void startAction(Context context, String fid) {
        Intent intent = new Intent(context, PushStarMessageActivity_.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(FID, fid);
        context.startActivity(intent);
    }

    @AfterInject
    void afterInject() {
        fid = getIntent().getStringExtra(FID);
        dynamicFollows = new ArrayList<>();
        dynamicChannelServer = new DynamicFollowApi(this);
    }

    @AfterViews
    void afterViews(){
        sabRefreshBar.setTitleText("更新提醒");

        dynamicFollowAdapter = new DynamicFollowAdapter(this, dynamicFollows);
        dynamicFollowAdapter.attachListView(lvPushGirl);
        dynamicFollowAdapter.setSource(7);
        lvPushGirl.setAdapter(dynamicFollowAdapter);

        dynamicChannelServer.fetchFeedInfo(REQUEST_TAG_GIRL_PUSH, REQUEST_FLAG_GIRL_PUSH);
    }

    @Override
    protected void onResume() {
        com.umeng.analytics.MobclickAgent.onPageStart(this.getClass().getSimpleName());
        super.onResume();
    }

    @Override
    protected void onPause() {
        com.umeng.analytics.MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        super.onPause();
    }

    @Override
    public void finish() {
        Intent intent = new Intent(this, MainActivity_.class);
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Only the front task is inspected. Its base activity shows whether MainActivity_ started
        // that task.
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = manager.getRunningTasks(1);
        ComponentName topActivity = runningTaskInfoList.size() > 0 ? runningTaskInfoList.get(0).baseActivity : null;
        // The size check comes first, so topActivity is only dereferenced when a task was
        // returned. If the task does not start with the main activity, ActivityUtils.restartApp
        // runs before this screen finishes.
        if(runningTaskInfoList.size() > 0 && topActivity.equals(intent.getComponent())){
            super.finish();
        }else{
            ActivityUtils.restartApp(this);
            super.finish();
        }
    }


    @Override
    public void onFailure(Exception e, int flag) {
        super.onFailure(e, flag);
    }
    /**
     * REQUEST_FLAG_GIRL_PUSH is a compile-time constant, so this tag is "PushStarMessageActivity0"
     * even though it is declared above the flag.
     */
    private static final String REQUEST_TAG_GIRL_PUSH = PushStarMessageActivity.class.getSimpleName() + PushStarMessageActivity.REQUEST_FLAG_GIRL_PUSH;
    public static final int REQUEST_FLAG_GIRL_PUSH = 0;
    @Override
    public Map<String, Object> onParams(int flag) {
        // fid from the launching intent is sent under the "id" key. It is null if the intent had
        // no such extra.
        Map<String,Object> params = new HashMap();
        params.put(FID,fid);
        return params;
    }

    @Override
    public void onSuccess(Object data, int flag, boolean isFirstPage) {
        super.onSuccess(data, flag, isFirstPage);
        // A null or empty reply returns without touching the adapter.
        if (data != null) {
            String datas = data.toString();
            if (StringUtils.isNotEmpty(datas)) {
                ResponseGirlPush responseGirlPush = null;
                try {
                    // A parse failure that throws IllegalStateException or JsonParseException
                    // leaves responseGirlPush null. Other exceptions are not caught.
                    responseGirlPush = new com.google.gson.Gson().fromJson(datas, ResponseGirlPush.class);
                } catch (IllegalStateException | com.google.gson.JsonParseException e) {
                    e.printStackTrace();
                }
                // Only errno 1 counts as success. Its single data object is appended to the list
                // the adapter wraps, so each successful reply adds one item.
                if (responseGirlPush != null && 1 == responseGirlPush
                        .getErrno()) {
                    dynamicFollows.add(responseGirlPush.getData());
                    dynamicFollowAdapter.notifyDataSetChanged();
                }else {
                    dynamicFollowAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public void releaseObj() {
        dynamicFollowAdapter.releaseHolders();
    }

    public static final String FID = "id";
}
