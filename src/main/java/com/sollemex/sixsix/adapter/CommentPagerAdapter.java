package com.sollemex.sixsix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.ap;
import android.support.v4.app.ba;

import com.sollemex.sixsix.fragment.CommentNewsFragment;
import com.sollemex.sixsix.fragment.CommentStarFragment;

public class CommentPagerAdapter extends ba
{
    public CommentPagerAdapter(ap fm)
    {
        super(fm);
    }

    @Override
    public Fragment a(int position)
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
    public int b()
    {
        // Must match the positions a(int) handles: 0 gives star comments, 1 gives news comments,
        // and any other position gives null.
        return 2;
    }
}
