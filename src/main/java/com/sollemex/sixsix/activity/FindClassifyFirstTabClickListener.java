package com.sollemex.sixsix.activity;

import android.view.View;

class FindClassifyFirstTabClickListener implements View.OnClickListener {

    final FindClassifyDetailsActivity activity;

    FindClassifyFirstTabClickListener(FindClassifyDetailsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Page index 0 pairs with rb_tab_first in FindClassifyPageChangeListener.
        activity.vpDetails.a(0, true);
    }
}
