/*
 * Shows one image-set cover in a list row and overlays timed "barrage" comments on it.
 * setImageNews resets the row, loads the cover through ImageLoader and, once the bitmap arrives,
 * play() asks AtStarApi for comments when the row is on screen. The reply reaches onSuccess, which
 * fills the shared barrage list and submits LoopPlayBarrage to a single-thread executor. Each loop
 * pass posts a fading TextView to the UI thread, then sleeps. Barrages posted through EventBus are
 * spliced in after the play cursor. pause() clears the list and cancels the loop, and releaseObj
 * ends the executor. The list bounds, position and source must be set by the host before play()
 * and the visible-height calculation give meaningful results.
 */
package com.sollemex.sixsix.model.ViewHolder;

import de.greenrobot.event.EventBus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Debug;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.SendBarrageActivity;
import com.sollemex.sixsix.app.ImageOptions;
import com.sollemex.sixsix.app.LoginGuard;
import com.sollemex.sixsix.network.RequestCallback;
import com.sollemex.sixsix.player.PlayerControl;
import com.sollemex.sixsix.server.AtStarApi;
import com.sollemex.sixsix.util.AndroidVersionUtil;
import com.sollemex.sixsix.util.AnimationUtils2;
import com.sollemex.sixsix.util.BarrageTextFormatter;
import com.sollemex.sixsix.util.ChannelUtils;
import com.sollemex.sixsix.util.DateUtils;
import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.util.ImageUrlUtils;
import com.sollemex.sixsix.util.LogUtils;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.model.Entity.Barrage;
import com.sollemex.sixsix.model.Response.ResponseBarrage;
import com.sollemex.sixsix.model.Table.ImageNews;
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
 * The holder is its own request callback, player control and comment-dialog listener, so network
 * replies, play and pause calls, and dialog sends all land on this one instance's state.
 */
public class ImageNewsViewHolder implements View.OnClickListener, RequestCallback,
		PlayerControl, InputListener, Comparable<ImageNewsViewHolder> {

	/** 弹幕请求标识 */
	private final static int REQUEST_FLAG_BARRAGE = 0;

	/**
	 * With one thread, at most one loop task runs at a time, and a later submission waits until
	 * the running one ends; submissions are guarded by isShutdown because releaseObj shuts this
	 * down.
	 */
	ExecutorService barrageService = Executors.newSingleThreadExecutor(); // 单个线程弹幕
	/**
	 * Kept so pause() can cancel with interruption, which makes the loop return from its sleep.
	 */
	Future<?> barrageLoopThread; // 循环子线程任务
	LoopPlayBarrage loopPlayBarrage; // 循环播放弹幕的任务
	boolean isNoticePauseOrPlay = true; // 是否通知停止播放弹幕
	/**
	 * Advanced before each display, so after a fresh load of 3 barrages the order shown is index
	 * 1, 2, 0, 1 and so on; pause() resets it to 0.
	 */
	int barrageIndex = 0; // 开始播放弹幕后，下分发条弹幕在list里的分发索引位置
	/**
	 * Set to the reply size in onSuccess, incremented for each inserted live barrage, and reset to
	 * 0 by pause(); the loop shows nothing while it is 0.
	 */
	int barrageCount = 0; // 开始播放弹幕后，list里放置的此时弹幕的总数
	/**
	 * Scales both barrage coordinates: x directly and y through the same 0.75 ratio used for the
	 * image height.
	 */
	int widthWindows; // 窗口的宽度，用户算position
	Context context; // 上线文
	int position; // 弹幕用来当这张图，当查询这张图时的position位置
	int soure; // 弹幕用来当这张图，当查询这张图时的来源
	List<Barrage> barrages; // 现有的,一次性获取的所有弹幕,准备播放
	private final int showTime = 1000; // 弹幕渐现显示的方式的时间【0-SHOWTIME就慢慢显示】
	private final int hiddenTime = 1000; // 弹幕渐隐消失的时间
	/**
	 * The fade-out is delayed by displayTime + hiddenTime (5000 ms), so a barrage is fully visible
	 * from about 1000 to 5000 ms and is removed at about 6000 ms.
	 */
	private final int displayTime = 4 * 1000; // 弹幕停留显示的时间

	/**
	 * true while barrages are shown; flipped by onClickEye and forced back to true by setImageNews
	 * when the container is hidden.
	 */
	private boolean isEyeBarragePause = true; // 控制弹幕显示和隐藏，先显示弹幕，
	private AtStarApi barrageServer; // 弹幕网络请求服务
	/**
	 * Screen-space y bounds of the list, compared with the image's on-screen top and bottom by
	 * play() and setImaageShowHeight; both stay 0 until setLvTopBottomPoint is called.
	 */
	private int lvTopPoint, lvBottomPoint; // lvListview显示屏区域的在屏幕坐标系里的纵坐标值
	private ImageNews imageNews; // 图集数据类集合，有作者，标题，时间，缩略图
	private ImageLoader imageLoader; // 图片加载类 配置类全部在ImageOptions里
	private int imgWidth, imgHeight; // 图像的实际操作宽高
	private String imageUrl; // 正文图片Url的链接
	private String imageId; // 图片Id 用于点评弹幕功能
	private String topicId; // 图集Id 用于点评弹幕功能
	/**
	 * Set only when the load completes; comment, screenshot and play() all do nothing while it is
	 * false.
	 */
	boolean isLoadBitMap = false; // 容器ImageView的图片是否加载完毕，加载完，为true
	/**
	 * play() after its first call requests comments again only while this is false.
	 */
	private boolean isPlay = false; // 该容器中的弹幕是否正在播放
	/**
	 * setImageNews pauses playback only when this is true; issueComment sets it false so rebinding
	 * after the dialog does not clear barrages.
	 */
	private boolean isScrrenScroll = true; // ListView是否在滚动操作
	private CommentDialog msgDialog; // 评论对话框
	private ImageView ivImageGradient; // 实现渐变的图
	/**
	 * Makes only the first play() call require the whole image to be inside the list bounds.
	 */
	private boolean isInitHolder = true; // 是第一次进入ViewHolder
	/**
	 * Written by setImaageShowHeight and used by compareTo.
	 */
	private int imageShowHight = 0; // 展示图片的高度

	ImageView ivSingleImages; // 单张图集Imageview
	ProgressBar pbImageProgress; // 加载进度条
	private TextView tvIssueTime, tvSourceName; // 单张图集图片显示的时间，来源名称
	ImageView ivRefresh; // 刷新Imageview的bitmap加载以应对Imageloader的图片建不出
	FrameLayout flBarrageContainer; // 装载弹幕的容器
	ImageView ivImagesSee, ivPauseText, ivIssueComment; // 截屏，弹幕的显示和隐藏，单张图集点评

	/**
	 * ImageNewsViewHolder的构造方法，注解
	 * 
	 * @param context
	 *            上下文，Activity基类
	 * @param contentView
	 *            图集的单张图片的布局,用于拿到里面的控件，附新的事件
	 */
	public ImageNewsViewHolder(Context context, View contentView) {
		// Needed for onEventMainThread to receive posted Barrage objects; releaseObj removes the
		// registration.
		EventBus.getDefault().register(this);
		long startTime = System.nanoTime();
		long starCpuTime = Debug.threadCpuTimeNanos();

		// Passing this routes request parameters to onParams and replies to onSuccess or
		// onFailure.
		barrageServer = new AtStarApi(this); // 网络请求
		this.context = context;
		barrages = new ArrayList<Barrage>();

		widthWindows = DisplayUtils.getScreenWidth(context);
		imageLoader = ImageLoader.getInstance();

		imgWidth = DisplayUtils.getScreenWidth(context);
		// Fixed 4:3 frame; a 1080 px wide screen gives 810 px.
		imgHeight = (int) (imgWidth * 0.75);

		// 获取控件，完成对象转化【类型转换】，赋值【整体控件图片比例】，点击【图片点击，点击滚动】
		ivSingleImages = (ImageView) contentView.findViewById(R.id.ivSingleImages);
		// Deferred until the view is laid out so getLocationOnScreen returns real coordinates;
		// play() still does nothing unless the bitmap has loaded by then.
		ivSingleImages.post(new Runnable() {
			@Override
			public void run() {
				play();
			}
		});
		contentView.findViewById(R.id.ivTouchSimulator).setOnClickListener(this);

		ivImageGradient = (ImageView) contentView.findViewById(R.id.ivImageGradient);
		flBarrageContainer = (FrameLayout) contentView.findViewById(R.id.flBarrageContainer);

		pbImageProgress = (ProgressBar) contentView.findViewById(R.id.pbImageProgress);
		ivRefresh = (ImageView) contentView.findViewById(R.id.ivRefresh);
		tvIssueTime = (TextView) contentView.findViewById(R.id.tvIssueTime);
		tvSourceName = (TextView) contentView.findViewById(R.id.tvSourceName);
		ivImagesSee = (ImageView) contentView.findViewById(R.id.ivImagesSee);
		ivPauseText = (ImageView) contentView.findViewById(R.id.ivPauseText);
		ivIssueComment = (ImageView) contentView.findViewById(R.id.ivIssueComment);

		// One params object sizes the image, gradient and barrage container alike, so barrage
		// margins computed against the image frame line up with the picture.
		ViewGroup.LayoutParams flViewLayoyt = ivSingleImages.getLayoutParams();
		flViewLayoyt.width = imgWidth;
		flViewLayoyt.height = imgHeight;
		ivSingleImages.setLayoutParams(flViewLayoyt);
		ivImageGradient.setLayoutParams(flViewLayoyt);
		flBarrageContainer.setLayoutParams(flViewLayoyt);

		// 点评，暂停，截图的点击事件
		ivIssueComment.setOnClickListener(this);
		ivPauseText.setOnClickListener(this);
		ivImagesSee.setOnClickListener(this);
		ivRefresh.setOnClickListener(this);

		long endtime = System.nanoTime() - startTime; // 程序耗时
		long endCpuTime = Debug.threadCpuTimeNanos() - starCpuTime;
		LogUtils.info("ViewHolder构造器耗时", "" + endtime);
		LogUtils.info("线程没有中断的情况下，ViewHolder构造器耗时", "" + endCpuTime);
	}

	private void issueComment(Activity activity) {
		// 统计
		MobclickAgent.onEvent(activity, "6666_start_talk");
		MobclickAgent.onEvent(activity, "all_start_talk");

		// Cleared before the checks so the next setImageNews keeps current barrages.
		isScrrenScroll = false;
		if (!isLoadBitMap) {
			return;
		}
		if (!LoginGuard.ensureLoggedIn(context)) {
			return;
		}
		// Captured when the dialog opens; sendMessage forwards these values.
		topicId = imageNews.getId();
		imageId = imageNews.getCoverId();
		imageUrl = imageNews.getCoverImage();
		// 弹窗，点评信息的编辑框，完成点评
		msgDialog = new CommentDialog(context);
		// The dialog's send button calls back into sendMessage.
		msgDialog.setInputListener(this);
		msgDialog.show();
	}

	/**
	 * 加载Bitmap,也用于重新加载数据
	 * 
	 * @param url
	 *            ImageLoader 加载的链接
	 */
	private void loadImage(String url) {
		// The listener switches among three states: progress bar while loading, refresh button on
		// failure, image on success.
		imageLoader.displayImage(url, ivSingleImages, ImageOptions.memoryCacheOnlyOptions(),
				new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						ivSingleImages.setVisibility(View.GONE);
						ivRefresh.setVisibility(View.GONE);
						pbImageProgress.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						ivSingleImages.setVisibility(View.GONE);
						ivRefresh.setVisibility(View.VISIBLE);
						pbImageProgress.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// Set before play() because play() returns at once while this is false.
						isLoadBitMap = true;
						play();

						ivSingleImages.setVisibility(View.VISIBLE);
						ivRefresh.setVisibility(View.GONE);
						pbImageProgress.setVisibility(View.GONE);

						// Replaces the inactive icons that setImageNews installs, signalling the
						// actions are now usable.
						ivImagesSee.setImageDrawable(context.getResources().getDrawable(
								R.drawable.icon_image_see));
						ivPauseText.setImageDrawable(context.getResources().getDrawable(
								R.drawable.icon_image_pause));
						ivIssueComment.setImageDrawable(context.getResources()
								.getDrawable(R.drawable.icon_image_comment));
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						isLoadBitMap = false;
						ivSingleImages.setVisibility(View.VISIBLE);
						ivRefresh.setVisibility(View.GONE);
						pbImageProgress.setVisibility(View.GONE);
					}
				}, new ImageLoadingProgressListener() {
					@Override
					public void onProgressUpdate(String imageUri, View view,
							int current, int total) {
					}
				});
	}

	private void onClickEye(View view) {
		// 统计
		MobclickAgent.onEvent(context, "6666_eye");
		MobclickAgent.onEvent(context, "all_eye");
		// The list is empty before a reply and right after pause(), so the toggle is refused then.
		if (barrages == null || barrages.isEmpty()) {
			MessageUtils.showToastTextLong(context, "尚无内容可隐藏");
			return;
		}
		// Each tap flips the flag, swaps the eye icon and fades the container with the matching
		// mode.
		if (isEyeBarragePause) {
			ivPauseText.setImageResource(R.mipmap.icon_image_noeye);
			AnimationUtils2.fade(flBarrageContainer, 1);
			isEyeBarragePause = false;
		} else {
			ivPauseText.setImageResource(R.mipmap.icon_image_eye);
			AnimationUtils2.fade(flBarrageContainer, 2);
			isEyeBarragePause = true;
		}
	}

	private void shotScreen(Activity activity) {
		// 统计
		MobclickAgent.onEvent(activity, "6666_take_photo");
		MobclickAgent.onEvent(activity, "all_take_photo");
		// Screenshots need API level 16 or higher; older systems get a message instead.
		if (AndroidVersionUtil.getSdkVersion() < 16) {
			MessageUtils.showToastResIdLong(context, R.string.system_doesn_t_support);
		} else {
			if (!isLoadBitMap) {
				return;
			}
			String shareTitle = imageNews.getTitle();
			// The time label is left out of the capture and restored by the runnable the dialog
			// runs afterwards.
			tvIssueTime.setVisibility(View.GONE);
			int[] imageLocate = new int[2];
			ivSingleImages.getLocationOnScreen(imageLocate);
			final int perspectiveX = imageLocate[0];
			final int perspectiveY = imageLocate[1];
			final ScreenShotDialog screenShotDialog = new ScreenShotDialog(context,
					shareTitle);
			screenShotDialog.show(activity, new Runnable() {
				@Override
				public void run() {
					tvIssueTime.setVisibility(View.VISIBLE);
				}
			}, true, true, ivSingleImages, flBarrageContainer);
		}
	}

	// 容器排序，根据容器的显示高度
	@Override
	public int compareTo(ImageNewsViewHolder another) {
		// Ascending by visible height; heights are bounded by the screen, so the subtraction
		// cannot overflow.
		return this.getImageShowHight() - another.getImageShowHight();
	}

	/**
	 * 释放资源: when the list's screen is destroyed, no more events reach the holder and its barrage thread ends.
	 */
	public void releaseObj() {
		EventBus.getDefault().unregister(this);
		// shutdownNow interrupts a running loop, which returns on InterruptedException; later
		// submissions are skipped by their isShutdown checks.
		barrageService.shutdownNow();
	}

	/**
	 * 单张图片的销毁处理，注销事件订阅
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		EventBus.getDefault().unregister(this);
	}

	public int getImageShowHight() {
		return imageShowHight;
	}

	/**
	 * ImageNewsViewHolder的所有点击事件集中处理
	 */
	@Override
	public void onClick(View view) {
		// Assumes the holder was built with an Activity context; the same cast is used by the
		// playback loop.
		Activity activity = (Activity) context;
		switch (view.getId()) {
			case R.id.ivIssueComment:// 点评
				issueComment(activity);
				break;
			case R.id.ivPauseText:// 眼睛，控制图片上的评论的显示和隐藏
				onClickEye(view);
				break;
			case R.id.ivImagesSee:// 截屏点击事件处理
				shotScreen(activity);
				break;
			case R.id.ivRefresh:// 重加载bitmap
				// Retry after a failed load reuses the cover URL without the width and height
				// suffix that setImageNews adds.
				loadImage(ImageUrlUtils.appendWebpFormat(imageNews.getCoverImage()));
				break;
			default:
				break;
		}
	}

	/**
	 * 收到新弹幕时，直接在图集图上显示
	 */
	public void onEventMainThread(final Barrage barrage) {
		// The handler binds to the calling thread, which greenrobot's onEventMainThread convention
		// makes the main thread; the insertion runs 500 ms later.
		Handler handler = new Handler();
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// Only barrages whose position and source match this holder are taken. They are
				// inserted just after the current cursor so they are shown next.
				if (barrage != null && position == barrage.getPosition()
						&& soure == barrage.getSource()) {
					if (barrageCount > 0) {
						barrages.add(barrageIndex + 1, barrage);
						barrageCount = barrageCount + 1;
					} else {
						// With nothing playing, the count is 0 and, after pause(), the cursor is
						// 0, so the barrage goes to the front and the loop is started; its first
						// pass computes (0 + 1) % 1 = 0 and shows it.
						barrages.add(barrageIndex, barrage);
						barrageCount = barrageCount + 1; // 长度加1
						if (loopPlayBarrage == null) {
							loopPlayBarrage = new LoopPlayBarrage();
						}
						// A new loop is submitted only if none is running, so two loops never
						// drive the same cursor.
						if ((barrageLoopThread == null || barrageLoopThread.isDone()) && !barrageService.isShutdown()) {
							barrageLoopThread = barrageService.submit(loopPlayBarrage);
						}
					}
				}
			}
		};
		handler.postDelayed(runnable, 500);
	}

	@Override
	public void textChange(String count) {
	}

	@Override
	public void onFailure(Exception e, int requestFlag) {
		// Clears list, cursor and container so a failed request leaves no stale barrages.
		pause();
		LogUtils.e("弹幕【错误信息】", e.getMessage());
	}

	@Override
	public Map<String, Object> onParams(int requestFlag) {
		// Built fresh for every request, so the date-time value is current each time.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("channelCode", ChannelUtils.getChannelName());
		params.put("dateTime", DateUtils.getDateTime());
		return params;
	}

	@Override
	public void onSuccess(Object data, int requestFlag, boolean isRefresh) {
		// Clears old barrages and cancels any running loop before the reply is added, so
		// barrageCount can equal the reply size.
		pause();
		String jsonData = data.toString();
		LogUtils.info("弹幕请求【结果】", jsonData);
		if (!TextUtils.isEmpty(jsonData)) {
			Gson parser = new Gson();
			// A non-empty reply is parsed into ResponseBarrage; only its result list is used.
			ResponseBarrage barrageResponse = parser.fromJson(jsonData, ResponseBarrage.class);
			List<Barrage> searchResults = barrageResponse.getResult();
			if (searchResults != null && !searchResults.isEmpty()) {
				barrages.addAll(searchResults);
				barrageCount = searchResults.size();
				if (barrageCount > 0) {// 开始
					if (loopPlayBarrage == null) {
						loopPlayBarrage = new LoopPlayBarrage();
					}
					if (!barrageService.isShutdown()) {
						// isPlay becomes true only when a loop is actually submitted.
						barrageLoopThread = barrageService.submit(loopPlayBarrage);
						isPlay = true;
					}
				}
			}
		}
	}

	/**
	 * 循环播放弹幕的任务
	 */
	class LoopPlayBarrage implements Runnable {
		public void run() {
			// Each pass hands one display job to the UI thread, so all view and list access
			// happens there while this thread only sleeps.
			while (isNoticePauseOrPlay) {
				((Activity) (context)).runOnUiThread(new Runnable() {
					@SuppressLint("NewApi")
					public void run() {
						if (barrageCount > 0) {
							// 下一条要显示的弹幕的位置
							barrageIndex = (++barrageIndex) % barrageCount;
							int position = barrageIndex % barrageCount;
							// Guards against the list being cleared by pause() between posting and
							// running this job.
							if (barrages.isEmpty()) {
								return;
							}
							Barrage newBarrage = barrages.get(position);

							final TextView textView = new TextView(context);
							textView.setTextSize(13);
							textView.setMaxLines(4);
							textView.setMaxWidth(DisplayUtils.dpToPx(context, 150));
							textView.setClickable(true);
							textView.setMovementMethod(LinkMovementMethod.getInstance());// 设置超链接可以被点击
							textView.setFocusable(false);

							SpannableString spanableInfo = BarrageTextFormatter.format(
									context, newBarrage.getContent(), newBarrage.getImageId());
							textView.setText(spanableInfo);
							textView.setTextColor(Color.parseColor("#FFFFFF"));
							textView.setBackgroundResource(R.drawable.bg_image_comment);

							// XAxis and YLine are fractions of the image frame parsed with
							// Float.valueOf; 0.5 and 0.2 on a 1080 px screen give a margin of 540,
							// 162.
							float xAxis = Float.valueOf(newBarrage.getXAxis());
							float yLine = Float.valueOf(newBarrage.getYLine());
							int posX = (int) (xAxis * widthWindows);
							int posY = (int) (yLine * (widthWindows * 0.75f));
							FrameLayout.LayoutParams paramText = new FrameLayout.LayoutParams(
									FrameLayout.LayoutParams.WRAP_CONTENT,
									FrameLayout.LayoutParams.WRAP_CONTENT);

							paramText.leftMargin = posX;
							paramText.topMargin = posY;
							flBarrageContainer.addView(textView, paramText);

							// Fade-in over showTime, with alpha pinned to 1 at the end.
							ObjectAnimator animator = ObjectAnimator.ofFloat(textView,
									"alpha", 0f, 1f);
							animator.setDuration(showTime);
							animator.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animation) {
									super.onAnimationEnd(animation);
									try {
										textView.setAlpha(1f);
									} catch (NullPointerException e) {
										e.printStackTrace();
									}
								}
							});
							animator.start();

							ObjectAnimator animator2 = ObjectAnimator.ofFloat(textView,
									"alpha", 1f, 0f);
							animator2.setDuration(hiddenTime);
							animator2.setStartDelay(displayTime + hiddenTime); // 延时逐渐消失
							animator2.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animation) {
									super.onAnimationEnd(animation);
									try {
										textView.setAlpha(0f);
										// Removing the view after fade-out keeps the container
										// from accumulating finished barrages.
										flBarrageContainer.removeView(textView);
									} catch (NullPointerException e) {
										e.printStackTrace();
									}
								}
							});
							animator2.start();
						}
					}
				});
				try {

					// At the end of a short list the loop waits longer: 3 barrages with cursor 2
					// sleep (8 - 3) * 1000 = 5000 ms, 5 barrages sleep 3000 ms; otherwise each
					// pass sleeps 1000 ms.
					if (barrageCount < 6 && barrageCount == barrageIndex + 1) {
						long time = ((8 - barrageCount) * 1000);
						Thread.sleep(time);
					} else {
						Thread.sleep(1000);
					}
				} catch (InterruptedException e) {
					// Interruption from cancel(true) or shutdownNow ends the task.
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 暂停播放
	 */
	@Override
	public void pause() {
		// Resets all playback state, so a later onSuccess or live barrage starts from an empty
		// list at cursor 0.
		isPlay = false;
		barrageIndex = 0;
		barrageCount = 0;
		barrages.clear();
		if (flBarrageContainer.getChildCount() > 0) {
			flBarrageContainer.removeAllViews();
		}
		if (barrageLoopThread != null && !barrageLoopThread.isCancelled()) {
			barrageLoopThread.cancel(true);
		}
	}

	/**
	 * 开始播放
	 */
	@Override
	public void play() {
		// Before the bitmap loads nothing is requested, since the onLoadingComplete callback calls
		// this method again.
		if (isLoadBitMap) {
			int[] imageLocate = new int[2];
			ivSingleImages.getLocationOnScreen(imageLocate);
			int positionTop = imageLocate[1];
			int positionButtom = positionTop + imgHeight;
			LogUtils.d("播放位置" + position, "顶部坐标-----【" + positionTop + "】----底部坐标----【"
					+ positionButtom + "】");
			// 第一次载入时，只有整张图在可视区域内才请求弹幕
			if (isInitHolder) {
				isInitHolder = false;
				// The image must lie fully inside the list: top 200 and bottom 1010 within bounds
				// 150 to 1800 qualifies.
				if (positionTop >= lvTopPoint && positionButtom <= lvBottomPoint) {
					// 请求弹幕
					String id = imageNews.getId();
					String coverId = imageNews.getCoverId();
					// The reply arrives in onSuccess under REQUEST_FLAG_BARRAGE.
					barrageServer.fetchComments(id, REQUEST_FLAG_BARRAGE, id, coverId);
				}
			} else {
				// After the first call, comments are fetched again whenever nothing is playing,
				// and each reply replaces the list through onSuccess's pause().
				if (!isPlay) {
					String id = imageNews.getId();
					String coverId = imageNews.getCoverId();
					barrageServer.fetchComments(id, REQUEST_FLAG_BARRAGE, id, coverId);
				}
			}
		}
	}

	/**
	 * 监听评论对话框发送按键
	 */
	@Override
	public void sendMessage(String msg) {
		// The dialog is closed first, then the values captured by issueComment are passed on
		// together with the list position and source.
		if (msgDialog != null && msgDialog.isShowing()) {
			msgDialog.cancel();
		}
		SendBarrageActivity.startAction(context, topicId, imageId, imageUrl, msg, 1,
				position, soure);
	}

	@Override
	public void setImaageShowHeight() {
		// Starts at 0 so an image that is not shown, or lies outside the list bounds, sorts
		// lowest.
		imageShowHight = 0;
		int[] imageLocate = new int[2];
		ivSingleImages.getLocationOnScreen(imageLocate);
		int positionTop = imageLocate[1];
		int positionButtom = positionTop + imgHeight;
		// 图片可见时，计算其在列表可视区域内显示的高度
		if (ivSingleImages.isShown()) {
			// 当整体在容器流里面
			if (positionTop >= lvTopPoint && positionButtom <= lvBottomPoint) {
				imageShowHight = imgHeight;
			}// 当顶部漏出来
			else if (positionTop < lvTopPoint && positionButtom > lvTopPoint) {
				// Top cut off: with bounds 100 to 1700 and height 810, a top of 0 gives bottom 810
				// and 710 px visible.
				imageShowHight = positionButtom - lvTopPoint;
			}// 当底部在可视区
			else if (positionTop < lvBottomPoint && positionButtom > lvBottomPoint) {
				// Bottom cut off: a top of 1300 gives bottom 2110 and 1700 - 1300 = 400 px
				// visible.
				imageShowHight = lvBottomPoint - positionTop;
			}
		}
	}

	/**
	 * 当网络请求图集新的数据进来，直接改变holder里的数据视图
	 * 
	 * @param imageNews
	 *            【要放置的数据】
	 */
	public void setImageNews(ImageNews imageNews) {
		// 1.状态位重置
		isLoadBitMap = false;
		// Cleared so play() does nothing, and a later play() may fetch again, until the new cover
		// has loaded.
		isPlay = false;

		// 状态图重置
		ivImagesSee.setImageResource(R.mipmap.icon_image_none);
		ivPauseText.setImageDrawable(context.getResources().getDrawable(
				R.drawable.icon_iamge_none));
		ivIssueComment.setImageResource(R.mipmap.icon_image_comment_none);

		// 弹幕容器隐藏时，恢复弹幕显示
		if (!flBarrageContainer.isShown()) {
			isEyeBarragePause = true;
			AnimationUtils2.fade(flBarrageContainer, 2);
		}

		// 判断ListView是否在滚动，滚动当前非静止动，暂停播放弹幕
		if (isScrrenScroll) {
			pause();
		}

		// A barrage reply still due for another item shown before must not play over this one.
		if (this.imageNews != null && !this.imageNews.getId().equals(imageNews.getId())) {
			barrageServer.cancelAll(this.imageNews.getId());
		}
		this.imageNews = imageNews;
		// Requests a sized cover, e.g. ".../w/1080/h/810" on a 1080 px screen.
		loadImage(ImageUrlUtils.appendWebpFormat(imageNews.getCoverImage()) + "/w/"
				+ imgWidth + "/h/" + imgHeight);
		String uploadTime = DateUtils.formatDate(imageNews.getUploadTime(),
				"yyyy-MM-dd HH:mm:ss");
		// 时间的显示
		List images = imageNews.getImages();
		if (images != null && !images.isEmpty()) {
			// With a non-empty image list the label reads like "12P, " followed by the upload
			// time.
			tvIssueTime.setText(images.size() + "P" + ", " + uploadTime);
		} else {
			tvIssueTime.setText(uploadTime);
		}
		// 来源名称
		String tvName = imageNews.getSourceName();
		if (TextUtils.isEmpty(tvName)) {
			tvSourceName.setVisibility(View.GONE);
		} else {
			tvSourceName.setVisibility(View.VISIBLE);
			tvSourceName.setText(tvName);
		}
	}

	/**
	 * 获取lv的边界坐标
	 */
	public void setLvTopBottomPoint(int top, int bottom) {
		// Must be set before play() or setImaageShowHeight are used.
		this.lvTopPoint = top;
		this.lvBottomPoint = bottom;
		LogUtils.info("LitView的顶部和底部的坐标",
				("---Top==" + top + "  LvBottom==" + bottom));
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public void setScreenScroll(boolean flag) {
		this.isScrrenScroll = flag;
	}

	public void setSoure(int soure) {
		this.soure = soure;
	}

}
