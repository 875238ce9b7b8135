package com.sollemex.sixsix.activity;

import com.sollemex.sixsix.R;

class MyCommentPageChangeListener extends android.support.v4.view.ex {

    final MyCommentActivity activity;

    MyCommentPageChangeListener(MyCommentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        switch (position) {
            // Keeps rgTabBar in step with swipes: page 0 checks rb_pub and page 1 checks
            // rb_comment. Other positions are ignored.
            case 0:
                activity.rgTabBar.check(R.id.rb_pub);
                break;
            case 1:
                activity.rgTabBar.check(R.id.rb_comment);
                break;
            default:
                break;
        }
    }
}
