/*
 * Produces a CommentStarFragment_ with the builder's argument bundle attached, and exposes it both
 * as its concrete type and as Object through build().
 */
package com.sollemex.sixsix.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class CommentStarFragmentBuilder extends FragmentBuilder {

    public CommentStarFragment newFragment() {
        CommentStarFragment_ commentStarFragment = new CommentStarFragment_();
        commentStarFragment.setArguments(args);
        return commentStarFragment;
    }

    @Override
    public Object build() {
        return newFragment();
    }
}
