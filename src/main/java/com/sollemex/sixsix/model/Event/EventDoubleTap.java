/*
 * Carries one boolean flag, which the constructor sets and which can be read or changed
 * afterwards.
 */
package com.sollemex.sixsix.model.Event;

public class EventDoubleTap {

    private boolean tap;

    public EventDoubleTap(boolean tap) {
        setTap(tap);
    }

    public boolean isTap() {
        return tap;
    }

    public void setTap(boolean tap) {
        this.tap = tap;
    }
}
