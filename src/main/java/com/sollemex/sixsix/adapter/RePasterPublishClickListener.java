package com.sollemex.sixsix.adapter;

import android.view.View;

import com.sollemex.sixsix.model.Entity.StarRePaster;

/**
 * Attached to the delete button. Type 0 is set before post() hands the paster on, so subscribers
 * always see it.
 */
class RePasterPublishClickListener implements View.OnClickListener
{
    final RePasterAdapter adapter;
    final StarRePaster paster;

    RePasterPublishClickListener(RePasterAdapter adapter, StarRePaster paster)
    {
        this.adapter = adapter;
        this.paster = paster;
    }

    @Override
    public void onClick(View v)
    {
        paster.setType(0);
        de.greenrobot.event.EventBus.getDefault().post(paster);
    }
}
