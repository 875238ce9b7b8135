package com.sollemex.sixsix.news;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sollemex.sixsix.AppTestSupport;
import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.MainActivity_;
import com.sollemex.sixsix.activity.SendBarrageActivity_;
import com.sollemex.sixsix.activity.SixImageNewsDetailActivity_;
import com.sollemex.sixsix.model.Table.UserInfo;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.view.CommentDialog;
import com.sollemex.sixsix.model.Table.ImageNews;
import com.sollemex.sixsix.view.StickyListHeader.StickyListHeadersListView;

import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The news flow from the news tab: gallery, barrages, @-mentions, topics, preview, share, screenshot. */
@RunWith(RobolectricTestRunner.class)
public class NewsFlowTest {

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppTestSupport.startBackend();
    }

    /** The app from its start, the news tab, then a tap on the row of the given topic. */
    static Activity openNewsRow(String topicId) throws Exception {
        MainActivity_ main = AppTestSupport.launchMain();
        main.findViewById(R.id.rbNews).performClick();
        AppTestSupport.idleFor(2000);
        final ListView list = ((StickyListHeadersListView) main.findViewById(R.id.lv_pic_news)).getWrappedList();
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() > 10);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ImageNews && topicId.equals(((ImageNews) item).getId())) {
                list.performItemClick(null, i, i);
                return main;
            }
        }
        throw new AssertionError("no row for topic " + topicId);
    }

    static SixImageNewsDetailActivity_ openGallery(String topicId) throws Exception {
        return AppTestSupport.next(openNewsRow(topicId), SixImageNewsDetailActivity_.class);
    }

    /** What the replacement holds for an image of a topic, asked the way the app asks (a signed GET). */
    static String storedComments(String topicId, String imageId) throws Exception {
        String json = "{\"channelCode\":\"official\"}";
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest((json + Backend.SIGNING_SALT).getBytes(StandardCharsets.UTF_8))));
        URL url = new URL("http://pic.newsapp.example:8080/pic_news/comment/findComments/" + topicId + "/" + imageId
                + "?md5=" + md5 + "&json=" + URLEncoder.encode(json, "UTF-8"));
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Logs tester (uid 10001) in the way the login screen stores it. */
    static void logIn() {
        UserInfo user = new UserInfo();
        user.setId("10001");
        user.setUserName("tester");
        user.setName("测试用户");
        SettingsStore.getInstance().saveUserInfo(user);
    }

    /** The gallery of a topic with its first image loaded (the buttons turn clickable then). */
    static SixImageNewsDetailActivity_ openLoadedGallery(String topicId) throws Exception {
        final SixImageNewsDetailActivity_ gallery = openGallery(topicId);
        AppTestSupport.waitFor(() -> gallery.findViewById(R.id.start_barrage).isClickable());
        return gallery;
    }

    /** The view of the gallery's page at a position. */
    static View page(SixImageNewsDetailActivity_ gallery, int position) {
        for (Fragment f : gallery.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("position") == position) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** Taps the speaker, types the text into the comment dialog and taps send. */
    static CommentDialog comment(Activity gallery, String text) {
        gallery.findViewById(R.id.start_barrage).performClick();
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(text);
        dialog.findViewById(R.id.input_send_btn).performClick();
        return dialog;
    }

    @Test
    public void sentBarrageIsStoredAndShownOnTheImage() throws Exception {
        logIn();
        final SixImageNewsDetailActivity_ gallery = openLoadedGallery("312");
        comment(gallery, "好看");
        SendBarrageActivity_ send = AppTestSupport.next(gallery, SendBarrageActivity_.class);
        send.findViewById(R.id.btn_submit).performClick();
        // never dragged: confirm sending at the default spot
        ShadowDialog.getLatestDialog().findViewById(R.id.stv_custom_right).performClick();
        AppTestSupport.waitFor(() -> storedComments("312", "31201").contains("\"content\":\"好看\""));
        assertTrue(storedComments("312", "31201").contains("\"uid\":\"10001\""));
        AppTestSupport.idleFor(600);
        final ViewGroup danmu = (ViewGroup) page(gallery, 0).findViewById(R.id.danmu);
        Thread.sleep(3000);
        System.out.println("DBG before idle " + danmu.getChildCount() + " next " + org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).getNextScheduledTaskTime() + " now " + android.os.SystemClock.uptimeMillis());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("DBG after idle " + danmu.getChildCount() + " scale " + android.animation.ValueAnimator.getDurationScale());
        AppTestSupport.idleFor(100);
        for (Object f : gallery.getSupportFragmentManager().getFragments()) {
            for (String n : new String[]{"barrages", "barrageIndex", "barrageAnimatorList", "danmu", "activity"}) {
                java.lang.reflect.Field fl = com.sollemex.sixsix.fragment.SixImageNewsDetailFragment.class.getDeclaredField(n);
                fl.setAccessible(true);
                Object v = fl.get(f);
                System.out.println("DBG " + n + "=" + v + (v instanceof ViewGroup ? " children " + ((ViewGroup) v).getChildCount() : ""));
            }
        }
        System.out.println("DBG mine " + danmu);
        System.out.println("DBG looper " + org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).isIdle());
        AppTestSupport.waitFor(() -> danmu.getChildCount() > 0);
        assertEquals("好看", ((TextView) danmu.getChildAt(0)).getText().toString());
    }

    @Test
    public void galleryOpensOnTheFirstImageAndPages() throws Exception {
        SixImageNewsDetailActivity_ gallery = openGallery("312");
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.vp);
        TextView description = (TextView) gallery.findViewById(R.id.description);
        assertEquals("穿搭", description.getText().toString());
        pager.setCurrentItem(1);
        AppTestSupport.idleFor(500);
        assertEquals("街拍", description.getText().toString());
    }
}
