/*
 * Robolectric tests that drive the app's star screens end to end against the backend replacement.
 * They cover a star's home page with photo paging and pull-down refresh, following and
 * unfollowing, photo barrages and a new barrage sent, a category's trends and roster, the user's
 * followed stars, the campaign page's script bridge, and how pushes pick a screen. Before each
 * test, stored settings are cleared and the backend is started; afterwards the opened screens are
 * closed. Each test waits through the AppTestSupport helpers until lists are filled, and where a
 * result must also be stored it reads the backend's state for uid 10001 over HTTP.
 */
package com.sollemex.sixsix.stars;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollemex.sixsix.AppTestSupport;
import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.BannerWebActivity_;
import com.sollemex.sixsix.activity.FindClassifyDetailsActivity_;
import com.sollemex.sixsix.activity.MainActivity_;
import com.sollemex.sixsix.activity.MyAttentionActivity_;
import com.sollemex.sixsix.activity.PushStarMessageActivity_;
import com.sollemex.sixsix.activity.SendBarrageActivity_;
import com.sollemex.sixsix.activity.SplashActivity_;
import com.sollemex.sixsix.activity.StarHomeActivity_;
import com.sollemex.sixsix.activity.StarImageDetailActivity_;
import com.sollemex.sixsix.activity.StarPhotoDetailActivity_;
import com.sollemex.sixsix.model.ViewHolder.DynamicFollowViewHolder;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.view.StickyListHeader.StickyListHeadersListView;
import com.sollemex.sixsix.view.UpDownListView.UpDownListViewNoTitle;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StarsTest {

    @Before
    public void setUp() throws Exception {
        // Stored settings are cleared before the backend starts, so no state saved by an earlier
        // test carries into this one.
        SettingsStore.getInstance().clearAll();
        AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Closing the screens after every test keeps activities and their registrations from
        // leaking into the next test.
        AppTestSupport.closeScreens();
    }

    /** From the Find tab's star list, the user taps a star's row. */
    private static StarHomeActivity_ openStarHome(MainActivity_ main, int row) throws Exception {
        // The Find tab must be selected and given a moment before its star sub-tab can be clicked.
        main.findViewById(R.id.rbFind).performClick();
        AppTestSupport.idleFor(100);
        main.findViewById(R.id.rg_find_start).performClick();
        final ListView list = (ListView) main.findViewById(R.id.lv_start);
        // The wait requires more than six entries before any row is tapped; row is passed straight
        // to performItemClick as an adapter position, so it also counts any header rows.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 6);
        list.performItemClick(null, row, 0);
        return AppTestSupport.next(main, StarHomeActivity_.class);
    }

    /** What the replacement holds: a star as user uid sees it. */
    private static JsonObject star(String uid, String starId) throws Exception {
        // Reads the backend directly rather than through the app, so the assertions check what was
        // stored and not what the screen shows. Waits call this inside their conditions, so each
        // poll makes a fresh request; a failed request throws out of the condition.
        URL url = new URL("http://api.newsapp.example/v2/artists/" + starId + "?uid=" + uid);
        try (InputStream in = url.openStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }

    private static int drawableOf(ImageView view) {
        // Uses Robolectric's record of the resource id each drawable was created from, so the
        // tests can compare it with R.drawable constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void starHomeShowsProfileAndPhotosAndPagesOn() throws Exception {
        // With 31 extra photos of star 101 the list needs a second page: 30 on the first page
        // gives 10 rows of three, and the 11th row only appears once the next page has loaded.
        AppTestSupport.morePhotosOf101(31);
        StarHomeActivity_ home = openStarHome(AppTestSupport.launchMain(), 1);
        final ListView grid = (ListView) home.findViewById(R.id.lv_star_photo_root);
        // The wrapped adapter is only reachable once the list has put its header or footer adapter
        // in place, so the cast must wait for that.
        AppTestSupport.waitFor(() -> grid.getAdapter() instanceof HeaderViewListAdapter);
        // rows of three photos: the first page has 30
        final ListAdapter rows = ((HeaderViewListAdapter) grid.getAdapter()).getWrappedAdapter();
        AppTestSupport.waitFor(() -> rows.getCount() == 10);
        assertEquals("演员", ((TextView) home.findViewById(R.id.tv_star_desc)).getText().toString());
        assertEquals("33", ((TextView) home.findViewById(R.id.tv_tiezi_count)).getText().toString());
        // Selecting the last adapter position, footers included, scrolls to the end, which is what
        // requests the next page.
        grid.setSelection(grid.getAdapter().getCount() - 1);
        AppTestSupport.waitRunning(() -> rows.getCount() == 11);
        // a pull at the top with nothing new goes back to the first page, and paging on adds the second once
        grid.setSelection(0);
        AppTestSupport.idleFor(100);
        // Calls the refresh handler directly, as the pull gesture would, with the grid cast to the
        // refreshing list type.
        home.onPullDownRefresh((UpDownListViewNoTitle) grid);
        AppTestSupport.waitFor(() -> rows.getCount() == 10);
        grid.setSelection(grid.getAdapter().getCount() - 1);
        AppTestSupport.waitRunning(() -> rows.getCount() == 11);
        // The extra second of clock checks that reaching the end twice appends the second page
        // only once: the count must still be 11.
        AppTestSupport.idleFor(1000);
        assertEquals(11, rows.getCount());

        // her newest photos: 2007 收工, then 2001 片场花絮; the viewer swipes from one to the next
        grid.setSelection(0);
        AppTestSupport.idleFor(100);
        // The left image of the top row is the newest photo, so the viewer opens on it.
        home.findViewById(R.id.left_image).performClick();
        StarImageDetailActivity_ photos = AppTestSupport.next(home, StarImageDetailActivity_.class);
        TextView caption = (TextView) photos.findViewById(R.id.tvImgDesc);
        assertEquals("收工", caption.getText().toString());
        ((ViewPager) photos.findViewById(R.id.hvpImageSee)).setCurrentItem(1);
        assertEquals("片场花絮", caption.getText().toString());
    }

    @Test
    public void followThenUnfollowOnStarHome() throws Exception {
        // Logging in as the tester matters because the backend checks below query uid 10001.
        AppTestSupport.logInTester();
        StarHomeActivity_ home = openStarHome(AppTestSupport.launchMain(), 3);
        final ImageView follow = (ImageView) home.findViewById(R.id.ib_star_follow);
        final TextView followers = (TextView) home.findViewById(R.id.tv_attention_count);
        // The not-yet-followed button uses a drawable of its own, distinct from the one shown
        // after unfollowing, so each state is checked by its exact resource id.
        AppTestSupport.waitFor(() -> drawableOf(follow) == R.drawable.btn_bottom_follow_selector
                && followers.getText().length() > 0);
        assertEquals("1", followers.getText().toString());

        follow.performClick();
        // The stored follow is awaited first; the two seconds after it let the app's own reply
        // update the button and the follower count from 1 to 2.
        AppTestSupport.waitFor(() -> "1".equals(star("10001", "103").get("following").getAsString()));
        AppTestSupport.idleFor(2000);
        assertEquals(R.drawable.selector_btn_attentioned, drawableOf(follow));
        assertEquals("2", followers.getText().toString());

        follow.performClick();
        // Unfollowing reverses both: the stored value returns to 0 and the count goes from 2 back
        // to 1.
        AppTestSupport.waitFor(() -> "0".equals(star("10001", "103").get("following").getAsString()));
        AppTestSupport.idleFor(2000);
        assertEquals(R.drawable.selector_btn_attention, drawableOf(follow));
        assertEquals("1", followers.getText().toString());
    }

    @Test
    public void photoBarragesShowAndANewOneIsKept() throws Exception {
        AppTestSupport.logInTester();
        MainActivity_ main = AppTestSupport.launchMain();
        final StickyListHeadersListView feed = (StickyListHeadersListView) main.findViewById(R.id.lvDynamicFollow);
        final ListView rows = feed.getWrappedList();
        AppTestSupport.idleFor(2000);
        // Waits until there are more rows than headers plus three, so the position tapped below
        // exists.
        AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getCount() > feed.getHeaderViewsCount() + 3);
        // followed stars 101 and 102: feeds 2008, 2007, 2002, 2001 newest first
        rows.performItemClick(null, feed.getHeaderViewsCount() + 3, 0);
        StarPhotoDetailActivity_ photo = AppTestSupport.next(main, StarPhotoDetailActivity_.class);
        // The waits below poll this one list, so it is expected to pick up barrages that appear
        // after this call.
        final List<String> shown = AppTestSupport.barragesShownOn((ViewGroup) photo.findViewById(R.id.fl_barrage_root));
        AppTestSupport.waitFor(() -> shown.contains("加油"));

        photo.findViewById(R.id.iv_comment).performClick();
        // The comment button opens an input dialog, which is the latest dialog at this point.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input)).setText("好美");
        input.findViewById(R.id.input_send_btn).performClick();
        SendBarrageActivity_ send = AppTestSupport.next(photo, SendBarrageActivity_.class);
        send.findViewById(R.id.btn_submit).performClick();
        // Submitting asks for confirmation in a custom dialog, and its right button sends the
        // barrage.
        ShadowDialog.getLatestDialog().findViewById(R.id.stv_custom_right).performClick();
        // The barrage is read back from the backend for feed 2001 and image i2001, so the test
        // knows it was stored before it waits on the screen.
        AppTestSupport.waitFor(() -> AppTestSupport.signedGet("grils/findBarrages/2001/i2001", "{}").contains("好美"));
        // the clock runs on while waiting: the app's reply comes after the stored one and adds it 500 ms later
        AppTestSupport.waitRunning(() -> shown.contains("好美"));
    }

    /** The view in the tree that shows the text, e.g. a list cell's name. */
    private static View withText(View root, String text) {
        // Depth first and in child order, so the first matching view is returned; the match is
        // exact text equality.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The loop condition also guards the cast: a view that is not a ViewGroup has no children
        // to search and the method returns null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int items(ListView list) {
        // Counts only the list's own items: headers and footers are subtracted, and a list with no
        // adapter yet counts 0.
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void categoryShowsTrendsAndRoster() throws Exception {
        AppTestSupport.logInTester();
        final MainActivity_ main = AppTestSupport.launchMain();
        main.findViewById(R.id.rbFind).performClick();
        AppTestSupport.idleFor(2000);
        // The name text lies inside a cell, so its parent is the view that takes the click.
        AppTestSupport.waitFor(() -> withText(main.findViewById(R.id.lv_find), "模特") != null);
        ((View) withText(main.findViewById(R.id.lv_find), "模特").getParent()).performClick();
        FindClassifyDetailsActivity_ category = AppTestSupport.next(main, FindClassifyDetailsActivity_.class);
        final ListView trends = ((StickyListHeadersListView) category.findViewById(R.id.lv_dynamic_follow)).getWrappedList();
        final ListView roster = (ListView) category.findViewById(R.id.lv_start);
        ViewPager pages = (ViewPager) category.findViewById(R.id.vp_details);
        RadioGroup tabs = (RadioGroup) category.findViewById(R.id.rg_detail_tab);
        // tag 3 (模特): stars 101, 103, 106 and their feeds 2007, 2006, 2003, 2001
        AppTestSupport.waitFor(() -> items(trends) == 4);
        // the first photo's star, 林夏, is followed: her toggle unfollows, sent when the page is left
        ImageView toggle = (ImageView) trends.findViewById(R.id.find_attention_icon2);
        assertEquals(R.drawable.button_no, drawableOf(toggle));
        toggle.performClick();
        AppTestSupport.idleFor(100);
        assertEquals(R.drawable.button_yes, drawableOf(toggle));

        // Switching to the roster leaves the trends page, which is when the pending unfollow is
        // sent; the wait below checks that star 101 is stored as not followed.
        category.findViewById(R.id.rg_detail_roster).performClick();
        AppTestSupport.idleFor(1000);
        // The roster tab shows pager page 1.
        assertEquals(1, pages.getCurrentItem());
        AppTestSupport.waitFor(() -> "0".equals(star("10001", "101").get("following").getAsString()));
        AppTestSupport.waitFor(() -> items(roster) == 3);
        assertNotNull(withText(roster, "周沫"));

        // Moving the pager back must check the trends radio button again, so tabs and pages stay
        // in step both ways.
        pages.setCurrentItem(0);
        assertEquals(R.id.rg_detail_dynamic, tabs.getCheckedRadioButtonId());
    }

    @Test
    public void myFollowedStarsMatchWhatWasFollowed() throws Exception {
        AppTestSupport.logInTester();
        MainActivity_ main = AppTestSupport.launchMain();
        main.findViewById(R.id.rbUserInfo).performClick();
        AppTestSupport.idleFor(100);
        main.findViewById(R.id.myAttention).performClick();
        MyAttentionActivity_ mine = AppTestSupport.next(main, MyAttentionActivity_.class);
        final ListView list = (ListView) mine.findViewById(R.id.lv_my_attention);
        // tester follows 101 (林夏) and 102 (苏晴)
        AppTestSupport.waitFor(() -> items(list) == 2);
        assertNotNull(withText(list, "林夏"));
        assertNotNull(withText(list, "苏晴"));

        // Position 1 opens star 101, the star unfollowed below.
        list.performItemClick(null, 1, 0);
        StarHomeActivity_ home = AppTestSupport.next(mine, StarHomeActivity_.class);
        final ImageView follow = (ImageView) home.findViewById(R.id.ib_star_follow);
        // The unfollow drawable shows that the page loaded the star as already followed.
        AppTestSupport.waitFor(() -> drawableOf(follow) == R.drawable.btn_bottom_unfollow_selector);
        follow.performClick();
        AppTestSupport.waitFor(() -> "0".equals(star("10001", "101").get("following").getAsString()));
        // After the back key the list must already have dropped the unfollowed star, without being
        // reopened: 2 items become 1.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppTestSupport.idleFor(100);
        assertEquals(1, items(list));
        assertNull(withText(list, "林夏"));
    }

    @Test
    public void campaignPageBridgeAnswersFollowCalls() throws Exception {
        AppTestSupport.logInTester();
        final MainActivity_ main = AppTestSupport.launchMain();
        main.findViewById(R.id.rbFind).performClick();
        AppTestSupport.idleFor(2000);
        AppTestSupport.waitFor(() -> main.findViewById(R.id.home_ads_simple_drawview) != null);
        main.findViewById(R.id.home_ads_simple_drawview).performClick();
        BannerWebActivity_ page = AppTestSupport.next(main, BannerWebActivity_.class);
        final ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webView));
        // The banner opens the share page of feed 2001.
        assertEquals("http://api.newsapp.example/share/feed?id=2001", web.getLastLoadedUrl());

        // the page's script calls the object it was given as "wst"
        page.isAttention("103", "onOk", "onFail");
        AppTestSupport.waitFor(() -> web.getLastLoadedUrl().startsWith("javascript:onOk("));
        assertEquals("javascript:onOk('{\"status\":\"0\"}')", web.getLastLoadedUrl());
        // Following answers with a bare callback call, and the stored state is checked as well.
        page.doAttention("103", "onFollowed", "onFail");
        AppTestSupport.waitFor(() -> "javascript:onFollowed()".equals(web.getLastLoadedUrl()));
        assertEquals("1", star("10001", "103").get("following").getAsString());
        page.isAttention("103", "onOk2", "onFail");
        AppTestSupport.waitFor(() -> web.getLastLoadedUrl().startsWith("javascript:onOk2("));
        assertEquals("javascript:onOk2('{\"status\":\"1\"}')", web.getLastLoadedUrl());
        page.doCancelAttention("103", "onUnfollowed", "onFail");
        AppTestSupport.waitFor(() -> "javascript:onUnfollowed()".equals(web.getLastLoadedUrl()));
        assertEquals("0", star("10001", "103").get("following").getAsString());

        // once the page has gone on to another site, the bridge answers nothing
        web.getWebViewClient().onPageStarted((WebView) page.findViewById(R.id.webView), "http://other.example/page", null);
        page.getUserId("onUid", "onFail");
        AppTestSupport.idleFor(100);
        assertEquals("javascript:onUnfollowed()", web.getLastLoadedUrl());
    }

    /** A push opens a star's post, a campaign page, else the app from its start (its topics: NewsFlowTest). */
    @Test
    public void pushMessageFieldsChooseTheScreen() throws Exception {
        MainActivity_ main = AppTestSupport.launchMain();
        // Each delivered message carries one field: "fid" opens the star post screen, "url" the
        // web page, and a message with only a title opens the splash.
        PushAgent push = PushAgent.getInstance(main);
        push.deliver(RuntimeEnvironment.getApplication(), Collections.singletonMap("fid", "2003"));
        // Only ten milliseconds of clock run before the next screen is expected.
        AppTestSupport.idleFor(10);
        PushStarMessageActivity_ post = AppTestSupport.next(main, PushStarMessageActivity_.class);
        final View list = post.findViewById(R.id.push_girl_list);
        AppTestSupport.waitFor(() -> withText(list, "新一季大片") != null);
        assertNotNull(withText(list, "周沫"));
        // A row's holder is kept so that, once the screens close, the test can check that it is no
        // longer registered on the default EventBus.
        Object holder = tagOf(list, DynamicFollowViewHolder.class);
        assertNotNull(holder);

        String url = "http://api.newsapp.example/share/feed?id=2001";
        push.deliver(RuntimeEnvironment.getApplication(), Collections.singletonMap("url", url));
        AppTestSupport.idleFor(10);
        BannerWebActivity_ page = AppTestSupport.next(main, BannerWebActivity_.class);
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        push.deliver(RuntimeEnvironment.getApplication(), Collections.singletonMap("title", "欢迎"));
        AppTestSupport.idleFor(10);
        AppTestSupport.next(main, SplashActivity_.class);
        // once the post's screen is gone, its rows get no more events
        AppTestSupport.closeScreens();
        assertFalse(EventBus.getDefault().isRegistered(holder));
    }

    /** The first tag of the given type under root, e.g. a list row's holder. */
    private static Object tagOf(View root, Class<?> type) {
        // The root's own tag is checked before its children, depth first, so the outermost match
        // in child order is returned, or null when there is none.
        if (type.isInstance(root.getTag())) {
            return root.getTag();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            Object found = tagOf(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
