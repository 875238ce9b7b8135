/*
 * Extends StarPhotoDetailActivity with the view wiring its annotations need. onCreate makes this
 * instance's notifier current, runs afterInject, restores the previous notifier and then sets the
 * layout. Every setContentView call fires the notifier, and onViewChanged then binds each view
 * field by id, attaches the shared click handler and calls afterViews. The static intent methods
 * return a StarPhotoDetailIntentBuilder for a fragment, a support fragment or a context.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.CircleImageView;
import com.sollemex.sixsix.view.ListViewForScrollView;
import com.sollemex.sixsix.view.SixActionBar;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StarPhotoDetailActivity_
  extends StarPhotoDetailActivity
  implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance only; every setContentView overload fires it, and that is what runs
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
    }

    /**
     * Create an intent to start this activity
     */
    public static StarPhotoDetailIntentBuilder intent(Fragment fragment) {
        return new StarPhotoDetailIntentBuilder(fragment);
    }

    /**
     * Create an intent to start this activity
     */
    public static StarPhotoDetailIntentBuilder intent(Context context) {
        return new StarPhotoDetailIntentBuilder(context);
    }

    /**
     * Create an intent to start this activity
     */
    public static StarPhotoDetailIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new StarPhotoDetailIntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ and restored after super.onCreate, so the
        // registration binds this activity and any outer notifier is left as it was.
        // setContentView runs last, so onViewChanged and afterViews come after afterInject and
        // after the superclass onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_star_photo_detail);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The platform calls onBackPressed from the back key only from API level 5, so below that
        // level a non-repeated back press is routed there here. The event still goes to the
        // superclass afterwards.
        if ((SdkVersionHelper.getSdkInt()< 5)
            && (keyCode == KeyEvent.KEYCODE_BACK)
            &&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field is left null when its id is missing from the current content view, so each
        // listener below is attached only if its view was found.
        tvCamera = ((TextView) hasViews.findViewById(R.id.tv_camera));
        ivEye = ((ImageView) hasViews.findViewById(R.id.iv_eye));
        civStarAvatar = ((CircleImageView) hasViews.findViewById(R.id.civ_star_avatar));
        lvStarPasters = ((ListViewForScrollView) hasViews.findViewById(R.id.lv_star_pasters));
        tvPcount = ((TextView) hasViews.findViewById(R.id.tv_pcount));
        llBottomBar = ((LinearLayout) hasViews.findViewById(R.id.ll_bottom_bar));
        ivShot = ((ImageView) hasViews.findViewById(R.id.iv_shot));
        sabPhotoBar = ((SixActionBar) hasViews.findViewById(R.id.sab_photo_bar));
        noImageView = ((ImageView) hasViews.findViewById(R.id.iv_no_image));
        flBarrageRoot = ((FrameLayout) hasViews.findViewById(R.id.fl_barrage_root));
        ivRefreshImage = ((ImageView) hasViews.findViewById(R.id.iv_refresh_image));
        pTuDesc = ((TextView) hasViews.findViewById(R.id.p_tu_desc));
        tvImgDesc = ((TextView) hasViews.findViewById(R.id.tv_imgdesc));
        ivComment = ((ImageView) hasViews.findViewById(R.id.iv_comment));
        tvStarDesc = ((TextView) hasViews.findViewById(R.id.tv_star_desc));
        ivStarPhoto = ((ImageView) hasViews.findViewById(R.id.iv_star_photo));
        ivFollowStar = ((ImageView) hasViews.findViewById(R.id.iv_follow_star));
        rlStarPhotoRoot = ((RelativeLayout) hasViews.findViewById(R.id.rl_star_photo_root));
        pbLoading = ((ProgressBar) hasViews.findViewById(R.id.pb_loading));
        tvStarName = ((TextView) hasViews.findViewById(R.id.civ_star_name));
        ivToastPoint = ((ImageView) hasViews.findViewById(R.id.iv_toast_point));
        // The clickable views all forward to the same onClick(View), which receives the clicked
        // view as its argument.
        if (ivFollowStar!= null) {
            ivFollowStar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StarPhotoDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tvImgDesc!= null) {
            tvImgDesc.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StarPhotoDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (ivShot!= null) {
            ivShot.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StarPhotoDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (ivEye!= null) {
            ivEye.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StarPhotoDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (ivComment!= null) {
            ivComment.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StarPhotoDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        // iv_paster has no field; it is looked up only to attach the shared click handler.
        View pasterView = hasViews.findViewById(R.id.iv_paster);
        if (pasterView != null) {
            pasterView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StarPhotoDetailActivity_.this.onClick(view);
                }

            });
        }
        // Runs only after every field is assigned and every listener is attached, so afterViews
        // can rely on them.
        afterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies after the superclass has set the view, so calling any of them
        // again reruns onViewChanged, rebinding the fields and listeners and calling afterViews
        // again.
        super.setContentView(layoutResID);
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

}
