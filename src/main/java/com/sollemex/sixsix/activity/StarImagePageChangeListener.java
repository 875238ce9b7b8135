/*
 * Updates StarImageDetailActivity when the pager settles on a new page. For image type 2 it shows
 * the selected image's creation date in the top bar and its caption, collapsed, below it, and
 * records the position.
 */
package com.sollemex.sixsix.activity;

import android.support.v4.view.ViewPager;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.model.Entity.StarImage;
import com.sollemex.sixsix.util.DateUtils;

import java.util.Date;

class StarImagePageChangeListener extends ViewPager.SimpleOnPageChangeListener{

    final StarImageDetailActivity activity;

    StarImagePageChangeListener(StarImageDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Types other than 2 get no update beyond the base class call.
        switch ( activity.currentImgType ){
            case 2:
                StarImage starImage = activity.starImages.get( position );
                // The seconds value becomes milliseconds, and the long literal keeps the product
                // from overflowing int; 1700000000 s becomes 1700000000000 ms.
                long timesInMillis = starImage.getCreated_time() * 1000l;
                Date date = new Date( timesInMillis );
                String formatData = DateUtils.formatDate( date );
                activity.sabTopBar.setTitleText( formatData );
                String descrip = starImage.getCaption_text();
                activity.tvImgDesc.setText( descrip );
                // The caption is reset to four lines and the collapsed icon before
                // postScaleBottomTxt handles the new text.
                activity.tvImgDesc.setMaxLines( 4 );
                activity.ivOpen.setImageResource( R.mipmap.ic_desc_collapsed );
                activity.postScaleBottomTxt( descrip );
                activity.mPosition = position;
                break;

        }
    }
}
