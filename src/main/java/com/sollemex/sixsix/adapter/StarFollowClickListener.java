/*
 * Opens StarImageDetailActivity in mode 4 for a CommentStar by building a minimal DynamicFollow
 * from the star's feed id, image id and feed image URL.
 */
package com.sollemex.sixsix.adapter;

import android.view.View;

import com.sollemex.sixsix.activity.StarImageDetailActivity;
import com.sollemex.sixsix.model.Entity.CommentStar;
import com.sollemex.sixsix.model.Table.DynamicFollow;

class StarFollowClickListener implements View.OnClickListener {

    final CommentStarAdapter owner;
    final CommentStar star;

    StarFollowClickListener(CommentStarAdapter owner, CommentStar star) {
        this.owner = owner;
        this.star = star;
    }

    @Override
    public void onClick(final View v) {
        // A new DynamicFollow is built on every click; only these three fields are set from the
        // star.
        final DynamicFollow follow = new DynamicFollow();
        follow.setId(star.getFeedId());
        follow.setImg_id(star.getImageId());
        follow.setImg_url(star.getFeedImageUrl());
        StarImageDetailActivity.startAction(owner.context,
                4, follow, 0);
    }
}
