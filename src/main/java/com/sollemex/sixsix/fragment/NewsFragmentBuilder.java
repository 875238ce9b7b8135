/*
 * Builds a NewsFragment through the AndroidAnnotations FragmentBuilder by creating the generated
 * NewsFragment_ subclass with the accumulated arguments.
 */
package com.sollemex.sixsix.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class NewsFragmentBuilder extends FragmentBuilder {
    @Override
    public Object build() {
        return buildFragment();
    }

    public NewsFragment buildFragment() {
        NewsFragment fragment = new NewsFragment_();
        fragment.setArguments(this.args);
        return fragment;
    }
}
