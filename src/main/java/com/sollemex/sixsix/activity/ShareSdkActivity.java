/*
 * Shows a share panel that sends a news item, a followed-star item or a picture to Wechat, Wechat
 * Moments, Sina Weibo, QQ or QZone through ShareSDK, or copies a link, or saves a picture to the
 * gallery. Callers launch it with startAction, passing a source type and a Bundle of title, text,
 * image URL and topic id. afterInject reads these before any view exists, and afterViews then
 * picks which rows are visible for that source. Each platform click builds that platform's
 * ShareParams from the shared fields, checks that the client app is valid, and hands the share to
 * ShareSDK with this activity as listener, whose callbacks are forwarded to the UI thread. The
 * panel closes on its second resume, on a tap on the outer layout, or when an alert dialog calls
 * rightCompleteDialog.
 */
package com.sollemex.sixsix.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.app.ApiUrls;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.util.BitmapUtils;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.view.dialog.ActionSheetDialog;
import com.sollemex.sixsix.view.SweetAlert.SweetAlertDialog;
import com.sollemex.sixsix.view.SweetAlert.SweetAlertDialog.DisplayCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_share)
public class ShareSdkActivity extends BaseActivity implements PlatformActionListener, DisplayCallBack {

    /**
     * Values for the FROM extra. They select the base URL, which rows are shown and how each
     * platform's params are filled. Any other value, including the -1 default, falls to the
     * default branches and leaves all of these untouched.
     */
    public static final int TYPE_FROM_NEWS = 0;
    public static final int TYPE_FROM_STAR = 1;
    public static final int TYPE_FROM_PS = 2;
    private int currentTypeFrom = -1;

    /**
     * True until the first onResume, so that any later resume can be told apart and close the
     * panel.
     */
    private boolean isInit = true;

    @ViewById(R.id.rl_share_layout)
    RelativeLayout rlShareLayout;
    @ViewById(R.id.iv_share_friend)
    ImageView ivShareFriend;
    @ViewById(R.id.iv_share_webchat)
    ImageView ivShareWebChat;
    @ViewById(R.id.iv_share_weibo)
    ImageView ivShareWeibo;
    @ViewById(R.id.iv_share_qq)
    ImageView ivShareQQ;
    @ViewById(R.id.iv_share_zone)
    ImageView ivShareZone;
    @ViewById(R.id.iv_share_link)
    ImageView ivShareLink;
    @ViewById(R.id.ll_savephoto)
    LinearLayout llSavePhoto;
    @ViewById(R.id.rl_copy_link)
    RelativeLayout rlCopyLink;
    @ViewById(R.id.rl_save_album_iv)
    RelativeLayout rlSaveAlbum;
    @ViewById(R.id.iv_picture_share_save)
    ImageView ivShareSave;

    private String shareText;
    String shareTitle;
    /**
     * Base URL chosen by source type; every share link is this value followed by topicId. It stays
     * unset for TYPE_FROM_PS.
     */
    private String sixUrl;
    private String imageUrl;
    /**
     * Local image path that the star and picture branches use in place of the remote imageUrl.
     */
    String imagePath;
    private String topicId;
    private Dialog postScalePicDialog; // 等待dialog
    /**
     * Bitmap written to the gallery by the save action and recycled in releaseObj.
     */
    Bitmap mBitmap;
    private SweetAlertDialog sadShareDialog;

    public static final String FROM = "from";
    public static final String DATA = "data";
    public static final String SHARE_TITLE = "title";
    public static final String SHARE_TEXT = "text";
    public static final String SHARE_IMAGE_URL = "image_url";
    public static final String SHARE_TOPIC_ID = "topic_id";

    /**
     * Builds the waiting dialog on first use and reuses it afterwards, so that each share branch
     * and onPause dismiss the same instance.
     */
    private void showPostDialog() {
        if (postScalePicDialog == null) {
            postScalePicDialog = ActionSheetDialog.create(this, "正在处理中...");
        }
        postScalePicDialog.show();
    }

    /**
     * Packs the source type and the Bundle under FROM and DATA and starts ShareSdkActivity_,
     * because only that subclass calls afterInject and afterViews and binds the views.
     */
    public static void startAction(Context context, Bundle data, int from) {
        Intent intent = new Intent(context, ShareSdkActivity_.class);
        intent.putExtra(FROM, from);
        intent.putExtra(DATA, data);
        context.startActivity(intent);
    }

    /**
     * Runs before the layout is set, so it only reads the intent and fills fields. When an image
     * URL is present, loading starts here so that it can proceed while the panel is on screen.
     */
    @AfterInject
    void afterInject() {
        Intent intent = getIntent();
        currentTypeFrom = intent.getIntExtra(FROM, -1);
        Bundle b = intent.getBundleExtra(DATA);
        switch (currentTypeFrom) {
            case TYPE_FROM_NEWS:
                sixUrl = ApiUrls.NEWS_LIST_URL;
                break;
            case TYPE_FROM_STAR:
                sixUrl = ApiUrls.GIRLS_LIST_URL;
                break;
            default:
                break;
        }
        // Bundle.getString with a default returns the default when the key is absent. Missing keys
        // therefore give the app name as title, a single space as text, and null for topic and
        // image.
        shareTitle = b.getString(SHARE_TITLE, getString(R.string.app_name));
        shareText = b.getString(SHARE_TEXT, " ");
        topicId = b.getString(SHARE_TOPIC_ID, null);
        imageUrl = b.getString(SHARE_IMAGE_URL, null);
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().loadImage(imageUrl, new ShareSdkImageLoadListener(this));
        }
    }

    /**
     * Runs once the views are bound. News and star sources log two analytics events each and show
     * the copy-link and save-photo rows. The picture source shows only the save-to-album row.
     * Other values keep the layout's own visibility.
     */
    @AfterViews
    void afterViews() {
        switch (currentTypeFrom) {
            case TYPE_FROM_NEWS:
                MobclickAgent.onEvent(this, "6666_share_show");
                MobclickAgent.onEvent(this, "all_share_show");
                rlCopyLink.setVisibility(View.VISIBLE);
                rlSaveAlbum.setVisibility(View.GONE);
                llSavePhoto.setVisibility(View.VISIBLE);
                break;
            case TYPE_FROM_STAR:
                MobclickAgent.onEvent(this, "following_share_show");
                MobclickAgent.onEvent(this, "all_share_show");
                rlCopyLink.setVisibility(View.VISIBLE);
                rlSaveAlbum.setVisibility(View.GONE);
                llSavePhoto.setVisibility(View.VISIBLE);
                break;
            case TYPE_FROM_PS:
                rlCopyLink.setVisibility(View.GONE);
                rlSaveAlbum.setVisibility(View.VISIBLE);
                llSavePhoto.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Dispatches on view id. Each platform branch shows the waiting dialog first, then fills
     * params by source type. If the platform client is not valid, it dismisses the dialog, shows a
     * cancelable failure dialog and returns before share is called. Otherwise this activity
     * becomes the listener, so onComplete, onError or onCancel report the result.
     */
    @Click({R.id.rl_share_layout, R.id.iv_share_friend, R.id.iv_share_webchat,
            R.id.iv_share_weibo, R.id.iv_share_qq, R.id.iv_share_zone, R.id.iv_share_link, R.id.iv_picture_share_save, R.id.rl_share_save})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_share_layout:
                finish();
                break;
            case R.id.iv_share_friend:
            {
                showPostDialog();
                // Web-page shares carry the topic link, the text and an image: news uses the
                // remote imageUrl while star uses the local imagePath. The picture source sends
                // only the image.
                WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                sp.setTitle(shareTitle);
                switch (currentTypeFrom) {
                    case TYPE_FROM_NEWS:
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setText(shareText);
                        sp.setUrl(sixUrl + topicId);
                        sp.setImageUrl(imageUrl);
                        break;
                    case TYPE_FROM_STAR:
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setText(shareText);
                        sp.setUrl(sixUrl + topicId);
                        sp.setImagePath(imagePath);
                        break;
                    case TYPE_FROM_PS:
                        sp.setShareType(Platform.SHARE_IMAGE);
                        sp.setImagePath(imagePath);
                        break;
                    default:
                        break;
                }

                // Client validity is checked on the Wechat platform, although the share itself
                // goes through WechatMoments.
                if (!ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                    postScalePicDialog.dismiss();
                    MessageUtils.showCancelableDialog(this, getString(R.string.share_failure), getString(R.string.dialog_no_friend_msg));
                    return;
                }
                Platform friend = ShareSDK.getPlatform(WechatMoments.NAME);
                friend.setPlatformActionListener(this);
                friend.share(sp);
            }
            break;
            case R.id.iv_share_webchat:
            {
                showPostDialog();
                Wechat.ShareParams sp = new Wechat.ShareParams();
                sp.setTitle(shareTitle);
                switch (currentTypeFrom) {
                    case TYPE_FROM_NEWS:
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setText(shareText);
                        sp.setUrl(sixUrl + topicId);
                        sp.setImageUrl(imageUrl);
                        break;
                    case TYPE_FROM_STAR:
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setText(shareText);
                        sp.setUrl(sixUrl + topicId);
                        sp.setImagePath(imagePath);
                        break;
                    case TYPE_FROM_PS:
                        sp.setShareType(Platform.SHARE_IMAGE);
                        sp.setImagePath(imagePath);
                        break;
                    default:
                        break;
                }

                Platform webChat = ShareSDK.getPlatform(Wechat.NAME);
                if (!webChat.isClientValid()) {
                    postScalePicDialog.dismiss();
                    MessageUtils.showCancelableDialog(this, getString(R.string.share_failure), getString(R.string.dialog_no_friend_msg));
                    return;
                }
                webChat.setPlatformActionListener(this);
                webChat.share(sp);
            }
            break;
            case R.id.iv_share_weibo:
            {
                showPostDialog();
                // Weibo params get no separate URL field, so the link is built into the text. For
                // example, title "T", base "B" and topic "42" give "TB42" followed by the
                // share_six4Android string.
                SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
                switch (currentTypeFrom) {
                    case TYPE_FROM_NEWS:
                        sp.setTitle(shareTitle);
                        sp.setText(shareTitle + sixUrl + topicId + getString(R.string.share_six4Android));
                        sp.setImageUrl(imageUrl);
                        break;
                    case TYPE_FROM_STAR:
                        sp.setTitle(shareTitle);
                        sp.setText(shareTitle + sixUrl + topicId + getString(R.string.share_six4Android));
                        sp.setImagePath(imagePath);
                        break;
                    case TYPE_FROM_PS:
                        sp.setText(shareText);
                        sp.setImagePath(imagePath);
                        break;
                    default:
                        break;
                }
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                if (!weibo.isClientValid()) {
                    postScalePicDialog.dismiss();
                    MessageUtils.showCancelableDialog(this, getString(R.string.share_failure), getString(R.string.dialog_no_weibo_msg));
                    return;
                }
                weibo.setPlatformActionListener(this);
                weibo.share(sp);
            }
            break;
            case R.id.iv_share_qq:
            {
                showPostDialog();
                // QQ takes the link through setTitleUrl rather than setUrl.
                QQ.ShareParams sp = new QQ.ShareParams();
                switch (currentTypeFrom) {
                    case TYPE_FROM_NEWS:
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setTitle(shareTitle);
                        sp.setText(shareText);
                        sp.setTitleUrl(sixUrl + topicId);
                        sp.setImageUrl(imageUrl);
                        break;
                    case TYPE_FROM_STAR:
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setTitle(shareTitle);
                        sp.setText(shareText);
                        sp.setTitleUrl(sixUrl + topicId);
                        sp.setImagePath(imagePath);
                        break;
                    case TYPE_FROM_PS:
                        sp.setShareType(Platform.SHARE_IMAGE);
                        sp.setImagePath(imagePath);
                        break;
                    default:
                        break;
                }
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                if (!qq.isClientValid()) {
                    postScalePicDialog.dismiss();
                    MessageUtils.showCancelableDialog(this, getString(R.string.share_failure), getString(R.string.dialog_no_qq_msg));
                    return;
                }
                qq.setPlatformActionListener(this);
                qq.share(sp);
            }
            break;
            case R.id.iv_share_zone:
            {
                showPostDialog();
                // Title, text, site name and site URL are set for every source. The picture source
                // has no topic link, so it points its title URL at the share_url resource as well.
                QZone.ShareParams sp = new QZone.ShareParams();
                sp.setTitle(shareTitle);
                sp.setText(shareText);
                sp.setSite(shareTitle);
                sp.setSiteUrl(getString(R.string.share_url));
                switch (currentTypeFrom) {
                    case TYPE_FROM_NEWS:
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setTitleUrl(sixUrl + topicId);
                        sp.setImageUrl(imageUrl);
                        break;
                    case TYPE_FROM_STAR:
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setTitleUrl(sixUrl + topicId);
                        sp.setImagePath(imagePath);
                        break;
                    case TYPE_FROM_PS:
                        sp.setShareType(Platform.SHARE_IMAGE);
                        sp.setTitleUrl(getString(R.string.share_url));
                        sp.setImagePath(imagePath);
                        break;
                    default:
                        break;
                }
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                if (!qzone.isClientValid()) {
                    postScalePicDialog.dismiss();
                    MessageUtils.showCancelableDialog(this, getString(R.string.share_failure), getString(R.string.dialog_no_qq_msg));
                    return;
                }
                qzone.setPlatformActionListener(this);
                qzone.share(sp);
            }
            break;
            case R.id.iv_share_link:
                // Copies sixUrl + topicId to the clipboard as plain text with no label. It then
                // shows a success alert that an outside tap cannot dismiss, with this activity as
                // its DisplayCallBack.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText(null, sixUrl + topicId);
                clipboard.setPrimaryClip(data);
                sadShareDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE, this).setTitleText("6666");
                sadShareDialog.setCanceledOnTouchOutside(false);
                sadShareDialog.show();
                sadShareDialog.playAnimation();
                break;
            case R.id.iv_picture_share_save:
            case R.id.rl_share_save:
                // The alert is shown before saving, so a failed save only switches it to the error
                // type before the animation plays.
                sadShareDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE, this).setTitleText("6666");
                sadShareDialog.setCanceledOnTouchOutside(false);
                sadShareDialog.show();
                if (!BitmapUtils.saveBitmapToGallery(this, mBitmap)) {
                    sadShareDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
                sadShareDialog.playAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * Each ShareSDK callback is posted with runOnUiThread, so the result runnables run on the main
     * thread whatever thread calls the listener.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        runOnUiThread(new ShareSdkCancelRunnable(this, platform));
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        runOnUiThread(new ShareSdkCompleteRunnable(this, platform));
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        runOnUiThread(new ShareSdkErrorRunnable(this, platform));
    }

    /**
     * Dismisses the waiting dialog when the activity leaves the foreground, for example when a
     * share client opens.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (postScalePicDialog != null) {
            postScalePicDialog.dismiss();
        }
    }

    /**
     * The first resume follows creation and only clears isInit. Any later resume means the user
     * came back, for example from a share client, and closes the panel.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isInit) {
            isInit = false;
        } else {
            finish();
        }
    }

    /**
     * Recycles the bitmap once and nulls the field, so a repeat call skips it, then requests
     * garbage collection.
     */
    @Override
    public void releaseObj() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
        System.gc();
    }

    /**
     * DisplayCallBack hook for the alert dialogs created in onClick; it closes the panel.
     */
    @Override
    public void rightCompleteDialog() {
        finish();
    }

}
