/*
 * Subclass that ties the annotated hooks of FindTypeTrendsFragment into the fragment lifecycle.
 * onCreate runs AfterInject with this instance's notifier installed. onCreateView inflates the
 * layout when the parent returns null. onViewCreated fires onViewChanged, which binds
 * lvDynamicFollow and then calls AfterViews.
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

public final class FindTypeTrendsFragment_
    extends FindTypeTrendsFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static FindTypeTrendsFragmentBuilder builder() {
        return new FindTypeTrendsFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is installed while init_ registers the listener, then the
        // previous one is put back, so other fragments' notifiers are left untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_type_trends, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        AfterInject();
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because contentView_ is only
        // set between them.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lvDynamicFollow = ((StickyListHeadersListView) hasViews.findViewById(R.id.lv_dynamic_follow));
        AfterViews();
    }

}
