/*
 * Sets up a ViewPager backed by FindPagerAdapter. Click listeners go on two radio buttons and a
 * page-change listener goes on the pager, each built with this fragment. View binding and the
 * layout come from FindFragment_, so onCreateView here returns null.
 */
package com.sollemex.sixsix.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.adapter.FindPagerAdapter;
import com.sollemex.sixsix.base.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * <p>
 * 寻找的父fragment
 * </p>
 */
@EFragment(value = R.layout.lay_find)
public class FindFragment extends BaseFragment {

    private static final int RB_STAR = 1;

    private static final int RB_TYPE = 0;

    private FindPagerAdapter findFragmentAdapter;

    @ViewById(R.id.hvp_find_nest)
    ViewPager hvpFindNest;

    @ViewById(R.id.rg_find_start)
    RadioButton rgFindStart;

    @ViewById(R.id.rg_find_tab)
    RadioGroup rgFindTab;

    @ViewById(R.id.rg_find_type)
    RadioButton rgFindType;

    @AfterViews
    void afterViews() {
        // The adapter gets the child fragment manager, so fragments it hosts are managed by this
        // fragment rather than by the activity.
        findFragmentAdapter = new FindPagerAdapter(getChildFragmentManager());
        rgFindType.setOnClickListener(new FindNestClickListenerFirst(this));
        rgFindStart.setOnClickListener(new FindNestClickListenerSecond(this));
        hvpFindNest.setAdapter(findFragmentAdapter);
        // Keeps one page on each side of the current one alive; pages farther away may be
        // released.
        hvpFindNest.setOffscreenPageLimit(1);
        hvpFindNest.setOnPageChangeListener(new FindPageChangeListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return null;
    }

    /*
     * @see com.sollemex.sixsix.base.BaseFragment#releaseObj()
     */
    @Override
    public void releaseObj() {

    }

}
