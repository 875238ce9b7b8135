/*
 * Feeds a sticky-header list of image news: each item gets a header row with its title and a body
 * row driven by an ImageNewsViewHolder, and every item is its own section. Each newly inflated
 * body holder is kept in holders. Once the list has laid out, ImageNewsLocationTask tells that
 * holder the list's on-screen top and bottom lines. Scroll events reach this adapter through the
 * image loader's PauseOnScrollListener, so attachListView must run before any getView. A touch
 * scroll updates every holder, and settling to idle schedules ImageNewsPlayTask.
 */
package com.sollemex.sixsix.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.SectionIndexer;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.base.BaseListAdapter;
import com.sollemex.sixsix.model.Table.ImageNews;
import com.sollemex.sixsix.model.ViewHolder.ImageNewsViewHolder;
import com.sollemex.sixsix.view.StickyListHeader.StickyHeaderAdapter;
import com.sollemex.sixsix.view.StickyListHeader.StickyListHeadersListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片新闻adapter
 *
 */
public class ImageNewsAdapter extends BaseListAdapter<ImageNews> implements AbsListView.OnScrollListener,
        SectionIndexer, StickyHeaderAdapter {

    /**
     * 标题只显示新闻标题
     */
    public static final int TYPE_LIST = 2;

    /**
     * 专题新闻标题加「专题」前缀
     */
    public static final int TYPE_TOPIC = 1;

    /**
     * 标题显示模式
     */
    private int mode = TYPE_TOPIC;

    /**
     * 集成了stickyListView的listView
     */
    StickyListHeadersListView listView;

    /**
     * 来源
     */
    private int source;

    /**
     * 是否跳过下一次处理，初始为true
     */
    private boolean skipFirstScroll = true;

    /**
     * 已创建的holder列表
     */
    List<ImageNewsViewHolder> holders = new ArrayList<ImageNewsViewHolder>();

    /**
     * SectionIndexer的项目标识
     */
    private int[] sectionPositions;

    /**
     * Section labels, one per item and each holding that item's title, rebuilt together with
     * sectionPositions.
     */
    private String[] sectionTitles;

    public ImageNewsAdapter(Context context, List<ImageNews> items) {
        super(context, items);
        // Both arrays are built from items here and again on every notifyDataSetChanged, so they
        // match items as of the last refresh.
        sectionPositions = computeSectionPositions();
        sectionTitles = computeSectionTitles();
    }

    @Override
    public long getHeaderId(int position) {
        return getItemId(position);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TitleViewHolder holder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_image_news_title, parent, false);
            holder = new TitleViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (TitleViewHolder)convertView.getTag();
        }

        ImageNews summary = items.get(position);
        if(TYPE_TOPIC == mode) {
            // Any special id other than "0" counts as a topic; getSpecialId must not return null
            // here, since equals is called on it.
            if(!summary.getSpecialId().equals("0")) {
                SpannableStringBuilder content = new SpannableStringBuilder("「专题」" + summary.getTitle());
                // The span from 0 to 4 covers exactly the four characters of the bracketed prefix,
                // so only that prefix takes the main style color.
                content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_style)),
                        0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.titleView.setText(content);
            } else {
                holder.titleView.setText(summary.getTitle());
            }
        } else if(TYPE_LIST == mode) {
            holder.titleView.setText(summary.getTitle());
        }

        return convertView;
    }

    public void attachListView(StickyListHeadersListView listView) {
        this.listView = listView;
        // With pauseOnScroll false and pauseOnFling true, image loading pauses only during a
        // fling, and every scroll callback is also forwarded to this adapter.
        listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(ImageLoader.getInstance(), false, true,
                this));
    }

    /**
     * 刷新数据
     * @param pause 是否暂停播放
     */
    public void refreshData(boolean pause) {
        // Pausing happens before the rows are rebound; while skipFirstScroll is still set, this
        // call only clears that flag and pauses nothing.
        if (pause) {
            pauseHolders();
        }
        notifyDataSetChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public int getPositionForSection(int section) {
        if (sectionPositions.length == 0) {
            return 0;
        }

        // Out-of-range sections are clamped: with 5 items, section 7 maps to position 4 and
        // section -1 to position 0.
        if (section >= sectionPositions.length) {
            section = sectionPositions.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return sectionPositions[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Finds the first section that starts after position and returns the one before it. With
        // positions [0, 1, 2], position 1 stops at i = 2 and returns 1. Positions past the last
        // start map to the last section.
        for (int i = 0; i < sectionPositions.length; i++) {
            if (position < sectionPositions[i]) {
                return i - 1;
            }
        }
        return sectionPositions.length - 1;
    }

    @Override
    public Object[] getSections() {
        return sectionTitles;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageNewsViewHolder holder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_image_news_list, parent, false);
            // Only a freshly inflated row gets a new holder, and its 1-based position and source
            // are set once here. A recycled row keeps the values of the holder it carries.
            holder = new ImageNewsViewHolder(context, convertView);
            // 添加到holder列表
            holder.setPosition(position + 1);
            holder.setSoure(source);
            // holders is only added to here, so it holds every body holder made so far, whether on
            // screen or not.
            holders.add(holder);
            // Posted so that the list view's screen position and height are read after layout;
            // listView must already be attached.
            listView.post(new ImageNewsLocationTask(this, holder));
            convertView.setTag(holder);
        } else {
            holder = (ImageNewsViewHolder)convertView.getTag();
        }

        holder.setImageNews(items.get(position));
        return convertView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * 首次回调跳过处理
     * 在静止状态开始播放
     * 触摸滚动时更新过线位置
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_TOUCH_SCROLL:
                updateScreenScroll(true);
                break;
            case SCROLL_STATE_IDLE:
                scheduleAutoPlay();
                break;
            default:
                break;
        }
    }

    /**
     * 重新各holder上下线位置
     *
     * @param updateScreenScroll 滚动状态
     */
    private void updateScreenScroll(boolean updateScreenScroll) {
        // skipFirstScroll is shared by this method, scheduleAutoPlay and pauseHolders; whichever
        // of them runs first only clears the flag and skips its work.
        if (skipFirstScroll) {
            skipFirstScroll = false;
        } else if (null != holders && !holders.isEmpty()) {
            for (ImageNewsViewHolder holder : holders) {
                holder.setScreenScroll(updateScreenScroll);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Sections are rebuilt before super notifies observers, so a list that re-queries the
        // sections sees the new items.
        sectionPositions = computeSectionPositions();
        sectionTitles = computeSectionTitles();
        super.notifyDataSetChanged();
    }

    /**
     * 计算每个section的第一项位置
     *
     * @return 每个section的第一项在列表中的位置数组
     */
    private int[] computeSectionPositions() {
        int[] positions = new int[items.size()];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = i;
        }
        return positions;
    }

    /**
     * 计算section的列表
     *
     * @return section列表
     */
    private String[] computeSectionTitles() {
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).getTitle();
        }
        return titles;
    }

    /**
     * 计划自动播放
     */
    private void scheduleAutoPlay() {
        if (skipFirstScroll) {
            skipFirstScroll = false;
        } else {
            // new Handler() binds to the calling thread's looper, so the play task runs on the
            // thread that delivers scroll events, 1000 ms later.
            new Handler().postDelayed(new ImageNewsPlayTask(this), 1000);
        }
    }

    /**
     * 把所有holder暂停播放
     */
    private void pauseHolders() {
        if (skipFirstScroll) {
            skipFirstScroll = false;
        } else if (null != holders && !holders.isEmpty()) {
            for (ImageNewsViewHolder holder : holders) {
                holder.pause();
            }
        }
    }

    /**
     * 释放所有holder: the hosting screen calls this when it is destroyed.
     */
    public void releaseHolders() {
        for (ImageNewsViewHolder holder : holders) {
            holder.releaseObj();
        }
    }

}
