/*
 * Launch screen that shows a splash image for 2.3 seconds and refreshes which image to show on a
 * later launch. onCreate records whether the app was opened from a push. afterViews then sends the
 * initial-data request, builds the countdown and stores the network state. It next shows either
 * the cached splash URL with a delayed SplashNavigateTask or, when no URL is cached, the default
 * image with the countdown running. onSuccess saves the URL of the first scheduled image whose
 * time window contains now, and clears it when none fits; onFailure also clears it.
 */
package com.sollemex.sixsix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.framework.ShareSDK;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.model.Entity.SplashImage;
import com.sollemex.sixsix.model.Response.ResponseSplash;
import com.sollemex.sixsix.receiver.NetworkReceiver;
import com.sollemex.sixsix.server.InitialApi;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.app.AppLifecycleTracker;
import com.sollemex.sixsix.util.DateUtils;
import com.sollemex.sixsix.util.LogUtils;
import com.sollemex.sixsix.util.NetworkCallbackProvider;
import com.sollemex.sixsix.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_splash)
public class SplashActivity extends BaseActivity {
    public static final String REQUEST_TAG_IMAGE = SplashActivity.class.getSimpleName();

    @ViewById(R.id.iv_splash_after)
    ImageView ivAfter;
    @ViewById(R.id.iv_splash_before)
    ImageView ivBefore;

    private CountDownTimer cdtEye;
    /**
     * Both the delayed navigation and the countdown run for 2300 ms, and the countdown ticks every
     * 100 ms.
     */
    private final int SPLASH_DISPLAY_LENGHT = 2300; /* 延迟2.3秒 */
    private final int SPLASH_DISPLAY_COUNT = 100;

    int eyeCount = 0;

    private InitialApi csServer;
    private SettingsStore appManager;

    private void initEye() {// 初始化 倒计时
        cdtEye = new SplashCountDownTimer(this, SPLASH_DISPLAY_LENGHT, SPLASH_DISPLAY_COUNT);
    }

    private void initNet() {
        // Both the connection state and the connection type are pushed to NetworkReceiver, in that
        // order.
        NetworkReceiver.setState(NetworkCallbackProvider.getConnectionState(this));
        NetworkReceiver.setState(NetworkCallbackProvider.getConnectionType(this));
    }

    @AfterInject
    void AfterInject() {
        // Setup that needs no views runs here, before afterViews uses appManager and csServer.
        ShareSDK.initSDK(this);
        appManager = SettingsStore.getInstance();
        csServer = new InitialApi(this);
    }

    @AfterViews
    void afterViews() {
        csServer.fetchInitial(REQUEST_TAG_IMAGE);
        initEye();
        initNet();
        String splashImg = appManager.getSplashImg();
        // With a cached URL, the remote image is shown and navigation is a plain delayed task;
        // otherwise the default image is shown and the countdown timer runs instead.
        if (!TextUtils.isEmpty(splashImg)) {
            ivBefore.setVisibility(View.INVISIBLE);
            ivAfter.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(splashImg, ivAfter);// 获取splashImg，让其在imageView中显示
            Handler handler = new Handler();
            handler.postDelayed(new SplashNavigateTask(this), SPLASH_DISPLAY_LENGHT);
        } else {
            ivBefore.setVisibility(View.VISIBLE);
            ivAfter.setVisibility(View.INVISIBLE);
            cdtEye.start();
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void releaseObj() {

    }

    @Override
    public void onFailure(Exception error, int requestFlag) {
        super.onFailure(error, requestFlag);
        // Clearing the URL makes a later launch use the default image instead of a possibly
        // outdated one.
        appManager.setSplashImg("");
    }

    @Override
    public void onSuccess(Object reObj, int requestFlag, boolean isCache) {
        super.onSuccess(reObj, requestFlag, isCache);
        if (reObj != null) {
            String initialImg = reObj.toString();
            if (StringUtils.isValid(initialImg)) {
                ResponseSplash responseSplash = new com.google.gson.Gson().fromJson(initialImg,
                        ResponseSplash.class);
                if (responseSplash != null) {
                    List<SplashImage> splashImageList = responseSplash.getResult();
                    if (splashImageList != null) {
                        // i is declared outside the loop so the check after it can tell a break (i
                        // < l) from a full pass (i == l).
                        int l = splashImageList.size();
                        int i;
                        for (i = 0; i < l; i++) {
                            SplashImage si = splashImageList.get(i);
                            String imgUrl = si.getImage().getImageUrl();
                            String startTime = si.getsTime();
                            String curTime = DateUtils.getCurrentTime();
                            String endTime = si.geteTime();

                            // Start, current and end times share the yyyy-MM-dd HH:mm:ss pattern;
                            // an entry with any time that fails to parse is logged and skipped.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Calendar c1 = Calendar.getInstance();
                            Calendar c2 = Calendar.getInstance();
                            Calendar c3 = Calendar.getInstance();
                            try {
                                c1.setTime(format.parse(startTime));
                                c2.setTime(format.parse(curTime));
                                c3.setTime(format.parse(endTime));
                            } catch (ParseException e) {
                                LogUtils.log("splashImage", "解析数据格式不正确");
                                continue;
                            }
                            int result1 = c1.compareTo(c2);
                            int result2 = c2.compareTo(c3);
                            // Both bounds are strict. With start 10:00, now 12:00 and end 18:00 on
                            // the same day, result1 and result2 are negative and this entry wins,
                            // while a current time equal to either bound does not match. Only the
                            // first matching entry is used.
                            if (result1 < 0 && result2 < 0) {
                                String oldImg = appManager.getSplashImg();// 拿到以前的图片url
                                // The store is written only when nothing was stored yet or the URL
                                // differs.
                                if (oldImg == null || !oldImg.equals(imgUrl)) {// 第一次进入或者替换新的图片
                                    appManager.setSplashImg(imgUrl);// 不相等，则改变图片的url
                                }
                                break;
                            }
                        }
                        // No entry matched, including when the list was empty or every entry was
                        // skipped for bad times, so the stored URL is cleared.
                        if (i == l) {
                            appManager.setSplashImg("");
                        }
                    } else
                        appManager.setSplashImg("");
                }
            } else
                appManager.setSplashImg("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean isPushIn = intent.getBooleanExtra("isPushIn", false);
        // The push flag is passed to the tracker's static setter before any other screen runs; a
        // missing extra counts as a desktop launch.
        AppLifecycleTracker.setLaunchedFromPush(isPushIn);
        if (isPushIn) {
            LogUtils.e("", "从推送进入的App");
        } else {
            LogUtils.e("", "从桌面进入的App");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Page start is logged before super.onResume and page end before super.onPause.
        com.umeng.analytics.MobclickAgent.onPageStart(getClass().getSimpleName());
        super.onResume();
    }

    @Override
    protected void onPause() {
        com.umeng.analytics.MobclickAgent.onPageEnd(getClass().getSimpleName());
        super.onPause();
    }

}
