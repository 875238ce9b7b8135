/*
 * Generated subclass that wires up the annotated SendBarrageActivity. onCreate first calls init_,
 * which registers this object for view changes and runs AfterInject before super.onCreate; it then
 * restores the previous notifier and sets the layout. Each setContentView override notifies, which
 * runs onViewChanged: it binds the three views, attaches both click handlers and then calls
 * AfterViews. So arguments are read before any view exists, and AfterViews runs only once the
 * fields are bound.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SendBarrageActivity_
    extends SendBarrageActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; swapping it in during onCreate makes the registration in init_ land
     * here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaced, which is put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate; the overridden setContentView below fires onViewChanged.
        setContentView(R.layout.activity_send_danmu);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        AfterInject();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key handling for SDK versions below 5 only; later versions pass straight to super.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvBarrage = ((TextView) hasViews.findViewById(R.id.danmu));
        rlBarrageRoot = ((RelativeLayout) hasViews.findViewById(R.id.rootView));
        ivBarrageBg = ((ImageView) hasViews.findViewById(R.id.image));
        {
            // The null check lets a layout without this button skip its handler.
            View view = hasViews.findViewById(R.id.btn_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SendBarrageActivity_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_submit);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SendBarrageActivity_.this.onClick(view);
                    }
                });
            }
        }
        // Called last, so every bound field and handler is in place before AfterViews uses them.
        AfterViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Every content change reruns onViewChanged, and with it AfterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Static entry points returning an intent builder for a Context, a support Fragment or a
     * platform Fragment.
     */
    public static SendBarrageActivityIntentBuilder intent(Context context) {
        return new SendBarrageActivityIntentBuilder(context);
    }

    public static SendBarrageActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new SendBarrageActivityIntentBuilder(supportFragment);
    }

    public static SendBarrageActivityIntentBuilder intent(Fragment fragment) {
        return new SendBarrageActivityIntentBuilder(fragment);
    }

}
