/*
 * Shows the detail page for one star photo. afterInject reads the launch bundle and looks up the
 * star, and afterViews lays out a square photo with a barrage overlay, then starts the photo load
 * and the sticker-feed request. Each network call passes a tag and an int flag. The API helpers
 * call back onParams(flag) to build the request body and onSuccess or onFailure with the same
 * flag, so one flag ties a request to both its parameters and its result handling. EventBus events
 * reach the onEventMainThread overloads by type, and fields such as starRePaster, lastId, isBack
 * and barrages carry state from the trigger to the callback.
 */
package com.sollemex.sixsix.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.Gson;
import com.sollemex.sixsix.R;
import com.sollemex.sixsix.adapter.RePasterAdapter;
import com.sollemex.sixsix.app.FeatureFlags;
import com.sollemex.sixsix.app.ImageOptions;
import com.sollemex.sixsix.app.LoginGuard;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.model.Entity.Barrage;
import com.sollemex.sixsix.model.Entity.PhoneInfo;
import com.sollemex.sixsix.model.Entity.StarRePaster;
import com.sollemex.sixsix.model.Response.ResponseBarrage;
import com.sollemex.sixsix.model.Response.ResponsePaster;
import com.sollemex.sixsix.model.Response.ResponseRoot;
import com.sollemex.sixsix.model.Table.AllStar;
import com.sollemex.sixsix.model.Task.SavePhotoTask;
import com.sollemex.sixsix.server.AllStarApi;
import com.sollemex.sixsix.server.AtStarApi;
import com.sollemex.sixsix.server.DynamicFollowApi;
import com.sollemex.sixsix.server.EventReporter;
import com.sollemex.sixsix.server.StickerApi;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.util.AndroidVersionUtil;
import com.sollemex.sixsix.util.AnimationUtils2;
import com.sollemex.sixsix.util.ChannelUtils;
import com.sollemex.sixsix.util.DateUtils;
import com.sollemex.sixsix.util.DeviceUtils;
import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.util.ImageUrlUtils;
import com.sollemex.sixsix.util.LogUtils;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.util.StringUtils;
import com.sollemex.sixsix.view.ActionBarClickListener;
import com.sollemex.sixsix.view.CircleImageView;
import com.sollemex.sixsix.view.CommentDialog;
import com.sollemex.sixsix.view.InputListener;
import com.sollemex.sixsix.view.ListViewForScrollView;
import com.sollemex.sixsix.view.SixActionBar;
import com.sollemex.sixsix.view.StarPhotoDialog;
import com.sollemex.sixsix.view.SweetAlert.SweetAlertDialog;
import com.sollemex.sixsix.view.screenshot.ScreenShotDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_star_photo_detail)
public class StarPhotoDetailActivity extends BaseActivity implements PlatformActionListener, SweetAlertDialog.DisplayCallBack, InputListener, ActionBarClickListener {

	/**
	 * Intent extra keys: STAR_PHOTO_FOLLOW holds a boolean, and STAR_PHOTO_BUNDLE holds a Bundle
	 * whose entries use the BUNDLE_* keys below.
	 */
	public static final String STAR_PHOTO_FOLLOW = "star_photo_follow";
	public static final String STAR_PHOTO_BUNDLE = "star_photo_bundle";
	public static final String BUNDLE_FEED_ID = "bundle_feed_id";
	public static final String BUNDLE_CREATED_TIME = "bundle_created_time";
	public static final String BUNDLE_CAPTION_TEXT = "bundle_caption_text";
	public static final String BUNDLE_STAR_ID = "bundle_star_id";
    public static final String BUNDLE_SHARE_TITLE = "bundle_share_title";

    public static final String BUNDLE_TOPIC_ID = "bundle_topic_id";
    public static final String BUNDLE_IMAGE_ID = "bundle_image_id";
    public static final String BUNDLE_IMAGE_URL = "bundle_image_url";
    private AllStarApi findServer;
	private AllStar allStar;
	
 	@ViewById(R.id.sab_photo_bar) SixActionBar sabPhotoBar;
	@ViewById(R.id.iv_star_photo) ImageView ivStarPhoto;
	@ViewById(R.id.rl_star_photo_root) RelativeLayout rlStarPhotoRoot;

    @ViewById(R.id.tv_imgdesc) TextView tvImgDesc;

	@ViewById(R.id.civ_star_avatar) CircleImageView civStarAvatar;
	@ViewById(R.id.civ_star_name) TextView tvStarName;
    @ViewById(R.id.tv_star_desc) TextView tvStarDesc;

    @ViewById(R.id.iv_follow_star) ImageView ivFollowStar;

	@ViewById(R.id.ll_bottom_bar) LinearLayout llBottomBar;
	@ViewById(R.id.iv_shot) ImageView ivShot;
	@ViewById(R.id.iv_eye) ImageView ivEye;
	@ViewById(R.id.iv_comment) ImageView ivComment;
	@ViewById(R.id.tv_camera) TextView tvCamera;
	@ViewById(R.id.iv_toast_point) ImageView ivToastPoint;

	@ViewById(R.id.tv_pcount) TextView tvPcount;
	@ViewById(R.id.p_tu_desc) TextView pTuDesc;

	@ViewById(R.id.lv_star_pasters) ListViewForScrollView lvStarPasters;
	@ViewById(R.id.iv_no_image) ImageView noImageView;
	
	@ViewById(R.id.pb_loading) ProgressBar pbLoading;
	@ViewById(R.id.iv_refresh_image) ImageView ivRefreshImage;

	@ViewById(R.id.fl_barrage_root) FrameLayout flBarrageRoot;

	/**
	 * Screen width in pixels, used as both the width and the height of the photo and the barrage
	 * frame, so both are square.
	 */
	int widthWindows;

	private SweetAlertDialog sadShareDialog;
    private String starName;
	private String starDesc;
	private String starAvatar;
	private String shareTitle;

	private String starId; // 当前明星的ID
	String imageId;
	private String imageUrl;
	private String feedId;
	
	private CommentDialog msgDialog;
	StarPhotoDialog starPicDialog;

    private long createTime;
	private String imgDesc;
	
	private List<StarRePaster> starRePasters;
	private RePasterAdapter starRePasterAdapter;

	private StarRePaster starRePaster;

	/**
	 * The initial true is overwritten in afterInject by the STAR_PHOTO_FOLLOW extra, which
	 * defaults to false.
	 */
	private boolean isFollow = true;

	/**
	 * Paging cursor from the last sticker response, sent as last_id unless isBack is set.
	 */
	private String lastId = "";

	private boolean isShowBar = true;
	
	String topicId;
	private String requestTag;

	private DynamicFollowApi dynamicChannelServer;
	private final static int REQUEST_FLAG_FOLLOW_STAR = 4;
	private final static int REQUEST_FLAG_UN_FOLLOW_STAR = 5;
	/**
	 * Tags are the class simple name plus the flag, e.g. "StarPhotoDetailActivity4" for follow;
	 * onDestroy cancels pending requests by these tags.
	 */
	private static final String REQUEST_TAG_FOLLOW_STAR = StarPhotoDetailActivity.class.getSimpleName() + REQUEST_FLAG_FOLLOW_STAR;
	private static final String REQUEST_TAG_UN_FOLLOW_STAR = StarPhotoDetailActivity.class.getSimpleName() + REQUEST_FLAG_UN_FOLLOW_STAR;
	
	private boolean isPlay ;

	private StickerApi psPhotoServer;
	// 帖子评论彈幕集合
	List<Barrage> barrages ;

	Bitmap showBitmap ;

	/**
	 * Same tag scheme with suffixes 1, 2 and 3; the barrage tag below uses 0.
	 */
	private static final String REQUEST_TAG_PASTERS = StarPhotoDetailActivity.class.getSimpleName() + 1;
	private static final String REQUEST_TAG_DELETE = StarPhotoDetailActivity.class.getSimpleName() + 2; // 删除
	private static final String REQUEST_TAG_PRAISE = StarPhotoDetailActivity.class.getSimpleName() + 3; // 点赞
	
	static final String REQUEST_TAG_BARRAGE = StarPhotoDetailActivity.class.getSimpleName() + 0; // 获取弹幕列表
	AtStarApi barrageServer ;
	private static final int REQUEST_FLAG_PASTERS = 1;
	private static final int REQUEST_FLAG_DELETE = 2;
	private static final int REQUEST_FLAG_PRAISE = 3;

	/**
	 * Each flag value must stay distinct, because onParams, onSuccess and onFailure switch on it
	 * to tell requests apart.
	 */
	private static final int REQUEST_FLAG_BARRAGE = 0;

	int barrageIndex = 0;
	// 当前页条数
	int barrageCount = 0;

	// 弹幕自增长线程
	Future<?> barrageLoopThread ;
	BarrageLoopTask barrageLoopTask ;
	/**
	 * A single-thread executor, so submitted barrage loop tasks run one after another rather than
	 * in parallel; onDestroy shuts it down.
	 */
	ExecutorService barrageService = Executors.newSingleThreadExecutor();
	
	boolean isNoticePauseOrPlay = true;

	// 输入的文本
	private String inputContent;

	/**
	 * Whether the barrage layer is currently shown. playBarrage toggles it, and an incoming
	 * Barrage event forces it back to true.
	 */
	private boolean isShow = true;
	private int count = 0;

	private boolean isBack = false;

	/**
	 * Compared with Barrage.getSource() and passed to SendBarrageActivity, so only barrages
	 * carrying this same source value are inserted on this page.
	 */
	private int source = 6;

	/**
	 * Runs before the views exist. It reads the extras into fields, registers with EventBus
	 * (onDestroy unregisters), and reports the page view. It expects the STAR_PHOTO_BUNDLE extra
	 * to be present. feedId falls back to "0" and createTime to 0 when they are absent, and
	 * createTime is in seconds.
	 */
	@AfterInject
	void afterInject () {
		dynamicChannelServer = new DynamicFollowApi(this);
		findServer = new AllStarApi(this);
		EventBus.getDefault().register(this);
		ShareSDK.initSDK(this);

		widthWindows = DisplayUtils.getScreenWidth(this);
		
		Intent intent = getIntent();
		isFollow = intent.getBooleanExtra(STAR_PHOTO_FOLLOW, false);
		Bundle bundle = intent.getBundleExtra(STAR_PHOTO_BUNDLE);
		feedId = bundle.getString(BUNDLE_FEED_ID, "0");
		createTime = bundle.getLong(BUNDLE_CREATED_TIME, 0);
		imgDesc = bundle.getString(BUNDLE_CAPTION_TEXT, null);
		starId = bundle.getString(BUNDLE_STAR_ID, null);
		shareTitle = bundle.getString(BUNDLE_SHARE_TITLE, null);
		
		topicId = bundle.getString(BUNDLE_TOPIC_ID, null);
		imageId = bundle.getString(BUNDLE_IMAGE_ID, null);
		imageUrl = bundle.getString(BUNDLE_IMAGE_URL, null);
		
		// The barrage tag is the topic id; onDestroy cancels requests under this tag.
		requestTag = topicId;
		
		// The star is looked up only when starId is non-empty. If the lookup fails, name,
		// description and avatar stay null, and afterViews then hides the description line.
		if (!TextUtils.isEmpty(starId)) {
			
			allStar = findServer.findStarById(starId);
			if(allStar != null){
			starDesc = allStar.getDesc();
			starAvatar = allStar.getAvatar_url();
			starName = allStar.getCnname();
			}
		}
		
	  psPhotoServer = new StickerApi(this);
		barrageServer = new AtStarApi(this);

        // Reports the view with the device info, feed, star, image, current user id and the last
        // notice id kept by the reporter.
        EventReporter event = EventReporter.getInstance();
        String autoId = SettingsStore.getInstance().getUid();
        String sourceId = event.getLastNoticeId();
        PhoneInfo deviceId = DeviceUtils.getDeviceId(this);
        event.reportPhotoDetails(deviceId, feedId, starId, imageId, autoId, sourceId);
	}
	
	/**
	 * Runs after view injection. It builds the share result dialog, gives the photo and barrage
	 * frame the same square size, and fills the header from the fields set in afterInject. It then
	 * starts the photo load and the sticker request, in that order.
	 */
	@AfterViews
	void afterViews() {
		sadShareDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE, this).setTitleText("6666");
		sadShareDialog.setCanceledOnTouchOutside(false);

		sabPhotoBar.setOnActionBarClickListerner(this);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthWindows*1,widthWindows *1);
		
		ivStarPhoto.setLayoutParams(params);
		
		flBarrageRoot.setLayoutParams(params);
		
		ivStarPhoto.setOnLongClickListener(new StarPhotoLongClickListener(this));
		ivStarPhoto.setOnClickListener(new StarPhotoPicDialogClickListener(this));

        // createTime is in seconds, so it is multiplied by 1000 for Date; e.g. 1500000000 becomes
        // 1500000000000 ms.
        sabPhotoBar.setTitleText(DateUtils.formatDate(new Date(createTime * 1000)));

		tvImgDesc.setText(imgDesc);


		ImageLoader.getInstance().displayImage(starAvatar, civStarAvatar, ImageOptions.getDefaultOptions());
		tvStarName.setText(starName);
		
		if(TextUtils.isEmpty(starDesc)){
			tvStarDesc.setText(null);
			tvStarDesc.setVisibility(View.GONE);
		}else{
			tvStarDesc.setText(starDesc);
			tvStarDesc.setVisibility(View.VISIBLE);
		}
		
		// The pressed selector marks a followed star. onSuccess switches between the same two
		// drawables after a follow change.
		if(!isFollow){
			// 更新关注的红人图标
			ivFollowStar.setImageDrawable(getResources().getDrawable(R.drawable.selector_follow_star_button));
		}else{
			// 更新关注的红人图标
			ivFollowStar.setImageDrawable(getResources().getDrawable(R.drawable.selector_follow_star_button_pressed));
		}
		
		// The red dot stays visible until the paster button has been tapped once, which sets
		// FeatureFlags.featureEnabled and stores it.
		if(!(FeatureFlags.featureEnabled)){
			ivToastPoint.setVisibility(View.VISIBLE);
		}else{
			ivToastPoint.setVisibility(View.GONE);
		}
		
		// 初始化彈幕
		initPhoto2Barrage();
		// 初始化贴纸
		initPaster2List();
	}
	
	/**
	 * Only index 16 triggers sharing. Returning true for every index reports the click as handled.
	 */
	@Override
	public boolean onActionBarClickListener(int index) {
		switch (index) {
		case 16: // 分享
			shareStarPhoto();
			break;
		default:
			break;
		}
			
		return true;
	}

	/**
	 * imageUrl here is the rewritten URL from initPhoto2Barrage, with the format and size suffix
	 * already appended.
	 */
	final void shareStarPhoto() {
		Bundle bundle = new Bundle();
		bundle.putString("title", shareTitle + getString(R.string.app_url));
		bundle.putString("image_url", imageUrl);
	    bundle.putString("topic_id", topicId);
		ShareSdkActivity.startAction(this, bundle, 1);
		overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold);
	}

	/**
	 * The adapter wraps the same starRePasters list object, so onSuccess can clear and refill that
	 * list and then call notifyDataSetChanged to redraw.
	 */
	private void initPaster2List () {
	  starRePasters = new ArrayList<StarRePaster>();
		starRePasterAdapter = new RePasterAdapter(this, starRePasters);
		lvStarPasters.setAdapter(starRePasterAdapter);
		// 加载贴纸评论列表
		psPhotoServer.loadStickerFeed(REQUEST_TAG_PASTERS, REQUEST_FLAG_PASTERS);
	}
	
	
	// 初始化彈幕
	private void initPhoto2Barrage () {
		// Rewrites the imageUrl field itself, so sharing and SendBarrageActivity later receive the
		// sized URL. On a 1080-pixel-wide screen, for example, "/w/1080/h/1080" is appended after
		// the format change.
		barrages = new ArrayList<Barrage>();
		imageUrl = ImageUrlUtils.appendWebpFormat(imageUrl);
	  imageUrl += "/w/" + DisplayUtils.getScreenWidth(this) + "/h/" + DisplayUtils.getScreenWidth(this);
	  ImageLoader.getInstance().displayImage(imageUrl, ivStarPhoto, ImageOptions.getDefaultOptions(), new StarPhotoImageLoadListener(this));
	}

	// 显示或隐藏彈幕
	private void playBarrage () {
		// Both analytics events are sent on every tap, including when the method returns early
		// because there are no barrages.
		MobclickAgent.onEvent(this, "following_eye");
		MobclickAgent.onEvent(this, "all_eye");
		
		if (barrages == null || barrages.isEmpty()) {
			MessageUtils.showToastTextLong(this, "尚无内容可隐藏");
			return ;
		}
		
		// Fade mode 1 hides the layer and mode 2 shows it; the Barrage event handler also uses
		// mode 2 to bring it back.
		if (isShow) {
			isShow = false;
			AnimationUtils2.fade(flBarrageRoot, 1);
			ivEye.setImageResource(R.drawable.barrage_playing_icon);
		} else {
			isShow = true;
			AnimationUtils2.fade(flBarrageRoot, 2);
			ivEye.setImageResource(R.drawable.barrage_paused_icon);
		}
		
	}

	private void shotScreen () {

		MobclickAgent.onEvent(this, "following_take_photo");
		MobclickAgent.onEvent(this, "all_take_photo");
		
		// Screenshots are refused below API level 16 with a toast.
		if (AndroidVersionUtil.getSdkVersion() < 16) {
			MessageUtils.showToastResIdLong(this, R.string.sdk_too_low_tips);
			return ;
		}

		ScreenShotDialog dialog = new ScreenShotDialog(this, shareTitle);
		dialog.show(this, null, true, true, ivStarPhoto, flBarrageRoot);
	}
	
	/**
	 * 发表评论
	 */
	private void issueComment () {
		MobclickAgent.onEvent(this, "following_start_talk");
		MobclickAgent.onEvent(this, "all_start_talk");
		
		// Stops here when the login check fails.
		if (!LoginGuard.ensureLoggedIn(this))
			return;

		msgDialog = new CommentDialog(this);
		msgDialog.setInputListener(this);
		// Refills the dialog with the draft kept by textChange, so text typed earlier survives
		// closing and reopening the dialog.
		msgDialog.setInputContent(inputContent);
		msgDialog.show();
	}
	
	/**
	 * Every listed view id lands here. The tv_imgdesc case does nothing.
	 */
	@Click({R.id.iv_follow_star, R.id.tv_imgdesc, R.id.iv_shot, R.id.iv_eye, R.id.iv_comment, R.id.iv_paster})
	void onClick(View v) {
		switch (v.getId()) {
		
			case R.id.iv_follow_star :
				doFollowStar();
				break;
				
			case R.id.tv_imgdesc :
				break;
				
			case R.id.iv_shot: // 截屏
				shotScreen();
				break;
				
				
			case R.id.iv_eye: // 眼睛
				playBarrage();
				break;
				
				
			case R.id.iv_comment: // 评论
				issueComment();
				break;
				
			case R.id.iv_paster:
				// On the first paster tap, hides the red dot, sets the flag in memory and saves
				// it, so the dot stays hidden on later visits.
				if (!FeatureFlags.featureEnabled) {
					ivToastPoint.setVisibility(View.GONE);
					FeatureFlags.featureEnabled = true;
					SettingsStore.getInstance().setCount(true);;
				}
				psPhoto();
				break;
				
			
			default:
	}
		
	}
	
	/**
	 * The flag flips as soon as the user taps, before the server answers. The icon only changes in
	 * onSuccess, and onFailure restores the flag after a failed request.
	 */
	private void doFollowStar () {
		
		if(isFollow){
			dynamicChannelServer.unfollowArtist(REQUEST_TAG_UN_FOLLOW_STAR, REQUEST_FLAG_UN_FOLLOW_STAR);
			isFollow = false;
		}else{
			dynamicChannelServer.followArtist(REQUEST_TAG_FOLLOW_STAR,  REQUEST_FLAG_FOLLOW_STAR );
			isFollow = true;
		}
	}
	
	/**
	 * P图
	 */
	private void psPhoto () {
		if (!LoginGuard.ensureLoggedIn(this)){
			return;
		}

		// feedId defaults to "0", so it is empty only when an empty string was put in the bundle.
		if (TextUtils.isEmpty(feedId)) {
			return ;
		}
		// The task recycles what it is given, so it gets a copy: the page still shows showBitmap.
		new SavePhotoTask(this, showBitmap == null ? null : showBitmap.copy(showBitmap.getConfig(), false), feedId).execute();
	}

	@Override
	public void onDestroy() {
		// Cleans up when the page is destroyed. shutdown lets a running barrage task finish but
		// accepts no new submissions. The cancelAll calls drop pending requests by tag so that
		// their callbacks do not reach the destroyed page.
		super.onDestroy();
		// This pairs with EventBus.getDefault().register(this) in afterInject.
		EventBus.getDefault().unregister(this);
		isNoticePauseOrPlay = false;
		barrageService.shutdown();
		showBitmap = null;
		barrageServer.cancelAll(requestTag);
		barrageServer.cancelAll(REQUEST_TAG_PASTERS);
		barrageServer.cancelAll(REQUEST_TAG_DELETE);
		barrageServer.cancelAll(REQUEST_TAG_PRAISE);
		barrageServer.cancelAll(REQUEST_TAG_FOLLOW_STAR);
		barrageServer.cancelAll(REQUEST_TAG_UN_FOLLOW_STAR);
		
	}

	@Override
	public void releaseObj() {
	}

	/**
	 * Creates the Intent for the generated subclass with the follow flag and the data bundle, the
	 * two extras afterInject reads.
	 */
	public static void startAction (Context context, Bundle bundle, boolean isFollow) {
		Intent intent = new Intent(context, StarPhotoDetailActivity_.class);
		intent.putExtra(STAR_PHOTO_FOLLOW, isFollow);
		intent.putExtra(STAR_PHOTO_BUNDLE, bundle);
		context.startActivity(intent);
	}

	/**
	 * The sharing callbacks each post a task with runOnUiThread, which runs it at once on the UI
	 * thread or posts it there from any other thread.
	 */
	@Override
	public void onCancel(Platform arg0, int arg1) {
		runOnUiThread(new StarPhotoEmptyTaskOne(this));
	}

	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		runOnUiThread(new StarPhotoEmptyTaskTwo(this));
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		runOnUiThread(new StarPhotoEmptyTaskThree(this));
	}

	/**
	 * Builds the request body for each flag. The delete and praise cases read starRePaster, so the
	 * StarRePaster event must store it before it starts those requests. For the sticker feed,
	 * isBack sends an empty last_id, which requests the first page again.
	 */
	@Override
	public Map<String, Object> onParams(int flag) {
		Map<String, Object> params = new HashMap<String, Object>();
		switch (flag) {
			case REQUEST_FLAG_FOLLOW_STAR:
			case REQUEST_FLAG_UN_FOLLOW_STAR: {
				params.put("uid", SettingsStore.getInstance().getUid());
				params.put("touids", starId);
				break;
			}
			case REQUEST_FLAG_BARRAGE: {
				params.put("channelCode", ChannelUtils.getChannelName());
				params.put("dateTime", DateUtils.getDateTime());
				break;
			}

			// 图文贴纸的评论
			case REQUEST_FLAG_PASTERS: {
				params.put("feed_id", feedId);
				params.put("uid", SettingsStore.getInstance().getUid());
				if(isBack){
					params.put("last_id", "");
				}else{
					params.put("last_id", lastId);
				}
				break;
			}
			
			case REQUEST_FLAG_DELETE: {
				params.put("uid", SettingsStore.getInstance().getUid());
				params.put("id", starRePaster.getId());
				break;
			}
			
			case REQUEST_FLAG_PRAISE: {
				params.put("uid", SettingsStore.getInstance().getUid());
				params.put("id", starRePaster.getId());
				break;
			}

			default:
				break;
		}
		return params;
	}

	/**
	 * Follow failures reverse the early flag flip made in doFollowStar; a sticker-feed failure is
	 * ignored.
	 */
	@Override
	public void onFailure(Exception error, int flag) {
		switch (flag) {
			case REQUEST_FLAG_PASTERS:
				break;
			case REQUEST_FLAG_FOLLOW_STAR:
				isFollow = false;
				break;
			case REQUEST_FLAG_UN_FOLLOW_STAR:
				isFollow = true;
				break;
		
			default:
				break;
		}
	}

	@Override
	public void onSuccess(Object data, int flag, boolean isCacheData) {

		// The base class handles the result before the switch on the flag.
		super.onSuccess(data, flag, isCacheData);
		
		switch (flag) {
		case REQUEST_FLAG_PASTERS:
			if (data != null) {
				String json = data.toString();
				// The JSON is parsed twice: first as ResponseRoot to check that code is 0, then as
				// the type that matches the flag.
				ResponseRoot root = new Gson().fromJson(json, ResponseRoot.class);
				if (root.getCode() == 0) {
					ResponsePaster res = new Gson().fromJson(json, ResponsePaster.class);
					ResponsePaster.PasterData result = res.getData();
					if (result == null)
						return;
					count = result.getCount();
					lastId =  result.getLast_id();
					// 如果总数是0 隐藏ListView 显示 ImageView
					if (count == 0) {
						lvStarPasters.setVisibility(View.GONE);
						noImageView.setVisibility(View.VISIBLE);
						pTuDesc.setVisibility(View.VISIBLE);
						tvPcount.setVisibility(View.VISIBLE);
						tvPcount.setVisibility(View.GONE);
					}else{
						noImageView.setVisibility(View.GONE);
						pTuDesc.setVisibility(View.GONE);
						lvStarPasters.setVisibility(View.VISIBLE);
						// Inserts the total from the server into the label; a count of 3 puts "3"
						// in the text.
						String string = "有" + count +"张6友P图";
						tvPcount.setText(string);
						tvPcount.setVisibility(View.VISIBLE);
						List<StarRePaster> resultList = result.getList();
						if(resultList == null || resultList.isEmpty())return;
						if(starRePasters == null) return;
						
						// Each response replaces the shown list instead of appending to it, even
						// though lastId is updated for paging.
						starRePasters.clear();
						starRePasters.addAll(resultList);
						starRePasterAdapter.notifyDataSetChanged();
					}
				} else {
					MessageUtils.showToastTextLong(this, "请求失败,稍后重试...");
				}
			}

			break;
			
		case REQUEST_FLAG_DELETE:
			
			if (data != null) {
				String json = data.toString();
				ResponseRoot res = new Gson().fromJson(json, ResponseRoot.class);
				if (res.getCode() == 0) {
					// Removes the item stored by the StarRePaster event, then takes the count from
					// the local list, so 5 items become a label showing 4.
					starRePasters.remove(starRePaster);
					count = starRePasters.size();
					if(starRePasters.size() == 0){
						lvStarPasters.setVisibility(View.GONE);
						noImageView.setVisibility(View.VISIBLE);
						pTuDesc.setVisibility(View.VISIBLE);
						tvPcount.setVisibility(View.VISIBLE);
						tvPcount.setVisibility(View.GONE);
					}else{
						String string = "有" + count +"张6友P图";
						tvPcount.setText(string);
					}
					starRePasterAdapter.notifyDataSetChanged();
				}
			}
			
			break;
			
		case REQUEST_FLAG_PRAISE:
			if (data != null) {
				String json = data.toString();
				ResponseRoot res = new Gson().fromJson(json, ResponseRoot.class);
				if (res.getCode() == 0) {
				  // Marks the stored starRePaster as liked, then redraws the list through the
				  // adapter.
				  for (int i = 0; i < starRePasters.size(); i++) {
						if (starRePasters.get(i).getFeed_id() == starRePaster.getFeed_id()) {
							starRePaster.setLiked(true);
						}
					}
					starRePasterAdapter.notifyDataSetChanged();
				}
			}
			break;
			
			// 刷新页面,显示关注状态
		case REQUEST_FLAG_UN_FOLLOW_STAR:
			// 更新关注的红人图标
			ivFollowStar.setImageDrawable(getResources().getDrawable(R.drawable.selector_follow_star_button));
			break;
		case REQUEST_FLAG_FOLLOW_STAR:
			// 更新关注的红人图标
			ivFollowStar.setImageDrawable(getResources().getDrawable(R.drawable.selector_follow_star_button_pressed));
			break;
		
		// 获取彈幕数据
		case REQUEST_FLAG_BARRAGE:
			
			if (data == null){
				break;
			}
			
			String json = data.toString();
			LogUtils.d("弹幕请求【结果】", json);
			
			if(!StringUtils.isValid(json))return;
			
			// Each non-empty batch is appended to barrages. One BarrageLoopTask instance is reused
			// and submitted again to the single-thread executor, which queues it behind any run
			// still in progress.
			ResponseBarrage res = new Gson().fromJson(json, ResponseBarrage.class);
			List<Barrage> result = res.getResult();
			if (result == null || result.isEmpty()) {
				return;
			}else{
				// 缓存数据
				barrages.addAll(result);
				barrageCount = result.size();
				
				if (barrageCount <= 0) {
					return;
				}
				if (barrageLoopTask == null) {
					barrageLoopTask = new BarrageLoopTask(this);
				}
				barrageLoopThread = barrageService.submit(barrageLoopTask);
				
				isPlay = true;
			}
			
			break;
		}
		
	}

	@Override
	public void rightCompleteDialog() {
		
	}

	
	/**
	 * Posting an instance of this class sets isBack and reloads the sticker feed, which onParams
	 * then requests with an empty last_id.
	 */
	public void onEventMainThread(StarPhotoDetailActivity event) {
				isBack = true;
				psPhotoServer.loadStickerFeed(REQUEST_TAG_PASTERS, REQUEST_FLAG_PASTERS);
		   }

	public void onEventMainThread(Barrage barrage) {

		// Clears the draft, since a barrage has arrived.
		inputContent = null;

		// If the layer is hidden, fades it back in and posts Boolean true on the bus.
		if (!isShow) {
			isShow = true;
			AnimationUtils2.fade(flBarrageRoot, 2);
			EventBus.getDefault().post(new Boolean(true));
		}

		// 贴纸消息源刷新列表
		if (source == barrage.getSource()) {
					// The Handler is created on the main thread, where EventBus delivers
					// onEventMainThread, so the insert runs there after 500 ms.
					new Handler().postDelayed(new BarrageInsertTask(this, barrage), 500);
		}
	}

	/**
	 * Stores the item first so that onParams and onSuccess can read it. Type 1 starts a like, type
	 * 0 starts a delete, and other types are ignored.
	 */
	public void onEventMainThread(StarRePaster res) {
		this.starRePaster = res;
		switch (res.getType()) {
			case 1:
				psPhotoServer.likeSticker(REQUEST_TAG_PRAISE,
						REQUEST_FLAG_PRAISE);
				break;
			case 0:
				psPhotoServer.removeSticker(REQUEST_TAG_DELETE,
						REQUEST_FLAG_DELETE);
			break;
			default:
				break;
		}
	}

	@Override
	public void sendMessage(String content) {
		// Keeps the text and closes the dialog if it is open, then launches SendBarrageActivity
		// with the topic, image id, sized image URL, the text and this page's source value.
		inputContent = content;
		if (msgDialog != null && msgDialog.isShowing())
			msgDialog.cancel();

		SendBarrageActivity.startAction(this, topicId, imageId, imageUrl , content, 2, 0, source);
	}

	@Override
	public void textChange(String content) {
		// Records every edit, so issueComment can restore the draft in a new dialog.
		this.inputContent = content;
	}

}
