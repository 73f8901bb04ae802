/*
 * Wraps a pull-to-refresh list that loads more from the end, and switches between the list and
 * caller-supplied loading, empty and error views. Callers set the state flags and status views,
 * then call updateStatus. updateStatus hides the status views when the adapter has data rows and
 * otherwise picks one from the flags. showNoMore ends paging once and can append a text footer.
 */
package com.mivano.bajieloan.ui.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.support.pulltorefresh.library.PullToRefreshBase;

public class LoadingListViewPull extends FrameLayout {

    private Context context;

    private ListViewExPull listView;

    private View loadingView;
    private View emptyView;
    private View errorView;

    private boolean isLoading = false;
    private boolean isRefreshing = false;
    private boolean isError = false;
    private boolean hasNoMore = false;

    private View noMoreFooter;

    public LoadingListViewPull(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LoadingListViewPull(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        listView = new ListViewExPull(context);
        // A transparent selector and divider mean rows show no press highlight and no separator
        // line.
        listView.getRefreshableView().setSelector(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        listView.getRefreshableView().setDivider(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(lp);
        // PULL_FROM_END allows pulling only at the bottom of the list.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        this.addView(listView);
    }

    /**
     * Turns off pulling entirely; showNoMore uses this to stop further loads.
     */
    public void disableLoadMore(){
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    public void showNoMore(boolean addView, String noMoreText){
        // Runs once: hasNoMore is never cleared here, so later calls, even with other text, change
        // nothing.
        if(!hasNoMore) {
            hasNoMore = true;
            disableLoadMore();
            if(addView) {
                View footerView = getNoMoreFooter();
                TextView tvBottomTip = (TextView) footerView.findViewById(R.id.tv_bottomTip);
                tvBottomTip.setText(noMoreText);
                getListView().getRefreshableView().addFooterView(footerView);
            }
        }
    }

    /**
     * Inflated on first use and reused.
     */
    private View getNoMoreFooter() {
        if(noMoreFooter == null) {
            noMoreFooter = View.inflate(getContext(), R.layout.layout_list_nomore_footer, null);
        }
        return noMoreFooter;
    }

    public void updateStatus() {
        ListAdapter adapter = listView.getRefreshableView().getAdapter();
        // The adapter count includes header and footer views, so they are subtracted. For example,
        // one header, the no-more footer and no items give 2 - 1 - 1 = 0, so a status view is
        // shown.
        if (adapter != null && adapter.getCount() - listView.getRefreshableView().getHeaderViewsCount() - listView.getRefreshableView().getFooterViewsCount() != 0) {
            hideStatusViews();
        } else {
            // Loading takes priority over error and empty, except while refreshing. In that case
            // the error view shows if isError is set, and the empty view otherwise.
            if (isLoading && !isRefreshing) {
                showLoadingView();
            } else {
                if (isError) {
                    showErrorView();
                } else {
                    showEmptyView();
                }
            }
        }
    }

    public ListViewExPull getListView() {
        return listView;
    }

    public void setLoadMoreView(View loadMoreView){
        listView.setLoadMoreView(loadMoreView);
    }

    public void setCanLoadMore(boolean canLoadMore){
        listView.setCanLoadMore(canLoadMore);
    }

    public void setOnLoadMoreListener(ListViewExPull.OnLoadMoreListener loadMoreListener) {
        listView.setOnLoadMoreListener(loadMoreListener);
    }

    public void setIsRefreshing(boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    /**
     * These setters store the view and give it match-parent params for this FrameLayout, but do
     * not add it. The show methods skip any status view that is null.
     */
    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.loadingView.setLayoutParams(lp);
    }

    public void setIsError(boolean isError) {
        this.isError = isError;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.emptyView.setLayoutParams(lp);
    }

    public void setErrorView(View errorView) {
        this.errorView = errorView;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.errorView.setLayoutParams(lp);
    }

    private void hideStatusViews() {
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.INVISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
    }

    private void showLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.INVISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        // The chosen view is also passed to the list's setEmptyView.
        listView.setEmptyView(loadingView);
    }

    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        listView.setEmptyView(emptyView);
    }

    private void showErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.INVISIBLE);
        }
        listView.setEmptyView(errorView);
    }
}
