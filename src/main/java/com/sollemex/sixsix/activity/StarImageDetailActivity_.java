/*
 * Subclass of StarImageDetailActivity that binds its views through AndroidAnnotations and is the
 * class that startAction launches. onCreate routes view-change notices to this instance, runs the
 * parent setup, then sets the layout. Setting the layout triggers onViewChanged, which looks up
 * every @ViewById field, attaches click listeners and finally calls afterViews. Static intent
 * methods return a StarImageDetailActivityIntentBuilder for a Context, a framework Fragment or a
 * support Fragment.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.CircleImageView;
import com.sollemex.sixsix.view.PhotoView.HackyViewPager;
import com.sollemex.sixsix.view.SixActionBar;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StarImageDetailActivity_
        extends StarImageDetailActivity
        implements HasViews, OnViewChangedListener {

    /**
     * The notifier that setContentView fires and that this activity registers itself with.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that the registration in init_ goes to it. The
        // previous notifier is restored once the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent onCreate runs before the layout is set, so the API object and the screen
        // height exist when afterViews runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged through the override below, which binds the
        // fields and calls afterViews.
        setContentView(R.layout.activity_starimg);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has set to this instance's
        // own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant re-runs the binding after the new content is in place.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id; an id missing from the layout leaves that field null.
        hvpImageSee = ((HackyViewPager) hasViews.findViewById(R.id.hvpImageSee));
        ivOpen = ((ImageView) hasViews.findViewById(R.id.ivOpen));
        sabTopBar = ((SixActionBar) hasViews.findViewById(R.id.sabTopBar));
        ivCamera = ((ImageView) hasViews.findViewById(R.id.ivCamera));
        tvCamera = ((TextView) hasViews.findViewById(R.id.tvCamera));
        llIconRight = ((LinearLayout) hasViews.findViewById(R.id.llIconRight));
        llBottomBar = ((LinearLayout) hasViews.findViewById(R.id.llBottomBar));
        flImageDesc = ((RelativeLayout) hasViews.findViewById(R.id.flImageDesc));
        tvImgDesc = ((TextView) hasViews.findViewById(R.id.tvImgDesc));
        ivShot = ((ImageView) hasViews.findViewById(R.id.ivShot));
        ivEye = ((ImageView) hasViews.findViewById(R.id.ivEye));
        ivStarAvatar = ((CircleImageView) hasViews.findViewById(R.id.ivStarAvatar));
        tvStarCnName = ((TextView) hasViews.findViewById(R.id.tvStarCnName));
        tvStarOtherName = ((TextView) hasViews.findViewById(R.id.tvStarOtherName));
        rlStarInfo = ((RelativeLayout) hasViews.findViewById(R.id.rlStarInfo));
        ivFollowStatus = ((ImageView) hasViews.findViewById(R.id.ivFollowStatus));
        ivComment = ((ImageView) hasViews.findViewById(R.id.ivComment));
        // A listener is attached only when its view exists, so a layout without one of these ids
        // does not throw.
        if (tvImgDesc != null) {
            tvImgDesc.setOnClickListener(new StarImageDetailClickForwarderOne(this));
        }
        if (ivShot != null) {
            ivShot.setOnClickListener(new StarImageDetailClickForwarderTwo(this));
        }
        if (ivEye != null) {
            ivEye.setOnClickListener(new StarImageDetailClickForwarderThree(this));
        }
        // ivShare is not a field, so it is looked up only to attach its listener.
        View ivShare = hasViews.findViewById(R.id.ivShare);
        if (ivShare != null) {
            ivShare.setOnClickListener(new StarImageDetailClickForwarderFour(this));
        }
        if (ivComment != null) {
            ivComment.setOnClickListener(new StarImageDetailClickForwarderFive(this));
        }
        if (ivCamera != null) {
            ivCamera.setOnClickListener(new StarImageDetailClickForwarderSix(this));
        }
        if (tvCamera != null) {
            tvCamera.setOnClickListener(new StarImageDetailClickForwarderSeven(this));
        }
        if (ivFollowStatus != null) {
            ivFollowStatus.setOnClickListener(new StarImageDetailClickForwarderEight(this));
        }
        // Called last, after every field and listener is set, because afterViews uses the bound
        // views.
        afterViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the back key calls onBackPressed on the first press only, since the
        // repeat count is 0. The key is still passed to super either way.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each overload wraps its caller in a new StarImageDetailActivityIntentBuilder.
     */
    public static StarImageDetailActivityIntentBuilder intent(Context context) {
        return new StarImageDetailActivityIntentBuilder(context);
    }

    public static StarImageDetailActivityIntentBuilder intent(Fragment fragment) {
        return new StarImageDetailActivityIntentBuilder(fragment);
    }

    public static StarImageDetailActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new StarImageDetailActivityIntentBuilder(supportFragment);
    }
}
