/*
 * Shows one full-screen star image inside a pager and runs the barrage layer over it. Arguments
 * from newInstance carry the image payload, the pager position and the source. Once views bind,
 * they fill the ids, the share title and the sized image URL, and the image load starts. Barrage
 * lists come back through onSuccess and go to a single-thread executor. EventBus events carrying a
 * Barrage or a SixStatus drive adding barrages, screenshots, show/hide, comments and sharing, and
 * each handler checks the position so only the matching page reacts; releaseObj unregisters,
 * cancels requests and stops the executor.
 */
package com.sollemex.sixsix.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.SendBarrageActivity;
import com.sollemex.sixsix.activity.ShareSdkActivity;
import com.sollemex.sixsix.app.LoginGuard;
import com.sollemex.sixsix.base.BaseFragment;
import com.sollemex.sixsix.model.Entity.Barrage;
import com.sollemex.sixsix.model.Entity.FindDetail;
import com.sollemex.sixsix.model.Entity.SixStatus;
import com.sollemex.sixsix.model.Entity.StarImage;
import com.sollemex.sixsix.model.Entity.StarsPhoto;
import com.sollemex.sixsix.model.Response.ResponseBarrage;
import com.sollemex.sixsix.model.Table.DynamicFollow;
import com.sollemex.sixsix.server.AllStarApi;
import com.sollemex.sixsix.server.AtStarApi;
import com.sollemex.sixsix.util.AndroidVersionUtil;
import com.sollemex.sixsix.util.AnimationUtils2;
import com.sollemex.sixsix.util.ChannelUtils;
import com.sollemex.sixsix.util.DateUtils;
import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.util.ImageUrlUtils;
import com.sollemex.sixsix.util.LogUtils;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.util.StringUtils;
import com.sollemex.sixsix.view.CommentDialog;
import com.sollemex.sixsix.view.InputListener;
import com.sollemex.sixsix.view.PhotoView.PhotoView;
import com.sollemex.sixsix.view.SweetAlert.SweetAlertDialog;
import com.sollemex.sixsix.view.screenshot.ScreenShotDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * <p/>
 * 明星将大图页面
 */
@EFragment(R.layout.fragment_star_image)
public class StarImageDetailFragment extends BaseFragment
        implements SweetAlertDialog.DisplayCallBack,InputListener {
    /**
     * Bundle key for the source int, written by newInstance and read back in initView2Data. A
     * Barrage event is accepted only when its source equals the value stored under this key.
     */
    public final static String IMAGE_SOURCE = "image_source";
    private static final int REQUEST_FLAG_BARRAGE = 0;

    @ViewById(R.id.iv_star_image)
    PhotoView ivStarImage;
    /**
     * 刷新加载图片按钮
     */
    @ViewById(R.id.iv_refresh_image)
    ImageView ivRefreshImage;

    @ViewById(R.id.fl_barrage_root)
    FrameLayout flBarrageRoot;

    /**
     * 加载图片的LoadingView
     */
    @ViewById(R.id.pb_loading)
    ProgressBar pbLoading;

    /**
     * Activity
     */
    Activity activity;

    /**
     * 明星相册图片地址
     */
    private String imageUrl;
    /**
     * 分享出去的内容标题需要明星中文名
     */
    private String shareTitle;
    /**
     * img_id字段
     */
    String imageId;

    /**
     * topic_id字段
     */
    String topicId;
    /**
     * 屏幕宽度，用作弹幕单位运动宽度
     */
    int widthWindows;

    /**
     * 标记记录所在ViewPager的位置
     */
    int mPosition;
    /**
     * 记录所在fragment的来源：明星详情、粉了么固定图片和动态图片
     */
    private int source;
    /**
     * 明星图片
     */
    private StarImage starImage;

    /**
     * Grows with every non-empty batch that onSuccess receives and is not cleared in this class;
     * playBarrage treats an empty list as nothing to hide.
     */
    List<Barrage> barrages;
    /**
     * 记录弹幕发送位置
     */
    int barrageIndex = 0;
    /**
     * 记录弹幕总数
     */

    int barrageCount = 0;
    /**
     * 发送弹幕服务
     */
    ExecutorService barrageService = Executors.newSingleThreadExecutor();
    /**
     * 记录弹幕是否在运行
     */

    private boolean isPlay;
    /**
     * 记录弹幕是否暂停活着播放
     */
    boolean isNoticePauseOrPlay = true;
    /**
     * 图片的唯一标识
     */

    String requestTag;
    /**
     * Whether the barrage layer is shown. Every path that sets it true fades flBarrageRoot with
     * mode 2, and the one path that sets it false uses mode 1.
     */
    boolean isShow = true;
    private final int showTime = 1000;
    private final int hiddenTime = 1000;
    private final int displayTime = 1000 * 4;
    /**
     * 全屏分享列表
     */

    private SweetAlertDialog sadShareDialog;
    /**
     * 我要说dialog
     */
    private CommentDialog msgDialog;

    /**
     * Future of the latest submission to barrageService, cancelled with interruption in
     * releaseObj.
     */
    Future<?> barrageLoopThread;
    /**
     * 用作弹幕loop线程的Ticker
     */
    BarrageTicker lpb;
    /**
     * 弹幕服务器
     */
    AtStarApi barrageServer;
    /**
     * 粉丝图片
     */

    private DynamicFollow ggImageFollow;
    /**
     * 保存用户输入框内容
     */

    private String inputContent;
    /**
     * 粉了么固定图片
     */
    private FindDetail fdStart;
    /**
     * 推广部门图片
     */
    private StarsPhoto starsPhoto;
    /**
     * 标记是否第一次打开的布尔值
     */
    private boolean isFirstInitFm=true;

    /**
     * Runs from the subclass onCreate, before the base onCreate and before any view exists, so
     * onSuccess can append to barrages and releaseObj can cancel through barrageServer.
     */
    @AfterInject
    void AfterInject() {
        barrageServer = new AtStarApi(this);
        barrages = new ArrayList<Barrage>();
    }

    /**
     * 初始化图片点击、长按和缩放监听
     */
    @SuppressLint("NewApi")
    private void initAttacher() {
        ivStarImage.setOnPhotoTapListener(new StarImagePhotoTapListener(this));
        ivStarImage.setOnLongClickListener(new StarImageShareLongClickListener(this));
        ivStarImage.setOnMatrixChangeListener(new StarImagePhotoViewListener(this));
    }

    @AfterViews
    void AfterViews() {
        initAttacher(); //用于处理图片放大等
        // Must run before initImageUrl, because imageUrl is only read from the arguments here;
        // initImageUrl in turn must finish before initStarImage loads the URL.
        initView2Data();
        initImageUrl();
        initStarImage();
    }

    /**
     * 初始化明星图片网址
     */
    private void initImageUrl() {
        imageUrl = ImageUrlUtils.appendWebpFormat(imageUrl);
        // Both size segments use the screen width, so a 1080-pixel-wide screen appends
        // "/w/1080/h/1080", a square size.
        imageUrl += "/w/" + DisplayUtils.getScreenWidth(activity)+  "/h/"+ DisplayUtils.getScreenWidth(activity);
    }

    /**
     * 初始化明星图片
     */
    private void initStarImage() {
        ImageLoader.getInstance().displayImage(imageUrl, ivStarImage, new StarImageLoadingListener(this));
    }

    /**
     * 初始化明星图片相关信息
     */
    private void initView2Data() {
        sadShareDialog = new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE, this).setTitleText("6666");
        sadShareDialog.setCanceledOnTouchOutside(false);

        // Requires arguments set by newInstance or the builder. The branches below accept
        // DynamicFollow, StarImage, FindDetail or StarsPhoto payloads, and each copies the same
        // fields with requestTag equal to topicId, so cancelAll in releaseObj targets this image's
        // requests.
        Bundle mImageData = getArguments();

        // receive param
        Serializable serializableExtra = mImageData.getSerializable("img_data");
        mPosition = mImageData.getInt("position");
        source = mImageData.getInt(IMAGE_SOURCE);
        if (serializableExtra instanceof DynamicFollow) {
            ggImageFollow = (DynamicFollow) serializableExtra;
            shareTitle = ggImageFollow.getCnname();
            topicId = ggImageFollow.getId();
            requestTag = topicId;
            imageId = ggImageFollow.getImg_id();
            imageUrl = ggImageFollow.getImg_url();

        } else if (serializableExtra instanceof StarImage) {
            starImage = (StarImage) serializableExtra;
            shareTitle = starImage.getUser_cnname();
            // When the StarImage has no Chinese user name, the star is looked up through
            // AllStarApi by user id so the share title has a name.
            if (TextUtils.isEmpty(shareTitle)) {
                shareTitle = new AllStarApi(this).findStarById(starImage.getUser_id()).getCnname();
            }
            topicId = starImage.getId();
            requestTag = topicId;
            imageId = starImage.getImg_id();
            imageUrl = starImage.getImg_url();
        } else if (serializableExtra instanceof FindDetail) {
            fdStart = (FindDetail) serializableExtra;
            shareTitle = fdStart.getCnname();
            topicId = fdStart.getId();
            requestTag = topicId;
            imageId = fdStart.getImg_id();
            imageUrl = fdStart.getImg_url();
        }else if (serializableExtra instanceof StarsPhoto) {
            starsPhoto = (StarsPhoto) serializableExtra;
            shareTitle = starsPhoto.getCnname();
            topicId = starsPhoto.getId();
            requestTag = topicId;
            imageId = starsPhoto.getImg_id();
            imageUrl = starsPhoto.getImg_url();
        }
    }

    @SuppressLint("FloatMath")
    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Prefers getActivity() once attached and falls back to the passed Activity; onCreate
        // reads this field, which works because onAttach runs first.
        if (null == getActivity()) {
            this.activity = activity;
        } else {
            this.activity = getActivity();
        }
    }

    @Click(R.id.iv_refresh_image)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_refresh_image://刷新重新加载
                // Clearing the memory cache makes the retry go past the in-memory copy; then the
                // same sized URL is displayed again.
                ImageLoader.getInstance().clearMemoryCache();
                LogUtils.e("imageUrl", imageUrl);

                initStarImage();

                break;
            default:
                break;
        }
    }

    @SuppressLint({"FloatMath", "NewApi"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        widthWindows = DisplayUtils.getScreenWidth(activity);
        // Subscribes the onEventMainThread methods to Barrage and SixStatus events. Every page
        // instance registers, which is why each handler compares positions; releaseObj
        // unregisters.
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns null so the subclass inflates fragment_star_image itself.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * 进行弹幕处理
     *
     * @param barrage 需要发送的弹幕对象
     */
    @SuppressLint("NewApi")
    public void onEventMainThread(Barrage barrage) {
        // A barrage event means the typed text was sent, so the saved draft is dropped and the
        // next comment dialog opens empty.
        inputContent =null;
        // If the layer was hidden, sending a barrage shows it again and posts false, the same
        // value playBarrage posts when it shows the layer.
        if (!isShow){
            isShow=true;
            AnimationUtils2.fade(flBarrageRoot, 2);
            EventBus.getDefault().post(new Boolean(false));
        }

        // Only the page whose position and source both match adds the barrage, because every
        // registered page gets the event and two sources can share an index. The barrage is added
        // 500 ms later through a main-thread Handler.
        if (barrage!=null && mPosition==barrage.getPosition()  && source== barrage.getSource()){
            new Handler().postDelayed(new StarImageBarrageAddRunnable(this, barrage), 500);
        }
    }

    public void onEventMainThread(SixStatus sixStatus) {
        // Status 1 takes a screenshot, 2 shows or hides barrages, 3 opens the comment dialog and 4
        // shares; other values do nothing.
        switch (sixStatus.getCurrentStatus()) {
            case 1:
                shotScreen(sixStatus);
                break;
            case 2:
                playBarrage(sixStatus);
                break;
            case 3:
                issueComment(sixStatus);
                break;
            case 4:

                shareContent(sixStatus);
                break;
        }
    }

    @Override
    public void onFailure(Exception error, int requestFlag) {
        LogUtils.e("弹幕【错误信息】", error.getMessage());
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public Map<String, Object> onParams(int requestFlag) {
        // Every barrage request carries the channel name and the current date-time string.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("channelCode", ChannelUtils.getChannelName());
        params.put("dateTime", DateUtils.getDateTime());
        return params;
    }

    @Override
    public void onSuccess(Object response, int requestFlag, boolean doNext) {
        super.onSuccess(response, requestFlag, doNext);
        if (response != null) {
            // The response text is parsed with Gson into ResponseBarrage. A null or empty body, or
            // an empty result list, leaves the state unchanged.
            String result = response.toString();
            LogUtils.info("弹幕请求【结果】", result);
            if (StringUtils.isNotEmpty(result)) {
                ResponseBarrage retApi = new Gson().fromJson(result,
                        ResponseBarrage.class);
                List<Barrage> barrages2 = retApi.getResult();
                if (barrages2 != null && !barrages2.isEmpty()) {
                    barrages.addAll(barrages2);
                    // barrageCount holds only this batch's size, not the list total: after batches
                    // of 5 and 3 the list has 8 entries while barrageCount is 3.
                    barrageCount = barrages2.size();
                    if (barrageCount > 0) {
                        if (lpb == null)
                            lpb = new BarrageTicker(this);
                        // Once releaseObj has called shutdownNow, a late response skips
                        // submitting. Otherwise the same ticker object is submitted again for each
                        // batch, and the single-thread executor runs the submissions one after
                        // another.
                        if (!barrageService.isShutdown()) {
                            // 执行弹幕服务
                            barrageLoopThread = barrageService.submit(lpb);
                            isPlay = true;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void releaseObj() {
        // Unregistering first stops events from reaching a fragment whose activity is about to be
        // nulled. Requests tagged with requestTag are then cancelled, the running ticker is
        // interrupted and the executor is shut down, so the isShutdown check in onSuccess blocks
        // late submissions.
        EventBus.getDefault().unregister(this);
        barrageServer.cancelAll(requestTag);
        activity = null;
        isNoticePauseOrPlay = false;
        lpb = null;
        if (barrageLoopThread != null && !barrageLoopThread.isCancelled())
            barrageLoopThread.cancel(true);
        if (!barrageService.isShutdown())
            barrageService.shutdownNow();
    }

    @Override
    public void rightCompleteDialog() {

    }

    /**
     * 进行分享
     *
     * @param sixStatus 状态对象
     */
    final void shareContent(SixStatus sixStatus) {
        // Only the page at the status position shares. The title is the star's name plus a fixed
        // suffix string, sent with the sized image URL and the topic id.
        if (mPosition == sixStatus.getPosition()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", shareTitle + getString(R.string.share_name));
            bundle.putString("image_url", imageUrl);
            bundle.putString("topic_id", topicId);
            ShareSdkActivity.startAction(activity, bundle,1);
            activity.overridePendingTransition(R.anim.big_2_small2big, R.anim.big_2_small2big2);
        }
    }

    /**
     * 发送评论
     *
     * @param sixStatus 状态对象
     */
    @SuppressLint("NewApi")
    private void  issueComment(SixStatus sixStatus) {
        // Both analytics events are logged before the position check, on every page that receives
        // the status.
        MobclickAgent.onEvent(activity, "following_start_talk");
        MobclickAgent.onEvent(activity, "all_start_talk");
        // The login check runs only for the matching page. The dialog starts with the saved draft
        // that textChange and sendMessage keep.
        if (mPosition == sixStatus.getPosition()&& LoginGuard.ensureLoggedIn(activity)) {
            msgDialog = new CommentDialog(activity);
            msgDialog.setInputListener(this);
            msgDialog.setInputContent(inputContent);
            msgDialog.show();
        }
    }


    /**
     * new 一个
     *
     * @param dynamicFollow 粉丝动态图片
     * @param position      位置
     * @param source        图片来源
     * @return 返回fragment
     */
    public static StarImageDetailFragment newInstance(Serializable dynamicFollow, int position,int source) {
        // Instantiates the StarImageDetailFragment_ subclass, which binds views and runs the
        // annotated hooks. The bundle keys must match those read in initView2Data.
        StarImageDetailFragment_ starImageDetailFragment_ = new StarImageDetailFragment_();
        Bundle bundle = new Bundle();
        bundle.putSerializable("img_data", dynamicFollow);
        bundle.putInt("position", position);
        bundle.putInt(IMAGE_SOURCE, source);
        starImageDetailFragment_.setArguments(bundle);
        return starImageDetailFragment_;
    }

    /**
     * 隐藏弹幕
     *
     * @param sixStatus 状态信息对象
     */
    private void playBarrage(SixStatus sixStatus) {
        MobclickAgent.onEvent(activity, "following_eye");
        MobclickAgent.onEvent(activity, "all_eye");
        // This unbraced if governs the whole if/else below, so other pages neither toast nor
        // toggle.
        if (mPosition == sixStatus.getPosition())
            if (barrages == null || barrages.isEmpty()) {
                MessageUtils.showToastTextLong(activity, "尚无内容可隐藏");
            } else {
                // isPlay true shows the layer and posts false; otherwise the layer is hidden and
                // true is posted.
                if (sixStatus.isPlay()) {
                    isShow = true;
                    ivStarImage.resetForBarrage();
                    AnimationUtils2.fade(flBarrageRoot, 2);
                    EventBus.getDefault().post(new Boolean(false));
                } else {
                    isShow =false;
                    AnimationUtils2.fade(flBarrageRoot, 1);
                    EventBus.getDefault().post(new Boolean(true));
                }
            }
    }

    /**
     * 截屏
     *
     * @param sixStatus 状态对象
     */
    private void shotScreen(SixStatus sixStatus) {
        MobclickAgent.onEvent(activity, "following_take_photo");
        MobclickAgent.onEvent(activity, "all_take_photo");
        // The SDK check comes before the position check, so below Jelly Bean the toast is shown
        // whatever the position.
        if (AndroidVersionUtil.getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN) {
            MessageUtils.showToastResIdLong(activity, R.string.not_support_jb);
        } else if (mPosition == sixStatus.getPosition()) {
            new ScreenShotDialog(activity, shareTitle).show(activity, null, true, true, ivStarImage, flBarrageRoot);
        }
    }

    @Override
    public void sendMessage(String message) {
        // Keeps the text as a draft until the Barrage event clears it, then closes the dialog. It
        // passes mPosition and source, the pair that onEventMainThread(Barrage) compares.
        inputContent = message;
        if (msgDialog != null && msgDialog.isShowing())
            msgDialog.cancel();
        SendBarrageActivity.startAction(activity, topicId, imageId, imageUrl, message,2,mPosition,source);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first invisible call is skipped through isFirstInitFm. Later ones reset the image,
        // post false and show the barrage layer, so the page comes back with barrages visible.
        if (!isVisibleToUser) {
            if (!isFirstInitFm){
                ivStarImage.resetOnHidden();
                EventBus.getDefault().post(new Boolean(false));
                isShow =true;
                AnimationUtils2.fade(flBarrageRoot, 2);
            }
            isFirstInitFm=false;
        }
    }
    @Override
    public void textChange(String content) {
        // Keeps the dialog text as a draft so issueComment can restore it.
        inputContent = content;
    }
}
