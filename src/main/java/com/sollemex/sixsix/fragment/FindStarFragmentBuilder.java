/*
 * Creates a FindStarFragment_ with the builder's arguments set. newFragment returns it typed, and
 * build returns it as Object.
 */
package com.sollemex.sixsix.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class FindStarFragmentBuilder extends FragmentBuilder {

    public FindStarFragment newFragment() {
        FindStarFragment_ findStarFragment = new FindStarFragment_();
        findStarFragment.setArguments(args);
        return findStarFragment;
    }

    @Override
    public Object build() {
        return newFragment();
    }
}
