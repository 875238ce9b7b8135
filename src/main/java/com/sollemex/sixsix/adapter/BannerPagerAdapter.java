package com.sollemex.sixsix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sollemex.sixsix.fragment.BannerFragment;
import com.sollemex.sixsix.model.Entity.Banner;

import java.util.List;

public class BannerPagerAdapter extends FragmentStatePagerAdapter
{
    private List<Banner> banners;
    private ClassifyClickListener listener;
    /**
     * Number of pages still to be reported as gone after the last notifyDataSetChanged() call.
     */
    private int refreshCount = 0;

    public BannerPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public int getItemPosition(Object object)
    {
        if (refreshCount > 0)
        {
            refreshCount--;
            // -2 marks the page as gone so the pager rebuilds it
            return -2;
        }
        else
        {
            return super.getItemPosition(object);
        }
    }

    @Override
    public Fragment getItem(int position)
    {
        // setBanners must come first, and position must be below getCount().
        return BannerFragment.newInstance(banners.get(position), listener);
    }

    public void setListener(ClassifyClickListener listener)
    {
        this.listener = listener;
    }

    public void setBanners(List<Banner> banners)
    {
        this.banners = banners;
    }

    @Override
    public int getCount()
    {
        // A null or empty list counts as zero pages.
        return banners == null || banners.size() == 0 ? 0 : banners.size();
    }

    @Override
    public void notifyDataSetChanged()
    {
        // Seeding the counter with the page count before super.notifyDataSetChanged() makes the next that many
        // getItemPosition(Object) calls return -2. With 4 banners, four calls do so and then super decides.
        refreshCount = getCount();
        super.notifyDataSetChanged();
    }
}
