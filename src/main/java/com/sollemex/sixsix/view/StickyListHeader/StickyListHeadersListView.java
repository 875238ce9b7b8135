/*
 * Wraps an UpDownListView in a FrameLayout and draws a separate copy of the current section's
 * header on top of it. The inner list reports every scroll here. Each scroll is forwarded to the
 * outside scroll listener, and then the pinned header is recomputed: which section sits at the
 * top, whether its own header still shows in the list, and how far the next section's header has
 * pushed it. Adapters are wrapped in AdapterWrapper so that rows carry headers and header taps
 * come back here. Header views added from outside are tracked so their order can be rebuilt.
 */
package com.sollemex.sixsix.view.StickyListHeader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.sollemex.sixsix.view.UpDownListView.OnLoadMoreListener2;
import com.sollemex.sixsix.view.UpDownListView.OnPullRefreshListener;
import com.sollemex.sixsix.view.UpDownListView.UpDownListView;

import java.util.ArrayList;
import java.util.List;

/**
 * An UpDownListView whose items are grouped in sections with a header each. The header of the
 * section at the top stays pinned over the list until the next section's header pushes it up.
 * Pull-down refresh and load-more are those of the wrapped UpDownListView.
 */
public class StickyListHeadersListView extends FrameLayout implements AbsListView.OnScrollListener,
        View.OnClickListener {

    /**
     * Header views of the inner list (the refresh header and those in headerViews) shift adapter
     * positions, which updateOrClearHeader subtracts.
     */
    private final UpDownListView list;
    /**
     * Header views added through this class, in the order they sit in the list; the refresh header
     * is not in here.
     */
    private final List<View> headerViews = new ArrayList<View>();
    private AdapterWrapper adapter;

    // The pinned header, the section it shows and how far it is pushed up
    private View header;
    /**
     * Null means no header is pinned; the id is boxed so that any long id, including 0, can be
     * told apart from none.
     */
    private Long headerId;
    private int headerPosition;
    private int headerOffset;

    private boolean areHeadersSticky = true;
    private boolean drawingListUnderStickyHeader = true;

    private AbsListView.OnScrollListener scrollListener;
    private OnHeaderClickListener headerClickListener;
    private OnStickyHeaderChangedListener headerChangedListener;
    private OnStickyHeaderOffsetChangedListener offsetChangedListener;

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        list = new UpDownListView(context);
        // UpDownListView stores this as the outside listener and calls it on every scroll before
        // its own load-more check.
        list.setOnScrollListener(this);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public UpDownListView getWrappedList() {
        return list;
    }

    public void setAdapter(StickyHeaderAdapter stickyAdapter) {
        // Releasing the old wrapper stops its delegate from forwarding data changes to a wrapper
        // the list no longer shows.
        if (adapter != null) {
            adapter.release();
        }
        adapter = stickyAdapter == null ? null : new AdapterWrapper(this, stickyAdapter);
        // The old pinned header belongs to the old data, so it is cleared before the list gets the
        // new adapter.
        clearHeader();
        list.setAdapter(adapter);
    }

    // ---- pinned header

    private void updateOrClearHeader(int firstVisiblePosition) {
        int count = adapter == null ? 0 : adapter.getCount();
        // Adapter position of the top row: with the refresh header plus one added header, first
        // visible 5 is adapter item 3; the value is negative while a header view is at the top.
        int position = firstVisiblePosition - list.getHeaderViewsCount();
        View first = list.getChildAt(0);
        // A section start that is fully in view shows its own header: nothing to pin yet
        boolean ownHeaderInView = first instanceof WrapperView && ((WrapperView) first).hasHeader
                && first.getTop() >= 0;
        if (!areHeadersSticky || count == 0 || first == null || position < 0 || position >= count
                || ownHeaderInView) {
            clearHeader();
            return;
        }
        // Ids are compared, not positions, so scrolling within one section keeps the same pinned
        // view, and the changed listener is called only on a new id or after a clear.
        long id = adapter.delegate.getHeaderId(position);
        if (headerId == null || headerId != id) {
            headerId = id;
            headerPosition = position;
            // The pinned view is passed back as convertView so the adapter can reuse it; if a
            // different view comes back, it replaces the old one in this layout.
            View newHeader = adapter.delegate.getHeaderView(position, header, this);
            // Pinned at the height the header has in the list: its own, else its content's
            ViewGroup.LayoutParams own = newHeader.getLayoutParams();
            int height = own != null && own.height >= 0 ? own.height : LayoutParams.WRAP_CONTENT;
            if (newHeader != header) {
                if (header != null) {
                    removeView(header);
                }
                header = newHeader;
                header.setOnClickListener(this);
                addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            // Measured here because the offset below needs the height right away, before the next
            // layout pass; WRAP_CONTENT (a negative value) is measured unbounded.
            header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), height >= 0
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            header.setVisibility(VISIBLE);
            if (!drawingListUnderStickyHeader) {
                // When the list is not drawn under the header, its top padding equals the header
                // height so the first row starts below it.
                list.setPadding(list.getPaddingLeft(), header.getMeasuredHeight(), list.getPaddingRight(),
                        list.getPaddingBottom());
            }
            if (headerChangedListener != null) {
                headerChangedListener.onStickyHeaderChanged(this, header, position, id);
            }
        }
        // The next section's header pushes the pinned one up
        int offset = 0;
        int headerHeight = header.getMeasuredHeight();
        // Finds the first row below the top edge that starts a section: with a 40 px pinned header
        // and such a row at top 25, offset is -15, the header moves up 15 px and the listener gets
        // 15.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof WrapperView && ((WrapperView) child).hasHeader && child.getTop() > 0) {
                if (child.getTop() < headerHeight) {
                    offset = child.getTop() - headerHeight;
                }
                break;
            }
        }
        // Only changes are applied and reported, so the offset listener is not called on every
        // scroll frame.
        if (offset != headerOffset) {
            headerOffset = offset;
            header.setTranslationY(offset);
            if (offsetChangedListener != null) {
                offsetChangedListener.onStickyHeaderOffsetChanged(this, header, -offset);
            }
        }
    }

    private void clearHeader() {
        if (header != null) {
            // The view is hidden, not removed, so updateOrClearHeader can pass it back for reuse.
            header.setVisibility(GONE);
            if (!drawingListUnderStickyHeader) {
                list.setPadding(list.getPaddingLeft(), 0, list.getPaddingRight(), list.getPaddingBottom());
            }
        }
        // Clearing the id forces the next update to fetch and measure the header again, even for
        // the same section.
        headerId = null;
        headerOffset = 0;
        if (header != null) {
            header.setTranslationY(0);
        }
    }

    /**
     * The header view pinned at the top, or null before any was shown.
     */
    public View getStickyHeader() {
        return header;
    }

    void headerClicked(View headerView, int position, long id, boolean sticky) {
        if (headerClickListener != null) {
            headerClickListener.onHeaderClick(this, headerView, position, id, sticky);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the pinned view report the section it shows, with id 0 when none is pinned, and
        // sticky true.
        headerClicked(header, headerPosition, headerId == null ? 0 : headerId, true);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // The outside listener runs first, then the pinned header is recomputed from the new first
        // visible row.
        updateOrClearHeader(firstVisibleItem);
    }

    // ---- settings and listeners

    public void setAreHeadersSticky(boolean areHeadersSticky) {
        this.areHeadersSticky = areHeadersSticky;
        // Applied at once instead of waiting for the next scroll.
        updateOrClearHeader(list.getFirstVisiblePosition());
    }

    public void setDrawingListUnderStickyHeader(boolean drawingListUnderStickyHeader) {
        // Cleared under the old drawing mode, so top padding added for a header that is not drawn
        // over the list is removed before the mode changes.
        clearHeader();
        this.drawingListUnderStickyHeader = drawingListUnderStickyHeader;
        updateOrClearHeader(list.getFirstVisiblePosition());
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.headerClickListener = listener;
    }

    public void setOnStickyHeaderChangedListener(OnStickyHeaderChangedListener listener) {
        this.headerChangedListener = listener;
    }

    public void setOnStickyHeaderOffsetChangedListener(OnStickyHeaderOffsetChangedListener listener) {
        this.offsetChangedListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        list.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        list.setOnItemLongClickListener(listener);
    }

    public void setEmptyView(View emptyView) {
        list.setEmptyView(emptyView);
    }

    public int getFirstVisiblePosition() {
        return list.getFirstVisiblePosition();
    }

    /**
     * The list's row view at this index among the rows now shown.
     */
    public View getListChildAt(int index) {
        return list.getChildAt(index);
    }

    // ---- header views above the items (the refresh header always stays first)

    public int getHeaderViewsCount() {
        return list.getHeaderViewsCount();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        list.addHeaderView(view);
    }

    /**
     * Adds the view above the other header views; a view already added moves to the top.
     */
    public void addTopHeaderView(View view) {
        // Every tracked view is removed and re-added in the new order; the refresh header, added
        // by the inner list itself, is never touched and stays first.
        for (View v : headerViews) {
            list.removeHeaderView(v);
        }
        // Removing first makes a view that is already present move, instead of appearing twice.
        headerViews.remove(view);
        headerViews.add(0, view);
        for (View v : headerViews) {
            list.addHeaderView(v);
        }
    }

    public void removeHeaderView(View view) {
        headerViews.remove(view);
        list.removeHeaderView(view);
    }

    // ---- pull-down refresh and load-more of the wrapped list

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        list.setOnPullRefreshListener(listener);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener2 listener) {
        list.setOnLoadMoreListener(listener);
    }

    public void setPullRefreshEnable(boolean enable) {
        list.setPullRefreshEnable(enable);
    }

    public void setLoadMoreEnable(boolean enable) {
        list.setLoadMoreEnable(enable);
    }

    public void autoRefresh() {
        list.autoRefresh();
    }

    public void stopRefresh() {
        list.stopRefresh();
    }

    public void stopRefreshDelayed(long delayMillis) {
        list.stopRefresh(delayMillis);
    }

    public void stopLoadMore() {
        list.stopLoadMore();
    }
}
