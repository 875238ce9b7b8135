/*
 * Shows a sticky-header list of image news items, filled either from one topic id or from a list
 * of ids passed in the launch intent. afterInject reads the extras. afterViews wires the adapter
 * to the imageNewses list and then either sends one TopicApi request chosen by INTENT_FLAG or,
 * when a topic id is present, goes through requestNet's delayed request task. Responses arrive in
 * onSuccess, which picks an update method by request flag; each one parses JSON with Gson, stamps
 * every image with its parent news id, appends to imageNewses and notifies the adapter. Tapping an
 * item or header opens the detail screen, and onDestroy cancels every request tag.
 */
package com.sollemex.sixsix.activity;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.adapter.ImageNewsAdapter;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.model.Entity.TopicResult;
import com.sollemex.sixsix.model.Response.ResponseImageNews;
import com.sollemex.sixsix.model.Response.ResponseImageNewsSingle;
import com.sollemex.sixsix.model.Response.ResponseTopicNews;
import com.sollemex.sixsix.model.Table.ImageNews;
import com.sollemex.sixsix.model.Table.ImagesIn;
import com.sollemex.sixsix.server.TopicApi;
import com.sollemex.sixsix.util.ActivityUtils;
import com.sollemex.sixsix.util.DeviceUtils;
import com.sollemex.sixsix.util.StringUtils;
import com.sollemex.sixsix.view.SixActionBar;
import com.sollemex.sixsix.view.StickyListHeader.OnHeaderClickListener;
import com.sollemex.sixsix.view.StickyListHeader.OnStickyHeaderChangedListener;
import com.sollemex.sixsix.view.StickyListHeader.OnStickyHeaderOffsetChangedListener;
import com.sollemex.sixsix.view.StickyListHeader.StickyListHeadersListView;
import com.sollemex.sixsix.view.StrokeTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;

@EActivity(R.layout.activity_numepisode_list)
public class SpecialTopicActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, OnHeaderClickListener, OnStickyHeaderOffsetChangedListener, OnStickyHeaderChangedListener {

    // --------参数
    public static final String INTENT_FLAG = "intent_flag";// 用来做标志位，
    /**
     * INTENT_FLAG values select which request afterViews sends when no topic id was passed; any
     * other value, including the default 0, sends none.
     */
    public static final int INTENT_FLAG_SINGLE = 1; // 单个专题
    public static final int INTENT_FLAG_MORE = 2;   // 多个专题
    public static final int INTENT_FLAG_COMMENT = 3; //评论
    public static final String TOPIC_ID = "topicId";// 参数ID 专题ID
    public static final String IMAGE_NEWS = "image_news";// 集合
    /**
     * Request flags are the numbers that onSuccess, onFailure and onParams switch on to tell
     * responses apart.
     */
    public static final int REQUEST_FLAG_ITEM_ONCLICK = 0;//item的点击flag
    public static final int REQUEST_FLAG_SPECIAL_TOPIC = 1;//专题首页flag
    public static final int REQUEST_FLAG_GET_PUSH_SINGLE = 2;//根据推送拿到topic对象（单个）
    public static final int REQUEST_FLAG_GET_PUSH_MORE = 3;// 根据推送拿到多个图片新闻
    public static final int REQUEST_FLAG_GET_PUSH_COMMENT = 4;//加载全部评论

    // ---------标记
    private static final String REQUEST_TAG_ITEM = SpecialTopicActivity.class.getSimpleName() + "1";//获得item相应的点击
    /**
     * Each tag is the class's simple name plus a distinct digit, so onDestroy can cancel each kind
     * of request by its own tag.
     */
    static final String REQUEST_TAG_TOPIC = SpecialTopicActivity.class.getSimpleName() + "2"; //获得专题首页内容
    private static final String REQUEST_TAG_SINGLE = SpecialTopicActivity.class.getSimpleName() + "3"; //单个专题首页
    private static final String REQUEST_TAG_MORE = SpecialTopicActivity.class.getSimpleName() + "4"; //多个专题
    private static final String REQUEST_TAG_COMMENT = SpecialTopicActivity.class.getSimpleName() + "5"; //评论

    // ----------界面初始化组件
    @ViewById(R.id.sab_col_actionbar)
    SixActionBar sabTopicBar;
    @ViewById(R.id.rl_collection_root)
    RelativeLayout rlTopicRoot;
    @ViewById(R.id.tv_collection_title)
    StrokeTextView stvTopicTitle;
    @ViewById(R.id.udlv_episode_list)
    StickyListHeadersListView udlvPicNews;
    @ViewById(R.id.rl_network)
    RelativeLayout rlProgressBar;
    @ViewById(R.id.tv_noNet)
    TextView tvNoNet;

    /**
     * The adapter is given this same list object in afterViews; the update methods append to the
     * list and then call notifyDataSetChanged.
     */
    private ImageNewsAdapter topicNewsAdapter;// 专题适配器
    private List<ImageNews> imageNewses;//图片新闻的微集合
    private Intent intent;
    /**
     * Topic ids from the IMAGE_NEWS extra: the single and comment requests send only the first
     * element, while onParams sends the whole list as the topicIds JSON array.
     */
    private List<String> params;
    /**
     * Defaults to 0 when the INTENT_FLAG extra is missing, and 0 matches no case in afterViews.
     */
    private int intentType = 0;
    String topicId = null;
    private boolean fadeHeader = false;//不褪去

    // ----------获取接口
    TopicApi topicNewsServer;

    @AfterInject
    void afterInject() {
        // Runs before the views are bound, so only the API client and the intent extras are set up
        // here; afterViews depends on topicId and intentType already being read.
        topicNewsServer = new TopicApi(this);
        intent = getIntent();
        topicId = intent.getStringExtra(TOPIC_ID);
        intentType = intent.getIntExtra(INTENT_FLAG, 0);
    }

    @AfterViews
    void afterViews() {
        imageNewses = new ArrayList<ImageNews>();
        topicNewsAdapter = new ImageNewsAdapter(this, imageNewses);
        topicNewsAdapter.setMode(2);
        topicNewsAdapter.attachListView(udlvPicNews);
        udlvPicNews.setOnItemClickListener(this);
        udlvPicNews.setOnHeaderClickListener(this);
        udlvPicNews.setOnStickyHeaderChangedListener(this);
        udlvPicNews.setOnStickyHeaderOffsetChangedListener(this);
        udlvPicNews.setDrawingListUnderStickyHeader(true);
        udlvPicNews.setAreHeadersSticky(true);
        udlvPicNews.setAdapter(topicNewsAdapter);
        // A null or empty topic id means the caller passed ids in IMAGE_NEWS instead: the title
        // view is hidden and a request is sent at once. With a topic id, requestNet shows the
        // progress view and sends after a delay.
        if (TextUtils.isEmpty(topicId)) {
            stvTopicTitle.setVisibility(View.GONE);
            params = (List<String>) intent.getSerializableExtra(IMAGE_NEWS);
            switch (intentType) {
                case INTENT_FLAG_SINGLE:
                    sabTopicBar.setTitleText("编辑精选");
                    // params must hold at least one id here, because the first element is read
                    // without a size check.
                    topicNewsServer.getTopicById(REQUEST_TAG_SINGLE, params.get(0));// 根据ID
                    break;
                case INTENT_FLAG_MORE:
                    sabTopicBar.setTitleText("编辑精选集");
                    // No id is passed to this call; onParams supplies the full params list as
                    // topicIds when it is asked for REQUEST_FLAG_GET_PUSH_MORE.
                    topicNewsServer.getTopicsById(REQUEST_TAG_MORE);
                    break;
                case INTENT_FLAG_COMMENT:
                    sabTopicBar.setTitleText("图片新闻");
                    topicNewsServer.getTopicDetail(REQUEST_TAG_COMMENT, params.get(0));
                    break;
            }
        } else {
            requestNet();
        }
    }

    @Override
    public void finish() {// ----------退出处理
        // This intent is only used for its component, which is compared with the base activity of
        // the top running task.
        Intent intent = new Intent(this, MainActivity_.class);
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = activityManager.getRunningTasks(1);
        // getRunningTasks(1) returns at most one task, and the size check covers an empty list. If
        // MainActivity_ is the root of that task, the activity just finishes; otherwise
        // ActivityUtils.restartApp is called before finishing.
        if (rti.size() > 0 && rti.get(0).baseActivity.equals(intent.getComponent())) {
            super.finish();
        } else {
            ActivityUtils.restartApp(this);
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes each of the five tags to cancelAll, covering every kind of request this screen
        // can start.
        topicNewsServer.cancelAll(REQUEST_TAG_TOPIC);
        topicNewsServer.cancelAll(REQUEST_TAG_ITEM);
        topicNewsServer.cancelAll(REQUEST_TAG_SINGLE);
        topicNewsServer.cancelAll(REQUEST_TAG_MORE);
        topicNewsServer.cancelAll(REQUEST_TAG_COMMENT);
    }

    @Override
    public void onFailure(Exception error, int requestFlag) {// 统一的处理方法
        super.onFailure(error, requestFlag);
        // Any failure hides the list and the progress view and shows the no-network text, which
        // also serves as the retry button bound to requestNet.
        rlTopicRoot.setVisibility(View.GONE);
        tvNoNet.setVisibility(View.VISIBLE);
        rlProgressBar.setVisibility(View.GONE);
        switch (requestFlag) {
            case REQUEST_FLAG_SPECIAL_TOPIC:
                break;
            case REQUEST_FLAG_GET_PUSH_SINGLE:
                break;
            case REQUEST_FLAG_GET_PUSH_MORE:
                break;
        }
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView stickyUDListView, View view,
                              int i, long l, boolean b) {
        // The header gives an item index; startDetailPage takes a list position, which counts the
        // header views above the items.
        startDetailPage(i + udlvPicNews.getHeaderViewsCount());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Item positions from the list count header views, and startDetailPage subtracts them.
        startDetailPage(i);
    }

    /**
     * 同一的item中按钮跳转 ，从header和item过来都跳转
     */
    private void startDetailPage(int position) {
        // Converts a list position to an index in imageNewses. With one header view, list position
        // 3 becomes index 2, and a header tap for item 2 arrives as 2 + 1 and also ends at 2.
        // Positions on rows outside the data fail the range check and are ignored.
        position = position - udlvPicNews.getHeaderViewsCount();// 获得位置
        if (position >= 0 && position < imageNewses.size()) {
            ImageNews tempImageNews = imageNewses.get(position);// 获得ImageNews对象
            String tid = tempImageNews.getId();
            List<ImagesIn> list = tempImageNews.getImages();
            // Reports the click with the news id and the device id; the detail screen is started
            // right after, without waiting for this request.
            topicNewsServer.clickTopic(REQUEST_TAG_ITEM, tid, DeviceUtils.getDeviceId());// 上传请求
            // 将所有的内容传过去
            Intent intent = new Intent(SpecialTopicActivity.this, SixImageNewsDetailActivity_.class);
            // The image list goes in as a Serializable extra, so the list and its ImagesIn
            // elements must be serializable for the extra to be written.
            intent.putExtra("list", (Serializable) list);// 图片新闻集合
            intent.putExtra("title", tempImageNews.getTitle());
            intent.putExtra("tid", tempImageNews.getId());// 图片的id标记
            intent.putExtra("leibie", 1);// 图集
            startActivity(intent);// 跳转
        }
    }

    @Click(R.id.tv_noNet)
    void requestNet() {// -----------点击无网络出现的页面，重新发送请求
        // Serves both as the first load when a topic id is given and as the click handler of the
        // no-network text. It swaps to the progress view and posts SpecialTopicRequestTask to run
        // 800 ms later through the view's handler.
        rlTopicRoot.setVisibility(View.GONE);
        tvNoNet.setVisibility(View.GONE);
        rlProgressBar.setVisibility(View.VISIBLE);
        tvNoNet.postDelayed(new SpecialTopicRequestTask(this), 800);
    }

    @Override
    public Map<String, Object> onParams(int flag) {
        // This local map shadows the params field, so the id list below has to be reached as
        // this.params.
        Map<String, Object> params = super.onParams(flag);
        switch (flag) {
            case REQUEST_FLAG_SPECIAL_TOPIC:
                break;
            case REQUEST_FLAG_GET_PUSH_SINGLE:
                break;
            case REQUEST_FLAG_GET_PUSH_MORE:
                // For three ids a, b and c, the request gets topicIds as the JSON array
                // ["a","b","c"].
                params.put("topicIds", new JSONArray(this.params));
                break;
        }
        return params;
    }

    @Override
    public void onSuccess(Object reObj, int requestFlag, boolean isCache) {// 成功之后
        super.onSuccess(reObj, requestFlag, isCache);
        // A null result is ignored, and no view state changes.
        if (reObj != null) {
            switch (requestFlag) {
                case REQUEST_FLAG_SPECIAL_TOPIC: // 专题首页
                    updateTopicView(reObj);
                    break;
                case REQUEST_FLAG_GET_PUSH_SINGLE:// 单个专题
                    updateSingleImageNewsView(reObj);
                    break;
                case REQUEST_FLAG_GET_PUSH_MORE:// 多个专题
                    updateMoreImageNewsView(reObj);
                    break;
                // The comment request's result is handled by the same single-item updater.
                case REQUEST_FLAG_GET_PUSH_COMMENT:
                    updateSingleImageNewsView(reObj);
                    break;
            }
        }
    }

    private void updateTopicView(Object reObj) {//更新专题首页
        rlTopicRoot.setVisibility(View.VISIBLE);
        tvNoNet.setVisibility(View.GONE);
        rlProgressBar.setVisibility(View.GONE);
        // reObj is treated as JSON text; if StringUtils.isValid rejects it, the content view is
        // still shown but no rows are added.
        if (StringUtils.isValid(reObj.toString())) {
            ResponseTopicNews responseTopicNews = new com.google.gson.Gson().fromJson(
                    reObj.toString(), ResponseTopicNews.class);
            TopicResult topicResult = responseTopicNews.getResult();
            if (topicResult != null) {
                stvTopicTitle.setText(topicResult.getTitle());
                List<ImageNews> topicNewses = topicResult.getTopics();
                if (topicNewses != null && !topicNewses.isEmpty()) {
                    for (ImageNews imageNews : topicNewses) {
                        List<ImagesIn> imagesIns = imageNews.getImages();
                        if (imagesIns != null && !imagesIns.isEmpty()) {
                            for (ImagesIn imagesIn : imagesIns) {
                                // Each image is stamped with its parent news id, so the image list
                                // that startDetailPage passes on carries that id with every image.
                                imagesIn.setTopic_id(imageNews.getId()); // 设置ImagesIn里的TopicId
                            }
                        }
                    }
                    if (topicNewses != null && !topicNewses.isEmpty()) {
                        // Rows are appended, so a repeated success adds another copy of the topics
                        // rather than replacing them.
                        imageNewses.addAll(topicNewses);
                        topicNewsAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private void updateSingleImageNewsView(Object reObj) {//更新单个
        rlTopicRoot.setVisibility(View.VISIBLE);
        tvNoNet.setVisibility(View.GONE);
        rlProgressBar.setVisibility(View.GONE);
        if (StringUtils.isValid(reObj.toString())) {
            ResponseImageNewsSingle responseImageNewsSingle = new com.google.gson.Gson().fromJson(reObj.toString(),
                    ResponseImageNewsSingle.class);
            ImageNews imageNews = responseImageNewsSingle.getResult();
            if (imageNews != null) {
                List<ImagesIn> imagesIns = imageNews.getImages();
                if (imagesIns != null && !imagesIns.isEmpty()) {
                    for (ImagesIn imagesIn : imagesIns) {
                        imagesIn.setTopic_id(imageNews.getId()); // 设置ImagesIn里的TopicId
                    }
                }
                // The single item is added even when it has no images.
                imageNewses.add(imageNews);
                topicNewsAdapter.notifyDataSetChanged();
            }
        }
    }

    private void updateMoreImageNewsView(Object reObj) {// 更新多个
        rlTopicRoot.setVisibility(View.VISIBLE);
        tvNoNet.setVisibility(View.GONE);
        rlProgressBar.setVisibility(View.GONE);
        if (StringUtils.isValid(reObj.toString())) {
            ResponseImageNews responseImageNews = new com.google.gson.Gson().fromJson(reObj.toString(),
                    ResponseImageNews.class);
            // This local list shadows the field, so the field is reached as this.imageNewses
            // below.
            List<ImageNews> imageNewses = responseImageNews.getResult();
            if (imageNewses != null && !imageNewses.isEmpty()) {
                for (ImageNews imageNews : imageNewses) {
                    List<ImagesIn> imagesIns = imageNews.getImages();
                    if (imagesIns != null && !imagesIns.isEmpty()) {
                        for (ImagesIn imagesIn : imagesIns) {
                            imagesIn.setTopic_id(imageNews.getId()); // 设置ImagesIn里的TopicId
                        }
                    }
                }
                this.imageNewses.addAll(imageNewses);
                topicNewsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void releaseObj() {
        // Frees the adapter's view holders; the data in imageNewses is left as is.
        topicNewsAdapter.releaseHolders();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header,
                                      int itemPosition, long headerId) {
        // A header that becomes sticky is reset to fully opaque, which undoes any fade applied
        // while the previous header scrolled away.
        header.setAlpha(1);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header,
                                            int offset) {
        // Alpha falls linearly as the header is pushed up: a 100 px header at offset 25 gets 1 -
        // 25/100 = 0.75. The SDK check keeps setAlpha, which needs API 11, from running on older
        // systems.
        if (fadeHeader && Build.VERSION.SDK_INT >= 11) {
            header.setAlpha(1.0f - (offset / (float) header.getMeasuredHeight()));
        }
    }

    @Override
    protected void onResume() {
        // Page start is logged before super.onResume and page end before super.onPause, both under
        // the simple name of the runtime class.
        com.umeng.analytics.MobclickAgent.onPageStart(getClass().getSimpleName());
        super.onResume();
    }

    @Override
    protected void onPause() {
        com.umeng.analytics.MobclickAgent.onPageEnd(getClass().getSimpleName());
        super.onPause();
    }
}
