/*
 * Robolectric tests that drive the account screens by clicks, starting from the "me" tab of the
 * main screen. Each test reaches the next screen with next(). It waits for the backend's
 * asynchronous replies with waitFor, waitRunning or idleFor, then checks three things: the views,
 * the SettingsStore login state, and the records the backend keeps, which stored() reads from
 * Backend.data. comeBack pauses and resumes an earlier screen so it shows changes made elsewhere.
 * rowText flattens a list row into its visible texts, so list contents can be matched by
 * substring.
 */
package com.sollemex.sixsix.account;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.ClipboardManager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.ChangeActivity_;
import com.sollemex.sixsix.activity.LoginActivity_;
import com.sollemex.sixsix.activity.MainActivity_;
import com.sollemex.sixsix.activity.MyCommentActivity_;
import com.sollemex.sixsix.activity.SetNameActivity_;
import com.sollemex.sixsix.activity.SettingActivity_;
import com.sollemex.sixsix.database.DatabaseHelper;
import com.sollemex.sixsix.server.AllStarApi;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.user.StoragePaths;
import com.sollemex.sixsix.util.DeviceUtils;
import com.sollemex.sixsix.view.dialog.MessageDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.Backend;
import cn.sharesdk.tencent.qq.QQ;

import static com.sollemex.sixsix.AppTestSupport.backendData;
import static com.sollemex.sixsix.AppTestSupport.closeScreens;
import static com.sollemex.sixsix.AppTestSupport.idleFor;
import static com.sollemex.sixsix.AppTestSupport.launchMain;
import static com.sollemex.sixsix.AppTestSupport.logInTester;
import static com.sollemex.sixsix.AppTestSupport.next;
import static com.sollemex.sixsix.AppTestSupport.startBackend;
import static com.sollemex.sixsix.AppTestSupport.useBackendData;
import static com.sollemex.sixsix.AppTestSupport.waitFor;
import static com.sollemex.sixsix.AppTestSupport.waitRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account and settings from the "me" tab: login and register, names, my comments, settings, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Starts the backend, then clears every stored setting, so each test begins logged out. Tests
     * that need a user call logInTester themselves.
     */
    @Before
    public void setUp() throws Exception {
        startBackend();
        SettingsStore.getInstance().clearAll();
    }

    @After
    public void tearDown() {
        // Runs after every test, including failing ones, so screens from one test are not left
        // open for the next.
        closeScreens();
    }

    /** The app from its start with the "me" tab shown. */
    private static MainActivity_ myPage() throws Exception {
        MainActivity_ main = launchMain();
        // Switches to the "me" tab. The short idle lets the tab's views settle before callers look
        // them up.
        main.findViewById(R.id.rbUserInfo).performClick();
        idleFor(100);
        return main;
    }

    /** The user comes back to a screen: it pauses and resumes. */
    private static void comeBack(Activity activity) {
        // Tests call this before reading a screen's views after another screen changed the name or
        // the login state. The asserts expect the resume to show the new values.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idleFor(100);
    }

    private static SettingActivity_ openSettings(MainActivity_ main) {
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.per_top_bar);
        // Depends on the child order in the top bar. If the layout adds or moves a child, this
        // clicks a different view.
        bar.getChildAt(3).performClick(); // the right icon
        return next(main, SettingActivity_.class);
    }

    /**
     * Sets the whole text at once. The id must name an EditText, or the cast throws.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void toastIs(final String text) throws Exception {
        // Calling equals on the expected text means a null latest toast counts as no match rather
        // than throwing.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The replacement's stored record with the given id under a key of its data. */
    private static JsonObject stored(String key, String id) {
        // A data key holds either an object keyed by id, like "devices", which is read by device
        // id, or an array of records that each carry an "id" field, like "comments". The result is
        // null when nothing matches.
        JsonElement data = new JsonParser().parse(Backend.data(key));
        if (data.isJsonObject()) {
            // Gives null when the object has no member with that id.
            return data.getAsJsonObject().getAsJsonObject(id);
        }
        for (JsonElement e : data.getAsJsonArray()) {
            // Every record in the array must have an "id", or get("id") returns null and the call
            // throws.
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String storedValue(String key, String id, String field) {
        JsonObject o = stored(key, id);
        // Null when the record or the field is missing. getAsString also turns a stored number
        // into its text, so "0" and "1" match either form.
        return o == null || !o.has(field) ? null : o.get(field).getAsString();
    }

    /** The texts of a list's row as the user sees them. */
    private static String rowText(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row. The position counts header views
        // too, so callers add getHeaderViewsCount() for the first data row.
        View row = list.getAdapter().getView(position, null, list);
        StringBuilder b = new StringBuilder();
        collect(row, b);
        return b.toString();
    }

    /**
     * Walks the views depth first and adds each TextView's text followed by '|'. A row with texts
     * A and B gives "A|B|". Images and other non-text leaves add nothing. Buttons and EditTexts
     * are TextViews, so their texts are included.
     */
    private static void collect(View v, StringBuilder b) {
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    @Test
    public void registerThenSetName() throws Exception {
        MainActivity_ main = myPage();
        // With the settings cleared, the logged-out view must show.
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_login).getVisibility());
        main.findViewById(R.id.no_login).performClick();
        LoginActivity_ login = next(main, LoginActivity_.class);
        // Switches the login screen into register mode; the submit button's label then changes to
        // the register wording.
        login.findViewById(R.id.change).performClick();
        assertEquals("注册", text(login, R.id.sumbitorlogin));
        type(login, R.id.username, "newbie");
        type(login, R.id.password, "abcdef");
        login.findViewById(R.id.sumbitorlogin).performClick();
        waitFor(() -> SettingsStore.getInstance().isLoggedIn());
        // Gives the login screen time to open the name screen after the login state is set.
        idleFor(1000);
        SetNameActivity_ setName = next(login, SetNameActivity_.class);
        // Tries three names in turn: the first is refused for a sensitive word, the second because
        // tester's account already uses that name, and only the third is accepted.
        type(setName, R.id.name, "违禁词");
        setName.findViewById(R.id.set).performClick();
        toastIs("名字包含敏感词");
        type(setName, R.id.name, "测试用户");
        setName.findViewById(R.id.set).performClick();
        toastIs("用户名已存在");
        type(setName, R.id.name, "新人");
        setName.findViewById(R.id.set).performClick();
        waitFor(() -> "新人".equals(SettingsStore.getInstance().getName()));
        idleFor(1000);
        assertTrue(setName.isFinishing());
        // The new name must reach the backend record of the new uid, not only the local store.
        assertEquals("新人", storedValue("users", SettingsStore.getInstance().getUid(), "name"));
        comeBack(main);
        assertEquals("新人", text(main, R.id.tv_name));
        // The source line shows the account's username, not its display name.
        assertEquals("newbie", text(main, R.id.tv_source_tv));
    }

    /** A guest's tap on the follow push opens the login; the login's follow push is shown and can be turned off. */
    @Test
    public void wrongPasswordIsRefusedThenLoginShowsMyPageAndTheFollowPush() throws Exception {
        MainActivity_ main = myPage();
        // Built with no screen. It is only used here for its local follow list, which must be
        // empty before the login.
        final AllStarApi stars = new AllStarApi(null);
        waitRunning(() -> stars.getFollowingStars().isEmpty());
        SettingActivity_ settings = openSettings(main);
        // A guest's tap on this setting opens the login screen.
        settings.findViewById(R.id.attentionpush).performClick();
        LoginActivity_ login = next(settings, LoginActivity_.class);
        // to register and back: the password is masked again
        login.findViewById(R.id.change).performClick();
        login.findViewById(R.id.change).performClick();
        assertTrue(((TextView) login.findViewById(R.id.password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        type(login, R.id.username, "tester");
        type(login, R.id.password, "654321");
        login.findViewById(R.id.sumbitorlogin).performClick();
        // The wrong-password toast must come with no login stored.
        toastIs("密码错误");
        assertFalse(SettingsStore.getInstance().isLoggedIn());
        type(login, R.id.password, "123456");
        login.findViewById(R.id.sumbitorlogin).performClick();
        waitFor(() -> SettingsStore.getInstance().isLoggedIn());
        idleFor(1000);
        assertTrue(login.isFinishing());
        // Tester, uid 10001, follows two stars on the backend. They reach the local list only
        // after the login.
        waitRunning(() -> stars.getFollowingStars().size() == 2); // the login event refreshed the follows
        comeBack(settings);
        settings.findViewById(R.id.attentionpush).performClick(); // shown on after login, a tap turns it off
        // The backend stores the turned-off push as "N" on tester's user record.
        waitFor(() -> "N".equals(storedValue("users", "10001", "isPushGrils")));
        settings.onBackPressed();
        comeBack(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.has_login).getVisibility());
        assertEquals("测试用户", text(main, R.id.tv_name));
        assertEquals("tester", text(main, R.id.tv_source_tv));
    }

    @Test
    public void qqLoginThroughTheStandIn() throws Exception {
        MainActivity_ main = myPage();
        main.findViewById(R.id.no_login).performClick();
        LoginActivity_ login = next(main, LoginActivity_.class);
        // Presets the user id that this QQ instance reports, so the QQ login carries it as the
        // openid.
        new QQ(login).getDb().setUserId("qq-openid-1");
        login.findViewById(R.id.qq).performClick();
        waitFor(() -> SettingsStore.getInstance().isLoggedIn());
        idleFor(1000);
        assertTrue(login.isFinishing());
        String uid = SettingsStore.getInstance().getUid();
        // The third-party key joins the platform name and the openid with a colon.
        assertEquals("QQ:qq-openid-1", storedValue("users", uid, "thirdKey"));
        comeBack(main);
        // A new QQ account is named with a fixed prefix followed by its new uid.
        assertEquals("QQ用户" + uid, text(main, R.id.tv_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_for_three).getVisibility());
        // The source label names the platform, and the third-party login view shows instead of the
        // username.
        assertEquals("QQ", text(main, R.id.tv_source_iv));
    }

    @Test
    public void renameFromMyPage() throws Exception {
        logInTester();
        MainActivity_ main = myPage();
        main.findViewById(R.id.name).performClick();
        ChangeActivity_ change = next(main, ChangeActivity_.class);
        // The change screen opens filled with the current name.
        assertEquals("测试用户", text(change, R.id.change_name));
        type(change, R.id.change_name, "改名了");
        ((ViewGroup) change.findViewById(R.id.cha_top_bar)).getChildAt(4).performClick(); // "保存"
        waitFor(() -> "改名了".equals(SettingsStore.getInstance().getName()));
        idleFor(1000);
        assertTrue(change.isFinishing());
        assertEquals("改名了", storedValue("users", "10001", "name"));
        comeBack(main);
        assertEquals("改名了", text(main, R.id.tv_name));
    }

    @Test
    public void myCommentsListWhatIPostedAndDeleteRemovesIt() throws Exception {
        logInTester();
        MainActivity_ main = myPage();
        main.findViewById(R.id.mySend).performClick();
        MyCommentActivity_ mine = next(main, MyCommentActivity_.class);
        final ListView stars = (ListView) mine.findViewById(R.id.lvStarComments);
        // The adapter count includes headers and footers, so exceeding them means at least one
        // comment row has loaded.
        waitFor(() -> stars.getAdapter().getCount() > stars.getHeaderViewsCount() + stars.getFooterViewsCount());
        assertTrue(rowText(stars, stars.getHeaderViewsCount()).contains("加油"));

        mine.findViewById(R.id.rb_comment_nest_relation_news).performClick();
        idleFor(500);
        final ListView news = (ListView) mine.findViewById(R.id.lv_six_news);
        // The count of headers and footers alone is the baseline for an empty list of news
        // comments.
        final int empty = news.getHeaderViewsCount() + news.getFooterViewsCount();
        waitFor(() -> news.getAdapter().getCount() > empty);
        // Tester has exactly one comment on news.
        assertEquals(empty + 1, news.getAdapter().getCount());
        int row = news.getHeaderViewsCount();
        assertTrue(rowText(news, row).contains("期待新剧"));
        // The click opens a dialog of actions for the row.
        news.performItemClick(null, row, row);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_item).performClick(); // the first row: delete
        waitFor(() -> news.getAdapter().getCount() == empty);
        // Deleting must remove comment 5001 from the backend, not only from the list.
        assertEquals(null, stored("comments", "5001"));

        mine.findViewById(R.id.rb_comment_nest_relation_star).performClick();
        // The first star comment sits right after the header views.
        stars.performItemClick(null, stars.getHeaderViewsCount(), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_item).performClick();
        waitFor(() -> stars.getAdapter().getCount() == stars.getHeaderViewsCount() + stars.getFooterViewsCount());
        // The star comment deleted here is 5003.
        assertEquals(null, stored("comments", "5003"));
    }

    @Test
    public void myCommentsLoadTheNextPageAtTheEnd() throws Exception {
        JsonObject db = backendData();
        // Copy i gets id 6000 + i, content ending in i, and a createTime that grows with i. Copy 0
        // is therefore the oldest, and the final assert expects it as the 11th row, after the
        // first page of 10.
        for (int i = 0; i < 10; i++) { // 11 comments of tester: a full page of 10 and one more
            JsonObject c = db.getAsJsonArray("comments").get(0).getAsJsonObject().deepCopy();
            c.addProperty("id", String.valueOf(6000 + i));
            c.addProperty("content", "旧评论" + i);
            c.addProperty("createTime", "2024-04-0" + i + " 09:00:00");
            db.getAsJsonArray("comments").add(c);
        }
        // The enlarged data must be installed before the login and the screens, so their requests
        // are answered from it.
        useBackendData(db);
        logInTester();
        MainActivity_ main = myPage();
        main.findViewById(R.id.mySend).performClick();
        MyCommentActivity_ mine = next(main, MyCommentActivity_.class);
        mine.findViewById(R.id.rb_comment_nest_relation_news).performClick();
        final ListView news = (ListView) mine.findViewById(R.id.lv_six_news);
        final int extra = news.getHeaderViewsCount() + news.getFooterViewsCount();
        // The first request brings one page, exactly 10 rows.
        waitRunning(() -> news.getAdapter().getCount() == extra + 10);
        idleFor(1000); // the refresh indicator closes 800 ms after the reply
        // Scrolls again on each pass until the next page has added the 11th row.
        waitRunning(() -> {
            news.scrollListBy(news.getHeight()); // the user scrolls to the end of the list
            return news.getAdapter().getCount() == extra + 11;
        });
        // Row index headers + 10 is the 11th data row.
        assertTrue(rowText(news, news.getHeaderViewsCount() + 10).contains("旧评论0"));
    }

    @Test
    public void pushToggleIsStoredAndShown() throws Exception {
        MainActivity_ main = myPage();
        SettingActivity_ settings = openSettings(main);
        settings.findViewById(R.id.push).performClick();
        // The backend keys the push flag by this device id.
        final String device = DeviceUtils.getDeviceId();
        // Waits until the backend and the local store both hold push off.
        waitFor(() -> "0".equals(storedValue("devices", device, "push")) && !SettingsStore.getInstance().isPush());
        settings.onBackPressed();
        settings = openSettings(main);
        settings.findViewById(R.id.push).performClick(); // shown off, so a tap turns it on
        waitFor(() -> "1".equals(storedValue("devices", device, "push")));
    }

    @Test
    public void clearingTheCacheEmptiesImagesAndTables() throws Exception {
        MainActivity_ main = launchMain();
        // Opening the news tab fills both image tables and the picture folder. The wait makes sure
        // the clear has something to remove.
        main.findViewById(R.id.rbNews).performClick();
        final DatabaseHelper db = DatabaseHelper.getInstance();
        final File pics = new File(StoragePaths.getInstance().getPicPath());
        waitRunning(() -> db.getImageNewsDao().countOf() > 0 && db.getImagesInDao().countOf() > 0 && files(pics) > 0);
        main.findViewById(R.id.rbUserInfo).performClick();
        idleFor(100);
        SettingActivity_ settings = openSettings(main);
        settings.findViewById(R.id.clean).performClick();
        // The clear runs within the click: right after it, the size label, the folder and both
        // tables are empty.
        assertEquals("0.00M", text(settings, R.id.cleannum));
        assertEquals(0, files(pics));
        assertEquals(0, db.getImageNewsDao().countOf() + db.getImagesInDao().countOf());
    }

    /**
     * Counts regular files in all subfolders; folders themselves are not counted. A missing folder
     * gives a null listing and a count of 0.
     */
    private static int files(File dir) {
        int n = 0;
        File[] list = dir.listFiles();
        for (int i = 0; list != null && i < list.length; i++) {
            n += list[i].isDirectory() ? files(list[i]) : 1;
        }
        return n;
    }

    @Test
    public void versionCheckDownloadsAndInstalls() throws Exception {
        MainActivity_ main = myPage();
        SettingActivity_ settings = openSettings(main);
        settings.findViewById(R.id.check).performClick();
        // Waits for the update dialog, identified by its class and its title, since other dialogs
        // may be shown first.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                && "有新版本".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_title)).getText()));
        TextView update = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.stv_custom_right);
        assertEquals("立即更新", update.getText().toString());
        // The progress bar is hidden again once the check has its reply.
        assertEquals(View.GONE, settings.findViewById(R.id.prb_check).getVisibility());
        update.performClick();
        toastIs("程序正在后台更新");
        DownloadManager downloads = (DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE);
        // The last request queued is the one the update button started.
        DownloadManager.Request request = shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1);
        assertEquals(Uri.parse("http://pic.newsapp.example:8080/pic_news/apk/sixsix-2.0.0.apk"), shadowOf(request).getUri());
        // The completion broadcast carries the request's id, as the download manager sends it.
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadowOf(request).getId());
        // a failed download opens no installer
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        settings.sendBroadcast(complete);
        idleFor(100);
        // No activity is started on a failed download.
        assertNull(shadowOf(settings).getNextStartedActivity());
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        settings.sendBroadcast(complete);
        idleFor(100);
        // After a successful download, an installer intent for the apk in the app's SixDownload
        // folder is started.
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(new File(settings.getExternalFilesDir("SixDownload"), "SixSix.apk").getPath(), install.getData().getPath());
    }

    @Test
    public void feedbackMailRatingAndChannelInfo() throws Exception {
        SettingActivity_ settings = openSettings(myPage());
        settings.findViewById(R.id.talk).performClick(); // no mail app here: the address is copied instead
        ClipboardManager clip = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("feedback@app.example", clip.getText().toString());
        // Registers an app for the store's details link of this package, so the rating button has
        // an activity to resolve.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + settings.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = store.activityInfo.taskAffinity = "com.example.market";
        store.activityInfo.name = "Market";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(market, store);
        settings.findViewById(R.id.like).performClick();
        assertEquals(market.getData(), shadowOf(settings).getNextStartedActivity().getData());
        // A long press on the channel icon shows the channel name, channel number and QQ values in
        // one toast.
        settings.findViewById(R.id.iv_chanel).performLongClick();
        assertEquals("渠道名: official  渠道号: official  QQ: official", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutReturnsMyPageToLoggedOut() throws Exception {
        logInTester();
        MainActivity_ main = myPage();
        assertEquals(View.VISIBLE, main.findViewById(R.id.has_login).getVisibility());
        SettingActivity_ settings = openSettings(main);
        settings.findViewById(R.id.stv_loginout).performClick();
        waitRunning(() -> !SettingsStore.getInstance().isLoggedIn());
        // Once logged out, the settings screen hides the logout button.
        assertEquals(View.GONE, settings.findViewById(R.id.stv_loginout).getVisibility());
        settings.onBackPressed();
        comeBack(main);
        // After coming back, the main screen swaps to the logged-out view.
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.has_login).getVisibility());
    }
}
