/*
 * Runs the settings screen. It shows the app version and the picture cache size, turns general and
 * follow push on or off, clears the picture cache, checks for updates, opens a feedback mail and
 * the store page, and logs out. Each server call goes through UserApi with a tag and an int sign,
 * and the reply comes back to onSuccess or onFailure, which route on that sign to pushResult,
 * setVerson or loginOut. isPush and isAttentionPush mirror SettingsStore and are what a switch is
 * put back to when a request fails. appManager and the download receiver are set up in
 * afterInject, before the views exist, and the receiver is released in onDestroy.
 */
package com.sollemex.sixsix.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.database.DatabaseHelper;
import com.sollemex.sixsix.model.Entity.Version;
import com.sollemex.sixsix.model.Event.EventLogin;
import com.sollemex.sixsix.model.Response.ResponseRoot;
import com.sollemex.sixsix.model.Response.ResponseVersion;
import com.sollemex.sixsix.server.UserApi;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.user.StoragePaths;
import com.sollemex.sixsix.util.ActivityUtils;
import com.sollemex.sixsix.util.DeviceUtils;
import com.sollemex.sixsix.util.FileSizeUtil;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.util.StringUtils;
import com.sollemex.sixsix.view.SixActionBar;
import com.sollemex.sixsix.view.StrokeTextView;
import com.sollemex.sixsix.view.SweetAlert.SweetAlertDialog;
import com.sollemex.sixsix.view.ToggleButton;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@SuppressWarnings("unused")
@EActivity(R.layout.activity_setting)
public class SettingActivity extends BaseActivity implements SweetAlertDialog.DisplayCallBack {
    /**
     * Settings singleton, assigned in afterInject; loginOrNo reads the switch states and the user
     * id for logout from it.
     */
    private SettingsStore appManager;
    /**
     * Picture cache directory, set in afterViews; its size fills cleannum and the clean row
     * deletes it.
     */
    private File picFileCache;
    @ViewById(R.id.settopbar)
    SixActionBar setTopBar;
    @ViewById(R.id.push)
    ToggleButton push;// 推送
    @ViewById(R.id.prb_check)
    ProgressBar prbcheck;
    @ViewById(R.id.check)
    RelativeLayout check;
    @ViewById(R.id.clean)
    RelativeLayout clean;
    @ViewById(R.id.talk)
    RelativeLayout talk;
    @ViewById(R.id.like)
    RelativeLayout like;
    @ViewById(R.id.stv_loginout)
    StrokeTextView stvLoginOut;
    @ViewById(R.id.iv_chanel)
    ImageView ivChanel;
    @ViewById(R.id.prb_clean)
    ProgressBar prbclean;
    @ViewById(R.id.version)
    TextView version;
    @ViewById(R.id.attentionpush)
    ToggleButton attentionpush;// 关注推送
    @ViewById(R.id.cleannum)
    TextView cleannum;
    private boolean isPush;// 是否打开推送
    private boolean isAttentionPush;// 是否打开关注推送
    /**
     * Signs sent with each request and matched again in onSuccess and onFailure. pushResult and
     * keepPushToggle test against the literal 1, so SIGN_PUSH must stay 1 or the general switch is
     * handled as the follow switch.
     */
    private final int SIGN_PUSH = 1;
    private final int SIGN_VERSION = 2;
    private final int SIGN_ATTENTION_PUSH = 3;// 关注推送
    private final int SIGN_LOGOUT = 4;// 退出登录
    /**
     * Each tag is the simple class name plus a digit, which keeps the four requests apart so
     * onDestroy can cancel each by tag.
     */
    private final String REQUEST_TAG_PUSH = SettingActivity.class.getSimpleName() + "0";
    private final String REQUEST_TAG_VERSION = SettingActivity.class.getSimpleName() + "1";
    private final String REQUEST_TAG_ATTENTION_PUSH = SettingActivity.class.getSimpleName() + "2";
    private final String REQUEST_TAG_LOGOUT = SettingActivity.class.getSimpleName() + "3";
    private UserApi userServer;
    private SweetAlertDialog exitDialog;// 退出窗口
    private ApkInstallReceiver2 completeReceiver;// apk安装
    /**
     * Set from the last version reply; when no app can open an http intent, startActivity copies
     * this value to the clipboard.
     */
    private String url;// apk下载路径
    /**
     * Parsed from the same version URL as url, for the download listeners of the update dialogs.
     */
    Uri uri;// apk下载地址

    @AfterViews
    void afterViews() {
        // userServer is first created here, so no request can be sent before the views are bound.
        userServer = new UserApi(this);
        // 设置obj
        ivChanel.setOnLongClickListener(new SettingLongClickListener(this));
        // 版本号
        version.setText(ActivityUtils.getVersionName(this));
        picFileCache = new File(StoragePaths.getInstance().getPicPath());
        // Shows the current size of the picture cache as formatted text.
        cleannum.setText(FileSizeUtil.getInstance().getFormattedSize(picFileCache));
        // 初始化进度条
        prbclean.setVisibility(View.GONE);
        prbcheck.setVisibility(View.GONE);
        // 推送
        push.setOnToggleChanged(new SettingPushMessageListener(this));
        // 关注推送
        attentionpush.setOnToggleChanged(new SettingAttentionListener(this));
    }

    @AfterInject
    void afterInject() {
        appManager = SettingsStore.getInstance();
        completeReceiver = new ApkInstallReceiver2(this);
        // Listens for the platform's download-complete broadcast. It is unregistered in onDestroy,
        // so the two calls must stay paired.
        registerReceiver(completeReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
    }

    @Click({R.id.clean, R.id.check, R.id.talk, R.id.like, R.id.stv_loginout})
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.clean:
                // 图片
                prbclean.setVisibility(View.VISIBLE);
                cleannum.setVisibility(View.GONE);
                if (FileSizeUtil.getInstance().delete(picFileCache)) {
                    cleannum.setVisibility(View.VISIBLE);
                    cleannum.setText("0.00M");
                    prbclean.setVisibility(View.GONE);
                    // 删除数据库总图片
                    DatabaseHelper.getInstance().clearImageTables();
                } else {
                    cleannum.setVisibility(View.VISIBLE);
                    prbclean.setVisibility(View.GONE);
                }
                break;
            case R.id.check:
                // The version label hides behind the spinner until setVerson or onFailure brings
                // it back. The current version name goes to the server with the fixed "3".
                prbcheck.setVisibility(View.VISIBLE);
                version.setVisibility(View.GONE);
                // 版本检测
                userServer.checkVersionV2(REQUEST_TAG_VERSION, SIGN_VERSION, ActivityUtils.getVersionName(this), "3");
                break;
            case R.id.talk:
                // Feedback mail; the startActivity override below checks that an app can handle
                // it.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:feedback@app.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "6666图闻");
                intent.putExtra(Intent.EXTRA_TEXT, "请填写您想反馈的内容");
                startActivity(intent);
                break;
            case R.id.like:
                // Store page for this package; it passes through the market branch of
                // startActivity.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
                break;
            case R.id.stv_loginout:
                // The dialog is shown before the logout request goes out, and loginOut or
                // onFailure later plays its animation, switching it to the error type on failure.
                exitDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE, this).setTitleText("6666");
                exitDialog.show();
                exitDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                userServer.logout(REQUEST_TAG_LOGOUT, SIGN_LOGOUT, appManager.getUid());
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Analytics page start, paired with the page end in onPause.
        com.umeng.analytics.MobclickAgent.onPageStart(this.getClass().getSimpleName());
        super.onResume();
        // Runs on every resume, so the switches and the logout button follow any login or logout
        // done on another screen.
        loginOrNo();
    }

    @Override
    protected void onPause() {
        com.umeng.analytics.MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消receiver
        unregisterReceiver(completeReceiver);
        // 取消网络请求
        userServer.cancelAll(REQUEST_TAG_LOGOUT);
        userServer.cancelAll(REQUEST_TAG_VERSION);
        userServer.cancelAll(REQUEST_TAG_ATTENTION_PUSH);
        userServer.cancelAll(REQUEST_TAG_PUSH);
    }

    /**
     * 跳转登录
     */
    public void goLogin() {
        // The follow switch is shown off before the login screen opens.
        attentionpush.turnOff();
        startActivity(new Intent(this, LoginActivity_.class));
        overridePendingTransition(R.anim.login_enter, R.anim.login_exit_stay);
    }

    /**
     * 点亮或点灭
     */
    public void loginOrNo() {
        // 设置
        isPush = appManager.isPush();
        // isPush has just been reloaded from the store and the switch is set to match it.
        if (isPush) {
            push.turnOn();
        } else {
            push.turnOff();
        }
        isAttentionPush = appManager.isAttentionPush();
        // When logged out, the follow switch shows off even if the stored value is on;
        // isAttentionPush still keeps the stored value.
        if (!SettingsStore.getInstance().isLoggedIn()) {// 未登录
            attentionpush.turnOff();
        } else {// 已登录
            if (isAttentionPush) {
                attentionpush.turnOn();
            } else {
                attentionpush.turnOff();
            }
        }
        // The logout button is shown only while a user is logged in.
        if (SettingsStore.getInstance().isLoggedIn()) {
            stvLoginOut.setVisibility(View.VISIBLE);
        } else {
            stvLoginOut.setVisibility(View.GONE);
        }


    }

    /**
     * 推送
     */
    public void pushMessage(String isPositive) {
        // Any value other than "1" is sent as "0". The device id identifies who the setting is
        // for.
        String inPositive = isPositive.equals("1") ? "1" : "0";
        userServer.setPush(REQUEST_TAG_PUSH, SIGN_PUSH, inPositive, DeviceUtils.getDeviceId());
    }

    /**
     * 关注推送
     */
    public void pushAttentionMessage(String isPositive) {
        String uid = SettingsStore.getInstance().getUid();
        // Follow push uses "Y" or "N" and is keyed by user id, unlike general push.
        String inPositive = isPositive.equals("1") ? "Y" : "N";

        userServer.setPushForGirls(REQUEST_TAG_ATTENTION_PUSH, SIGN_ATTENTION_PUSH, inPositive, uid);
    }

    /**
     * 推送结果处理
     */
    public void pushResult(Object obj, final int sign) {
        // The reply is parsed as a ResponseRoot. Code 0 flips the flag for the sign and saves it;
        // for example, with isPush true the store gets false. Any other code shows a toast and
        // puts the switch back, and an empty reply puts it back with no toast. Sign 1 means
        // general push, and every other sign means follow push.
        String result = obj.toString();
        if (StringUtils.isNotEmpty(result)) {// 获取数据不为空
            com.google.gson.Gson jsonParser = new com.google.gson.Gson();
            final ResponseRoot root = jsonParser.fromJson(result, ResponseRoot.class);
            if (root.getCode() == 0) {// 获取成功
                if (sign == 1) {
                    if (isPush) {// 打开推送
                        SettingsStore.getInstance().setPush(false);
                        isPush = false;
                    } else {// 关闭推送
                        SettingsStore.getInstance().setPush(true);
                        isPush = true;
                    }
                } else {
                    if (isAttentionPush) {// 打开推送
                        SettingsStore.getInstance().setAttentionPush(false);
                        isAttentionPush = false;
                    } else {// 关闭推送
                        SettingsStore.getInstance().setAttentionPush(true);
                        isAttentionPush = true;
                    }

                }
            } else {
                MessageUtils.showToastTextLong(this, "设置失败");
                keepPushToggle(sign);
            }
        } else {
            keepPushToggle(sign);
        }
    }

    /**
     * Puts the push toggle (sign 1) or the follow push toggle back to the stored setting.
     */
    private void keepPushToggle(int sign) {
        // Sign 1 resets the general switch from isPush; any other sign resets the follow switch
        // from isAttentionPush.
        if (sign == 1) {
            if (isPush) {// 保持不变
                push.turnOn();
            } else {
                push.turnOff();
            }
        } else {
            if (isAttentionPush) {// 保持不变
                attentionpush.turnOn();
            } else {
                attentionpush.turnOff();
            }

        }
    }

    // 退出登录结果处理
    public void loginOut(Object obj) {
        // Code 0 logs the logout analytics event, posts EventLogin(1) on the default EventBus and
        // plays the dialog animation. Any other code shows a network error and switches the dialog
        // to error; an empty reply only switches the dialog.
        String result = obj.toString();
        if (StringUtils.isNotEmpty(result)) {
            com.google.gson.Gson jsonParser = new com.google.gson.Gson();
            final ResponseRoot root = jsonParser.fromJson(result, ResponseRoot.class);
            if (root.getCode() == 0) {
                // 友盟统计退出事件
                com.umeng.analytics.MobclickAgent.onEvent(this, "logout");
                de.greenrobot.event.EventBus.getDefault().post(new EventLogin(1));
                // exitDialog is set only by the logout click, so every branch checks it before
                // use.
                if (exitDialog != null) {
                    exitDialog.playAnimation();
                }
            } else {
                MessageUtils.showNetworkErrorToast(this);
                if (exitDialog != null) {
                    exitDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    exitDialog.playAnimation();
                }
            }
        } else {
            if (exitDialog != null) {
                exitDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                exitDialog.playAnimation();
            }
        }
    }

    // 版本检测
    public void setVerson(Object obj) {
        Version version1;
        String result = obj.toString();
        // The spinner is hidden first, so every path ends with the version label visible again.
        prbcheck.setVisibility(View.GONE);
        version.setVisibility(View.VISIBLE);
        if (StringUtils.isNotEmpty(result)) {
            com.google.gson.Gson jsonParser = new com.google.gson.Gson();
            ResponseVersion root = jsonParser.fromJson(result, ResponseVersion.class);
            if (root.getCode() == 0) {
                version1 = root.getResult();
                String versionState = version1.getVersionState();
                // State "0" means no update is needed. "1" and "2" get a confirm dialog with a
                // single listener. Any other state gets a cancelable dialog with cancel and
                // download listeners. url and uri are stored before either dialog is shown.
                if (versionState.equals("0")) {// 版本号相同
                    prbcheck.setVisibility(View.GONE);
                    version.setVisibility(View.VISIBLE);
                    version.setText("无需更新");
                } else if (versionState.equals("2") || versionState.equals("1")) {// 强制更新
                    url = version1.getVersionUrl();
                    uri = Uri.parse(version1.getVersionUrl());
                    MessageUtils.showConfirmDialog(
                            this,
                            "有新版本",
                            "版本号：" + version1.getVersionId()
                                    + "\n更新日期："
                                    + version1.getUpdateDate()
                                    + "\n\n"
                                    + version1.getVersionContent(), null,
                            new SettingDownloadClickListener(this));

                } else {// 提示更新
                    url = version1.getVersionUrl();
                    uri = Uri.parse(version1.getVersionUrl());
                    MessageUtils.showCancelableConfirmDialog(this,
                            "有新版本",
                            "版本号：" + version1.getVersionId()
                                    + "\n更新日期："
                                    + version1.getUpdateDate()
                                    + "\n\n"
                                    + version1.getVersionContent(),
                            new SettingActionClickListener(this),
                            new SettingDownloadClickListener2(this));
                }
            } else {
                // A non-zero code shows a network error; an empty reply changes nothing beyond the
                // label.
                MessageUtils.showNetworkErrorToast(this);
            }

        }
    }

    final void downLoadApk(Uri uri) {
        // 检查文件存在
        File apksFile = new File(getExternalFilesDir("SixDownload"), "SixSix.apk");
        if (apksFile.exists()) {// 存在
            apksFile.delete();
        }
        DownloadManager downloadManager = (DownloadManager) getSystemService(this.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationUri(Uri.fromFile(apksFile));
        request.allowScanningByMediaScanner();
        request.setTitle("6666图闻");
        request.setDescription("弹幕玩新闻,新鲜又有趣");
        downloadManager.enqueue(request);
        MessageUtils.showToastTextLong(this, "程序正在后台更新");
    }

    /**
     * 退出弹出框点击事件
     */
    @Override
    public void rightCompleteDialog() {
        // Runs when the logout dialog is confirmed. It dismisses the dialog, turns the follow
        // switch off if it was on, clears the stored user info and hides the logout button.
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        // 取消关注推送免打扰
        if (isAttentionPush) {
            attentionpush.turnOff();
        }
        // 清除登录信息
        SettingsStore.getInstance().clearUserInfo();
        stvLoginOut.setVisibility(View.GONE);

    }

    @Override
    public void startActivity(Intent intent) {
        // Every intent started from this screen passes through here, and the kind is chosen by
        // substring of intent.toString(). A mail intent with no handler shows a dialog and a
        // toast, copies the feedback text to the clipboard and returns without starting anything.
        if (intent.toString().indexOf("mailto") != -1) {
            PackageManager packageManager = this.getPackageManager();
            List<ResolveInfo> resolves = packageManager.queryIntentActivities(intent, 0);
            if (resolves == null || resolves.size() == 0) {
                MessageUtils.showDialog(this, getResources().getString(R.string.notification), getResources().getString(R.string.email_content_1));
                MessageUtils.showToastTextLong(this, getResources().getString(R.string.eamil_copy));
                ClipboardManager cm2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm2.setText(getResources().getString(R.string.app_feedback));
                return;
            }
        }
        if (intent.toString().indexOf("market") != -1) {
            PackageManager packageManager = this.getPackageManager();
            List<ResolveInfo> resolves = packageManager.queryIntentActivities(intent, 0);

            // 排除搜狗输入法
            Iterator<ResolveInfo> iterator = resolves.iterator();
            while (iterator.hasNext()) {
                if ("com.sohu.inputmethod.sogou".equals(iterator.next().activityInfo.taskAffinity)) {
                    iterator.remove();
                }
            }
            if (resolves == null || resolves.size() == 0) {
                MessageUtils.showDialog(this, getResources().getString(R.string.notification), getResources().getString(R.string.market_content));
                return;
            }
        }

        // A link with no handler shows a dialog and copies the update url to the clipboard.
        if (intent.toString().indexOf("http") != -1) {
            PackageManager packageManager = this.getPackageManager();
            List<ResolveInfo> resolves = packageManager.queryIntentActivities(intent, 0);
            if (resolves == null || resolves.size() == 0) {
                MessageUtils.showDialog(this, getResources().getString(R.string.notification), getResources().getString(R.string.help_content_2));
                MessageUtils.showToastTextLong(this, getResources().getString(R.string.copy_success));
                ClipboardManager cm2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm2.setText(this.url);
                return;
            }
        }

        // Reached only when no branch above returned early.
        super.startActivity(intent);
    }

    @Override
    public void onFailure(Exception e, int requestSign) {
        // Every failure shows a network error. A version check brings the label back; the push
        // signs reset their switch from the stored flag; a logout failure turns the dialog to
        // error.
        MessageUtils.showNetworkErrorToast(this);
        if (requestSign == SIGN_VERSION) {
            prbcheck.setVisibility(View.GONE);
            version.setVisibility(View.VISIBLE);
        } else {
            if (requestSign == SIGN_PUSH) {
                if (isPush) {// 保持原来的状态
                    push.turnOn();
                } else {
                    push.turnOff();
                }
            } else if (requestSign == SIGN_ATTENTION_PUSH) {// 保持原来的状态
                if (isAttentionPush) {
                    attentionpush.turnOn();
                } else {
                    attentionpush.turnOff();
                }
            } else if (requestSign == SIGN_LOGOUT) {// 退出登录
                if (exitDialog != null) {
                    exitDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    exitDialog.playAnimation();
                }
            }
        }
    }

    @Override
    public void onSuccess(Object ob, int requestSign, boolean isFromCache) {
        // The base handler runs first. A null reply is dropped, so the handlers below always get a
        // non-null object.
        super.onSuccess(ob, requestSign, isFromCache);
        if (ob == null) {
            return;
        }
        switch (requestSign) {
            case SIGN_PUSH:// 开启推送
                pushResult(ob, SIGN_PUSH);
                break;
            case SIGN_VERSION:// 版本号
                setVerson(ob);
                break;
            case SIGN_ATTENTION_PUSH:
                pushResult(ob, SIGN_ATTENTION_PUSH);
                break;
            case SIGN_LOGOUT:// 退出登录
                loginOut(ob);
                break;
        }
    }

    @Override
    public void releaseObj() {

    }

    @Override
    public Map<String, Object> onParams(int requestSign) {
        return super.onParams(requestSign);
    }
}
