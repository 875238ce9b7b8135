/*
 * Wraps one int flag. FLAG_PS_UPLOAD, with value 0, is the only named value, but any int is
 * accepted.
 */
package com.sollemex.sixsix.model.Event;

public class EventWeb {

    public static final int FLAG_PS_UPLOAD = 0;

    private int flagWeb;


    public EventWeb(int flagWeb) {
        setFlagWeb(flagWeb);
    }


    public int getFlagWeb() {
        return flagWeb;
    }

    public void setFlagWeb(int flagWeb) {
        this.flagWeb = flagWeb;
    }
}
