/*
 * Builds a News3HotFragment through the AndroidAnnotations FragmentBuilder by creating the
 * generated News3HotFragment_ subclass with the accumulated arguments.
 */
package com.sollemex.sixsix.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class News3HotFragmentBuilder extends FragmentBuilder {
    @Override
    public Object build() {
        return buildFragment();
    }

    public News3HotFragment buildFragment() {
        News3HotFragment fragment = new News3HotFragment_();
        fragment.setArguments(this.args);
        return fragment;
    }
}
