package com.sollemex.sixsix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sollemex.sixsix.fragment.CommentNewsFragment;
import com.sollemex.sixsix.fragment.CommentStarFragment;

public class CommentPagerAdapter extends FragmentPagerAdapter
{
    public CommentPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public Fragment getItem(int position)
    {
        if (position == 0)
        {
            return CommentStarFragment.newInstance();
        }
        else if (position == 1)
        {
            return CommentNewsFragment.newInstance();
        }

        return null;
    }

    @Override
    public int getCount()
    {
        // Must match the positions getItem(int) handles: 0 gives star comments, 1 gives news comments,
        // and any other position gives null.
        return 2;
    }
}
