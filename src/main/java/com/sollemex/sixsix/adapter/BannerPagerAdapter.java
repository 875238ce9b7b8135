package com.sollemex.sixsix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.ap;
import android.support.v4.app.bc;

import com.sollemex.sixsix.fragment.BannerFragment;
import com.sollemex.sixsix.model.Entity.Banner;

import java.util.List;

public class BannerPagerAdapter extends bc
{
    private List<Banner> banners;
    private ClassifyClickListener listener;
    /**
     * Number of pages still to be reported as gone after the last c() call.
     */
    private int refreshCount = 0;

    public BannerPagerAdapter(ap fm)
    {
        super(fm);
    }

    @Override
    public int a(Object object)
    {
        if (refreshCount > 0)
        {
            refreshCount--;
            // -2 marks the page as gone so the pager rebuilds it
            return -2;
        }
        else
        {
            return super.a(object);
        }
    }

    @Override
    public Fragment a(int position)
    {
        // setBanners must come first, and position must be below b().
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
    public int b()
    {
        // A null or empty list counts as zero pages.
        return banners == null || banners.size() == 0 ? 0 : banners.size();
    }

    @Override
    public void c()
    {
        // Seeding the counter with the page count before super.c() makes the next that many
        // a(Object) calls return -2. With 4 banners, four calls do so and then super decides.
        refreshCount = b();
        super.c();
    }
}
