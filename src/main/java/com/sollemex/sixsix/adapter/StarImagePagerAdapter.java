/*
 * Builds star image detail pages from a single source given to the constructor. A list of
 * StarImage gives one page per image, while a single DynamicFollow, FindDetail or StarsPhoto gives
 * one page. Each page is a StarImageDetailFragment built from that source and the page index. With
 * the no-source constructor there are no pages.
 */
package com.sollemex.sixsix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sollemex.sixsix.fragment.StarImageDetailFragment;
import com.sollemex.sixsix.model.Entity.FindDetail;
import com.sollemex.sixsix.model.Entity.StarImage;
import com.sollemex.sixsix.model.Entity.StarsPhoto;
import com.sollemex.sixsix.model.Table.DynamicFollow;

import java.util.List;

/**
 * 明星图片详情pageAdapter
 *
 * 
 */
public class StarImagePagerAdapter extends FragmentStatePagerAdapter {
    
    private List<StarImage> starImages;
    
    private DynamicFollow dynamicFollow;

    private FindDetail findDetail;

    private StarsPhoto starsPhoto;

    public StarImagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public StarImagePagerAdapter(FragmentManager fm, List<StarImage> starImages) {
        super(fm);
        this.starImages = starImages;
    }

    public StarImagePagerAdapter(FragmentManager fm, DynamicFollow dynamicFollow) {
        super(fm);
        this.dynamicFollow = dynamicFollow;
    }

    public StarImagePagerAdapter(FragmentManager fm, FindDetail findDetail) {
        super(fm);
        this.findDetail = findDetail;
    }

    public StarImagePagerAdapter(FragmentManager fm, StarsPhoto starsPhoto) {
        super(fm);
        this.starsPhoto = starsPhoto;
    }

    @Override
    public Fragment getItem(int position) {
        StarImageDetailFragment fragment = null;
        // Each constructor sets at most one source and none can be set later, so at most one of
        // these checks matches.
        if (null != dynamicFollow) {
            fragment = StarImageDetailFragment.newInstance(dynamicFollow, position, 6);
        }
        if (null != starImages && !starImages.isEmpty()) {
            fragment = StarImageDetailFragment.newInstance(starImages.get(position), position, 6);
        }
        if (null != findDetail) {
            fragment = StarImageDetailFragment.newInstance(findDetail, position, 6);
        }
        if (null != starsPhoto) {
            fragment = StarImageDetailFragment.newInstance(starsPhoto, position, 6);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (null != dynamicFollow) {
            // A single-object source shows as one page.
            count = 1;
        }
        if (null != findDetail) {
            count = 1;
        }
        if (null != starsPhoto) {
            count = 1;
        }
        // A non-empty list gives one page per image, while an empty list leaves the count at 0.
        if (null != starImages && !starImages.isEmpty()) {
            count = starImages.size();
        }
        return count;
    }

}
