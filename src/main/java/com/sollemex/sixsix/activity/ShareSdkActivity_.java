/*
 * Subclass of ShareSdkActivity that supplies the view binding and lifecycle calls its parent
 * relies on. onCreate runs afterInject before the parent's onCreate and then sets the share
 * layout. Each of the three setContentView variants notifies onViewChanged, which looks up the
 * panel views, routes their clicks to the parent's onClick and finally calls afterViews. The
 * static intent methods return a ShareSdkActivityIntentBuilder for starting it from a Context, a
 * framework Fragment or a support Fragment.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sollemex.sixsix.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShareSdkActivity_
    extends ShareSdkActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. onCreate installs it as the current notifier while the
     * parent initializes, so that init_ registers this activity with it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static ShareSdkActivityIntentBuilder intent(Context context) {
        return new ShareSdkActivityIntentBuilder(context);
    }

    public static ShareSdkActivityIntentBuilder intent(Fragment fragment) {
        return new ShareSdkActivityIntentBuilder(fragment);
    }

    public static ShareSdkActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ShareSdkActivityIntentBuilder(supportFragment);
    }

    /**
     * Order matters here. The notifier swap must come before init_. afterInject runs before the
     * parent's onCreate, so the fields are filled early. The previous notifier is restored
     * afterwards. setContentView comes last, so onViewChanged and afterViews see inflated views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_share);
    }

    /**
     * On SDK levels below 5, a first press of the back key (repeat count 0) is mapped to
     * onBackPressed. The key event is still passed to the parent in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Registers this activity as the view-changed listener on whichever notifier is installed at
     * that moment, then runs the parent's intent handling.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
    }

    /**
     * Each setContentView overload notifies only after the parent has set the layout, which in
     * turn runs onViewChanged.
     */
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

    /**
     * Binds the fields first, then attaches click listeners that forward to the parent's onClick,
     * which switches on view id. Each listener is attached only if the layout contains that id, so
     * a missing view is skipped rather than failing.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        rlShareLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_share_layout));
        ivShareWebChat = ((ImageView) hasViews.findViewById(R.id.iv_share_webchat));
        ivShareZone = ((ImageView) hasViews.findViewById(R.id.iv_share_zone));
        ivShareQQ = ((ImageView) hasViews.findViewById(R.id.iv_share_qq));
        ivShareLink = ((ImageView) hasViews.findViewById(R.id.iv_share_link));
        rlCopyLink = ((RelativeLayout) hasViews.findViewById(R.id.rl_copy_link));
        llSavePhoto = ((LinearLayout) hasViews.findViewById(R.id.ll_savephoto));
        ivShareWeibo = ((ImageView) hasViews.findViewById(R.id.iv_share_weibo));
        ivShareFriend = ((ImageView) hasViews.findViewById(R.id.iv_share_friend));
        rlSaveAlbum = ((RelativeLayout) hasViews.findViewById(R.id.rl_save_album_iv));
        ivShareSave = ((ImageView) hasViews.findViewById(R.id.iv_picture_share_save));
        View view_rl_share_layout = hasViews.findViewById(R.id.rl_share_layout);
        if (view_rl_share_layout!= null) {
            view_rl_share_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareSdkActivity_.this.onClick(view);
                }
            });
        }
        View view_iv_share_friend = hasViews.findViewById(R.id.iv_share_friend);
        if (view_iv_share_friend!= null) {
            view_iv_share_friend.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareSdkActivity_.this.onClick(view);
                }
            });
        }
        View view_iv_share_webchat = hasViews.findViewById(R.id.iv_share_webchat);
        if (view_iv_share_webchat!= null) {
            view_iv_share_webchat.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareSdkActivity_.this.onClick(view);
                }
            });
        }
        View view_iv_share_weibo = hasViews.findViewById(R.id.iv_share_weibo);
        if (view_iv_share_weibo!= null) {
            view_iv_share_weibo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareSdkActivity_.this.onClick(view);
                }
            });
        }
        View view_iv_share_qq = hasViews.findViewById(R.id.iv_share_qq);
        if (view_iv_share_qq!= null) {
            view_iv_share_qq.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareSdkActivity_.this.onClick(view);
                }
            });
        }
        View view_iv_share_zone = hasViews.findViewById(R.id.iv_share_zone);
        if (view_iv_share_zone!= null) {
            view_iv_share_zone.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareSdkActivity_.this.onClick(view);
                }
            });
        }
        View view_iv_share_link = hasViews.findViewById(R.id.iv_share_link);
        if (view_iv_share_link!= null) {
            view_iv_share_link.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareSdkActivity_.this.onClick(view);
                }
            });
        }
        View view_iv_picture_share_save = hasViews.findViewById(R.id.iv_picture_share_save);
        if (view_iv_picture_share_save!= null) {
            view_iv_picture_share_save.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareSdkActivity_.this.onClick(view);
                }
            });
        }
        // rl_share_save has no field but is still wired for clicks, and it shares the
        // iv_picture_share_save branch in onClick.
        View view_rl_share_save = hasViews.findViewById(R.id.rl_share_save);
        if (view_rl_share_save!= null) {
            view_rl_share_save.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareSdkActivity_.this.onClick(view);
                }
            });
        }
        // Called last, so the visibility changes in afterViews act on fields that are already
        // bound.
        afterViews();
    }

}
