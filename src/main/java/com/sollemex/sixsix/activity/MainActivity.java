/*
 * Hosts the app's main screen: a bottom RadioGroup switches among four fragments inside
 * flFragmentRoot, creating each on first use and hiding the others in one transaction. afterInject
 * registers the download-complete and close-system-dialogs receivers and builds the API helpers.
 * afterViews shows the saved or default tab and fires the startup requests. Responses come back
 * through onSuccess, keyed by REQUEST_FLAG_*, which chains the notice to the version check and the
 * all-stars cache to the follow list, and prefetches sticker images. Bus events switch tabs,
 * toggle the star-message badge or refetch relations after login, and the back key needs two
 * presses to exit.
 */
package com.sollemex.sixsix.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.app.App;
import com.sollemex.sixsix.app.AppLifecycleTracker;
import com.sollemex.sixsix.app.ImageOptions;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.fragment.DynamicFragment;
import com.sollemex.sixsix.fragment.DynamicFragment_;
import com.sollemex.sixsix.fragment.FindFragment;
import com.sollemex.sixsix.fragment.FindFragment_;
import com.sollemex.sixsix.fragment.NewsFragment;
import com.sollemex.sixsix.fragment.NewsFragment_;
import com.sollemex.sixsix.fragment.UserInfoFragment;
import com.sollemex.sixsix.fragment.UserInfoFragment_;
import com.sollemex.sixsix.model.Entity.AskAttention;
import com.sollemex.sixsix.model.Entity.Stickers;
import com.sollemex.sixsix.model.Entity.Version;
import com.sollemex.sixsix.model.Event.EventLogin;
import com.sollemex.sixsix.model.Event.EventMain;
import com.sollemex.sixsix.model.Event.EventMainRadioBtnClick;
import com.sollemex.sixsix.model.Response.ResponseAllStart;
import com.sollemex.sixsix.model.Response.ResponseRoot;
import com.sollemex.sixsix.model.Response.ResponseStickerData;
import com.sollemex.sixsix.model.Response.ResponseVersion;
import com.sollemex.sixsix.model.Response.StickerGroup;
import com.sollemex.sixsix.model.Table.AllStar;
import com.sollemex.sixsix.server.AllStarApi;
import com.sollemex.sixsix.server.AppApi;
import com.sollemex.sixsix.server.EventReporter;
import com.sollemex.sixsix.server.StickerListApi;
import com.sollemex.sixsix.server.UserApi;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.util.ActivityUtils;
import com.sollemex.sixsix.util.ChannelUtils;
import com.sollemex.sixsix.util.DeviceUtils;
import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.util.LogUtils;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.util.StringUtils;
import com.sollemex.sixsix.view.BlurView.BlurRelativeLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.stat.StatService;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Static, so shared by every instance; set on the first back press and checked on the next to
     * decide whether to finish.
     */
    static Boolean isExit = false;
    /**
     * Set true when an ExitResetTask is scheduled; while it is true, further first presses
     * schedule no other timer.
     */
    static Boolean hasTask = false;
    @ViewById(R.id.bllBlurBg)
    BlurRelativeLayout bllBlurBg;
    @StringRes(R.string.device_id_type)
    String mDeviceId;
    /**
     * 底部标签切换容器
     */
    @ViewById(R.id.flFragmentRoot)
    FrameLayout flFragmentRoot;
    /**
     * 底部标签
     */
    @ViewById(R.id.rgTabBar)
    RadioGroup rgTabBar;
    AllStarApi findServer;
    AppApi imageNewsServer;
    @ViewById(R.id.ivStarMsgToast)
    ImageView ivStarMsgToast;
    private android.support.v4.app.FragmentManager fragmentManager;
    private MainHomeKeyReceiver mHomeKeyEventReceiver;
    private StickerListApi mStickerServer;
    private UserApi uerServer;
    /**
     * Set by clickRadioButton when News is tapped and cleared by onCheckedChanged when Dynamic,
     * Find or UserInfo becomes current, so it is true only after a tap on News while News is
     * current.
     */
    private boolean isNews;
    /**
     * Same role as isNews for the Dynamic tab; cleared when Find, News or UserInfo becomes
     * current.
     */
    private boolean isDynamic;
    /**
     * Each fragment field stays null until its tab is first shown, or is re-found by tag in
     * onCreate after the activity is recreated.
     */
    private Fragment fmNews;
    private Fragment fmDynamic;
    private Fragment fmFind;
    private Fragment fmUserInfo;

    private ApkInstallReceiver completeReceiver;
    /**
     * Set by showUpdateApp to the offered version's download URL before the update dialog opens.
     */
    Uri uri;


    /**
     * Tags are the class simple name plus a digit, e.g. "MainActivity2" for the version check, and
     * are used to cancel pending requests in onDestroy. Each tag pairs with the REQUEST_FLAG_* of
     * the same digit.
     */
    private static final String REQUEST_TAG_DEVICE = MainActivity.class.getSimpleName() + 0;
    private static final String REQUEST_TAG_NOTICE = MainActivity.class.getSimpleName() + 1;
    static final String REQUEST_TAG_VERSION = MainActivity.class.getSimpleName() + 2;
    private static final String REQUEST_TAG_DEVICE_INFO = MainActivity.class.getSimpleName() + 3;
    private static final String REQUEST_TAG_STICKERS = MainActivity.class.getSimpleName() + 4;
    private static final String REQUEST_TAG_ALL_STARS = MainActivity.class.getSimpleName() + 5;
    private static final String REQUEST_TAG_MY_FOLLOW = MainActivity.class.getSimpleName() + 6;

    /**
     * Flags select the branch taken in onParams, onSuccess and onFailure for a given request.
     */
    public static final int REQUEST_FLAG_DEVICE = 0;
    public static final int REQUEST_FLAG_NOTICE = 1;
    public static final int REQUEST_FLAG_VERSION = 2;
    public static final int REQUEST_FLAG_DEVICE_INFO = 3;
    public static final int REQUEST_FLAG_GET_STICKER = 4;
    public static final int REQUEST_FLAG_ALL_STARS = 5;
    public static final int REQUEST_FLAG_MY_FOLLOW = 6;

    /**
     * Bundle key under which onSaveInstanceState stores the selected tab id and onCreate reads it
     * back.
     */
    public static final String CURRENT_CHECKED_ID = "currentCheckId";
    /**
     * Dynamic is the tab shown on a fresh start; a restored value replaces it in onCreate before
     * afterViews uses it.
     */
    private int currentCheckId = R.id.rbDynamic;

    /**
     * Runs from MainActivity_.init_ before MainActivity.onCreate, so fragmentManager and the API
     * helpers already exist when onCreate restores fragments and afterViews issues requests.
     * onDestroy unregisters both receivers registered here; that pairing must be kept, or the
     * receivers outlive the activity.
     */
    @AfterInject
    void afterInject() {

        //注册下载完成监听
        completeReceiver = new ApkInstallReceiver(this);
        registerReceiver(completeReceiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // 注册Home键事件监听器
        mHomeKeyEventReceiver = new MainHomeKeyReceiver(this);
        registerReceiver(mHomeKeyEventReceiver, new IntentFilter(
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        findServer = new AllStarApi(this);
        mStickerServer = new StickerListApi(this);
        uerServer = new UserApi(this);
        imageNewsServer = new AppApi(this);

        fragmentManager = getSupportFragmentManager();
    }

    /**
     * Called from onViewChanged once every view field is bound. It shows the tab in currentCheckId
     * (the default or the value restored in onCreate) by calling onCheckedChanged directly, and
     * then starts four independent requests; the version check and the follow list are requested
     * later, from their predecessors' responses.
     */
    @AfterViews
    void afterViews() {
        // 设置模糊半径
        bllBlurBg.setBlurRadius(DisplayUtils.getScreenWidth(this) / 6);
        bllBlurBg.setOnTouchListener(new MainTouchConsumer(this));

        rgTabBar.setAlpha(0.5f);
        rgTabBar.setOnCheckedChangeListener(this);
        // The listener is attached just above, but setting it fires nothing, so the first tab has
        // to be shown by this direct call.
        this.onCheckedChanged(rgTabBar, currentCheckId);

        // These two lines override the isNews=false set inside onCheckedChanged and mark Dynamic
        // as already current, so the very first tap on the preselected Dynamic tab posts
        // EventMainRadioBtnClick(-1).
        isNews = false;
        isDynamic = true;

        imageNewsServer.deviceLogin(REQUEST_TAG_DEVICE);
        imageNewsServer.findNotice(REQUEST_TAG_NOTICE);
        findServer.fetchRelations(REQUEST_TAG_ALL_STARS, REQUEST_FLAG_ALL_STARS);
        mStickerServer.loadStickers(REQUEST_TAG_STICKERS, REQUEST_FLAG_GET_STICKER);
    }

    /**
     * A RadioButton applies its check change before its click listener runs, so when the tab
     * changes, onCheckedChanged has already set currentCheckId and cleared the flag. Example: a
     * tap on News from Dynamic finds isNews false, posts nothing and sets it true. A second tap on
     * News changes no check, finds both conditions true and posts EventMainRadioBtnClick(3).
     */
    @Click({R.id.rbDynamic, R.id.rbNews})
    public void clickRadioButton(View v) {
        switch (v.getId()) {
            case R.id.rbDynamic:
                if (currentCheckId == R.id.rbDynamic && isDynamic) {
                    de.greenrobot.event.EventBus.getDefault().post(new EventMainRadioBtnClick(-1));
                }
                isDynamic = true;
                break;
            case R.id.rbNews:
                if (currentCheckId == R.id.rbNews && isNews) {
                    de.greenrobot.event.EventBus.getDefault().post(new EventMainRadioBtnClick(3));
                }
                isNews = true;
                break;
        }
    }

    /**
     * Warms the image cache. If errno is 1, it parses the same JSON again as ResponseStickerData
     * and asks ImageLoader to load each non-empty sticker URL with default options and no
     * listener. Null or empty data, any other errno, or a null or empty group list do nothing.
     */
    public void getSitckers(Object data) {
        if (data != null && StringUtils.isNotEmpty(data.toString())) {
            // The first parse reads only the envelope to test errno; the typed parse follows only
            // on success.
            ResponseRoot root = new com.google.gson.Gson().fromJson(data.toString(), ResponseRoot.class);
            if (1 == root.getErrno()) {
                ResponseStickerData stickerData = new com.google.gson.Gson().fromJson(data.toString(), ResponseStickerData.class);
                List<StickerGroup> groups = stickerData.getData();
                if (groups != null && !groups.isEmpty()) {
                    for (StickerGroup g : groups) {
                        List<Stickers> stickers = g.getData();
                        for (Stickers s : stickers) {
                            String url = s.getUrl();
                            if (!TextUtils.isEmpty(url)) {
                                ImageLoader.getInstance().loadImage(url, ImageOptions.getDefaultOptions(), null);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Left empty, so the framework's back handling never finishes the activity from here; leaving
     * goes through the double press in onKeyDown.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Runs on every check change of rgTabBar and once directly from afterViews. In one transaction
     * it hides every existing fragment, adds the selected one on first use under its class simple
     * name (the tag that onCreate looks up after a restore), shows it and commits. Each case also
     * logs a tab analytics event, and an id outside the four cases just hides all of them.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        android.support.v4.app.FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
        this.hideAllFragment(fragTransaction);
        switch (checkedId) {
            case R.id.rbDynamic:
                com.umeng.analytics.MobclickAgent.onEvent(this, "showtab_following");
                // The source id is reset to "0" for Dynamic, News and UserInfo, but left unchanged
                // for Find.
                EventReporter.getInstance().setSourceId("0");
                if (fmDynamic == null) {
                    fmDynamic = new DynamicFragment_();
                    fragTransaction.add(R.id.flFragmentRoot, fmDynamic, DynamicFragment.class.getSimpleName());
                }
                isNews = false;
                fragTransaction.show(fmDynamic);
                break;
            case R.id.rbFind:
                com.umeng.analytics.MobclickAgent.onEvent(this, "showtab_discover");
                if (fmFind == null) {
                    fmFind = new FindFragment_();
                    fragTransaction.add(R.id.flFragmentRoot, fmFind, FindFragment.class.getSimpleName());
                }
                isDynamic = false;
                isNews = false;
                fragTransaction.show(fmFind);
                break;
            case R.id.rbNews:
                com.umeng.analytics.MobclickAgent.onEvent(this, "showtab_6666");
                EventReporter.getInstance().setSourceId("0");
                if (fmNews == null) {
                    fmNews = new NewsFragment_();
                    fragTransaction.add(R.id.flFragmentRoot, fmNews, NewsFragment.class.getSimpleName());
                }
                isDynamic = false;
                fragTransaction.show(fmNews);
                break;
            case R.id.rbUserInfo:
                com.umeng.analytics.MobclickAgent.onEvent(this, "showtab_me");
                EventReporter.getInstance().setSourceId("0");
                if (fmUserInfo == null) {
                    fmUserInfo = new UserInfoFragment_();
                    fragTransaction.add(R.id.flFragmentRoot, fmUserInfo, UserInfoFragment.class.getSimpleName());
                }
                isDynamic = false;
                isNews = false;
                fragTransaction.show(fmUserInfo);
                break;
        }
        fragTransaction.commit();
        // Updated after the commit, so the click handler that runs next compares against the tab
        // just shown.
        currentCheckId = checkedId;
    }

    /**
     * Runs inside MainActivity_.onCreate after afterInject and before setContentView, so the tab
     * and fragments restored here are the ones afterViews then shows. Without the tag lookups,
     * afterViews would add second copies of fragments the FragmentManager has already recreated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatService.trackCustomEvent(this, "onLaunch");
        StatService.trackCustomEvent(this, "starApp", "为了统计设备以及网络信息");
        de.greenrobot.event.EventBus.getDefault().register(this);
        // An app-start report is sent only when AppLifecycleTracker says the app is not in the
        // foreground.
        if (!AppLifecycleTracker.isForeground()) {
            EventReporter.getInstance().reportAppStart(DeviceUtils.getDeviceId(this), SettingsStore.getInstance().getUid(), "0");
            LogUtils.e("", "start_后台_in_app");
        }

        SettingsStore.getInstance().checkCacheSize();

        if (savedInstanceState != null) {
            currentCheckId = savedInstanceState.getInt(CURRENT_CHECKED_ID, currentCheckId);
            fmDynamic = fragmentManager.findFragmentByTag(DynamicFragment.class.getSimpleName());
            fmFind = fragmentManager.findFragmentByTag(FindFragment.class.getSimpleName());
            fmNews = fragmentManager.findFragmentByTag(NewsFragment.class.getSimpleName());
            fmUserInfo = fragmentManager.findFragmentByTag(UserInfoFragment.class.getSimpleName());
        }

        // Push registration runs only when App.isPushEnabled() is true; PushRegisterCallback
        // receives the result.
        if (App.isPushEnabled()) {
            PushAgent mPushAgent = PushAgent.getInstance(MainActivity.this);
            mPushAgent.enable(new PushRegisterCallback(this));
        }

        com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
        com.umeng.analytics.AnalyticsConfig.enableEncrypt(true);
        com.umeng.analytics.MobclickAgent.setCatchUncaughtExceptions(false);
    }

    /**
     * Undoes onCreate's bus registration and afterInject's two receivers, then cancels each
     * REQUEST_TAG_* through imageNewsServer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        unregisterReceiver(mHomeKeyEventReceiver);
        unregisterReceiver(completeReceiver);

        imageNewsServer.cancelAll(REQUEST_TAG_DEVICE);
        imageNewsServer.cancelAll(REQUEST_TAG_NOTICE);
        imageNewsServer.cancelAll(REQUEST_TAG_VERSION);
        imageNewsServer.cancelAll(REQUEST_TAG_DEVICE_INFO);
        imageNewsServer.cancelAll(REQUEST_TAG_STICKERS);
        imageNewsServer.cancelAll(REQUEST_TAG_ALL_STARS);
        imageNewsServer.cancelAll(REQUEST_TAG_MY_FOLLOW);
    }


    /**
     * A login event with state 0 refetches the follow list, whose response goes through onSuccess
     * to updateAllStarList; other states are ignored.
     */
    public void onEventMainThread(EventLogin o) {
        switch (o.getState()) {
            case 0:
                uerServer.getRelations(REQUEST_TAG_MY_FOLLOW, REQUEST_FLAG_MY_FOLLOW);
                break;
        }
    }

    /**
     * State 0 selects the Find tab through rgTabBar.check, which fires onCheckedChanged like a
     * user tap. States 4 and 5 show and hide the star-message badge, and any other state only
     * logs.
     */
    public void onEventMainThread(EventMain o) {
        LogUtils.e("event", "MainActivity");
        switch (o.getState()) {
            case 0:
                rgTabBar.check(R.id.rbFind);
                break;
            case 4:
                ivStarMsgToast.setVisibility(View.VISIBLE);
                break;
            case 5:
                ivStarMsgToast.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onFailure(Exception e, int requestFlag) {
        super.onFailure(e, requestFlag);
        switch (requestFlag) {
            case REQUEST_FLAG_DEVICE:
                break;
        }
    }

    /**
     * On the first back press it sets isExit, shows the press-again-to-exit toast and, unless
     * hasTask is already set, schedules an ExitResetTask for 3000 ms. A back press while isExit is
     * true posts AskAttention(ASK_START) and finishes. Either way the back key then reaches
     * super.onKeyDown. Any other key with a repeat count above zero is consumed by returning true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true;
                MessageUtils.showToastText(this, "再按一次将退出程序");
                if (!hasTask) {
                    hasTask = true;
                    new Timer().schedule(new ExitResetTask(this), 3000);
                }
            } else {
                de.greenrobot.event.EventBus.getDefault().post(new AskAttention(AskAttention.ASK_START));
                finish();
            }
        } else if (event.getRepeatCount() != 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adds request fields on top of the base map. Device login gets the OS release, channel name,
     * device id, uid, a fixed token "0" and deviceType "3". The follow list gets only uid, and
     * other flags get the base map unchanged.
     */
    @Override
    public Map<String, Object> onParams(int requestFlag) {
        Map<String, Object> params = super.onParams(requestFlag);
        switch (requestFlag) {
            case REQUEST_FLAG_DEVICE:
                params.put("sysVersion", Build.VERSION.RELEASE);
                params.put("token", String.valueOf(0));
                params.put("channelId", ChannelUtils.getChannelName());
                params.put("deviceType", String.valueOf(3));
                params.put("deviceId", DeviceUtils.getDeviceId());
                params.put("uid", SettingsStore.getInstance().getUid());
                params.put("idfa", "");
                break;
            case REQUEST_FLAG_MY_FOLLOW:
                params.put("uid", SettingsStore.getInstance().getUid());
                break;
        }
        return params;
    }

    @Override
    public void releaseObj() {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 隐藏所有的fragment
     *
     * @param fragTransaction 开启的fragment事物
     */
    private void hideAllFragment(android.support.v4.app.FragmentTransaction fragTransaction) {
        // The null checks are needed because a fragment exists only after its tab has been shown
        // once or restored.
        if (fmDynamic != null) {
            fragTransaction.hide(fmDynamic);
        }
        if (fmFind != null) {
            fragTransaction.hide(fmFind);
        }
        if (fmNews != null) {
            fragTransaction.hide(fmNews);
        }
        if (fmUserInfo != null) {
            fragTransaction.hide(fmUserInfo);
        }
    }

    // 保存已经选中的按钮状态
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt(CURRENT_CHECKED_ID, currentCheckId);
    }

    /**
     * Dispatches on the request flag after the base class has seen the response. A null payload
     * stops here, so showUpdateApp and showNoticeNews can call toString without their own null
     * check. Device login has no case and needs no further handling.
     */
    @Override
    public void onSuccess(Object data, int requestFlag, boolean isCache) {
        super.onSuccess(data, requestFlag, isCache);
        if (data == null) {
            return;
        }
        switch (requestFlag) {
            case REQUEST_FLAG_VERSION:
                this.showUpdateApp(data);
                break;
            case REQUEST_FLAG_NOTICE:
                this.showNoticeNews(data);
                break;
            case REQUEST_FLAG_GET_STICKER:
                getSitckers(data);
                break;
            case REQUEST_FLAG_ALL_STARS:
                //缓存
                this.cacheAllStarList(data);
                break;
            case REQUEST_FLAG_MY_FOLLOW:
                //更新缓存
                updateAllStarList(data);
                break;
        }
    }

    /**
     * Requires code 0 and a non-empty star list. It then hands the list to a FindServerAddTask and
     * at once requests the follow list, whose response goes to updateAllStarList. Any failed check
     * returns without requesting the follow list.
     */
    private void cacheAllStarList(Object data) {
        if (data == null) {
            return;
        }
        String json = data.toString();
        if (!StringUtils.isNotEmpty(json)) {
            return;
        }
        // The envelope is parsed only for its code; success here is code 0, unlike errno 1 in
        // getSitckers.
        ResponseRoot r = new com.google.gson.Gson().fromJson(json, ResponseRoot.class);
        if (r.getCode() != 0) {
            return;
        }

        ResponseAllStart allStart = new com.google.gson.Gson().fromJson(json, ResponseAllStart.class);

        List<AllStar> stars = allStart.getData();

        if (stars == null || stars.isEmpty()) {
            return;
        }
        new FindServerAddTask(this, stars).execute();
        uerServer.getRelations(REQUEST_TAG_MY_FOLLOW, REQUEST_FLAG_MY_FOLLOW);

    }

    /**
     * Runs the same checks as cacheAllStarList, but passes the list to FindServerUpdateTask and
     * requests nothing further.
     */
    private void updateAllStarList(Object data) {
        if (data == null) {
            return;
        }
        String json = data.toString();
        if (!StringUtils.isNotEmpty(json)) {
            return;
        }
        ResponseRoot r = new com.google.gson.Gson().fromJson(json, ResponseRoot.class);
        if (r.getCode() != 0) {
            return;
        }

        ResponseAllStart allStart = new com.google.gson.Gson().fromJson(json, ResponseAllStart.class);

        List<AllStar> stars = allStart.getData();

        if (stars == null || stars.isEmpty()) {
            return;
        }

        new FindServerUpdateTask(this, stars).execute();
    }

    /**
     * Requires code "0". A result of "0" means there is no notice and goes straight to the version
     * check. An object result carries id, title and content: a new id is stored in SettingsStore
     * before the dialog opens, so the same notice is shown only once, and this method then issues
     * no version check itself. An id already seen goes to the version check. Any other code, or a
     * JSONException, ends with no version check.
     */
    private void showNoticeNews(Object data) {
        String json = data.toString();
        if (!StringUtils.isNotEmpty(json)) {
            return;

        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.getString("code");
            if ("0".equals(code)) {
                // getString turns a non-string value into its JSON text, so an object result never
                // equals "0" and falls through to getJSONObject.
                if ("0".equals(jsonObject.getString("result"))) {
                    imageNewsServer.checkVersion(REQUEST_TAG_VERSION, ActivityUtils.getVersionName(this), "3");
                    return;
                }
                JSONObject newsJson = jsonObject.getJSONObject("result");
                String id = newsJson.getString("id");
                String title = newsJson.getString("title");
                String content = newsJson.getString("content");

                final SettingsStore settingsStore = SettingsStore.getInstance();
                String localId = settingsStore.getNoticeId();

                if (!id.equals(localId)) {

                    settingsStore.setNoticeId(id);
                    MessageUtils.showDialogWithListener(this, title, content, new MainVersionCheckClickListener(this));

                } else {
                    imageNewsServer.checkVersion(REQUEST_TAG_VERSION, ActivityUtils.getVersionName(this), "3");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * On code 0, versionState decides the outcome. "0" or "1" shows nothing. "2" opens a confirm
     * dialog with no cancel listener and a download listener. Any other value opens one with close
     * and retry-download listeners. Both dialogs list the version id, update date and notes, and
     * both set uri first. A non-zero code shows the network-error toast.
     */
    private void showUpdateApp(Object data) {
        String json = data.toString();
        if (!StringUtils.isNotEmpty(json)) {
            return;
        }
        ResponseVersion response = new com.google.gson.Gson().fromJson(json, ResponseVersion.class);

        if (response.getCode() == 0) {

            Version version = response.getResult();
            String versionState = version.getVersionState();

            if (versionState.equals("0") || versionState.equals("1")) {


            } else if (versionState.equals("2")) {
                uri = Uri.parse(version.getVersionUrl());
                MessageUtils.showConfirmDialog(this, "有新版本", "版本号：" + version.getVersionId() + "\n更新日期：" +
                        version.getUpdateDate() + "\n\n" + version.getVersionContent(), null, new MainDownloadClickListener(this));

            } else {

                uri = Uri.parse(version.getVersionUrl());
                MessageUtils.showConfirmDialog(this, "有新版本", "版本号：" + version.getVersionId() + "\n更新日期：" +
                        version.getUpdateDate() + "\n\n" + version.getVersionContent(), new MainCloseClickListener(this), new MainRetryDownloadClickListener(this));
            }
        } else {
            MessageUtils.showNetworkErrorToast(this);
        }

    }

    /**
     * Queues the APK at uri with DownloadManager into SixSix.apk under the app's SixDownload
     * external files directory. The completion broadcast is the one ApkInstallReceiver listens for
     * after afterInject registers it.
     */
    final void downLoadApk(Uri uri) {
        File f = new File(getExternalFilesDir("SixDownload"), "SixSix.apk");
        // Any earlier file at this fixed path is deleted first, so the new download is written
        // under that same name.
        if (f.exists()) {
            f.delete();
        }
        DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationUri(Uri.fromFile(f));
        request.allowScanningByMediaScanner();
        request.setTitle("6666图闻");// 设置通知标题
        request.setDescription("弹幕玩新闻,新鲜又有趣");
        dm.enqueue(request);
        MessageUtils.showToastText(this, "程序正在后台更新");
    }

}
