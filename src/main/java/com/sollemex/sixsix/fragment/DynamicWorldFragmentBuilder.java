/*
 * Creates DynamicWorldFragment_ instances carrying the builder's arguments, returned directly by
 * newFragment or as Object by build.
 */
package com.sollemex.sixsix.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class DynamicWorldFragmentBuilder extends FragmentBuilder {

    public DynamicWorldFragment newFragment() {
        DynamicWorldFragment_ dynamicWorldFragment = new DynamicWorldFragment_();
        dynamicWorldFragment.setArguments(args);
        return dynamicWorldFragment;
    }

    @Override
    public Object build() {
        return newFragment();
    }
}
