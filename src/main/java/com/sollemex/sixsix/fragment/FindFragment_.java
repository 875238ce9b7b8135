/*
 * Subclass of FindFragment that binds its four views and calls afterViews. onCreate swaps in this
 * instance's OnViewChangedNotifier so init_ can register the fragment, then restores the previous
 * one. onCreateView inflates lay_find when the parent returns null. onViewCreated then fires the
 * notifier, so onViewChanged can look up the views by id before afterViews uses them.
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindFragment_ extends FindFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static FindFragmentBuilder builder() {
        return new FindFragmentBuilder();
    }

    /**
     * FindFragment has no AfterInject hook, so only the listener registration happens here.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View findViewById(int id) {
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A null result from FindFragment.onCreateView leads to inflating lay_find without
        // attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.lay_find, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the view reference makes findViewById return null after the view is destroyed.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four fields are set before afterViews, which uses rgFindType, rgFindStart and
        // hvpFindNest.
        rgFindType = (RadioButton) hasViews.findViewById(R.id.rg_find_type);
        rgFindTab = (RadioGroup) hasViews.findViewById(R.id.rg_find_tab);
        hvpFindNest = (ViewPager) hasViews.findViewById(R.id.hvp_find_nest);
        rgFindStart = (RadioButton) hasViews.findViewById(R.id.rg_find_start);
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
