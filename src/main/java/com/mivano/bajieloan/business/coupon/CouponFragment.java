/*
 * Shows one list of coupons, chosen by the FRAGMENT_TYPE argument. Types 0, 1 and 2 each page
 * through their own server list ten at a time; type 3 shows a list passed in the arguments with a
 * bottom button and never requests anything. All loading goes through loadCoupons, which fills the
 * single coupons list the adapter shows and advances page after each full page. After a response,
 * finishLoading updates the list wrapper and the empty view, and the host activity, which must be
 * a BaseActivity, is told whether loading failed. returnSelectedCoupon hands a result back to the
 * host activity and finishes it.
 */
package com.mivano.bajieloan.business.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.Space;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.framework.utils.PrettyLog;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.support.pulltorefresh.library.PullToRefreshBase;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.fragment.BaseFragment;
import com.mivano.bajieloan.ui.view.widget.ListViewExPull;
import com.mivano.bajieloan.ui.view.widget.LoadingListViewPull;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFragment {

    private LoadingListViewPull listWrapper;
    private ListViewExPull pullList;
    /**
     * 0, 1 or 2 picks the endpoint and 3 is the argument-fed mode; -1 means the argument was
     * missing, and setup stops.
     */
    private int listType;
    CouponListAdapter adapter;
    private View emptyView;
    private ImageView emptyIcon;
    private TextView emptyText;
    private TextView emptySubText;
    /**
     * Set only for types 0 to 2; type 3 never reaches a request, so the field stays null there.
     */
    private String listUrl;
    /**
     * Next page to request; reset to 1 by a page-1 load and increased only when a response brings
     * a full page of 10.
     */
    int page = 1;
    /**
     * The one list instance shared with the adapter; it is cleared and appended to but never
     * reassigned.
     */
    List<CouponInfo> coupons = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        if (view != null) {
            Bundle args = getArguments();
            // Missing arguments or a missing type return after logging, before any list view is
            // looked up.
            if (args == null) {
                PrettyLog.logError(new String[]{"CouponFragment args==null"});
                return;
            }
            listType = args.getInt("FRAGMENT_TYPE", -1);
            if (listType == -1) {
                PrettyLog.logError(new String[]{"CouponFragment type==-1"});
                return;
            }
            listWrapper = (LoadingListViewPull) view.findViewById(R.id.coupon_list);
            pullList = listWrapper.getListView();
            adapter = new CouponListAdapter(this.getActivity(), listType, this);
            // The adapter is handed this same list instance; every later clear or addAll is
            // followed by setItems so the view refreshes.
            adapter.setItems(coupons);
            pullList.setAdapter(adapter);
            pullList.setOnRefreshListener(refreshListener);

            // The empty view is built once; updateEmptyView later only rewrites its icon and text.
            emptyView = View.inflate(this.getActivity(), R.layout.empty_view_coupon, null);

            listWrapper.setEmptyView(emptyView);
            emptyIcon = (ImageView) emptyView.findViewById(R.id.icon);
            emptyText = (TextView) emptyView.findViewById(R.id.text);
            emptySubText = (TextView) emptyView.findViewById(R.id.subText);
            pullList.setCanLoadMore(true);
            pullList.setOnLoadMoreListener(loadMoreListener);
            // A Space header of feeds_content_gap_h height pads the top of the list without being
            // a coupon row.
            Space listTop = new Space(getActivity());
            listTop.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.feeds_content_gap_h));
            pullList.getRefreshableView().addHeaderView(listTop);
            switch (listType) {
                case 0:
                    listUrl = "https://app.loanapp.example/v2/apis/coupon/findUsableCouponList";
                    break;
                case 1:
                    listUrl = "https://app.loanapp.example/v2/apis/coupon/findExpireCouponList";
                    break;
                case 2:
                    listUrl = "https://app.loanapp.example/v2/apis/coupon/findUsedCouponList";
                    break;
                case 3:
                    // selection mode: coupons come from the arguments, nothing is loaded
                    listWrapper.disableLoadMore();
                    ArrayList<CouponInfo> cpList = args.getParcelableArrayList("COUPON_LIST");
                    // When the passed list is null or empty, neither coupons nor the bottom button
                    // are added, and only the empty view text gets set.
                    if (cpList != null && cpList.size() > 0) {
                        coupons.addAll(cpList);
                        adapter.setItems(coupons);
                        View v = View.inflate(this.getActivity(), R.layout.widget_bottom_single_button, null);
                        ((Button) v.findViewById(R.id.button)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The bottom button returns a null code and a reduction of 0 to
                                // the host.
                                returnSelectedCoupon(null, 0);
                            }
                        });
                        pullList.getRefreshableView().addFooterView(v);
                    }
                    // finishLoading still runs so the wrapper status and empty view match the
                    // argument list.
                    finishLoading();
                    return;
                default:
                    PrettyLog.logError(new String[]{"CouponFragment type==" + listType});
                    return;
            }
            // Only types 0 to 2 reach this first load, which starts from page 1.
            loadCoupons(1);
        }
    }


    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // Requests the current page rather than forcing page 1; only while page is still 1
            // does this clear and reload the list.
            loadCoupons(page);
        }
    };

    private ListViewExPull.OnLoadMoreListener loadMoreListener = new ListViewExPull.OnLoadMoreListener() {

        @Override
        public void onLoadMore(ListViewExPull recyclerView) {
            // page was already advanced by the last full response, so this asks for the following
            // page.
            loadCoupons(page);
        }
    };

    /**
     * Page 1 clears the shared list and resets page first, so it replaces the contents; later pages
     * append. Type 3 never requests anything.
     */
    private void loadCoupons(int pageNum) {
        if (listType == 3) return;
        if (coupons != null && pageNum == 1) {
            page = 1;
            coupons.clear();
            adapter.setItems(coupons);
        }
        ArrayMap<String, String> map = new ArrayMap<>();
        // pageNum goes as a string; pageSize 10 is the same number the response handler compares
        // against to decide there are no more pages.
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "10");

        // Only the first page of the usable list shows a progress dialog, but
        // dismissProgressDialog is still called on every response.
        if (pageNum == 1 && listType == 0)
            showProgressDialog();
        GsonRequest<HttpData<ArrayList<CouponInfo>>> request = new GsonRequest<>(listUrl, new TypeToken<HttpData<ArrayList<CouponInfo>>>() {
        }.getType());
        request.setListener(new HttpListener<HttpData<ArrayList<CouponInfo>>>() {
            @Override
            public void onResponse(int code, HttpData<ArrayList<CouponInfo>> response) {
                dismissProgressDialog();
                if (RequestService.isSuccess(code, response)) {
                    // A null data field counts as zero items and takes the no-more branch.
                    int size = (response.data != null) ? response.data.size() : 0;
                    if (size > 0) {
                        coupons.addAll(response.data);
                        adapter.setItems(coupons);
                        // Example: pages of 10 then 4. The first response sets page to 2; the
                        // second adds 4 coupons (14 in all) and calls updateLoadMore without
                        // changing page.
                        if (size < 10) { //no more
                            finishLoading();
                            updateLoadMore();
                        } else {
                            page++;
                        }
                    } else { //no more
                        finishLoading();
                        updateLoadMore();
                    }
                } else {
                    // If a page-1 load fails, the list stays empty, because it was cleared before
                    // the request went out.
                    showRequestError(code, response);
                }
                // Runs after every response, so on the no-more paths finishLoading is called
                // twice.
                finishLoading();
                // The host activity is cast to BaseActivity, so this fragment has to be hosted by
                // one.
                if (RequestService.isNetworkOrBusy(code, response)) {
                    ((BaseActivity)getActivity()).setLoadingFailure(code, (BaseActivity)getActivity());
                } else {
                    ((BaseActivity)getActivity()).setLoadingSuccess();
                }
            }
        }).setTag(getRequestTag()).setParams(map).send();

    }

    /**
     * net loading pull down (for refresh, p==1) or pull list up (for loaded data, p!=1), or normal loading finished
     */
    final void finishLoading() {
        //when call this, must update network status and list view loading status
        listWrapper.updateStatus();
        pullList.onRefreshComplete();
        updateEmptyView();
    }

    final void updateLoadMore() {
        // The first argument is true only once at least 10 coupons are held in total: a single
        // page of 6 gives false, pages of 10 and 4 give true.
        listWrapper.showNoMore(coupons.size() >= 10, "当前没有更多优惠券");
    }

    private void updateEmptyView() {
        // Only acts when the list is empty: types 2 and 1 get their own text, and types 0 and 3
        // share the usable-coupon text.
        if (coupons == null || coupons.isEmpty()) {
            emptyIcon.setImageResource(R.drawable.empty_coupon);
            String details = "暂无可用优惠券";
            if (listType == 2) {
                details = "暂无已使用优惠券";
            } else if (listType == 1) {
                details = "暂无已过期优惠券";
            }
            emptyText.setText(details);
        }
    }

    /**
     * Puts the code and reduction under fixed result keys, sets RESULT_OK on the host activity and
     * finishes it, so the activity that started it for a result receives both values.
     */
    public void returnSelectedCoupon(String code, long money) {
        Intent data = new Intent();
        data.putExtra("COUPON_CODE_SELECTED", code);
        data.putExtra("COUPON_REDUCTION_SELECTED", money);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

}
