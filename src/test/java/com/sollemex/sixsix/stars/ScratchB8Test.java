package com.sollemex.sixsix.stars;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollemex.sixsix.AppTestSupport;
import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.BannerWebActivity_;
import com.sollemex.sixsix.activity.FindClassifyDetailsActivity_;
import com.sollemex.sixsix.activity.MainActivity_;
import com.sollemex.sixsix.activity.MyAttentionActivity_;
import com.sollemex.sixsix.activity.PushStarMessageActivity_;
import com.sollemex.sixsix.activity.StarHomeActivity_;
import com.sollemex.sixsix.activity.SendBarrageActivity_;
import com.sollemex.sixsix.activity.StarImageDetailActivity_;
import com.sollemex.sixsix.activity.StarPhotoDetailActivity_;
import com.sollemex.sixsix.model.Table.UserInfo;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.view.StickyListHeader.StickyListHeadersListView;
import com.umeng.message.PushAgent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.net.URL;
import java.nio.file.Files;
import backend.Backend;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import com.sollemex.sixsix.activity.*;

@RunWith(RobolectricTestRunner.class)
public class ScratchB8Test {
    @Before
    public void setUp() throws Exception {
        SettingsStore.getInstance().clearAll();
        AppTestSupport.startBackend();
        UserInfo user = new UserInfo();
        user.setId("10001");
        user.setUserName("tester");
        user.setName("测试用户");
        SettingsStore.getInstance().saveUserInfo(user);
    }

    static void p(Object o) { System.err.println("DBG " + o); }

    @Test
    public void starImageDetail() throws Exception {
        MainActivity_ main = AppTestSupport.launchMain();
        main.findViewById(R.id.rbFind).performClick();
        AppTestSupport.idleFor(100);
        main.findViewById(R.id.rg_find_start).performClick();
        final ListView list = (ListView) main.findViewById(R.id.lv_start);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 6);
        list.performItemClick(null, 1, 0);
        StarHomeActivity_ home = AppTestSupport.next(main, StarHomeActivity_.class);
        final ListView grid = (ListView) home.findViewById(R.id.lv_star_photo_root);
        AppTestSupport.waitFor(() -> grid.getAdapter().getCount() > 2);
        AppTestSupport.idleFor(100);
        // avatar zoom
        home.findViewById(R.id.iv_star_photo).performClick();
        AppTestSupport.idleFor(600);
        p("zoom vis " + home.findViewById(R.id.zoom_diff_image).getVisibility() + " alpha " + home.findViewById(R.id.zoom_diff_image).getAlpha());
        home.findViewById(R.id.zoom_diff_image).performClick();
        AppTestSupport.idleFor(600);
        p("zoom vis " + home.findViewById(R.id.zoom_diff_image).getVisibility() + " alpha " + home.findViewById(R.id.zoom_diff_image).getAlpha());
        home.findViewById(R.id.left_image).performClick();
        StarImageDetailActivity_ detail = AppTestSupport.next(home, StarImageDetailActivity_.class);
        TextView desc = (TextView) detail.findViewById(R.id.tvImgDesc);
        p("desc " + desc.getText());
        ViewPager pager = (ViewPager) detail.findViewById(R.id.hvpImageSee);
        pager.setCurrentItem(1);
        AppTestSupport.idleFor(500);
        p("durationScale " + android.animation.ValueAnimator.getDurationScale());
        final java.util.List<String> shown = new java.util.concurrent.CopyOnWriteArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup layer = (ViewGroup) pager.getChildAt(i).findViewById(R.id.fl_barrage_root);
            final int k = i;
            layer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                public void onChildViewAdded(View parent, View child) { shown.add(k + ":" + ((TextView) child).getText()); }
                public void onChildViewRemoved(View parent, View child) { shown.add("-" + k + ":" + ((TextView) child).getText()); }
            });
        }
        p("desc after swipe " + desc.getText());
        Thread.sleep(9000);
        AppTestSupport.idleFor(10);
        p("views " + shown);
        detail.findViewById(R.id.ivEye).performClick();
        AppTestSupport.idleFor(1500);
        detail.findViewById(R.id.ivComment).performClick();
        p("dialog " + ShadowDialog.getLatestDialog());
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input)).setText("好看");
        input.findViewById(R.id.input_send_btn).performClick();
        SendBarrageActivity_ send = AppTestSupport.next(detail, SendBarrageActivity_.class);
        send.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.stv_custom_right).performClick();
        Thread.sleep(2000);
        AppTestSupport.idleFor(700);
        Thread.sleep(9000);
        AppTestSupport.idleFor(10);
        p("views2 " + shown);
        // caption touch
        desc.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        desc.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        AppTestSupport.idleFor(500);
        detail.findViewById(R.id.ivShare).performClick();
        AppTestSupport.idleFor(100);
        p("after share next: " + shadowOf(detail).peekNextStartedActivity());
        detail.findViewById(R.id.ivShot).performClick();
        AppTestSupport.idleFor(100);
        p("after shot dialog: " + ShadowDialog.getLatestDialog());
    }

    @Test
    public void starPhotoStickers() throws Exception {
        UserInfo user = new UserInfo();
        user.setId("10002");
        user.setUserName("13800000000");
        user.setName("P图达人");
        SettingsStore.getInstance().saveUserInfo(user);
        final MainActivity_ main = AppTestSupport.launchMain();
        main.findViewById(R.id.rbFind).performClick();
        AppTestSupport.idleFor(2000);
        AppTestSupport.waitFor(() -> StarsTest_withText(main.findViewById(R.id.lv_find), "模特") != null);
        ((View) StarsTest_withText(main.findViewById(R.id.lv_find), "模特").getParent()).performClick();
        FindClassifyDetailsActivity_ category = AppTestSupport.next(main, FindClassifyDetailsActivity_.class);
        final StickyListHeadersListView sticky = (StickyListHeadersListView) category.findViewById(R.id.lv_dynamic_follow);
        final ListView trends = sticky.getWrappedList();
        AppTestSupport.waitFor(() -> trends.getCount() - trends.getHeaderViewsCount() - trends.getFooterViewsCount() == 4);
        p("headers " + trends.getHeaderViewsCount());
        trends.performItemClick(null, trends.getHeaderViewsCount() + 3, 0);
        StarPhotoDetailActivity_ photo = AppTestSupport.next(category, StarPhotoDetailActivity_.class);
        AppTestSupport.idleFor(500);
        final ListView pasters = (ListView) photo.findViewById(R.id.lv_star_pasters);
        AppTestSupport.waitFor(() -> pasters.getAdapter() != null && pasters.getAdapter().getCount() > 0);
        AppTestSupport.idleFor(100);
        p("pcount " + ((TextView) photo.findViewById(R.id.tv_pcount)).getText() + " star " + ((TextView) photo.findViewById(R.id.civ_star_name)).getText() + " desc " + ((TextView) photo.findViewById(R.id.tv_imgdesc)).getText());
        p("paster views " + StarsTestDump.dump(pasters) + " child " + pasters.getChildCount());
        View row = pasters.getChildAt(0);
        p("like drawable " + shadowOf(((android.widget.ImageView) row.findViewById(R.id.paster_like_button)).getDrawable()).getCreatedFromResId() + " enable=" + R.drawable.ic_paster_like_enable);
        row.findViewById(R.id.paster_like_button).performClick();
        Thread.sleep(1500); AppTestSupport.idleFor(100);
        row = pasters.getChildAt(0);
        p("like drawable after " + shadowOf(((android.widget.ImageView) row.findViewById(R.id.paster_like_button)).getDrawable()).getCreatedFromResId());
        p("delete vis " + row.findViewById(R.id.paster_delete_button).getVisibility());
        row.findViewById(R.id.paster_delete_button).performClick();
        Thread.sleep(1500); AppTestSupport.idleFor(100);
        p("after delete count " + pasters.getAdapter().getCount() + " pcount vis " + photo.findViewById(R.id.tv_pcount).getVisibility() + " noimg " + photo.findViewById(R.id.iv_no_image).getVisibility());
        android.widget.ImageView follow = (android.widget.ImageView) photo.findViewById(R.id.iv_follow_star);
        p("follow drawable " + shadowOf(follow.getDrawable()).getCreatedFromResId() + " pressed=" + R.drawable.selector_follow_star_button_pressed + " normal=" + R.drawable.selector_follow_star_button);
        follow.performClick();
        Thread.sleep(1500); AppTestSupport.idleFor(100);
        p("follow drawable " + shadowOf(follow.getDrawable()).getCreatedFromResId());
        follow.performClick();
        Thread.sleep(1500); AppTestSupport.idleFor(100);
        p("follow drawable " + shadowOf(follow.getDrawable()).getCreatedFromResId());
        photo.findViewById(R.id.iv_star_photo).performClick();
        AppTestSupport.idleFor(100);
        p("dialog " + ShadowDialog.getLatestDialog() + " showing " + ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        photo.findViewById(R.id.iv_eye).performClick();
        AppTestSupport.idleFor(100);
        p("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        photo.findViewById(R.id.iv_paster).performClick();
        Thread.sleep(1500); AppTestSupport.idleFor(100);
        p("next " + shadowOf(photo).peekNextStartedActivity());
    }

    static View StarsTest_withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = StarsTest_withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void rosterFollow() throws Exception {
        final MainActivity_ main = AppTestSupport.launchMain();
        main.findViewById(R.id.rbFind).performClick();
        AppTestSupport.idleFor(2000);
        AppTestSupport.waitFor(() -> StarsTest_withText(main.findViewById(R.id.lv_find), "模特") != null);
        ((View) StarsTest_withText(main.findViewById(R.id.lv_find), "模特").getParent()).performClick();
        FindClassifyDetailsActivity_ category = AppTestSupport.next(main, FindClassifyDetailsActivity_.class);
        category.findViewById(R.id.rg_detail_roster).performClick();
        AppTestSupport.idleFor(1000);
        final ListView roster = (ListView) category.findViewById(R.id.lv_start);
        AppTestSupport.waitFor(() -> roster.getCount() - roster.getHeaderViewsCount() - roster.getFooterViewsCount() == 3);
        AppTestSupport.idleFor(100);
        View name = StarsTest_withText(roster, "周沫");
        View row = (View) name.getParent();
        while (row.getParent() != roster) row = (View) row.getParent();
        p("btn " + row.findViewById(R.id.star_attention_button) + " drawable " + shadowOf(((android.widget.ImageView) row.findViewById(R.id.star_attention_button)).getDrawable()).getCreatedFromResId());
        row.findViewById(R.id.star_attention_button).performClick();
        Thread.sleep(1500); AppTestSupport.idleFor(100);
        p("following 103: " + StarsTestDump.get("http://api.newsapp.example/v2/artists/103?uid=10001"));
        row = (View) StarsTest_withText(roster, "周沫").getParent();
        while (row.getParent() != roster) row = (View) row.getParent();
        p("drawable after " + shadowOf(((android.widget.ImageView) row.findViewById(R.id.star_attention_button)).getDrawable()).getCreatedFromResId() + " focuson_voice=" + R.drawable.focuson_voice);
        // trends page header follow
        category.findViewById(R.id.rg_detail_dynamic).performClick();
        AppTestSupport.idleFor(1000);
        final StickyListHeadersListView sticky = (StickyListHeadersListView) category.findViewById(R.id.lv_dynamic_follow);
        p("trends " + StarsTestDump.dump(sticky));
    }

    @Test
    public void bridge() throws Exception {
        final MainActivity_ main = AppTestSupport.launchMain();
        main.findViewById(R.id.rbFind).performClick();
        AppTestSupport.idleFor(2000);
        AppTestSupport.waitFor(() -> main.findViewById(R.id.home_ads_simple_drawview) != null);
        main.findViewById(R.id.home_ads_simple_drawview).performClick();
        BannerWebActivity_ page = AppTestSupport.next(main, BannerWebActivity_.class);
        final ShadowWebView web = shadowOf((android.webkit.WebView) page.findViewById(R.id.webView));
        page.getUserId("a", "b"); AppTestSupport.idleFor(10); p("uid " + web.getLastLoadedUrl());
        page.getCurrentDeviceInfo("a", "b"); AppTestSupport.idleFor(10); p("dev " + web.getLastLoadedUrl());
        page.toStarPage("101", "a", "b"); AppTestSupport.idleFor(10); p("star " + shadowOf(page).getNextStartedActivity());
        page.toChannel("3", "a", "b"); AppTestSupport.idleFor(10); p("channel " + shadowOf(page).getNextStartedActivity());
        page.openLink("http://x.example/", "t", "i"); AppTestSupport.idleFor(10); p("link " + shadowOf(page).getNextStartedActivity());
        page.switchToLoginPage("a", "b"); AppTestSupport.idleFor(10); p("login " + shadowOf(page).getNextStartedActivity());
        de.greenrobot.event.EventBus.getDefault().post(new com.sollemex.sixsix.model.Event.EventLogin(0)); AppTestSupport.idleFor(10); p("afterlogin " + web.getLastLoadedUrl());
        page.sharePaster("http://pic.newsapp.example:8080/pic_news/img/feed2001.png", "u", "f", "1"); AppTestSupport.idleFor(10); p("share " + shadowOf(page).getNextStartedActivity());
        page.makePaster("2001", "a", "b"); AppTestSupport.idleFor(10); p("paster dialog " + ShadowDialog.getLatestDialog());
        page.finish(); AppTestSupport.idleFor(10); p("finish " + shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void pushes() throws Exception {
        MainActivity_ main = AppTestSupport.launchMain();
        String[][] msgs = {{"url", "http://api.newsapp.example/share/feed?id=2001"}, {"link", "http://api.newsapp.example/share/news?id=301"}, {"topicId", "301"}, {"topicIds", "301,302"}, {"x", "y"}};
        for (String[] m : msgs) {
            com.umeng.message.PushAgent.getInstance(main).deliver(RuntimeEnvironment.getApplication(), java.util.Collections.singletonMap(m[0], m[1]));
            AppTestSupport.idleFor(10);
            android.content.Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            p(m[0] + " -> " + i + " " + i.getExtras());
            android.app.Activity a = org.robolectric.Robolectric.buildActivity((Class<? extends android.app.Activity>) Class.forName(i.getComponent().getClassName()), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            Thread.sleep(1500); AppTestSupport.idleFor(1000);
            p("   shows " + StarsTestDump.dump(a.getWindow().getDecorView()).substring(0, Math.min(300, StarsTestDump.dump(a.getWindow().getDecorView()).length())));
        }
    }

    @Test
    public void trendsFollow() throws Exception {
        final MainActivity_ main = AppTestSupport.launchMain();
        main.findViewById(R.id.rbFind).performClick();
        AppTestSupport.idleFor(2000);
        AppTestSupport.waitFor(() -> StarsTest_withText(main.findViewById(R.id.lv_find), "模特") != null);
        ((View) StarsTest_withText(main.findViewById(R.id.lv_find), "模特").getParent()).performClick();
        FindClassifyDetailsActivity_ category = AppTestSupport.next(main, FindClassifyDetailsActivity_.class);
        final StickyListHeadersListView sticky = (StickyListHeadersListView) category.findViewById(R.id.lv_dynamic_follow);
        final ListView trends = sticky.getWrappedList();
        AppTestSupport.waitFor(() -> trends.getCount() - trends.getHeaderViewsCount() - trends.getFooterViewsCount() == 4);
        AppTestSupport.idleFor(100);
        p("dump " + StarsTestDump.dump(sticky));
        View name = StarsTest_withText(sticky, "林夏");
        View row = (View) name.getParent();
        while (row.findViewById(R.id.find_attention_icon2) == null) row = (View) row.getParent();
        android.widget.ImageView b = (android.widget.ImageView) row.findViewById(R.id.find_attention_icon2);
        p("btn drawable " + shadowOf(b.getDrawable()).getCreatedFromResId() + " yes=" + R.drawable.button_yes + " no=" + R.drawable.button_no);
        b.performClick();
        AppTestSupport.idleFor(500);
        p("btn drawable after " + shadowOf(b.getDrawable()).getCreatedFromResId());
        category.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        Thread.sleep(1500); AppTestSupport.idleFor(100);
        p("following 101: " + StarsTestDump.get("http://api.newsapp.example/v2/artists/101?uid=10001"));
    }

    @Test
    public void byName() throws Exception {
        MainActivity_ main = AppTestSupport.launchMain();
        new com.sollemex.sixsix.model.Span.AtStarClickSpan(main, "i2001", "@林夏\u200b").onClick(null);
        StarHomeActivity_ home = AppTestSupport.next(main, StarHomeActivity_.class);
        final ListView grid = (ListView) home.findViewById(R.id.lv_star_photo_root);
        Thread.sleep(2000); AppTestSupport.idleFor(100);
        p("name grid " + grid.getAdapter().getCount() + " desc " + ((TextView) home.findViewById(R.id.tv_star_desc)).getText() + " count " + ((TextView) home.findViewById(R.id.tv_tiezi_count)).getText());
    }

    @Test
    public void world() throws Exception {
        final MainActivity_ main = AppTestSupport.launchMain();
        main.findViewById(R.id.rbEvent).performClick();
        AppTestSupport.idleFor(2000);
        final ListView grid = (ListView) main.findViewById(R.id.lv_star_least_photos);
        AppTestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 3);
        AppTestSupport.idleFor(100);
        // newest: 2008 (102 followed), 2007, 2006 (106 not followed)
        grid.findViewById(R.id.collection_image_right).performClick();
        StarImageDetailActivity_ d = AppTestSupport.next(main, StarImageDetailActivity_.class);
        p("name " + ((TextView) d.findViewById(R.id.tvStarCnName)).getText() + " desc " + ((TextView) d.findViewById(R.id.tvImgDesc)).getText());
        android.widget.ImageView f = (android.widget.ImageView) d.findViewById(R.id.ivFollowStatus);
        p("follow " + shadowOf(f.getDrawable()).getCreatedFromResId() + " star_btn=" + R.drawable.around_icon_star_btn);
        f.performClick();
        Thread.sleep(1500); AppTestSupport.idleFor(100);
        p("follow after " + shadowOf(f.getDrawable()).getCreatedFromResId() + " " + StarsTestDump.get("http://api.newsapp.example/v2/artists/106?uid=10001").contains("\"following\":\"1\""));
        f.performClick();
        Thread.sleep(1500); AppTestSupport.idleFor(100);
        p("follow after2 " + shadowOf(f.getDrawable()).getCreatedFromResId() + " " + StarsTestDump.get("http://api.newsapp.example/v2/artists/106?uid=10001").contains("\"following\":\"0\""));
        d.findViewById(R.id.tvCamera).performClick();
        p("camera -> " + shadowOf(d).getNextStartedActivity() + " finishing " + d.isFinishing());
    }
}
