/*
 * Subclass of News3HotFragment that supplies its view and its setup. It calls afterInject during
 * onCreate, inflates R.layout.fragment_news3_hot and binds lvThreeDay. It then calls afterViews
 * each time the view is created.
 */
package com.sollemex.sixsix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.StickyListHeader.StickyListHeadersListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class News3HotFragment_ extends News3HotFragment implements
        HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static News3HotFragmentBuilder builder() {
        return new News3HotFragmentBuilder();
    }

    /**
     * Registers this object with the notifier that onCreate has just swapped in, then runs
     * afterInject before super.onCreate.
     */
    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
    }

    public View findViewById(int id)
    {
        // Looks only inside this fragment's own content view, and returns null before onCreateView
        // or after onDestroyView.
        return ((contentView_ == null) ? null : contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Makes this instance's notifier the current one during setup, then restores the previous
        // one so other components are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The parent returns null, so the layout is inflated here without attaching it to the
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_news3_hot, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView()
    {
        contentView_ = null;
        super.onDestroyView();
    }

    public void onViewChanged(HasViews hasViews)
    {
        // Binds the list view and runs afterViews once the view exists. This happens again
        // whenever the view is recreated.
        lvThreeDay = ((StickyListHeadersListView) hasViews.findViewById(R.id.lvThreeDay));
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
