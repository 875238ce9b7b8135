/*
 * Activity subclass that binds the screenshot layout's four views, attaches the cancel and confirm
 * click handlers and then runs afterViews. onCreate installs its own view-change notifier,
 * registers itself, lets the parent create, restores the previous notifier and sets the content
 * view. Each setContentView overload notifies the listener, which triggers onViewChanged. Static
 * intent methods return a builder for Context, support Fragment or framework Fragment callers.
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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScreenShotActivity_
    extends ScreenShotActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier around init_ and super.onCreate keeps this registration on this
        // activity's own notifier. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_screenshot);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the first back press goes to onBackPressed. The key is then passed on
        // either way.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)
            &&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the type its field declares. An id absent from the layout leaves
        // that field null.
        shotcancle = ((TextView) hasViews.findViewById(R.id.six_shot_cancle));
        shotyes = ((TextView) hasViews.findViewById(R.id.six_shot_yes));
        shotitle = ((TextView) hasViews.findViewById(R.id.six_shot_title));
        shotimage = ((ImageView) hasViews.findViewById(R.id.six_shot_image));
        // Each listener is attached only if its view was found. Both route to clickMyView, which
        // switches on the view id.
        if (shotcancle!= null) {
            shotcancle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickMyView(view);
                }

            }
            );
        }
        if (shotyes!= null) {
            shotyes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickMyView(view);
                }

            }
            );
        }
        // Runs only after all four views are bound, since afterViews writes to the title and image
        // views.
        afterViews();
    }

    public static ScreenShotActivityIntentBuilder intent(Context context) {
        return new ScreenShotActivityIntentBuilder(context);
    }

    public static ScreenShotActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ScreenShotActivityIntentBuilder(supportFragment);
    }

    public static ScreenShotActivityIntentBuilder intent(Fragment fragment) {
        return new ScreenShotActivityIntentBuilder(fragment);
    }
}
