package com.sollemex.sixsix.view;

/**
 * Click callback of SixActionBar. The id tells which part was tapped: 1 left text, 2 right text,
 * 4 title, 8 back button, 16 right icon.
 */
public interface ActionBarClickListener {
    public boolean onActionBarClickListener(int id);
}
