/*
 * Creates DynamicFollowFragment_ instances with the builder's arguments already set. newFragment
 * gives the typed result, and build gives the generic one.
 */
package com.sollemex.sixsix.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class DynamicFollowFragmentBuilder extends FragmentBuilder {

    public DynamicFollowFragment newFragment() {
        DynamicFollowFragment_ dynamicFollowFragment = new DynamicFollowFragment_();
        dynamicFollowFragment.setArguments(args);
        return dynamicFollowFragment;
    }

    @Override
    public Object build() {
        return newFragment();
    }
}
