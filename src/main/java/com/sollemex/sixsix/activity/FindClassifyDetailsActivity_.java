package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.SixActionBar;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Concrete subclass that FindClassifyDetailsActivity.startAction launches. It fills the annotated
 * resource and view fields and calls afterInject, then afterViews. onCreate swaps in this
 * instance's notifier while registering, and setContentView later fires it.
 */
public final class FindClassifyDetailsActivity_
    extends FindClassifyDetailsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is current only during init_ and the parent onCreate, so the
        // registration lands on this instance and the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_find_classify_details);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Loads the string array before afterInject, so the message list used by onEventMainThread
        // is already set.
        Resources resources_ = this.getResources();
        strsNoAble = resources_.getStringArray(R.array.no_able_str);
        afterInject();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All six annotated views are bound before afterViews reads them.
        vpDetails = ((ViewPager) hasViews.findViewById(R.id.vp_details));
        rgDetailTab = ((RadioGroup) hasViews.findViewById(R.id.rg_detail_tab));
        tvFrontAble = ((TextView) hasViews.findViewById(R.id.tv_frontAble));
        sabDetail = ((SixActionBar) hasViews.findViewById(R.id.sab_detail));
        rgDetailDynamic = ((RadioButton) hasViews.findViewById(R.id.rg_detail_dynamic));
        rgDetailRoster = ((RadioButton) hasViews.findViewById(R.id.rg_detail_roster));
        afterViews();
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

    public static FindClassifyDetailsActivityIntentBuilder intent(Context context) {
        return new FindClassifyDetailsActivityIntentBuilder(context);
    }

    public static FindClassifyDetailsActivityIntentBuilder intent(Fragment fragment) {
        return new FindClassifyDetailsActivityIntentBuilder(fragment);
    }

    public static FindClassifyDetailsActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new FindClassifyDetailsActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform version 5, the first non-repeated back press is routed to onBackPressed.
        // The parent's onKeyDown then also sees the key through super, which posts the event and
        // finishes.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
