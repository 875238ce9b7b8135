/*
 * Wraps a single int code that names a requested action. The JS_ constants give the codes 1 to 9,
 * and the constructor stores whatever int it is given.
 */
package com.sollemex.sixsix.model.Event;

public class EventJs {

    public static final int JS_GET_CURRENT_USER_ID = 1;
    public static final int JS_GET_CURRENT_DEVICE_ID = 2;
    public static final int JS_IS_FOLLOW_STAR = 3;
    public static final int JS_FOLLOW_STAR = 4;
    public static final int JS_UN_FOLLOW_STAR = 5;
    public static final int JS_START_STAR_PAGE = 6;
    public static final int JS_START_STAR_CHANNEL = 7;
    public static final int JS_START_LOGIN_PAGE = 8;
    public static final int JS_START_MAKE_PASTER = 9;



    /**
     * Not validated, so a value outside 1 to 9 is kept as is.
     */
    private int state;

    public EventJs(int state) {
        setState(state);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
