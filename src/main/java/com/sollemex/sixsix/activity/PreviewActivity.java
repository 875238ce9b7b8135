/*
 * Shows a list of images passed in the launching intent as a three-column grid, and reports a
 * position over the event bus when the screen closes. afterViews reads the intent extras, sizes
 * the cells from the screen width and installs the adapter and item click listener. Both the
 * action-bar close action and the back key post a Preview event carrying pos, then finish with a
 * slide-out animation.
 */
package com.sollemex.sixsix.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.adapter.ImagesInGridAdapter;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.model.Entity.Preview;
import com.sollemex.sixsix.model.Table.ImagesIn;
import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.view.ActionBarClickListener;
import com.sollemex.sixsix.view.SixActionBar;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_preview)
public class PreviewActivity extends BaseActivity implements ActionBarClickListener {

    @ViewById(R.id.sixGridView)
    GridView gridView;
    @ViewById(R.id.sixActionBar)
    SixActionBar PreviewTopBar;

    private ImagesInGridAdapter mAdapter;
    private List<ImagesIn> lists;
    /**
     * Read from the "pos" extra in afterViews and not changed afterwards in this class, so the
     * Preview event carries the value the screen was opened with.
     */
    private int pos;

    @AfterViews
    void afterViews() {
        PreviewTopBar.setOnActionBarClickListerner(this);
        // Unchecked cast: the "list" extra must hold a serializable List of ImagesIn. The next
        // line assumes the intent has extras.
        lists = (List<ImagesIn>) getIntent().getSerializableExtra("list");
        pos=getIntent().getExtras().getInt("pos");
        mAdapter = new ImagesInGridAdapter(PreviewActivity.this, lists);
        int screenWidth = DisplayUtils.getScreenWidth(this);
        // Each cell is a third of the screen width less 10 dp. For a 1080 px screen where 10 dp is
        // 30 px, this gives (1080 - 30) / 3 = 350 px.
        mAdapter.setImageSize((screenWidth - DisplayUtils.dpToPx(this, 10.0F)) / 3);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new PreviewItemClickListener(PreviewActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onActionBarClickListener(int eventAction) {
        switch (eventAction) {
            // Action code 8 is the only one handled. Any other code is ignored but still reported
            // as consumed, because the method returns true.
            case 8:
                // report the previewed position before closing
                de.greenrobot.event.EventBus.getDefault().post(new Preview(pos));
                finish();
                overridePendingTransition(R.anim.push_left_out, R.anim.hold);
                break;
        }
        return true;
    }

    @Override
    protected void onResume() {
        com.umeng.analytics.MobclickAgent.onPageStart(getClass().getSimpleName());
        super.onResume();
    }

    @Override
    protected void onPause() {
        com.umeng.analytics.MobclickAgent.onPageEnd(getClass().getSimpleName());
        super.onPause();
    }

    @Override
    public void releaseObj() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key posts the event and finishes. The key is then still
        // passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            de.greenrobot.event.EventBus.getDefault().post(new Preview(pos));
            finish();
            overridePendingTransition(R.anim.push_left_out, R.anim.hold);
        }
        return super.onKeyDown(keyCode, event);
    }
}
