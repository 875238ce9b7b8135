/*
 * Pages through an image set with one SixImageNewsDetailFragment per image, passing each fragment
 * the image, its index and the shared source name and URL.
 */
package com.sollemex.sixsix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sollemex.sixsix.fragment.SixImageNewsDetailFragment;
import com.sollemex.sixsix.model.Table.ImagesIn;

import java.util.List;

/**
 * 多图片详情pageAdapter
 *
 * 
 */
public class ImagesDetailPagerAdapter extends FragmentStatePagerAdapter {
    
    private List<ImagesIn> images;
    
    private String sourceName;
    
    private String sourceUrl;

    private int pendingRefreshCount = 0;
    
    public ImagesDetailPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(Object object) {
        // After notifyDataSetChanged, the next getCount() calls report POSITION_NONE so the pager
        // drops and rebuilds those fragments. With 5 images, five calls return NONE and the sixth
        // falls back to the default.
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public Fragment getItem(int position) {
        return SixImageNewsDetailFragment.newInstance(images.get(position), position, 8,
                sourceName, sourceUrl);
    }
    
    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setImages(List<ImagesIn> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return null == images ? 0 : images.size();
    }

    /**
     * 设置来源链接
     * @param sourceUrl 来源链接
     */
    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before super so that the pager's following getItemPosition calls see the new count.
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }
}
