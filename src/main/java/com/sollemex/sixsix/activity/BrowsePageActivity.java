/*
 * Loads a page URL into a WebView, with an action bar that can reload the page or close the
 * screen. Callers start it through startAction or startActionTask, which put the URL in the intent
 * under URL. AfterInject reads the URL back before the views exist, and AfterViews then configures
 * the WebView and loads it. Closing goes through finish, which restarts the app when MainActivity_
 * is not the base of the front task. Page start and end are reported to Umeng analytics in
 * onResume and onPause.
 */
package com.sollemex.sixsix.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.util.ActivityUtils;
import com.sollemex.sixsix.view.ActionBarClickListener;
import com.sollemex.sixsix.view.SixActionBar;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_browse_page)
public class BrowsePageActivity extends BaseActivity implements ActionBarClickListener {

    /**
     * Intent extra key shared by both start methods and AfterInject.
     */
    public static final String URL = "url";
    /**
     * Stays null if the starting intent carried no URL extra.
     */
    private String webUrl;

    @ViewById(R.id.pb_bar)
    ProgressBar pbBar;

    @ViewById(R.id.wv_page)
    WebView wvPage;

    @ViewById(R.id.sab_web_bar)
    SixActionBar sabWebBar;

    public static void startAction(Context context, String url) {
        // Targets the BrowsePageActivity_ subclass, because its onCreate binds the views and calls
        // AfterInject and AfterViews.
        Intent intent = new Intent(context, BrowsePageActivity_.class);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    public static void startActionTask(Context context, String url) {
        Intent intent = new Intent(context, BrowsePageActivity_.class);
        // NEW_TASK lets a context that is not an Activity start this screen. CLEAR_TOP removes any
        // activities above an existing instance in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @AfterInject
    void AfterInject() {
        webUrl = getIntent().getStringExtra(URL);
    }

    @AfterViews
    void AfterViews() {
        sabWebBar.setOnActionBarClickListerner(this);
        // JavaScript is enabled before loadUrl so that the first page can already run its scripts.
        wvPage.getSettings().setJavaScriptEnabled(true);
        wvPage.setWebChromeClient(new BrowsePageChromeClient(this));
        wvPage.setWebViewClient(new BrowsePageWebViewClient(this));
        wvPage.loadUrl(webUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        com.umeng.analytics.MobclickAgent.onPageStart(this.getClass().getSimpleName());
        super.onResume();
    }

    @Override
    protected void onPause() {
        com.umeng.analytics.MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        super.onPause();
    }

    @Override
    public void releaseObj() {

    }

    @Override
    public void finish() {
        // This intent is built only to get MainActivity_'s ComponentName for the comparison below;
        // it is never started.
        Intent intent = new Intent(BrowsePageActivity.this, MainActivity_.class);
        ActivityManager aManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Asks for just the frontmost task. If that task's base activity is MainActivity_,
        // finishing alone returns the user there.
        List<ActivityManager.RunningTaskInfo> taskInfoList = aManager.getRunningTasks(1);
        if (taskInfoList.size() > 0 && taskInfoList.get(0).baseActivity.equals(intent.getComponent())) {
            super.finish(); // 存在MainActivity就直接finish
        } else {
            // Otherwise, for example when startActionTask opened this screen in a task without
            // MainActivity_ at its base, the app is restarted first and then this screen finishes.
            ActivityUtils.restartApp(BrowsePageActivity.this);
            super.finish();
        }
    }

    @Override
    public boolean onActionBarClickListener(int type) {
        switch (type) {
            case 16:
                wvPage.reload();
                break;
            case 8:
                finish();
                // Calling this right after finish applies the slide animations to this closing
                // transition.
                overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right);
                break;
            default:
                break;
        }
        return false;
    }
}
