/*
 * Subclass that binds ShareStickerActivity's views and listeners and drives its setup hooks in
 * order. onCreate installs this instance's notifier and runs init_, which registers the listener
 * and calls afterInject; then it calls super.onCreate, restores the previous notifier and sets the
 * layout. Each setContentView overload notifies listeners, which leads to onViewChanged: it looks
 * up the views, attaches a click listener to each view it finds and finally calls afterView. So
 * afterView only runs once the layout is in place.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.BlurView.BlurRelativeLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShareStickerActivity_
        extends ShareStickerActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active before. Restoring it afterwards
        // means the registration in init_ lands only on this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, and the override below then triggers
        // onViewChanged.
        setContentView(R.layout.activity_share_sticker);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
    }

    /**
     * All three overloads notify, so onViewChanged runs whichever way content is set.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Static entry points that create a ShareStickerActivityIntentBuilder from a context, a
     * framework Fragment or a support Fragment.
     */
    public static ShareStickerActivityIntentBuilder intent(Context context) {
        return new ShareStickerActivityIntentBuilder(context);
    }

    public static ShareStickerActivityIntentBuilder intent(Fragment supportFragment) {
        return new ShareStickerActivityIntentBuilder(supportFragment);
    }

    public static ShareStickerActivityIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new ShareStickerActivityIntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById gives null for an id missing from the layout. The field then stays null,
        // and the null checks below skip attaching a listener.
        sharerel = ((BlurRelativeLayout) hasViews.findViewById(R.id.share_rel));
        shareFriend = ((ImageView) hasViews.findViewById(R.id.share_friend));
        shareYes = ((TextView) hasViews.findViewById(R.id.share_yes));
        shareSave = ((ImageView) hasViews.findViewById(R.id.share_save));
        shareTitle = ((TextView) hasViews.findViewById(R.id.share_title));
        shareWeibo = ((ImageView) hasViews.findViewById(R.id.share_weibo));
        shareImage = ((ImageView) hasViews.findViewById(R.id.share_image));
        shareQQ = ((ImageView) hasViews.findViewById(R.id.share_qq));
        seeSource = ((TextView) hasViews.findViewById(R.id.see_source));
        shareLine = ((ImageView) hasViews.findViewById(R.id.share_line));
        shareZone = ((ImageView) hasViews.findViewById(R.id.share_zone));
        shareWchar = ((ImageView) hasViews.findViewById(R.id.share_wechat));
        // Each view gets its own listener instance, which holds this activity.
        if (shareWchar != null) {
            shareWchar.setOnClickListener(new ShareStickerClickListener(this));
        }
        if (shareFriend != null) {
            shareFriend.setOnClickListener(new ShareStickerFirstClickListener(this));
        }
        if (shareZone != null) {
            shareZone.setOnClickListener(new ShareStickerSecondClickListener(this));
        }
        if (shareQQ != null) {
            shareQQ.setOnClickListener(new ShareStickerThirdClickListener(this));
        }
        if (shareWeibo != null) {
            shareWeibo.setOnClickListener(new ShareStickerFourthClickListener(this));
        }
        if (shareLine != null) {
            shareLine.setOnClickListener(new ShareStickerFifthClickListener(this));
        }
        if (shareSave != null) {
            shareSave.setOnClickListener(new ShareStickerSixthClickListener(this));
        }
        // These views are not kept in fields; they are looked up only to attach listeners.
        View view_sharesticker_download = hasViews.findViewById(R.id.sharesticker_download);
        if (view_sharesticker_download != null) {
            view_sharesticker_download.setOnClickListener(new ShareStickerSeventhClickListener(this));
        }
        View view_sharesticker_tocart = hasViews.findViewById(R.id.sharesticker_tocart);
        if (view_sharesticker_tocart != null) {
            view_sharesticker_tocart.setOnClickListener(new ShareStickerEighthClickListener(this));
        }
        View view_sharesticker_toattent = hasViews.findViewById(R.id.sharesticker_toattent);
        if (view_sharesticker_toattent != null) {
            view_sharesticker_toattent.setOnClickListener(new ShareStickerClickListener2(this));
        }
        View view_sharesticker_back = hasViews.findViewById(R.id.sharesticker_back);
        if (view_sharesticker_back != null) {
            view_sharesticker_back.setOnClickListener(new ShareStickerNinthClickListener(this));
        }
        View view_sharesticker_share = hasViews.findViewById(R.id.sharesticker_share);
        if (view_sharesticker_share != null) {
            view_sharesticker_share.setOnClickListener(new ShareStickerTenthClickListener(this));
        }
        View view_sharesticker_collect = hasViews.findViewById(R.id.sharesticker_collect);
        if (view_sharesticker_collect != null) {
            view_sharesticker_collect.setOnClickListener(new ShareStickerEleventhClickListener(this));
        }
        if (seeSource != null) {
            seeSource.setOnClickListener(new ShareStickerTwelfthClickListener(this));
        }
        if (shareYes != null) {
            shareYes.setOnClickListener(new ShareStickerViewClickListener(this));
        }
        // Runs last, after every field is assigned, because afterView uses sharerel and starts the
        // load into shareImage.
        afterView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5, a first, non-repeated press of the back key calls
        // onBackPressed. The event is still passed to super either way.
        if ((SdkVersionHelper.getSdkInt()< 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
