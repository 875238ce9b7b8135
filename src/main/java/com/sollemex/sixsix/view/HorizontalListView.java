/*
 * Shows adapter rows side by side and scrolls them horizontally, keeping as children only the rows
 * that overlap the view. Touch gestures and the Scroller only change nextX and request a layout.
 * onLayout then clamps nextX to 0..maxX, moves rows that leave the view into a recycle queue, adds
 * rows from the adapter on either side and lays the children out from displayOffset. leftIndex and
 * rightIndex bracket the children's adapter positions, and maxX is only known once the last row
 * has been added.
 */
package com.sollemex.sixsix.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * List laid out from left to right. Only the visible rows exist as children; rows scrolled out
 * are handed back to the adapter as convert views. Drag, fling and item taps are handled here.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    // Adapter index left of the first child and index of the next child on the right
    private int leftIndex = -1;
    /**
     * Children hold adapter positions leftIndex + 1 through rightIndex - 1.
     */
    private int rightIndex = 0;
    // Scroll position laid out last, and the one to lay out next
    private int currentX;
    private int nextX;
    /**
     * Largest scroll position; stays at Integer.MAX_VALUE until fillItems adds the last row.
     */
    private int maxX = Integer.MAX_VALUE;
    // Left edge of the first child
    private int displayOffset;
    private boolean dataChanged;
    /**
     * Views removed from either end, given back to adapter.getView as convert views; cleared when
     * the adapter is replaced.
     */
    private final Queue<View> recycledViews = new LinkedList<View>();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The flag makes the next onLayout rebuild every child while keeping the scroll
            // position.
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Invalidated data drops the children and the scroll position at once.
            reset();
            requestLayout();
        }
    };

    private final Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted after a layout while the Scroller still runs, so the next frame lays out
            // again.
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // GestureDetector's distanceX is the previous minus the current finger x, so
                // dragging left scrolls to larger positions.
                nextX += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated since a leftward fling moves towards larger positions; the
                // fling is bounded to 0..maxX.
                scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        // leftIndex is the position left of the first child, so child i shows
                        // position leftIndex + 1 + i.
                        int position = leftIndex + 1 + i;
                        performItemClick(child, position, adapter.getItemId(position));
                        break;
                    }
                }
                return true;
            }
        });
    }

    private void reset() {
        leftIndex = -1;
        rightIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        scroller.forceFinished(true);
        removeAllViewsInLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        recycledViews.clear();
        reset();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * Scrolls smoothly so that x is the left edge of the visible part.
     */
    public void scrollTo(int x) {
        scroller.startScroll(nextX, 0, x - nextX, 0);
        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event even when a child consumed it, so drags and flings work
        // over clickable rows.
        boolean handled = super.dispatchTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev) || handled;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // Rows are rebuilt from position 0 and then scrolled back to the old currentX.
        if (dataChanged) {
            int oldX = currentX;
            reset();
            nextX = oldX;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // Clamping also stops the Scroller, so a fling ends at either end instead of reposting
        // layouts.
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        // Pixels the rows move on screen: scrolling from 100 to 130 gives dx = -30, a move to the
        // left.
        int dx = currentX - nextX;
        // Removal runs first so the recycled views are ready as convert views for the rows added
        // next.
        removeHiddenItems(dx);
        fillItems(dx);
        // displayOffset is the first child's left edge; e.g. a first child at -10 and 30 wide with
        // dx = -30 is removed, the offset becomes 20 and then -10, the new left of the next child.
        displayOffset += dx;
        int childLeft = displayOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            child.layout(childLeft, 0, childLeft + width, child.getMeasuredHeight());
            childLeft += width;
        }
        currentX = nextX;
        if (!scroller.isFinished()) {
            post(layoutRunnable);
        }
    }

    private void addAndMeasure(View child, int index) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, index, params, true);
        // Each row is measured at most as large as the view, and layout uses the measured width.
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    private void fillItems(int dx) {
        int count = adapter.getCount();
        // Children still sit at their old positions, so each edge test adds dx to predict where
        // they will be.
        int edge = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight();
        while (edge + dx < getWidth() && rightIndex < count) {
            View child = adapter.getView(rightIndex, recycledViews.poll(), this);
            addAndMeasure(child, -1);
            edge += child.getMeasuredWidth();
            if (rightIndex == count - 1) {
                // Scroll position where the last row's right edge meets the view's right edge: at
                // currentX 0 with the last row ending at 900 in a view 600 wide, maxX is 300;
                // content narrower than the view gives 0.
                maxX = Math.max(0, currentX + edge - getWidth());
            }
            rightIndex++;
        }
        edge = getChildCount() == 0 ? 0 : getChildAt(0).getLeft();
        while (edge + dx > 0 && leftIndex >= 0) {
            View child = adapter.getView(leftIndex, recycledViews.poll(), this);
            addAndMeasure(child, 0);
            edge -= child.getMeasuredWidth();
            // A row added on the left moves the first child's left edge back by its width.
            displayOffset -= child.getMeasuredWidth();
            leftIndex--;
        }
    }

    private void removeHiddenItems(int dx) {
        View child = getChildAt(0);
        // A row whose right edge will be at or left of 0 is gone; displayOffset moves to the next
        // child's left edge and leftIndex follows.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            recycledViews.offer(child);
            removeViewInLayout(child);
            leftIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // Rows starting at or past the right edge go back, and rightIndex steps back so fillItems
        // adds them again when they return.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycledViews.offer(child);
            removeViewInLayout(child);
            rightIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }
}
