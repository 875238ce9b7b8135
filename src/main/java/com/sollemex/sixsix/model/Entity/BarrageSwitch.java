/*
 * Wraps one boxed on/off flag for barrages; isSwitchs returns null when the object was built with
 * null.
 */
package com.sollemex.sixsix.model.Entity;

/**
 * 控制弹幕的开关
 */
public class BarrageSwitch {
    private Boolean switchs;//开关

    public BarrageSwitch(Boolean switchs) {
        this.switchs = switchs;
    }

    public Boolean isSwitchs() {
        return switchs;
    }

    public void setSwitchs(Boolean switchs) {
        this.switchs = switchs;
    }
}
