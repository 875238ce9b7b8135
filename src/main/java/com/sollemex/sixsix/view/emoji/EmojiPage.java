package com.sollemex.sixsix.view.emoji;

import android.view.View;

/**
 * One page of the emoji pager: the grid view that shows the page's emojis.
 */
public class EmojiPage {
    public View view;

    public EmojiPage(View view) {
        this.view = view;
    }
}
