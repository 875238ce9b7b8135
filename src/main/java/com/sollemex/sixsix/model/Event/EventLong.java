/*
 * Carries one boolean flag. The constructor argument isLong is stored in isShowHiddle, and the
 * getter isShowHiddle returns it.
 */
package com.sollemex.sixsix.model.Event;

public class EventLong {

    private boolean isShowHiddle;

    public EventLong(boolean isLong) {
        setIsShowHiddle(isLong);
    }

    public boolean isShowHiddle() {
        return isShowHiddle;
    }

    public void setIsShowHiddle(boolean showHiddle) {
        this.isShowHiddle = showHiddle;
    }
}
