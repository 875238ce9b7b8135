/*
 * Lists the current user's published comments in a pull-to-refresh list and lets the user delete
 * one through an action sheet. newInstance returns the AndroidAnnotations subclass, which inflates
 * the layout and injects views. AfterInject then builds the CommentApi with this fragment as its
 * callback, and AfterViews wires the list. Each resume, and each time the fragment is shown again,
 * calls toLogin to reload the list. Replies come back to onSuccess and onFailure keyed by request
 * flag. onParams sends create6Time as a paging cursor: null on refresh, or the last loaded item's
 * createTime for load more. Clicking an item stores it in commentNews; a delete reply with code 0
 * removes that item.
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
import com.sollemex.sixsix.adapter.CommentNewsAdapter;
import com.sollemex.sixsix.base.BaseFragment;
import com.sollemex.sixsix.model.Entity.CommentNews;
import com.sollemex.sixsix.model.Response.ResponseNewsCommentSix;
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
 * 不同的6+姐的6+新闻
 */
@EFragment(R.layout.fragment_item_six_news)
public class CommentNewsFragment extends BaseFragment implements AdapterView.OnItemClickListener,
    OnLoadMoreListener, OnPullRefreshListener2 {

  public static final int REQUEST_FLAG_SIX_NEWS = 0;
  public static final int REQUEST_FLAG_DEL_SIX = 1;

  /**
   * Both tags are the class's simple name plus the flag, giving "CommentNewsFragment0" and
   * "CommentNewsFragment1". onDestroy cancels by these tags.
   */
  private static final String REQUEST_TAG_SIX_NEWS = CommentNewsFragment.class.getSimpleName() + REQUEST_FLAG_SIX_NEWS;
  private static final String REQUEST_TAG_DEL_SIX = CommentNewsFragment.class.getSimpleName() + REQUEST_FLAG_DEL_SIX;

  @ViewById(R.id.lv_six_news)
  UpDownListViewNoTitle lvSixNews;
  @ViewById(R.id.tv_no_msg)
  TextView tvNoMsg;

  private CommentApi commentServer;

  /**
   * Null asks for the first page. Otherwise it holds the createTime of the last item currently in
   * the list.
   */
  private String create6Time;
  /**
   * The first item's id from the last refresh that replaced a non-empty list. A later refresh
   * replaces the list only when its first id differs from this.
   */
  private String firstRecentIdSix;// 首条初始id
  private List<CommentNews> commentNewses;
  private CommentNewsAdapter commentNewsAdapter;
  /**
   * True for refresh and false for load more. It decides whether a reply replaces the list or is
   * appended, and which indicator gets stopped.
   */
  private boolean isRefreshSix = false;
  private boolean isFirstInitFm = true;

  private Dialog mDeleteNewsDialog;

  /**
   * The item most recently clicked. It is the target of delSixGirlComment and of the removal after
   * a successful delete.
   */
  private CommentNews commentNews;


  public static CommentNewsFragment newInstance() {
    // Only the generated subclass performs the injection and inflation that the annotations
    // declare.
    return new CommentNewsFragment_();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Returning null lets the generated subclass inflate R.layout.fragment_item_six_news itself.
    return null;
  }

  @AfterInject
  void AfterInject() {
    commentServer = new CommentApi(this);
  }

  @AfterViews
  void AfterViews() {
    commentNewses = new ArrayList<>();
    commentNewsAdapter = new CommentNewsAdapter(getActivity(), commentNewses);
    lvSixNews.setAdapter(commentNewsAdapter);
    lvSixNews.setOnItemClickListener(this);
    lvSixNews.setOnPullRefreshListener(this);
    lvSixNews.setOnLoadMoreListener(this);
    lvSixNews.setPullRefreshEnable(true);
    // Load more stays off until a reply brings at least 10 items.
    lvSixNews.setLoadMoreEnable(false);
  }

  private void toLogin() {
    // The first call triggers the list's own autoRefresh. Later calls reset the cursor and fetch
    // directly, the same way onPullDownRefresh does.
    if (isFirstInitFm) {
      isFirstInitFm = false;
      lvSixNews.autoRefresh();
    } else {
      isRefreshSix = true;
      create6Time = null;
      commentServer.fetchCommentsByUid(REQUEST_TAG_SIX_NEWS, SettingsStore.getInstance().getUid());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    commentServer.cancelAll(REQUEST_TAG_SIX_NEWS);
    commentServer.cancelAll(REQUEST_TAG_DEL_SIX);
  }

  @Override
  public void onFailure(Exception t, int requestFlag) {
    super.onFailure(t, requestFlag);
    switch (requestFlag) {
      case REQUEST_FLAG_SIX_NEWS:
        // Stops whichever indicator the failed list request started.
        if (isRefreshSix) {
          lvSixNews.stopRefresh(800);
        } else {
          lvSixNews.stopLoadMore();
        }
        break;
      case REQUEST_FLAG_DEL_SIX:
        break;
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Along with onResume, this makes showing a hidden fragment reload the list.
    if (!hidden) {
      toLogin();
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
    switch (parent.getId()) {
      case R.id.lv_six_news:
        // Adapter positions exclude header rows. With one header, pos 1 becomes index 0. Clicks on
        // a header or footer fall outside the range and return without opening the dialog.
        pos -= lvSixNews.getHeaderViewsCount();
        if (pos >= 0 && pos < commentNewses.size()) {
          commentNews = commentNewses.get(pos);
        } else {
          return;
        }
        break;
    }
    showDeleteNewsDialog();
  }

  @Override
  public void onLoadMore(UpDownListViewNoTitle view) {
    switch (view.getId()) {
      case R.id.lv_six_news:
        // create6Time is left as is, so the request asks for items after the last one loaded.
        isRefreshSix = false;
        commentServer.fetchCommentsByUid(REQUEST_TAG_SIX_NEWS, SettingsStore.getInstance().getUid());
        break;
    }
  }

  @Override
  public Map<String, Object> onParams(int requestFlag) {
    Map<String, Object> result = super.onParams(requestFlag);
    switch (requestFlag) {
      case REQUEST_FLAG_SIX_NEWS:
        // Only the list request gets createTime; the delete request passes its ids directly to
        // removeCommentsByUid.
        result.put("createTime", create6Time);
        break;
    }
    return result;
  }

  @Override
  public void onPullDownRefresh(UpDownListViewNoTitle view) {
    switch (view.getId()) {
      case R.id.lv_six_news:
        isRefreshSix = true;
        // Clearing the cursor requests the newest page.
        create6Time = null;
        commentServer.fetchCommentsByUid(REQUEST_TAG_SIX_NEWS, SettingsStore.getInstance().getUid());
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    toLogin();
  }

  @Override
  public void onSuccess(Object response, int requestFlag, boolean isCache) {
    super.onSuccess(response, requestFlag, isCache);
    if (response == null) {
      return;
    }
    ResponseRoot root;
    switch (requestFlag) {
      case REQUEST_FLAG_SIX_NEWS:
        show6News(response, isCache);
        break;
      case REQUEST_FLAG_DEL_SIX:
        // The delete reply is parsed as a ResponseRoot, where code 0 means success. remove()
        // matches commentNews using CommentNews equality.
        root = new Gson().fromJson(response.toString(), ResponseRoot.class);
        if (root.getCode() == 0) {
          MessageUtils.showToastResIdLong(getActivity(), R.string.msg_del_six_news_succeed);
          commentNewses.remove(commentNews);
          commentNewsAdapter.notifyDataSetChanged();
        }
        break;
    }
  }

  /**
   * 显示6+
   *
   * @param response
   * @param isCache
   */
  private void show6News(final Object response, boolean isCache) {
    // An empty or missing result list only changes the background. A non-empty page either fills,
    // replaces or extends the list, and the cursor is then moved to the last item. A non-zero code
    // shows a network error toast.
    final String JSON = response.toString();
    if (StringUtils.isNotEmpty(JSON)) {
      ResponseNewsCommentSix root = new Gson().fromJson(JSON, ResponseNewsCommentSix.class);
      if (root.getCode() == 0) {
        List<CommentNews> sixNews = root.getResult();
        if (sixNews == null || sixNews.isEmpty()) {
          lvSixNews.setBackgroundColor(getResources().getColor(R.color.light_white));
        } else {
          // 显示内容
          lvSixNews.setBackgroundColor(getResources().getColor(R.color.common_bg));
          // A page with fewer than 10 items is treated as the last one, so load more is turned
          // off.
          if (sixNews.size() < 10) {
            lvSixNews.setLoadMoreEnable(false);
          } else {
            lvSixNews.setLoadMoreEnable(true);
          }
          if (isRefreshSix) {
            if (commentNewses.isEmpty()) {
              commentNewses.addAll(sixNews);
              commentNewsAdapter.notifyDataSetChanged();
            } else {
              // Example: if the stored id is "a" and the refreshed first id is also "a", the list
              // is left as is; if it is "b", the id is stored and the list is rebuilt.
              if (!sixNews.get(0).getId().equals(firstRecentIdSix)) {
                firstRecentIdSix = sixNews.get(0).getId();
                commentNewses.clear();
                commentNewses.addAll(sixNews);
                commentNewsAdapter.notifyDataSetChanged();
              }
            }
          } else {
            commentNewses.addAll(sixNews);
            commentNewsAdapter.notifyDataSetChanged();
          }
          if (!commentNewses.isEmpty()) {
            // The new cursor is the createTime of the last item now shown, whether the page was
            // appended or replaced.
            create6Time = commentNewses.get(commentNewses.size() - 1).getCreateTime();
          }
        }
      } else {
        MessageUtils.showNetworkErrorToast(getActivity());
      }
    }

    // Runs for every reply that gets this far, including blank JSON and error codes, so the
    // indicator never stays spinning.
    if (isRefreshSix) {
      lvSixNews.stopRefresh(800);
    } else {
      lvSixNews.stopLoadMore();
    }
  }

  private void showDeleteNewsDialog() {
    // The dialog is built once and reused, with one text color added per item.
    if (null == mDeleteNewsDialog) {
      List<DialogItem> items = new ArrayList<>(2);
      items.add(new CommentDeleteDialogListener(this, R.string.dialog_btn_delete_compliant_six_news, R.layout.custom_dialog_normal));
      items.add(new DialogItem(R.string.dialog_btn_cancel, R.layout.custom_dialog_cancel));
      List<Integer> colors = new ArrayList<>();
      for (int i = 0; i < items.size(); i++) {
        colors.add(R.color.black_text_low_dark);
      }
      mDeleteNewsDialog = ActionSheetDialog.create(getActivity(), items, colors);
      mDeleteNewsDialog.setCanceledOnTouchOutside(true);
    }
    if (!mDeleteNewsDialog.isShowing()) {
      mDeleteNewsDialog.show();
    }
  }

  /**
   * 删除已发布的6话
   */
  final void delSixGirlComment() {
    // commentNews must already be set by onItemClick, because its id is the comment to remove.
    String uid = SettingsStore.getInstance().getUid();
    String six_id = commentNews.getId();
    commentServer.removeCommentsByUid(REQUEST_TAG_DEL_SIX, uid, six_id);
  }

  @Override
  public void releaseObj() {

  }
}
