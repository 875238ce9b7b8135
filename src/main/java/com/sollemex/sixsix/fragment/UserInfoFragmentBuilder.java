/*
 * Builds a UserInfoFragment_ that holds this builder's arguments, returned typed by newFragment or
 * as Object by build.
 */
package com.sollemex.sixsix.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class UserInfoFragmentBuilder extends FragmentBuilder {

    public UserInfoFragment newFragment() {
        UserInfoFragment_ userInfoFragment = new UserInfoFragment_();
        userInfoFragment.setArguments(args);
        return userInfoFragment;
    }

    @Override
    public Object build() {
        return newFragment();
    }
}
