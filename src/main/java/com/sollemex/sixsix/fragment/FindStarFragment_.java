/*
 * Subclass that wires the layout and views for FindStarFragment. onCreate installs its own
 * view-change notifier while the base onCreate runs and registers itself as listener. onCreateView
 * inflates the layout when the base returns null. onViewCreated then notifies the listener, which
 * binds the three view fields and calls AfterViews.
 */
package com.sollemex.sixsix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.ExEditText.IconCenterEditText;
import com.sollemex.sixsix.view.UpDownListView.UpDownListViewNoTitle;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindStarFragment_
        extends FindStarFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The fragment instance builder
     */
    public static FindStarFragmentBuilder builder() {
        return new FindStarFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only for the span of init_ and the base onCreate, then the
        // previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The base onCreateView returns null, so the layout is normally inflated here,
            // unattached to the container.
            contentView_ = inflater.inflate(R.layout.fragment_find_start, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the fields with findViewById on the inflated content view; AfterViews must come
        // after this because it uses these fields.
        etSearchInput = (IconCenterEditText) hasViews.findViewById(R.id.et_search_input);
        lvStart = (UpDownListViewNoTitle) hasViews.findViewById(R.id.lv_start);
        tvNoPerson = (TextView) hasViews.findViewById(R.id.tv_noPerson);
        AfterViews();
    }

    @Override
    public View findViewById(int id) {
        // Returns null before inflation or after onDestroyView.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once the view exists, so views are bound on each view creation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference makes findViewById return null once the view is destroyed.
        contentView_ = null;
        super.onDestroyView();
    }

}
