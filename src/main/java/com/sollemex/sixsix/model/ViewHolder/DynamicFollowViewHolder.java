/*
 * Binds one list row that shows a followed post as a square, screen-wide image with barrage
 * comments floating over it. setDynamicFollow resets the buttons, pauses any barrages still
 * playing, cancels pending barrage requests for the previous post and loads the image. When the
 * image has loaded, play() asks the server for barrages. onSuccess fills the shared barrages list
 * and submits a LoopPlayBarrage to the holder's single-thread executor. That task reads barrages,
 * barrageIndex and barrageCount and adds views on the UI thread, and pause() clears these fields
 * and cancels the task. Barrage events arriving through EventBus splice the user's own comment
 * into the loop. releaseObj() must be called to unregister from EventBus and stop the executor.
 */
package com.sollemex.sixsix.model.ViewHolder;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Debug;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.SendBarrageActivity;
import com.sollemex.sixsix.app.FeatureFlags;
import com.sollemex.sixsix.app.ImageOptions;
import com.sollemex.sixsix.app.LoginGuard;
import com.sollemex.sixsix.model.Entity.Barrage;
import com.sollemex.sixsix.model.Response.ResponseBarrage;
import com.sollemex.sixsix.model.Table.DynamicFollow;
import com.sollemex.sixsix.model.Task.SavePhotoTask;
import com.sollemex.sixsix.network.RequestCallback;
import com.sollemex.sixsix.player.PlayerControl;
import com.sollemex.sixsix.server.AtStarApi;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.util.AnimationUtils2;
import com.sollemex.sixsix.util.AndroidVersionUtil;
import com.sollemex.sixsix.util.ChannelUtils;
import com.sollemex.sixsix.util.DateUtils;
import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.util.ImageUrlUtils;
import com.sollemex.sixsix.util.LogUtils;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.view.CommentDialog;
import com.sollemex.sixsix.view.InputListener;
import com.sollemex.sixsix.view.screenshot.ScreenShotDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Row holder acting as click listener, as the callback for its own barrage requests, as the
 * play/pause target driven by the list, as the comment dialog's input listener, and as a
 * Comparable that orders holders by visible image height.
 */
public class DynamicFollowViewHolder implements View.OnClickListener, RequestCallback
        , PlayerControl, InputListener, Comparable<DynamicFollowViewHolder> {
    /**
     * Flag passed to fetchBarrages; onSuccess, onFailure and onParams do not branch on it.
     */
    private static final int REQUEST_FLAG_BARRAGE = 0;
    public ImageView ivPoint;
    /**
     * List position and soure are compared with a Barrage's getPosition/getSource in
     * onEventMainThread and are also passed to SendBarrageActivity.
     */
    int position;
    int soure;
    ImageView ivSingleImages;
    FrameLayout flBarrageContainer;
    ProgressBar pbImageProgress;
    ImageView ivRefresh;
    ImageView ivImagesSee;
    ImageView ivPauseText;
    ImageView ivIssueComment;
    ImageView ivPsPic;
    /**
     * Future of the running LoopPlayBarrage; the single-thread executor runs at most one loop at a
     * time for this holder.
     */
    Future<?> barrageLoopThread;
    ExecutorService barrageService = Executors.newSingleThreadExecutor();
    Context context;
    /**
     * Shared with LoopPlayBarrage: barrageIndex is the index shown last, barrageCount tracks how
     * many entries the loop cycles through.
     */
    List<Barrage> barrages;
    LoopPlayBarrage lpb;
    /**
     * Loop condition read by LoopPlayBarrage on its worker thread.
     */
    boolean isNoticePauseOrPlay = true;
    int barrageIndex = 0;
    int barrageCount = 0;
    int widthWindows;
    private LinearLayout llRoot;
    /**
     * True after fade mode 2 was applied to the barrage layer, false after mode 1; onClickEye
     * flips it.
     */
    private boolean isEyeBarragePause = true;
    /**
     * Set only by the image loader callbacks; play, screenshot, save and comment all do nothing
     * until it is true.
     */
    boolean isLoadBitMap = false;
    private ImageView ivImageGradient;
    private boolean isPlay;
    private AtStarApi barrageServer;
    private String topicId;
    private String imageUrl;
    String imageId;
    /**
     * When true, setDynamicFollow pauses barrages; setScreenScroll sets it and issueComment clears
     * it.
     */
    private boolean isScrrenScroll = true;
    private boolean prb;
    private int prbnum;
    private Drawable drawable;
    /**
     * True until the first play() after the image loads; that first call only fetches when the
     * image is fully inside the list bounds.
     */
    private boolean isInitHolder = true;
    /**
     * Visible height computed by setImaageShowHeight and used by compareTo.
     */
    private int imageShowHight = 0;
    /**
     * Screen Y coordinates of the list's top and bottom edges, set by setLvTopBottomPoint; both
     * start at 0.
     */
    private int lvTopPoint;
    private int lvBottomPoint;
    private ImageLoader imageLoader;
    private DynamicFollow dynamicFollow;
    /**
     * Both are set to the screen width, so the image area is a square.
     */
    private int imgWidth;
    private int imgHeight;

    private CommentDialog msgdialog;

    /**
     * Registers on EventBus for Barrage events; releaseObj() unregisters it when the list's screen is destroyed.
     */
    public DynamicFollowViewHolder(Context context, View convertView) {
        EventBus.getDefault().register(this);

        // Wall-clock and thread CPU times bracket the constructor; both durations are logged at
        // the end.
        long innerStartTimeNanos = System.nanoTime();
        long innerStartCpuTimeNanos = Debug.threadCpuTimeNanos();
        // The API client gets this holder as its callback, so barrage responses arrive in
        // onSuccess/onFailure.
        barrageServer = new AtStarApi(this);
        this.context = context;
        barrages = new ArrayList<Barrage>();
        widthWindows = DisplayUtils.getScreenWidth(context);
        imageLoader = ImageLoader.getInstance();
        imgHeight = DisplayUtils.getScreenWidth(context);
        imgWidth = imgHeight;
        llRoot = (LinearLayout) convertView.findViewById(R.id.ll_messages_root);
        // Posted so play() runs after layout, when getLocationOnScreen returns real coordinates;
        // it has no effect unless the image has loaded by then.
        llRoot.post(new Runnable() {
            @Override
            public void run() {
                DynamicFollowViewHolder.this.play();
            }
        });
        convertView.findViewById(R.id.ll_dynamic_follow_is_like).setOnClickListener(this);
        // 连接button
        ivSingleImages = (ImageView) convertView.findViewById(R.id.iv_single_images);
        ivImageGradient = (ImageView) convertView.findViewById(R.id.iv_image_gradient);
        flBarrageContainer = (FrameLayout) convertView.findViewById(R.id.barrages_container);
        pbImageProgress = (ProgressBar) convertView.findViewById(R.id.pb_image_progress);
        ivRefresh = (ImageView) convertView.findViewById(R.id.iv_refresh);
        ivImagesSee = (ImageView) convertView.findViewById(R.id.iv_images_see);
        ivPauseText = (ImageView) convertView.findViewById(R.id.iv_pause_bg);
        ivIssueComment = (ImageView) convertView.findViewById(R.id.iv_issue_comments_bg);
        ivPsPic = (ImageView) convertView.findViewById(R.id.iv_ps_pic_bg);
        ivPoint = (ImageView) convertView.findViewById(R.id.iv_point);
        // 设置单图显示区域宽高
        ViewGroup.LayoutParams layoutParams = ivSingleImages.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight;
        ivSingleImages.setLayoutParams(layoutParams);
        ivImageGradient.setLayoutParams(layoutParams);

        flBarrageContainer.setLayoutParams(layoutParams);
        // 设置按钮的点击事件
        ivPsPic.setOnClickListener(this);
        ivIssueComment.setOnClickListener(this);
        ivPauseText.setOnClickListener(this);
        ivImagesSee.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
        long innerEndTimeNanos = System.nanoTime();
        long innerEndCpuTimeNanos = Debug.threadCpuTimeNanos();
        LogUtils.info("ViewHolder构造器耗时", innerEndTimeNanos - innerStartTimeNanos + "");
        LogUtils.info("线程没有中断的情况下，ViewHolder构造器耗时", innerEndCpuTimeNanos - innerStartCpuTimeNanos + "");
    }

    @Override
    public void onClick(View v) {
        // The holder's context must be an Activity, or this cast throws.
        Activity activity = (Activity) context;
        switch (v.getId()) {
            case R.id.iv_pause_bg:
                onClickEye(v);
                break;
            case R.id.iv_issue_comments_bg:
                issueComment(activity);
                break;
            case R.id.iv_ps_pic_bg:
                psPhoto(activity);
                break;
            case R.id.iv_images_see:
                shotScreen(activity);
                break;
            // Reloads from the webp URL without the /w/.../h/... size suffix that setDynamicFollow
            // appends.
            case R.id.iv_refresh:
                String imageUrl = dynamicFollow.getImg_url();
                imageUrl = ImageUrlUtils.appendWebpFormat(imageUrl);
                loadImage(imageUrl);
                break;
        }
    }

    /**
     * 截图，分享
     */
    private void shotScreen(Activity activity) {
        MobclickAgent.onEvent(activity, "following_take_photo");
        MobclickAgent.onEvent(activity, "all_take_photo");
        // Below API 16 only a toast is shown.
        if (AndroidVersionUtil.getSdkVersion() <16) {
            MessageUtils.showToastResIdLong(context, R.string.version_too_low);
        } else {
            if (isLoadBitMap) {
                String shareTitle = dynamicFollow.getCnname() + context.getResources().getString(R.string.single_app_name);
                int[] messagesPoint = new int[2];
                ivSingleImages.getLocationOnScreen(messagesPoint);
                ScreenShotDialog dialog = new ScreenShotDialog(context, shareTitle);
                // The dialog receives both the image view and the barrage layer.
                dialog.show(activity, null, true, true, ivSingleImages, flBarrageContainer);
            }
        }
    }

    /**
     * 保存单图
     */
    private void psPhoto(Activity activity) {
        //应用第一次点击保存作为引导界面消失
        if (!FeatureFlags.featureEnabled){
            ivPoint.setVisibility(View.GONE);
            FeatureFlags.featureEnabled = true;
            SettingsStore.getInstance().setCount(true);
        }
        // Saves only after the image has loaded and when LoginGuard.ensureLoggedIn returns true.
        if (isLoadBitMap && LoginGuard.ensureLoggedIn(context)) {
            ivSingleImages.buildDrawingCache(true);
            // 把一个View转换成图像
            Bitmap bm = ivSingleImages.getDrawingCache(true).copy(Bitmap.Config.ARGB_8888, false);
            ivSingleImages.destroyDrawingCache();
            String imgBlurId = dynamicFollow.getId();
            // No save task is started when the post id is empty.
            if (!TextUtils.isEmpty(imgBlurId)) {
                new SavePhotoTask(context, bm, imgBlurId).execute();
            }
        }
    }

    /**
     * 评论
     */
    private void issueComment(Activity activity) {
        MobclickAgent.onEvent(activity, "following_start_talk");
        MobclickAgent.onEvent(activity, "all_start_talk");
        // Cleared so a rebind while the dialog is open does not pause barrages, until
        // setScreenScroll sets it again.
        isScrrenScroll = false;
        if (isLoadBitMap) {
            drawable = ivSingleImages.getDrawable();
            if (LoginGuard.ensureLoggedIn(context)) {
                // Post fields are captured when the dialog opens, so sendMessage targets this post
                // even if the holder is rebound meanwhile.
                imageUrl = dynamicFollow.getImg_url();
                topicId = dynamicFollow.getId();
                imageId = dynamicFollow.getImg_id();

                msgdialog = new CommentDialog(context);
                msgdialog.setInputListener(this);
                msgdialog.show();
            }
        }
    }

    /**
     * 点击眼睛
     */
    private void onClickEye(View v) {
        MobclickAgent.onEvent(context, "following_eye");
        MobclickAgent.onEvent(context, "all_eye");
        // The toggle works only while barrages are loaded; otherwise a toast is shown. When the
        // flag is true it switches to the pb_on icon and fade mode 1, otherwise to pb_off and mode
        // 2.
        if (barrages != null && !barrages.isEmpty()) {
            if (isEyeBarragePause == true) {
                ivPauseText.setImageResource(R.mipmap.pb_on);
                AnimationUtils2.fade(flBarrageContainer, 1);
                isEyeBarragePause = false;
            } else {
                ivPauseText.setImageResource(R.mipmap.pb_off);
                AnimationUtils2.fade(flBarrageContainer, 2);
                isEyeBarragePause = true;
            }
        } else {
            MessageUtils.showToastTextLong(context, "尚无内容可隐藏");
        }
    }

    public int getImageShowHight() {
        return imageShowHight;
    }

    /**
     * Loads with memory-cache-only options. The listener toggles the image, refresh button and
     * progress bar, and the complete callback marks the image loaded, starts play() and switches
     * the four buttons to their active selectors.
     */
    private void loadImage(String imageUrl) {
        imageLoader.displayImage(imageUrl, ivSingleImages, ImageOptions.memoryCacheOnlyOptions(),
                new ImageLoadingListener() {

                    @Override
                    public void onLoadingCancelled(String arg0, View arg1) {
                        DynamicFollowViewHolder.this.isLoadBitMap = false;
                        ivSingleImages.setVisibility(View.VISIBLE);
                        ivRefresh.setVisibility(View.GONE);
                        pbImageProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String arg0, View v, Bitmap arg2) {
                        DynamicFollowViewHolder.this.isLoadBitMap = true;
                        play();

                        ivSingleImages.setVisibility(View.VISIBLE);
                        ivRefresh.setVisibility(View.GONE);
                        pbImageProgress.setVisibility(View.GONE);

                        ivImagesSee.setImageDrawable(context.getResources().getDrawable(R.drawable.single_see_bg_selector));
                        ivPauseText.setImageDrawable(context.getResources().getDrawable(R.drawable.single_eye_open_bg_selector));
                        ivIssueComment.setImageDrawable(context.getResources().getDrawable(R.drawable.single_comments_bg_selector));
                        ivPsPic.setImageDrawable(context.getResources().getDrawable(R.drawable.single_down_bg_selector));

                    }

                    @Override
                    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                        // On failure only the refresh button stays visible; isLoadBitMap is left
                        // as it was.
                        ivSingleImages.setVisibility(View.GONE);
                        ivRefresh.setVisibility(View.VISIBLE);
                        pbImageProgress.setVisibility(View.GONE);

                    }

                    @Override
                    public void onLoadingStarted(String arg0, View arg1) {
                        ivSingleImages.setVisibility(View.GONE);
                        ivRefresh.setVisibility(View.GONE);
                        pbImageProgress.setVisibility(View.VISIBLE);

                    }
                }, new ImageLoadingProgressListener() {

                    // Progress updates are ignored.
                    @Override
                    public void onProgressUpdate(String imageUri, View view, int current, int total) {
                    }

                });
    }

    public void setDynamicFollow(DynamicFollow dynamicFollow) {
        // Resets load and play state and the button icons before the new post is bound; the
        // buttons stay in their idle look until onLoadingComplete swaps them.
        isLoadBitMap = false;
        isPlay = false;
        ivImagesSee.setImageResource(R.mipmap.enjoy_images);
        ivPauseText.setImageDrawable(context.getResources().getDrawable(R.drawable.eye_open));
        ivIssueComment.setImageResource(R.mipmap.comments);
        ivPsPic.setImageResource(R.mipmap.psphoto);
        //第一次启动应用才会出现引导界面
        if (!FeatureFlags.featureEnabled) {
            ivPoint.setVisibility(View.VISIBLE);
        }else {
            ivPoint.setVisibility(View.GONE);
        }
        // If the barrage layer is not on screen, it is forced into the mode-2 state that
        // isEyeBarragePause records.
        if (!flBarrageContainer.isShown()) {
            isEyeBarragePause = true;
            AnimationUtils2.fade(flBarrageContainer, 2);
        }

        if (isScrrenScroll) {
            pause();
        }
        // A barrage reply still due for another post shown before must not play over this one.
        if (this.dynamicFollow != null && !this.dynamicFollow.getId().equals(dynamicFollow.getId())) {
            barrageServer.cancelAll(this.dynamicFollow.getId());
        }
        // The new post replaces the old one only after the old post's requests were cancelled by
        // its id.
        this.dynamicFollow = dynamicFollow;

        String imageUrl = dynamicFollow.getImg_url();
        imageUrl = ImageUrlUtils.appendWebpFormat(imageUrl);

        // Appends the target size, e.g. a screen width of 1080 gives url + "/w/1080/h/1080".
        imageUrl = imageUrl + "/w/" + imgWidth + "/h/" + imgHeight;
        loadImage(imageUrl);
    }

    /**
     * 计算图片在ListView可见区域内的显示高度
     * 图片完全露出时为imgHeight，部分露出时为露出部分的高度，否则为0
     */
    @Override
    public void setImaageShowHeight() {
        imageShowHight = 0;

        int[] messagesPoint = new int[2];
        ivSingleImages.getLocationOnScreen(messagesPoint);
        int imgTopPoint = messagesPoint[1];
        // The bottom is derived from imgHeight, not from the view's measured height.
        int imgBottomPoint = messagesPoint[1] + imgHeight;
        if (ivSingleImages.isShown()) {
            if (imgTopPoint >= lvTopPoint && imgBottomPoint <= lvBottomPoint) {
                imageShowHight = imgHeight;
            } else if (imgTopPoint < lvTopPoint && imgBottomPoint > lvTopPoint) {
                imageShowHight = imgBottomPoint - lvTopPoint;
            } else if (imgTopPoint < lvBottomPoint && imgBottomPoint > lvBottomPoint) {
                // Example: lvBottom 1800, image top 1500 gives a visible height of 1800 - 1500 =
                // 300.
                imageShowHight = lvBottomPoint - imgTopPoint;
            }
        }
    }

    public void setLvTopBottomPoint(int lvTop, int lvBottom) {
        lvTopPoint = lvTop;
        lvBottomPoint = lvBottom;
        LogUtils.info("LitView的顶部和底部的坐标", "---Top==" + lvTop + "  LvBottom==" + lvBottom);
    }

    @Override
    public void play() {
        // Nothing happens until the image has loaded.
        if (isLoadBitMap) {

            int[] messagesPoint = new int[2];
            ivSingleImages.getLocationOnScreen(messagesPoint);
            int imgTopPoint = messagesPoint[1];
            int imgBottomPoint = messagesPoint[1] + imgHeight;

            LogUtils.d("播放位置" + position, "顶部坐标-----【" + imgTopPoint + "】----底部坐标----【" + imgBottomPoint + "】");
            // isInitHolder is cleared on the first loaded call even when the visibility check
            // fails, so later calls use the isPlay branch.
            if (isInitHolder) {
                isInitHolder = false;
                if (imgTopPoint >= lvTopPoint && imgBottomPoint <= lvBottomPoint) {
                    String imageId = dynamicFollow.getId();
                    String imgBlurId = dynamicFollow.getImg_id();
                    // The post id is passed as both the first and third argument; setDynamicFollow
                    // cancels requests by the same id.
                    barrageServer.fetchBarrages(imageId, REQUEST_FLAG_BARRAGE, imageId, imgBlurId);
                }
            } else {
                // After the first call, a fetch is sent whenever no loop is marked playing.
                if (!isPlay) {
                    String imageId = dynamicFollow.getId();
                    String imgBlurId = dynamicFollow.getImg_id();
                    barrageServer.fetchBarrages(imageId, REQUEST_FLAG_BARRAGE, imageId, imgBlurId);
                }
            }
        }
    }

    @Override
    public void pause() {
        // Resets the shared list, index and count before cancelling the loop, so a UI runnable it
        // already posted sees count 0 and adds nothing.
        isPlay = false;
        barrageIndex = 0;
        barrageCount = 0;
        barrages.clear();
        if (flBarrageContainer.getChildCount() > 0) {
            flBarrageContainer.removeAllViews();
        }
        if (barrageLoopThread != null && !barrageLoopThread.isCancelled()) {
            // cancel(true) interrupts the worker thread, which LoopPlayBarrage treats as the end
            // of its loop.
            barrageLoopThread.cancel(true);
        }
    }

    @Override
    public void onSuccess(Object result, int requestFlag, boolean isCache) {
        // Stops the previous loop and clears old views before the new list is applied; an empty
        // response therefore leaves nothing playing.
        pause();
        String json = result.toString();
        LogUtils.info("弹幕【请求结果】", json);
        if (TextUtils.isEmpty(json))
            return;
        Gson parser = new Gson();
        ResponseBarrage response = parser.fromJson(json, ResponseBarrage.class);
        List<Barrage> barrageTempList = response.getResult();
        if (barrageTempList != null && !barrageTempList.isEmpty()) {
            barrages.addAll(barrageTempList);
            // Example: 3 barrages give count 3; since barrageIndex was reset to 0, the loop shows
            // indexes 1, 2, 0, 1 and so on.
            barrageCount = barrageTempList.size();
            if (barrageCount > 0) {
                if (lpb == null) {
                    lpb = new LoopPlayBarrage(this);
                }
                // After releaseObj the executor is shut down, so no loop starts and isPlay stays
                // false.
                if (!barrageService.isShutdown()) {
                    barrageLoopThread = barrageService.submit(lpb);
                    isPlay = true;
                }
            }
        }
    }

    @Override
    public void onFailure(Exception ex, int requestFlag) {
        // Any failure stops playback and clears barrages.
        pause();
        LogUtils.e("弹幕【错误信息】", ex.getMessage());
    }

    @Override
    public Map<String, Object> onParams(int requestFlag) {
        // The same channel and date parameters are sent for every request flag.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("channelCode", ChannelUtils.getChannelName());
        params.put("dateTime", DateUtils.getDateTime());
        return params;
    }

    /* 接收到自身弹幕，则加入循环播放队列 */
    public void onEventMainThread(final Barrage barrage) {

        // EventBus calls this method on the main thread, so this Handler posts to the main looper,
        // with a 500 ms delay.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the holder whose position and source match the event takes the barrage.
                if (barrage != null && position == barrage.getPosition()
                        && soure == barrage.getSource()) {
                    if (barrageCount > 0) {
                        // Inserted just after the current loop index rather than appended to the end.
                        barrages.add(barrageIndex + 1, barrage);
                        barrageCount++;
                    } else {
                        // With nothing playing, the barrage goes in at the current index (0 after
                        // pause) and a loop starts if none is running; isPlay is not changed here.
                        barrages.add(barrageIndex, barrage);
                        barrageCount++;
                        if (lpb == null) {
                            lpb = new LoopPlayBarrage(DynamicFollowViewHolder.this);
                        }
                        if ((barrageLoopThread == null || barrageLoopThread.isDone()) && !barrageService.isShutdown()) {
                            barrageLoopThread = barrageService.submit(lpb);
                        }
                    }
                }
            }
        }, 500);
    }

    /**
     * 发表评论
     */
    @Override
    public void sendMessage(String text) {
        // The dialog is closed before the send screen starts.
        if (msgdialog != null && msgdialog.isShowing()) {
            msgdialog.cancel();
        }
        // position and soure are the same values that onEventMainThread later matches against.
        SendBarrageActivity.startAction(context, topicId, imageId, imageUrl, text, 2, position, soure);
    }

    @Override
    public void textChange(String s) {
    }

    @Override
    public int compareTo(DynamicFollowViewHolder another) {
        // Ascending by visible height; both values come from screen coordinates, so the
        // subtraction stays small.
        return this.getImageShowHight() - another.getImageShowHight();
    }

    /**
     * 释放资源: when the list's screen is destroyed, no more events reach the holder and its barrage thread ends.
     */
    public void releaseObj() {
        EventBus.getDefault().unregister(this);
        // shutdownNow interrupts a running loop and makes later submits in onSuccess and
        // onEventMainThread get skipped.
        barrageService.shutdownNow();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置是否滚动
     */
    @Override
    public void setScreenScroll(boolean isScrollIdle) {
        // Receives the list's idle state; setDynamicFollow pauses only while this is true.
        this.isScrrenScroll = isScrollIdle;
    }

    public void setSoure(int soure) {
        this.soure = soure;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
