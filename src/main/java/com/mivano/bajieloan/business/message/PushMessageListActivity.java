/*
 * Displays the user's push messages as a paged list with pull-to-refresh and load-more. createView
 * inflates the layout, and initContent wires the list, an empty view and a top spacer, then
 * requests page 1. Each loadPage call posts a page number and appends the returned items to
 * messages, which the adapter shares. pageNum advances only after a full page arrives. A short or
 * empty page ends loading and may show a no-more footer.
 */
package com.mivano.bajieloan.business.message;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.Space;
import android.view.LayoutInflater;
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

public class PushMessageListActivity extends BaseActivity {

	PushMessageListAdapter adapter;
	/**
	 * Next page to request; reset to 1 by loadPage(1) and incremented only when a returned page is
	 * full.
	 */
	int pageNum = 1;

	/**
	 * The same list object is handed to the adapter, so clearing or appending here changes what
	 * the list shows once setItems runs again.
	 */
	List<PushMessage> messages = new ArrayList<>();

	private String requestUrl = "https://api.lender.example/v2/apis/push/getRibaoLists";
	private LoadingListViewPull loadingListView;
	private ListViewExPull listView;
	private View emptyView;
	private ImageView emptyIcon;
	private TextView emptyText;

	@Override protected View createView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.activity_my_message_list, null, false);
		initContent(view);
		return view;
	}

	private void initContent(View view) {
		setupTitleBar();
		if (view == null) {
			return;
		}
		loadingListView = (LoadingListViewPull) view.findViewById(R.id.loading_view);
		listView = loadingListView.getListView();
		adapter = new PushMessageListAdapter(this);
		adapter.setItems(messages);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);
		emptyView = View.inflate(this, R.layout.support_empty_view, null);
		loadingListView.setEmptyView(emptyView);
		emptyIcon = (ImageView) emptyView.findViewById(R.id.empty_icon);
		emptyText = (TextView) emptyView.findViewById(R.id.empty_text);

		listView.setCanLoadMore(true);
		listView.setOnLoadMoreListener(loadMoreListener);

		// A blank header of usual_padding height adds a gap above the first message.
		Space space = new Space(this);
		int dimen = getResources().getDimensionPixelSize(R.dimen.usual_padding);
		space.setMinimumHeight(dimen);
		listView.getRefreshableView().addHeaderView(space);
		loadPage(1);
	}

	private void setupTitleBar() {
		TitleBarView titleBar = super.getTitleBar();
		if (titleBar != null) {
			titleBar.setBackgroundColor(getResources().getColor(R.color.main_title_background));
			titleBar.setTitleText("我的消息");
			titleBar.setTitleTextColor(getResources().getColor(R.color.white));
			titleBar.setOnOptions(new Options() {
				@Override public void onLeftClick() {
					onBackPressed();
				}
			});
			titleBar.setLeftImage(R.drawable.ic_back_2);
		}
	}

	/**
	 * Example with pageSize 10: page 1 returns 10 items, so pageNum becomes 2. Load-more then
	 * requests page 2, which returns 4. That shows 14 messages, keeps pageNum at 2 and shows the
	 * no-more footer, since 14 is at least 10.
	 */
	private void loadPage(final int page) {
		// Page 1 empties the list and resets pageNum first, so reloading from the start does not
		// repeat or skip items.
		if (messages != null && page == 1) {
			pageNum = 1;
			messages.clear();
			adapter.setItems(messages);
		}
		ArrayMap<String, String> params = new ArrayMap<>();
		params.put("pageNum", "" + page);
		showProgressDialog();

		@SuppressWarnings("unchecked") GsonRequest<HttpData<PagedHttpData<ArrayList<PushMessage>>>> messageRequest
				= new GsonRequest<>(requestUrl, new TypeToken<HttpData<PagedHttpData<ArrayList<PushMessage>>>>() {
		}.getType());

		messageRequest.setListener(new HttpListener<HttpData<PagedHttpData<ArrayList<PushMessage>>>>() {
			@Override
			public void onResponse(final int code
					, HttpData<PagedHttpData<ArrayList<PushMessage>>> response) {
				dismissProgressDialog();
				if (RequestService.isSuccess(code, response)) {
					if (response.data != null) {
						// A missing pageData list counts as an empty page.
						int size = (response.data.pageData != null) ? response.data.pageData.size() : 0;
						if (size <= 0) {
							onLoadComplete();
							updateLoadMoreState();
						} else {
							messages.addAll(response.data.pageData);
							adapter.setItems(messages);
							// A page shorter than pageSize is treated as the last one; only a full
							// page moves pageNum on.
							if (size < response.data.pageSize) {
								onLoadComplete();
								updateLoadMoreState();
							} else {
								pageNum++;
							}
						}
					}
				} else {
					// A failed response leaves messages and pageNum unchanged.
					promoteUserRequestError(code, response);
				}
				// Runs after every response, so the refresh spinner stops and the empty view
				// updates even on failure; the loading view then shows failure only for network or
				// busy errors.
				onLoadComplete();
				if (RequestService.isNetworkOrBusy(code, response)) {
					setLoadingFailure(code, PushMessageListActivity.this);
				} else {
					setLoadingSuccess();
				}
			}
		}).setTag(getRequestTag()).setParams(params).send();
	}

	/**
	 * Pull-to-refresh and load-more both request pageNum, the page after the last full one, so
	 * they add to the list; only onRefresh() reloads from page 1.
	 */
	private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			loadPage(pageNum);
		}
	};

	private ListViewExPull.OnLoadMoreListener loadMoreListener = new ListViewExPull.OnLoadMoreListener() {
		@Override public void onLoadMore(ListViewExPull listView) {
			loadPage(pageNum);
		}
	};

	@Override public void onRefresh() {
		loadPage(1);
	}

	final void onLoadComplete() {
		loadingListView.updateStatus();
		listView.onRefreshComplete();
		updateEmptyState();
	}

	private void updateEmptyState() {
		// A non-empty list leaves the empty view untouched; only an empty one gets the icon and
		// text.
		if (messages != null && !messages.isEmpty()) {
			return;
		}
		emptyIcon.setImageResource(R.drawable.empty_coupon_icon);
		emptyText.setText("暂无消息可读");
	}

	final void updateLoadMoreState() {
		// The no-more footer shows only once at least 10 messages are loaded; a shorter list hides
		// it.
		boolean display = messages.size() >= 10;
		String promote = "当前没有更多消息";
		loadingListView.showNoMore(display, promote);
	}

}
