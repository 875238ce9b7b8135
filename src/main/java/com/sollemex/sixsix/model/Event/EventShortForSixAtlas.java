package com.sollemex.sixsix.model.Event;

/**
 * A short tap on the page at position of the news atlas.
 */
public class EventShortForSixAtlas {
    private int position;

    public EventShortForSixAtlas(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
