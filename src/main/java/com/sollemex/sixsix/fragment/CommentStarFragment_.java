/*
 * Binds the annotated fragment to its layout. onCreate registers this object with its own
 * OnViewChangedNotifier and runs AfterInject. onCreateView inflates fragment_comment_star when the
 * base returns null. onViewCreated then fires the notifier, whose onViewChanged looks up the two
 * views and calls AfterViews. contentView_ backs findViewById and is cleared in onDestroyView.
 */
package com.sollemex.sixsix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.UpDownListView.UpDownListViewNoTitle;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentStarFragment_ extends CommentStarFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public static CommentStarFragmentBuilder builder() {
        return new CommentStarFragmentBuilder();
    }

    @Override
    public View findViewById(int id) {
        return (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that registering in init_ attaches to this instance's
        // notifier, and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The base onCreateView returns null, so this inflate is the path that supplies the view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_comment_star,
                    container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that findViewById returns null once the view is gone.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run after the view exists, because onViewChanged looks views up through
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        AfterInject();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigns the @ViewById fields before AfterViews uses them to configure the list.
        lvStarComments = ((UpDownListViewNoTitle) hasViews.findViewById(
                R.id.lvStarComments));
        tvNoMsg = ((TextView) hasViews.findViewById(R.id.tvNoMsg));
        AfterViews();
    }

}
