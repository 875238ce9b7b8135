/*
 * Shows a sticker image whose URL arrives in the launching intent, and offers a panel of share
 * targets over it. afterView sets up ShareSDK and the handler, reads the intent extras and starts
 * the image load. A click on a target builds a SixShare with a numeric status and passes it to
 * ShareThread, which shows a dialog and then either calls a ShareSDK platform or saves mBtimap to
 * the gallery. ShareSDK reports back through onComplete and onError, which post messages 0 and 1
 * to handler, so handleMessage updates the dialog; onCancel leaves the dialog as it is.
 */
package com.sollemex.sixsix.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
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
import com.sollemex.sixsix.app.ApiUrls;
import com.sollemex.sixsix.app.ImageOptions;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.model.Entity.SixShare;
import com.sollemex.sixsix.util.AnimationUtils2;
import com.sollemex.sixsix.util.BitmapUtils;
import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.view.BlurView.BlurRelativeLayout;
import com.sollemex.sixsix.view.SweetAlert.SweetAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_share_sticker)
public class ShareStickerActivity extends BaseActivity implements Handler.Callback, PlatformActionListener, SweetAlertDialog.DisplayCallBack {
    /**
     * Intent extra keys: startAction writes all three, and afterView reads them back.
     */
    private static final String TITLE = "title";
    public static final String IMAGE_URL = "img_url";
    public static final String ACTIVITY_ID = "activity_id";
    public static final String TAG = ShareStickerActivity.class.getSimpleName();

    @ViewById(R.id.share_rel)
    BlurRelativeLayout sharerel;
    @ViewById(R.id.share_friend)
    ImageView shareFriend;
    @ViewById(R.id.share_wechat)
    ImageView shareWchar;
    @ViewById(R.id.share_weibo)
    ImageView shareWeibo;
    @ViewById(R.id.share_qq)
    ImageView shareQQ;
    @ViewById(R.id.share_line)
    ImageView shareLine;
    @ViewById(R.id.share_zone)
    ImageView shareZone;
    @ViewById(R.id.share_yes)
    TextView shareYes;
    @ViewById(R.id.share_save)
    ImageView shareSave;
    @ViewById(R.id.share_image)
    ImageView shareImage;
    @ViewById(R.id.share_title)
    TextView shareTitle;
    @ViewById(R.id.see_source)
    TextView seeSource;
    private String imageUrl;
    private String sharetitle;
    private String shareimageUrl;
    private String activityId;
    private Bitmap shareBitmap;
    private Bitmap shareBitmapRight;
    private int shareBitmapHeight;
    private int shareBitmapRightHeight;
    /**
     * Created in afterView with this activity as its callback; onError and onComplete post to it,
     * so it must exist before any share is started.
     */
    private Handler handler;

    /**
     * Replaced on every ShareThread call, and handleMessage acts on whichever dialog is current,
     * so a late result from an earlier share animates the newest dialog.
     */
    private SweetAlertDialog dialog;

    private SixShare sixShare = null;
    private String imageId;
    /**
     * Appended to ApiUrls.NEWS_LIST_URL to build the link in the WeChat, Weibo, QQ and QZone
     * shares.
     */
    private String topicId="";

    private Bitmap bkBitmap;
    private boolean isShowBar = true;
    private String requestTag;
    private boolean mIsPlay = false;

    /**
     * The save branch treats null as failure. Cases 1 and 2 pass it to small(), which hands null
     * on, so a share before the picture has loaded goes without image data.
     */
    Bitmap mBtimap;


    @AfterInject
    public void afterInject() {
    }

    @AfterViews
    public void afterView() {
        // ShareSDK is initialised here, before any ShareSDK.getPlatform call that ShareThread
        // makes.
        ShareSDK.initSDK(this);
        // The handler binds to the looper of the thread running afterView, so handleMessage and
        // its dialog updates run on that thread, whatever thread the ShareSDK callbacks arrive on.
        handler = new Handler(this);
        shareBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_bar_v2);
        // The pixel heights of both decoded bar bitmaps are converted to dp through
        // DisplayUtils.pxToDp.
        shareBitmapHeight = DisplayUtils.pxToDp(this, shareBitmap.getHeight());
        shareBitmapRight = BitmapFactory.decodeResource(getResources(), R.mipmap.sharesticker_bg_v2);
        shareBitmapRightHeight = DisplayUtils.pxToDp(this, shareBitmapRight.getHeight());
        Intent intent = getIntent();
        shareimageUrl = intent.getStringExtra(IMAGE_URL);
        sharetitle = intent.getStringExtra(TITLE);
        activityId = intent.getStringExtra(ACTIVITY_ID);
        sharerel.setBlurRadius(32);
        sharerel.setOnTouchListener(new ShareStickerTouchListener(this));
        // Loading starts only after the views are bound, because the loader writes into
        // shareImage.
        getStickerFromUrl(shareimageUrl);
    }



    public void getStickerFromUrl(final String url) {
        // Uses the memory-cache-only display options, and ShareStickerImageLoadListener receives
        // the load callbacks for this activity.
        ImageLoader.getInstance().displayImage(url, shareImage, ImageOptions.memoryCacheOnlyOptions(), new ShareStickerImageLoadListener(this));
    }
    /**
     * With show true, the transition plays on all seven target icons and the panel fades in with
     * argument 2. With show false, the panel fades with argument 1. Both calls pass 350.
     */
    public void doShare(Boolean show){
        if(show){
            AnimationUtils2.playTransition(shareFriend);
            AnimationUtils2.playTransition(shareWchar);
            AnimationUtils2.playTransition(shareWeibo);
            AnimationUtils2.playTransition(shareQQ);
            AnimationUtils2.playTransition(shareZone);
            AnimationUtils2.playTransition(shareLine);
            AnimationUtils2.playTransition(shareSave);
            // The panel is made visible before the fade starts, so the animation runs on a view
            // that is already shown.
            sharerel.setVisibility(View.VISIBLE);
            AnimationUtils2.fadeWithVisibility(sharerel, 2, 350, true);
        }else {
            AnimationUtils2.fadeWithVisibility(sharerel, 1, 350, true);
        }
    }
    /**
     * Opens the share panel. Only share_yes is handled here.
     */
    @Click({R.id.share_yes})
    public void clickView(View view){
        switch (view.getId()){
            case R.id.share_yes:
                doShare(true);
                break;
        }
    }
    /**
     * Maps each target to a SixShare status: share_friend 1, share_wechat 2, share_weibo 3,
     * share_qq 4, share_zone 5, share_save 6. Weibo and save use the four-argument constructor
     * with -1. share_line and the other sticker ids in the annotation fall to default and do
     * nothing, apart from sharesticker_back.
     */
    @SuppressLint("NewApi")
    @Click({R.id.share_wechat, R.id.share_friend, R.id.share_zone, R.id.share_qq, R.id.share_weibo, R.id.share_line, R.id.share_save, R.id.sharesticker_download, R.id.sharesticker_share, R.id.sharesticker_back, R.id.sharesticker_toattent, R.id.sharesticker_tocart, R.id.sharesticker_collect, R.id.see_source})
    public void onMyClick(View view) {
        switch (view.getId()) {
            // 微信好友
            case R.id.share_wechat:
                sixShare = new SixShare(2, sharetitle, shareimageUrl);
                ShareThread(sixShare);
                break;
            // 微信朋友圈
            case R.id.share_friend:
                sixShare = new SixShare(1, sharetitle, shareimageUrl);
                ShareThread(sixShare);
                break;
            // 新浪微博
            case R.id.share_weibo:
                sixShare = new SixShare(3, -1, sharetitle, shareimageUrl);
                ShareThread(sixShare);
                break;
            // QQ
            case R.id.share_qq:
                sixShare = new SixShare(4, sharetitle, shareimageUrl);
                ShareThread(sixShare);
                break;
            // QQ空间
            case R.id.share_zone:
                sixShare = new SixShare(5, sharetitle, shareimageUrl);
                ShareThread(sixShare);
                break;
            // 保存到本地
            case R.id.share_save:
                sixShare = new SixShare(6, -1, sharetitle, shareimageUrl);
                ShareThread(sixShare);
                break;

            case R.id.sharesticker_back:
                finish();
                // Called right after finish so that this fade pair replaces the default exit
                // animation.
                overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_fade_out);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void releaseObj() {

    }

    @Override
    public Map<String, Object> onParams(int typeId) {
        return super.onParams(typeId);
    }

    @Override
    public void onSuccess(Object result, int method, boolean cache) {
        super.onSuccess(result, method, cache);
    }

    @Override
    public void onFailure(Exception e, int method) {
        super.onFailure(e, method);
    }

    @Override
    public void rightCompleteDialog() {

    }

    /**
     * Message 1 makes handleMessage switch the dialog to ERROR_TYPE. The update goes through
     * handler so it runs on the handler's thread.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        // Message 0 keeps the dialog's SUCCESS_TYPE and only plays its animation.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * Runs on the calling thread. The dialog starts as SUCCESS_TYPE, with this activity as its
     * DisplayCallBack, and turns to ERROR_TYPE only on failure. Each case reads the title and
     * image URL from the SixShare it is given.
     */
    public void ShareThread(SixShare sixShare) {
        dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE,this).setTitleText("6666");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Each case number matches a status assigned in onMyClick.
        switch (sixShare.getCurrentStatus()) {

            // WeChat friends
            case 2:
                Platform.ShareParams params = new Platform.ShareParams();
                params.setTitle(sixShare.getSharetitle());
                params.setImageUrl(sixShare.getShareimageUrl());
                params.setUrl(ApiUrls.NEWS_LIST_URL + topicId);
                // Both WeChat cases pass share type 4 together with a link, a title and the scaled
                // image data.
                params.setShareType(4);
                params.setImageData(small(mBtimap));
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(this);
                wechat.share(params);
                break;

            // WeChat moments
            case 1:
                Platform.ShareParams params2 = new Platform.ShareParams();
                params2.setTitle(sixShare.getSharetitle());
                params2.setImageUrl(sixShare.getShareimageUrl());
                params2.setUrl(ApiUrls.NEWS_LIST_URL + topicId);
                params2.setShareType(4);
                params2.setImageData(small(mBtimap));
                Platform wechatmoment = ShareSDK.getPlatform(WechatMoments.NAME);
                wechatmoment.setPlatformActionListener(this);
                wechatmoment.share(params2);
                break;

            // Sina Weibo
            case 3:
                Platform.ShareParams params3 = new Platform.ShareParams();
                // Weibo receives a single text made of title, link and a fixed suffix, plus the
                // image URL; no separate URL or title field is set.
                params3.setText(sixShare.getSharetitle() + ApiUrls.NEWS_LIST_URL + topicId + " - 来自6666图片新闻");
                params3.setImageUrl(sixShare.getShareimageUrl());
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                weibo.setPlatformActionListener(this);
                weibo.share(params3);

                break;

            // QQ
            case 4:
                Platform.ShareParams params4 = new Platform.ShareParams();
                params4.setTitle(sixShare.getSharetitle());
                params4.setTitleUrl(ApiUrls.NEWS_LIST_URL + topicId);
                params4.setImageUrl(sixShare.getShareimageUrl());
                // QQ and QZone set site and siteUrl to null explicitly, and pass the link as the
                // title URL.
                params4.setSite(null);
                params4.setSiteUrl(null);
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(this);
                qq.share(params4);
                break;

            // QZone
            case 5:
                Platform.ShareParams params5 = new Platform.ShareParams();
                params5.setTitle(sixShare.getSharetitle());
                params5.setTitleUrl(ApiUrls.NEWS_LIST_URL + topicId);
                params5.setImageUrl(sixShare.getShareimageUrl());
                params5.setSite(null);
                params5.setSiteUrl(null);
                Platform space = ShareSDK.getPlatform(QZone.NAME);
                space.setPlatformActionListener(this);
                space.share(params5);
                break;

            // save to the device
            case 6:
                // With no bitmap, the dialog turns to ERROR_TYPE without attempting a save.
                if (mBtimap == null) {
                    if (dialog != null) {
                        dialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        dialog.playAnimation();
                    }
                } else {
                    // A true result from saveBitmapToGallery keeps the success look; a false
                    // result switches to ERROR_TYPE, as for a null bitmap.
                    if (BitmapUtils.saveBitmapToGallery(this, mBtimap)) {
                        if (dialog != null) {
                            dialog.playAnimation();
                        }
                    } else {
                        if (dialog != null) {
                            dialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            dialog.playAnimation();
                        }
                    }
                }
                break;

            // An unknown status leaves the dialog on screen with no animation played.
            default:
                break;

        }

    }


    /**
     * Launches the underscore subclass, because that subclass binds the views and click listeners
     * and calls afterView. Starting ShareStickerActivity itself would skip that wiring.
     */
    public static void startAction(Context context, String iamgeUrl, String title, String id) {
        Intent intent = new Intent(context, ShareStickerActivity_.class);
        intent.putExtra(IMAGE_URL, iamgeUrl);
        intent.putExtra(TITLE, title);
        intent.putExtra(ACTIVITY_ID, id);
        context.startActivity(intent);
    }

    /**
     * Scales both sides by 0.2. For example, a 1000x800 bitmap becomes 200x160. Returns a new
     * bitmap and leaves the input unchanged; null gives null.
     */
    private Bitmap small(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        float temp = 0.2F;
        matrix.postScale(temp, temp); //长和宽放大缩小的比例
        // Passing true as the filter argument smooths the downscale.
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizeBitmap;
    }

    /**
     * Only what values 0 and 1 are handled; any other value is ignored. Returning false lets the
     * Handler go on to its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (dialog != null) {
                    dialog.playAnimation();
                }
                break;
            case 1:
                if (dialog != null) {
                    dialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    dialog.playAnimation();
                }
                break;
        }
        return false;
    }
}
