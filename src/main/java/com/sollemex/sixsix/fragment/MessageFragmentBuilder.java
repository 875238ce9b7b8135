/*
 * Builds a MessageFragment through the AndroidAnnotations FragmentBuilder by creating the
 * generated MessageFragment_ subclass with the accumulated arguments.
 */
package com.sollemex.sixsix.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class MessageFragmentBuilder extends FragmentBuilder {
    @Override
    public Object build() {
        return buildFragment();
    }

    public MessageFragment buildFragment() {
        MessageFragment fragment = new MessageFragment_();
        fragment.setArguments(this.args);
        return fragment;
    }
}
