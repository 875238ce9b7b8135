package com.sollemex.sixsix.model.Event;

/**
 * Login state: 0 logged in, 1 logged out, 2 login screen closed.
 */
public class EventLogin {
    private int state;

    public EventLogin(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
