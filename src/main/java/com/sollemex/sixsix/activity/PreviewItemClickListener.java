/*
 * On a row click, posts a Preview event with the clicked position on the default EventBus, then
 * finishes the activity with the no_anim / push_up_out transition.
 */
package com.sollemex.sixsix.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.model.Entity.Preview;

class PreviewItemClickListener implements AdapterView.OnItemClickListener {

    final PreviewActivity activity;

    PreviewItemClickListener(PreviewActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        de.greenrobot.event.EventBus.getDefault().post(new Preview(position));
        activity.finish();
        // Called after finish so that the transition applies to this activity closing.
        activity.overridePendingTransition(R.anim.no_anim, R.anim.push_up_out);
    }
}
