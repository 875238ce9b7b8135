/*
 * Performs the view binding for NewsRecentFragment and is the class that newInstance actually
 * creates. During onCreate it registers itself with its own notifier and calls afterInject. After
 * the view is created, onViewChanged looks up lvPicNews and runs afterViews. onCreateView inflates
 * frag_new_recent, because the parent returns null. The root is kept in contentView_ for
 * findViewById until onDestroyView clears it.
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

public final class NewsRecentFragment_
    extends NewsRecentFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static NewsRecentFragmentBuilder builder() {
        return new NewsRecentFragmentBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // afterInject creates the AppApi client and registers the network listener before
        // super.onCreate runs.
        afterInject();
    }

    @Override
    public View findViewById(int id) {
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is active only while init_ registers this instance, and the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // NewsRecentFragment.onCreateView returns null, so this inflation always supplies the
            // root view.
            contentView_ = inflater.inflate(R.layout.frag_new_recent, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root makes findViewById return null once the view is destroyed.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // lvPicNews must be set before afterViews runs, because afterViews configures it and calls
        // autoRefresh on it.
        lvPicNews = (StickyListHeadersListView) hasViews.findViewById(R.id.lv_pic_news);
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fires after the view exists, which leads to onViewChanged and then afterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
