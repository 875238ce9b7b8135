/*
 * Binds one FindDetail item to a list row: it sizes the image, gradient and barrage layer as a
 * square of screen width, loads the image, and once the image has loaded and is on screen it
 * requests barrages through AtStarApi. A successful reply fills barrages and submits a
 * FindDetailLoopPlayBarrage to the single-thread executor; that loop reads barrageIndex,
 * barrageCount and barrages from this holder, and pause() clears them and cancels its Future.
 * Barrages sent by the user arrive through EventBus and are spliced into the running list. The
 * list calls setLvTopBottomPoint, setPosition and setSoure before setGirlGroup, passes scroll
 * state through setScreenScroll, and calls releaseObj when its screen ends; compareTo ranks
 * holders by visible image height.
 */
package com.sollemex.sixsix.model.ViewHolder;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Debug;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.SendBarrageActivity;
import com.sollemex.sixsix.app.FeatureFlags;
import com.sollemex.sixsix.app.ImageOptions;
import com.sollemex.sixsix.app.LoginGuard;
import com.sollemex.sixsix.model.Entity.Barrage;
import com.sollemex.sixsix.model.Entity.FindDetail;
import com.sollemex.sixsix.model.Response.ResponseBarrage;
import com.sollemex.sixsix.model.Task.SavePhotoTask;
import com.sollemex.sixsix.network.RequestCallback;
import com.sollemex.sixsix.player.PlayerControl;
import com.sollemex.sixsix.server.AtStarApi;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.util.AndroidVersionUtil;
import com.sollemex.sixsix.util.AnimationUtils2;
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
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class FindDetailViewHolder implements View.OnClickListener,RequestCallback,PlayerControl,InputListener,Comparable<FindDetailViewHolder> {

    private LinearLayout llRoot;
    ImageView ivSingleImages;
    private ImageView ivImageGradient;
    FrameLayout flBarrageContainer;
    ProgressBar pbImageProgress;
    ImageView ivRefresh;
    ImageView ivImagesSee;
    ImageView ivPauseText;
    ImageView ivIssueComment;
    ImageView ivPsPic;
    private ImageView ivPoint;
    private TextView tvTime;
    private int imgHeight,imgWidth;
    private FindDetail girlGroup;
    private ImageLoader imageLoader;
    private int lvTopPoint;
    private int lvBottomPoint;
    private String imageUrl;
    private String topicId;
    private String imageId;

    /**
     * Created once and submitted again on each start; the executor has one thread, so a new
     * submission runs only after the previous loop has returned.
     */
    FindDetailLoopPlayBarrage lpb;
    Future<?> barrageLoopThread;

    /**
     * One thread per holder keeps at most one playback loop running; after releaseObj shuts it
     * down, both submit paths are skipped by their isShutdown checks.
     */
    ExecutorService barrageService = Executors.newSingleThreadExecutor();
    boolean isNoticePauseOrPlay =  true;


    /**
     * Shared with the loop and changed by onSuccess, onEventMainThread and pause().
     */
    List<Barrage> barrages;

    /**
     * Index of the barrage shown last; the loop advances it modulo barrageCount and pause() resets
     * it to 0.
     */
    int barrageIndex = 0;
    /**
     * Kept equal to barrages.size(): onSuccess calls pause() to clear the list before refilling
     * it, and each inserted event adds one to both.
     */
    int barrageCount = 0;

    private static final int REQUEST_FLAG_BARRAGE = 0;

    /**
     * Eye toggle state: onClickEye flips it, and setGirlGroup sets it back to true when the
     * barrage layer is not shown.
     */
    private boolean isEyeBarragePause = true;

    int widthWindows;
    Context context;

    /**
     * position and soure tie Barrage events to this row; onEventMainThread ignores events whose
     * values differ, and sendMessage passes both values on.
     */
    int position;
    int soure;

    private CommentDialog msgdialog;
    private AtStarApi barrageServer;

    /**是否加载完成图片*/
    boolean isLoadBitMap = false;

    /**
     * Registers with EventBus first, which releaseObj and finalize undo; the timing values
     * measured around the setup are only logged.
     */
    public FindDetailViewHolder(Context context, View v) {
        EventBus.getDefault().register(this);
        long startTime = System.nanoTime();
        long threadTime = Debug.threadCpuTimeNanos();
        barrageServer = new AtStarApi(this);
        this.context = context;
        barrages = new ArrayList<Barrage>();
        widthWindows = DisplayUtils.getScreenWidth(context);
        imageLoader = ImageLoader.getInstance();

        imgHeight = DisplayUtils.getScreenWidth(context);
        imgWidth = imgHeight;

        llRoot  = (LinearLayout) v.findViewById(R.id.ll_root);
        // play() does nothing until an image has loaded, so this call, posted to run after layout,
        // only has an effect if a load finished before it runs.
        llRoot.post(new Runnable() {
            @Override
            public void run() {
                play();
            }
        });

        v.findViewById(R.id.ll_hot_content).setOnClickListener(this);
        ivSingleImages = (ImageView) v.findViewById(R.id.iv_single_images);
        ivImageGradient = (ImageView) v.findViewById(R.id.iv_image_gradient);
        flBarrageContainer = (FrameLayout) v.findViewById(R.id.fl_barrage_container);
        pbImageProgress = (ProgressBar) v.findViewById(R.id.pb_image_progress);
        ivRefresh = (ImageView) v.findViewById(R.id.iv_refresh);
        ivImagesSee = (ImageView) v.findViewById(R.id.iv_images_see);
        ivPauseText = (ImageView) v.findViewById(R.id.iv_pause_text);
        ivIssueComment = (ImageView) v.findViewById(R.id.iv_issue_comment);
        ivPsPic = (ImageView) v.findViewById(R.id.iv_ps_pic);

        ivPoint = (ImageView) v.findViewById(R.id.iv_point);
        tvTime = (TextView) v.findViewById(R.id.tv_time);


        // One params object serves the image, gradient and barrage layer, so all three are the
        // same screen-width square and barrage coordinates scaled by width land on the image.
        ViewGroup.LayoutParams params = ivSingleImages.getLayoutParams();
        params.width = imgWidth;
        params.height = imgHeight;

        ivSingleImages.setLayoutParams(params);
        ivImageGradient.setLayoutParams(params);
        flBarrageContainer.setLayoutParams(params);

        ivPsPic.setOnClickListener(this);
        ivIssueComment.setOnClickListener(this);
        ivPauseText.setOnClickListener(this);
        ivImagesSee.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);

        long consumingTime = System.nanoTime() - startTime;
        long threadConsumingTime = Debug.threadCpuTimeNanos() - threadTime;
        LogUtils.info("ViewHolder构造器耗时", consumingTime + "");
        LogUtils.info("线程没有中断的情况下，ViewHolder构造器耗时", threadConsumingTime + "");

    }


    private void issueComment(Activity context) {
        // Clearing the scroll flag means the next setGirlGroup does not call pause().
        isScrrenScroll = false;
        if (isLoadBitMap) {
            if (LoginGuard.ensureLoggedIn(context)) {
                //发表评论

                imageUrl = girlGroup.getImg_url();
                topicId = girlGroup.getId();
                imageId = girlGroup.getImg_id();
                msgdialog = new CommentDialog(context);
                msgdialog.setInputListener(this);
                msgdialog.show();
            }
        }
    }



    private void loadImage(String url) {
        // Each callback sets the image, retry icon and spinner so that exactly one of them is
        // visible.
        imageLoader.displayImage(url, ivSingleImages, ImageOptions.memoryCacheOnlyOptions(), new ImageLoadingListener(){
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                ivSingleImages.setVisibility(View.GONE);
                ivRefresh.setVisibility(View.GONE);
                pbImageProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                ivSingleImages.setVisibility(View.GONE);
                ivRefresh.setVisibility(View.VISIBLE);
                pbImageProgress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                //开始播放
                /**是否加载完成图片*/
                isLoadBitMap = true;
                // Setting isLoadBitMap first is what lets play() request barrages; the icons then
                // switch to their active selectors.
                play();
                ivSingleImages.setVisibility(View.VISIBLE);
                ivRefresh.setVisibility(View.GONE);
                pbImageProgress.setVisibility(View.GONE);
                ivImagesSee.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_iv_shot));
                ivPauseText.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_iv_eye));
                ivIssueComment.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_iv_input_comment));
                ivPsPic.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_ps_photo));
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                // A cancelled load keeps isLoadBitMap false, so comment, save, share and barrage
                // requests do nothing.
                isLoadBitMap = false;
                ivSingleImages.setVisibility(View.VISIBLE);
                ivRefresh.setVisibility(View.GONE);
                pbImageProgress.setVisibility(View.GONE);
            }


        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current,
                                         int total) {

            }
        });
    }

    private void onClickEye(View view) {
        // Hiding needs at least one barrage; with none, a toast is shown instead.
        if (barrages != null && !barrages.isEmpty()) {

            if (isEyeBarragePause) {
                //画"眼睛"
                ivPauseText.setImageResource(R.drawable.pause);
                // Successive clicks alternate the fade mode between 1 and 2 along with the icon
                // swap.
                AnimationUtils2.fade(flBarrageContainer,1);
                isEyeBarragePause = false;
            } else {
                //画"划掉的眼睛"
                ivPauseText.setImageResource(R.drawable.play);
                AnimationUtils2.fade(flBarrageContainer,2);
                isEyeBarragePause = true;
            }
        }else {
            MessageUtils.showToastTextLong(context,"尚无内容可隐藏");
        }
    }

    private void psPhoto(Activity context) {
        // The first use of this button clears the red dot and saves the flag, so setGirlGroup
        // stops showing the dot on every item.
        if (!FeatureFlags.featureEnabled) {
            ivPoint.setVisibility(View.GONE);
            FeatureFlags.featureEnabled = true;
            SettingsStore.getInstance().setCount(true);
        }

        if (isLoadBitMap && LoginGuard.ensureLoggedIn(context)) {
            //保存相片
            ivSingleImages.buildDrawingCache(true);
            // The drawing cache is copied to an immutable ARGB_8888 bitmap before
            // destroyDrawingCache frees it, so SavePhotoTask gets a bitmap that outlives the
            // cache.
            Bitmap bmp = ivSingleImages.getDrawingCache(true).copy(Bitmap.Config.ARGB_8888, false);
            ivSingleImages.destroyDrawingCache();
            String imgId = girlGroup.getId();
            // Nothing is saved when the item has no id.
            if (!TextUtils.isEmpty(imgId)) {
                SavePhotoTask savePhotoTask = new SavePhotoTask(context, bmp, imgId);
                savePhotoTask.execute();
            }
        }
    }

    private void shotScreen(Activity context) {
        /**判断版本*/
        if (AndroidVersionUtil.getSdkVersion() >= 16) {
            if (isLoadBitMap) {


                String shareText = girlGroup.getCnname()+context.getResources().getString(R.string._dang_feng_xiang_ma_);
                int[] location = new int[2];
                ivSingleImages.getLocationOnScreen(location);
                int top = location[0];
                int bottom = location[1];
                new ScreenShotDialog(context, shareText).show(context,null,true,true,ivSingleImages,flBarrageContainer);
            }
        }else {
            MessageUtils.showToastResIdLong(context,R.string._jian_bei_gao_zhi_dao_cun_zai);
        }
    }

    @Override
    public void onClick(View v) {

        // Every handler below needs an Activity, so the holder's context must be one.
        Activity context = (Activity)this.context;

        switch (v.getId()) {
            case R.id.iv_refresh:
                // Retry rebuilds the URL with only the webp suffix and without the width and
                // height segments that setGirlGroup adds.
                String imgUrl = girlGroup.getImg_url();
                imgUrl = ImageUrlUtils.appendWebpFormat(imgUrl);
                loadImage(imgUrl);
                break;
            case R.id.iv_issue_comment:
                issueComment(context);
                break;
            case R.id.iv_images_see:
                shotScreen(context);
                break;
            case R.id.iv_ps_pic:
                psPhoto(context);
                break;
            case R.id.iv_pause_text:
                onClickEye(v);
                break;
        }
    }

    /**
     * EventBus calls this on the main thread for each posted Barrage; the insertion runs 500 ms
     * later and only accepts events whose position and source match this row.
     */
    public void onEventMainThread(final Barrage barrage) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (barrage != null
                        && position == barrage.getPosition()
                        && soure == barrage.getSource()
                        ) {
                    // With a loop running, for example barrageIndex 2 and count 5, the new barrage
                    // lands at index 3, the count becomes 6, and the next pass shows it.
                    if (barrageCount > 0) {
                        // The barrage is inserted just after the current index of the play loop.
                        // barrageCount is raised with the list so the modulo in FindDetailLoopPlayBarrage
                        // covers it.
                        barrages.add(barrageIndex + 1,barrage);
                        barrageCount++;
                    } else {
                        // With nothing playing, barrageIndex is 0 and the list is empty, so the
                        // barrage becomes the only entry; the loop starts unless one is still
                        // running or the executor is shut down.
                        barrages.add(barrageIndex,barrage);
                        barrageCount++;
                        if (lpb == null) {
                            lpb = new FindDetailLoopPlayBarrage(FindDetailViewHolder.this);
                        }
                        if ((barrageLoopThread == null || barrageLoopThread.isDone()) && !barrageService.isShutdown()) {
                            barrageLoopThread = barrageService.submit(lpb);
                        }
                    }
                }
            }
        }, 500);

    }

    @Override
    public void onFailure(Exception e, int requestId) {
        // A failed request clears any playback and leaves isPlay false, so a later play() requests
        // again.
        pause();
        LogUtils.e("弹幕【错误信息】",e.getMessage());
    }

    @Override
    public Map<String,Object> onParams(int requestId) {
        // Every barrage request carries the channel name and the current date-time.
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("channelCode", ChannelUtils.getChannelName());
        params.put("dateTime", DateUtils.getDateTime());
        return params;
    }

    @Override
    public void onSuccess(Object response,int requestId,boolean isFromCache) {
        // Clearing first drops the previous list and cancels the old loop, so barrageCount can be
        // set to the size of the new list.
        pause();
        String barrageJson = response.toString();
        LogUtils.info("弹幕请求【结果】",barrageJson);
        if(!TextUtils.isEmpty(barrageJson)){
            Gson jsonParser = new Gson();
            ResponseBarrage groupResponse = jsonParser.fromJson(barrageJson,ResponseBarrage.class);
            List<Barrage> newBarrage = groupResponse.getResult();
            // An empty result starts nothing and leaves isPlay false, so the next play() requests
            // again.
            if (newBarrage != null && !newBarrage.isEmpty()) {
                barrages.addAll(newBarrage);
                barrageCount = newBarrage.size();
                //判断是多少条弹幕
                if (barrageCount > 0) {
                    if (lpb == null) {
                        lpb = new FindDetailLoopPlayBarrage(this);
                    }
                    if (!barrageService.isShutdown()) {
                        barrageLoopThread = barrageService.submit(lpb);
                        // isPlay becomes true only when a loop is actually submitted.
                        isPlay = true;
                    }
                }
            }
        }

    }

    /**停止弹幕播放*/
    @Override
    public void pause() {
        isPlay = false;
        //...有view的禁止
        barrageIndex = 0;
        barrageCount = 0;
        barrages.clear();
        // Barrages still animating are removed at once as well; their exit listeners then remove a
        // view that is already detached.
        if (flBarrageContainer.getChildCount() > 0){
            flBarrageContainer.removeAllViews();
        }
        // cancel(true) interrupts the loop thread, which makes FindDetailLoopPlayBarrage.run() return.
        if(barrageLoopThread!=null){
            // A Future that is already cancelled is left alone; cancel on one that has finished
            // has no effect.
            if(!barrageLoopThread.isCancelled()){
                barrageLoopThread.cancel(true);
            }

        }
    }

    /**是否正在播放弹幕*/
    private boolean isPlay;
    @Override
    public void play() {

        if (isLoadBitMap) {

            //第一次进入屏幕---判断是否完全进入到屏幕
            //找到显示Item里面的图片的左顶部的坐标
            int[] location = new int[2];
            ivSingleImages.getLocationOnScreen(location);
            // Only the y coordinate is used; bottom comes from the fixed square height and is not
            // measured.
            int top = location[1];
            int bottom = top+imgHeight;
            LogUtils.d("播放位置"+position,"顶部坐标-----【"+top+"】----底部坐标----【"+bottom+"】");
            /**首次只在图片完全显示时请求弹幕*/
            if (isInitHolder) {
                isInitHolder = false;
                if (top >= lvTopPoint && bottom <= lvBottomPoint){
                    String topicid = girlGroup.getId();
                    String imgid = girlGroup.getImg_id();
                    barrageServer.fetchBarrages(topicid,REQUEST_FLAG_BARRAGE,topicid,imgid);
                }
            }else {
                if (!isPlay){
                    String topicid = girlGroup.getId();
                    String imgid = girlGroup.getImg_id();
                    barrageServer.fetchBarrages(topicid,REQUEST_FLAG_BARRAGE,topicid,imgid);
                }
            }
        }

    }


    @Override
    public void sendMessage(String msg) {
        // The dialog is closed before the activity starts; position and soure go along with the
        // values onEventMainThread compares.
        if (msgdialog != null && msgdialog.isShowing()) {
            msgdialog.cancel();
        }
        SendBarrageActivity.startAction(context, topicId, imageId, imageUrl,
                msg, 2,position,soure);
    }

    @Override
    public void textChange(String msg) {
    }

    public void setGirlGroup(FindDetail g) {
        // Rebinding resets the load and play flags and shows the inactive icons until the new
        // image finishes loading.
        isLoadBitMap = false;
        isPlay = false;
        ivImagesSee.setImageResource(R.drawable.qvguangfengxiang_pre);
        ivPauseText.setImageDrawable(context.getResources().getDrawable(R.drawable.qvguangdanmu));
        ivIssueComment.setImageResource(R.drawable.qvguangfabiaopinglun_pre);
        ivPsPic.setImageResource(R.drawable.qvguangxiazai_pressed);
        if (!FeatureFlags.featureEnabled) {
            //显示小红点
            ivPoint.setVisibility(View.VISIBLE);
        }else {
            ivPoint.setVisibility(View.GONE);
        }

        // When the barrage layer is not shown, the eye toggle is reset and fade mode 2 is applied
        // again.
        if (!flBarrageContainer.isShown()) {
            isEyeBarragePause = true;
            AnimationUtils2.fade(flBarrageContainer,2);
        }
        // Playback from the previous item is stopped unless issueComment cleared the scroll flag.
        if (isScrrenScroll) {
            pause();
        }

        // A barrage reply still due for another item shown before must not play over this one.
        if (this.girlGroup != null && !this.girlGroup.getId().equals(g.getId())) {
            barrageServer.cancelAll(this.girlGroup.getId());
        }
        this.girlGroup = g;

        String hotTime = girlGroup.getTmp_time();
        String formatTime = DateUtils.formatDate(hotTime,"yyyy-MM-dd HH:mm:ss");
        tvTime.setVisibility(View.VISIBLE);
        tvTime.setText(formatTime);
        // Requests the image at the square's size; on a 1080 px screen this appends /w/1080/h/1080
        // to the webp URL.
        String imgUrl = ImageUrlUtils.appendWebpFormat(girlGroup.getImg_url()) + "/w/" + imgWidth + "/h/" + imgHeight;
        loadImage(imgUrl);
    }

    /**
     * 释放资源: when the list's screen is destroyed, no more events reach the holder and its barrage thread ends.
     */
    public void releaseObj() {
        // shutdownNow interrupts a running loop, and both submit paths skip afterwards because
        // they check isShutdown.
        EventBus.getDefault().unregister(this);
        barrageService.shutdownNow();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Pairs with the EventBus.getDefault().register(this) call made in the constructor.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Screen y bounds of the list, read by play() and setImaageShowHeight; they must be set before
     * either is called.
     */
    public void setLvTopBottomPoint(int lvTopPoint, int lvBottomPoint) {
        this.lvTopPoint = lvTopPoint;
        this.lvBottomPoint = lvBottomPoint;
        LogUtils.info("LitView的顶部和底部的坐标", "---Top==" + lvTopPoint + "  LvBottom==" + lvBottomPoint);
    }


    public void setPosition(int position) {
        this.position = position;
    }

    public void setSoure(int soure) {
        this.soure = soure;
    }

    /**
     * Starts true, so rebinding pauses playback unless issueComment has cleared the flag.
     */
    private boolean isScrrenScroll = true;
    @Override
    public void setScreenScroll(boolean status) {
        this.isScrrenScroll = status;
    }





    /**是否第一次播放*/
    private boolean isInitHolder = true;
    /**
     * Stores how many pixels of the image lie inside the list bounds, or 0 when the image is not
     * shown or lies outside them. With bounds 200 to 1800 and height 1080, a top of 100 gives 1180
     * - 200 = 980, and a top of 1000 gives 1800 - 1000 = 800.
     */
    @Override
    public void setImaageShowHeight() {
        imageShowHight = 0;
        //找到显示Item里面的图片的左顶部的坐标
        int[] location = new int[2];
        ivSingleImages.getLocationOnScreen(location);
        int top = location[1];
        int bottom = top + imgHeight;
        if (ivSingleImages.isShown()) {

            if (top >= lvTopPoint && bottom <= lvBottomPoint) {
                //是否是完全展示时
                imageShowHight = imgHeight;
            }else if (top < lvTopPoint && bottom > lvTopPoint) {
                //是否是第一张图片的时候
                imageShowHight = bottom - lvTopPoint;
            }else if (top < lvBottomPoint && bottom > lvBottomPoint) {
                //是否是最后一张图片的时候
                imageShowHight = lvBottomPoint -top;
            }
        }
    }

    /**
     * Recomputed only by setImaageShowHeight; compareTo reads the stored value.
     */
    private int imageShowHight = 0;
    /**按显示高度比较Holder*/
    @Override
    public int compareTo(FindDetailViewHolder another) {
        // Sorts in ascending order of visible height; each value lies between 0 and imgHeight, so
        // the subtraction cannot overflow.
        return getImageShowHight() - another.getImageShowHight();
    }

    public int getImageShowHight() {
        return imageShowHight;
    }

}
