/*
 * Subclass that finishes SixImageNewsDetailActivity at runtime. onCreate lets the base class run
 * and then sets the layout, and every setContentView call notifies onViewChanged. onViewChanged
 * looks up each annotated view by id, attaches click listeners to the seven clickable views, and
 * only then calls afterViews, so the base setup finds its views bound. The static intent methods
 * return launch builders for a Context or either kind of Fragment.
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
import com.sollemex.sixsix.view.PhotoView.HackyViewPager;
import com.sollemex.sixsix.view.SixActionBar;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SixImageNewsDetailActivity_
    extends SixImageNewsDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; onViewChanged is registered on it during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each intent overload hands its caller to a new SixImageNewsDetailIntentBuilder.
     */
    public static SixImageNewsDetailIntentBuilder intent(Fragment fragment) {
        return new SixImageNewsDetailIntentBuilder(fragment);
    }

    public static SixImageNewsDetailIntentBuilder intent(Context context) {
        return new SixImageNewsDetailIntentBuilder(context);
    }

    public static SixImageNewsDetailIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new SixImageNewsDetailIntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is swapped for this instance's own while init_ registers the
        // listener, then restored, so the registration lands on this activity's notifier only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which binds views and runs afterViews after
        // the base onCreate has finished.
        setContentView(R.layout.activity_six_images_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are bound before any listener is attached or afterViews runs; an id not found
        // leaves its field null, and the null checks below skip its listener.
        seeSource = (TextView) hasViews.findViewById(R.id.tv_image_source);
        mPager = (HackyViewPager) hasViews.findViewById(R.id.vp);
        topLay = (SixActionBar) hasViews.findViewById(R.id.barLay);
        descriptionImg = (ImageView) hasViews.findViewById(R.id.description_img);
        description = (TextView) hasViews.findViewById(R.id.description);
        publish = (ImageView) hasViews.findViewById(R.id.start_barrage);
        bottomLay = (LinearLayout) hasViews.findViewById(R.id.bottom);
        thumbnail = (ImageView) hasViews.findViewById(R.id.iv_show_article);
        descriptionLay = (RelativeLayout) hasViews.findViewById(R.id.description_lay);
        eye = (ImageView) hasViews.findViewById(R.id.iv_show_barrage);
        camera = (ImageView) hasViews.findViewById(R.id.iv_photograph);
        View view_publish = ((View) publish);
        if (view_publish!= null) {
            view_publish.setOnClickListener(new SixImageNewsDetailFirstClickListener(this));
        }
        View view_camera = ((View) camera);
        if (view_camera!= null) {
            view_camera.setOnClickListener(new SixImageNewsDetailSecondClickListener(this));
        }
        View view_eye = ((View) eye);
        if (view_eye!= null) {
            view_eye.setOnClickListener(new SixImageNewsDetailThirdClickListener(this));
        }
        View view_thumbnail = ((View) thumbnail);
        if (view_thumbnail!= null) {
            view_thumbnail.setOnClickListener(new SixImageNewsDetailFourthClickListener(this));
        }
        View view_topLay = ((View) topLay);
        if (view_topLay!= null) {
            view_topLay.setOnClickListener(new SixImageNewsDetailFifthClickListener(this));
        }
        View view_bottomLay = ((View) bottomLay);
        if (view_bottomLay!= null) {
            view_bottomLay.setOnClickListener(new SixImageNewsDetailSixthClickListener(this));
        }
        View view_seeSource = ((View) seeSource);
        if (view_seeSource!= null) {
            view_seeSource.setOnClickListener(new SixImageNewsDetailSeventhClickListener(this));
        }
        // Called last, once every field the base setup reads has been assigned.
        afterViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a back key press with no repeat calls onBackPressed directly; the
        // event still goes to super afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
