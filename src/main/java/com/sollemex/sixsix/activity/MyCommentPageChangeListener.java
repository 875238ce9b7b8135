package com.sollemex.sixsix.activity;

import com.sollemex.sixsix.R;

class MyCommentPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {

    final MyCommentActivity activity;

    MyCommentPageChangeListener(MyCommentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        switch (position) {
            // Keeps rgTabBar in step with swipes: page 0 checks the star tab and page 1 the
            // news tab. Other positions are ignored.
            case 0:
                activity.rgTabBar.check(R.id.rb_comment_nest_relation_star);
                break;
            case 1:
                activity.rgTabBar.check(R.id.rb_comment_nest_relation_news);
                break;
            default:
                break;
        }
    }
}
