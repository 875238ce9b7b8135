/*
 * Two-tab comment screen whose RadioGroup and HackyViewPager select the same page, either stars or
 * news. afterInject sets EventReporter state before any view exists: push enabled, channel "0" and
 * last notice id "5". afterViews wires the tab listener, the CommentPagerAdapter and a
 * MyCommentPageChangeListener. onDestroy turns push off again, and actionStart launches the
 * injecting subclass MyCommentActivity_.
 */
package com.sollemex.sixsix.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.adapter.CommentPagerAdapter;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.server.EventReporter;
import com.sollemex.sixsix.view.PhotoView.HackyViewPager;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.my_comment_main_activity)
public class MyCommentActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @ViewById(R.id.bhvp_comment_nest)
    HackyViewPager hvpCommentNest;
    /**
     * Pager indexes for the two tabs: 0 for stars and 1 for news.
     */
    public static final int RB_STARS = 0;
    public static final int RB_NEWS = 1;
    private CommentPagerAdapter commentActivityAdapter;
    @ViewById(R.id.rg_comment_nest_tab)
    RadioGroup rgTabBar;

    public static void actionStart(Context context){
        // Starts MyCommentActivity_ because only that subclass assigns the @ViewById fields and
        // calls the injection callbacks.
        Intent intent = new Intent(context, MyCommentActivity_.class);
        context.startActivity(intent);
    }

    @AfterInject
    void afterInject(){
        EventReporter.getInstance().setPushEnabled(true);
        //设置通知频道
        EventReporter.getInstance().setChannelId("0");
        //设置标示符进行查询
        EventReporter.getInstance().setLastNoticeId("5");
    }
    /**
     * Runs once the views are bound. The pager's page listener is handed this activity so page
     * swipes can be reflected on the tab bar.
     */
    @AfterViews
    void afterViews(){
        rgTabBar.setOnCheckedChangeListener(this);
        commentActivityAdapter = new CommentPagerAdapter(getSupportFragmentManager());
        hvpCommentNest.setAdapter(commentActivityAdapter);
        hvpCommentNest.setOnPageChangeListener(new MyCommentPageChangeListener(this));
    }
    @Override
    public void releaseObj() {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch(checkedId){
            case R.id.rb_comment_nest_relation_star:
                hvpCommentNest.setCurrentItem(RB_STARS, true);
                break;
            case R.id.rb_comment_nest_relation_news:
                hvpCommentNest.setCurrentItem(RB_NEWS, true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the push flag turned on in afterInject.
        super.onDestroy();
        EventReporter.getInstance().setPushEnabled(false);
    }
}
