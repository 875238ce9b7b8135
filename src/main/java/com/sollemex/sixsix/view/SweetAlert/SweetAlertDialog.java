package com.sollemex.sixsix.view.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sollemex.sixsix.R;

/**
 * Progress dialog that ends with a result animation: it shows a spinner and the title while the
 * work runs; playAnimation() then shows a tick (SUCCESS_TYPE) or a cross (ERROR_TYPE) and closes
 * the dialog. After a success the callback is told.
 */
public class SweetAlertDialog extends Dialog implements Runnable {

    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;

    private static final int ANIMATION_DURATION = 400;
    private static final int RESULT_SHOW_TIME = 500;

    /**
     * Told when the success animation has played and the dialog has closed.
     */
    public interface DisplayCallBack {
        void rightCompleteDialog();
    }

    private final DisplayCallBack callBack;
    private final View loadingView;
    private final View errorFrame;
    private final View successFrame;
    private final TextView titleView;
    private final int initialType;
    private int alertType;
    private boolean playing;

    public SweetAlertDialog(Context context, int alertType, DisplayCallBack callBack) {
        super(context);
        this.initialType = alertType;
        this.alertType = alertType;
        this.callBack = callBack;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        loadingView = findViewById(R.id.loading);
        errorFrame = findViewById(R.id.error_frame);
        successFrame = findViewById(R.id.success_frame);
        titleView = (TextView) findViewById(R.id.title_text);
    }

    /**
     * Each showing starts again with the spinner and the type given at construction.
     */
    @Override
    public void show() {
        playing = false;
        alertType = initialType;
        loadingView.setVisibility(View.VISIBLE);
        errorFrame.setVisibility(View.GONE);
        successFrame.setVisibility(View.GONE);
        super.show();
    }

    public SweetAlertDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public void changeAlertType(int alertType) {
        this.alertType = alertType;
    }

    /**
     * Replaces the spinner with the result of the current type, then closes the dialog.
     */
    public void playAnimation() {
        if (playing) {
            return;
        }
        playing = true;
        View result = alertType == SUCCESS_TYPE ? successFrame : errorFrame;
        loadingView.setVisibility(View.GONE);
        result.setVisibility(View.VISIBLE);
        result.setScaleX(0.5f);
        result.setScaleY(0.5f);
        result.setAlpha(0f);
        result.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(ANIMATION_DURATION).start();
        result.postDelayed(this, ANIMATION_DURATION + RESULT_SHOW_TIME);
    }

    @Override
    public void run() {
        if (isShowing()) {
            dismiss();
        }
        if (alertType == SUCCESS_TYPE && callBack != null) {
            callBack.rightCompleteDialog();
        }
    }
}
