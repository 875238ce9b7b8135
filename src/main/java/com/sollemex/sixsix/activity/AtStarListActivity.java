/*
 * Lets the user pick a star to @ from three lists (recently @-ed, followed and search results) and
 * sends the pick to EventBus subscribers before closing. AfterInject creates the AllStarApi.
 * AfterViews then runs initView, which builds the three list and adapter pairs, and then
 * getLocalAtAndFollowStar, which fills the first two from findServer; the lists must exist before
 * they are filled. All three lists share onItemClick, which marks the pick with markAtStar, posts
 * it and finishes, and onTouch, which calls isShowInput(false). Leaving with back posts an AllStar
 * built with 1 instead.
 */
package com.sollemex.sixsix.activity;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.adapter.AllStarAdapter;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.model.Table.AllStar;
import com.sollemex.sixsix.server.AllStarApi;
import com.sollemex.sixsix.view.ActionBarClickListener;
import com.sollemex.sixsix.view.ExEditText.IconCenterEditText;
import com.sollemex.sixsix.view.ListViewForScrollView;
import com.sollemex.sixsix.view.SixActionBar;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_at_star_list)
public class AtStarListActivity extends BaseActivity implements View.OnTouchListener, AdapterView.OnItemClickListener,
        ActionBarClickListener {

    @ViewById(R.id.sab_action_bar)
    SixActionBar sabActionBar;
    @ViewById(R.id.et_at_input)
    IconCenterEditText etAtInput;
    @ViewById(R.id.tv_no_person)
    TextView tvNoPerson;
    @ViewById(R.id.ll_at_root)
    LinearLayout llAtRoot;
    @ViewById(R.id.ll_lv_root)
    LinearLayout llLvRoot;
    @ViewById(R.id.lv_least_at)
    ListViewForScrollView lvLeastAt;
    @ViewById(R.id.sv_at_follow)
    ScrollView svAtFollow;
    @ViewById(R.id.lv_follow_local_star_list)
    ListViewForScrollView lvFollowLocalStarList;
    @ViewById(R.id.lv_search_allstar_list)
    ListView lvSearchAllStarList;
    @ViewById(R.id.tv_least_clear)
    TextView tvLeastClear;

    /**
     * initView creates this list and adapter empty, and this class never adds to the list itself;
     * onItemClick reads it by index when lv_search_allstar_list is tapped.
     */
    AllStarAdapter searchLocalStarAdapter;
    List<AllStar> searchLocalStarList;
    /**
     * Created in AfterInject, before any view exists. It is used for every read and write of the
     * local @ and follow data in this class.
     */
    AllStarApi findServer;

    // 最近@的List
    private List<AllStar> atLocalStarList;
    private AllStarAdapter atLocalStarAdapter;
    // 关注的List
    private List<AllStar> followLocalStarList;
    private AllStarAdapter followLocalStarAdapter;

    // 获取本地@和关注
    private void getLocalAtAndFollowStar() {
        // A null or empty result hides the whole recent-@ block. Otherwise the list is replaced in
        // place with clear then addAll, because the adapter holds this same list object and shows
        // the new rows only after notifyDataSetChanged.
        List<AllStar> localAtStars = findServer.getAtStars();
        if (null == localAtStars || localAtStars.isEmpty())
            llAtRoot.setVisibility(View.GONE);
        else {
            atLocalStarList.clear();
            atLocalStarList.addAll(localAtStars);
            atLocalStarAdapter.notifyDataSetChanged();
            llAtRoot.setVisibility(View.VISIBLE);
        }

        // 获取本地关注 明星列表
        List<AllStar> localFollowStars = findServer.getFollowingStars();
        // Unlike the @ list, a null or empty follow result leaves both the list and its visibility
        // unchanged.
        if (null != localFollowStars && !localFollowStars.isEmpty()) {
            followLocalStarList.clear();
            followLocalStarList.addAll(localFollowStars);
            followLocalStarAdapter.notifyDataSetChanged();
        }
    }

    // 初始化View
    private void initView() {
        sabActionBar.setOnActionBarClickListerner(this);
        etAtInput.addTextChangedListener(new AtStarSearchTextWatcher(this));
        etAtInput.setOnSearchClickListener(new AtStarInputListener(this));
        // Queues isShowInput(false), which runs 100 ms later through a Handler.
        isShowInput(false);

        // 最近@适配器
        atLocalStarList = new ArrayList<AllStar>();
        atLocalStarAdapter = new AllStarAdapter(this, atLocalStarList);
        lvLeastAt.setAdapter(atLocalStarAdapter);
        lvLeastAt.setOnItemClickListener(this);
        // All three lists use this activity as item-click and touch listener; onItemClick tells
        // them apart by the parent view's id.
        lvLeastAt.setOnTouchListener(this);

        // 关注的明星适配器
        followLocalStarList = new ArrayList<AllStar>();
        followLocalStarAdapter = new AllStarAdapter(this, followLocalStarList);
        lvFollowLocalStarList.setAdapter(followLocalStarAdapter);
        lvFollowLocalStarList.setOnItemClickListener(this);
        lvFollowLocalStarList.setOnTouchListener(this);

        // 搜索到的明星适配器
        searchLocalStarList = new ArrayList<AllStar>();
        searchLocalStarAdapter = new AllStarAdapter(this, searchLocalStarList);
        lvSearchAllStarList.setAdapter(searchLocalStarAdapter);
        lvSearchAllStarList.setOnItemClickListener(this);
        lvSearchAllStarList.setOnTouchListener(this);
    }

    // 延时显示输入框
    final void isShowInput(final boolean isShow) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the UI thread. The runnable is given this activity and the flag
        // and runs after 100 ms.
        new Handler().postDelayed(new AtStarInputToggleRunnable(this, isShow), 100);
    }

    @AfterInject
    void AfterInject() {
        findServer = new AllStarApi(this);
    }

    @AfterViews
    void AfterViews() {
        // Order matters: initView creates the lists and adapters that getLocalAtAndFollowStar
        // fills.
        initView();
        getLocalAtAndFollowStar();
    }

    @Override
    public boolean onActionBarClickListener(int actionId) {
        switch (actionId) {
            // Action id 8 is handled as back; every id returns false.
            case 8:
                onBackPressed();
                break;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after super.onBackPressed, so leaving by back still delivers an AllStar event,
        // built with 1, to EventBus subscribers.
        de.greenrobot.event.EventBus.getDefault().post(new AllStar(1));
    }

    @Click(R.id.tv_least_clear)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_least_clear: // 删除所有最近@
                llAtRoot.setVisibility(View.GONE);
                // The block is hidden first. The stored flags are then cleared through findServer,
                // and the shown list is emptied in place so the adapter redraws with no rows.
                findServer.clearAtFlags();
                atLocalStarList.clear();
                atLocalStarAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For every list, the index is the position minus the follow list's header count,
        // whichever list was tapped. For example, with no headers, position 2 gives index 2.
        int index = position - lvFollowLocalStarList.getHeaderViewsCount();
        // 按点击的列表取数据并检查下标
        List<AllStar> clickedList = null;
        switch (parent.getId()) {
            case R.id.lv_least_at: // 最近@
                clickedList = atLocalStarList;
                break;
            case R.id.lv_search_allstar_list: // 搜索
                clickedList = searchLocalStarList;
                break;
            case R.id.lv_follow_local_star_list: // 关注
                clickedList = followLocalStarList;
                break;
        }
        // An unknown parent id leaves clickedList null, and an index outside 0..size-1 is ignored
        // (for example, -1 from position 0 when there is one header). In both cases no event is
        // posted and the screen stays open.
        if (clickedList != null && index >= 0 && index < clickedList.size()) {
            AllStar allStar = clickedList.get(index);
            // Marks the star as recently @-ed before posting it, then closes this screen.
            findServer.markAtStar(allStar);
            de.greenrobot.event.EventBus.getDefault().post(allStar);
            finish();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN calls isShowInput(false). Returning false leaves the event unconsumed,
        // so the list still scrolls and handles item clicks.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            isShowInput(false);
        }
        return false;
    }

    @Override
    public void releaseObj() {

    }

}
