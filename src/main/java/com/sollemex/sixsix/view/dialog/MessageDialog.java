/*
 * Inflates one dialog layout in the constructor and looks up its panels once; chained setters then
 * fill and show parts of it before show. A null title or message hides its panel. The divider
 * between the buttons is recomputed by showButtons after each button change. Colour arguments are
 * resource ids, resolved at call time. The effect and duration are only stored by their setters
 * and are used when show runs, to animate the outer panel after the window appears.
 */
package com.sollemex.sixsix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollemex.sixsix.R;

/**
 * Message box built by chained calls: title, message, optional content layout and one or two
 * buttons. Colours are passed as colour resource ids. A part shows only once it is given.
 */
public class MessageDialog extends Dialog {

    private final View parentPanel;
    private final View topPanel;
    private final ImageView titleIcon;
    private final TextView titleView;
    private final View titleLine;
    private final View contentPanel;
    private final TextView messageView;
    private final FrameLayout customPanel;
    private final TextView firstButton;
    private final View buttonLine;
    private final TextView secondButton;

    private DialogEffect effect;
    /**
     * Milliseconds for the effect; ignored while no effect is set.
     */
    private int duration = 300;

    private MessageDialog(Context context) {
        super(context);
        // requestWindowFeature has to come before setContentView, or Android throws. The window is
        // full width and as tall as its content, on a transparent background, so the layout's own
        // panel shape shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parentPanel = findViewById(R.id.ll_parent_panel);
        topPanel = findViewById(R.id.ll_top_panel);
        titleIcon = (ImageView) findViewById(R.id.iv_title_icon);
        titleView = (TextView) findViewById(R.id.tv_alert_title);
        titleLine = findViewById(R.id.v_titile_line);
        contentPanel = findViewById(R.id.ll_content_panel);
        messageView = (TextView) findViewById(R.id.tv_cd_message);
        customPanel = (FrameLayout) findViewById(R.id.fl_custom_panel);
        firstButton = (TextView) findViewById(R.id.stv_custom_left);
        buttonLine = findViewById(R.id.v_custom_line);
        secondButton = (TextView) findViewById(R.id.stv_custom_right);
    }

    public static MessageDialog getInstance(Context context) {
        return new MessageDialog(context);
    }

    private int color(int colorRes) {
        return getContext().getResources().getColor(colorRes);
    }

    public MessageDialog withTitle(CharSequence title) {
        titleView.setText(title);
        // A null title hides the top panel; an empty string keeps it visible with no text.
        topPanel.setVisibility(title == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public MessageDialog withTitleColor(int colorRes) {
        titleView.setTextColor(color(colorRes));
        return this;
    }

    public MessageDialog withDividerColor(int colorRes) {
        titleLine.setBackgroundColor(color(colorRes));
        return this;
    }

    public MessageDialog withTitleGravity(int gravity) {
        titleView.setGravity(gravity);
        return this;
    }

    public MessageDialog hideIcon() {
        titleIcon.setVisibility(View.GONE);
        return this;
    }

    public MessageDialog withMessage(CharSequence message) {
        messageView.setText(message);
        // Same rule as the title: only null hides the content panel.
        contentPanel.setVisibility(message == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public MessageDialog withMessageColor(int colorRes) {
        messageView.setTextColor(color(colorRes));
        return this;
    }

    public MessageDialog withMessageGravity(int gravity) {
        messageView.setGravity(gravity);
        return this;
    }

    /**
     * Adds the layout below the message.
     */
    public MessageDialog withContentLayout(int layoutRes) {
        // Clears any earlier custom layout, so calling this twice keeps only the last one;
        // attachToRoot true adds the inflated view straight into the panel.
        customPanel.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, customPanel, true);
        customPanel.setVisibility(View.VISIBLE);
        return this;
    }

    public MessageDialog withDialogColor(int colorRes) {
        Drawable background = parentPanel.getBackground();
        if (background != null) {
            // mutate gives this view its own drawable state, so the tint does not leak to other
            // views that share the same background resource. SRC_IN keeps the background's shape
            // and replaces its colour.
            background.mutate().setColorFilter(color(colorRes), PorterDuff.Mode.SRC_IN);
        } else {
            // With no background drawable, a plain colour fill is set instead.
            parentPanel.setBackgroundColor(color(colorRes));
        }
        return this;
    }

    public MessageDialog withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public MessageDialog withEffect(DialogEffect effect) {
        this.effect = effect;
        return this;
    }

    public MessageDialog cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public MessageDialog cancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public MessageDialog withFirstButtonText(CharSequence text) {
        firstButton.setText(text);
        // Making a button visible also re-evaluates whether the divider shows.
        return showButtons(firstButton);
    }

    public MessageDialog withFirstButtonTextRes(int textRes) {
        // Resolves the text resource and then takes the same path as the text variant.
        return withFirstButtonText(getContext().getText(textRes));
    }

    public MessageDialog withSecondButtonText(CharSequence text) {
        secondButton.setText(text);
        return showButtons(secondButton);
    }

    public MessageDialog withSecondButtonTextRes(int textRes) {
        return withSecondButtonText(getContext().getText(textRes));
    }

    public MessageDialog hideSecondButton() {
        secondButton.setVisibility(View.GONE);
        // Passing null changes no button itself and only recomputes the divider, which is now
        // hidden because the second button is GONE.
        return showButtons(null);
    }

    private MessageDialog showButtons(View shown) {
        if (shown != null) {
            shown.setVisibility(View.VISIBLE);
        }
        // The divider shows only when both buttons are VISIBLE. E.g. after hideSecondButton, both
        // is false and the divider goes GONE.
        boolean both = firstButton.getVisibility() == View.VISIBLE && secondButton.getVisibility() == View.VISIBLE;
        buttonLine.setVisibility(both ? View.VISIBLE : View.GONE);
        return this;
    }

    public MessageDialog setFirstButtonClick(View.OnClickListener listener) {
        firstButton.setOnClickListener(listener);
        return this;
    }

    public MessageDialog setSecondButtonClick(View.OnClickListener listener) {
        secondButton.setOnClickListener(listener);
        return this;
    }

    @Override
    public void show() {
        // The window is shown first, so the panel is on screen before the effect animates it; with
        // no effect, the dialog simply appears.
        super.show();
        if (effect != null) {
            effect.start(parentPanel, duration);
        }
    }
}
