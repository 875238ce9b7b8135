/*
 * End-to-end tests of the news tab. They run real activities against a local backend from
 * AppTestSupport, using taps, drags and Robolectric shadows. Each test clears SettingsStore and
 * starts the backend first, and closes the open screens afterwards. Helpers go from MainActivity
 * to a topic's row, find gallery pages by their "position" argument, read row ids from sticky
 * lists, send text through CommentDialog and fetch what the backend stored. The tests cover paging
 * and descriptions, collapsed text, the preview grid, topic pages reached by taps and by pushes,
 * hiding barrages, sending and refusing them, @-mentions, sharing, saving and screenshots.
 */
package com.sollemex.sixsix.news;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sollemex.sixsix.AppTestSupport;
import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.AtStarListActivity_;
import com.sollemex.sixsix.activity.BrowsePageActivity_;
import com.sollemex.sixsix.activity.LoginActivity_;
import com.sollemex.sixsix.activity.MainActivity_;
import com.sollemex.sixsix.activity.PreviewActivity_;
import com.sollemex.sixsix.activity.ScreenShotActivity_;
import com.sollemex.sixsix.activity.SendBarrageActivity_;
import com.sollemex.sixsix.activity.ShareSdkActivity_;
import com.sollemex.sixsix.activity.SixImageNewsDetailActivity_;
import com.sollemex.sixsix.activity.SpecialTopicActivity_;
import com.sollemex.sixsix.activity.StarHomeActivity;
import com.sollemex.sixsix.activity.StarHomeActivity_;
import com.sollemex.sixsix.app.ApiUrls;
import com.sollemex.sixsix.model.Table.AllStar;
import com.sollemex.sixsix.model.Table.ImageNews;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.user.StoragePaths;
import com.sollemex.sixsix.view.CommentDialog;
import com.sollemex.sixsix.view.StickyListHeader.StickyListHeadersListView;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news flow, reached from the news tab: a topic's picture gallery, its text, preview and source page; topic
 * pages; barrages sent and shown, @-mentions; share and screenshot.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFlowTest {
    @Before
    public void setUp() throws Exception {
        // the singletons outlive each test's App: start as a fresh install
        SettingsStore.getInstance().clearAll();
        // The backend has to be up before any screen asks it for data.
        AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Screens left open would keep running into the next test.
        AppTestSupport.closeScreens();
    }

    /** The app from its start, the news tab, then a tap on the row of the given topic. */
    static Activity openNewsRow(String topicId) throws Exception {
        // This returns the main activity rather than the screen the tap opens, so callers pass it
        // to AppTestSupport.next with the class they expect, which is a gallery or a topic page.
        MainActivity_ main = AppTestSupport.launchMain();
        main.findViewById(R.id.rbNews).performClick();
        // The idle lets the tab switch and begin loading; waitFor then polls until the list holds
        // more than ten entries, and not all entries are news items.
        AppTestSupport.idleFor(2000);
        final ListView list = ((StickyListHeadersListView) main.findViewById(R.id.lv_pic_news)).getWrappedList();
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() > 10);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Only ImageNews items carry topic ids, so other entries are skipped; the adapter
            // position serves as both position and id.
            if (item instanceof ImageNews && topicId.equals(((ImageNews) item).getId())) {
                list.performItemClick(null, i, i);
                return main;
            }
        }
        // Reached when the loaded list has no row for the topic.
        throw new AssertionError("no row for topic " + topicId);
    }

    static SixImageNewsDetailActivity_ openGallery(String topicId) throws Exception {
        return AppTestSupport.next(openNewsRow(topicId), SixImageNewsDetailActivity_.class);
    }

    /** The view of the gallery's page at a position. */
    static View page(SixImageNewsDetailActivity_ gallery, int position) {
        // Each page fragment carries its index in the "position" argument. The pager only holds
        // pages near the current one, so a far-off position may not be found.
        for (Fragment f : gallery.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("position") == position) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + position);
    }

    static List<File> files(String dir) {
        // listFiles returns null for a missing folder, so an empty list stands in. The list is a
        // mutable ArrayList so callers can removeAll from it.
        File[] list = new File(dir).listFiles();
        return list == null ? new ArrayList<File>() : new ArrayList<File>(Arrays.asList(list));
    }

    /** The ids of the news rows a sticky list shows. */
    static List<String> rows(StickyListHeadersListView sticky) {
        // Entries that are not ImageNews, such as section headers, are skipped, so the list holds
        // news ids in shown order.
        List<String> ids = new ArrayList<String>();
        ListView list = sticky.getWrappedList();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof ImageNews) {
                ids.add(((ImageNews) list.getAdapter().getItem(i)).getId());
            }
        }
        return ids;
    }

    /** The gallery of a topic with its first image loaded (the buttons turn clickable then). */
    static SixImageNewsDetailActivity_ openLoadedGallery(String topicId) throws Exception {
        final SixImageNewsDetailActivity_ gallery = openGallery(topicId);
        // The speaker button becoming clickable is the sign that the first image has loaded.
        AppTestSupport.waitFor(() -> gallery.findViewById(R.id.start_barrage).isClickable());
        return gallery;
    }

    /** Taps the speaker, types the text into the comment dialog and taps send. */
    static CommentDialog comment(Activity gallery, String text) {
        gallery.findViewById(R.id.start_barrage).performClick();
        // The newest dialog is the one the speaker tap just opened.
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(text);
        dialog.findViewById(R.id.input_send_btn).performClick();
        return dialog;
    }

    /** What the replacement holds for an image of a topic. */
    static String storedComments(String topicId, String imageId) throws Exception {
        // The backend's stored comments for one image of a topic, returned as raw JSON for
        // substring checks.
        return AppTestSupport.signedGet("comment/findComments/" + topicId + "/" + imageId, "{\"channelCode\":\"official\"}");
    }

    static void drag(View view, int dx, int dy) {
        // One move carries the whole offset, so the view sees a single jump of dx, dy between down
        // and up.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
    }

    static void tap(View view) {
        // Down and up at the same point with no move, so the view treats it as a tap rather than a
        // drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void galleryOpensOnTheFirstImageAndPages() throws Exception {
        // Topic 312 has two pictures, so the count reads 1/2 at first.
        SixImageNewsDetailActivity_ gallery = openGallery("312");
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.vp);
        // the action bar's title (its third part) counts the pictures
        TextView count = (TextView) ((ViewGroup) gallery.findViewById(R.id.barLay)).getChildAt(2);
        TextView description = (TextView) gallery.findViewById(R.id.description);
        assertEquals("1/2", count.getText().toString());
        assertEquals("穿搭", description.getText().toString());
        // setCurrentItem alone does not update the views; the idle lets the page-change handling
        // set the count and the description.
        pager.setCurrentItem(1);
        AppTestSupport.idleFor(500);
        assertEquals("2/2", count.getText().toString());
        assertEquals("街拍", description.getText().toString());
        // the topic's source page
        gallery.findViewById(R.id.tv_image_source).performClick();
        // The source link opens a browse screen whose WebView loads the share address with the
        // topic id.
        BrowsePageActivity_ browse = AppTestSupport.next(gallery, BrowsePageActivity_.class);
        WebView page = (WebView) browse.findViewById(R.id.wv_page);
        assertEquals("http://api.newsapp.example/share/news?id=312", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void longDescriptionIsCollapsedAndATapExpandsIt() throws Exception {
        SixImageNewsDetailActivity_ gallery = openGallery("306");
        TextView description = (TextView) gallery.findViewById(R.id.description);
        AppTestSupport.idleFor(100);
        // Topic 306 has no source, so its link is hidden.
        assertEquals(View.GONE, gallery.findViewById(R.id.tv_image_source).getVisibility()); // a topic without a source
        // seven lines: four shown, then "..."
        assertTrue(description.getText().toString().endsWith("..."));
        // The first tap shows the whole text, from its first sentence to its end.
        tap(description);
        assertTrue(description.getText().toString().startsWith("白露今晚在体育馆进行了演唱会的最后一次彩排。"));
        assertTrue(description.getText().toString().endsWith("加演。"));
        tap(description);
        // The collapse back is checked only after an idle.
        AppTestSupport.idleFor(500);
        assertTrue(description.getText().toString().endsWith("..."));
    }

    @Test
    public void previewJumpsBackToTheChosenImage() throws Exception {
        SixImageNewsDetailActivity_ gallery = openGallery("312");
        // The article icon opens a grid with one cell per picture.
        gallery.findViewById(R.id.iv_show_article).performClick();
        PreviewActivity_ preview = AppTestSupport.next(gallery, PreviewActivity_.class);
        GridView grid = (GridView) preview.findViewById(R.id.sixGridView);
        assertEquals(2, grid.getAdapter().getCount());
        // Picking the second cell finishes the preview and puts the pager on index 1 with that
        // picture's description.
        grid.performItemClick(null, 1, 1);
        AppTestSupport.idleFor(100);
        assertTrue(preview.isFinishing());
        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.vp)).getCurrentItem());
        assertEquals("街拍", ((TextView) gallery.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void topicRowOpensTheSpecialPageWhichListsItsNewsAndOpensOne() throws Exception {
        // Row 305 is a topic collection, so its tap opens SpecialTopicActivity_ and not a gallery.
        SpecialTopicActivity_ topic = AppTestSupport.next(openNewsRow("305"), SpecialTopicActivity_.class);
        final StickyListHeadersListView sticky = (StickyListHeadersListView) topic.findViewById(R.id.udlv_episode_list);
        AppTestSupport.idleFor(1000);
        AppTestSupport.waitFor(() -> !rows(sticky).isEmpty());
        // The page lists its news in the order 301, 302, 303.
        assertEquals(Arrays.asList("301", "302", "303"), rows(sticky));
        assertEquals("五月专题", ((TextView) topic.findViewById(R.id.tv_collection_title)).getText().toString());
        ListView list = sticky.getWrappedList();
        // the first item's section title opens that item
        ((ViewGroup) list.getChildAt(list.getHeaderViewsCount())).getChildAt(0).performClick();
        SixImageNewsDetailActivity_ first = AppTestSupport.next(topic, SixImageNewsDetailActivity_.class);
        assertEquals("开机仪式", ((TextView) first.findViewById(R.id.description)).getText().toString());
        // Adapter positions count the header views too: with one header, the second news item is
        // row 2.
        int row = list.getHeaderViewsCount() + 1;
        list.performItemClick(null, row, row);
        SixImageNewsDetailActivity_ gallery = AppTestSupport.next(topic, SixImageNewsDetailActivity_.class);
        assertEquals("发布会", ((TextView) gallery.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void pushedTopicsOpenTheTopicPageWithThoseNews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A push with "topicIds" lists every given topic, in the given order, on one topic page.
        PushAgent.getInstance(app).deliver(app, Collections.singletonMap("topicIds", "305,306"));
        AppTestSupport.idleFor(10);
        // No activity started this screen, so next is given null.
        SpecialTopicActivity_ several = AppTestSupport.next(null, SpecialTopicActivity_.class);
        final StickyListHeadersListView sticky = (StickyListHeadersListView) several.findViewById(R.id.udlv_episode_list);
        AppTestSupport.waitFor(() -> !rows(sticky).isEmpty());
        assertEquals(Arrays.asList("305", "306"), rows(sticky));

        // A push with a single "topicId" opens the same page for that one topic.
        PushAgent.getInstance(app).deliver(app, Collections.singletonMap("topicId", "301"));
        AppTestSupport.idleFor(10);
        SpecialTopicActivity_ one = AppTestSupport.next(null, SpecialTopicActivity_.class);
        final StickyListHeadersListView single = (StickyListHeadersListView) one.findViewById(R.id.udlv_episode_list);
        AppTestSupport.waitFor(() -> !rows(single).isEmpty());
        assertEquals(Arrays.asList("301"), rows(single));
    }

    @Test
    public void hiddenBarragesStayAwayUntilShownAgain() throws Exception {
        // six barrages on 312's first picture, so that one comes each second
        JsonObject db = AppTestSupport.backendData();
        JsonArray comments = db.getAsJsonArray("comments");
        for (int i = 0; i < 6; i++) {
            JsonObject c = comments.get(0).getAsJsonObject().deepCopy();
            c.addProperty("id", "510" + i);
            c.addProperty("targetId", "312");
            c.addProperty("imageId", "31201");
            comments.add(c);
        }
        AppTestSupport.useBackendData(db);
        SixImageNewsDetailActivity_ gallery = openLoadedGallery("312");
        // Every barrage that appears on the first page's barrage layer is recorded here.
        final List<String> shown = AppTestSupport.barragesShownOn((ViewGroup) page(gallery, 0).findViewById(R.id.danmu));
        // Unlike waitFor, waitRunning lets time run while it polls, which barrages need in order
        // to appear.
        AppTestSupport.waitRunning(() -> !shown.isEmpty());
        // The eye hides the barrages.
        gallery.findViewById(R.id.iv_show_barrage).performClick();
        AppTestSupport.idleFor(300);
        // The count is taken after the hide has settled, so a barrage already on its way is not
        // counted as new.
        final int before = shown.size();
        // For 2.5 s of wall time the looper is idled in 100 ms steps; at one barrage a second, two
        // or more would arrive while shown.
        for (long end = System.currentTimeMillis() + 2500; System.currentTimeMillis() < end; Thread.sleep(50)) {
            AppTestSupport.idleFor(100);
        }
        assertEquals(before, shown.size());
        gallery.findViewById(R.id.iv_show_barrage).performClick();
        // A second tap on the eye brings new barrages again.
        AppTestSupport.waitRunning(() -> shown.size() > before);
    }

    @Test
    public void sentBarrageIsStoredAndShownOnTheImage() throws Exception {
        final SixImageNewsDetailActivity_ gallery = openLoadedGallery("312");
        // logged out, the speaker opens the login screen
        gallery.findViewById(R.id.start_barrage).performClick();
        assertEquals(LoginActivity_.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        AppTestSupport.logInTester();
        // an empty comment is refused: the dialog stays and nothing opens
        CommentDialog dialog = comment(gallery, "  ");
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(gallery).getNextStartedActivity());
        ((EditText) dialog.findViewById(R.id.input)).setText("好看");
        dialog.findViewById(R.id.input_send_btn).performClick();
        // place it by dragging: its top left 40, 30 px into the picture (320 x 360), then send
        SendBarrageActivity_ send = AppTestSupport.next(gallery, SendBarrageActivity_.class);
        AppTestSupport.idleFor(100);
        View picture = send.findViewById(R.id.image);
        View text = send.findViewById(R.id.danmu);
        // The drag is the wanted offset minus the current one: text sitting 10, 20 into the
        // picture is moved by 30, 10.
        drag(text, 40 - (text.getLeft() - picture.getLeft()), 30 - (text.getTop() - picture.getTop()));
        AppTestSupport.idleFor(100);
        assertEquals(40, text.getLeft() - picture.getLeft());
        assertEquals(30, text.getTop() - picture.getTop());
        send.findViewById(R.id.btn_submit).performClick();
        // The x position is stored as a fraction of the picture's width: 40 / 320 = 0.125.
        AppTestSupport.waitFor(() -> storedComments("312", "31201").contains("\"content\":\"好看\""));
        assertTrue(storedComments("312", "31201").contains("\"uid\":\"10001\""));
        assertTrue(storedComments("312", "31201").contains("\"XAxis\":\"0.125\""));
        // frames wait for the clock now, so the barrage's fade-in and fade-out don't run through at once;
        // the clock runs on while waiting, as the app's reply (after the stored one) adds it 500 ms later
        ShadowChoreographer.setPaused(true);
        final ViewGroup danmu = (ViewGroup) page(gallery, 0).findViewById(R.id.danmu);
        // waitRunning keeps the clock moving while the frames stay paused, so the reply that adds
        // the barrage 500 ms later still arrives.
        AppTestSupport.waitRunning(() -> danmu.getChildCount() > 0);
        assertEquals("好看", ((TextView) danmu.getChildAt(0)).getText().toString());
        // at the same place on the picture: 0.125 of the 320 px wide barrage layer
        assertEquals(40, ((AbsoluteLayout.LayoutParams) danmu.getChildAt(0).getLayoutParams()).x);
        // the eye hides the barrages and shows them again
        ShadowChoreographer.setPaused(false);
        gallery.findViewById(R.id.iv_show_barrage).performClick();
        AppTestSupport.idleFor(300);
        // After the eye tap and a 300 ms idle the layer is fully transparent; the next tap brings
        // it to full opacity.
        assertEquals(0f, danmu.getAlpha(), 0f);
        gallery.findViewById(R.id.iv_show_barrage).performClick();
        AppTestSupport.idleFor(300);
        assertEquals(1f, danmu.getAlpha(), 0f);
        // a double tap on the picture hides them as well
        View photo = page(gallery, 0).findViewById(R.id.photo_iv);
        // Event times come from uptimeMillis, and the second down follows 100 ms after the first,
        // so the gesture handling sees a double tap, which fires on that second down.
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, 5, 5, 0));
        AppTestSupport.idleFor(300);
        assertEquals(0f, danmu.getAlpha(), 0f);
    }

    @Test
    public void commentWithASensitiveWordIsRefusedWithItsMessage() throws Exception {
        AppTestSupport.logInTester();
        SixImageNewsDetailActivity_ gallery = openLoadedGallery("312");
        // Text holding a banned word reaches the placement screen like any other.
        comment(gallery, "违禁内容");
        SendBarrageActivity_ send = AppTestSupport.next(gallery, SendBarrageActivity_.class);
        send.findViewById(R.id.btn_submit).performClick();
        // never dragged: confirm sending at the default spot
        ShadowDialog.getLatestDialog().findViewById(R.id.stv_custom_right).performClick();
        // The backend's refusal message shows as a toast, and nothing is stored for the image.
        AppTestSupport.waitFor(() -> "内容包含敏感词".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("{\"code\":0,\"result\":[]}", storedComments("312", "31201"));
    }

    @Test
    public void pickedStarLandsInTheTextAndItsMentionOpensTheStarsHome() throws Exception {
        AppTestSupport.logInTester();
        final SixImageNewsDetailActivity_ gallery = openLoadedGallery("312");
        // Empty text is refused, so the dialog stays open for typing.
        CommentDialog dialog = comment(gallery, "");
        EditText input = (EditText) dialog.findViewById(R.id.input);
        input.getText().append("看");
        // Typing "@" opens the star picker.
        input.getText().append("@");
        AtStarListActivity_ atList = AppTestSupport.next(gallery, AtStarListActivity_.class);
        // the followed stars of tester: 林夏 (101) and 苏晴 (102)
        ListView followed = (ListView) atList.findViewById(R.id.lv_follow_local_star_list);
        assertEquals(2, followed.getAdapter().getCount());
        // The adapter order is not fixed, so the index is chosen by the star's name.
        int linXia = ((AllStar) followed.getAdapter().getItem(0)).getCnname().equals("林夏") ? 0 : 1;
        followed.performItemClick(null, linXia, linXia);
        assertTrue(atList.isFinishing());
        // Picking a star finishes the picker and inserts "@" with the name and a zero-width space,
        // drawn as one image span.
        assertEquals("看@林夏\u200b", input.getText().toString());
        assertEquals(1, input.getText().getSpans(0, input.length(), DynamicDrawableSpan.class).length);
        // the next "@" lists her under recent @; the search finds any star stored on the device
        input.getText().append("@");
        atList = AppTestSupport.next(gallery, AtStarListActivity_.class);
        ListView recent = (ListView) atList.findViewById(R.id.lv_least_at);
        assertEquals("林夏", ((AllStar) recent.getAdapter().getItem(0)).getCnname());
        ((EditText) atList.findViewById(R.id.et_at_input)).setText("白");
        ListView found = (ListView) atList.findViewById(R.id.lv_search_allstar_list);
        assertEquals("白露", ((AllStar) found.getAdapter().getItem(0)).getCnname());
        // Going back picks nothing and leaves the typed "@" as plain text, which is then deleted
        // so only the mention remains.
        atList.onBackPressed();
        assertEquals("看@林夏\u200b@", input.getText().toString());
        input.getText().delete(input.length() - 1, input.length());

        dialog.findViewById(R.id.input_send_btn).performClick();
        SendBarrageActivity_ send = AppTestSupport.next(gallery, SendBarrageActivity_.class);
        TextView barrage = (TextView) send.findViewById(R.id.danmu);
        // On the placement screen the mention turns into one clickable span.
        ClickableSpan[] spans = ((Spanned) barrage.getText()).getSpans(0, barrage.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(barrage);
        // Clicking the mention opens the star's home page, with the star's name passed in
        // STAR_CN_NAME.
        StarHomeActivity_ home = AppTestSupport.next(send, StarHomeActivity_.class);
        assertEquals("林夏", home.getIntent().getStringExtra(StarHomeActivity.STAR_CN_NAME));
    }

    @Test
    public void shareReportsEachPlatformDoneCopiesTheLinkAndSavesThePicture() throws Exception {
        SixImageNewsDetailActivity_ gallery = openGallery("312");
        // the action bar's share icon (its right icon, 16)
        ViewGroup bar = (ViewGroup) gallery.findViewById(R.id.barLay);
        // The bar's fourth child is the share icon.
        bar.getChildAt(3).performClick();
        // This count is taken before the share sheet opens, since the sheet writes its share image
        // to the temp folder once the picture arrives.
        final int tempBefore = files(StoragePaths.getInstance().getTempPath()).size();
        final ShareSdkActivity_ share = AppTestSupport.next(gallery, ShareSdkActivity_.class);
        int[] platforms = {R.id.iv_share_friend, R.id.iv_share_webchat, R.id.iv_share_weibo, R.id.iv_share_qq,
                R.id.iv_share_zone};
        for (int id : platforms) {
            // Each platform button logs the platform name under the tag onComplete, so the order
            // of the log matches the order of the clicks.
            share.findViewById(id).performClick();
        }
        AppTestSupport.idleFor(100);
        List<String> done = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("onComplete")) {
            done.add(item.msg);
        }
        assertEquals(Arrays.asList(WechatMoments.NAME, Wechat.NAME, SinaWeibo.NAME, QQ.NAME, QZone.NAME), done);

        share.findViewById(R.id.iv_share_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied link is NEWS_LIST_URL followed by the topic id.
        assertEquals(ApiUrls.NEWS_LIST_URL + "312", link);

        // save: once the picture has arrived (the sheet composes its share image then)
        AppTestSupport.waitFor(() -> files(StoragePaths.getInstance().getTempPath()).size() > tempBefore);
        File album = new File(StoragePaths.getInstance().getExtraPath());
        List<File> before = files(album.getPath());
        share.findViewById(R.id.rl_share_save).performClick();
        List<File> saved = files(album.getPath());
        // File.equals compares paths, so removeAll leaves only the files this save made.
        saved.removeAll(before);
        assertEquals(1, saved.size());
        AppTestSupport.assertInGallery(saved.get(0));
        // The saved share image is 160 px wide.
        assertEquals(160, BitmapFactory.decodeFile(saved.get(0).getPath()).getWidth());
    }

    @Test
    public void screenshotOfTheImageIsSavedToTheGallery() throws Exception {
        SixImageNewsDetailActivity_ gallery = openLoadedGallery("312");
        // The camera icon opens the screenshot screen; the idle gives it time to capture.
        gallery.findViewById(R.id.iv_photograph).performClick();
        AppTestSupport.idleFor(1000);
        ScreenShotActivity_ shot = AppTestSupport.next(gallery, ScreenShotActivity_.class);
        assertEquals("本周明星穿搭", ((TextView) shot.findViewById(R.id.six_shot_title)).getText().toString());
        File album = new File(StoragePaths.getInstance().getExtraPath());
        List<File> before = files(album.getPath());
        // Confirming writes one new file to the album folder and adds it to the gallery.
        shot.findViewById(R.id.six_shot_yes).performClick();
        List<File> saved = files(album.getPath());
        saved.removeAll(before);
        assertEquals(1, saved.size());
        AppTestSupport.assertInGallery(saved.get(0));
        View image = page(gallery, 0).findViewById(R.id.photo_iv);
        // The saved image has the width of the picture's view on the first page.
        assertEquals(image.getWidth(), BitmapFactory.decodeFile(saved.get(0).getPath()).getWidth());
    }
}
