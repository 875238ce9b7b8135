/*
 * Adds view wiring to StickerActivity. onCreate makes this instance's notifier current, registers
 * the activity and runs afterInject, then runs StickerActivity.onCreate, restores the previous
 * notifier and sets the sticker layout. setContentView fires the notifier, and onViewChanged binds
 * the five view fields by id before calling afterView, which uses all of them. The static intent
 * methods return a StickerActivityIntentBuilder for a fragment, a support fragment or a context.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.HorizontalListView;
import com.sollemex.sixsix.view.SixActionBar;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StickerActivity_
  extends StickerActivity
  implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
    }

    /**
     * Create an intent to start this activity
     */
    public static StickerActivityIntentBuilder intent(Fragment fragment) {
        return new StickerActivityIntentBuilder(fragment);
    }

    /**
     * Create an intent to start this activity
     */
    public static StickerActivityIntentBuilder intent(Context context) {
        return new StickerActivityIntentBuilder(context);
    }

    /**
     * Create an intent to start this activity
     */
    public static StickerActivityIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new StickerActivityIntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // During the swap, registerOnViewChangedListener binds this activity to
        // onViewChangedNotifier_. Restoring the previous notifier afterwards leaves any outer one
        // unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_sticker_edit);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a non-repeated back key is routed to onBackPressed, and the event is
        // still passed on afterwards.
        if ((SdkVersionHelper.getSdkInt()< 5)
            && (keyCode == KeyEvent.KEYCODE_BACK)
            &&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lvStickerList = ((HorizontalListView) hasViews.findViewById(R.id.lv_sticker_list));
        sabStickerBar = ((SixActionBar) hasViews.findViewById(R.id.sab_sticker_bar));
        edit_main = ((GPUImageView) hasViews.findViewById(R.id.img_edit_main));
        rgTabGroup = ((RadioGroup) hasViews.findViewById(R.id.rg_tab_group));
        // rlEditImg is static in StickerActivity, so this assignment replaces the value seen by
        // every instance and by other classes.
        rlEditImg = ((RelativeLayout) hasViews.findViewById(R.id.rl_edit_img));
        // afterView runs only after all five fields are set. It looks up edit_main and
        // lv_sticker_list again with findViewById.
        afterView();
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

}
