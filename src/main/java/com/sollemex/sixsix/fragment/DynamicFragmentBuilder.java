/*
 * Builds a DynamicFragment_ that holds the arguments collected by this builder. build() simply
 * delegates to newFragment().
 */
package com.sollemex.sixsix.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class DynamicFragmentBuilder extends FragmentBuilder {

    public DynamicFragment newFragment() {
        DynamicFragment_ dynamicFragment = new DynamicFragment_();
        dynamicFragment.setArguments(args);
        return dynamicFragment;
    }

    @Override
    public Object build() {
        return newFragment();
    }
}
