/*
 * Wraps one int code. EVENT_DYNA to EVENT_USER use 0 to 3, and the EVENT_STAR_ codes use 4 to 6.
 */
package com.sollemex.sixsix.model.Event;

public class EventMain {

    public static final int EVENT_DYNA    = 0;
    public static final int EVENT_FIND    = 1;
    public static final int EVENT_NEWS    = 2;
    public static final int EVENT_USER    = 3;

    public static final int EVENT_STAR_VISIBLE = 4;
    public static final int EVENT_STAR_GONE = 5;
    public static final int EVENT_STAR_PUSH = 6;

    /**
     * The constructor always overwrites the -1 default, so a state of -1 remains only if -1 itself
     * is passed in.
     */
    private int state = -1;

    public EventMain(int event) {
        setState(event);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
