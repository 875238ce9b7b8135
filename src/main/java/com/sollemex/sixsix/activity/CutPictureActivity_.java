/*
 * Wires the annotated CutPictureActivity into the Android lifecycle. onCreate runs afterInject
 * before super.onCreate, then sets the layout. Each setContentView overload fires the notifier,
 * whose onViewChanged callback looks up the views and then calls afterViews. As a result, the
 * intent extras are already read when afterViews decodes the photo. Static intent methods hand
 * back a CutPictureIntentBuilder for a context, fragment or support fragment.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.SixActionBar;
import com.imagezoom.ImageViewTouch;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CutPictureActivity_ extends CutPictureActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is installed only while init_ and super.onCreate run, so the
        // registration in init_ lands on it. The previous global notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last. Its notification calls onViewChanged and thus afterViews, after
        // afterInject has filled photoPath.
        setContentView(R.layout.activity_cut_picture);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CutPictureIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new CutPictureIntentBuilder(supportFragment);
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

    public static CutPictureIntentBuilder intent(Fragment fragment) {
        return new CutPictureIntentBuilder(fragment);
    }

    public static CutPictureIntentBuilder intent(Context context) {
        return new CutPictureIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are fetched by id from the inflated layout before afterViews, which depends on all
        // of them being assigned.
        ivCropImage = ((ImageViewTouch) hasViews.findViewById(R.id.iv_crop_image));
        rlBk = ((RelativeLayout) hasViews.findViewById(R.id.rl_bk));
        sabCutBar = ((SixActionBar) hasViews.findViewById(R.id.sab_cut_bar));
        ivFitCenter = ((ImageView) hasViews.findViewById(R.id.iv_fit_center));
        rlCutRoot = ((RelativeLayout) hasViews.findViewById(R.id.root_cut_view));
        rgCutMode = ((RadioGroup) hasViews.findViewById(R.id.radiogrop_cut_mode));
        afterViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 is an initial back key press sent to onBackPressed. The key
        // is still passed to the superclass either way.
        if ((SdkVersionHelper.getSdkInt()< 5)
            && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0))
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
