/*
 * Shows a full-screen, swipeable gallery of images passed in through the launching Intent, with a
 * caption, a top bar and a bottom bar. afterViews reads the image type, builds the pager adapter
 * and sets the title and caption from whichever payload arrived. It also picks which controls to
 * show. Button taps mostly post SixStatus events on EventBus. Taps on the caption toggle it
 * between collapsed and expanded heights with an animation. EventBus messages back into this
 * screen toggle the chrome and the play icon. The follow button sends a follow or unfollow request
 * through DynamicFollowApi, and onSuccess updates the local follow flag and the icon.
 */
package com.sollemex.sixsix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.adapter.StarImagePagerAdapter;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.model.Entity.FindDetail;
import com.sollemex.sixsix.model.Entity.SixStatus;
import com.sollemex.sixsix.model.Entity.StarImage;
import com.sollemex.sixsix.model.Entity.StarsPhoto;
import com.sollemex.sixsix.model.Event.EventShort;
import com.sollemex.sixsix.model.Response.ResponseRoot;
import com.sollemex.sixsix.model.Table.DynamicFollow;
import com.sollemex.sixsix.server.DynamicFollowApi;
import com.sollemex.sixsix.server.EventReporter;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.util.AnimationUtils2;
import com.sollemex.sixsix.util.DateUtils;
import com.sollemex.sixsix.util.DeviceUtils;
import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.util.StringUtils;
import com.sollemex.sixsix.view.ActionBarClickListener;
import com.sollemex.sixsix.view.CircleImageView;
import com.sollemex.sixsix.view.PhotoView.HackyViewPager;
import com.sollemex.sixsix.view.SixActionBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * app图片预览D界面
 */
@EActivity(R.layout.activity_starimg)
public class StarImageDetailActivity extends BaseActivity implements View.OnTouchListener,ActionBarClickListener{
    /**
     * Values for the IMAGE_TYPE extra, which afterViews switches on. Any other value, including
     * the default 0, matches no case and leaves the adapter null.
     */
    public static final int IMAGE_TYPE_STAR_NEWS = 1;
    public static final int IMAGE_TYPE_STARS_NEWS = 2;
    public static final int IMAGE_TYPE_IMAGE_NEWS = 3;
    public static final int IMAGE_TYPE_STAR_TEAM = 4; //群组

    /**
     * Intent extra keys written by startAction and read back in afterViews.
     */
    public static final String IMAGE_TYPE = "img_type";
    public static final String IMAGE_DATA = "img_data";
    public static final String IMAGE_POSI = "position";
    /**
     * The last type read from the Intent, defaulting to 0 when the extra is missing.
     */
    int currentImgType = 0;
    /**
     * Index of the page shown first. It is also sent with every SixStatus this screen posts.
     */
    int mPosition = 0;
    @ViewById(R.id.hvpImageSee)
    HackyViewPager hvpImageSee;
    @ViewById(R.id.ivOpen)
    ImageView ivOpen;
    @ViewById(R.id.sabTopBar)
    SixActionBar sabTopBar;
    @ViewById(R.id.ivCamera)
    ImageView ivCamera;
    @ViewById(R.id.tvCamera)
    TextView tvCamera;
    /**
     * True while the top bar, caption and bottom bar are shown; each EventShort flips it.
     */
    private boolean isShowBar = true;
    private boolean mIsPlay = false; //控制播放移动过程状态,true为播放，false为停止
    @ViewById(R.id.llIconRight)
    LinearLayout llIconRight;
    @ViewById(R.id.llBottomBar)
    LinearLayout llBottomBar;
    @ViewById(R.id.flImageDesc)
    RelativeLayout flImageDesc;
    @ViewById(R.id.tvImgDesc)
    TextView tvImgDesc; //图片描述
    @ViewById(R.id.ivShot)
    ImageView ivShot;
    @ViewById(R.id.ivEye)
    ImageView ivEye;
    @ViewById(R.id.ivStarAvatar)
    CircleImageView ivStarAvatar; //明星头像
    @ViewById(R.id.tvStarCnName)
    TextView tvStarCnName; //明星中文名字
    @ViewById(R.id.tvStarOtherName)
    TextView tvStarOtherName; //明星描述
    @ViewById(R.id.rlStarInfo)
    RelativeLayout rlStarInfo; //由明星头像、名字等构成
    @ViewById(R.id.ivFollowStatus)
    ImageView ivFollowStatus; //关注状态
    @ViewById(R.id.ivComment)
    ImageView ivComment;  //评论
    /**
     * Created in onCreate and used for the follow and unfollow requests, which onDestroy cancels
     * by tag.
     */
    DynamicFollowApi dynamicChannelServer;
    /**
     * Set only for IMAGE_TYPE_STARS_NEWS.
     */
    List<StarImage> starImages; //图片数组
    private StarImagePagerAdapter imgViewAdapter;
    private DynamicFollow dynamicFollow;
    private FindDetail fdStart;
    /**
     * Set only when an IMAGE_TYPE_STAR_NEWS payload is a StarsPhoto. Its non-null value is what
     * shows the star info row and allows follow changes.
     */
    StarsPhoto starsPhoto;
    /**
     * Screen height in pixels. onTouch uses it to cap the expanded caption at half the screen.
     */
    public int heightPixels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the views are bound, so it is ready when onTouch first runs.
        heightPixels = DisplayUtils.getScreenHeight(this);
        dynamicChannelServer = new DynamicFollowApi(this);
        // Registers the onEventMainThread handlers below so they receive EventShort and Boolean
        // posts on the main thread. onDestroy unregisters them.
        de.greenrobot.event.EventBus.getDefault().register(this);
        ShareSDK.initSDK(this);   //初始化shareSDK
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any follow or unfollow request still pending, so no callback reaches a destroyed
        // screen.
        dynamicChannelServer.cancelAll((Object) REQUEST_TAG_FOLLOW);
        dynamicChannelServer.cancelAll((Object) REQUEST_TAG_UN_FOLLOW);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public void releaseObj() {

    }

    /**
     * Tags used to cancel requests by group; the class name plus "0" or "1" keeps the two apart.
     */
    public static final String REQUEST_TAG_FOLLOW = StarImageDetailActivity.class.getSimpleName()+"0";
    public static final String REQUEST_TAG_UN_FOLLOW = StarImageDetailActivity.class.getSimpleName()+"1";
    /**
     * Flags passed with each request and handed back to onParams and onSuccess to choose the
     * branch.
     */
    public static final int REQUEST_FLAG_FOLLOW = 0;
    public static final int REQUEST_FLAG_UN_FOLLOW = 1;

    /**
     * 关注或者取消关注歌手
     */
    private void addFollowStar() {
        //未登录转到登陆页
        if(!SettingsStore.getInstance().isLoggedIn()){
            // A logged-out user is sent to login and no request is made.
            Intent intent = new Intent(this , LoginActivity_.class);
            startActivity(intent);
            overridePendingTransition(R.anim.bottom_in,R.anim.top_out);
            return;
        }
        // A following value of "0" means not yet followed, so a tap follows. Any other value,
        // including null, unfollows.
        if ("0".equals(starsPhoto.getFollowing())) {
            dynamicChannelServer.followArtist(REQUEST_TAG_FOLLOW, REQUEST_FLAG_FOLLOW);
        } else {
            dynamicChannelServer.unfollowArtist(REQUEST_TAG_UN_FOLLOW, REQUEST_FLAG_UN_FOLLOW);
        }
    }

    @Override
    public Map<String, Object> onParams(int flag) {
        // Both flags send the same pair: the current user's uid and the star's user id as touids.
        Map<String, Object> params = new HashMap<String, Object>();
        switch (flag) {
            case REQUEST_FLAG_FOLLOW:
                params.put("uid", SettingsStore.getInstance().getUid());
                params.put("touids", starsPhoto.getUser_id());
                break;
            case REQUEST_FLAG_UN_FOLLOW:
                params.put("uid", SettingsStore.getInstance().getUid());
                params.put("touids", starsPhoto.getUser_id());
                break;
        }
        return params;
    }

    @Override
    public void onFailure(Exception error, int flag) {
        super.onFailure(error, flag);
    }

    @Override
    public void onSuccess(Object object, int flag, boolean cache) {
        // Both flags run the same update, because updateFollowStatus decides the direction from
        // the current following value, not from the flag.
        super.onSuccess(object, flag, cache);
        switch (flag) {
            case REQUEST_FLAG_FOLLOW:
                updateFollowStatus(object);
                break;
            case REQUEST_FLAG_UN_FOLLOW:
                updateFollowStatus(object);
                break;
        }
    }

    private void updateFollowStatus(Object object) {
        if (object != null) {
            String response = object.toString();
            if (StringUtils.isNotEmpty(response)) {
                // Parses the raw response text as JSON. Only errno 1 is treated as success; any
                // other value leaves the flag and the icon unchanged.
                ResponseRoot bean = new com.google.gson.Gson().fromJson(response, ResponseRoot.class);
                if (1 == bean.getErrno()) {
                    // The branch mirrors the request sent in addFollowStar. A "0" before the reply
                    // means a follow just succeeded.
                    if ("0".equals(starsPhoto.getFollowing())) {
                        EventReporter eventReporter = EventReporter.getInstance();
                        eventReporter.reportFollow(DeviceUtils.getDeviceId(this),
                                starsPhoto.getUser_id(),eventReporter.getChannelId(),
                                eventReporter.getSourceId());
                        // Flips the local flag, so the next tap sends the opposite request.
                        starsPhoto.setFollowing("1");
                        // Plays a scale animation, swaps the icon, then starts a rotate animation
                        // on the same view.
                        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.view_scale_rote);
                        ivFollowStatus.startAnimation(loadAnimation);
                        ivFollowStatus.setImageDrawable(getResources().getDrawable(R.drawable.around_icon_attention_bg));
                        Animation loadAnimation_ = AnimationUtils.loadAnimation(this, R.anim.view_rotate);
                        ivFollowStatus.startAnimation(loadAnimation_);
                    } else {
                        EventReporter eventReporter = EventReporter.getInstance();
                        eventReporter.reportUnfollow(DeviceUtils.getDeviceId(this),
                                starsPhoto.getUser_id(),eventReporter.getChannelId());
                        starsPhoto.setFollowing("0");
                        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.view_scale_rote);
                        ivFollowStatus.startAnimation(loadAnimation);
                        ivFollowStatus.setImageDrawable(getResources().getDrawable(R.drawable.around_icon_star_btn));
                        Animation loadAnimation_ = AnimationUtils.loadAnimation(this, R.anim.view_rotate);
                        ivFollowStatus.startAnimation(loadAnimation_);
                        // After an unfollow, the star's entry is also removed through
                        // deleteFollow.
                        dynamicChannelServer.deleteFollow(starsPhoto.getUser_id());
                    }
                }
            }
        }

    }

    /**
     * 创建Activity 的方法
     * @param context
     * @param type
     * @param paramet
     * @param position
     */
    public static void startAction(Context context,int type,Serializable paramet,int position){
        // Targets the underscore subclass, which binds the views and then calls afterViews. Any
        // caller must pass a type, a payload that matches that type, and a start index.
        Intent intent = new Intent(context,StarImageDetailActivity_.class);
        intent.putExtra(IMAGE_TYPE,type);
        intent.putExtra(IMAGE_DATA, paramet);
        intent.putExtra(IMAGE_POSI, position);  //第几张图片
        context.startActivity(intent);
    }

    @AfterViews
    void afterViews() {
        sabTopBar.setOnActionBarClickListerner(this); //设置顶部栏点击事件
        // The caption starts without a scrollbar; onTouch turns scrolling on only when an expanded
        // caption would pass half the screen.
        tvImgDesc.setVerticalScrollBarEnabled(false);
        tvImgDesc.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
        tvImgDesc.setScrollbarFadingEnabled(true);
        tvImgDesc.setOnTouchListener(this);
        Intent intent = getIntent();

        // The type picks how IMAGE_DATA is cast and which controls stay visible.
        currentImgType = intent.getIntExtra(IMAGE_TYPE, 0);
        switch (currentImgType){
            case IMAGE_TYPE_STAR_NEWS:
                // The star-news payload may be any of three entity types. Each gets its own
                // adapter, title and caption; only StarsPhoto fills the star avatar, name and
                // follow icon.
                final Serializable parameterImg = intent.getSerializableExtra(IMAGE_DATA);
                    if(parameterImg instanceof DynamicFollow){
                        dynamicFollow = (DynamicFollow) parameterImg;
                        imgViewAdapter = new StarImagePagerAdapter(getSupportFragmentManager(),dynamicFollow);
                        mPosition = intent.getIntExtra(IMAGE_POSI, 0);
                        // Seconds are turned into milliseconds. The L suffix makes the product a
                        // long, so 1500000000 * 1000 gives 1500000000000 and does not wrap around
                        // as an int.
                        sabTopBar.setTitleText(DateUtils.formatDate(new Date(dynamicFollow.getCreated_time() * 1000L)));
                        tvImgDesc.setText(dynamicFollow.getCaption_text());  //描述
                        postScaleBottomTxt(dynamicFollow.getCaption_text()); // 图片描述多的时候展开按钮
                        rlStarInfo.setVisibility(View.GONE); //不显示明星头像
                    }else if(parameterImg instanceof FindDetail){
                        fdStart = (FindDetail) parameterImg;
                        imgViewAdapter = new StarImagePagerAdapter(getSupportFragmentManager(),fdStart);
                        mPosition = intent.getIntExtra(IMAGE_POSI, 0);
                        sabTopBar.setTitleText(DateUtils.formatDate(new Date(fdStart.getCreated_time() * 1000L)));
                        tvImgDesc.setText(fdStart.getCaption_text());  //描述
                        postScaleBottomTxt(fdStart.getCaption_text()); // 图片描述多的时候展开按钮
                        rlStarInfo.setVisibility(View.GONE); //不显示明星头像
                    }else if(parameterImg instanceof  StarsPhoto){
                        starsPhoto = (StarsPhoto) parameterImg;
                        imgViewAdapter = new StarImagePagerAdapter(getSupportFragmentManager(),starsPhoto);
                        mPosition = intent.getIntExtra(IMAGE_POSI, 0);
                        sabTopBar.setTitleText(DateUtils.formatDate(new Date(starsPhoto.getCreated_time() * 1000L)));
                        rlStarInfo.setOnClickListener(new StarImageOwnerClickListener(this));
                        tvImgDesc.setText(starsPhoto.getCaption_text());  //描述
                        postScaleBottomTxt(starsPhoto.getCaption_text()); // 图片描述多的时候展开按钮
                        ImageLoader.getInstance().displayImage(starsPhoto.getUser_avatar(),ivStarAvatar);
                        tvStarCnName.setText(starsPhoto.getCnname());
                        if (TextUtils.isEmpty(starsPhoto.getDesc())) {
                            tvStarOtherName.setVisibility(View.GONE);
                        } else {
                            tvStarOtherName.setText(starsPhoto.getDesc());
                        }
                        // The follow icon starts from the payload's following flag, using the same
                        // "0" rule as addFollowStar.
                        if ("0".equals(starsPhoto.getFollowing())) {
                            ivFollowStatus.setImageDrawable(getResources().getDrawable(R.drawable.around_icon_star_btn));
                        } else {
                            ivFollowStatus.setImageDrawable(getResources().getDrawable(R.drawable.around_icon_attention_bg));
                        }
                    }

                // Star news shows the right-side icons and swaps the camera icon for its text
                // link.
                llIconRight.setVisibility(View.VISIBLE);
                ivCamera.setVisibility(View.GONE);
                tvCamera.setVisibility(View.VISIBLE);
                break;
            case IMAGE_TYPE_STARS_NEWS:
                    // The title and caption come from the item at mPosition. The index must be
                    // inside the list, or get throws IndexOutOfBoundsException.
                    starImages = (List<StarImage>) intent.getSerializableExtra(IMAGE_DATA);
                    imgViewAdapter = new StarImagePagerAdapter(getSupportFragmentManager(),starImages);
                    mPosition = intent.getIntExtra(IMAGE_POSI,0);
                    sabTopBar.setTitleText(DateUtils.formatDate(new Date(starImages.get(mPosition).getCreated_time()
                            * 1000L)));
                    tvImgDesc.setText(starImages.get(mPosition).getCaption_text()); //描述
                    postScaleBottomTxt(starImages.get(mPosition).getCaption_text());
                    rlStarInfo.setVisibility(View.GONE);
                    llIconRight.setVisibility(View.GONE);
                    break;
            case IMAGE_TYPE_IMAGE_NEWS:
                    intent.getSerializableExtra(IMAGE_DATA);
                    mPosition = intent.getIntExtra(IMAGE_POSI,0);
                    break;
            case IMAGE_TYPE_STAR_TEAM: //查看群组图片
                sabTopBar.setTitleText("照片");
                dynamicFollow = (DynamicFollow) intent.getSerializableExtra(IMAGE_DATA);
                imgViewAdapter = new StarImagePagerAdapter(getSupportFragmentManager(), dynamicFollow);
                mPosition = intent.getIntExtra(IMAGE_POSI,0);
                sabTopBar.setTitleText(DateUtils.formatDate(new Date(dynamicFollow.getCreated_time() * 1000L)));
                tvImgDesc.setText(dynamicFollow.getCaption_text());
                postScaleBottomTxt(dynamicFollow.getCaption_text());
                rlStarInfo.setVisibility(View.GONE); //不显示明星头像
                llIconRight.setVisibility(View.GONE); //不显示关注等图标
                break;
        }
        // Runs for every type, so the pager always gets whatever adapter the switch built.
        hvpImageSee.setAdapter(imgViewAdapter);
        hvpImageSee.setCurrentItem(mPosition); //选中某一页
        // Page changes after this point are handled by StarImagePageChangeListener, which is given
        // this activity.
        hvpImageSee.addOnPageChangeListener(new StarImagePageChangeListener(this)); //页面监听器
    }
    /**
     * 顶部栏按钮点击回调
     */
    @Override
    public boolean onActionBarClickListener(int clickId) {
        switch (clickId) {
            // Action bar click id 16 posts the same SixStatus code 4 as the share button.
            case 16:
                de.greenrobot.event.EventBus.getDefault().post(new SixStatus(4, mPosition));
                break;
        }
        return true;
    }

    //region 按钮点击事件
    @Click ({R.id.tvImgDesc,R.id.ivShot,R.id.ivEye,R.id.ivShare,R.id.ivComment,R.id.ivCamera,R.id.tvCamera,R.id.ivFollowStatus})
    void onClick(View view){
        switch (view.getId()){
            case R.id.ivShot:  //截屏
                de.greenrobot.event.EventBus.getDefault().post(new SixStatus(1, mPosition));
                break;
            case R.id.ivEye: //控制播放或停止,false停止,true开启
                // The play flag sent here is the last value received by
                // onEventMainThread(Boolean).
                de.greenrobot.event.EventBus.getDefault().post(new SixStatus(2,mPosition,mIsPlay));
                break;
            case R.id.ivShare:
                de.greenrobot.event.EventBus.getDefault().post(new SixStatus(4, mPosition));
                break;
            case R.id.ivComment:
                de.greenrobot.event.EventBus.getDefault().post(new SixStatus(3,mPosition));
                break;
            case R.id.tvCamera: //查看歌手相册
                // The uid and name come from the first non-null payload, checked in the order
                // dynamicFollow, fdStart, starsPhoto. Both stay null when none is set.
                String uid = null;
                String cnname = null;
                //判断回来的是什么类型的数据
                if(dynamicFollow != null){
                    uid = dynamicFollow.getUser_id();
                    cnname = dynamicFollow.getCnname();
                }else if(fdStart != null){
                    uid = fdStart.getUser_id();
                    cnname = fdStart.getCnname();
                }else if(starsPhoto != null){
                    uid = starsPhoto.getUser_id();
                    cnname = starsPhoto.getCnname();
                }

                // Opens the star's home screen and closes this one, so back does not return to the
                // gallery.
                StarHomeActivity.startAciton(this,uid,cnname);
                this.finish();
               break;
            case R.id.ivFollowStatus:
                addFollowStar();
                break;
        }
    }
    //endregion

    public boolean isMove;//判断是否点击或是移动
    /**
     * Starts false. onTouch flips it on each tap: a true value expands the caption on the next
     * tap, and a false value collapses it.
     */
    public boolean shouorzhan = false; //true 表示描述处于收起状态
    public int textHeight;
    public boolean isShowScroll = false;
    public String sTempText;
    /**
     * Line count the caption collapses to. It is used in both branches of onTouch and in
     * postScaleBottomTxt.
     */
    public int maxDescripLine = 5;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A 44dp bar height converted to pixels, for example 132 on a screen with three pixels per
        // dp.
        int headHeight = DisplayUtils.dpToPx(StarImageDetailActivity.this, 44.0F);
        tvImgDesc.clearAnimation();
        // Cancels any running height animation first, so the measured height is the current one.
        textHeight = tvImgDesc.getHeight();
        int toY = textHeight;
        //通过这个判断点击或是移动，点击后进行事件响应
        if (event.getAction() == MotionEvent.ACTION_UP && !isMove) {
            if (shouorzhan) {
                shouorzhan = false;
                tvImgDesc.setText(sTempText);
                // The full text is restored, then toY is the extra height needed. For example,
                // with line height 40, 10 lines and a height of 210: 40 * 11 - 210 + 10 = 240.
                toY = tvImgDesc.getLineHeight() * (tvImgDesc.getLineCount() + 1) - textHeight + 10; //文字展开的长度
                //超过屏幕一半高度时改为滚动显示
                if (toY + headHeight > heightPixels / 2) {
                    isShowScroll = true;
                    // The height is capped so the caption stays below half the screen. For
                    // example, with a 1920 screen, line height 40 and a 132 bar: 960 - 200 - 132 =
                    // 628. Scrolling is then enabled to reach the rest.
                    toY = heightPixels / 2 - tvImgDesc.getLineHeight() * maxDescripLine - headHeight; //重置文案的高度，通过做差，留出最后一排的高度
                    tvImgDesc.setVerticalScrollBarEnabled(true);
                    tvImgDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
                }
                ivOpen.setImageResource(R.drawable.actionbar_icon_up);
            } else {
                // Both branches give the same toY: five lines plus 10, minus the current height.
                if (isShowScroll) {
                    toY = (tvImgDesc.getLineHeight() * maxDescripLine) - textHeight + 10;
                } else {
                    toY = (tvImgDesc.getLineHeight() * maxDescripLine) - textHeight + 10; //收起后的高度变化
                }
                shouorzhan = true;
                ivOpen.setImageResource(R.drawable.actionbar_icon_down);
            }
            // Animates from the current height using toY. A CaptionAnimationEndListener is
            // attached for the end of the animation.
            Animation animation = new CaptionHeightAnimation(StarImageDetailActivity.this, textHeight, toY);
            animation.setDuration(350);//持续时间
            //动画结束要做的事情
            animation.setAnimationListener(new CaptionAnimationEndListener(StarImageDetailActivity.this));
            tvImgDesc.startAnimation(animation); //开始动画
            // A tap is consumed here. Other events fall through to return false, so the scrolling
            // movement method can still handle drags.
            return true;
        }
        // A new press clears isMove. A MOVE sets it only while expanded, so drags on a scrolling
        // caption do not toggle it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isMove = false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!shouorzhan) {
                isMove = true;
            }
        }

        return false;
    }
    /**
     * 刷新图片描述数据
     * @param text
     */
    public void postScaleBottomTxt(final String text){
        // An empty or null caption makes the text view non-clickable and skips the layout task.
        if(!TextUtils.isEmpty(text)){
            tvImgDesc.setText(text); //设置图片描述
            sTempText = text;
            // The collapsed height is five lines plus 10 pixels, for example 40 * 5 + 10 = 210.
            int stateHeight = tvImgDesc.getLineHeight() * maxDescripLine + 10; //收起时的高度
            // Posted so that it runs after the text view has been laid out with the new text.
            tvImgDesc.post(new CaptionExpandLayoutTask(this,stateHeight));
        }else{  //设置图片不可点击
            tvImgDesc.setClickable(false);
        }
    }

    /**
     * Each EventShort toggles the top bar, the caption and the bottom bar between hidden and
     * shown.
     */
    public void onEventMainThread(EventShort event) {

        if (isShowBar == true) {
            isShowBar = false;
            // Mode 1 is used when hiding and mode 2 when showing, each over 350 ms. The star info
            // row is touched only when starsPhoto is set, because the other types keep it gone.
            AnimationUtils2.fadeWithVisibility(sabTopBar, 1,350, true);
            if(starsPhoto != null){
                AnimationUtils2.fadeWithVisibility(rlStarInfo, 1, 350, true);
            }
            AnimationUtils2.fadeWithVisibility(flImageDesc, 1, 350, true);
            AnimationUtils2.fadeWithVisibility(llBottomBar, 1, 350, true);
        } else {
            isShowBar = true;
            // The views are made visible before the mode 2 fades start.
            sabTopBar.setVisibility(View.VISIBLE);
            flImageDesc.setVisibility(View.VISIBLE);
            llBottomBar.setVisibility(View.VISIBLE);
            AnimationUtils2.fadeWithVisibility(sabTopBar,2,350,true);
            if(starsPhoto != null){
                AnimationUtils2.fadeWithVisibility(rlStarInfo, 2, 350, true);
            }
            AnimationUtils2.fadeWithVisibility(flImageDesc, 2, 350, true);
            AnimationUtils2.fadeWithVisibility(llBottomBar, 2, 350, true);
        }
    }

    /**
     * 获取播放状态，通过播放状态控制图标
     * @param event
     */
    public void onEventMainThread(Boolean event){
        // Any Boolean posted on the bus lands here. The value is stored for the next eye tap, and
        // the icon is set to match.
        mIsPlay = event;
        if(event){   //播放状态
            ivEye.setImageResource(R.drawable.mlp_turn_off);
        }else{    //暂停状态
            ivEye.setImageResource(R.drawable.mlp_turn_on);
        }
    }
}
