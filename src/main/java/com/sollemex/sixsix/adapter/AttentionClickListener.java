/*
 * Handles a tap on a StarListAdapter row's follow button. When LoginGuard.ensureLoggedIn passes,
 * it packs the row's position, user id, name and following count into an AttentionYesOrNo and
 * hands it to the adapter's attentionListener.
 */
package com.sollemex.sixsix.adapter;

import android.view.View;

import com.sollemex.sixsix.app.LoginGuard;
import com.sollemex.sixsix.model.Entity.AttentionYesOrNo;

class AttentionClickListener implements View.OnClickListener
{
    final StarListAdapter adapter;
    final int position;
    final String userId;
    final String name;
    final StarListViewHolder holder;

    AttentionClickListener(StarListAdapter adapter, int position, String userId, String name, StarListViewHolder holder)
    {
        this.adapter = adapter;
        this.position = position;
        this.userId = userId;
        this.name = name;
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        if (LoginGuard.ensureLoggedIn(adapter.context))
        {
            // The count is read from the holder at tap time and sent as a string, with 1 passed as
            // the last argument.
            adapter.attentionListener.clickAttention(new AttentionYesOrNo(position, userId, name, holder.followingCount + "", 1));
        }
    }
}
