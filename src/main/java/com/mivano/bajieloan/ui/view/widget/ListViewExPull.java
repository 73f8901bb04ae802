/*
 * Extends the pull-to-refresh base with a ListView that loads more rows on its own. A scroll
 * listener watches user scrolling, and loadMoreIfAtEnd fires the listener once the last row is
 * visible. The loadingMore flag blocks further triggers and pull-from-end until onRefreshComplete,
 * directly or through finishLoading, clears it. While a load runs, an optional footer view is
 * shown.
 */
package com.mivano.bajieloan.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mivano.bajieloan.support.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh ListView that also asks for more rows when the user scrolls onto its last item.
 * A load ends with finishLoading or onRefreshComplete, whichever the caller uses.
 */
public class ListViewExPull extends PullToRefreshBase<ListView> {

    public interface OnLoadMoreListener {
        void onLoadMore(ListViewExPull listView);
    }

    /**
     * Off by default, so nothing loads until setCanLoadMore(true) is called.
     */
    private boolean canLoadMore = false;
    /**
     * Set when a load starts and cleared only in onRefreshComplete, so a caller that never
     * completes blocks all later loads.
     */
    private boolean loadingMore = false;
    /**
     * The last state from the scroll listener. It lets onScroll tell user scrolling apart from
     * layout passes.
     */
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    private OnLoadMoreListener onLoadMoreListener;
    private View loadMoreView;
    private View emptyView;

    public ListViewExPull(Context context) {
        super(context, null);
        getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                scrollState = state;
                // Also checked when a scroll starts, because a list already resting on its last
                // row may get no onScroll call with a non-idle state.
                if (state != SCROLL_STATE_IDLE) {
                    loadMoreIfAtEnd();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only a scroll by the user counts; layout passes alone never load.
                if (scrollState != SCROLL_STATE_IDLE) {
                    loadMoreIfAtEnd();
                }
            }
        });
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        // Pull-from-end is refused while more rows are loading, so the two loads never run
        // together.
        if (loadingMore) {
            return false;
        }
        // An empty list counts as being at its end, so the user can still pull.
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int last = listView.getLastVisiblePosition();
        if (last < listView.getCount() - 1) {
            return false;
        }
        // Converts the adapter position into a child index, because getChildAt counts only the
        // visible children.
        View lastChild = listView.getChildAt(last - listView.getFirstVisiblePosition());
        // The last row must end inside the padded area. Example: height 800 with bottom padding 16
        // gives a limit of 784, so a row ending at 784 is ready and one ending at 790 is not.
        return lastChild != null && lastChild.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }

    private void loadMoreIfAtEnd() {
        ListView listView = getRefreshableView();
        int count = listView.getCount();
        // A load starts only when it is enabled, no load or refresh is running, the mode is not
        // DISABLED, a listener is set, the list has rows and its last row is visible.
        if (!canLoadMore || loadingMore || isRefreshing() || getMode() == Mode.DISABLED
                || onLoadMoreListener == null || count == 0 || listView.getLastVisiblePosition() < count - 1) {
            return;
        }
        // Set before the listener runs, so scroll callbacks that come during the listener's work
        // return early.
        loadingMore = true;
        if (loadMoreView != null) {
            // Added as a footer that cannot be selected and holds no data.
            listView.addFooterView(loadMoreView, null, false);
        }
        // Called synchronously; the listener must call finishLoading or onRefreshComplete when its
        // rows have arrived.
        onLoadMoreListener.onLoadMore(this);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /**
     * The view is shown as the list's last footer while more rows load.
     */
    public void setLoadMoreView(View view) {
        // If a load is running, the new footer takes the old one's place at once.
        if (loadingMore && loadMoreView != null) {
            getRefreshableView().removeFooterView(loadMoreView);
        }
        loadMoreView = view;
        if (loadingMore && view != null) {
            getRefreshableView().addFooterView(view, null, false);
        }
    }

    /**
     * Another name for onRefreshComplete that ends both a refresh and a load of more rows.
     */
    public void finishLoading() {
        onRefreshComplete();
    }

    @Override
    public void onRefreshComplete() {
        // The base class ends its refresh first, then the load footer is removed and the flag is
        // cleared.
        super.onRefreshComplete();
        if (loadingMore && loadMoreView != null) {
            getRefreshableView().removeFooterView(loadMoreView);
        }
        loadingMore = false;
    }

    /**
     * Moves the view into this widget, over the list, and lets the list show it while its adapter
     * is empty. The previous empty view is taken out.
     */
    public void setEmptyView(View view) {
        // The wrapper is the container from the base class that holds the list.
        FrameLayout wrapper = getRefreshableViewWrapper();
        if (emptyView != null && emptyView != view) {
            wrapper.removeView(emptyView);
        }
        // A view can have only one parent, so it is taken out of its current parent before it is
        // added here.
        if (view != null && view.getParent() != wrapper) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            wrapper.addView(view);
        }
        emptyView = view;
        // The ListView then switches between itself and this view, depending on whether the
        // adapter is empty.
        getRefreshableView().setEmptyView(view);
    }
}
