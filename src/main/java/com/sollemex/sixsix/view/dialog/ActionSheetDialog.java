package com.sollemex.sixsix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;

import java.util.List;

/**
 * Builds the app's bottom sheet of choices and its "processing" dialog.
 */
public class ActionSheetDialog {

    private ActionSheetDialog() {
    }

    /**
     * A sheet at the bottom of the screen, one row per item, in the item's layout (a TextView with
     * id tv_dialog_item) with its text and the colour of the same index. A tap calls the item and
     * closes the sheet.
     */
    public static Dialog create(Context context, List<DialogItem> items, List<Integer> textColorResIds) {
        Dialog dialog = newDialog(context);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < items.size(); i++) {
            DialogItem item = items.get(i);
            View row = inflater.inflate(item.layoutRes, sheet, false);
            TextView text = (TextView) row.findViewById(R.id.tv_dialog_item);
            text.setText(item.textRes);
            text.setTextColor(context.getResources().getColor(textColorResIds.get(i)));
            row.setOnClickListener(new SheetItemClickListener(dialog, item));
            sheet.addView(row);
        }
        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * A dialog with a spinner and the message that the user cannot dismiss by tapping outside.
     */
    public static Dialog create(Context context, String message) {
        Dialog dialog = newDialog(context);
        dialog.setContentView(R.layout.custom_progress_dialog);
        ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText(message);
        dialog.setCancelable(false);
        return dialog;
    }

    private static Dialog newDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    private static class SheetItemClickListener implements View.OnClickListener {
        private final Dialog dialog;
        private final DialogItem item;

        SheetItemClickListener(Dialog dialog, DialogItem item) {
            this.dialog = dialog;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            item.onItemClick(dialog, v);
            dialog.dismiss();
        }
    }
}
