/*
 * Adds a pull-down refresh header and a load-more footer to a ListView, driven by a small state
 * machine. Touch moves at the top of the list change the height of the header container, switching
 * between the pull and release states. Lifting the finger in the release state starts a refresh,
 * and a Scroller then animates the height through computeScroll. The class listens to its own
 * scroll events, passes them to the outside listener and fires load-more once the footer rises
 * into view; loadingMore and the refreshing state block repeats until stopLoadMore() or
 * stopRefresh().
 */
package com.sollemex.sixsix.view.UpDownListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.sollemex.sixsix.R;

/**
 * ListView with pull-down refresh and load-more at the end. The refresh header is the list's first
 * header view and the load-more footer its first footer view, so both count in
 * getHeaderViewsCount() / getFooterViewsCount(). A pull past the header height, or autoRefresh(),
 * starts a refresh that lasts until stopRefresh(); reaching the footer while load-more is enabled
 * starts a load that lasts until stopLoadMore().
 */
public class UpDownListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * NORMAL shows the pull text, READY means the header is pulled past headerHeight and a release
     * will refresh, REFRESHING shows the spinner until stopRefresh.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_REFRESHING = 2;
    // The header follows the finger at 1/DRAG_RATE of its movement
    private static final float DRAG_RATE = 1.8f;
    private static final int SCROLL_DURATION = 300;

    private Scroller scroller;
    private View headerContainer;
    private View headerIcon;
    private View headerProgress;
    private TextView headerText;
    private View footerContent;
    /**
     * Full header height from the dimension resources; it is both the pull threshold and the
     * height held while refreshing.
     */
    private int headerHeight;
    private int state = STATE_NORMAL;
    private boolean pullRefreshEnable = true;
    private boolean loadMoreEnable;
    private boolean loadingMore;
    /**
     * In pixels, converted in setBottomOffset.
     */
    private int bottomOffset;
    /**
     * -1 means no touch is being tracked, so the first move measures from its own position.
     */
    private float lastY = -1;

    private OnScrollListener scrollListener;
    private OnPullRefreshListener pullRefreshListener;
    private OnLoadMoreListener2 loadMoreListener;

    private final Runnable stopRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            stopRefresh();
        }
    };

    public UpDownListView(Context context) {
        super(context);
        init(context);
    }

    public UpDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UpDownListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // The super call registers this class itself, because the overridden setOnScrollListener
        // only stores an outside listener to forward to.
        super.setOnScrollListener(this);
        LayoutInflater inflater = LayoutInflater.from(context);
        View header = inflater.inflate(R.layout.six_refresh_listview_header, this, false);
        headerContainer = header.findViewById(R.id.refresh_header_container);
        headerIcon = header.findViewById(R.id.refresh_header_icon);
        headerProgress = header.findViewById(R.id.refresh_header_progressbar);
        headerText = (TextView) header.findViewById(R.id.refresh_header_textview);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.six_refresh_header_height);
        // Starts closed so the header takes no space until it is pulled.
        setVisibleHeight(0);
        // Not selectable; added first, so it is the first header view and later header views
        // appear below it.
        addHeaderView(header, null, false);
        View footer = inflater.inflate(R.layout.six_refresh_listview_footer, this, false);
        footerContent = footer.findViewById(R.id.refresh_footer_content);
        // Hidden until setLoadMoreEnable(true).
        footerContent.setVisibility(GONE);
        addFooterView(footer, null, false);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.pullRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener2 listener) {
        this.loadMoreListener = listener;
    }

    protected void notifyPullRefresh() {
        if (pullRefreshListener != null) {
            pullRefreshListener.onPullDownRefresh(this);
        }
    }

    protected void notifyLoadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
        footerContent.setVisibility(enable ? VISIBLE : GONE);
        if (!enable) {
            // Disabling also drops a load in progress, so re-enabling can fire again.
            loadingMore = false;
        }
    }

    /**
     * Height in dp at the bottom of the list that is covered by other views: load-more starts only
     * once the footer shows above it.
     */
    public void setBottomOffset(int dp) {
        // Rounded to the nearest pixel: 48 dp at density 2.75 gives 132.5, which truncates to 132.
        this.bottomOffset = (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Opens the header and starts a refresh, as a pull would. Does nothing while refreshing.
     */
    public void autoRefresh() {
        if (state == STATE_REFRESHING) {
            return;
        }
        // Jumps to the top so the opening header can be seen.
        setSelection(0);
        // Animates from the current height to the full height; startRefresh runs at once without
        // waiting for the animation.
        scroller.startScroll(0, getVisibleHeight(), 0, headerHeight - getVisibleHeight(), SCROLL_DURATION);
        invalidate();
        startRefresh();
    }

    public void stopRefresh() {
        // Cancels a delayed stop so it cannot fire after this one.
        removeCallbacks(stopRefreshRunnable);
        if (state == STATE_REFRESHING) {
            setState(STATE_NORMAL);
            resetHeaderHeight();
        }
    }

    public void stopRefresh(long delayMillis) {
        // A later call replaces a pending delay instead of adding a second one.
        removeCallbacks(stopRefreshRunnable);
        postDelayed(stopRefreshRunnable, delayMillis);
    }

    public void stopLoadMore() {
        loadingMore = false;
    }

    private void startRefresh() {
        setState(STATE_REFRESHING);
        notifyPullRefresh();
    }

    private int getVisibleHeight() {
        return headerContainer.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
        // Negative heights from an upward drag are clamped to 0.
        params.height = Math.max(0, height);
        headerContainer.setLayoutParams(params);
    }

    private void setState(int newState) {
        // Skipping repeated states keeps the icon rotation from restarting on every move event.
        if (newState == state) {
            return;
        }
        headerIcon.setVisibility(newState == STATE_REFRESHING ? INVISIBLE : VISIBLE);
        headerProgress.setVisibility(newState == STATE_REFRESHING ? VISIBLE : INVISIBLE);
        if (newState == STATE_READY) {
            headerIcon.animate().rotation(180f).setDuration(180).start();
            headerText.setText(R.string.six_refresh_release);
        } else if (newState == STATE_REFRESHING) {
            headerText.setText(R.string.six_refresh_refreshing);
        } else {
            headerIcon.animate().rotation(0f).setDuration(180).start();
            headerText.setText(R.string.six_refresh_pull);
        }
        state = newState;
    }

    /**
     * Animates the header back: to its full height while refreshing, else closed.
     */
    private void resetHeaderHeight() {
        int height = getVisibleHeight();
        // Runs after any state change, so a refresh that has just started animates to full height
        // and a finished one closes.
        int target = state == STATE_REFRESHING ? headerHeight : 0;
        if (height == target) {
            // An opening that autoRefresh started and no frame has run yet must not open it later
            scroller.forceFinished(true);
            return;
        }
        scroller.startScroll(0, height, 0, target - height, SCROLL_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the height the Scroller computes and asks for another frame until the
        // Scroller ends.
        if (scroller.computeScrollOffset()) {
            setVisibleHeight(scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            if (lastY == -1) {
                lastY = ev.getRawY();
            }
            float deltaY = ev.getRawY() - lastY;
            lastY = ev.getRawY();
            // Pulling applies only at the top of the list, and only while the header is open or
            // the finger moves down, so an upward move on a closed header scrolls the list
            // normally.
            if (pullRefreshEnable && state != STATE_REFRESHING && getFirstVisiblePosition() == 0
                    && (getVisibleHeight() > 0 || deltaY > 0)) {
                // With DRAG_RATE 1.8, a 36 px finger move grows the header by 20 px.
                setVisibleHeight(getVisibleHeight() + (int) (deltaY / DRAG_RATE));
                setState(getVisibleHeight() > headerHeight ? STATE_READY : STATE_NORMAL);
                setSelection(0);
                // Consumed so the list does not also scroll by the same move.
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            lastY = -1;
            if (state == STATE_READY) {
                // startRefresh changes the state first, so resetHeaderHeight below keeps the
                // header open instead of closing it.
                startRefresh();
            }
            // A header pulled short of READY closes again here.
            resetHeaderHeight();
            break;
        }
        return super.onTouchEvent(ev);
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
        // No load while disabled, already loading or refreshing, or when the adapter has no items
        // and only header and footer views are counted.
        if (!loadMoreEnable || loadingMore || state == STATE_REFRESHING
                || totalItemCount <= getHeaderViewsCount() + getFooterViewsCount()) {
            return;
        }
        // Position of the first footer view, which is the load-more footer: 2 header views, 10
        // items and 1 footer give a total of 13 and position 12.
        int footerPosition = totalItemCount - getFooterViewsCount();
        // The footer is on screen when it falls inside the shown range: with first visible 5 and 8
        // rows shown, position 12 is child index 7.
        if (footerPosition >= firstVisibleItem && footerPosition < firstVisibleItem + visibleItemCount) {
            View footer = getChildAt(footerPosition - firstVisibleItem);
            // Its top must be above the covered strip at the bottom, so a footer hidden under
            // other views does not trigger a load.
            if (footer != null && footer.getTop() < getHeight() - bottomOffset) {
                // Set before notifying, so further scroll events during the callback do not fire
                // again.
                loadingMore = true;
                notifyLoadMore();
            }
        }
    }
}
