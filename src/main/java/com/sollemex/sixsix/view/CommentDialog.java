/*
 * The constructor wires the EditText to a length filter, AtSignFilter, a text watcher and
 * InputOwner, and builds the emoji pages from a run of code points. Typed text flows through
 * afterTextChanged to the counter and to InputListener.textChange, and the send button passes
 * non-blank text to InputListener.sendMessage. The emoji button swaps the soft keyboard for the
 * emoji panel. EventBus registration lasts from onStart to onStop, so star picks only reach a
 * dialog that is showing.
 */
package com.sollemex.sixsix.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.model.Table.AllStar;
import com.sollemex.sixsix.view.emoji.EmojiPage;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Comment input at the bottom of the screen: counts and limits the text, sends it to the
 * InputListener, offers emoji pages and @-mentions. Typing "@" opens the star list
 * (AtSignFilter); the chosen star comes back over EventBus and is inserted as "@name\u200b",
 * drawn as one picture.
 */
public class CommentDialog extends Dialog implements View.OnClickListener, TextWatcher,
        AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

    /**
     * Caps the text through LengthFilter, forms the counter's denominator and bounds mention
     * inserts.
     */
    private static final int MAX_LENGTH = 100;
    /**
     * 80 emojis at 21 a page make 4 pages, starting at 0, 21, 42 and 63; the last page holds 17.
     */
    private static final int EMOJIS_PER_PAGE = 21;
    // The emoticons block of Unicode
    private static final int FIRST_EMOJI = 0x1F600;
    private static final int EMOJI_COUNT = 0x50;

    final Context context;
    final EditText inputView;
    private final TextView inputNum;
    private final View emojiPanel;
    private final LinearLayout pointGroup;
    private final InputOwner inputOwner;
    private InputListener inputListener;

    public CommentDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        setContentView(R.layout.layout_tucao);
        // ADJUST_RESIZE shrinks the window above the keyboard so the input stays in view, and
        // STATE_VISIBLE opens the keyboard with the dialog.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputView = (EditText) findViewById(R.id.input);
        inputNum = (TextView) findViewById(R.id.input_num);
        emojiPanel = findViewById(R.id.input_biaoqing);
        pointGroup = (LinearLayout) findViewById(R.id.input_ll_point_group);
        inputOwner = new InputOwner(this);

        // Filters run in array order, so AtSignFilter sees text already cut to MAX_LENGTH;
        // setFilters also replaces any filters set in the layout.
        inputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_LENGTH), new AtSignFilter(this) });
        inputView.addTextChangedListener(this);
        inputView.setOnFocusChangeListener(inputOwner);
        findViewById(R.id.input_send_btn).setOnClickListener(this);
        findViewById(R.id.input_emoji_btn).setOnClickListener(this);
        findViewById(R.id.dialog_input_bk).setOnClickListener(this);
        // The delete key gets only this touch listener, which is handed the dialog; its
        // input_del_image branch sits in onClick.
        findViewById(R.id.input_del_image).setOnTouchListener(new RepeatClickListener(400, 100, this));
        initEmojiPages();
        // Shows 0/100 before any text change fires.
        updateCount();
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Fills the input with a kept draft.
     */
    public void setInputContent(String content) {
        // setText also runs the input filters and afterTextChanged, so an over-long draft is cut
        // and the counter and listener update.
        inputView.setText(content);
        inputView.setSelection(inputView.length());
    }

    private void initEmojiPages() {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewPager pager = (ViewPager) findViewById(R.id.input_emojis_pager);
        List<EmojiPage> pages = new ArrayList<EmojiPage>();
        for (int start = 0; start < EMOJI_COUNT; start += EMOJIS_PER_PAGE) {
            List<String> emojis = new ArrayList<String>();
            for (int i = start; i < Math.min(start + EMOJIS_PER_PAGE, EMOJI_COUNT); i++) {
                // These code points lie above U+FFFF, so each emoji is two chars and counts 2
                // toward MAX_LENGTH and the counter.
                emojis.add(new String(Character.toChars(FIRST_EMOJI + i)));
            }
            // The pager supplies layout params without the grid being attached; the adapter adds
            // it later.
            GridView grid = (GridView) inflater.inflate(R.layout.emojicon_grid, pager, false);
            grid.setAdapter(new ArrayAdapter<String>(context, R.layout.emojicon_item, R.id.emojicon_icon, emojis));
            grid.setOnItemClickListener(this);
            pages.add(new EmojiPage(grid));

            View point = new View(context);
            int size = context.getResources().getDimensionPixelSize(R.dimen.emoji_point_size);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half a dot on each side leaves one dot's width between neighbouring dots.
            params.leftMargin = params.rightMargin = size / 2;
            point.setBackgroundResource(R.drawable.emoji_point);
            pointGroup.addView(point, params);
        }
        pager.setAdapter(new EmojiPagerAdapter(pages));
        pager.addOnPageChangeListener(this);
        // The listener is added after the adapter, so the first dot is marked here by hand.
        onPageSelected(0);
    }

    private void updateCount() {
        inputNum.setText(inputView.length() + "/" + MAX_LENGTH);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.input_send_btn) {
            String message = inputView.getText().toString();
            // Blank or whitespace-only text is not sent, and the text is not cleared here either
            // way.
            if (inputListener != null && message.trim().length() > 0) {
                inputListener.sendMessage(message);
            }
        } else if (id == R.id.input_emoji_btn) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (emojiPanel.getVisibility() == View.VISIBLE) {
                emojiPanel.setVisibility(View.GONE);
                // Posted so the keyboard is shown after the panel is hidden and the click has
                // finished.
                inputView.post(new ShowKeyboardRunnable(inputOwner));
            } else {
                // The keyboard is hidden before the panel opens, so the two don't stack.
                imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
                emojiPanel.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.input_del_image) {
            // A down and up pair of DEL key events deletes text the way the keyboard's backspace
            // would.
            inputView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            inputView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        } else if (id == R.id.dialog_input_bk) {
            // Tapping the background cancels the dialog; onStop then unregisters it and hides the
            // keyboard.
            cancel();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String emoji = (String) parent.getItemAtPosition(position);
        // The emoji replaces the selection or goes in at the cursor, and a selection of -1 is
        // taken as 0; the length filter still applies to this insert.
        inputView.getText().replace(Math.max(0, inputView.getSelectionStart()),
                Math.max(0, inputView.getSelectionEnd()), emoji);
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < pointGroup.getChildCount(); i++) {
            pointGroup.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every change, typed or programmatic, and updates the counter before the listener
        // hears the new text.
        updateCount();
        if (inputListener != null) {
            inputListener.textChange(s.toString());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so AllStar events arrive only while the dialog is
        // shown.
        EventBus.getDefault().register(this);
        // Gives the input focus each time the dialog starts.
        inputView.requestFocus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden as the dialog leaves the screen.
        imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
    }

    /**
     * The star picked in AtStarListActivity, or AllStar(STATUS_FINISH) when the user went back
     * without one. The "@" typed before the cursor becomes the mention.
     */
    public void onEventMainThread(AllStar star) {
        // A finished pick or a missing name inserts nothing, but the keyboard is still reshown at
        // the end.
        if (star.getStatusCallBack() != AllStar.STATUS_FINISH && star.getCnname() != null) {
            Editable text = inputView.getText();
            int start = Math.max(0, inputView.getSelectionStart());
            int end = Math.max(0, inputView.getSelectionEnd());
            // A typed "@" or full-width "＠" just before the cursor is taken into the replaced
            // range, so the mention doesn't repeat it; with "hi @" and the cursor at 4, start
            // becomes 3 and end stays 4.
            if (start > 0 && (text.charAt(start - 1) == '@' || text.charAt(start - 1) == '＠')) {
                start--;
            }
            String mention = "@" + star.getCnname() + "\u200b";
            if (text.length() - (end - start) + mention.length() <= MAX_LENGTH) {
                text.replace(start, end, mention);
                // One image span covers the whole mention, so it shows as a single picture;
                // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span.
                text.setSpan(new BitmapImageSpan(this, DynamicDrawableSpan.ALIGN_BASELINE, mentionBitmap(mention)),
                        start, start + mention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Puts the cursor after the mention, at 8 in the example.
                inputView.setSelection(start + mention.length());
            }
        }
        // Posted so the keyboard comes back whether or not a star was inserted.
        inputView.post(new ShowKeyboardRunnable(inputOwner));
    }

    /**
     * The mention drawn in the input's text size, in the @-colour.
     */
    private Bitmap mentionBitmap(String mention) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(inputView.getTextSize());
        paint.setColor(context.getResources().getColor(R.color.blue_font_color_btn_bg));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // measureText may be fractional, so ceil keeps the last pixel; max(1) avoids a zero-sized
        // bitmap, which createBitmap rejects.
        int width = Math.max(1, (int) Math.ceil(paint.measureText(mention)));
        // ascent is negative, so descent - ascent is the full line height: ascent -30 and descent
        // 8 give 38.
        int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Drawing at y = -ascent puts the baseline 30 rows down in that example, so the tallest
        // glyphs start at the top row.
        new Canvas(bitmap).drawText(mention, 0, -metrics.ascent, paint);
        return bitmap;
    }
}
