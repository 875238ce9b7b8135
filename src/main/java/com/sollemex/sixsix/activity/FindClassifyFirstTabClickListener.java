/*
 * Moves the details pager to page 0 with a smooth scroll when clicked, and
 * FindClassifyPageChangeListener then checks the matching tab and sets pos.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class FindClassifyFirstTabClickListener implements View.OnClickListener {

    final FindClassifyDetailsActivity activity;

    FindClassifyFirstTabClickListener(FindClassifyDetailsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Page index 0 pairs with rg_detail_dynamic in FindClassifyPageChangeListener.
        activity.vpDetails.setCurrentItem(0, true);
    }
}
