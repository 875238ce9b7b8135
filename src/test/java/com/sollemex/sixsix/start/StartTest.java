/*
 * Robolectric tests of the app's start against the backend replacement: the splash on a first and
 * a later launch, the notice and update dialogs, the news, dynamic and find tabs with their
 * paging, the empty follow page, and leaving by pressing back twice. Helpers read what a screen
 * shows: list unwraps sticky-header lists, rows and collect gather the visible texts, atEnd
 * scrolls to a list's end, and tap clicks a view by its text. until keeps the clock running and
 * treats a condition that throws because nothing is laid out yet as false.
 */
package com.sollemex.sixsix.start;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sollemex.sixsix.AppTestSupport;
import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.MainActivity_;
import com.sollemex.sixsix.activity.SplashActivity_;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.util.DeviceUtils;
import com.sollemex.sixsix.view.StickyListHeader.StickyListHeadersListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;

import static com.sollemex.sixsix.AppTestSupport.launchMain;
import static com.sollemex.sixsix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start: the splash, the main screen's startup jobs, its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        SettingsStore.getInstance().clearAll();
        AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeScreens();
    }

    @Test
    public void splashShowsTheEyeThenTheStoredCampaignImageOnTheNextLaunch() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        // On a first launch only the splash's first image shows.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_splash_before).getVisibility());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.iv_splash_after).getVisibility());
        AppTestSupport.idleFor(3000);
        AppTestSupport.next(splash, MainActivity_.class);
        // The wait checks that the device id reaches the backend's devices record before the
        // second launch.
        waitFor(() -> Backend.data("devices").contains(DeviceUtils.getDeviceId()));   // the main screen's device login

        // The second launch shows the campaign image instead, and its drawable is awaited before
        // the clock runs on.
        final Activity again = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        final ImageView campaign = (ImageView) again.findViewById(R.id.iv_splash_after);
        assertEquals(View.VISIBLE, campaign.getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.iv_splash_before).getVisibility());
        waitFor(() -> campaign.getDrawable() != null);
        // 2400 ms of clock must be enough for the second launch to reach the main screen.
        AppTestSupport.idleFor(2400);
        AppTestSupport.next(again, MainActivity_.class);
    }

    @Test
    public void noticeIsShownOnceAndTheUpdateIsOffered() throws Exception {
        MainActivity_ main = launchMain();
        waitFor(() -> shown(main).contains("欢迎回来"));
        // Dismissing the notice is what lets the update offer appear.
        tap(main, "确定");
        waitFor(() -> shown(main).contains("有新版本"));
        assertTrue(shown(main).toString(), shown(main).toString().contains("版本号：2.0.0\n更新日期：2024-05-10"));
        // the offered update's "取消" closes the app
        tap(main, "取消");
        // Cancelling the offer finishes the main screen.
        assertTrue(main.isFinishing());

        // The notice does not come back on a second launch, while the update offer does.
        MainActivity_ second = launchMain();
        waitFor(() -> shown(second).contains("有新版本"));
        assertFalse(shown(second).contains("欢迎回来"));
        tap(second, "更新");
        assertEquals("程序正在后台更新", ShadowToast.getTextOfLatestToast());
        // The download manager is queried so the test can check that a download was queued, with
        // its source and target.
        Cursor download = ((DownloadManager) second.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
        assertTrue(download.moveToFirst());
        assertEquals("http://pic.newsapp.example:8080/pic_news/apk/sixsix-2.0.0.apk",
                download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI)));
        // into the app's own folder, where other apps can't replace it before it is installed
        assertEquals(new File(second.getExternalFilesDir("SixDownload"), "SixSix.apk").getPath(),
                Uri.parse(download.getString(download.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath());
    }

    @Test
    public void newsTabShowsRecentPagesOnAndTheHotRankings() throws Exception {
        MainActivity_ main = launchMain();
        main.findViewById(R.id.rbNews).performClick();
        // rows(...).get(0) throws while the list is still empty; until counts that as not yet.
        until(() -> rows(list(main, R.id.lv_pic_news)).get(0).startsWith("本周明星穿搭"));
        until(() -> atEnd(list(main, R.id.lv_pic_news)).contains("林夏新剧开机"));
        main.findViewById(R.id.rb_sixsix_three).performClick();
        until(() -> rows(list(main, R.id.lvThreeDay)).get(0).startsWith("粉丝见面会"));
        main.findViewById(R.id.rb_sixsix_seven).performClick();
        until(() -> rows(list(main, R.id.lvSevenDay)).get(0).startsWith("电影节红毯"));
    }

    @Test
    public void dynamicTabShowsFollowedFeedsAndTheWorldsAndPagesOn() throws Exception {
        AppTestSupport.morePhotosOf101(30);
        AppTestSupport.logInTester();
        MainActivity_ main = launchMain();
        ListView follow = list(main, R.id.lvDynamicFollow);
        until(() -> rows(follow).get(0).contains("苏晴 | 谢谢大家"));
        // The count before paging is kept so the wait can require growth, and not just the last
        // feed being present.
        int firstPage = follow.getCount();
        until(() -> atEnd(follow).contains("片场花絮 older 29") && follow.getCount() > firstPage);
        main.findViewById(R.id.rbEvent).performClick();
        ListView world = list(main, R.id.lv_star_least_photos);
        until(() -> gridRows(world) == 10);   // 30 photos, 3 a row
        AppTestSupport.idleFor(500);
        assertEquals("最近更新", rows(world).get(0)); // the refresh header closed
        // Reaching the end loads a second page of photos, three more rows: 10 become 13.
        until(() -> atEnd(world) != null && gridRows(world) == 13);
    }

    @Test
    public void findTabShowsCategoriesAndStarsAndAStarIsFollowed() throws Exception {
        AppTestSupport.logInTester();
        MainActivity_ main = launchMain();
        main.findViewById(R.id.rbFind).performClick();
        until(() -> rows(list(main, R.id.lv_find)).toString().contains("歌手"));
        main.findViewById(R.id.rg_find_start).performClick();
        ListView stars = list(main, R.id.lv_start);
        until(() -> rows(stars).toString().contains("周沫"));
        // Until the refresh header closes, the first laid-out row is the header, not the first
        // star.
        until(() -> "林夏 | 演员".equals(rows(stars).get(0))); // once the refresh header has closed
        // the search reads the stars the main screen cached at its start
        ((EditText) main.findViewById(R.id.et_search_input)).setText("周");
        // Typing "周" narrows the laid-out rows to the one matching star.
        until(() -> rows(stars).toString().equals("[周沫 | 模特]"));
        row(stars, "周沫").findViewById(R.id.star_attention_button).performClick();
        // The backend's follows record for tester 10001 must now list 101, 102 and 103.
        until(() -> Backend.data("follows").contains("\"10001\":[\"101\",\"102\",\"103\"]"));
    }

    @Test
    public void emptyFollowPageLeadsToTheFindTab() throws Exception {
        MainActivity_ main = launchMain();
        // With no login the follow page is empty and offers a button to the find tab.
        until(() -> shown(main).contains("还没有关注的明星"));
        tap(main, "去发现明星");
        until(() -> ((RadioButton) main.findViewById(R.id.rbFind)).isChecked() && shown(main).contains("分类"));
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        MainActivity_ main = launchMain();
        // The first back key only shows the toast; the second one finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次将退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** The list inside a list widget of the shown tab. */
    private static ListView list(Activity a, int id) {
        View v = a.findViewById(id);
        // A sticky-header list is a wrapper, so the ListView inside it is returned; any other id
        // is cast to ListView directly.
        return v instanceof StickyListHeadersListView ? ((StickyListHeadersListView) v).getWrappedList() : (ListView) v;
    }

    private static int gridRows(ListView list) {
        // Counts the wrapped adapter's items, not counting header or footer rows; it needs the
        // list to have a header or footer adapter, or the cast fails.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The rows the list lays out on screen, each as its texts joined by " | ". */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<String>();
        // Only laid-out children are read, so rows scrolled off screen are missing, and rows
        // without visible text are skipped; a null list gives an empty result.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<String>();
            collect(list.getChildAt(i), texts);
            if (!texts.isEmpty()) {
                out.add(String.join(" | ", texts));
            }
        }
        return out;
    }

    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<String>();
            collect(list.getChildAt(i), texts);
            if (texts.contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The error message lists the rows that were found, to show what the list held.
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    /** The user scrolls to the list's end (where it loads its next page); the rows then shown. */
    private static String atEnd(ListView list) {
        // Selects the last item before the footers: with 12 entries and 1 footer, position 10.
        list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
        AppTestSupport.idleFor(100);
        return rows(list).toString();
    }

    /** Lets the clock run on (timers, delayed fetches, frames) until the condition holds. */
    private static void until(Callable<Boolean> condition) throws Exception {
        AppTestSupport.waitRunning(() -> {
            try {
                return condition.call();
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                // A NullPointerException from a view not yet present is treated the same way.
                return false; // not laid out yet
            }
        });
    }

    /** The visible texts of the activity's window and of its showing dialogs. */
    static List<String> shown(Activity a) {
        List<String> out = new ArrayList<String>();
        // Window texts come first, then those of each open dialog.
        collect(a.getWindow().getDecorView(), out);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                collect(d.getWindow().getDecorView(), out);
            }
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are kept too, so a contains check on the result can also match an empty
        // string.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the shown view with the text, in a showing dialog first, else in the activity. */
    static void tap(Activity a, String text) {
        // Open dialogs are searched first, so a dialog's button wins over the same text in the
        // window behind it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && tap(d.getWindow().getDecorView(), text)) {
                return;
            }
        }
        // Fails the test when neither the dialogs nor the window has a shown view with that text.
        assertTrue("no " + text, tap(a.getWindow().getDecorView(), text));
    }

    private static boolean tap(View v, String text) {
        if (!v.isShown()) {
            return false;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            // A matching view whose performClick returns false lets the search go on to later
            // siblings.
            return v.performClick();
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (tap(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
