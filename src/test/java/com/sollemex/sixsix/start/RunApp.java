/*
 * Starts the backend replacement, then runs the app from its splash the way a user would, printing
 * the visible texts of each screen. It taps through the startup dialogs, logs in when
 * -Duser=name:password is given, then opens each tab or page named in -Dtabs, tapping the buttons
 * listed for it in TABS. tap finds a radio button by its id name or a dialog button by its text,
 * settle advances the clock between steps, and show and texts print the window, its dialogs and
 * any toast.
 */
package com.sollemex.sixsix.start;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sollemex.sixsix.AppTestSupport;
import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.LoginActivity_;
import com.sollemex.sixsix.activity.MainActivity_;
import com.sollemex.sixsix.activity.SplashActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The README's start (not a test of the suite): the backend replacement, then the app from its splash as a user
 * goes through it; prints what each screen shows. -Dtabs=a,b,... picks the tabs and pages (names in TABS),
 * -Duser=name:password logs in from the "me" tab first, -Dlog=true prints the app's log too.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    /** The tabs and pages by name: the buttons a user taps to reach each. */
    private static final Map<String, String> TABS = new HashMap<String, String>();

    static {
        // A value lists the buttons tapped in order: "rbDynamic,rbFollow" taps the Dynamic tab,
        // then its Follow page.
        TABS.put("dynamic", "rbDynamic");
        TABS.put("follow", "rbDynamic,rbFollow");
        TABS.put("world", "rbDynamic,rbEvent");
        TABS.put("find", "rbFind");
        TABS.put("classes", "rbFind,rg_find_type");
        TABS.put("stars", "rbFind,rg_find_start");
        TABS.put("news", "rbNews");
        TABS.put("recent", "rbNews,rb_sixsix_recent");
        TABS.put("hot3", "rbNews,rb_sixsix_three");
        TABS.put("hot7", "rbNews,rb_sixsix_seven");
        TABS.put("me", "rbUserInfo");
    }

    @Test
    public void run() throws Exception {
        // Boolean.getBoolean reads the system property "log", and true only for the text "true".
        if (Boolean.getBoolean("log")) {
            ShadowLog.stream = System.out;
        }
        AppTestSupport.startBackend();
        // setup runs the splash through create, start and resume.
        Activity splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        show("splash", splash);
        // The splash is given three seconds of clock before the main screen is expected.
        AppTestSupport.idleFor(3000);
        MainActivity_ main = AppTestSupport.next(splash, MainActivity_.class);
        settle();
        show("main", main);
        // the notice, then the version check's offer: the user reads each and taps on
        for (String button : new String[]{"确定", "更新"}) {
            if (tap(main, button)) {
                settle();
                show("main, after tapping " + button, main);
            }
        }
        String user = System.getProperty("user", "");
        // The name ends at the first colon and the rest is the password: "ann:a:b" gives name
        // "ann" and password "a:b".
        if (user.contains(":")) {
            tap(main, "rbUserInfo");
            settle();
            main.findViewById(R.id.no_login).performClick();
            LoginActivity_ login = AppTestSupport.next(main, LoginActivity_.class);
            ((EditText) login.findViewById(R.id.username)).setText(user.substring(0, user.indexOf(':')));
            ((EditText) login.findViewById(R.id.password)).setText(user.substring(user.indexOf(':') + 1));
            show("login", login);
            login.findViewById(R.id.sumbitorlogin).performClick();
            settle();
            // Pausing and resuming the main screen replays what happens when a user comes back to
            // it from the login screen.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
            settle();
        }
        for (String tab : System.getProperty("tabs", "follow,world,classes,stars,recent,hot3,hot7,me").split(",")) {
            // A tab name missing from TABS makes get return null, so split throws a
            // NullPointerException.
            for (String button : TABS.get(tab.trim()).split(",")) {
                tap(main, button);
                settle();
            }
            show("main, tab " + tab.trim(), main);
        }
    }

    /** Taps a button by its id name (a tab not yet checked) or a showing dialog's button by its text. */
    private static boolean tap(Activity a, String name) {
        // getIdentifier returns 0 when no id has that name, as with dialog texts, and the search
        // then moves to the dialogs.
        int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
        if (id != 0) {
            View v = a.findViewById(id);
            // Every id named here must be a CompoundButton: one already checked is not clicked
            // again, and false is returned.
            return !((CompoundButton) v).isChecked() && v.performClick();
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs that were shown but are closed now are skipped.
            View v = d.isShowing() ? find(d.getWindow().getDecorView(), name) : null;
            if (v != null) {
                return v.performClick();
            }
        }
        return false;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets the replies arrive and the timers run, the top screen drawing its frames (AppTestSupport.idleFor). */
    private static void settle() throws Exception {
        // Ten rounds of 500 ms of clock and 150 ms of real sleep: 5 s of app time and about 1.5 s
        // of waiting, which leaves room for replies made off the main thread.
        for (int i = 0; i < 10; i++) {
            AppTestSupport.idleFor(500);
            Thread.sleep(150);
        }
    }

    private static void show(String title, Activity a) {
        System.out.println("==== " + title + " (" + a.getClass().getSimpleName() + ")");
        List<String> lines = new ArrayList<String>();
        texts(a.getWindow().getDecorView(), lines, "  ");
        // Open dialogs print after the window, indented a level deeper.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                lines.add("  [dialog]");
                texts(d.getWindow().getDecorView(), lines, "    ");
            }
        }
        if (ShadowToast.getLatestToast() != null) {
            lines.add("  [toast] " + ShadowToast.getTextOfLatestToast());
            // Resetting the toast keeps the same toast from printing again for the next screen.
            ShadowToast.reset();
        }
        for (String line : lines) {
            System.out.println(line);
        }
    }

    /** The visible texts and pictures; each row of a list on one line. */
    private static void texts(View v, List<String> out, String indent) {
        // Views that are hidden or lie wholly off screen, with their subtrees, are left out.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            out.add(indent + "[image]");
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(indent + ((TextView) v).getText().toString().trim().replace('\n', ' '));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            // Each child of a list becomes one line: a row with a picture and texts "A" and "B"
            // prints as "- [image] | A | B"; a row with nothing visible prints nothing.
            if (v instanceof AbsListView) {
                List<String> row = new ArrayList<String>();
                texts(((ViewGroup) v).getChildAt(i), row, "");
                if (!row.isEmpty()) {
                    out.add(indent + "- " + String.join(" | ", row));
                }
            } else {
                texts(((ViewGroup) v).getChildAt(i), out, indent);
            }
        }
    }
}
