/*
 * Robolectric tests of the custom widgets the screens use. Each widget is built in a bare activity
 * or inflated from a screen's layout, and listeners record their callbacks in order into calls.
 * Each test then compares the list, as a string, with the expected sequence. pull and scrollToEnd
 * send gestures and selections, and idleFor lets posted work and animations run in between. calls
 * is cleared between the phases of a test, so each check sees only its own phase's callbacks.
 */
package com.sollemex.sixsix.view;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.StickyListHeader.OnStickyHeaderChangedListener;
import com.sollemex.sixsix.view.StickyListHeader.OnStickyHeaderOffsetChangedListener;
import com.sollemex.sixsix.view.StickyListHeader.StickyHeaderAdapter;
import com.sollemex.sixsix.view.StickyListHeader.StickyListHeadersListView;
import com.sollemex.sixsix.view.UpDownListView.OnLoadMoreListener;
import com.sollemex.sixsix.view.UpDownListView.OnPullRefreshListener;
import com.sollemex.sixsix.view.UpDownListView.OnPullRefreshListener2;
import com.sollemex.sixsix.view.UpDownListView.UpDownListView;
import com.sollemex.sixsix.view.UpDownListView.UpDownListViewNoTitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.sollemex.sixsix.AppTestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The widgets the screens rest on: pull-to-refresh lists, the sticky list, the comment dialog, the action bar. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /**
     * JUnit makes a new instance for each test, so the list starts empty in each test.
     */
    private final List<String> calls = new ArrayList<String>();

    private static List<String> rows(int n) {
        // n rows named "row 0" to "row n-1".
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < n; i++) {
            rows.add("row " + i);
        }
        return rows;
    }

    /** A finger pulling the list down by dy pixels from its top, then lifting. */
    private static void pull(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
        // Moves every 20 px from y = 20 to 20 + dy, with the event time growing with y. For dy =
        // 40, the moves are at 20, 40 and 60.
        for (int y = 20; y <= 20 + dy; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        // The lift happens at the final pulled height.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + dy + 40, MotionEvent.ACTION_UP, 50, 20 + dy, 0));
        idleFor(50);
    }

    /** Scrolls from the top to the last item (the footer is not selectable); each layout reports the scroll. */
    private static void scrollToEnd(UpDownListView list) {
        // Going to the top first makes the next selection a real scroll, which the list then
        // reports.
        list.setSelection(0);
        idleFor(50);
        // The last selectable row: the count minus the footer views, minus one for a zero-based
        // index.
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
        idleFor(50);
    }

    /** As MyAttentionActivity and CommentNewsFragment use it. */
    @Test
    public void upDownListRefreshesOnPullAndLoadsMoreAtItsEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpDownListViewNoTitle list = new UpDownListViewNoTitle(activity);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows(40)));
        list.setOnPullRefreshListener(new OnPullRefreshListener2() {
            @Override
            public void onPullDownRefresh(UpDownListViewNoTitle v) {
                calls.add("refresh");
            }
        });
        list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(UpDownListViewNoTitle v) {
                calls.add("more");
            }
        });
        list.setPullRefreshEnable(true);
        list.setLoadMoreEnable(false);
        activity.setContentView(list);
        idleFor(50);

        // Two auto refreshes and a long pull give a single callback: while one refresh runs,
        // neither starts another.
        list.autoRefresh();
        list.autoRefresh();
        pull(list, 400);
        assertEquals("[refresh]", calls.toString());
        // The refresh ends after 800 ms; idling that long lets the header close before the next
        // pull.
        list.stopRefresh(800);
        idleFor(800);
        pull(list, 40);            // short of the header's height: no refresh
        assertEquals("[refresh]", calls.toString());
        pull(list, 400);
        assertEquals("[refresh, refresh]", calls.toString());
        list.stopRefresh();

        calls.clear();
        // With load more off, reaching the end calls nothing.
        scrollToEnd(list);
        assertEquals("[]", calls.toString());
        list.setLoadMoreEnable(true);
        scrollToEnd(list);
        assertEquals("[more]", calls.toString());
        // A second end reached before stopLoadMore makes no call; only after stopLoadMore does the
        // next one load again.
        scrollToEnd(list);         // still loading: no second call
        assertEquals("[more]", calls.toString());
        list.stopLoadMore();
        scrollToEnd(list);
        assertEquals("[more, more]", calls.toString());
    }

    /** Items in sections of six, as ImageNewsAdapter groups its news under date titles. */
    private static class SectionAdapter extends BaseAdapter implements StickyHeaderAdapter {
        /**
         * 30 items, six to a section, make five sections, numbered 0 to 4.
         */
        @Override
        public int getCount() {
            return 30;
        }

        @Override
        public Object getItem(int position) {
            return "item " + position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public long getHeaderId(int position) {
            // Integer division: items 0 to 5 give 0, items 6 to 11 give 1, and so on.
            return position / 6;
        }

        private static TextView text(ViewGroup parent, String text, int height) {
            TextView view = new TextView(parent.getContext());
            view.setText(text);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return text(parent, "item " + position, 60);
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            return text(parent, "section " + getHeaderId(position), 40);
        }
    }

    private static String textOf(View view) {
        // The sticky header may hold the title inside a wrapper, so the search follows first
        // children down to the TextView.
        while (!(view instanceof TextView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return ((TextView) view).getText().toString();
    }

    /** As News3HotFragment wires it: a spacer header, sticky section titles, pull-to-refresh. */
    @Test
    public void stickyListPinsTheSectionOfItsTopItemAndRefreshes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StickyListHeadersListView list = new StickyListHeadersListView(activity);
        View spacer = new View(activity);
        // A 20 px header view ahead of the items. Item positions in the wrapped list are therefore
        // offset by getHeaderViewsCount.
        spacer.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
        list.addHeaderView(spacer);
        list.setAdapter(new SectionAdapter());
        list.setOnStickyHeaderChangedListener(new OnStickyHeaderChangedListener() {
            @Override
            public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long id) {
                calls.add("pinned " + id + " at " + itemPosition);
            }
        });
        list.setOnStickyHeaderOffsetChangedListener(new OnStickyHeaderOffsetChangedListener() {
            @Override
            public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
                calls.add("pushed " + offset);
            }
        });
        list.setDrawingListUnderStickyHeader(true);
        list.setAreHeadersSticky(true);
        list.setOnPullRefreshListener(new OnPullRefreshListener() {
            @Override
            public void onPullDownRefresh(UpDownListView v) {
                calls.add("refresh");
            }
        });
        list.setPullRefreshEnable(true);
        activity.setContentView(list);
        idleFor(50);

        // The auto refresh and the later pull each make one callback. Stopping after 800 ms and
        // idling 1000 ms ends the first refresh before the pull.
        list.autoRefresh();
        list.stopRefreshDelayed(800);
        idleFor(1000);
        pull(list, 400);
        assertEquals("[refresh, refresh]", calls.toString());
        list.stopRefresh();
        idleFor(500);
        // at the top the first section shows its own title in the list: nothing is pinned
        assertNull(list.getStickyHeader());
        calls.clear();

        UpDownListView inner = list.getWrappedList();
        int headers = list.getHeaderViewsCount();
        // Item 8 at the top belongs to section 1 (8 / 6 = 1), so its title is pinned.
        inner.setSelectionFromTop(headers + 8, 0);
        idleFor(50);
        assertEquals("section 1", textOf(list.getStickyHeader()));
        assertEquals(View.VISIBLE, list.getStickyHeader().getVisibility());
        // the next section's title (row 12, 40 px above its item, 31 px down past row 11 and a 1 px divider)
        // pushes the pinned one up
        inner.setSelectionFromTop(headers + 11, -30);
        idleFor(50);
        // Both selections since the clear are listed: the pin of section 1 when item 8 reached the
        // top, then a push of 9.
        assertEquals("[pinned 1 at 8, pushed 9]", calls.toString());
        assertEquals(-9f, list.getStickyHeader().getTranslationY(), 0f);
        // Item 13 is in section 2. Its title now pins with no push, so the translation returns to
        // 0.
        inner.setSelectionFromTop(headers + 13, 0);
        idleFor(50);
        assertEquals("section 2", textOf(list.getStickyHeader()));
        assertEquals(0f, list.getStickyHeader().getTranslationY(), 0f);
    }

    /** As SixImageNewsDetailFragment opens it (its "@" mention: NewsFlowTest): the count, the limit, the draft. */
    @Test
    public void commentDialogCountsLimitsAndSends() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommentDialog dialog = new CommentDialog(activity);
        dialog.setInputListener(new InputListener() {
            @Override
            public void sendMessage(String result) {
                calls.add("send " + result);
            }

            @Override
            public void textChange(String key) {
                calls.add(key);
            }
        });
        // A draft of two characters is set before showing, so the count starts at 2/100.
        dialog.setInputContent("好看");
        dialog.show();
        idleFor(50);
        EditText input = (EditText) dialog.findViewById(R.id.input);
        TextView count = (TextView) dialog.findViewById(R.id.input_num);
        assertEquals("2/100", count.getText().toString());

        StringBuilder more = new StringBuilder();
        for (int i = 0; i < 120; i++) {
            more.append('啊');
        }
        // 2 + 120 characters are appended, but the input keeps only 100, so 98 of the new ones
        // stay.
        input.getText().append(more);
        assertEquals(100, input.length());
        assertEquals("100/100", count.getText().toString());
        dialog.findViewById(R.id.input_send_btn).performClick();
        String sent = calls.get(calls.size() - 1);
        // The sent text is the draft followed by the first 98 appended characters.
        assertEquals("send 好看" + more.substring(0, 98), sent);
        // the screen keeps the text as a draft through textChange
        assertEquals(sent.substring(5), calls.get(calls.size() - 2));
    }

    /** Taps every part the bar shows, in a screen's layout; returns the actions and texts reported. */
    private String tapAll(Activity activity, int layout, int barId) {
        // Inflated with no parent; only the bar's own children and their clicks matter here.
        View screen = LayoutInflater.from(activity).inflate(layout, null);
        SixActionBar bar = (SixActionBar) screen.findViewById(barId);
        calls.clear();
        bar.setOnActionBarClickListerner(new ActionBarClickListener() {
            @Override
            public boolean onActionBarClickListener(int id) {
                calls.add(String.valueOf(id));
                // Returning false leaves the bar's own handling of the click as it is.
                return false;
            }
        });
        for (int i = 0; i < bar.getChildCount(); i++) {
            View part = bar.getChildAt(i);
            // Only visible parts count. A text part adds its text before its click, so each text
            // comes just before the action it reports.
            if (part.getVisibility() == View.VISIBLE) {
                if (part instanceof TextView) {
                    calls.add(((TextView) part).getText().toString());
                }
                part.performClick();
            }
        }
        return calls.toString();
    }

    @Test
    public void actionBarPartsReportTheirAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // ShowAfterEffectActivity: 1 closes, 2 uploads
        assertEquals("[关闭, 1, 分享, 4, 上传, 2]", tapAll(activity, R.layout.show_after_effect, R.id.fmr_sab_title_bar));
        // BannerWebActivity: 8 goes back, 16 shares
        assertEquals("[8, 16]", tapAll(activity, R.layout.activity_banner_web, R.id.sab_web_bar));
    }
}
