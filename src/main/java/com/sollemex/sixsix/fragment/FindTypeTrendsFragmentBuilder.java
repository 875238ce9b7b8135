/*
 * Builds a FindTypeTrendsFragment through the AndroidAnnotations FragmentBuilder by creating the
 * generated FindTypeTrendsFragment_ subclass with the accumulated arguments.
 */
package com.sollemex.sixsix.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class FindTypeTrendsFragmentBuilder extends FragmentBuilder {
    @Override
    public Object build() {
        return buildFragment();
    }

    public FindTypeTrendsFragment buildFragment() {
        FindTypeTrendsFragment fragment = new FindTypeTrendsFragment_();
        fragment.setArguments(this.args);
        return fragment;
    }
}
