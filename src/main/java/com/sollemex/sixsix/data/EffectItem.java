package com.sollemex.sixsix.data;

import android.graphics.Bitmap;

/**
 * One filter tab of the photo editor: its label, icon, preview bitmap and whether it is selected.
 */
public class EffectItem {
    public String label;
    public int iconRes;
    public Bitmap bitmap;
    public boolean selected;

    public EffectItem(String label, int iconRes, Bitmap bitmap, boolean selected) {
        this.label = label;
        this.iconRes = iconRes;
        this.bitmap = bitmap;
        this.selected = selected;
    }
}
