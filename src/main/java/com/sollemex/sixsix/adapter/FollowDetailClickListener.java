/*
 * Opens StarImageDetailActivity with mode 1 for the DynamicFollow behind a header caption in
 * DynamicFollowAdapter.
 */
package com.sollemex.sixsix.adapter;

import android.view.View;

import com.sollemex.sixsix.activity.StarImageDetailActivity;
import com.sollemex.sixsix.model.Table.DynamicFollow;
import com.umeng.analytics.MobclickAgent;

class FollowDetailClickListener implements View.OnClickListener {

    final DynamicFollowAdapter adapter;
    final DynamicFollow follow;

    FollowDetailClickListener(DynamicFollowAdapter adapter, DynamicFollow follow) {
        this.adapter = adapter;
        this.follow = follow;
    }

    @Override
    public void onClick(final View v) {
        // Both analytics events are recorded on every click, even when follow is null and nothing
        // is opened.
        MobclickAgent.onEvent(adapter.context, "following_details");
        MobclickAgent.onEvent(adapter.context, "all_details");
        if (follow != null) {
            StarImageDetailActivity.startAction(adapter.context, 1,
                    follow, 0);
        }
    }

}
