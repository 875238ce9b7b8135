/*
 * Builds a News7HotFragment through the AndroidAnnotations FragmentBuilder by creating the
 * generated News7HotFragment_ subclass with the accumulated arguments.
 */
package com.sollemex.sixsix.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class News7HotFragmentBuilder extends FragmentBuilder {
    @Override
    public Object build() {
        return buildFragment();
    }

    public News7HotFragment buildFragment() {
        News7HotFragment fragment = new News7HotFragment_();
        fragment.setArguments(this.args);
        return fragment;
    }
}
