/*
 * Builds a FindFragment_ with the builder's arguments attached. build() returns that same fragment
 * through the generic entry point.
 */
package com.sollemex.sixsix.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class FindFragmentBuilder extends FragmentBuilder {

    public FindFragment newFragment() {
        FindFragment_ findFragment = new FindFragment_();
        findFragment.setArguments(args);
        return findFragment;
    }

    @Override
    public Object build() {
        return newFragment();
    }
}
