/*
 * Builds a NewsRecentFragment through the AndroidAnnotations FragmentBuilder by creating the
 * generated NewsRecentFragment_ subclass with the accumulated arguments.
 */
package com.sollemex.sixsix.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class NewsRecentFragmentBuilder extends FragmentBuilder {
    @Override
    public Object build() {
        return buildFragment();
    }

    public NewsRecentFragment buildFragment() {
        NewsRecentFragment fragment = new NewsRecentFragment_();
        fragment.setArguments(this.args);
        return fragment;
    }
}
