/*
 * Shows the current user's comments in a pull-to-refresh list, fetched by uid through CommentApi,
 * and lets a tapped comment be deleted from an action-sheet dialog. A refresh clears the
 * createTime cursor and replaces the list. Refreshes come from resume, from becoming visible
 * again, or from a pull. A load-more sends the last item's create time and appends the results.
 * Results arrive in onSuccess and onFailure, keyed by request flag, and isRefreshGirl decides
 * between replacing and appending and which list indicator to stop. The tapped item waits in
 * commentStar between the dialog and the delete request, and is removed locally once the server
 * answers with code 0.
 */
package com.sollemex.sixsix.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sollemex.sixsix.R;
import com.sollemex.sixsix.adapter.CommentStarAdapter;
import com.sollemex.sixsix.base.BaseFragment;
import com.sollemex.sixsix.model.Entity.CommentStar;
import com.sollemex.sixsix.model.Response.ResponseNewsCommentGirl;
import com.sollemex.sixsix.model.Response.ResponseRoot;
import com.sollemex.sixsix.server.CommentApi;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.util.StringUtils;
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
 * The generated subclass CommentStarFragment_ inflates this layout and calls AfterInject and
 * AfterViews at the right points of the lifecycle.
 */
@EFragment(R.layout.fragment_comment_star)


public class CommentStarFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, OnLoadMoreListener, OnPullRefreshListener2{
    /**
     * Each flag is paired with a tag made of the simple class name plus the flag (for example
     * "CommentStarFragment0"), and onDestroy cancels requests by that tag.
     */
    public static final int REQUEST_FLAG_GIRL_NEWS = 0;
    private static final String REQUEST_TAG_GIRL_NEWS = CommentStarFragment.class
            .getSimpleName() + REQUEST_FLAG_GIRL_NEWS;
    public static final int REQUEST_FLAG_DEL_GIRL = 1;
    private static final String REQUEST_TAG_DEL_GIRL = CommentStarFragment.class
            .getSimpleName() + REQUEST_FLAG_DEL_GIRL;

    @ViewById(R.id.lvStarComments)
    UpDownListViewNoTitle lvStarComments;
    @ViewById(R.id.tvNoMsg)
    TextView tvNoMsg;

    private List<CommentStar> commentStars;
    private CommentStarAdapter commentStarAdapter;
    private CommentApi commentServer;

    /**
     * True for a refresh and false for a load-more; showGirlNews and onFailure read it to choose
     * between replacing and appending, and between stopRefresh and stopLoadMore.
     */
    private boolean isRefreshGirl;
    /**
     * Id of the first item from the last refresh that replaced a non-empty list; a later refresh
     * whose first id matches leaves the list untouched.
     */
    private String firstRecentIdGirl;
    /**
     * Paging cursor sent as "createTime": the create time of the last loaded item, reset to null
     * whenever a refresh starts.
     */
    private String createGirlTime;

    /**
     * The first toLogin call uses the list's autoRefresh, and later calls fetch directly.
     */
    private boolean isFirstInitFm = true;

    private Dialog mDeleteNewsDialog;
    /**
     * Item chosen by the last valid click; the delete request uses its id and a successful delete
     * removes this exact object.
     */
    private CommentStar commentStar;

    /**
     * Returns the generated subclass, because only it binds the views and runs the annotated
     * callbacks.
     */
    public static CommentStarFragment newInstance() {
        return new CommentStarFragment_();
    }

    @Override
    public void releaseObj() {
    }

    @AfterInject
    void AfterInject() {
        // Built with this fragment; the flags handled in onParams, onSuccess and onFailure match
        // the tags of the requests sent through it.
        commentServer = new CommentApi(this);
    }

    @AfterViews
    void AfterViews() {
        commentStars = new ArrayList<>();
        commentStarAdapter = new CommentStarAdapter(getActivity(), commentStars);
        lvStarComments.setAdapter(commentStarAdapter);
        lvStarComments.setOnItemClickListener(this);
        lvStarComments.setOnPullRefreshListener(this);
        lvStarComments.setOnLoadMoreListener(this);
        lvStarComments.setPullRefreshEnable(true);
        // Load-more stays off until a page with at least 10 items arrives.
        lvStarComments.setLoadMoreEnable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returning null lets CommentStarFragment_ inflate fragment_comment_star itself.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        commentServer.cancelAll(REQUEST_TAG_GIRL_NEWS);
        commentServer.cancelAll(REQUEST_TAG_DEL_GIRL);
    }

    @Override
    public void onFailure(Exception e, int requestFlag) {
        super.onFailure(e, requestFlag);
        switch (requestFlag) {
        case REQUEST_FLAG_GIRL_NEWS:
            // A failed fetch must still stop whichever indicator the current mode started, or the
            // list stays in its loading state.
            if (isRefreshGirl) {
                lvStarComments.stopRefresh(800);
            } else {
                lvStarComments.stopLoadMore();
            }
            break;
        case REQUEST_FLAG_DEL_GIRL:
            break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads each time the fragment is shown again after being hidden.
            toLogin();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        switch (parent.getId()) {
        case R.id.lvStarComments:
            // List positions count header rows, so the headers are subtracted first: with one
            // header, position 1 becomes index 0. A header or footer falls outside the range and
            // returns before any dialog opens.
            position = position - lvStarComments.getHeaderViewsCount();
            if (position < 0 || position >= commentStars.size()) {
                return;
            }
            commentStar = commentStars.get(position);
            break;
        }
        showDeleteNewsDialog();
    }

    @Override
    public void onLoadMore(UpDownListViewNoTitle upDownListViewNoTitle) {
        switch (upDownListViewNoTitle.getId()) {
        case R.id.lvStarComments:
            // Leaves createGirlTime as set by the last response, so onParams pages on from the
            // last loaded item.
            isRefreshGirl = false;
            String uid = SettingsStore.getInstance().getUid();
            commentServer.fetchBarragesByUid(REQUEST_TAG_GIRL_NEWS, uid);
            break;
        }
    }

    @Override
    public Map<String, Object> onParams(int requestFlag) {
        Map<String, Object> params = super.onParams(requestFlag);
        switch (requestFlag) {
        case REQUEST_FLAG_GIRL_NEWS:
            // Null after a refresh, otherwise the last item's create time.
            params.put("createTime", createGirlTime);
            break;
        case REQUEST_FLAG_DEL_GIRL:
            break;
        }
        return params;
    }

    @Override
    public void onPullDownRefresh(UpDownListViewNoTitle upDownListViewNoTitle) {
        switch (upDownListViewNoTitle.getId()) {
        case R.id.lvStarComments:
            isRefreshGirl = true;
            // Clearing the cursor makes this request ask for the list from the start rather than
            // the next page.
            createGirlTime = null;
            String uid = SettingsStore.getInstance().getUid();
            commentServer.fetchBarragesByUid(REQUEST_TAG_GIRL_NEWS, uid);
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads; on the first one, toLogin starts the list's autoRefresh.
        toLogin();
    }

    @Override
    public void onSuccess(Object obj, int requestFlag, boolean fromCache) {
        super.onSuccess(obj, requestFlag, fromCache);
        // A null result returns early, before any parsing.
        if (obj == null) {
            return;
        }
        switch (requestFlag) {
        case REQUEST_FLAG_GIRL_NEWS:
            showGirlNews(obj, fromCache);
            break;
        case REQUEST_FLAG_DEL_GIRL:
            String json = obj.toString();
            Gson jp = new Gson();
            ResponseRoot responseRoot = jp.fromJson(json, ResponseRoot.class);
            int code = responseRoot.getCode();
            // Code 0 means success, and only then is the selected comment removed locally and the
            // list redrawn.
            if (code == 0) {
                MessageUtils.showToastResIdLong(getActivity(),
                        R.string.del_album_success);
                commentStars.remove(commentStar);
                commentStarAdapter.notifyDataSetChanged();
            }
            break;
        }
    }

    /**
     * Called through the delete item of the dialog, which is given this fragment; it relies on
     * commentStar having been set by onItemClick.
     */
    final void delSixGirlComment() {
        String uid = SettingsStore.getInstance().getUid();
        String newsId = commentStar.getId();
        commentServer.removeBarragesByUid(REQUEST_TAG_DEL_GIRL,uid,newsId);
    }

    private void showDeleteNewsDialog() {
        // The dialog is built once and reused: a delete entry and a cancel entry, with one colour
        // per entry.
        if (mDeleteNewsDialog == null) {
            List<DialogItem> dialogItems = new ArrayList<DialogItem>(2);
            dialogItems.add(new CommentStarDeleteButtonListener(
                    CommentStarFragment.this, R.string.delete_comment,
                    R.layout.custom_dialog_normal));
            dialogItems.add(new DialogItem(R.string.cancel, R.layout.custom_dialog_cancel));
            List<Integer> colors = new ArrayList<Integer>();
            for (int i = 0; i < dialogItems.size(); i++) {
                colors.add(R.color.dialog_item_color1);
            }
            mDeleteNewsDialog = ActionSheetDialog.create(getActivity(),
                    dialogItems, colors);
            // 点击外部可关闭Dialog
            mDeleteNewsDialog.setCanceledOnTouchOutside(true);
        }
        if (!mDeleteNewsDialog.isShowing()) {
            mDeleteNewsDialog.show();
        }
    }

    private void showGirlNews(Object obj, boolean fromCache) {

        String json = obj.toString();
        // An empty body skips parsing but still reaches the indicator stop at the end.
        if (StringUtils.isNotEmpty(json)) {
            Gson jp = new Gson();
            ResponseNewsCommentGirl responseGirlNews = jp.fromJson(json, ResponseNewsCommentGirl.class);
            int code = responseGirlNews.getCode();
            if (code == 0) {
                List<CommentStar> girlNews = responseGirlNews.getResult();
                if (girlNews != null && !girlNews.isEmpty()) {
                    lvStarComments.setBackgroundColor(getResources().getColor(
                            R.color.default_bg));
                    // A page shorter than 10 is treated as the last one, so 7 items turn load-more
                    // off and 10 turn it on.
                    if (girlNews.size() < 10) {
                        lvStarComments.setLoadMoreEnable(false);
                    } else {
                        lvStarComments.setLoadMoreEnable(true);
                    }
                    if (isRefreshGirl) {
                        // The first refresh into an empty list fills it without recording
                        // firstRecentIdGirl.
                        if (commentStars.isEmpty()) {
                            commentStars.addAll(girlNews);
                            commentStarAdapter.notifyDataSetChanged();
                        } else {
                            String newsId = girlNews.get(0).getId();
                            // The list is replaced only when the newest id differs from the one
                            // stored at the last replacement.
                            if (!newsId.equals(firstRecentIdGirl)) {
                                firstRecentIdGirl = newsId;
                                commentStars.clear();
                                commentStars.addAll(girlNews);
                                commentStarAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        commentStars.addAll(girlNews);
                        commentStarAdapter.notifyDataSetChanged();
                    }
                    // The cursor always follows the tail of the whole list, so after an append it
                    // points at the newest page's last item.
                    if (!commentStars.isEmpty()) {
                        createGirlTime = commentStars.get(
                                commentStars.size() - 1).getCreateTime();
                    }
                } else {
                    // An empty result only changes the background, leaving the current items in
                    // place.
                    lvStarComments.setBackgroundColor(getResources().getColor(
                            R.color.color10));
                }
            } else {
                // Any non-zero code is reported as a network error.
                MessageUtils.showNetworkErrorToast(getActivity());
            }
        }
        if (isRefreshGirl) {
            lvStarComments.stopRefresh(800);
        } else {
            lvStarComments.stopLoadMore();
        }
    }

    private void toLogin() {
        // The first call hands off to the list's autoRefresh; later calls repeat the work of
        // onPullDownRefresh directly.
        if (isFirstInitFm) {
            isFirstInitFm = false;
            lvStarComments.autoRefresh();
        } else {
            isRefreshGirl = true;
            createGirlTime = null;
            String uid = SettingsStore.getInstance().getUid();
            commentServer.fetchBarragesByUid(REQUEST_TAG_GIRL_NEWS, uid);
        }
    }
}
