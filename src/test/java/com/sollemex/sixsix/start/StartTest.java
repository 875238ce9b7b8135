package com.sollemex.sixsix.start;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollemex.sixsix.AppTestSupport;
import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.MainActivity_;
import com.sollemex.sixsix.activity.SplashActivity_;
import com.sollemex.sixsix.user.SettingsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static com.sollemex.sixsix.AppTestSupport.launchMain;
import static com.sollemex.sixsix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the splash, the main screen's startup jobs, its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        SettingsStore.getInstance().clearAll();
        AppTestSupport.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("backend.data");
        Backend.reset();
    }

    @Test
    public void splashShowsTheEyeThenTheStoredCampaignImageOnTheNextLaunch() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_splash_before).getVisibility());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.iv_splash_after).getVisibility());
        AppTestSupport.idleFor(3000);
        AppTestSupport.next(splash, MainActivity_.class);

        final Activity again = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        final ImageView campaign = (ImageView) again.findViewById(R.id.iv_splash_after);
        assertEquals(View.VISIBLE, campaign.getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.iv_splash_before).getVisibility());
        waitFor(() -> campaign.getDrawable() != null);
        AppTestSupport.idleFor(2400);
        AppTestSupport.next(again, MainActivity_.class);
    }

    @Test
    public void noticeIsShownOnceAndTheUpdateIsOffered() throws Exception {
        MainActivity_ main = launchMain();
        waitFor(() -> shown(main).contains("欢迎回来"));
        tap(main, "确定");
        waitFor(() -> shown(main).contains("有新版本"));
        assertTrue(shown(main).toString(), shown(main).toString().contains("版本号：2.0.0"));

        MainActivity_ second = launchMain();
        waitFor(() -> shown(second).contains("有新版本"));
        assertFalse(shown(second).contains("欢迎回来"));
        tap(second, "更新");
        assertEquals("程序正在后台更新", ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) second.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
    }

    /** The visible texts of the activity's window and of its showing dialogs. */
    static List<String> shown(Activity a) {
        List<String> out = new ArrayList<String>();
        collect(a.getWindow().getDecorView(), out);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                collect(d.getWindow().getDecorView(), out);
            }
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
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
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && tap(d.getWindow().getDecorView(), text)) {
                return;
            }
        }
        assertTrue("no " + text, tap(a.getWindow().getDecorView(), text));
    }

    private static boolean tap(View v, String text) {
        if (!v.isShown()) {
            return false;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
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
