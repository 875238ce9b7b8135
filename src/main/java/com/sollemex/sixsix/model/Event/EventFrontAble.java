package com.sollemex.sixsix.model.Event;

/**
 * A refresh found nothing new: 0 following feed, 1 news, 2 category feed.
 */
public class EventFrontAble {
    private int state;

    public EventFrontAble(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
