package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.HorizontalListView;
import com.sollemex.sixsix.view.SixActionBar;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Concrete subclass that EffectActivity.startAction launches. It binds the annotated view fields
 * and runs the annotated hooks of EffectActivity in a fixed order.
 */
public final class EffectActivity_
    extends EffectActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects this instance's view-changed listeners. setContentView fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier only while init_ and the parent onCreate run, so the
        // listener registered in init_ goes to this instance, and then puts the previous notifier
        // back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // afterInject runs before super.onCreate, so it runs before the parent's ActivityStack
        // push and before any views exist.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires the notifier, so onViewChanged binds the fields and runs afterView after
        // onCreate's other setup.
        setContentView(R.layout.activity_effect);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        sabEffecBbar = ((SixActionBar) hasViews.findViewById(R.id.sab_effect_bbar));
        edit_img = ((RelativeLayout) hasViews.findViewById(R.id.edit_img));
        effect_listview = ((HorizontalListView) hasViews.findViewById(R.id.effect_listview));
        effect_main = ((GPUImageView) hasViews.findViewById(R.id.effect_main));
        afterView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies again, so replacing the content view rebinds the
        // fields and reruns afterView, which rebuilds the effect list and appends to it again.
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

    public static EffectActivityIntentBuilder intent(Context context) {
        return new EffectActivityIntentBuilder(context);
    }

    public static EffectActivityIntentBuilder intent(Fragment fragment) {
        return new EffectActivityIntentBuilder(fragment);
    }

    public static EffectActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new EffectActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platform versions below 5 do not send the back key to onBackPressed, so the first
        // non-repeated back press is routed there by hand.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
