package com.raltaria.compat;

/**
 * One queued property change: the property id, its value when queued and the change to apply.
 */
class PendingOperation {
    final int property;
    final float from;
    final float delta;

    PendingOperation(int property, float from, float delta) {
        this.property = property;
        this.from = from;
        this.delta = delta;
    }
}
