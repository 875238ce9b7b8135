/*
 * Feeds a sticky-header list of DynamicFollow items, where each position gets a header row
 * (avatar, name, caption, time) and a body view driven by a DynamicFollowViewHolder. Every body
 * holder created is kept in holders so scroll events can reach all of them. When the attached list
 * starts a touch scroll, the holders are told they are scrolling. When it goes idle, a
 * one-second-delayed sort plays the last holder after sorting and pauses the rest. attachListView
 * must be called before getView creates holders, because getView posts through listView.
 */
package com.sollemex.sixsix.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.SectionIndexer;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.app.ImageOptions;
import com.sollemex.sixsix.base.BaseListAdapter;
import com.sollemex.sixsix.model.Table.DynamicFollow;
import com.sollemex.sixsix.model.ViewHolder.DynamicFollowViewHolder;
import com.sollemex.sixsix.player.PlayerControl;
import com.sollemex.sixsix.util.DateUtils;
import com.sollemex.sixsix.util.LogUtils;
import com.sollemex.sixsix.view.StickyListHeader.StickyHeaderAdapter;
import com.sollemex.sixsix.view.StickyListHeader.StickyListHeadersListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DynamicFollowAdapter extends BaseListAdapter<DynamicFollow>
        implements AbsListView.OnScrollListener, SectionIndexer, StickyHeaderAdapter {

    /**
     * Shared by updateScreenScroll, postHolderSort and pauseHolders: whichever of them runs first
     * only clears this flag and does nothing else, so the first such event is swallowed.
     */
    private boolean firstScroll = true;

    private List<PlayerControl> pendingList = new ArrayList<PlayerControl>();

    StickyListHeadersListView listView;

    /**
     * Grows by one for each body view inflated in getView and is never shrunk here; the sort
     * runnables reorder it in place, and releaseHolders walks it.
     */
    List<DynamicFollowViewHolder> holders = new ArrayList<DynamicFollowViewHolder>();

    /**
     * Rebuilt together with sectionNames on every notifyDataSetChanged, so both arrays always have
     * one entry per item.
     */
    private int[] sectionStarts;
    private String[] sectionNames;
    private int source;

    public DynamicFollowAdapter(Context context, List<DynamicFollow> items) {
        super(context, items);
        sectionStarts = buildSectionStarts();
        sectionNames = buildSectionNames();
    }

    /**
     * Each item starts its own section, so entry i equals i; for 3 items the result is {0, 1, 2}.
     */
    private int[] buildSectionStarts() {
        int allChars = items.size();
        int[] sectionStarts = new int[allChars];
        for (int index = 0; index < allChars; index++) {
            sectionStarts[index] = index;
        }
        return sectionStarts;
    }

    /**
     * Pushes the scroll flag to every live holder, except on the very first scroll-related event,
     * which only clears firstScroll.
     */
    private void updateScreenScroll(boolean isScroll) {
        if (firstScroll) {
            firstScroll = false;
        } else {
            if (holders != null && !holders.isEmpty()) {
                for (DynamicFollowViewHolder holder : holders) {
                    holder.setScreenScroll(isScroll);
                }
            }
        }
    }

    /**
     * Section labels come from getUser_name, while the header row shows getCnname.
     */
    private String[] buildSectionNames() {
        int allChars = items.size();
        String[] sectionNames = new String[allChars];
        for (int index = 0; index < allChars; index++) {
            sectionNames[index] = items.get(index).getUser_name();
        }
        return sectionNames;
    }

    /**
     * new Handler() binds to the calling thread's Looper; it is reached from onScrollStateChanged,
     * so the sort runs on that same thread one second after the list goes idle.
     */
    private void postHolderSort() {
        if (firstScroll) {
            firstScroll = false;
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new FollowHolderSortRunnable(this), 1000);
        }
    }

    /**
     * Pauses every live holder, unless this is the first scroll-related event, in which case it
     * only clears firstScroll.
     */
    private void pauseHolders() {
        if (firstScroll) {
            firstScroll = false;
        } else {
            if (holders != null && !holders.isEmpty()) {
                for (DynamicFollowViewHolder holder : holders) {
                    holder.pause();
                }
            }
        }
    }

    /**
     * 释放所有holder: the hosting screen calls this when it is destroyed.
     */
    public void releaseHolders() {
        // Holders remain in the list after releaseObj.
        for (DynamicFollowViewHolder holder : holders) {
            holder.releaseObj();
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Each header id is the row's own item id, so rows with different ids get separate
        // headers.
        return getItemId(position);
    }

    @Override
    public View getHeaderView(int position, View convertView,
            ViewGroup parent) {
        DynamicFollowRowHolder holder;

        // A new row is inflated only when there is nothing to recycle; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_dynamic_follow, parent, false);
            holder = new DynamicFollowRowHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (DynamicFollowRowHolder) convertView.getTag();
        }

        DynamicFollow item = items.get(position);

        String userName = item.getCnname();
        String avatarUrl = item.getUser_avatar();
        String captionText = item.getCaption_text();

        // With an empty or null caption the caption view is hidden and the content is centred
        // vertically; otherwise the caption shows and content aligns to the top-left.
        if (TextUtils.isEmpty(captionText)) {
            holder.captionView.setVisibility(View.GONE);
            holder.container.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            holder.captionView.setVisibility(View.VISIBLE);
            holder.container.setGravity(Gravity.TOP | Gravity.LEFT);
        }

        ImageLoader.getInstance().displayImage(avatarUrl, holder.avatar, ImageOptions.cacheAllOptions());
        holder.nameView.setText(userName);
        holder.captionView.setText(captionText);
        // A new listener is bound on every call, so a recycled header always opens the item it
        // currently shows.
        holder.captionView.setOnClickListener(new FollowDetailClickListener(this, item));

        // created_time is treated as seconds and scaled to Date's milliseconds; for example,
        // 1,500,000,000 becomes 1,500,000,000,000 ms.
        long timeTamp = item.getCreated_time();
        String createTime = DateUtils.formatDate(new Date(timeTamp * 1000));
        holder.timeView.setText(createTime);

        return convertView;
    }

    public void attachListView(StickyListHeadersListView listView) {
        this.listView = listView;
        // Image loading keeps running during a touch scroll but pauses during a fling, and every
        // scroll event is still forwarded to this adapter.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true,
                this));
    }

    /**
     * With animation, holders are paused before the data reloads; pauseHolders still skips the
     * first event.
     */
    public void refresh(boolean isShowAnim) {
        if (isShowAnim) {
            pauseHolders();
        }
        notifyDataSetChanged();
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public int getPositionForSection(int section) {
        // An empty list has no sections, so position 0 is returned instead of indexing the empty
        // array.
        if (sectionStarts.length == 0) {
            return 0;
        }
        // Out-of-range sections are clamped; with 5 sections, section 9 becomes 4 and -2 becomes
        // 0.
        if (section >= sectionStarts.length) {
            section = sectionStarts.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return sectionStarts[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Because sectionStarts[i] == i, this returns the position itself. With 5 items, position
        // 2 stops at index 3 and returns 2, position 7 falls through to 4, and position -1 returns
        // -1.
        for (int index = 0; index < sectionStarts.length; index++) {
            if (position < sectionStarts[index]) {
                return index - 1;
            }
        }
        return sectionStarts.length - 1;
    }

    @Override
    public Object[] getSections() {
        return sectionNames;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DynamicFollowViewHolder holder;

        // A fresh holder gets a 1-based position, the current source and a slot in holders. Its
        // screen bounds are measured later through listView.post, once the list has been laid out.
        if (view == null) {
            view = inflater.inflate(R.layout.item_follow_list_vertical, parent, false);
            holder = new DynamicFollowViewHolder(context, view);
            holder.setPosition(position + 1);
            holder.setSoure(source);
            holders.add(holder);
            listView.post(new FollowPositionRunnable(this, holder));
            view.setTag(holder);
        } else {
            holder = (DynamicFollowViewHolder) view.getTag();
        }

        // The item is rebound on every call, including recycled views, so the holder always
        // reflects the current position.
        DynamicFollow item = items.get(position);
        holder.setDynamicFollow(item);

        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // The section arrays are rebuilt before super runs, so the list sees indexer data that
        // matches the new items.
        sectionStarts = buildSectionStarts();
        sectionNames = buildSectionNames();
        super.notifyDataSetChanged();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // skip
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // IDLE schedules the delayed sort, TOUCH_SCROLL marks holders as scrolling, and FLING only
        // logs.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                LogUtils.log("", "6 整个滚动事件结束，只触发一次");
                postHolderSort();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                LogUtils.log("", "2 手指触屏拉动准备滚动，只触发一次");
                updateScreenScroll(true);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                LogUtils.log("", "4 持续滚动开始，只触发一次 ");
                break;
        }
    }
}
