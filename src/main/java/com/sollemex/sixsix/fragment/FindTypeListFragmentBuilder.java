/*
 * Creates FindTypeListFragment_ instances with the builder's argument bundle attached, offered
 * both typed and through build().
 */
package com.sollemex.sixsix.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class FindTypeListFragmentBuilder extends FragmentBuilder {

    public FindTypeListFragment newFragment() {
        FindTypeListFragment_ findTypeListFragment = new FindTypeListFragment_();
        findTypeListFragment.setArguments(args);
        return findTypeListFragment;
    }

    @Override
    public Object build() {
        return newFragment();
    }
}
