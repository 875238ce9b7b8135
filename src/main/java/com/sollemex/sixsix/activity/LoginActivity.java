/*
 * Runs one screen that serves both account login and registration, switched by the sign flag, plus
 * third-party sign-in through the ShareSDK Wechat and QQ platform classes. A submit click checks
 * the field lengths, shows a SweetAlertDialog and hands UserApi a request tag and an int tag.
 * onParams builds the form fields and onSuccess parses the reply, both by switching on that same
 * int tag. Third-party sign-in first authorizes with the platform; its listener callbacks are
 * passed through a Handler to handleMessage, which then sends the third-party request. On a
 * success code the user is saved to SettingsStore and EventLogin(0) is posted. The dialog callback
 * rightCompleteDialog then either closes the screen or opens name setup.
 */
package com.sollemex.sixsix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.greenrobot.event.EventBus;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.model.Event.EventLogin;
import com.sollemex.sixsix.model.Table.UserInfo;
import com.sollemex.sixsix.server.UserApi;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.util.AnimationUtils2;
import com.sollemex.sixsix.util.ChannelUtils;
import com.sollemex.sixsix.util.DateUtils;
import com.sollemex.sixsix.util.DeviceUtils;
import com.sollemex.sixsix.util.LogUtils;
import com.sollemex.sixsix.util.Md5Utils;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.view.SweetAlert.SweetAlertDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * Function:登录界面
 *
 */
@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements
        PlatformActionListener, Handler.Callback,SweetAlertDialog.DisplayCallBack{
    //true为登录动作,false是注册的动作
    private boolean sign;

    /**
     * These view fields are filled by id once the content view is set and are null before that, so
     * afterViews is the earliest point they can be used.
     */
    @ViewById
    EditText username;
    @ViewById
    EditText password;
    @ViewById
    Button change,sumbitorlogin;
    @ViewById
    ImageView close,wchar,qq;
    @ViewById
    LinearLayout fastsumbit;

    /**
     * Created in afterViews; onDestroy cancels its pending requests under the three request tags.
     */
    private UserApi userServer;

    /**
     * The latest progress dialog, replaced on each submit or platform click. The reply, failure
     * and authorization paths switch it to the error type, play its animation or dismiss it. Each
     * of them checks for null first, in case no dialog was ever shown.
     */
    private SweetAlertDialog dia;
    public static final String WCHAT="Wechat";
    public static final String QQ= "QQ";
    /**
     * uid holds the account id from the last successful reply and is passed to name setup. userId
     * and loginType are set by thirdSumbit just before the third-party request, so that onParams
     * can read them.
     */
    private String uid,loginType,userId;
    private int source;

    /**
     * Int tags handed to UserApi; onParams and onSuccess switch on these values to choose which
     * fields to send and which reply to parse.
     */
    private final int SIGN_LOGIN = 10;
    private final int SIGN_REGISTER = 20;
    private final int SIGN_THREE=30;

    /**
     * Request tags group requests so they can be cancelled. Each is the simple name of
     * LoginActivity with 0, 1 or 2 appended, for example "LoginActivity0" for login, even when the
     * running class is the subclass.
     */
    private final String REQUEST_TAG_LOGIN = LoginActivity.class.getSimpleName() + 0;
    private final String REQUEST_TAG_REGISTER = LoginActivity.class.getSimpleName() + 1;
    private final String REQUEST_TAG_THREE = LoginActivity.class.getSimpleName() + 2;

    /**
     * Field names used as keys in the parameter maps built by onParams.
     */
    private final String CHANNELCODE = "channelCode";
    private final String DATETIME = "dateTime";
    private final String DEVICEID = "deviceId";
    private final String USERNAME = "userName";
    private final String PASSWORD = "password";
    private final String THREEID="sendThirdPartyId";
    private final String LOGINTYPE="loginType";

    /**
     * Message codes that the platform listener callbacks send to handleMessage.
     */
    private static final int MSG_AUTH_CANCEL = 2;
    private static final int MSG_AUTH_ERROR = 3;
    private static final int MSG_AUTH_COMPLETE = 4;

    private Handler handler;
    /**
     * Platform of the current third-party sign-in, WCHAT or QQ. It is sent as loginType and stored
     * as the user name on success, and stays empty until a platform button is clicked.
     */
    private String plate="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handler(this) binds to the looper of the thread running onCreate. The work in
        // handleMessage therefore runs on that thread, whichever thread posts the message.
        handler = new Handler(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userServer.cancelAll(REQUEST_TAG_THREE);
        userServer.cancelAll(REQUEST_TAG_REGISTER);
        userServer.cancelAll(REQUEST_TAG_LOGIN);
    }

    @AfterViews
    void afterViews() {
        // Each time the views are bound, the screen starts in login mode; the change button
        // toggles it.
        sign = true;
        // ShareSDK is initialised here, before any click can reach authorize.
        ShareSDK.initSDK(this);
        userServer = new UserApi(this);
        username.addTextChangedListener(new LoginUsernameWatcher(this));
        password.addTextChangedListener(new LoginPasswordWatcher(this));
    }

    @Click({ R.id.close, R.id.sumbitorlogin,R.id.wchar,R.id.change ,R.id.qq })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                onBackPressed();
                overridePendingTransition(R.anim.activity_enter,R.anim.activity_finish);
                break;
            case R.id.sumbitorlogin:
                // Login and registration share these checks: at least 2 characters of account and
                // 6 of password. For example, a 5-character password shows a toast and sends
                // nothing.
                if (username.getText().toString().length() < 2) {
                    MessageUtils.showToastTextLong(this, "账号长度太短");
                } else if (password.getText().toString().length() < 6) {
                    MessageUtils.showToastTextLong(this, "密码长度太短");
                } else {
                if (sign) {
                    dia = new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.SUCCESS_TYPE,this).setTitleText("6666");
                    dia.show();
                    // SIGN_LOGIN is the value that onParams and onSuccess test for this request;
                    // the trailing argument is an empty string.
                    userServer.login(REQUEST_TAG_LOGIN, SIGN_LOGIN, "");
                } else {
                    dia = new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.SUCCESS_TYPE,this).setTitleText("6666");
                    dia.show();
                    userServer.register(REQUEST_TAG_REGISTER, SIGN_REGISTER,
                            "");
                }
              }
                break;
            case R.id.change:
                // Switching to register mode shows the password as visible text and calls fade on
                // the quick sign-in panel with 1. Switching back masks the password again and
                // calls fade with 2.
                if (sign) {
                    MobclickAgent.onEvent(this, "registry_show");
                    sign = false;
                    username.setHint(getResources()
                            .getString(R.string.enter_name));
                    password.setHint(getResources().getString(
                            R.string.enter_password));
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    sumbitorlogin
                            .setText(getResources().getString(R.string.register));
                    change.setText(getResources().getString(
                            R.string.register_not));
                    AnimationUtils2.fade(fastsumbit,1);
                } else {
                    MobclickAgent.onEvent(this, "registry_cancel");
                    sign = true;
                    username.setHint(getResources().getString(R.string.name));
                    password.setHint(getResources()
                            .getString(R.string.password));
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    sumbitorlogin.setText(getResources().getString(
                            R.string.login));
                    change.setText(getResources()
                            .getString(R.string.register_now));
                    AnimationUtils2.fade(fastsumbit,2);
                }
                break;
            case R.id.wchar:
                // plate must be set before authorize, because handleMessage later reads it to name
                // the login type.
                plate = WCHAT;
                dia = new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.SUCCESS_TYPE,this).setTitleText("6666");
                dia.show();
                authorize(new Wechat(this));
                break;
            case R.id.qq:
                plate = QQ;
                dia = new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.SUCCESS_TYPE,this).setTitleText("6666");
                dia.show();
                authorize(new QQ(this));
                break;
        }
    }


    /**
     * Every finish through this override logs a cancel event and posts EventLogin(2).
     * rightCompleteDialog calls super.finish directly, so the success paths skip both.
     */
    @Override
    public void finish() {
        super.finish();
        MobclickAgent.onEvent(this, "login_cancel");
        EventBus.getDefault().post(new EventLogin(2));
    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        super.onResume();
        MobclickAgent.onEvent(LoginActivity.this, "login_show");
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        super.onPause();
    }

    /**
     * Builds the request fields for a tag. Login and registration send identical fields, and the
     * password is sent as its Md5Utils encoding rather than the typed text. The third-party case
     * sends the platform user id and platform name saved by thirdSumbit instead. Any other tag
     * gives an empty map.
     */
    @Override
    public Map<String, Object> onParams(int tag) {
        Map<String, Object> params = new HashMap<String, Object>();
        switch (tag) {
            case SIGN_LOGIN:
                params.put(CHANNELCODE, ChannelUtils.getChannelName());
                params.put(DATETIME, DateUtils.getDateTime());
                params.put(DEVICEID, DeviceUtils.getDeviceId());
                params.put(USERNAME, username.getText().toString());
                params.put(PASSWORD, Md5Utils.encode(password.getText()
                        .toString()));
                break;
            case SIGN_REGISTER:
                params.put(CHANNELCODE, ChannelUtils.getChannelName());
                params.put(DATETIME, DateUtils.getDateTime());
                params.put(DEVICEID, DeviceUtils.getDeviceId());
                params.put(USERNAME, username.getText().toString());
                params.put(PASSWORD, Md5Utils.encode(password.getText()
                        .toString()));
                break;
            case SIGN_THREE:
                params.put(CHANNELCODE, ChannelUtils.getChannelName());
                params.put(DATETIME, DateUtils.getDateTime());
                params.put(DEVICEID, DeviceUtils.getDeviceId());
                params.put(THREEID, userId);
                params.put(LOGINTYPE, loginType);
                break;
            default:
                break;
        }
        return params;
    }

    /**
     * Parses the reply as JSON and branches first on the tag, then on the "code" string. Code "0"
     * saves the user and posts EventLogin(0), while the listed error codes switch the dialog to an
     * error with a toast. A missing key or bad JSON lands in the catch and is shown as a network
     * error. A null object does nothing, and unlisted login or register codes leave the dialog
     * unchanged.
     */
    @Override
    public void onSuccess(Object object, int tag, boolean success) {
        super.onSuccess(object, tag, success);
        UserInfo userInfo;
        if (object != null) {
            try {
                JSONObject o = new JSONObject(object.toString());
                userInfo = new UserInfo();
                if (tag == SIGN_LOGIN) {
                    String code = o.getString("code");
                    if (code.equals("1012")) {
                        if (dia != null) {
                            dia.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            dia.playAnimation();
                        }
                        MessageUtils.showToastTextLong(this, "密码错误");
                    } else if (code.equals("1013")) {
                        if (dia != null) {
                            dia.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            dia.playAnimation();
                        }
                        MessageUtils.showToastTextLong(this, "用户不存在");
                    } else if (code.equals("0")) {
                        JSONObject result = o.getJSONObject("result");
                        uid = result.getString("id");
                        userInfo.setId(uid);
                        userInfo.setUserName(result.getString("userName"));
                        userInfo.setName(result.getString("name"));
                        // Only the exact value "N" turns attention push off; any other value turns
                        // it on.
                        if (result.getString("isPushGrils").equals("N")) {
                            SettingsStore.getInstance().setAttentionPush(false);
                        } else {
                            SettingsStore.getInstance().setAttentionPush(true);
                        }
                        SettingsStore.getInstance().saveUserInfo(userInfo);
                        EventBus.getDefault().post(new EventLogin(0));
                        // On success the dialog keeps its success type and only plays its
                        // animation, unlike the error branches.
                        if (dia != null) {
                            dia.playAnimation();
                        }
                    }
                } else if (tag == SIGN_REGISTER) {
                    String code = o.getString("code");
                    if (code.equals("1011")) {
                        if (dia != null) {
                            dia.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            dia.playAnimation();
                        }
                        MessageUtils.showToastTextLong(this, "此账号已存在");
                    } else if (code.equals("0")) {
                        MobclickAgent.onEvent(this, "logined");
                        JSONObject result = o.getJSONObject("result");
                        uid = result.getString("id");
                        userInfo.setId(uid);
                        userInfo.setUserName(result.getString("userName"));
                        userInfo.setName(result.getString("name"));
                        SettingsStore.getInstance().saveUserInfo(
                                userInfo);
                        EventBus.getDefault().post(new EventLogin(0));
                        if (dia != null) {
                            dia.playAnimation();
                        }
                    }
                }else if (tag == SIGN_THREE){
                        String code=o.getString("code");
                    if(code.equals("0")){
                        MobclickAgent.onEvent(this, "logined");
                        JSONObject result = o.getJSONObject("result");
                        uid = result.getString("id");
                        userInfo.setId(uid);
                        // For a third-party account the stored user name is the platform name, for
                        // example "QQ", not a value from the reply.
                        userInfo.setUserName(plate);
                        userInfo.setName(result.getString("name"));
                        if (result.getString("isPushGrils").equals("N")) {
                            SettingsStore.getInstance().setAttentionPush(false);
                        } else {
                            SettingsStore.getInstance().setAttentionPush(true);
                        }
                        SettingsStore.getInstance().saveUserInfo(
                                userInfo);
                        EventBus.getDefault().post(new EventLogin(0));
                        if (dia != null) {
                            dia.playAnimation();
                        }
                    }else{
                        if (dia != null) {
                            dia.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            dia.playAnimation();
                        }
                        MessageUtils.showToastTextLong(this, "登陆失败");
                    }
                }
            } catch (Exception e) {
                LogUtils.e("", e.toString());
                if (dia != null) {
                    dia.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    dia.playAnimation();
                }
                MessageUtils.showNetworkErrorToast(this);
            }
        }

    }

    @Override
    public void onFailure(Exception error, int tag) {
        super.onFailure(error, tag);
        if (dia != null) {
            dia.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            dia.playAnimation();
        }
        MessageUtils.showNetworkErrorToast(this);
    }

    /**
     * Removes any stored account on the platform first, registers this activity as the listener,
     * enables SSO and requests the user profile. The outcome arrives in onComplete, onError or
     * onCancel.
     */
    private void authorize(Platform plat) {
        plat.removeAccount();
        plat.setPlatformActionListener(this);
        plat.SSOSetting(true);
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        Message msg = new Message();
        msg.what = MSG_AUTH_COMPLETE;
        // Only the platform's stored user id is passed on; the res map is not read.
        msg.obj = platform.getDb().getUserId();
        handler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // Errors and cancels carry no payload, because handleMessage only needs the what code.
        handler.sendEmptyMessage(MSG_AUTH_ERROR);
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        handler.sendEmptyMessage(MSG_AUTH_CANCEL);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTH_COMPLETE: {
                // msg.obj is made a string by concatenation, so a null id becomes the text "null".
                thirdSumbit("" + msg.obj, plate);
            }
            break;
            case MSG_AUTH_ERROR: {
                if (dia != null) {
                    dia.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    dia.playAnimation();
                }
                MessageUtils.showToastTextLong(this, "授权失败");}
            break;

            case MSG_AUTH_CANCEL:
                if (dia != null) {
                    // A cancel just dismisses the dialog rather than showing an error state.
                    dia.dismiss();
                }
                MessageUtils.showToastTextLong(this, "取消授权");
                break;
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    /**
     * Stores the platform id and type in fields, because onParams reads them when it builds the
     * SIGN_THREE fields.
     */
    public void thirdSumbit(String userO,String loginT){
        userId=userO;
        loginType=loginT;
        userServer.thirdPartyLogin(REQUEST_TAG_THREE,SIGN_THREE,"");
    }
    @Override
    public void releaseObj() {

    }

    @Override
    public void rightCompleteDialog() {
        if (sign) {
            super.finish();
            overridePendingTransition(R.anim.activity_enter,R.anim.activity_finish);
        }else {
            Intent intent = new Intent(LoginActivity.this,SetNameActivity_.class);
            intent.putExtra("uid", uid);
            super.finish();
            startActivity(intent);
        }
    }
}
