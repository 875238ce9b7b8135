/*
 * Shows the logged-in user's messages in two pull-to-refresh lists, one for six comments and one
 * for girl barrages. The radio group picks which list is visible, and isNews records that choice.
 * Refresh and load-more gestures call CommentApi. onSuccess routes each response by request flag
 * to show6News or showGirlNews, which parse the JSON with Gson, replace or append the list
 * contents, and save the last item's createTime as the paging cursor that onParams sends. Tapping
 * an item stores it and opens a delete sheet, and a successful delete removes that stored item.
 * toLogin reloads or clears both lists on resume and when the fragment is unhidden.
 */
package com.sollemex.sixsix.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sollemex.sixsix.R;
import com.sollemex.sixsix.adapter.CommentNewsAdapter;
import com.sollemex.sixsix.adapter.CommentStarAdapter;
import com.sollemex.sixsix.base.BaseFragment;
import com.sollemex.sixsix.model.Entity.CommentNews;
import com.sollemex.sixsix.model.Entity.CommentStar;
import com.sollemex.sixsix.model.Response.ResponseNewsCommentGirl;
import com.sollemex.sixsix.model.Response.ResponseNewsCommentSix;
import com.sollemex.sixsix.model.Response.ResponseRoot;
import com.sollemex.sixsix.server.CommentApi;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.util.StringUtils;
import com.sollemex.sixsix.view.SixActionBar;
import com.sollemex.sixsix.view.UpDownListView.OnLoadMoreListener;
import com.sollemex.sixsix.view.UpDownListView.OnPullRefreshListener2;
import com.sollemex.sixsix.view.UpDownListView.UpDownListViewNoTitle;
import com.sollemex.sixsix.view.dialog.ActionSheetDialog;
import com.sollemex.sixsix.view.dialog.DialogItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 消息页面
 */
@EFragment(R.layout.fragment_msg)
public class MessageFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        RadioGroup.OnCheckedChangeListener, OnLoadMoreListener, OnPullRefreshListener2 {
    public static final int REQUEST_FLAG_SIX_NEWS = 0x00;
    public static final int REQUEST_FLAG_GIRL_NEWS = 0x01;
    public static final int REQUEST_FLAG_DEL_SIX = 0x02;
    public static final int REQUEST_FLAG_DEL_GIRL = 0x03;
    /**
     * Each tag is the simple class name plus a flag, for example MessageFragment0 for six news;
     * onDestroy cancels pending requests by these four tags.
     */
    private static final String REQUEST_TAG_SIX_NEWS = MessageFragment.class.getSimpleName() + REQUEST_FLAG_SIX_NEWS;
    private static final String REQUEST_TAG_GIRL_NEWS = MessageFragment.class.getSimpleName()
            + REQUEST_FLAG_GIRL_NEWS;
    private static final String REQUEST_TAG_DEL_SIX = MessageFragment.class.getSimpleName() + REQUEST_FLAG_DEL_SIX;
    private static final String REQUEST_TAG_DEL_GIRL = MessageFragment.class.getSimpleName() + REQUEST_FLAG_DEL_GIRL;
    // true:6维消息
    // false: 女神消息
    private boolean isNews = true;
    // true:刷新
    // false: 加载更多
    private boolean isRefreshGirl;
    /**
     * Id of the first item in the last girl refresh that replaced the list; a later refresh whose
     * first id matches it leaves the list untouched.
     */
    private String firstRecentIdGirl;
    /**
     * Plays the same role as isRefreshGirl for the six list: true for pull-down refresh and false
     * for load more; it decides between replace and append and which stop call ends the gesture.
     */
    private boolean isRefreshSix;
    private String firstRecentIdSix;
    /**
     * Delete action sheet, built on the first item tap and reused afterwards.
     */
    private Dialog mDeleteNewsDialog;
    /**
     * True until toLogin first runs while logged in; that first call uses autoRefresh on the six
     * list instead of a direct fetch.
     */
    private boolean isFirstInitFm = true;

    @ViewById(R.id.sab_msg_bar)
    SixActionBar sabMsgBar;
    @ViewById(R.id.rg_tab_bar)
    RadioGroup rgTabBar;
    @ViewById(R.id.lv_six_news)
    UpDownListViewNoTitle lvSixNews;
    @ViewById(R.id.lv_girls_news)
    UpDownListViewNoTitle lvGirlsNews;
    @ViewById(R.id.tv_login_register)
    TextView tvLoginRegister;
    @ViewById(R.id.tv_no_msg)
    TextView tvNoMsg;

    private List<CommentStar> commentStars;
    private List<CommentNews> commentNewses;
    private CommentStarAdapter commentStarAdapter;
    private CommentNewsAdapter commentNewsAdapter;
    private CommentApi commentServer;
    /**
     * Paging cursor holding the createTime of the six list's last item, sent as createTime; it is
     * reset to null by every refresh.
     */
    private String create6Time;
    private String createGirlTime;
    /**
     * Item picked by the last tap on the six list; both the delete request and its success handler
     * use it.
     */
    private CommentNews commentNews;
    private CommentStar commentStar;

    /**
     * On a failed fetch, ends whichever gesture started it so the list stops its refresh or
     * load-more state; isRefreshSix or isRefreshGirl tells the two apart.
     */
    @Override
    public void onFailure(Exception e, int requestFlag) {
        super.onFailure(e, requestFlag);
        switch (requestFlag) {
        case REQUEST_FLAG_SIX_NEWS:
            if (isRefreshSix) {
                lvSixNews.stopRefresh(800);
            } else {
                lvSixNews.stopLoadMore();
            }
            break;
        case REQUEST_FLAG_GIRL_NEWS:
            if (isRefreshGirl) {
                lvGirlsNews.stopRefresh(800);
            } else {
                lvGirlsNews.stopLoadMore();
            }
            break;
        }
    }

    @AfterInject
    void AfterInject() {
        // Created before the views exist so every later callback can issue requests; it receives
        // this fragment.
        commentServer = new CommentApi(this);
    }

    @AfterViews
    void AfterViews() {
        rgTabBar.setOnCheckedChangeListener(this);
        tvLoginRegister.setOnTouchListener(new MessageFragmentTouchListener(this));

        // Each list gets a blank 48dp footer, paired with setBottomOffset(48), to leave room at
        // the bottom; each list needs its own footer view because one view cannot have two
        // parents.
        View footerView = new View(getActivity());
        footerView.setLayoutParams(new AbsListView.LayoutParams(android.widget.AbsListView.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(getActivity(), 48.0F)));

        // six消息
        commentNewses = new ArrayList<CommentNews>();
        commentNewsAdapter = new CommentNewsAdapter(getActivity(), commentNewses);
        lvSixNews.setAdapter(commentNewsAdapter);
        lvSixNews.addFooterView(footerView);
        lvSixNews.setBottomOffset(48);
        lvSixNews.setOnItemClickListener(this);
        lvSixNews.setOnPullRefreshListener(this);
        lvSixNews.setOnLoadMoreListener(this);
        lvSixNews.setPullRefreshEnable(true);
        // Load more stays off until a response brings a full page of 10 or more items.
        lvSixNews.setLoadMoreEnable(false);

        // girls消息
        commentStars = new ArrayList<CommentStar>();
        commentStarAdapter = new CommentStarAdapter(getActivity(), commentStars);
        lvGirlsNews.setAdapter(commentStarAdapter);
        View girlsFooterView = new View(getActivity());
        girlsFooterView.setLayoutParams(new AbsListView.LayoutParams(android.widget.AbsListView.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(getActivity(), 48.0F)));
        lvGirlsNews.addFooterView(girlsFooterView);
        lvGirlsNews.setBottomOffset(48);
        lvGirlsNews.setOnItemClickListener(this);
        lvGirlsNews.setOnPullRefreshListener(this);
        lvGirlsNews.setOnLoadMoreListener(this);
        lvGirlsNews.setPullRefreshEnable(true);
        lvGirlsNews.setLoadMoreEnable(false);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.rb_news_6:
            isNews = true;
            lvSixNews.setVisibility(View.VISIBLE);
            lvGirlsNews.setVisibility(View.GONE);
            // Only an empty tab fetches when selected; switching back to a filled tab keeps its
            // items.
            if (commentNewses.isEmpty()) {
                lvSixNews.autoRefresh();
            }
            break;
        case R.id.rb_news_star:
            isNews = false;
            lvSixNews.setVisibility(View.GONE);
            lvGirlsNews.setVisibility(View.VISIBLE);
            if (commentStars.isEmpty()) {
                lvGirlsNews.autoRefresh();
            }
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null makes MessageFragment_.onCreateView inflate fragment_msg itself.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        commentServer.cancelAll(REQUEST_TAG_SIX_NEWS);
        commentServer.cancelAll(REQUEST_TAG_GIRL_NEWS);
        commentServer.cancelAll(REQUEST_TAG_DEL_SIX);
        commentServer.cancelAll(REQUEST_TAG_DEL_GIRL);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible, so a login or logout that happened while
        // it was hidden takes effect.
        if (!hidden) {
            toLogin();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
        case R.id.lv_six_news:
            // List positions include header and footer views; after subtracting headers, with 5
            // items the spacer footer sits at position 5 and fails the range check.
            position -= lvSixNews.getHeaderViewsCount();
            if (position < 0 || position >= commentNewses.size()) {
                return;
            }
            // Kept for delSixGirlComment and for the removal when the delete succeeds.
            commentNews = commentNewses.get(position);
            break;
        case R.id.lv_girls_news:
            position -= lvGirlsNews.getHeaderViewsCount();
            if (position < 0 || position >= commentStars.size()) {
                return;
            }
            commentStar = commentStars.get(position);
            break;
        }
        showDeleteNewsDialog();
    }

    @Override
    public void onLoadMore(UpDownListViewNoTitle list) {
        // Requests the next page; the cursor keeps the value set by the last response, and
        // onParams adds it to the request.
        switch (list.getId()) {
        case R.id.lv_six_news:
            isRefreshSix = false;
            commentServer.fetchCommentsByUid(REQUEST_TAG_SIX_NEWS, SettingsStore.getInstance().getUid());
            break;
        case R.id.lv_girls_news:
            isRefreshGirl = false;
            commentServer.fetchBarragesByUid(REQUEST_TAG_GIRL_NEWS, SettingsStore.getInstance().getUid());
            break;
        }
    }

    @Override
    public Map<String, Object> onParams(int requestFlag) {
        Map<String, Object> params = super.onParams(requestFlag);
        switch (requestFlag) {
        case REQUEST_FLAG_SIX_NEWS:
            // This is null after a pull-down refresh; otherwise it holds the createTime of the
            // list's last item.
            params.put("createTime", create6Time);
            break;
        case REQUEST_FLAG_GIRL_NEWS:
            params.put("createTime", createGirlTime);
            break;
        }
        return params;
    }

    @Override
    public void onPullDownRefresh(UpDownListViewNoTitle list) {
        switch (list.getId()) {
        case R.id.lv_six_news:
            isRefreshSix = true;
            // Clearing the cursor makes onParams send null for createTime, and isRefreshSix makes
            // the response replace the list rather than append to it.
            create6Time = null;
            commentServer.fetchCommentsByUid(REQUEST_TAG_SIX_NEWS, SettingsStore.getInstance().getUid());
            break;
        case R.id.lv_girls_news:
            isRefreshGirl = true;
            createGirlTime = null;
            commentServer.fetchBarragesByUid(REQUEST_TAG_GIRL_NEWS, SettingsStore.getInstance().getUid());
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        toLogin();
    }

    @Override
    public void onSuccess(Object response, int requestFlag, boolean override) {
        super.onSuccess(response, requestFlag, override);
        if (response == null) {
            return;
        }
        switch (requestFlag) {
        case REQUEST_FLAG_SIX_NEWS:
            show6News(response, override);
            break;
        case REQUEST_FLAG_GIRL_NEWS:
            showGirlNews(response, override);
            break;
        case REQUEST_FLAG_DEL_SIX:
            // Delete replies are parsed only for their code; code 0 removes the stored item from
            // the list by equals and refreshes the adapter.
            ResponseRoot result = new Gson().fromJson(response.toString(), ResponseRoot.class);
            if (result.getCode() == 0) {
                MessageUtils.showToastResIdLong(getActivity(), R.string.message_deleteSuccess);
                commentNewses.remove(commentNews);
                commentNewsAdapter.notifyDataSetChanged();
            }
            break;
        case REQUEST_FLAG_DEL_GIRL:
            result = new Gson().fromJson(response.toString(), ResponseRoot.class);
            if (result.getCode() == 0) {
                MessageUtils.showToastResIdLong(getActivity(), R.string.message_deleteSuccess);
                commentStars.remove(commentStar);
                commentStarAdapter.notifyDataSetChanged();
            }
            break;
        }
    }

    @Override
    public void releaseObj() {
    }

    /**
     * Deletes from the tab that isNews marks as visible, using the item onItemClick last stored
     * for that tab.
     */
    final void delSixGirlComment() {
        if (isNews) {
            commentServer.removeCommentsByUid(REQUEST_TAG_DEL_SIX, SettingsStore.getInstance().getUid(), commentNews.getId());
        } else {
            commentServer.removeBarragesByUid(REQUEST_TAG_DEL_GIRL, SettingsStore.getInstance().getUid(), commentStar.getId());
        }
    }

    /**
     * Parses a six-news page: an empty body goes straight to ending the gesture, a nonzero code
     * shows a network error toast, and an empty result only switches the background colour.
     */
    private void show6News(Object response, boolean override) {
        String s = response.toString();
        if (StringUtils.isNotEmpty(s)) {
            ResponseNewsCommentSix result = new Gson().fromJson(s, ResponseNewsCommentSix.class);
            if (result.getCode() == 0) {
                List<CommentNews> commentNewses_six = result.getResult();
                if (commentNewses_six != null && !commentNewses_six.isEmpty()) {
                    lvSixNews.setBackgroundColor(getResources().getColor(R.color.common_content_bg));
                    // Fewer than 10 items marks the last page, so 7 items turns load more off and
                    // 10 turns it on.
                    if (commentNewses_six.size() < 10) {
                        lvSixNews.setLoadMoreEnable(false);
                    } else {
                        lvSixNews.setLoadMoreEnable(true);
                    }
                    if (isRefreshSix) {
                        // An empty list takes the page as it is without recording
                        // firstRecentIdSix, so the next refresh compares against null and replaces
                        // the list once.
                        if (commentNewses.isEmpty()) {
                            commentNewses.addAll(commentNewses_six);
                            commentNewsAdapter.notifyDataSetChanged();
                        } else {
                            String firstRecentIdTemp = commentNewses_six.get(0).getId();
                            // If the first id matches the one from the last replacing refresh,
                            // nothing new arrived and the list keeps its contents; a different id
                            // replaces the whole list.
                            if (!firstRecentIdTemp.equals(firstRecentIdSix)) {
                                firstRecentIdSix = firstRecentIdTemp;
                                commentNewses.clear();
                                commentNewses.addAll(commentNewses_six);
                                commentNewsAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Load more appends the page after the existing items.
                        commentNewses.addAll(commentNewses_six);
                        commentNewsAdapter.notifyDataSetChanged();
                    }
                    if (!commentNewses.isEmpty()) {
                        // The cursor is always taken from the list's last item, so after an append
                        // it points past the new page.
                        create6Time = commentNewses.get(commentNewses.size() - 1).getCreateTime();
                    }
                } else {
                    lvSixNews.setBackgroundColor(getResources().getColor(R.color.common_bg));
                }
            } else {
                MessageUtils.showNetworkErrorToast(getActivity());
            }
        }
        // Runs on every path, including an empty body and an error code, so the gesture is always
        // ended.
        if (isRefreshSix) {
            lvSixNews.stopRefresh(800);
        } else {
            lvSixNews.stopLoadMore();
        }
    }

    private void showDeleteNewsDialog() {
        // The sheet has two entries, delete and cancel, both with common_orange text, and it
        // closes on an outside touch.
        if (mDeleteNewsDialog == null) {
            List<DialogItem> items = new ArrayList<DialogItem>(2);
            items.add(new MessageDeleteDialogListener(this, R.string.login_delete, R.layout.dialog_item_delete));
            items.add(new DialogItem(R.string.common_cancel, R.layout.dialog_item_normal));
            List<Integer> textColorResIds = new ArrayList<Integer>();
            for (int i = 0; i < items.size(); i++) {
                textColorResIds.add(R.color.common_orange);
            }
            mDeleteNewsDialog = ActionSheetDialog.create(getActivity(), items, textColorResIds);
            mDeleteNewsDialog.setCanceledOnTouchOutside(true);
        }
        // Keeps quick repeated taps from showing the same dialog twice.
        if (!mDeleteNewsDialog.isShowing()) {
            mDeleteNewsDialog.show();
        }
    }

    /**
     * Follows the same flow as show6News, but for the girls list with its own fields, cursor and
     * response type.
     */
    private void showGirlNews(Object response, boolean override) {
        String s = response.toString();
        if (StringUtils.isNotEmpty(s)) {
            ResponseNewsCommentGirl result = new Gson().fromJson(s, ResponseNewsCommentGirl.class);
            if (result.getCode() == 0) {
                List<CommentStar> commentStars_girl = result.getResult();
                if (commentStars_girl != null && !commentStars_girl.isEmpty()) {
                    lvGirlsNews.setBackgroundColor(getResources().getColor(R.color.common_content_bg));
                    if (commentStars_girl.size() < 10) {
                        lvGirlsNews.setLoadMoreEnable(false);
                    } else {
                        lvGirlsNews.setLoadMoreEnable(true);
                    }
                    if (isRefreshGirl) {
                        if (commentStars.isEmpty()) {
                            commentStars.addAll(commentStars_girl);
                            commentStarAdapter.notifyDataSetChanged();
                        } else {
                            String firstRecentIdTemp = commentStars_girl.get(0).getId();
                            if (!firstRecentIdTemp.equals(firstRecentIdGirl)) {
                                firstRecentIdGirl = firstRecentIdTemp;
                                commentStars.clear();
                                commentStars.addAll(commentStars_girl);
                                commentStarAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        commentStars.addAll(commentStars_girl);
                        commentStarAdapter.notifyDataSetChanged();
                    }
                    if (!commentStars.isEmpty()) {
                        createGirlTime = commentStars.get(commentStars.size() - 1).getCreateTime();
                    }
                } else {
                    lvGirlsNews.setBackgroundColor(getResources().getColor(R.color.common_bg));
                }
            } else {
                MessageUtils.showNetworkErrorToast(getActivity());
            }
        }
        if (isRefreshGirl) {
            lvGirlsNews.stopRefresh(800);
        } else {
            lvGirlsNews.stopLoadMore();
        }
    }

    private void toLogin() {
        if (SettingsStore.getInstance().isLoggedIn()) {
            // Later calls fetch the visible tab directly, resetting its cursor and marking the
            // request as a refresh.
            if (isFirstInitFm) {
                isFirstInitFm = false;
                lvSixNews.autoRefresh();
            } else {
                if (isNews) {
                    isRefreshSix = true;
                    create6Time = null;
                    commentServer.fetchCommentsByUid(REQUEST_TAG_SIX_NEWS, SettingsStore.getInstance().getUid());
                } else {
                    isRefreshGirl = true;
                    createGirlTime = null;
                    commentServer.fetchBarragesByUid(REQUEST_TAG_GIRL_NEWS, SettingsStore.getInstance().getUid());
                }
            }
            tvLoginRegister.setVisibility(View.GONE);
        } else {
            // When logged out, both lists are emptied and the login prompt is shown, so the first
            // visit after login starts from empty lists.
            commentNewses.clear();
            commentStars.clear();
            commentStarAdapter.notifyDataSetChanged();
            commentNewsAdapter.notifyDataSetChanged();
            tvLoginRegister.setVisibility(View.VISIBLE);
        }
    }
}
