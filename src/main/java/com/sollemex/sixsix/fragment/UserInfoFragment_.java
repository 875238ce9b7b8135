/*
 * Subclass that connects UserInfoFragment to its layout. onCreate installs this instance's
 * notifier around the base onCreate and registers for view changes, and onCreateView inflates
 * fragment_user_info when the base supplies no view. onViewCreated triggers onViewChanged, which
 * binds the ten view fields, attaches click listeners to the name, myAttention, mySend and
 * no_login views when present, and then calls afterViews. findViewById looks only inside the held
 * content view and returns null before it exists or after onDestroyView.
 */
package com.sollemex.sixsix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.SixActionBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserInfoFragment_
    extends UserInfoFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static UserInfoFragmentBuilder builder() {
        return new UserInfoFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after the base onCreate, so only this creation
        // sequence uses this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base supplies no view, so fragment_user_info is inflated here without attaching it
        // to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_user_info, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        // Cleared so findViewById returns null once the view is gone.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        noLogin = ((TextView) hasViews.findViewById(R.id.no_login));
        loginForNum = ((RelativeLayout) hasViews.findViewById(R.id.login_for_num));
        tvSourceTv = ((TextView) hasViews.findViewById(R.id.tv_source_tv));
        perTopBar = ((SixActionBar) hasViews.findViewById(R.id.per_top_bar));
        tvName = ((TextView) hasViews.findViewById(R.id.tv_name));
        ivSource = ((ImageView) hasViews.findViewById(R.id.iv_source));
        tvSourceIv = ((TextView) hasViews.findViewById(R.id.tv_source_iv));
        loginForThree = ((RelativeLayout) hasViews.findViewById(R.id.login_for_three));
        tvSource = ((TextView) hasViews.findViewById(R.id.tv_source));
        hasLogin = ((LinearLayout) hasViews.findViewById(R.id.has_login));
        {
            View view = hasViews.findViewById(R.id.name);
            if (view!= null) {
                view.setOnClickListener(new UserInfoClickListenerA(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.myAttention);
            if (view!= null) {
                view.setOnClickListener(new UserInfoClickListenerB(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.mySend);
            if (view!= null) {
                view.setOnClickListener(new UserInfoClickListenerC(this));
            }
        }
        if (noLogin!= null) {
            noLogin.setOnClickListener(new UserInfoClickListenerD(this));
        }
        // Runs after every field is bound, because afterViews uses perTopBar, and sumbitOrNo uses
        // hasLogin, noLogin and the login rows.
        afterViews();
    }

}
