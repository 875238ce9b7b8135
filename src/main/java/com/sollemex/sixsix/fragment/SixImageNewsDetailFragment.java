/*
 * Shows one image of a news atlas in a zoomable PhotoView, with barrages (scrolling comments) laid
 * over it in an AbsoluteLayout. onCreateView reads the arguments packed by newInstance, rewrites
 * the image URL and loads it. Barrage data arrives through onSuccess, which submits a loop task to
 * a single-thread executor. EventBus events bring screenshot, barrage-toggle and comment commands,
 * plus newly sent barrages. Each handler acts only when the event's position matches this page's
 * mPosition. releaseObj unregisters from the bus, cancels requests and shuts the executor down.
 */
package com.sollemex.sixsix.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.SendBarrageActivity;
import com.sollemex.sixsix.app.LoginGuard;
import com.sollemex.sixsix.base.BaseFragment;
import com.sollemex.sixsix.model.Entity.Barrage;
import com.sollemex.sixsix.model.Entity.BarrageSwitch;
import com.sollemex.sixsix.model.Entity.EachBarrageItem;
import com.sollemex.sixsix.model.Entity.SixNewsAtlasStatus;
import com.sollemex.sixsix.model.Response.ResponseBarrage;
import com.sollemex.sixsix.model.Table.ImagesIn;
import com.sollemex.sixsix.server.AtStarApi;
import com.sollemex.sixsix.util.AndroidVersionUtil;
import com.sollemex.sixsix.util.AnimationUtils2;
import com.sollemex.sixsix.util.ChannelUtils;
import com.sollemex.sixsix.util.DateUtils;
import com.sollemex.sixsix.util.ImageUrlUtils;
import com.sollemex.sixsix.util.LogUtils;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.util.StringUtils;
import com.sollemex.sixsix.view.CommentDialog;
import com.sollemex.sixsix.view.InputListener;
import com.sollemex.sixsix.view.PhotoView.PhotoView;
import com.sollemex.sixsix.view.SweetAlert.SweetAlertDialog;
import com.sollemex.sixsix.view.screenshot.ScreenShotDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SixImageNewsDetailFragment extends BaseFragment implements InputListener
{
    public static final String IMAGE_SOURCE = "image_source";

    public static final String SHARE_TITLE = "share_title";

    public static final String SHARE_TOPICID = "share_topicid";

    /**
     * Request flag constant; onSuccess and onFailure in this class never read their requestTag
     * argument, so every response is treated as barrage data.
     */
    private static final int REQUEST_FLAG_BARRAGE = 0;

    /**
     * Host activity captured in onAttach and set to null in releaseObj, so the analytics, toast
     * and dialog calls that use it assume the fragment is still attached.
     */
    Activity activity;

    AbsoluteLayout danmu;

    String imageId;

    String imageUrl;

    private String inputContent;

    /**
     * Page index passed in newInstance; events carrying another position are ignored, so only this
     * page reacts.
     */
    int mPosition;

    PhotoView mImageView;

    ImageView refresh;

    ProgressBar progressBar;

    /**
     * 滚屏弹幕动画队列
     */
    List<EachBarrageItem> barrageAnimatorList;

    List<Barrage> barrages;

    AtStarApi barrageServer;

    /**
     * barrageCount is overwritten in onSuccess with the size of the latest batch only, not the
     * total held in barrages.
     */
    int barrageIndex = 0;

    int barrageCount = 0;

    /**
     * 获取实例化新闻传递过来的主题ID
     */
    String topicId;

    Future<?> barrageLoopThread;

    /**
     * Single worker thread that runs the barrage loop task; once releaseObj shuts it down,
     * onSuccess no longer submits work.
     */
    ExecutorService barrageService = Executors.newSingleThreadExecutor();

    BarrageLoopRunnable barrageLoopTask;

    /**
     * Starts true and is only cleared in releaseObj.
     */
    boolean isNoticePauseOrPlay = true;

    /**
     * Guard shared by playAnimation and stopAnimation: each acts only when the flag is in the
     * opposite state and then flips it, so repeated calls do nothing.
     */
    boolean isPlay = true;

    /**
     * True while the barrage layer is meant to be visible; it pairs with
     * AnimationUtils2.fade(danmu, 2), and false pairs with fade(danmu, 1).
     */
    boolean isShow = true;

    private int source;

    private final int showTime = 1000;

    private final int hiddenTime = 1000;

    private final int displayTime = 4000;

    /**
     * Lets setUserVisibleHint skip the reset on the first invisible callback, which arrives before
     * the page has been shown.
     */
    private boolean isFirstInitFm = true;

    /**
     * Built from topicId in initView2Data and passed to barrageServer.cancelAll in releaseObj.
     */
    String requestTag;

    String shareTitle;

    private CommentDialog msgDialog;

    private SweetAlertDialog dia;

    /**
     * Wires tap, long-press, matrix-change and double-tap handling on the PhotoView. The
     * long-click listener set here is replaced by initGirlImage, which runs after this method in
     * onCreateView.
     */
    private void initAttacher()
    {
        // 单击
        mImageView.setOnPhotoTapListener(new SixImagePhotoTapListener(this));
        // 长按
        mImageView.setOnLongClickListener(new SixImageShareLongClickListener(this));
        mImageView.setOnMatrixChangeListener(new SixImagePhotoViewListener(this));
        // 双击
        mImageView.getAttacher().setOnDoubleTapListener(new SixImageDoubleTapListener(this, mImageView.getAttacher()));
    }

    /**
     * 初始化加载当前图片
     */
    final void initGirlImage()
    {
        // This listener overrides the share long-click listener from initAttacher, because it is
        // set later.
        mImageView.setOnLongClickListener(new SixImageNewsDetailLongClickListener(this));
        // Loading is asynchronous; SixImageLoadingListener gets the load callbacks.
        ImageLoader.getInstance().displayImage(imageUrl, mImageView, new SixImageLoadingListener(this));
    }

    /**
     * Must run after initView2Data, which fills imageUrl, and before initGirlImage, which loads
     * the rewritten URL.
     */
    private void initImageUrl()
    {
        imageUrl = ImageUrlUtils.appendWebpFormat(imageUrl);
    }

    /**
     * Reads the Bundle keys written by newInstance; the literal keys "img_data" and "position"
     * must match those in newInstance. A missing "img_data" leaves imgsList null and the
     * getImageId call throws.
     */
    private void initView2Data()
    {
        barrageAnimatorList = new ArrayList<EachBarrageItem>();
        Bundle bundle = getArguments();
        ImagesIn imgsList = (ImagesIn) bundle.getSerializable("img_data");
        mPosition = bundle.getInt("position");
        source = bundle.getInt(IMAGE_SOURCE);
        shareTitle = bundle.getString(SHARE_TITLE);
        //获取实例化新闻传递过来的主题ID
        topicId = bundle.getString(SHARE_TOPICID);
        requestTag = topicId + "wpf";
        imageId = imgsList.getImageId();
        imageUrl = imgsList.getImageUrl();
    }

    /**
     * 发表评论 .
     */
    private void issueComment(final SixNewsAtlasStatus status)
    {
        /**
         * 保证图片滚屏时，发表评论 或者 弹幕 只针对当前图片.
         */
        if (mPosition == status.getPosition() && LoginGuard.ensureLoggedIn(activity))
        {
            msgDialog = new CommentDialog(activity);
            // The fragment is the InputListener, so typing goes to textChange and submitting goes
            // to sendMessage.
            msgDialog.setInputListener(this);
            msgDialog.setInputContent(inputContent);
            msgDialog.show();
        }
    }

    /**
     * Packs all page parameters into arguments, so initView2Data can read them back from the
     * Bundle when the fragment is recreated.
     */
    public static SixImageNewsDetailFragment newInstance(ImagesIn imgs, int position, int source, String title, String topicId)
    {
        SixImageNewsDetailFragment sixImageNewsDetailFragment = new SixImageNewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("img_data", imgs);
        bundle.putInt("position", position);
        bundle.putInt(IMAGE_SOURCE, source);
        bundle.putString(SHARE_TITLE, title);
        bundle.putString(SHARE_TOPICID, topicId);
        sixImageNewsDetailFragment.setArguments(bundle);
        return sixImageNewsDetailFragment;
    }

    /**
     * 弹幕显示或者隐藏.
     */
    private void playBarrage(SixNewsAtlasStatus status)
    {
        MobclickAgent.onEvent(activity, "6666_eye");
        MobclickAgent.onEvent(activity, "all_eye");

        if (mPosition == status.getPosition())
        {
            if (barrages != null && !barrages.isEmpty())
            {
                if (status.isPlay())
                {
                    mImageView.resetForBarrage();
                    isShow = true;
                    AnimationUtils2.fade(danmu, 2);
                    playAnimation();
                    EventBus.getDefault().post(new BarrageSwitch(false));
                }
                else
                {
                    isShow = false;
                    AnimationUtils2.fade(danmu, 1);
                    stopAnimation();
                    //这个地方要把弹幕隐藏的状态发给底部操作栏，让弹幕图标状态改变
                    EventBus.getDefault().post(new BarrageSwitch(true));
                }
            }
            else
            {

                MessageUtils.showToastTextLong(activity, "尚无内容可隐藏");

            }
        }
    }

    /**
     * 截屏分享.
     */
    private void shotScreen(SixNewsAtlasStatus status)
    {
        MobclickAgent.onEvent(activity, "6666_take_photo");
        MobclickAgent.onEvent(activity, "all_take_photo");

        if (AndroidVersionUtil.getSdkVersion() < 16)
        {
            MessageUtils.showToastResIdLong(activity, R.string.toast_method_not_support);
        }
        else
        {
            /**
             * 保证图片滚屏时，截屏分享 只针对当前图片.
             */
            if (mPosition == status.getPosition())
            {
                int[] location = new int[2];
                danmu.getLocationOnScreen(location);
                final int startX = location[0];
                final int startY = location[1];
                ScreenShotDialog screenShotDialog = new ScreenShotDialog(activity, shareTitle);
                screenShotDialog.show(activity, new SixImageNoopRunnable(this), true, true, mImageView, danmu);
            }
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Falls back to the callback argument when getActivity() still returns null at this point.
        if (getActivity() == null)
        {
            this.activity = activity;
        }
        else
        {
            this.activity = getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in releaseObj; the onEventMainThread
        // methods receive the posted events.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_image, container, false);

        mImageView = (PhotoView) root.findViewById(R.id.photo_iv);
        refresh = (ImageView)root.findViewById(R.id.refresh);
        progressBar = (ProgressBar) root.findViewById(R.id.progress);
        danmu = (AbsoluteLayout) root.findViewById(R.id.danmu);
        refresh.setOnClickListener(new SixImageNewsDetailClickListener(this));
        // The fragment is the API callback, so responses come back through onSuccess, onFailure
        // and onParams.
        barrageServer = new AtStarApi(this);
        barrages = new ArrayList<Barrage>();

        initAttacher();
        initView2Data();
        initImageUrl();
        initGirlImage();

        return root;
    }

    /**
     * 根据图片位置和来源分发弹幕
     */
    public void onEventMainThread(final Barrage barrage)
    {
        inputContent = null;
        if (!isShow)
        {
            isShow = true;
            AnimationUtils2.fade(danmu, 2);
            EventBus.getDefault().post(new BarrageSwitch(false));
        }
        if (barrage != null && mPosition == barrage.getPosition() && source == barrage.getSource())
        {
            final Handler handler = new Handler();
            handler.postDelayed(new SixImageBarrageAddRunnable(this,barrage), 500);
        }
    }

    /**
     * 截屏，弹幕，发表评论 分发.
     */
    public void onEventMainThread(SixNewsAtlasStatus sixNewsAtlasStatus)
    {
        switch (sixNewsAtlasStatus.getCurrentStatus())
        {
            case 1:

                shotScreen(sixNewsAtlasStatus);

                break;

            case 2:

                playBarrage(sixNewsAtlasStatus);

                break;

            case 3:
                issueComment(sixNewsAtlasStatus);
                break;

            default:

                break;
        }
    }

    @Override
    public void onFailure(Exception error, int requestTag)
    {
        LogUtils.e("弹幕【错误信息】", error.getMessage());
    }

    @Override
    public void onSuccess(Object object, int requestTag, boolean isSuccess)
    {
        super.onSuccess(object, requestTag, isSuccess);
        if (object != null)
        {
            String result = object.toString();
            LogUtils.d("弹幕【请求结果】", result);
            if (StringUtils.isNotEmpty(result))
            {
                // The local list shadows the barrages field. New items are appended to
                // this.barrages, so repeated responses accumulate.
                List<Barrage> barrages = new com.google.gson.Gson().fromJson(result, ResponseBarrage.class).getResult();
                if (barrages != null && !barrages.isEmpty())
                {
                    this.barrages.addAll(barrages);
                    barrageCount = barrages.size();
                    if (barrageCount > 0)
                    {
                        // The loop task is created once and reused. Each successful response
                        // submits it again and keeps only the latest Future in barrageLoopThread.
                        if (barrageLoopTask == null)
                        {
                            barrageLoopTask = new BarrageLoopRunnable(this);
                        }
                        if (!barrageService.isShutdown())
                        {
                            barrageLoopThread = barrageService.submit(barrageLoopTask);
                            isPlay = true;
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NewApi")
    public void playAnimation()
    {
        if (!isPlay)
        {
            isPlay = true;
            for (EachBarrageItem barrageTextView : barrageAnimatorList)
            {
                TextView barrage = barrageTextView.getBarrageText();
                if (barrage != null)
                {
                    long stoptime = barrageTextView.getStoptime() - barrageTextView.getStarttime();
                    long startdelaytime = 0;
                    if (stoptime < 1000L)
                    {
                        startdelaytime = 4000L;
                    }
                    else if (stoptime >= 1000L && stoptime <= 5000L)
                    {
                        startdelaytime = stoptime - 1000L;
                    }

                    ObjectAnimator barrageFade = ObjectAnimator.ofFloat(barrage, "alpha", 1.f, 0.f);
                    barrageFade.setDuration(1000L);
                    barrageFade.setStartDelay(startdelaytime);
                    barrageFade.start();

                    barrageFade.addListener(new BarrageFadeOutListener(this, barrage));
                }
            }
        }
    }

    @Override
    public Map<String, Object> onParams(int requestTag)
    {
        // Every request sends the channel name and current date-time; requestTag does not change
        // the parameters.
        Map<String, Object> params = new HashMap<String, Object>();
          params.put("channelCode", ChannelUtils.getChannelName());
          params.put("dateTime", DateUtils.getDateTime());

        return params;
    }

    /**
     * 释放资源
     */
    @Override
    public void releaseObj()
    {
        // Order matters: stop receiving events and cancel pending requests before dropping the
        // activity, so no callback acts on a released fragment.
        EventBus.getDefault().unregister(this);
        //通过tag取消网络请求
        barrageServer.cancelAll(requestTag);
        barrageAnimatorList.clear();
        activity = null;

        isNoticePauseOrPlay = false;

        barrageLoopTask = null;
        if (barrageLoopThread != null && !barrageLoopThread.isCancelled())
        {
            // cancel(true) interrupts the running loop, and shutdownNow below stops the executor,
            // so later submits are skipped by the isShutdown check.
            barrageLoopThread.cancel(true);
        }

        if (!barrageService.isShutdown())
        {
            barrageService.shutdownNow();
        }
    }

    @Override
    public void sendMessage(String msg)
    {
        MobclickAgent.onEvent(activity, "6666_start_talk");
        MobclickAgent.onEvent(activity, "all_start_talk");

        // Keeping the text lets issueComment restore it if sending fails;
        // onEventMainThread(Barrage) clears it once a barrage arrives.
        inputContent = msg;
        if (msgDialog != null && msgDialog.isShowing())
        {
            msgDialog.cancel();
        }
        // Sending is done by SendBarrageActivity, which gets the topic, image, message, the code
        // 3, the page position and source; the result comes back as a Barrage event.
        SendBarrageActivity.startAction(activity, topicId, imageId, imageUrl, msg, 3, mPosition, source);
    }

    /**
     * 页面不可见时重置弹幕状态<br/>
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser)// 不可见时
        {
            if (!isFirstInitFm)
            {// 第一次进来不走该方法
                mImageView.resetOnHidden();
                EventBus.getDefault().post(new BarrageSwitch(false));
                isShow = true;
                // Leaving the page discards the loaded barrages and returns to the shown, playing
                // state, with BarrageSwitch(false) sent to match.
                barrages.clear();
                AnimationUtils2.fade(danmu, 2);
                playAnimation();
            }
            isFirstInitFm = false;
        }

    }

    /**
     * Pauses barrages by recording stop time now in each item. Items shown under 5000 ms get their
     * stop animator's start delay set to 86400000 ms so they do not fade while paused;
     * playAnimation later uses stop minus start to schedule their fade.
     */
    @SuppressLint("NewApi")
    public void stopAnimation()
    {
        if (isPlay)
        {
            isPlay = false;

            for (EachBarrageItem barrageTextView : barrageAnimatorList)
            {
                TextView barrage = barrageTextView.getBarrageText();
                if (barrage != null)
                {
                    long stoptime = System.currentTimeMillis();
                    long passedtime = stoptime - barrageTextView.getStarttime();
                    barrageTextView.setStoptime(stoptime);

                    if (passedtime < 5000L)
                    {
                        barrageTextView.getStopanimator().setStartDelay(86400000L);
                    }

                }
            }
        }
    }

    @Override
    public void textChange(String msg)
    {
        // Stores every edit so the draft is kept even if the dialog is dismissed without sending.
        inputContent = msg;
    }
}
