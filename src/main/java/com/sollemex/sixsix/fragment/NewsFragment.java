/*
 * Hosts a three-page pager of recent, three-day and one-week news, switched by a radio group, and
 * listens on EventBus for two event types. Checking a radio button moves the pager to page 0, 1 or
 * 2 and stores that index in currentTabIndex. When an EventMainRadioBtnClick with state 3 arrives,
 * the stored index decides whether state 4, 5 or 6 is posted back to the bus for the matching page
 * fragment. An EventFrontAble with state 1 shows a random text from the frontable string array
 * with a slide animation.
 */
package com.sollemex.sixsix.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.adapter.NewsPagerAdapter;
import com.sollemex.sixsix.base.BaseFragment;
import com.sollemex.sixsix.model.Event.EventFrontAble;
import com.sollemex.sixsix.model.Event.EventMainRadioBtnClick;
import com.sollemex.sixsix.util.AnimationUtils2;
import com.sollemex.sixsix.view.PhotoView.HackyViewPager;

import java.util.Random;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;

/**
 * @ClassName: NewsFragment 新闻 Fragment
 * @Description: 图集新闻  最近，三天，一周
 */
@EFragment(R.layout.frag_new)
public class NewsFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    public static final int REQUEST_FLAG_ITEM = 1;  // 新闻的点击

    /**
     * These values match the pager page indexes set in onCheckedChanged and are compared against
     * currentTabIndex when state 3 is translated.
     */
    public static final int RB_RECENT = 0;  // 最近
    public static final int RB_THREE = 1;   // 三天
    public static final int RB_SEVEN = 2;   // 一周

    Activity activity;

    @ViewById(R.id.hvp_news_nest)
    HackyViewPager hvpNewsNest;

    @ViewById(R.id.rg_news_tab)
    RadioGroup rgNewsTab;

    @ViewById(R.id.tv_frontable)
    TextView tvFrontAble;   // 刷新文字

    @StringArrayRes(R.array.frontable)
    String[] strsNoAble;

    private NewsPagerAdapter newsFragmentAdapter; // 新闻页 子页面的适配器

    /**
     * Only onCheckedChanged changes this in this class; it is read when a state 3 event is
     * translated into a page-specific state.
     */
    int currentTabIndex = 0;    // 新闻页 子选项 卡位置

    /**
     * @Title afterInject
     * @Description 注册 EventBus
     */
    @AfterInject
    void afterInject() {
        // The subscriber is registered once at injection and unregistered in onDestroy, so events
        // reach it for the fragment's whole lifetime, including while it is paused.
        EventBus.getDefault().register(this);
    }

    @AfterViews
    void afterViews() {
        rgNewsTab.setOnCheckedChangeListener(this);

        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        newsFragmentAdapter = new NewsPagerAdapter(getChildFragmentManager() );
        // With three pages, a limit of 2 on either side keeps every page alive, so switching tabs
        // does not recreate the page fragments.
        hvpNewsNest.setOffscreenPageLimit(2);
        hvpNewsNest.setAdapter(newsFragmentAdapter);
        hvpNewsNest.setOnPageChangeListener(new NewsTabPageChangeListener(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getActivity() is preferred when it is already set, and the argument is used otherwise.
        if (getActivity() == null) {
            this.activity = activity;
        }
        else {
            this.activity = getActivity();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each known tab id smooth-scrolls the pager to its page and records the index; any other
        // id changes nothing.
        switch (checkedId) {
            case R.id.rb_sixsix_recent:     // 最近
                hvpNewsNest.setCurrentItem(0, true);
                currentTabIndex = 0;
                break;

            case R.id.rb_sixsix_three:      //  三日
                hvpNewsNest.setCurrentItem(1, true);
                currentTabIndex = 1;
                break;

            case R.id.rb_sixsix_seven:      // 一周
                hvpNewsNest.setCurrentItem(2, true);
                currentTabIndex = 2;
                break;
        }
    }

    @Override
    public void releaseObj() {

    }

    /**
     * Returning null lets the subclass NewsFragment_ inflate frag_new itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventFrontAble able) {
        // Only state 1 is handled. nextInt(4) yields 0 to 3, so the frontable array must hold at
        // least four entries.
        if (able.getState() == 1) {
            Random r = new Random();
            tvFrontAble.setText(strsNoAble[r.nextInt(4) % 4]);
            AnimationUtils2.slideText(tvFrontAble, 3);
            new Thread(new FrontAbleRunnable(this)).start();
        }
    }

    public void onEventMainThread(EventMainRadioBtnClick event) {
        // State 3 becomes a tab-specific state: recent gives 4, three days gives 5 and one week
        // gives 6. NewsRecentFragment refreshes its list when it receives 4.
        if (3 == event.getState()) {
            switch (currentTabIndex) {
                case RB_RECENT:     // 最近
                    EventBus.getDefault().post(new EventMainRadioBtnClick(4));
                    break;
                case RB_THREE:      // 三天
                    EventBus.getDefault().post(new EventMainRadioBtnClick(5));
                    break;
                case RB_SEVEN:      // 一周
                    EventBus.getDefault().post(new EventMainRadioBtnClick(6));
                    break;
            }
        }
    }
}
