/*
 * Keeps the six image news detail activity in step with its pager. On each page selection it
 * updates the position fields, the title counter, the current image URL and the description.
 */
package com.sollemex.sixsix.activity;

import com.sollemex.sixsix.R;

class SixImageNewsPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final SixImageNewsDetailActivity activity;

    SixImageNewsPageChangeListener(SixImageNewsDetailActivity sixImageNewsDetailActivity) {
        this.activity = sixImageNewsDetailActivity;
    }

    @Override
    public void onPageSelected(int i) {
        // thecounter is one-based for display. Selecting index 2 of 5 pages builds the title from
        // 3 and 5, and both list lookups use index 2.
        this.activity.thecounter = i + 1;
        this.activity.mPosition = i;
        this.activity.topLay.setTitleText(this.activity.getString(R.string.image_news_count, new Object[]{Integer.valueOf(this.activity.thecounter), Integer.valueOf(this.activity.mPager.getAdapter().getCount())}));
        String newDescrip = this.activity.lists.get(this.activity.thecounter - 1).getContent();
        this.activity.imageUrl = this.activity.lists.get(this.activity.thecounter - 1).getImageUrl();
        // The description is reset to four lines and the collapse icon before the new text is
        // passed to postScaleBottomTxt.
        this.activity.description.setMaxLines(4);
        this.activity.descriptionImg.setImageResource(R.mipmap.picture_bottom_shouqi);
        this.activity.postScaleBottomTxt(newDescrip);
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
