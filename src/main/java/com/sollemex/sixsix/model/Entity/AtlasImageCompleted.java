/*
 * Pairs a completion flag with an image position, so one object reports which slot finished
 * refreshing.
 */
package com.sollemex.sixsix.model.Entity;

/**
 * 记录刷新是哪个图位的实体类
 */
public class AtlasImageCompleted {

    private Boolean completed;
    private int position;

    public AtlasImageCompleted(Boolean completed,int position) {
        this.completed = completed;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns the boxed Boolean, so it is null when constructed with null, and unboxing that
     * result then throws NullPointerException.
     */
    public Boolean isCompleted() {
        return completed;
    }

    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
