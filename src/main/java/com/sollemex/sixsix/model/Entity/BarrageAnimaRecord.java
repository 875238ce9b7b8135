/*
 * Bundles one barrage TextView with its start and stop ObjectAnimators and two long time values,
 * so all four can be handled as one unit. Every field starts as null or 0 and is filled only
 * through the setters. Nothing here starts, stops or times the animators, and nothing ties the
 * times to them; callers keep the values consistent.
 */
package com.sollemex.sixsix.model.Entity;

import android.animation.ObjectAnimator;
import android.widget.TextView;

/**
 * 记录每个弹幕停止开始时间和 动画 还有所对应的TextView
 */
public class BarrageAnimaRecord {

    private long startTime;//开始时间
    private long stopTime;//终止时间
    private ObjectAnimator startAnimator;//开始动画
    private ObjectAnimator stopAnimator;//停止动画
    private TextView tvBarrage;//动画对应的弹幕TextView

    public ObjectAnimator getStartAnimator() {
        return startAnimator;
    }

    public long getStartTime() {
        return startTime;
    }

    public ObjectAnimator getStopAnimator() {
        return stopAnimator;
    }

    public long getStopTime() {
        return stopTime;
    }

    public TextView getTvBarrage() {
        return tvBarrage;
    }

    public void setStartAnimator(ObjectAnimator startAnimator) {
        this.startAnimator = startAnimator;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStopAnimator(ObjectAnimator stopAnimator) {
        this.stopAnimator = stopAnimator;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public void setTvBarrage(TextView tvBarrage) {
        this.tvBarrage = tvBarrage;
    }
}
