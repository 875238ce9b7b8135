/*
 * Shows a swipeable set of news images with a caption per image, an overlay made of a top bar, a
 * caption panel and bottom buttons, and share, preview and source actions. afterViews reads the
 * image list, title, topic id and source from the launching intent, builds the pager adapter and
 * shows the first caption. Later updates arrive as EventBus events handled by the
 * onEventMainThread methods. The caption panel switches between a five-line collapsed height and
 * an expanded height in onTouch, using sTempText, shouorzhan and isMove as shared state. Most
 * button clicks post SixNewsAtlasStatus events carrying the current position instead of acting
 * directly.
 */
package com.sollemex.sixsix.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.adapter.ImagesDetailPagerAdapter;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.model.Entity.AtlasImageCompleted;
import com.sollemex.sixsix.model.Entity.BarrageSwitch;
import com.sollemex.sixsix.model.Entity.Preview;
import com.sollemex.sixsix.model.Entity.SixNewsAtlasStatus;
import com.sollemex.sixsix.model.Event.EventShare;
import com.sollemex.sixsix.model.Event.EventShortForSixAtlas;
import com.sollemex.sixsix.model.Table.ImagesIn;
import com.sollemex.sixsix.util.AndroidVersionUtil;
import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.view.ActionBarClickListener;
import com.sollemex.sixsix.view.PhotoView.HackyViewPager;
import com.sollemex.sixsix.view.SixActionBar;
import com.sollemex.sixsix.view.SweetAlert.SweetAlertDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_six_images_detail)
public class SixImageNewsDetailActivity extends BaseActivity implements View.OnTouchListener,
        ActionBarClickListener {

    /**
     * Intent extra keys; LIST, TITLE, TID and SOURCE are read in afterViews.
     */
    public static final String IMAGE_POSI = "position";

    public static final String IMAGE_DATA = "img_data";

    public static final String LIST = "list";

    public static final String TITLE = "title";

    public static final String TID = "tid";

    public static final String SOURCE = "source";

    /**
     * Bundle key under which onSaveInstanceState stores the pager's current item.
     */
    private static final String STATE_POSITION = "STATE_POSITION";

    /**
     * Index of the current page; button events carry it and AtlasImageCompleted events are matched
     * against it.
     */
    int mPosition = 0;

    String imageUrl;

    List<ImagesIn> lists;

    /**
     * One-based page number; the preview launch turns it back into an index with thecounter - 1.
     */
    int thecounter;

    /**
     * Whether the top bar, caption panel and bottom bar are shown; hiddenBar flips it and
     * postScaleBottomTxt consults it.
     */
    private boolean isShowBar = true;

    /**
     * Last barrage switch state received from BarrageSwitch, sent along when the eye button is
     * tapped.
     */
    private boolean mIsPlay = false;

    // 显示图片详情的适配器
    private ImagesDetailPagerAdapter mAdapter;

    @ViewById(R.id.vp)
    HackyViewPager mPager;

    @ViewById(R.id.barLay)
    SixActionBar topLay;

    @ViewById(R.id.description_img)
    ImageView descriptionImg;

    @ViewById(R.id.description)
    TextView description;

    @ViewById(R.id.start_barrage)
    ImageView publish;

    @ViewById(R.id.bottom)
    LinearLayout bottomLay;

    @ViewById(R.id.iv_show_article)
    ImageView thumbnail;

    @ViewById(R.id.description_lay)
    RelativeLayout descriptionLay;

    @ViewById(R.id.iv_show_barrage)
    ImageView eye;

    @ViewById(R.id.iv_photograph)
    ImageView camera;

    @ViewById(R.id.tv_image_source)
    TextView seeSource;

    /**
     * Collapsed caption size in lines; both the initial height in postScaleBottomTxt and the
     * collapse target in onTouch are derived from it.
     */
    public int maxDescripLine = 5;

    private SweetAlertDialog dialog;

    private String source;

    /**
     * Set once an expansion has been capped and made scrollable; nothing in this class sets it
     * back to false.
     */
    public boolean isShowScroll = false;

    private String shareTitle;

    private String topicId;
    /**
     * Caption toggle flag: while true, the next tap expands the caption and sets it false; while
     * false, the next tap collapses it and sets it true.
     */
    Boolean shouorzhan;
    /**
     * Screen height in pixels, read in onCreate; half of it caps the expanded caption.
     */
    public int heightPixels;
    /**
     * Caption view height read at the start of each touch and used as the animation's start value.
     */
    public int textHeight;
    /**
     * Full caption text of the current page, restored before the expanded height is measured.
     */
    public String sTempText;
    /**
     * Set by a move while the caption is expanded, so the following ACTION_UP counts as a scroll
     * and not a toggle tap; reset on ACTION_DOWN.
     */
    public boolean isMove;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        heightPixels = DisplayUtils.getScreenHeight(SixImageNewsDetailActivity.this);
        // Registration lets the onEventMainThread methods receive events on the main thread;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        ShareSDK.initSDK(this);
    }

    @AfterViews
    void afterViews() {
        // 设置监听
        topLay.setOnActionBarClickListerner(this);
        ShareSDK.initSDK(this);
        description.setVerticalScrollBarEnabled(false);
        description.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
        description.setScrollbarFadingEnabled(true);
        description.setOnTouchListener(this);
        mPosition = 0;

        // 现获取所需参数
        lists = (List<ImagesIn>) getIntent().getSerializableExtra(LIST);
        shareTitle = getIntent().getExtras().getString(TITLE);
        topicId = getIntent().getExtras().getString(TID);
        source = getIntent().getExtras().getString(SOURCE);
        // The source link is offered only when a non-empty source was passed; seeImageSource
        // repeats the check.
        if (!TextUtils.isEmpty(source)) {
            seeSource.setVisibility(View.VISIBLE);
        }
        // The list must hold at least one image; its first URL is used for sharing until an
        // EventShare replaces it.
        imageUrl = lists.get(0).getImageUrl();
        // 构造适配器
        mAdapter = new ImagesDetailPagerAdapter(getSupportFragmentManager());
        mAdapter.setImages(lists);
        mAdapter.setSourceName(shareTitle);
        mAdapter.setSourceUrl(topicId);
        mPager.setAdapter(mAdapter);

        // Title numbering is one-based, e.g. the first of 8 images formats 1 and 8 into
        // R.string.six_news_title.
        thecounter = mPosition + 1;
        String title = getString(R.string.six_news_title, thecounter, mPager.getAdapter().getCount());
        topLay.setTitleText(title);

        if (lists.size() != 0) {
            postScaleBottomTxt(lists.get(0).getContent());
        }

        mPager.setOnPageChangeListener(new SixImageNewsPageChangeListener(this));
        mPager.setCurrentItem(mPosition, true);
    }

    /**
     * On a tap (ACTION_UP with no move recorded while expanded), toggles the caption and animates
     * it from its current height to a computed value over 350 ms. Other actions only track isMove
     * and return false, so the TextView still gets the event for its own scrolling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        // Action bar height of 44 dp in pixels, added when the expanded caption is checked against
        // half the screen.
        int ActionHight = DisplayUtils.dpToPx(this, 44.0F);
        // Stops any running caption animation so the height read next is the current one.
        description.clearAnimation();
        textHeight = description.getHeight();
        int from = textHeight;
        if (event.getAction() == MotionEvent.ACTION_UP && !isMove) {
            int to;
            if (shouorzhan) {
                shouorzhan = false;
                description.setText(sTempText);

                // Expansion target is every line plus one spare line, minus the current height,
                // plus 10 px; e.g. line height 40, 12 lines and current height 210 give 40*13 -
                // 210 + 10 = 320.
                to = description.getLineHeight() * (description.getLineCount() + 1) - textHeight + 10;

                // 展开后过高时改为可滚动，并限制为屏幕高度的一半
                if ((to + ActionHight) > (heightPixels / 2)) {
                    isShowScroll = true;
                    description.setVerticalScrollBarEnabled(true);
                    description.setMovementMethod(ScrollingMovementMethod.getInstance());
                    to = (heightPixels / 2) - ((description.getLineHeight() * maxDescripLine)) - ActionHight;
                }
                descriptionImg.setImageResource(R.mipmap.picture_bottom_zhankai);
            } else {
                if (isShowScroll) {
                    // Collapse target is five lines minus the current height plus 10 px; e.g. line
                    // height 40 and current height 530 give 200 - 530 + 10 = -320.
                    to = description.getLineHeight() * maxDescripLine - textHeight + 10;
                } else {
                    to = description.getLineHeight() * maxDescripLine - textHeight + 10;
                }
                shouorzhan = true;
                descriptionImg.setImageResource(R.mipmap.picture_bottom_shouqi);
            }
            // The animation and its listener receive this activity along with the start and target
            // values.
            Animation animation = new SixImageNewsDescriptionAnimation(this, from, to);
            animation.setDuration(350);
            animation.setAnimationListener(new SixImageNewsDescriptionAnimationListener(this));
            description.startAnimation(animation);
            result = true;
        } else {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isMove = false;
            }
            // Moves count only while the caption is expanded; in the collapsed state a drag still
            // ends in a toggle.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (!shouorzhan) {
                    isMove = true;
                }
            }
        }
        return result;
    }

    @Override
    public void releaseObj() {
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @SuppressLint("NewApi")
    @Click({R.id.start_barrage, R.id.iv_show_barrage, R.id.iv_photograph, R.id.iv_show_article, R.id.barLay, R.id.bottom, R.id
            .tv_image_source})
    public void onClick(View v) {
        // Buttons post SixNewsAtlasStatus with a numeric kind and mPosition. barLay is listed in
        // @Click but has no case, and bottom has an empty case, so taps on either do nothing here.
        switch (v.getId()) {
            case R.id.start_barrage:
                // 开启弹幕
                MobclickAgent.onEvent(this, "6666_start_talk");
                MobclickAgent.onEvent(this, "all_start_talk");
                EventBus.getDefault().post(new SixNewsAtlasStatus(3, mPosition));
                break;
            case R.id.iv_show_barrage:
                // 展示弹幕
                MobclickAgent.onEvent(this, "6666_eye");
                MobclickAgent.onEvent(this, "all_eye");
                // The eye event also carries mIsPlay, the last state received from BarrageSwitch.
                EventBus.getDefault().post(new SixNewsAtlasStatus(2, mPosition, mIsPlay));
                break;
            case R.id.iv_photograph:
                // 拍照功能
                MobclickAgent.onEvent(this, "6666_take_photo");
                MobclickAgent.onEvent(this, "all_take_photo");
                // Below SDK level 17 no camera event is posted; a long toast is shown and the
                // method returns.
                if (AndroidVersionUtil.getSdkVersion() >= 17) {
                    EventBus.getDefault().post(new SixNewsAtlasStatus(1, mPosition));
                } else {
                    MessageUtils.showToastTextLong(SixImageNewsDetailActivity.this, "此功能适用于Android 4.0以上版本");
                    return;
                }
                break;
            case R.id.iv_show_article:
                /** 查看大图 **/
                Intent intent = new Intent(this, PreviewActivity_.class);
                // The preview opens at the zero-based index of the current page and receives the
                // whole list.
                intent.putExtra("pos", thecounter - 1);
                intent.putExtra("list", (Serializable) lists);
                startActivity(intent);
                overridePendingTransition(R.anim.bottom_in, R.anim.six_no_anim);
                break;
            case R.id.bottom:
                break;
            case R.id.tv_image_source:
                // 查看来源
                seeImageSource();
                break;
        }
    }

    /**
     * Opens the source string in BrowsePageActivity; does nothing when no source was passed.
     */
    public void seeImageSource() {
        if(!TextUtils.isEmpty(source)) {
            BrowsePageActivity.startAction(SixImageNewsDetailActivity.this, source);
            overridePendingTransition(R.anim.bottom_in, R.anim.six_no_anim);
        }
    }



    /**
     * 显示隐藏actionbar
     *
     * @param position
     * @param notShowBottom true 只在bar显示时将其隐藏，false 切换显示/隐藏
     */
    public void hiddenBar(int position, boolean notShowBottom) {
        // With notShowBottom true, a hidden overlay stays hidden. Otherwise the call toggles;
        // EventShortForSixAtlas always passes false, so each such event flips visibility.
        if (notShowBottom) {
            if (!isShowBar) {
                return;
            }
        }
        if (isShowBar) {
            // 隐藏
            isShowBar = false;
            // The hiding path passes 1 to fadeWithVisibility for all three parts, and the showing
            // path passes 2.
            com.sollemex.sixsix.util.AnimationUtils2.fadeWithVisibility(topLay, 1, 350, true);
            com.sollemex.sixsix.util.AnimationUtils2.fadeWithVisibility(descriptionLay, 1, 350, true);
            com.sollemex.sixsix.util.AnimationUtils2.fadeWithVisibility(bottomLay, 1, 350, true);
        } else {
            // 显示bar
            isShowBar = true;
            topLay.setVisibility(View.VISIBLE);
            // The caption panel comes back only when the given page has non-empty content;
            // getContent() must not be null here.
            if (!lists.get(position).getContent().equals("")) {
                descriptionLay.setVisibility(View.VISIBLE);
                com.sollemex.sixsix.util.AnimationUtils2.fadeWithVisibility(descriptionLay, 2, 350, true);
            }
            bottomLay.setVisibility(View.VISIBLE);
            com.sollemex.sixsix.util.AnimationUtils2.fadeWithVisibility(topLay, 2, 350, true);
            com.sollemex.sixsix.util.AnimationUtils2.fadeWithVisibility(bottomLay, 2, 350, true);
        }
    }

    /**
     * 接收弹幕开关事件
     *
     * @param barrageSwitch
     */
    public void onEventMainThread(BarrageSwitch barrageSwitch) {
        // The icon follows the switch state, and the value is kept for the next eye-button event.
        mIsPlay = barrageSwitch.isSwitchs();
        if (mIsPlay) {
            eye.setImageDrawable(getResources().getDrawable(R.drawable.ic_launch_six_barrage_play));
        } else {
            eye.setImageDrawable(getResources().getDrawable(R.drawable.sixnews_eye_));
        }
    }

    public void onEventMainThread(EventShortForSixAtlas eventShortForSixAtlas) {
        // The event's position picks the page whose caption decides whether the caption panel
        // reappears.
        hiddenBar(eventShortForSixAtlas.getPosition(), false);
    }

    /**
     * Syncs the pager to a position chosen elsewhere. It refreshes the adapter and updates
     * mPosition and thecounter, so later button events and preview launches use the new page, then
     * jumps without animation.
     */
    public void onEventMainThread(Preview preview) {
        mAdapter.notifyDataSetChanged();
        mPosition = preview.getPosition();
        thecounter = mPosition + 1;
        mPager.setCurrentItem(mPosition, false);
    }

    public void onEventMainThread(EventShare EventShare) {
        // Replaces all three share fields with the event's values, then opens the share screen
        // with them at once.
        shareTitle = EventShare.getShareTitle();
        imageUrl = EventShare.getImageUrl();
        topicId = EventShare.getTopicId();
        ShareSixNews();

    }

    /**
     * shared SixImageNews
     */
    private void ShareSixNews(){
        // The share screen gets a bundle of title (with R.string.six_image_share_title appended),
        // image_url and topic_id.
        Bundle bundle = new Bundle();
        bundle.putString("title", shareTitle + getString(R.string.six_image_share_title));
        bundle.putString("image_url", imageUrl);
        bundle.putString("topic_id", topicId);
        ShareSdkActivity.startAction(this, bundle, 0);
        overridePendingTransition(R.anim.fade_in, R.anim.push_top_out);
    }

    public void onEventMainThread(AtlasImageCompleted atlasImageCompleted) {
        // Events for pages other than mPosition are ignored. For the current page, the three
        // action buttons get their normal icons and become clickable when loading completed, and
        // get no-shadow icons and stop being clickable otherwise.
        if (atlasImageCompleted.getPosition() == mPosition) {
            if (atlasImageCompleted.isCompleted()) {
                eye.setImageDrawable(getResources().getDrawable(R.drawable.sixnews_eye_));
                eye.setClickable(true);
                camera.setImageDrawable(getResources().getDrawable(R.drawable.sixnews_camera_));
                camera.setClickable(true);
                publish.setImageDrawable(getResources().getDrawable(R.drawable.sixnews_speaker_));
                publish.setClickable(true);
            } else {
                eye.setImageResource(R.mipmap.six_ic_action_eye_no_shadow);
                eye.setClickable(false);
                camera.setImageResource(R.mipmap.six_ic_action_camera_no_shadow);
                camera.setClickable(false);
                publish.setImageResource(R.mipmap.six_ic_action_speaker_no_shadow);
                publish.setClickable(false);
            }
        }
    }

    /**
     * Shows txt as the caption of the current page and posts a task with a collapsed height of
     * maxDescripLine lines plus 10 px, e.g. 40*5 + 10 = 210. Empty or null text fades the caption
     * panel out and makes the caption non-clickable.
     */
    public void postScaleBottomTxt(String txt) {
        if (!TextUtils.isEmpty(txt)) {
            // A hidden panel is brought back only while the overlay is shown, so changing pages
            // with the overlay hidden keeps it hidden.
            if(descriptionLay.getVisibility() == View.GONE) {
                if(isShowBar) {
                    descriptionLay.setVisibility(View.VISIBLE);
                    com.sollemex.sixsix.util.AnimationUtils2.fadeWithVisibility(descriptionLay, 2, 350, true);
                }
            }
            description.setText(txt);
            // Kept so onTouch can restore the full text before it measures the expanded height.
            sTempText = txt;
            int height = description.getLineHeight() * maxDescripLine + 10;

            // Posted so the task runs from the view's message queue after the text set above has
            // had a chance to lay out.
            description.post(new SixImageNewsDescriptionLayoutTask(this, height));
        } else {
            description.setClickable(false);
            com.sollemex.sixsix.util.AnimationUtils2.fadeWithVisibility(descriptionLay, 1, 350, true);
        }
    }

    @Override
    public boolean onActionBarClickListener(int clickId) {
        switch (clickId) {
            // Click id 16 from the action bar starts sharing with the current fields; any id
            // returns true.
            case 16:
                ShareSixNews();
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
