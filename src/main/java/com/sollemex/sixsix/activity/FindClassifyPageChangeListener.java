/*
 * Keeps the tab radio group and the activity's pos in step with the pager. Page 0 checks the
 * dynamic tab and sets ASK_DETAIL. Page 1 checks the roster tab and sets ASK_START. Any other
 * position leaves both unchanged.
 */
package com.sollemex.sixsix.activity;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.model.Entity.AskAttention;

class FindClassifyPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {

    final FindClassifyDetailsActivity activity;

    FindClassifyPageChangeListener(FindClassifyDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        switch (position) {
            case 0:
                activity.rgDetailTab.check(R.id.rg_detail_dynamic);
                // FindClassifyHomeKeyReceiver posts this value when the home key is pressed.
                activity.pos = AskAttention.ASK_DETAIL;
                break;
            case 1:
                activity.rgDetailTab.check(R.id.rg_detail_roster);
                activity.pos = AskAttention.ASK_START;
                break;
            default:
                break;
        }
    }
}
