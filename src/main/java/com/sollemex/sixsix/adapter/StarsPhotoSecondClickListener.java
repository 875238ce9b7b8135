/*
 * Handles a tap on a row's middle photo the same way as the left-photo listener. EventReporter
 * gets channel id "1" and last notice id "2", then startAction opens StarImageDetailActivity from
 * the adapter's context with 1, this photo and 0.
 */
package com.sollemex.sixsix.adapter;

import android.view.View;

import com.sollemex.sixsix.activity.StarImageDetailActivity;
import com.sollemex.sixsix.model.Entity.StarsPhoto;
import com.sollemex.sixsix.server.EventReporter;

class StarsPhotoSecondClickListener implements View.OnClickListener
{
    final StarsPhotoRowHolder holder;
    final StarsPhoto photo;

    StarsPhotoSecondClickListener(StarsPhotoRowHolder holder, StarsPhoto photo)
    {
        this.holder = holder;
        this.photo = photo;
    }

    @Override
    public void onClick(View v)
    {
        EventReporter.getInstance().setChannelId("1");
        EventReporter.getInstance().setLastNoticeId("2");
        StarImageDetailActivity.startAction(holder.adapter.context,
            1, photo, 0);
    }
}
