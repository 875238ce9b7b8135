/*
 * Subclass that ties StarImageDetailFragment to the view lifecycle. onCreate installs its notifier
 * and runs AfterInject before the base onCreate, and onCreateView inflates the layout when the
 * base returns null. onViewCreated triggers onViewChanged, which binds the four views, hooks the
 * refresh click to onClick and then calls AfterViews. findViewById answers from the held content
 * view and gives null before creation or after onDestroyView.
 */
package com.sollemex.sixsix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.PhotoView.PhotoView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StarImageDetailFragment_
    extends StarImageDetailFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static StarImageDetailFragmentBuilder builder() {
        return new StarImageDetailFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and the base onCreate, then the previous
        // one is restored, so the registration binds to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        AfterInject();
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base returns null, so the layout is inflated here without attaching it to the
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_star_image, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pbLoading = ((ProgressBar) hasViews.findViewById(R.id.pb_loading));
        ivRefreshImage = ((ImageView) hasViews.findViewById(R.id.iv_refresh_image));
        flBarrageRoot = ((FrameLayout) hasViews.findViewById(R.id.fl_barrage_root));
        ivStarImage = ((PhotoView) hasViews.findViewById(R.id.iv_star_image));
        if (ivRefreshImage!= null) {
            ivRefreshImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    StarImageDetailFragment_.this.onClick(view);
                }

            }
           );
        }
        // AfterViews runs last so every bound field, ivStarImage included, is set before the
        // listeners and the image load use it.
        AfterViews();
    }

}
