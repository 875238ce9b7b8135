/*
 * Groups the parts of one displayed barrage: its TextView, a RelativeLayout, the start and stop
 * ObjectAnimators and two long times. It has the same fields as BarrageAnimaRecord plus the
 * layout, but the two classes share no type, so code written for one cannot take the other.
 */
package com.sollemex.sixsix.model.Entity;

import android.animation.ObjectAnimator;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 单独弹幕的展示
 */
public class EachBarrageItem {

    private TextView barrageText;//每个item的弹幕文字
    private RelativeLayout eachlayout;//每个Item 的Layout;

    /**
     * Both animators are only stored here; starting or cancelling them is up to callers.
     */
    private ObjectAnimator startanimator;//开始的动画
    private ObjectAnimator stopanimator;//结束的动画

    private long starttime;//开始的时间
    private long stoptime;//停止的时间

    public TextView getBarrageText() {
        return barrageText;
    }

    public RelativeLayout getEachlayout() {
        return eachlayout;
    }

    public ObjectAnimator getStartanimator() {
        return startanimator;
    }

    public long getStarttime() {
        return starttime;
    }

    public ObjectAnimator getStopanimator() {
        return stopanimator;
    }

    public long getStoptime() {
        return stoptime;
    }

    public void setBarrageText(TextView barrageText) {
        this.barrageText = barrageText;
    }

    public void setEachlayout(RelativeLayout eachlayout) {
        this.eachlayout = eachlayout;
    }

    public void setStartanimator(ObjectAnimator startanimator) {
        this.startanimator = startanimator;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public void setStopanimator(ObjectAnimator stopanimator) {
        this.stopanimator = stopanimator;
    }

    public void setStoptime(long stoptime) {
        this.stoptime = stoptime;
    }
}
