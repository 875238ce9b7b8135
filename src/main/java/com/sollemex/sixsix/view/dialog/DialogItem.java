package com.sollemex.sixsix.view.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * One row of an ActionSheetDialog: its text and the layout of the row. A plain item (e.g. cancel)
 * only closes the sheet; subclasses act in onItemClick.
 */
public class DialogItem {

    final int textRes;
    final int layoutRes;

    public DialogItem(int textRes, int layoutRes) {
        this.textRes = textRes;
        this.layoutRes = layoutRes;
    }

    /**
     * Called when the row is tapped, before the sheet closes.
     */
    public void onItemClick(Dialog dialog, View view) {
    }
}
