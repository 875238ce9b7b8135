package com.sollemex.sixsix.view;

/**
 * Told by ToggleButton each time its state is switched with notification.
 */
public interface SwitchChangeListener {
    public void onSwitchChanged(boolean checked);
}
