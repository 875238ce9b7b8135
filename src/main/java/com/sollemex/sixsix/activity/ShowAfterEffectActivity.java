/*
 * Shows an edited picture whose file path arrives in the launching intent, and lets the user share
 * it, save it to the gallery or upload it. onCreate decodes the file into showBitmap and writes a
 * watermarked copy to tmp_file_path; every share uses that copy, while the gallery save writes
 * showBitmap. Upload takes two steps: action bar type 2 fetches a token, onSuccess with
 * SING_GET_STICKER hands the reply to getStringToken, and that starts ShowAfterEffectUploadTask on
 * a new thread. onSuccess with SIGN_SEND_KEY marks the upload done, and onParams builds that
 * request's fields. Closing after a save finishes every activity in ActivityStack; closing before
 * a save asks for confirmation first.
 */
package com.sollemex.sixsix.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.app.ActivityStack;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.model.Event.EventWeb;
import com.sollemex.sixsix.model.Response.ResponseToken;
import com.sollemex.sixsix.server.EventReporter;
import com.sollemex.sixsix.server.StickerTokenApi;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.util.BitmapUtils;
import com.sollemex.sixsix.util.DeviceUtils;
import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.util.StringUtils;
import com.sollemex.sixsix.view.ActionBarClickListener;
import com.sollemex.sixsix.view.SixActionBar;
import com.sollemex.sixsix.view.SweetAlert.SweetAlertDialog;
import com.sollemex.sixsix.view.SweetAlert.SweetAlertDialog.DisplayCallBack;
import com.sollemex.sixsix.view.dialog.ActionSheetDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity is itself the click, share-result, dialog and action bar listener, so it passes
 * this to each view, platform and dialog.
 */
public class ShowAfterEffectActivity extends BaseActivity
        implements OnClickListener, PlatformActionListener, DisplayCallBack, ActionBarClickListener {

    /**
     * Passed as the first argument of fetchStickerToken.
     */
    public static final String REQUEST_STICKERS = "token_request";
    public static final String TAG_FOLLOW_STAR = ShowAfterEffectActivity.class.getSimpleName() + "1";
    /**
     * Request code for the token fetch; onSuccess routes replies with this code to getStringToken.
     */
    public final static int SING_GET_STICKER = 0;
    /**
     * Request code whose parameters come from onParams and whose success updates the upload
     * dialog.
     */
    private static final int SIGN_SEND_KEY = 1;
    /**
     * Intent extra keys shared by both startAction overloads and onCreate.
     */
    public static final String ACTIVITY_ID = "activity_id";
    public static final String PASTER_TYPE = "paster_type";
    private static final String WEB_URL = "webUrl";
    /**
     * Parameter keys used only by onParams; ACTIVITYID has the same text as the ACTIVITY_ID extra
     * key.
     */
    private final String ACTIVITYID = "activity_id";
    private final String FEED_ID = "feed_id";
    private final String UID = "uid";
    private final String QINIUEKEY = "qiniu_key";
    private static final String FILE_PATH = "file_path";
    private ImageView ivShareFriend;
    private ImageView ivShareWebChat;
    private ImageView ivShareWeibo;
    private ImageView ivShareQQ;
    private ImageView ivShareZone;
    private ImageView ivShareSave;
    /**
     * Holds an activity id or a feed id, as pasterType decides in onParams and shareCount.
     */
    private String activityId;
    /**
     * Null unless the five-argument startAction supplied it; rightCompleteDialog posts a different
     * event depending on whether it is null.
     */
    private String webUrl = null;
    /**
     * Reads 0 when the extra is absent, which means the id is treated as an activity id.
     */
    private int pasterType;
    private String file_path;
    /**
     * Path of the watermarked copy written in onCreate; every share button sends this file.
     */
    private String tmp_file_path;
    private TextView tvShareTitle;
    private SixActionBar sabStickerBar;
    /**
     * Re-read from SettingsStore each time onParams builds SIGN_SEND_KEY parameters.
     */
    public String uid;
    StickerTokenApi tokenServer;
    /**
     * Created once in onCreate and kept for the activity's lifetime.
     */
    public com.qiniu.android.storage.UploadManager uploadManager;
    private SweetAlertDialog sadDialog;
    /**
     * A new dialog is made on each upload click; onSuccess with SIGN_SEND_KEY changes its title
     * and plays its animation.
     */
    private SweetAlertDialog sadUplaodDialog;
    /**
     * Created lazily and then reused; onPause dismisses it.
     */
    private Dialog postSharePicDialog;
    /**
     * Becomes true only after a successful gallery save, and decides whether closing asks for
     * confirmation.
     */
    private boolean isSaved = false;
    private SweetAlertDialog sadShareDialog;
    /**
     * Decoded picture used by the watermark step and the gallery save; releaseObj recycles it and
     * sets it to null.
     */
    Bitmap showBitmap;
    /**
     * Sent as the qiniu_key parameter by onParams.
     */
    String qiniukey;

    /**
     * onCreate replaces the title with the app description; both strings are used only by the
     * QZone share.
     */
    private String shareTitle = " ";
    private String shareText = " ";

    /**
     * Builds the progress dialog on first use and shows the same instance after that. An outside
     * touch can't cancel it, but the back key can. onPause dismisses it, so it closes once another
     * activity covers this one.
     */
    private void showShareDialog() {

        if (postSharePicDialog == null) {
            postSharePicDialog = ActionSheetDialog
                    .create(ShowAfterEffectActivity.this, "正在处理中...");
            postSharePicDialog.setCanceledOnTouchOutside(false);
            postSharePicDialog.setCancelable(true);
        }

        postSharePicDialog.show();

    }

    /**
     * Leaves out the paster type and web URL, so onCreate reads pasterType as 0 and webUrl as
     * null.
     */
    public static void startAction(Context ctx, String activityId, String file_path) {
        Intent intent = new Intent(ctx, ShowAfterEffectActivity.class);
        intent.putExtra(ACTIVITY_ID, activityId);
        intent.putExtra(FILE_PATH, file_path);
        ctx.startActivity(intent);
    }


    /**
     * Full launch: pasterType picks the activity or feed meaning of activityId, and a non-null
     * webUrl changes the event that rightCompleteDialog posts.
     */
    public static void startAction(Context ctx,String activityId, String file_path, int pasterType, String webUrl){

        Intent intent = new Intent(ctx, ShowAfterEffectActivity.class);

        intent.putExtra(ACTIVITY_ID, activityId);

        intent.putExtra(FILE_PATH, file_path);

        intent.putExtra(PASTER_TYPE, pasterType);

        intent.putExtra(WEB_URL, webUrl);
        ctx.startActivity(intent);

    }

    /**
     * The task runs on a plain new thread, off the UI thread, so any view change it makes has to
     * be posted back to the UI thread.
     */
    private void uploadImg(final String uptoken) {
        Thread uploadThread = new Thread(new ShowAfterEffectUploadTask(ShowAfterEffectActivity.this, uptoken));
        uploadThread.start();
    }

    /**
     * Parses the reply text with Gson into ResponseToken and takes its data field as the upload
     * token. An empty reply starts no upload, and the upload dialog keeps its "uploading" title.
     */
    public void getStringToken(Object object){
        if(StringUtils.isNotEmpty(object.toString())){
            com.google.gson.Gson jsonParser = new com.google.gson.Gson();
            ResponseToken responseToken = jsonParser.fromJson(object.toString(), ResponseToken.class);
            final String uptoken = responseToken.getData();
            uploadImg(uptoken);
        }
    }

    /**
     * Type 1 closes the screen and type 2 starts an upload; any other type does nothing. The
     * method returns false in every case.
     */
    @Override
    public boolean onActionBarClickListener(int type) {
        switch (type) {
            // close, asking first if the picture was not saved
            case 1:
                if (isSaved) {
                    ActivityStack.getInstance().finishAllActivities();
                    overridePendingTransition(R.anim.trans_lefttoright, R.anim.trans_lefttoright_hold);
                } else {
                    // Confirmation on close; the back key opens the same dialog but passes
                    // ShowAfterEffectCloseClickListener instead.
                    MessageUtils.showCustomConfirmDialog(ShowAfterEffectActivity.this, "尚未保存", "关闭后将会丢失图片", null, "取消", new
                            ShowAfterEffectBackClickListener(ShowAfterEffectActivity.this), "确定");
                }
                break;
            // upload: request an upload token first
            case 2:

                // This activity is passed in as the dialog's DisplayCallBack, and the title set
                // here is replaced straight after.
                sadUplaodDialog = new SweetAlertDialog(ShowAfterEffectActivity.this, SweetAlertDialog.SUCCESS_TYPE, this).setTitleText("6666");

                sadUplaodDialog.setCanceledOnTouchOutside(false);

                sadUplaodDialog.setTitleText("正在上传...");

                sadUplaodDialog.show();

                // The reply arrives in onSuccess with code SING_GET_STICKER, which goes on to
                // getStringToken.
                tokenServer.fetchStickerToken(REQUEST_STICKERS, SING_GET_STICKER);

                break;

            default:
                break;
        }
        return false;
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {

        // runOnUiThread runs the task at once if called on the UI thread, or queues it otherwise,
        // so the task can touch views either way.
        ShowAfterEffectActivity.this.runOnUiThread(new ShowAfterEffectShareCountZeroTask(ShowAfterEffectActivity.this, arg0));

    }

    /**
     * Every share button shows the progress dialog and then checks that the platform's client is
     * valid. If it isn't, the button shows a notice and reports the share through shareCount with
     * "0"; if it is, it shares tmp_file_path with this activity as the result listener. The
     * platform codes sent to shareCount are 1 for moments, 2 for chat, 5 for Weibo, 3 for QQ and 4
     * for QZone.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share_friend:
                showShareDialog();
                WechatMoments.ShareParams sp1 = new WechatMoments.ShareParams();
                sp1.setShareType(2);
                sp1.setImagePath(tmp_file_path);
                Platform weChatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                if (!weChatMoments.isClientValid()) {
                    MessageUtils.showCancelableDialog(ShowAfterEffectActivity.this, this.getString(R.string.client_notinstall_name),
                            this.getString(R.string.weixin_notinstall_description));

                    shareCount(1,"0");

                } else {
                    weChatMoments.setPlatformActionListener(this);
                    weChatMoments.share(sp1);
                }
                break;

            case R.id.iv_share_webchat:

                showShareDialog();

                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(2);
                sp.setImagePath(tmp_file_path);
                Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                if (!weChat.isClientValid()) {
                    MessageUtils.showCancelableDialog(ShowAfterEffectActivity.this, this.getString(R.string.client_notinstall_name),
                            this.getString(R.string.weixin_notinstall_description));
                    shareCount(2,"0");
                } else {

                    weChat.setPlatformActionListener(this);
                    weChat.share(sp);
                }
                break;
            case R.id.iv_share_weibo:

                showShareDialog();
                // Unlike the other platforms, Weibo gets no share type, only the image path.
                SinaWeibo.ShareParams sp2 = new SinaWeibo.ShareParams();
                sp2.setImagePath(tmp_file_path);

                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                if (!weibo.isClientValid()) {
                    MessageUtils.showCancelableDialog(ShowAfterEffectActivity.this, this.getString(R.string.client_notinstall_name),
                            this.getString(R.string.weibo_notinstall_description));
                    shareCount(5,"0");
                } else {
                    weibo.setPlatformActionListener(this);
                    weibo.share(sp2);
                }

                break;
            case R.id.iv_share_qq:

                showShareDialog();
                QQ.ShareParams sp3 = new QQ.ShareParams();
                sp3.setShareType(2);
                sp3.setImagePath(tmp_file_path);
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                if (!qq.isClientValid()) {
                    MessageUtils.showCancelableDialog(ShowAfterEffectActivity.this, this.getString(R.string.client_notinstall_name),
                            this.getString(R.string.qq_notinstall_description));
                    shareCount(3,"0");
                } else {
                    qq.setPlatformActionListener(this);
                    qq.share(sp3);
                }

                break;
            case R.id.iv_share_zone:
                showShareDialog();
                QZone.ShareParams sp4 = new QZone.ShareParams();
                // Besides the image, QZone is given a title, a text, a site name and two URLs, all
                // taken from shareTitle, shareText and the app_web string.
                sp4.setShareType(2);
                sp4.setTitle(shareTitle);
                sp4.setTitleUrl(this.getString(R.string.app_web));
                sp4.setText(shareText);
                sp4.setSite(shareTitle);
                sp4.setSiteUrl(this.getString(R.string.app_web));
                sp4.setImagePath(tmp_file_path);
                Platform zone = ShareSDK.getPlatform(QZone.NAME);
                if (!zone.isClientValid()) {
                    MessageUtils.showCancelableDialog(ShowAfterEffectActivity.this, this.getString(R.string.client_notinstall_name),
                            this.getString(R.string.qq_notinstall_description));

                    shareCount(4,"0");

                } else {
                    zone.setPlatformActionListener(this);
                    zone.share(sp4);
                }

                break;
            case R.id.iv_share_save:

                // The dialog gets no display callback. A successful save sets isSaved and plays
                // the success animation. A failed save, or a null bitmap, switches the dialog to
                // ERROR_TYPE before the animation plays.
                sadShareDialog = new SweetAlertDialog(ShowAfterEffectActivity.this, SweetAlertDialog.SUCCESS_TYPE, null).setTitleText("6666");
                sadShareDialog.show();

                if (showBitmap != null) {
                    if (BitmapUtils.saveBitmapToGallery(ShowAfterEffectActivity.this, showBitmap)) {
                        isSaved = true;
                        if (sadShareDialog != null) {
                            sadShareDialog.playAnimation();
                        }
                    } else {
                        if (sadShareDialog != null) {
                            sadShareDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            sadShareDialog.playAnimation();
                        }
                    }
                } else {
                    if (sadShareDialog != null) {
                        sadShareDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        sadShareDialog.playAnimation();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Posted for whichever platform finished; that platform is passed on to the task as arg0.
     */
    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {

        runOnUiThread(new ShowAfterEffectWechatMomentsShareCountTask(ShowAfterEffectActivity.this, arg0));

    }

    /**
     * Registering in ActivityStack lets finishAllActivities close this screen later. ShareSDK is
     * initialised before any getPlatform call in onClick. The extras are read before anything uses
     * activityId or file_path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareTitle = getString(R.string.app_description);
        ActivityStack.getInstance().pushActivity(this);
        ShareSDK.initSDK(ShowAfterEffectActivity.this);
        setContentView(R.layout.show_after_effect);
        tvShareTitle = (TextView) findViewById(R.id.tv_share_title);
        Intent intent = getIntent();
        activityId = intent.getStringExtra(ACTIVITY_ID);
        pasterType = intent.getIntExtra(PASTER_TYPE, 0);
        file_path = intent.getStringExtra(FILE_PATH);
        webUrl = intent.getStringExtra(WEB_URL);
        tokenServer = new StickerTokenApi(this);
        uploadManager = new com.qiniu.android.storage.UploadManager();

        ImageView iv_show_after_effect = (ImageView) findViewById(R.id.iv_show_after_effect);

        int screenwidth = DisplayUtils.getScreenWidth(ShowAfterEffectActivity.this);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_show_after_effect.getLayoutParams();

        // Makes the preview square with a side equal to the screen width, so a 1080-pixel-wide
        // screen gives a 1080 by 1080 view.
        lp.height = screenwidth;
        lp.width = screenwidth;

        iv_show_after_effect.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) iv_show_after_effect.getLayoutParams();

        lp.height = screenwidth;
        lp.width = screenwidth;

        iv_show_after_effect.setLayoutParams(lp);


        // BitmapFactory.decodeFile returns null when the file is missing or can't be decoded; the
        // save button then takes its error branch.
        Bitmap bitmap = BitmapFactory.decodeFile(file_path);

        showBitmap = bitmap;

        // The watermarked copy is what gets shared; the unwatermarked showBitmap is what gets
        // saved.
        tmp_file_path = BitmapUtils.addWatermarkAndSave(this, showBitmap);

        iv_show_after_effect.setImageBitmap(bitmap);

        // Sets the action bar colours and routes its clicks to onActionBarClickListener.
        sabStickerBar = (SixActionBar) findViewById(R.id.fmr_sab_title_bar);
        sabStickerBar.setLeftTextColor(getResources().getColor(R.color.white_color));
        sabStickerBar.setPressLeftTextColor(getResources().getColor(R.color.deep_blue_color));
        sabStickerBar.setDefaultLeftTextColor(getResources().getColor(R.color.white_color));
        sabStickerBar.setRightTextColor(getResources().getColor(R.color.black_color));
        sabStickerBar.setPrsssTextColor(getResources().getColor(R.color.red_color));
        sabStickerBar.setDefaultTextColor(getResources().getColor(R.color.black_color));
        sabStickerBar.setOnActionBarClickListerner(this);


        ivShareFriend = (ImageView) findViewById(R.id.iv_share_friend);

        ivShareWebChat = (ImageView) findViewById(R.id.iv_share_webchat);

        ivShareWeibo = (ImageView) findViewById(R.id.iv_share_weibo);

        ivShareQQ = (ImageView) findViewById(R.id.iv_share_qq);

        ivShareZone = (ImageView) findViewById(R.id.iv_share_zone);

        ivShareSave = (ImageView) findViewById(R.id.iv_share_save);

        // All six buttons route to onClick, which switches on the view id.
        ivShareFriend.setOnClickListener(this);

        ivShareWebChat.setOnClickListener(this);

        ivShareWeibo.setOnClickListener(this);

        ivShareQQ.setOnClickListener(this);

        ivShareZone.setOnClickListener(this);

        ivShareSave.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A share error brings no report and no dialog change here.
     */
    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {

    }

    @Override
    public void onFailure(Exception exception, int ServerCode) {
        super.onFailure(exception, ServerCode);
    }

    /**
     * Back is always consumed: after a save it finishes every activity, and otherwise it asks for
     * confirmation. For any other key, repeat events from holding it down are swallowed, and only
     * the first press goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isSaved) {
                ActivityStack.getInstance().finishAllActivities();
                overridePendingTransition(R.anim.trans_lefttoright, R.anim.trans_lefttoright_hold);
            } else {
                MessageUtils.showCustomConfirmDialog(ShowAfterEffectActivity.this, "尚未保存", "关闭后将会丢失图片", null, "取消", new
                        ShowAfterEffectCloseClickListener(ShowAfterEffectActivity.this), "确定");
            }
            return true;


        } else if (event.getRepeatCount() != 0) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only SIGN_SEND_KEY gets fields; any other code returns an empty map. For example, pasterType
     * 0 with activityId "12" gives activity_id=12 plus uid and qiniu_key, while pasterType 1 puts
     * the 12 under feed_id instead.
     */
    @Override
    public Map<String, Object> onParams(int paramType) {
        Map<String, Object> params = new HashMap<String, Object>();
        switch (paramType) {
            case SIGN_SEND_KEY:

                // paster type 0 belongs to an activity, any other to a feed
                if (pasterType == 0) {

                    params.put(ACTIVITYID, activityId);

                } else {

                    params.put(FEED_ID, activityId);
                }

                uid = SettingsStore.getInstance().getUid();

                params.put(UID, uid);

                params.put(QINIUEKEY, qiniukey);

                break;

        }
        return params;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (postSharePicDialog != null) {
            postSharePicDialog.dismiss();
        }
    }

    /**
     * Null replies are ignored, and so is any code other than the two request codes.
     */
    @Override
    public void onSuccess(Object object, int ServerCode, boolean arg1) {
        super.onSuccess(object, ServerCode, arg1);

        if (object != null) {
            switch (ServerCode) {
                case SING_GET_STICKER:
                    getStringToken(object);
                    break;


                case SIGN_SEND_KEY:

                    if (sadUplaodDialog != null) {
                        sadUplaodDialog.setTitleText("上传成功");
                        sadUplaodDialog.playAnimation();
                    }

                    break;
            }
        }

    }

    /**
     * After this runs, showBitmap is null, so a later save takes the error branch.
     */
    @Override
    public void releaseObj() {

        if (showBitmap != null) {

            showBitmap.recycle();

            showBitmap = null;
        }

    }

    /**
     * Both branches finish every stacked activity. A null webUrl posts a StarPhotoDetailActivity
     * instance as the event; otherwise an EventWeb(0) is posted.
     */
    @Override
    public void rightCompleteDialog() {
        if (webUrl == null) {
            ActivityStack.getInstance().finishAllActivities();

            de.greenrobot.event.EventBus.getDefault().post(new StarPhotoDetailActivity());
        } else {
            ActivityStack.getInstance().finishAllActivities();

            de.greenrobot.event.EventBus.getDefault().post(new EventWeb(0));
        }
    }

    /**
     * With pasterType 0, activityId goes in the activity slot and "0" in the feed slot; any other
     * type swaps the two slots. A null activityId goes through String.valueOf(Object) and is
     * reported as the text "null".
     */
    public void shareCount(int shareType,String type) {
        String s_sharetype = String.valueOf(shareType);
        // paster type 0 reports the id as activity id, any other as feed id
        if (pasterType == 0) {
            String activity_id = String.valueOf(activityId);
            EventReporter.getInstance()
                    .reportStickerShare(DeviceUtils.getDeviceId(this), s_sharetype, type, activity_id,"0");
        } else {
            String feedId = String.valueOf(activityId);
            EventReporter.getInstance()
                    .reportStickerShare(DeviceUtils.getDeviceId(this), s_sharetype, type,"0", feedId);
        }
    }

}
