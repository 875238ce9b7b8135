package com.sollemex.sixsix.model.Entity;

/**
 * EventBus event: the picture position chosen in the preview.
 */
public class Preview {
    private int position;

    public Preview(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
