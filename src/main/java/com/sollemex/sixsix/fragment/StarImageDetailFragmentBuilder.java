/*
 * Creates a StarImageDetailFragment_ with the builder's collected arguments. newFragment returns
 * it typed, and build returns it as Object.
 */
package com.sollemex.sixsix.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class StarImageDetailFragmentBuilder extends FragmentBuilder {

    public StarImageDetailFragment newFragment() {
        StarImageDetailFragment_ starImageDetailFragment = new StarImageDetailFragment_();
        starImageDetailFragment.setArguments(args);
        return starImageDetailFragment;
    }

    @Override
    public Object build() {
        return newFragment();
    }
}
