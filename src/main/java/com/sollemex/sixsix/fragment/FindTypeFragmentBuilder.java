/*
 * Produces a FindTypeFragment_ carrying this builder's arguments, and build() delegates to
 * newFragment().
 */
package com.sollemex.sixsix.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class FindTypeFragmentBuilder extends FragmentBuilder {

    public FindTypeFragment newFragment() {
        FindTypeFragment_ findTypeFragment = new FindTypeFragment_();
        findTypeFragment.setArguments(args);
        return findTypeFragment;
    }

    @Override
    public Object build() {
        return newFragment();
    }
}
