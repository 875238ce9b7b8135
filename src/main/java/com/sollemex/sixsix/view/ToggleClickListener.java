/*
 * Click listener that flips the ToggleButton it was built with through that button's toggle().
 */
package com.sollemex.sixsix.view;

import android.view.View;

/**
 * A click on the switch flips it.
 */
class ToggleClickListener implements View.OnClickListener {

    final ToggleButton toggleButton;

    ToggleClickListener(ToggleButton toggleButton) {
        this.toggleButton = toggleButton;
    }

    @Override
    public void onClick(View v) {
        toggleButton.toggle();
    }
}
