/*
 * Builds a title bar in code from five children of a RelativeLayout: a back icon pinned left with
 * a text to its right, a centred title, and a right icon pinned right with a text to its left. The
 * constructor fills them from the SixActionBar styled attributes and hides any part with no value.
 * Every child's click goes through one onClick, which maps the tapped view to its ACTION_ constant
 * for the registered listener. The left and right texts each keep a pressed and a normal colour,
 * so a colour setter can rebuild a pressed-state colour list while keeping whichever half it
 * leaves unchanged.
 */
package com.sollemex.sixsix.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;

/**
 * Title bar: back button and left text on the left, title in the middle, right text and right
 * icon on the right. Texts and icons come from the sab* attributes; a part without one stays
 * hidden. A tap tells the listener which part: 1 left text, 2 right text, 4 title, 8 back button,
 * 16 right icon.
 */
public class SixActionBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Each tap reports exactly one of these values, never a combination, even though they are
     * distinct bits.
     */
    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_RIGHT_TEXT = 2;
    public static final int ACTION_TITLE = 4;
    public static final int ACTION_BACK = 8;
    public static final int ACTION_RIGHT_ICON = 16;

    private ImageView mBackButton;
    private TextView mLeftTextView;
    private TextView mTitleTextView;
    private TextView mRightTextView;
    private ImageView mRightButton;

    /**
     * Pressed and normal colours of the left and right texts; the setters combine each pair with
     * colors(), so changing one half keeps the other.
     */
    private int leftPressColor, leftDefaultColor;
    private int rightPressColor, rightDefaultColor;

    private ActionBarClickListener listener;

    public SixActionBar(Context context) {
        this(context, null);
    }

    public SixActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SixActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 12 dp converted to pixels for the current density, e.g. 36 px at density 3.0, used as
        // the horizontal padding of every child.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());

        mBackButton = new ImageView(context);
        mBackButton.setPadding(padding, 0, padding, 0);
        // An id is needed because the left text is placed with RIGHT_OF this view; the right icon
        // needs one for LEFT_OF in the same way.
        mBackButton.setId(View.generateViewId());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_LEFT);
        addView(mBackButton, params);

        mLeftTextView = newText(context, padding);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(RIGHT_OF, mBackButton.getId());
        addView(mLeftTextView, params);

        mTitleTextView = newText(context, padding);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleTextView.setSingleLine(true);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(mTitleTextView, params);

        mRightButton = new ImageView(context);
        mRightButton.setPadding(padding, 0, padding, 0);
        mRightButton.setId(View.generateViewId());
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        addView(mRightButton, params);

        mRightTextView = newText(context, padding);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(LEFT_OF, mRightButton.getId());
        addView(mRightTextView, params);

        // Attributes not set in XML give null here, so setText and setIcon leave those parts GONE.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SixActionBar);
        setIcon(mBackButton, a.getDrawable(R.styleable.SixActionBar_sabBackIcon));
        setText(mLeftTextView, a.getString(R.styleable.SixActionBar_sabLeftText));
        setText(mTitleTextView, a.getString(R.styleable.SixActionBar_sabTitleText));
        setText(mRightTextView, a.getString(R.styleable.SixActionBar_sabRightText));
        setIcon(mRightButton, a.getDrawable(R.styleable.SixActionBar_sabRightIcon));
        // A missing sabTextColor falls back to white for the title and both side texts.
        int textColor = a.getColor(R.styleable.SixActionBar_sabTextColor, Color.WHITE);
        a.recycle();

        mTitleTextView.setTextColor(textColor);
        // The pressed colour starts equal to the normal one, so a later setter that changes only
        // one half still has a defined other half.
        leftPressColor = leftDefaultColor = textColor;
        rightPressColor = rightDefaultColor = textColor;
        mLeftTextView.setTextColor(textColor);
        mRightTextView.setTextColor(textColor);

        mBackButton.setOnClickListener(this);
        mLeftTextView.setOnClickListener(this);
        mTitleTextView.setOnClickListener(this);
        mRightTextView.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
    }

    private static TextView newText(Context context, int padding) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, 0, padding, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return textView;
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        // Only null hides the view; an empty string keeps it visible and clickable.
        view.setVisibility(text == null ? GONE : VISIBLE);
    }

    private static void setIcon(ImageView view, Drawable icon) {
        view.setImageDrawable(icon);
        view.setVisibility(icon == null ? GONE : VISIBLE);
    }

    /**
     * State lists match in order: the pressed entry comes first, and the empty state set after it
     * matches every other state and gives the normal colour.
     */
    private static ColorStateList colors(int pressed, int normal) {
        return new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[0] },
                new int[] { pressed, normal });
    }

    @Override
    public void onClick(View v) {
        // Without a listener taps are ignored; a view that is none of the five children matches no
        // branch and reports nothing.
        if (listener == null) {
            return;
        }
        if (v == mBackButton) {
            listener.onActionBarClickListener(ACTION_BACK);
        } else if (v == mLeftTextView) {
            listener.onActionBarClickListener(ACTION_LEFT_TEXT);
        } else if (v == mTitleTextView) {
            listener.onActionBarClickListener(ACTION_TITLE);
        } else if (v == mRightTextView) {
            listener.onActionBarClickListener(ACTION_RIGHT_TEXT);
        } else if (v == mRightButton) {
            listener.onActionBarClickListener(ACTION_RIGHT_ICON);
        }
    }

    public void setOnActionBarClickListerner(ActionBarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Passing null hides the title, as setText does for the constructor's values.
     */
    public void setTitleText(String title) {
        setText(mTitleTextView, title);
    }

    public TextView getmRightTextView() {
        return mRightTextView;
    }

    /**
     * Size in sp of the left and right texts.
     */
    public void setDefaultTextSize(int size) {
        // The title keeps the 18 sp size set in the constructor.
        mLeftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Sets one plain colour and resets both halves, which drops any pressed colour set before.
     */
    public void setRightTextColor(int color) {
        rightPressColor = rightDefaultColor = color;
        mRightTextView.setTextColor(color);
    }

    /**
     * Keeps the current normal colour: after setRightTextColor(white) and then this with gray, the
     * right text is gray while pressed and white otherwise. Only the right text changes.
     */
    public void setPrsssTextColor(int color) {
        rightPressColor = color;
        mRightTextView.setTextColor(colors(rightPressColor, rightDefaultColor));
    }

    /**
     * Changes only the right text's normal colour and keeps its pressed colour;
     * setDefaultLeftTextColor does the same for the left text.
     */
    public void setDefaultTextColor(int color) {
        rightDefaultColor = color;
        mRightTextView.setTextColor(colors(rightPressColor, rightDefaultColor));
    }

    public void setLeftTextColor(int color) {
        leftPressColor = leftDefaultColor = color;
        mLeftTextView.setTextColor(color);
    }

    public void setPressLeftTextColor(int color) {
        leftPressColor = color;
        mLeftTextView.setTextColor(colors(leftPressColor, leftDefaultColor));
    }

    public void setDefaultLeftTextColor(int color) {
        leftDefaultColor = color;
        mLeftTextView.setTextColor(colors(leftPressColor, leftDefaultColor));
    }
}
