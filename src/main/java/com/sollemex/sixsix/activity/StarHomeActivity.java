/*
 * Shows an artist's home page: a header with avatar, description, counts and a follow button above
 * a paged photo grid, plus a full-screen zoom of the avatar. Startup looks the artist up by id or
 * by name, and the info reply sets starId, which the image feed and follow requests then read
 * through onParams. Requests go through one DynamicFollowApi, most with a cancel tag and a flag
 * that onSuccess, onFailure and onParams switch on. Refresh and load-more share the images flag,
 * so isRefresh and lastId tell the handlers which one answered. Leaving the screen posts the
 * current follow state on the event bus before finishing.
 */
package com.sollemex.sixsix.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sollemex.sixsix.R;
import com.sollemex.sixsix.adapter.StarImageGridAdapter;
import com.sollemex.sixsix.app.ImageOptions;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.model.Entity.FollowOrNo;
import com.sollemex.sixsix.model.Entity.StarImage;
import com.sollemex.sixsix.model.Entity.StarInfo;
import com.sollemex.sixsix.model.Response.ResponseRoot;
import com.sollemex.sixsix.model.Response.ResponseStarImage;
import com.sollemex.sixsix.model.Response.ResponseStarInfo;
import com.sollemex.sixsix.server.DynamicFollowApi;
import com.sollemex.sixsix.server.EventReporter;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.util.DeviceUtils;
import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.util.ImageUrlUtils;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.util.StringUtils;
import com.sollemex.sixsix.view.ActionBarClickListener;
import com.sollemex.sixsix.view.CircleImageView;
import com.sollemex.sixsix.view.SixActionBar;
import com.sollemex.sixsix.view.UpDownListView.OnLoadMoreListener;
import com.sollemex.sixsix.view.UpDownListView.OnPullRefreshListener2;
import com.sollemex.sixsix.view.UpDownListView.UpDownListViewNoTitle;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.star_homepage_layout)
public class StarHomeActivity extends BaseActivity implements View.OnClickListener,
        OnLoadMoreListener, OnPullRefreshListener2,
        ActionBarClickListener {

    /**
     * Intent extra keys. STAR_ID may be absent, and then the Chinese name drives the lookup.
     */
    public static final String STAR_ID = "starId";
    public static final String STAR_CN_NAME = "starCnName";

    /**
     * Flags passed with each request and matched in onSuccess, onFailure and onParams. INFO and
     * INFO_NAME both end in showStarInfo.
     */
    public static final int REQUEST_FLAG_INFO = 0;
    public static final int REQUEST_FLAG_IMGS = 1;
    public static final int REQUEST_FLAG_FOLLOW = 2;
    public static final int REQUEST_FLAG_UNFOLLOW = 3;
    public static final int REQUEST_FLAG_INFO_NAME = 4;

    /**
     * Each cancel tag is the simple name of the literal class plus the flag, for example
     * "StarHomeActivity1" for images, so the generated subclass uses the same tags.
     */
    private static final String REQUEST_TAG_INFO = StarHomeActivity.class.getSimpleName() + REQUEST_FLAG_INFO;
    private static final String REQUEST_TAG_IMGS = StarHomeActivity.class.getSimpleName() + REQUEST_FLAG_IMGS;
    private static final String REQUEST_TAG_FOLLOW = StarHomeActivity.class.getSimpleName() + REQUEST_FLAG_FOLLOW;
    private static final String REQUEST_TAG_UNFOLLOW = StarHomeActivity.class.getSimpleName() + REQUEST_FLAG_UNFOLLOW;
    private static final String REQUEST_TAG_STAR_NAME = StarHomeActivity.class.getSimpleName() + REQUEST_FLAG_INFO_NAME;

    /**
     * Directions for zoomImageView: BIG_IMAGE fades the zoom overlay in, and any other value fades
     * it out.
     */
    private static final int BIG_IMAGE = 1;
    private static final int SMALL_IMAGE = 2;

    @ViewById(R.id.sab_top_title)
    SixActionBar sabTopBar;

    @ViewById(R.id.lv_star_photo_root)
    UpDownListViewNoTitle lvStarPhotoRoot;

    @ViewById(R.id.zoom_diff_image)
    RelativeLayout zoomRel;

    @ViewById(R.id.zoom_image)
    ImageView zoomImage;

    /**
     * These header views come from a separate layout that afterViews inflates and adds as a list
     * header, so they are looked up by hand rather than injected.
     */
    LinearLayout llStarHeader;

    CircleImageView ivStarPhoto;
    TextView tvStarDesc;
    TextView tvTieziCount;
    TextView tvAttentionCount;
    TextView tvStarEnName;
    TextView tvStarOneName;
    LinearLayout llHasEngliseName;
    ImageView ivStarlBlur;

    LinearLayout llInnerRoot;
    ImageButton ibFollow;

    private TextView rightTextView;

    /**
     * starId is null when the screen is started by name only, until showStarInfo replaces it with
     * the id from the response.
     */
    private String starId;
    private String starCnName;

    /**
     * Width of one of three grid columns after 2dp is taken off the screen width. A 1080px screen
     * where 2dp is 6px gives (1080 - 6) / 3 = 358.
     */
    private int itemWidth;
    /**
     * Id of the top image last used for the blurred header. Starting at "-1" makes the first
     * refresh load it.
     */
    private String firstRecentIdFollow = "-1";
    /**
     * Paging cursor sent as last_id. It is cleared on pull-down refresh and replaced from each
     * non-empty page.
     */
    private String lastId = "";
    /**
     * The images success and failure handlers read this to decide which spinner to stop, refresh
     * or load-more.
     */
    private boolean isRefresh = true;

    /**
     * Backing list shared with the adapter. It is changed in place, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<StarImage> starImages;
    private StarInfo starInfo;
    private DynamicFollowApi dynamicChannelServer;
    private StarImageGridAdapter starHomeAdapter;
    /**
     * Drawable handed to the zoom view, and dropped by releaseObj.
     */
    private Drawable zoomDrawable;

    @AfterInject
    void afterInject() {
        // Runs before any view exists because StarHomeActivity_.init_ calls it ahead of
        // super.onCreate, so only the intent extras and the API object can be set up here.
        Intent intent = getIntent();
        starId = intent.getStringExtra(STAR_ID);
        starCnName = intent.getStringExtra(STAR_CN_NAME);

        dynamicChannelServer = new DynamicFollowApi(this);
    }

    @AfterViews
    void afterViews() {
        sabTopBar.setOnActionBarClickListerner(this);
        sabTopBar.setTitleText(starCnName);
        sabTopBar.setDefaultTextSize(16);
        sabTopBar.setRightTextColor(getResources().getColor(
                R.color.action_bar_right_text_selector));
        sabTopBar.setPrsssTextColor(getResources().getColor(
                R.color.action_bar_right_text_preess_selector));
        rightTextView = sabTopBar.getmRightTextView();
        rightTextView.setVisibility(View.GONE);

        int screenWidth = DisplayUtils.getScreenWidth(this);
        int gridPadding = DisplayUtils.dpToPx(this, 2.0F);
        itemWidth = (screenWidth - gridPadding) / 3;

        lvStarPhotoRoot.setOnPullRefreshListener(this);
        lvStarPhotoRoot.setOnLoadMoreListener(this);
        lvStarPhotoRoot.setPullRefreshEnable(true);
        // Load-more stays off until showStarImages receives a full page.
        lvStarPhotoRoot.setLoadMoreEnable(false);

        llStarHeader = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.ll_star_home_head, null);
        llInnerRoot = (LinearLayout) llStarHeader
                .findViewById(R.id.ll_star_home_inner_root);
        ivStarPhoto = (CircleImageView) llStarHeader
                .findViewById(R.id.iv_star_photo);
        ivStarPhoto.setOnClickListener(new StarHomeZoomInClickListener(this));

        /**
         * 点击缩小
         */
        zoomRel.setOnClickListener(new StarHomeZoomOutClickListener(this));
        tvStarDesc = (TextView) llStarHeader.findViewById(R.id.tv_star_desc);
        tvTieziCount = (TextView) llStarHeader.findViewById(R.id.tv_tiezi_count);
        tvAttentionCount = (TextView) llStarHeader.findViewById(R.id.tv_attention_count);

        tvStarEnName = (TextView) llStarHeader.findViewById(R.id.tv_star_english_name);
        tvStarOneName = (TextView) llStarHeader.findViewById(R.id.tv_star_one_name);

        llHasEngliseName = (LinearLayout) llStarHeader.findViewById(R.id.ll_has_english_name);
        ivStarlBlur = (ImageView) llStarHeader.findViewById(R.id.iv_star_photo_blur);

        ibFollow = (ImageButton) llStarHeader.findViewById(R.id.ib_star_follow);
        ibFollow.setOnClickListener(this);

        lvStarPhotoRoot.addHeaderView(llStarHeader);
        starImages = new ArrayList<>();
        starHomeAdapter = new StarImageGridAdapter(this, starImages);
        lvStarPhotoRoot.setAdapter(starHomeAdapter);

        // With an id, the info is fetched by id. Otherwise the artist is searched by name with the
        // user's uid. Either reply reaches showStarInfo, which then starts the image feed.
        if (!TextUtils.isEmpty(starId)) {
            dynamicChannelServer.fetchArtistById(REQUEST_TAG_INFO, REQUEST_FLAG_INFO, starId);
        } else {
            dynamicChannelServer.searchArtistByName(REQUEST_TAG_STAR_NAME, REQUEST_FLAG_INFO_NAME, starCnName, SettingsStore.getInstance().getUid());
        }
    }

    /**
     * Leaves the id extra out when it is empty, so afterViews falls back to the name search. The
     * intent targets the generated subclass.
     */
    public static void startAciton(Context context, String starId, String starCnName) {
        Intent intent = new Intent(context, StarHomeActivity_.class);
        if (!TextUtils.isEmpty(starId)) {
            intent.putExtra(STAR_ID, starId);
        }
        intent.putExtra(STAR_CN_NAME, starCnName);
        context.startActivity(intent);
    }

    /**
     * Id 2 opens the info page when the artist has a baike url. Id 8 posts the follow state and
     * closes the screen. Before the info has loaded, id 2 returns false and does nothing.
     */
    @Override
    public boolean onActionBarClickListener(int id) {
        if (id == 2) {
            if (null == starInfo) {
                return false;
            }

            String url = starInfo.getBaike_url();
            if (!TextUtils.isEmpty(url)) {
                BrowsePageActivity.startAction(this, url);
                overridePendingTransition(R.anim.in_anim_from_right, R.anim.out_anim_to_left);
            }
        } else if (id == 8) {
            if (starInfo != null) {
                // The same event the back key posts: the user id, the current following flag and a
                // fixed 20.
                de.greenrobot.event.EventBus.getDefault().post(new FollowOrNo(starInfo.getUser_id(), starInfo.getFollowing(), 20));
            }
            finish();
        }
        return true;
    }

    /**
     * Only the follow button uses this listener, and clicks do nothing until the info has loaded.
     * Logged-out users are sent to login. Otherwise the flag flips and the count changes locally
     * first, the icon animates, and only then is the request sent, so the screen does not wait for
     * the server.
     */
    @Override
    public void onClick(View v) {
        if (starInfo != null) {
            if (!SettingsStore.getInstance().isLoggedIn()) {
                Intent loginActivity = new Intent(this, LoginActivity_.class);
                startActivity(loginActivity);
                overridePendingTransition(R.anim.in_anim_from_right, R.anim.out_anim_to_left);
                return;
            }

            // Any value other than "0" counts as already following, so this branch follows and the
            // else branch unfollows.
            if ("0".equals(starInfo.getFollowing())) {
                EventReporter reporter = EventReporter.getInstance();
                reporter.reportFollow(
                        DeviceUtils.getDeviceId(this),
                        starInfo.getUser_id(),
                        reporter.getChannelId(),
                        reporter.getSourceId());

                // 关注
                starInfo.setFollowing("1");
                String followers = starInfo.getFollowers();
                if (TextUtils.isEmpty(followers)) {
                    followers = "0";
                }
                // An empty count starts from "0": "12" becomes "13", and empty becomes "1".
                followers = String.valueOf(Integer.valueOf(followers).intValue() + 1);
                starInfo.setFollowers(followers);
                tvAttentionCount.setText(followers);

                Animation animationOut = AnimationUtils.loadAnimation(this, R.anim.follow_icon_anim_out);
                animationOut.setAnimationListener(new FollowIconFirstListener(this));

                // The half-in animation runs first, and its listener is given animationOut so it
                // can continue the icon change.
                Animation animationHalfIn = AnimationUtils.loadAnimation(this, R.anim.follow_icon_anim_half_in);
                animationHalfIn.setAnimationListener(new FollowAnimStartListener(this, animationOut));

                ibFollow.startAnimation(animationHalfIn);

                // The follow parameters, uid and touids = starId, come from onParams.
                dynamicChannelServer.followArtist(REQUEST_TAG_FOLLOW, REQUEST_FLAG_FOLLOW);

            } else {
                EventReporter reporter = EventReporter.getInstance();
                reporter.reportUnfollow(
                        DeviceUtils.getDeviceId(this),
                        starInfo.getUser_id(),
                        reporter.getChannelId());

                // 取消关注
                starInfo.setFollowing("0");
                String followers = starInfo.getFollowers();
                if (TextUtils.isEmpty(followers)) {
                    followers = "0";
                }
                // Mirror of the follow case: "12" becomes "11".
                followers = String.valueOf(Integer.valueOf(followers).intValue() - 1);
                starInfo.setFollowers(followers);
                tvAttentionCount.setText(followers);

                Animation animationOut = AnimationUtils.loadAnimation(this, R.anim.follow_icon_anim_out);
                animationOut.setAnimationListener(new FollowIconSecondListener(this));

                Animation animationHalfIn = AnimationUtils.loadAnimation(this, R.anim.follow_icon_anim_half_in);
                animationHalfIn.setAnimationListener(new FollowAnimChainListener(this, animationOut));

                ibFollow.startAnimation(animationHalfIn);

                // deleteFollow gets the artist's id before the unfollow request is sent, and that
                // request's uid and touids also come from onParams.
                dynamicChannelServer.deleteFollow(starInfo.getUser_id());
                dynamicChannelServer.unfollowArtist(REQUEST_TAG_UNFOLLOW, REQUEST_FLAG_UNFOLLOW);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests under these four tags are cancelled when the activity is destroyed.
        dynamicChannelServer.cancelAll(REQUEST_TAG_INFO);
        dynamicChannelServer.cancelAll(REQUEST_TAG_IMGS);
        dynamicChannelServer.cancelAll(REQUEST_TAG_FOLLOW);
        dynamicChannelServer.cancelAll(REQUEST_TAG_UNFOLLOW);
    }

    @Override
    public void onFailure(Exception error, int flag) {
        super.onFailure(error, flag);
        // Only the images request needs handling on failure: the spinner named by isRefresh is
        // stopped so the list does not stay in its loading state.
        switch (flag) {
            case REQUEST_FLAG_IMGS:
                if (isRefresh) {
                    lvStarPhotoRoot.stopRefresh();
                } else {
                    lvStarPhotoRoot.stopLoadMore();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // When back is pressed with the info loaded, the follow state is posted and the screen
            // finishes. Without the info, the key goes straight to the default handling.
            if (starInfo != null) {
                de.greenrobot.event.EventBus.getDefault().post(new FollowOrNo(starInfo.getUser_id(), starInfo.getFollowing(), 20));
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadMore(UpDownListViewNoTitle lv) {
        // lastId is kept, so the server continues after the last page it sent.
        isRefresh = false;
        dynamicChannelServer.fetchArtistFeed(REQUEST_TAG_IMGS, REQUEST_FLAG_IMGS);
    }

    /**
     * Builds the parameters for each request flag. The images and follow cases read starId, which
     * showStarInfo has already set from the response. The name lookup flag gets an empty map,
     * because its name and uid are passed as call arguments instead.
     */
    @Override
    public Map<String, Object> onParams(int flag) {
        Map<String, Object> params = new HashMap<>();
        switch (flag) {
            case REQUEST_FLAG_INFO:
                params.put("uid", SettingsStore.getInstance().getUid());
                break;
            case REQUEST_FLAG_IMGS:
                params.put("uid", SettingsStore.getInstance().getUid());
                params.put("aid", starId);
                // lastId is "" for a first page, so last_id is then sent empty.
                if (lastId != null) {
                    params.put("last_id", lastId);
                }
                break;
            case REQUEST_FLAG_FOLLOW:
                params.put("uid", SettingsStore.getInstance().getUid());
                params.put("touids", starId);
                break;
            case REQUEST_FLAG_UNFOLLOW:
                params.put("uid", SettingsStore.getInstance().getUid());
                params.put("touids", starId);
                break;
            default:
                break;
        }
        return params;
    }

    @Override
    protected void onPause() {
        com.umeng.analytics.MobclickAgent.onPageEnd(getClass().getSimpleName());
        super.onPause();
    }

    @Override
    public void onPullDownRefresh(UpDownListViewNoTitle lv) {
        // Clearing the cursor asks for the first page again, and showStarImages then replaces the
        // list instead of appending to it.
        lastId = "";
        isRefresh = true;
        dynamicChannelServer.fetchArtistFeed(REQUEST_TAG_IMGS, REQUEST_FLAG_IMGS);
    }

    @Override
    protected void onResume() {
        com.umeng.analytics.MobclickAgent.onPageStart(getClass().getSimpleName());
        super.onResume();
    }

    @Override
    public void onSuccess(Object object, int flag, boolean isFromCache) {
        super.onSuccess(object, flag, isFromCache);
        // Both info lookups share showStarInfo. An images reply also stops the spinner that
        // isRefresh names.
        if (object != null) {
            switch (flag) {
                case REQUEST_FLAG_INFO:
                case REQUEST_FLAG_INFO_NAME:
                    showStarInfo(object);
                    break;
                case REQUEST_FLAG_IMGS:
                    showStarImages(object);
                    if (isRefresh) {
                        lvStarPhotoRoot.stopRefresh();
                    } else {
                        lvStarPhotoRoot.stopLoadMore();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void releaseObj() {
        // Drops the zoom drawable reference.
        zoomDrawable = null;
    }

    /**
     * Parses the body twice: first as ResponseRoot to check that errno is 1, then as
     * ResponseStarImage for the list. A null or empty page changes nothing, so lastId and the
     * load-more switch keep their previous values.
     */
    private void showStarImages(Object object) {
        String responseString = object.toString();
        if (StringUtils.isNotEmpty(responseString)) {
            ResponseRoot responseRoot = new Gson().fromJson(responseString, ResponseRoot.class);
            if (1 == responseRoot.getErrno().intValue()) {
                ResponseStarImage entitys = new Gson().fromJson(
                        responseString, ResponseStarImage.class);
                List<StarImage> starImagesTmp = entitys.getData();
                if (starImagesTmp != null && !starImagesTmp.isEmpty()) {
                    if (isRefresh) {
                        String firstId = starImagesTmp.get(0).getId();
                        // A refresh puts the list back to the first page, as the cursor below. One whose
                        // top id has not changed skips reloading the blurred header.
                        starImages.clear();
                        starImages.addAll(starImagesTmp);
                        starHomeAdapter.notifyDataSetChanged();
                        // Example: refreshing with top id "88" after "88" keeps the header, while
                        // "90" reloads it from the blurred url of the new top image.
                        if (!firstId.equals(firstRecentIdFollow)) {
                            firstRecentIdFollow = firstId;

                            String imgUrl = ImageUrlUtils.appendBlurParams(starImagesTmp.get(0).getImg_url(), 40, 7);
                            ImageLoader.getInstance().displayImage(imgUrl, ivStarlBlur, ImageOptions.memoryCacheOnlyOptions(), new StarHeaderImageLoadListener(this));
                        }
                    } else {
                        // Load-more appends, so earlier pages stay in the list.
                        starImages.addAll(starImagesTmp);
                        starHomeAdapter.notifyDataSetChanged();
                    }

                    lastId = entitys.getLast_id();

                    // a full page of 30 means more may follow
                    if (30 == starImagesTmp.size()) {
                        // Example: a page of 30 turns load-more on, and a page of 12 turns it off.
                        lvStarPhotoRoot.setLoadMoreEnable(true);
                    } else {
                        lvStarPhotoRoot.setLoadMoreEnable(false);
                    }
                }
            }
        }
    }

    /**
     * Parses the body the same way as showStarImages. When errno is 1 and data is present, it
     * stores starInfo and fills the header. Any other errno shows a toast only when errmsg is the
     * user-not-found message.
     */
    private void showStarInfo(Object object) {
        String responseString = object.toString();
        if (StringUtils.isNotEmpty(responseString)) {
            ResponseRoot responseRoot = new Gson().fromJson(responseString, ResponseRoot.class);
            if (1 == responseRoot.getErrno().intValue()) {
                ResponseStarInfo entitys = new Gson().fromJson(
                        responseString, ResponseStarInfo.class);
                starInfo = entitys.getData();

                if (starInfo != null) {
                    // The response id replaces starId, so a name lookup gains the id that the feed
                    // and follow parameters need. This must happen before fetchArtistFeed.
                    starId = starInfo.getUser_id();
                    dynamicChannelServer.fetchArtistFeed(REQUEST_TAG_IMGS, REQUEST_FLAG_IMGS);

                    // The right action-bar text, hidden in afterViews, appears only when there is
                    // a baike url, which matches the check in onActionBarClickListener.
                    if (!TextUtils.isEmpty(starInfo.getBaike_url())) {
                        rightTextView.setVisibility(View.VISIBLE);
                        rightTextView.setTextColor(getResources().getColor(R.color.star_home_right_text));
                    }

                    // "0" shows the follow drawable, and any other value shows the unfollow
                    // drawable.
                    if (starInfo.getFollowing().equals("0")) {
                        ibFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_bottom_follow_selector));
                    } else {
                        ibFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_bottom_unfollow_selector));
                    }

                    String avatarUrl = ImageUrlUtils.appendResizeParams(starInfo.getAvatar_url(), 76, 76);
                    ImageLoader.getInstance().displayImage(avatarUrl, ivStarPhoto);

                    if (TextUtils.isEmpty(starInfo.getDesc())) {
                        tvStarDesc.setVisibility(View.GONE);
                    } else {
                        tvStarDesc.setText(starInfo.getDesc());
                    }

                    // Empty counts show "0", the same default the follow toggle starts from.
                    if (TextUtils.isEmpty(starInfo.getFollowers())) {
                        tvAttentionCount.setText("0");
                    } else {
                        tvAttentionCount.setText(starInfo.getFollowers());
                    }

                    if (TextUtils.isEmpty(starInfo.getCounts())) {
                        tvTieziCount.setText("0");
                    } else {
                        tvTieziCount.setText(starInfo.getCounts());
                    }
                }
            } else {
                if ("fail:user not found".equals(responseRoot.getErrmsg())) {
                    MessageUtils.showToastTextLong(this, "该用户不存在");
                }
            }
        }
    }

    /**
     * Fades the overlay and animates a copy of the avatar in the given direction, and both effects
     * run together. The avatar's current drawable is read on every call, so a later avatar load
     * appears on the next zoom.
     */
    public void zoomImageView(int flag) {
        zoomDrawable = ivStarPhoto.getDrawable();

        ObjectAnimator alphaAnimation = null;
        if (flag == BIG_IMAGE) {
            // A 500 ms fade. The end listener is given flag so it knows which direction finished.
            alphaAnimation = ObjectAnimator.ofFloat(this.zoomRel, "alpha", 0f, 1f).setDuration(500);
        } else {
            alphaAnimation = ObjectAnimator.ofFloat(this.zoomRel, "alpha", 1f, 0f).setDuration(500);
        }
        alphaAnimation.start();

        // 动画结束监听
        alphaAnimation.addListener(new ZoomAnimationEndListener(this, flag));
        // Alpha动画值更新监听
        alphaAnimation.addUpdateListener(new ZoomAlphaUpdateListener(this));

        // 放大控件执行的动画效果
        Animation animation = null;
        if (flag == BIG_IMAGE) {
            animation = AnimationUtils.loadAnimation(this, R.anim.zoom_image_anim_in);
        } else {
            animation = AnimationUtils.loadAnimation(this, R.anim.zoom_image_anim_out);
        }

        zoomImage.setImageDrawable(zoomDrawable);
        zoomImage.startAnimation(animation);
    }
}
