package com.sollemex.sixsix.adapter;

import android.view.View;

import com.sollemex.sixsix.model.Entity.StarRePaster;

class RePasterLikeClickListener implements View.OnClickListener
{
    final RePasterAdapter adapter;
    final StarRePaster paster;

    RePasterLikeClickListener(RePasterAdapter adapter, StarRePaster paster)
    {
        this.adapter = adapter;
        this.paster = paster;
    }

    public void onClick(View v)
    {
        // Clicks on an already-liked paster are ignored. Otherwise type 1 is set before post()
        // hands the paster on.
        if (!paster.isLiked())
        {
            paster.setType(1);
            de.greenrobot.event.EventBus.getDefault().post(paster);
        }
    }
}
