/*
 * Has the same shape as EventLong: one boolean passed to the constructor as isLong and kept in
 * isShowHiddle, which can be read and set later.
 */
package com.sollemex.sixsix.model.Event;

public class EventLongForSixAtlas {
    private boolean isShowHiddle;

    public EventLongForSixAtlas(boolean isLong) {
        setIsShowHiddle(isLong);
    }

    public boolean isShowHiddle() {
        return isShowHiddle;
    }

    public void setIsShowHiddle(boolean showHiddle) {
        this.isShowHiddle = showHiddle;
    }
}
