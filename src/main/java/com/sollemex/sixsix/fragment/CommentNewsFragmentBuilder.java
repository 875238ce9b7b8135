/*
 * Creates CommentNewsFragment_ instances that carry the builder's collected arguments, and build()
 * returns the same object through the generic FragmentBuilder entry point.
 */
package com.sollemex.sixsix.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class CommentNewsFragmentBuilder extends FragmentBuilder {

    public CommentNewsFragment newFragment() {
        CommentNewsFragment_ commentNewsFragment = new CommentNewsFragment_();
        commentNewsFragment.setArguments(args);
        return commentNewsFragment;
    }

    @Override
    public Object build() {
        return newFragment();
    }
}
