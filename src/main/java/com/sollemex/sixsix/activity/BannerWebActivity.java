/*
 * Shows a web page in a WebView and exposes this activity to the page's JavaScript as wst. Pages
 * on the hosts that isOwnPage accepts can then start photo capture for a sticker, share, log in,
 * follow or unfollow a star, query follow state and open other screens. Each bridge method first
 * checks isOwnPage against pageUrl, usually stores the page's success and failure callback names
 * in sucFun and filedFun, and posts its work to the UI thread as a runnable. Network replies
 * arrive in onSuccess by flag and are answered by loading javascript:sucFun(...) or filedFun();
 * EventBus login and web events, registered in onCreate, answer the same way. Camera or gallery
 * results go to CutPictureActivity with the stored activity or feed id.
 */
package com.sollemex.sixsix.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.app.AppLifecycleTracker;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.model.Event.EventLogin;
import com.sollemex.sixsix.model.Event.EventWeb;
import com.sollemex.sixsix.model.Response.ResponseRoot;
import com.sollemex.sixsix.model.Response.ResponseStarInfo;
import com.sollemex.sixsix.server.DynamicFollowApi;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.user.StoragePaths;
import com.sollemex.sixsix.util.ActivityUtils;
import com.sollemex.sixsix.util.ChannelUtils;
import com.sollemex.sixsix.util.LogUtils;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.view.ActionBarClickListener;
import com.sollemex.sixsix.view.SixActionBar;
import com.sollemex.sixsix.view.dialog.ActionSheetDialog;
import com.sollemex.sixsix.view.dialog.DialogItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_banner_web)
public class BannerWebActivity extends BaseActivity implements ActionBarClickListener {
    /**
     * Extra keys written by both startAction methods and read back in AfterInject.
     */
    private static final String WEB_URL = "webUrl";
    private static final String ACTIVITY_OR_FEED_ID = "activityOrFeedId";
    // 是否关注
    public static final int FLAG_IS_FOLLOW_STAR = 0;
    // 关注
    public static final int FLAG_FOLLOW_STAR = 1;
    // 取消关注
    public static final int FLAG_UN_FOLLOW_STAR = 2;

    /**
     * Each tag is the simple class name followed by the flag, e.g. BannerWebActivity plus 0 gives
     * BannerWebActivity0.
     */
    public static final String TAG_IS_FOLLOW_STAR = BannerWebActivity.class
            .getSimpleName() + FLAG_IS_FOLLOW_STAR;
    public static final String TAG_FOLLOW_STAR = BannerWebActivity.class
            .getSimpleName() + FLAG_FOLLOW_STAR;
    public static final String TAG_UN_FOLLOW_STAR = BannerWebActivity.class
            .getSimpleName() + FLAG_UN_FOLLOW_STAR;

    public static final int REQUEST_CODE_MUTIPLE_CHOICE = 100;
    public static final int REQUEST_CODE_OPEN_CAMERA = 200;
    private static final int MAX_PICTURE_COUNT = 1;
    /**
     * Appended to the millisecond timestamp in gotoCamera to name the capture file.
     */
    public static final String TYPE_IMAGE = ".jpg";
    /**
     * Path of the camera output file, set by gotoCamera. onActivityResult resets it to null on
     * every path except a gallery result with null data.
     */
    private String mStrTempImgPath;

    @ViewById(R.id.webView)
    WebView contentWebView;
    @ViewById(R.id.sab_web_bar)
    SixActionBar sabWebBar;
    @ViewById(R.id.pb_bar)
    ProgressBar pbBar;
    @ViewById(R.id.see_source)
    TextView seeSource;
    @ViewById(R.id.ll_web_root)
    LinearLayout ly;

    DynamicFollowApi dynamicChannelServer;
    /**
     * Callback names supplied by the page and shared by all replies. Most bridge calls overwrite
     * them, so a reply answers whichever callbacks were stored last.
     */
    private String sucFun;
    private String filedFun;
    private String activityOrFeedId;
    private String webUrl;
    private File mPicsDir;
    /**
     * Set by doAttention and doCancelAttention. onParams sends it as touids, and unFollowStarToJs
     * deletes it locally on success. isAttention does not set it.
     */
    String starId;
    Dialog mCameraDialog;
    // 当前页面的地址,由 BannerWebViewClient 在每次打开页面时更新
    volatile String pageUrl;

    // 只有应用自己服务器上的页面才能调用 wst
    private boolean isOwnPage() {
        // A null pageUrl gives a null host, which matches neither name, so every bridge call
        // returns early. Only the host is compared, so the path and query have no effect on the
        // check.
        String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
        return "api.newsapp.example".equals(host) || "pic.newsapp.example".equals(host);
    }

    private void IsFollowStarToJs(Object data) {
        // A null reply calls the failure callback with no arguments.
        if (data == null) {
            contentWebView.loadUrl("javascript:" + filedFun + "()");
        } else {
            String body = data.toString();
            ResponseRoot root = new com.google.gson.Gson().fromJson(body,
                    ResponseRoot.class);
            // Any errno other than 1 takes the failure path.
            if (1 != root.getErrno()) {
                // 操作失败
                String errmsg = root.getErrmsg();
                // Only this exact errmsg also shows a toast; the failure callback is called in
                // either case.
                if ("fail:user not found".equals(errmsg)) {
                    MessageUtils.showToastText(
                            BannerWebActivity.this,
                            "\u8be5\u7528\u6237\u4e0d\u5b58\u5728");
                }
                contentWebView.loadUrl("javascript:" + filedFun + "()");
            } else {
                // The same body is parsed a second time as ResponseStarInfo to reach
                // data.following.
                ResponseStarInfo re = new com.google.gson.Gson().fromJson(
                        body, ResponseStarInfo.class);

                String star = re.getData().getFollowing();
                Map<String, Object> callbackBody = new HashMap<>();
                callbackBody.put("status", star);
                JSONObject object = new JSONObject(callbackBody);
                // The JSON object is placed inside single quotes, so the page receives it as a
                // string. For example, a following value of x gives sucFun('{"status":"x"}').
                contentWebView.loadUrl("javascript:" + sucFun + "('"
                        + object.toString() + "')");
            }
        }
    }

    // 关注明星
    private void followStarToJs(Object data) {
        if (data == null) {
            contentWebView.loadUrl("javascript:" + filedFun + "()");
        } else {
            String body = data.toString();
            ResponseRoot root = new com.google.gson.Gson().fromJson(body,
                    ResponseRoot.class);
            if (1 != root.getErrno()) {
                contentWebView.loadUrl("javascript:" + filedFun + "()");
            } else {
                contentWebView.loadUrl("javascript:" + sucFun + "()");
            }
        }
    }

    // 取消关注明星
    private void unFollowStarToJs(Object data) {
        if (data == null) {
            contentWebView.loadUrl("javascript:" + filedFun + "()");
        } else {
            String body = data.toString();
            ResponseRoot root = new com.google.gson.Gson().fromJson(body,
                    ResponseRoot.class);
            if (1 != root.getErrno()) {
                // 操作失败
                contentWebView.loadUrl("javascript:" + filedFun + "()");
            } else {
                contentWebView.loadUrl("javascript:" + sucFun + "()");
                // 取消关注返回成功,删除本地关注的星
                dynamicChannelServer.deleteFollow(starId);
            }

        }
    }

    public void showTakePhotoDialog() {
        // The dialog is built once and reused; later calls only show it if it is not already
        // showing.
        if (null == mCameraDialog) {
            List<DialogItem> items = new ArrayList<DialogItem>(3);
            List<Integer> colors = new ArrayList<Integer>();
            // The camera and gallery items receive this activity to act on; the cancel item is a
            // plain DialogItem.
            items.add(new GotoCameraDialogClick(this, R.string.report_select_from_camera,
                    R.layout.dialog_item_first));
            items.add(new GalleryDialogClick(this, R.string.report_select_from_gallery,
                    R.layout.dialog_item_first));
            items.add(new DialogItem(R.string.media_cancel, R.layout.dialog_item_last));

            // Adds one colour per item, so the colour list lines up with the three items in order.
            for (int i = 0; i < items.size(); i++)
                colors.add(R.color.colorBlackText);

            mCameraDialog = ActionSheetDialog.create(this, items, colors);
            mCameraDialog.setCanceledOnTouchOutside(true);
        }

        if (!mCameraDialog.isShowing()) {
            mCameraDialog.show();
        }
    }

    final void gotoCamera() {
        // If mkdirs fails, createNewFile below fails too and the method returns without starting
        // the camera.
        if (!mPicsDir.exists() || !mPicsDir.isDirectory()) {
            mPicsDir.mkdirs();
        }

        // The file name is the current time in milliseconds plus .jpg; e.g. a time of 123456 gives
        // 123456.jpg.
        File tempPicFile = new File(mPicsDir, String.valueOf(System
                .currentTimeMillis())
                + TYPE_IMAGE);

        // A file is created only when none exists or the path is a directory. Any creation
        // failure, whether an IOException or a false return, ends the method without launching the
        // camera.
        if (!tempPicFile.exists() || tempPicFile.isDirectory()) {
            boolean success = false;
            try {
                success = tempPicFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!success) {
                return;
            }
        }

        // Stored before launch so onActivityResult knows where the camera wrote the picture.
        mStrTempImgPath = tempPicFile.getAbsolutePath();

        Intent takePictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(tempPicFile));
        // The camera starts only if some app can resolve the intent. Otherwise a toast is shown,
        // and mStrTempImgPath stays set.
        if (ChannelUtils.canResolveIntentAll(this,
                takePictureIntent)) {
            startActivityForResult(takePictureIntent,
                    REQUEST_CODE_OPEN_CAMERA);
        } else {
            MessageUtils.showToastResId(this, R.string.no_camera);
        }
    }

    public static void startAction(Context context, String url) {
        // This variant marks the launch as coming from a push and adds NEW_TASK and CLEAR_TOP, so
        // it can start from a non-activity Context. The feed-id variant below does neither.
        AppLifecycleTracker.setLaunchedFromPush(true);
        Intent intent = new Intent(context, BannerWebActivity_.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(WEB_URL, url);
        context.startActivity(intent);
    }

    public static void startAction(Context context, String webUrl,
                                   String feedId) {
        Intent intent = new Intent(context, BannerWebActivity_.class);
        intent.putExtra(WEB_URL, webUrl);
        intent.putExtra(ACTIVITY_OR_FEED_ID, feedId);
        context.startActivity(intent);
    }

    @AfterInject
    void AfterInject() {
        dynamicChannelServer = new DynamicFollowApi(this);
        // Extras are read here, before views exist, because afterViews loads webUrl and the camera
        // and gallery results need activityOrFeedId.
        activityOrFeedId = getIntent().getStringExtra(
                ACTIVITY_OR_FEED_ID);
        webUrl = getIntent().getStringExtra(WEB_URL);
        mPicsDir = new File(StoragePaths.getInstance().getTempPath());

    }

    @Override
    public void onFailure(Exception re, int flag) {
        super.onFailure(re, flag);
        switch (flag) {

        }
    }

    @Override
    public Map<String, Object> onParams(int flag) {
        // Every known flag sends uid, and follow and unfollow also send starId as touids. An
        // unknown flag gives an empty map.
        Map<String, Object> params = new HashMap<>();
        switch (flag) {
            case FLAG_IS_FOLLOW_STAR:
                params.put("uid", SettingsStore.getInstance().getUid());
                break;
            // 关注明星
            case FLAG_FOLLOW_STAR:
                params.put("uid", SettingsStore.getInstance().getUid());
                params.put("touids", starId);
                break;
            // 取消关注明星
            case FLAG_UN_FOLLOW_STAR:
                params.put("uid", SettingsStore.getInstance().getUid());
                params.put("touids", starId);
                break;
        }
        return params;
    }

    @Override
    public void onSuccess(Object data, int flag, boolean isCache) {
        // Replies are routed by the same flags that onParams used to build the request.
        super.onSuccess(data, flag, isCache);
        switch (flag) {
            case FLAG_IS_FOLLOW_STAR:
                IsFollowStarToJs(data);
                break;
            case FLAG_FOLLOW_STAR:
                followStarToJs(data);
                break;
            case FLAG_UN_FOLLOW_STAR:
                unFollowStarToJs(data);
                break;
        }
    }

    @AfterViews
    void afterViews() {

        sabWebBar.setRightTextColor(getResources()
                .getColor(R.color.colorMainBold));

        sabWebBar.setOnActionBarClickListerner(this);
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.getSettings()
                .setJavaScriptCanOpenWindowsAutomatically(true);
        contentWebView.setWebChromeClient(new BannerWebChromeClient(this));
        contentWebView.setWebViewClient(new BannerWebViewClient(this));

        // JavaScript and the wst bridge are set up before loadUrl. pageUrl is seeded with webUrl
        // so that isOwnPage has a value before BannerWebViewClient first updates it.
        contentWebView.addJavascriptInterface(this, "wst");
        pageUrl = webUrl;
        contentWebView.loadUrl(webUrl);
    }

    @Override
    public boolean onActionBarClickListener(int actionId) {
        switch (actionId) {
            // Action id 8 finishes with a slide-down animation and id 16 reloads the page; every
            // id returns false.
            case 8:
                finish();
                // 关闭页面的动画
                overridePendingTransition(R.anim.no_anim,
                        R.anim.activity_slide_up_down);
                break;
            case 16:
                contentWebView.reload();
                break;
        }
        return false;
    }

    @Override
    public void releaseObj() {

    }

    // 任务不是从主界面开始时,关闭前重新打开应用
    @Override
    public void finish() {
        // Looks only at the top running task. If its base activity is MainActivity_, the activity
        // just finishes; otherwise restartApp runs first.
        Intent intent = new Intent(this, MainActivity_.class);
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskinfo = am.getRunningTasks(1);
        if (taskinfo.size() > 0 && taskinfo.get(0).baseActivity.equals(intent.getComponent())) {
            super.finish();
        } else {
            ActivityUtils.restartApp(this);
            super.finish();
        }
    }

    // 制作帖纸
    @JavascriptInterface
    public void makePaster(String activityId, String sucFun,
                           String filedFun) {
        // JavascriptInterface methods are called off the UI thread, so after the host check any UI
        // work is posted with runOnUiThread.
        if (!isOwnPage()) {
            return;
        }
        // Stored so that onActivityResult can pass it to CutPictureActivity.
        activityOrFeedId = activityId;
        this.sucFun = sucFun;
        this.filedFun = filedFun;
        runOnUiThread(new ShowTakePhotoDialogRunnable(this));
    }

    // 分享
    @JavascriptInterface
    public void sharePaster(String sharePicPath, String userName,
                            String forWhat, String actId) {
        if (!isOwnPage()) {
            return;
        }
        // An empty path shows a toast and stops. A null or empty userName becomes an empty prefix
        // for the share title.
        if (TextUtils.isEmpty(sharePicPath)) {
            MessageUtils.showToastText(this, "\u5206\u4eab\u56fe\u7247\u7684\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
        } else {
            String title = TextUtils.isEmpty(userName) ? "" : userName;
            Bundle bundle = new Bundle();
            bundle.putString("title", title
                    + getString(R.string.share_paster_user_to_star));
            bundle.putString("image_url", sharePicPath);

            ShareSdkActivity.startAction(this, bundle, 2);
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }

    // 登陆跳转
    @JavascriptInterface
    public void switchToLoginPage(String sucFun, String filedFun) {
        if (!isOwnPage()) {
            return;
        }
        this.sucFun = sucFun;
        this.filedFun = filedFun;
        runOnUiThread(new LoginRedirectRunnable(this));
    }

    // 获取用户uid
    @JavascriptInterface
    public void getUserId(String sucFun, String filedFun) {
        if (!isOwnPage()) {
            return;
        }
        // Unlike most bridge methods, this one, getCurrentDeviceInfo, toStarPage and toChannel
        // leave the sucFun and filedFun fields unchanged and pass callbacks straight to their
        // runnable.
        runOnUiThread(new BannerWebJsCallbackTask(this, sucFun));
    }

    // 获取当前设备信息
    @JavascriptInterface
    public void getCurrentDeviceInfo(String sucFun, String filedFun) {
        if (!isOwnPage()) {
            return;
        }
        runOnUiThread(new CallJsWithDeviceIdRunnable(this, filedFun, sucFun));
    }

    @JavascriptInterface
    public void doAttention(String starId, String sucFun, String filedFun) {
        if (!isOwnPage()) {
            return;
        }
        // Fields are set before the runnable is posted, so onParams and followStarToJs use this
        // starId and these callbacks when the reply arrives.
        this.starId = starId;
        this.sucFun = sucFun;
        this.filedFun = filedFun;
        LogUtils.e("", starId);
        runOnUiThread(new FollowStarRunnable(this, starId, filedFun));
    }

    @JavascriptInterface
    public void doCancelAttention(String starId, String sucFun, String filedFun) {
        if (!isOwnPage()) {
            return;
        }
        this.starId = starId;
        this.sucFun = sucFun;
        this.filedFun = filedFun;
        LogUtils.e("", starId);
        runOnUiThread(new UnFollowStarRunnable(this, starId, filedFun));
    }

    // 查询是否关注该明星
    @JavascriptInterface
    public void isAttention(String starId, String sucFun, String filedFun) {
        if (!isOwnPage()) {
            return;
        }
        // Sets the callbacks but not the starId field; the id goes only to the runnable.
        this.sucFun = sucFun;
        this.filedFun = filedFun;
        LogUtils.e("", starId);
        runOnUiThread(new CheckFollowStateRunnable(this, starId, filedFun));
    }

    // 跳转明星页
    @JavascriptInterface
    public void toStarPage(String starId, String sucFun, String filedFun) {
        if (!isOwnPage()) {
            return;
        }
        LogUtils.e("", starId);
        runOnUiThread(new OpenStarHomeRunnable(this, starId, filedFun));
    }

    // 跳转分类页
    @JavascriptInterface
    public void toChannel(String channelId, String sucFun, String filedFun) {
        if (!isOwnPage()) {
            return;
        }
        LogUtils.e("", channelId);
        runOnUiThread(new OpenClassifyDetailsRunnable(this, channelId, filedFun));

    }

    // 打开链接
    @JavascriptInterface
    public void openLink(String url, String title, String imageUrl) {
        if (!isOwnPage()) {
            return;
        }
        runOnUiThread(new OpenLinkRunnable(this, url));
    }

    public void onEventMainThread(EventLogin re) {
        // States 0 and 2 pass {"uid": current uid} as a quoted string to the sucFun stored by
        // switchToLoginPage; other states do nothing.
        switch (re.getState()) {
            case 0:
            case 2:
                String uid = SettingsStore.getInstance().getUid();
                Map<String, Object> callbackBody = new HashMap<>();
                callbackBody.put("uid", uid);
                JSONObject object = new JSONObject(callbackBody);
                LogUtils.e("", object.toString());
                contentWebView.loadUrl("javascript:" + sucFun + "('"
                        + object.toString() + "')");
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(EventWeb re) {
        // Flag 0 calls sucFun with no arguments; any other flag is ignored.
        switch (re.getFlagWeb()) {
            case 0:
                contentWebView.loadUrl("javascript:" + sucFun + "()");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so this activity stops receiving
        // onEventMainThread calls once destroyed.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered right after super.onCreate, so both onEventMainThread handlers receive events
        // for the rest of the activity's life.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK only clears the temp path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_OPEN_CAMERA:
                    // An unset path or an unset activity or feed id ends the handling without
                    // cropping; the path is cleared in both cases.
                    if (TextUtils.isEmpty(mStrTempImgPath)) {
                        mStrTempImgPath = null;
                        return;
                    }
                    if (TextUtils.isEmpty(activityOrFeedId)) {
                        mStrTempImgPath = null;
                        return;
                    }
                    CutPictureActivity.startAction(this, mStrTempImgPath,
                            activityOrFeedId, 0, webUrl);
                    mStrTempImgPath = null;
                    break;
                case REQUEST_CODE_MUTIPLE_CHOICE:
                    // A null intent returns without clearing mStrTempImgPath.
                    if (data == null) {
                        return;
                    }
                    // Only the first path in EXTRA_KEY_PATH_LIST is used.
                    List<String> list = data.getExtras().getStringArrayList(
                            "EXTRA_KEY_PATH_LIST");

                    if (null == list || list.isEmpty()) {
                        mStrTempImgPath = null;
                        return;
                    }

                    mStrTempImgPath = list.get(0);
                    // Without an activity or feed id the picked picture is dropped, but the path
                    // is still cleared.
                    if (!TextUtils.isEmpty(activityOrFeedId)) {
                        CutPictureActivity.startAction(this,
                                mStrTempImgPath, activityOrFeedId,
                                0, webUrl);
                    }
                    mStrTempImgPath = null;
                    break;
            }

        } else {
            mStrTempImgPath = null;
        }
    }

}
