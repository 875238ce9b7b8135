/*
 * Moves the details pager to page 1 with a smooth scroll when clicked, and
 * FindClassifyPageChangeListener then checks the roster tab and sets pos.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class FindClassifySecondTabClickListener implements View.OnClickListener {

    final FindClassifyDetailsActivity activity;

    FindClassifySecondTabClickListener(FindClassifyDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Page index 1 pairs with rg_detail_roster in FindClassifyPageChangeListener.
        activity.vpDetails.setCurrentItem(1, true);
    }
}
