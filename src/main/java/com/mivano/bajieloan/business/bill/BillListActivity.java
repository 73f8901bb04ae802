/*
 * Shows a paged list of repaid bills in a pull-to-refresh list with load-more, fetched from a
 * remote endpoint 20 at a time. createView inflates the root, and onCreate reads the bill type,
 * wires the title bar, adapter and empty view, then requests page 1. loadBills is the single entry
 * point for the first load, refresh and load-more; the listeners set the refreshing or loadingMore
 * flag and then call it. The response handler appends results to the shared bills list shown by
 * the adapter, advances pageNum after a full page, and resets the flags and status through
 * onLoadFinished.
 */
package com.mivano.bajieloan.business.bill;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.model.PagedHttpData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.support.pulltorefresh.library.PullToRefreshBase;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.callback.Options;
import com.mivano.bajieloan.ui.view.widget.ListViewExPull;
import com.mivano.bajieloan.ui.view.widget.LoadingListViewPull;

import java.util.ArrayList;
import java.util.List;

public class BillListActivity extends BaseActivity {

    /**
     * Set by createView and passed to initListView, which wires the list only when this is
     * non-null.
     */
    private View rootView;

    private ListViewExPull listView;

    BillListAdapter adapter;

    private LoadingListViewPull loadingListView;

    private View emptyView;


    private ImageView emptyImage;


    private TextView emptyText;

    /**
     * Read from the BILL_TYPE extra, defaulting to 1 when the extra is absent.
     */
    private int billType;

    /**
     * loadingMore and refreshing record which gesture started the current request. loadBills
     * passes them to the loading view, and onLoadFinished clears both.
     */
    boolean loadingMore = false;

    boolean refreshing = false;

    /**
     * Passed to the loading view on each call to loadBills.
     */
    private boolean canLoadMore = true;

    /**
     * The next page to request on load-more and pull-to-refresh. Page 1 resets it to 1, and each
     * full page moves it forward by one.
     */
    int pageNum = 1;

    /**
     * The one list instance shared with the adapter; loadBills clears it for page 1, and each
     * successful page is appended to it.
     */
    List<BillData> bills = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billType = getIntent().getIntExtra("BILL_TYPE", 1);
        initListView(rootView);
        loadBills(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected View createView(Context context) {
        rootView = View.inflate(context, R.layout.activity_bill_list, null);
        return rootView;
    }

    /**
     * The title bar is set up only if BaseActivity provides one. The empty view is inflated
     * separately and handed to loadingListView, which decides when to show it.
     */
    private void initListView(View rootView) {
        if (rootView != null) {
            TitleBarView barView = getTitleBar();
            if (barView != null) {
                barView.setBackgroundColor(getResources().getColor(R.color.rebate_bg));
                barView.setTitleText(R.string.repaid_history);
                barView.setRightText(0);
                barView.setTitleTextColor(getResources().getColor(R.color.title_bar_color));
                barView.setLeftImage(R.drawable.value_common_back_btn);
                barView.setOnOptions(new Options() {
                    @Override
                    public void onLeftClick() {
                        onBackPressed();
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
            }
            loadingListView = (LoadingListViewPull) rootView.findViewById(R.id.bill_list_loading_view);
            listView = loadingListView.getListView();
            adapter = new BillListAdapter(this);
            // The adapter receives the same list instance that the responses fill, so each
            // setItems after addAll shows the grown list.
            adapter.setItems(bills);
            listView.setAdapter(adapter);
            listView.setOnRefreshListener(refreshListener);

            emptyView = View.inflate(this, R.layout.view_common_empty, null);

            loadingListView.setEmptyView(emptyView);

            emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty_view);

            emptyText = (TextView) emptyView.findViewById(R.id.tv_empty_view);

            listView.setCanLoadMore(true);

            listView.setOnLoadMoreListener(loadMoreListener);

        }
    }

    /**
     * Only sets the empty image and text; when the empty view is shown is left to the loading
     * view.
     */
    private void updateEmptyView() {
        if (bills == null || bills.isEmpty()) {
            emptyImage.setImageResource(R.drawable.empty_info);

            emptyText.setText(R.string.no_repaid_bill);
        }
    }

    /**
     * Called from the response handler. It resets both gesture flags, so the next pull or scroll
     * can start a new request.
     */
    final void onLoadFinished() {
        loadingListView.updateStatus();
        listView.finishLoading();
        loadingMore = false;
        refreshing = false;
        updateEmptyView();
    }

    /**
     * The parameter shadows the pageNum field. The request uses the parameter, and the field only
     * advances after a full page; page 1 sets it back to 1.
     */
    private void loadBills(int pageNum) {
        // The loading view gets the current flags before the request. refreshing or loadingMore
        // has already been set by the listener that triggered this call.
        loadingListView.setCanLoadMore(canLoadMore);
        loadingListView.setIsLoading(loadingMore);
        loadingListView.setIsRefreshing(refreshing);
        loadingListView.updateStatus();

        // Page 1 restarts the list: the stored page counter goes back to 1 and the shared list is
        // emptied before the request, so the adapter shows nothing until the response arrives.
        if (bills != null && 1 == pageNum) {
            BillListActivity.this.pageNum = 1;
            bills.clear();
            adapter.setItems(bills);
        }

        ArrayMap<String, String> paramMaps = new ArrayMap<>();
        // Both values are sent as strings. pageSize is fixed at 20 here, while the full-page test
        // below uses the page size the server reports back.
        paramMaps.put("pageNum", pageNum + "");
        paramMaps.put("pageSize", "20");
        showProgressDialog();
        new GsonRequest<HttpData<PagedHttpData<List<BillData>>>>("https://app.loanservice.example/v2/apis/bill/newRepayment", new TypeToken<HttpData<PagedHttpData<List<BillData>>>>() {
        }.getType())
                .setListener(new HttpListener<HttpData<PagedHttpData<List<BillData>>>>() {
                    @Override
                    public void onResponse(int code, HttpData<PagedHttpData<List<BillData>>> response) {
                        dismissProgressDialog();
                        if (RequestService.isSuccess(code, response)) {
                            // dataSize is 0 when data or pageData is null, so a success with no
                            // body takes the same path as an empty page.
                            int dataSize = response.data != null && response.data.pageData != null ? response.data.pageData.size() : 0;
                            if (dataSize > 0) {
                                bills.addAll(response.data.pageData);
                                adapter.setItems(bills);
                                // Example: with a reported pageSize of 20, a page of 20 items
                                // moves pageNum from 1 to 2 for the next load-more. A page of 7
                                // leaves pageNum unchanged and updates the no-more state instead.
                                if (dataSize >= response.data.pageSize) {
                                    BillListActivity.this.pageNum++;
                                }
                                else {
                                    onLoadFinished();
                                    updateLoadMoreState();
                                }
                            }
                            else {
                                onLoadFinished();
                                updateLoadMoreState();
                            }
                        } else if (response == null || response.code != 4100) {
                            promoteUserRequestError(code, response);
                        }
                        // Runs for every response, whether it succeeded or not. Network or busy
                        // failures then show the failure state, and every other outcome counts as
                        // success.
                        onLoadFinished();
                        if (RequestService.isNetworkOrBusy(code, response)) {
                            setLoadingFailure(code, BillListActivity.this);
                        } else {
                            setLoadingSuccess();
                        }
                    }
                })
                .setTag(getRequestTag())
                .setParams(paramMaps)
                .send();
    }

    /**
     * Always reloads from page 1, whereas the pull listener below passes the stored pageNum.
     */
    @Override
    public void onRefresh() {
        loadBills(1);
    }

    /**
     * 刷新监听器
     */
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // The flag is set before calling loadBills, so it reaches the loading view within the
            // same call.
            refreshing = true;
            loadBills(pageNum);
        }

    };


    /**
     * 加载更多监听器
     */
    private ListViewExPull.OnLoadMoreListener loadMoreListener = new ListViewExPull.OnLoadMoreListener() {

        @Override
        public void onLoadMore(ListViewExPull refreshView) {
            loadingMore = true;
            loadBills(pageNum);
        }
    };

    /**
     * Passes true, together with the no-more-bills message, once the list holds 10 or more bills.
     * For example, 7 bills pass false and 25 pass true.
     */
    final void updateLoadMoreState() {
        loadingListView.showNoMore(bills.size() >= 10, "当前没有更多账单");
    }

}
