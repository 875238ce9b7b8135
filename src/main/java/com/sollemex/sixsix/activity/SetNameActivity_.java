/*
 * Generated subclass that wires up the annotated SetNameActivity. onCreate registers it for view
 * changes through init_, runs super.onCreate, restores the previous notifier and then sets the reg
 * layout. Setting the content fires onViewChanged, which binds the name field and the two buttons,
 * routes both clicks to clickMyView and finally calls afterViews. Because no AfterInject step
 * exists here, UserApi and the uid are set only in afterViews, after the views are bound.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sollemex.sixsix.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetNameActivity_
    extends SetNameActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that receives the registration made in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.reg);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key handling for SDK versions below 5 only.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ok = ((TextView) hasViews.findViewById(R.id.set));
        name = ((EditText) hasViews.findViewById(R.id.name));
        noname = ((TextView) hasViews.findViewById(R.id.clean));
        // Each handler is attached only if its view was found in the layout.
        if (ok!= null) {
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetNameActivity_.this.clickMyView(view);
                }
            });
        }
        if (noname!= null) {
            noname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetNameActivity_.this.clickMyView(view);
                }
            });
        }
        // Called last, once all three fields are bound.
        afterViews();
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
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later content change reruns onViewChanged and afterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SetNameActivityIntentBuilder intent(Context context) {
        return new SetNameActivityIntentBuilder(context);
    }

    public static SetNameActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new SetNameActivityIntentBuilder(supportFragment);
    }

    public static SetNameActivityIntentBuilder intent(Fragment fragment) {
        return new SetNameActivityIntentBuilder(fragment);
    }

}
