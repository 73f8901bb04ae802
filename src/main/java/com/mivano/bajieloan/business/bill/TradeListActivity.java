/*
 * Lists the user's trade records in a pull-to-refresh list that loads pages of 15 from the server.
 * initListView wires the title bar, adapter, empty view and the refresh and load-more listeners,
 * then requests page 1. TradeListListener appends each page to tradeList, which the adapter
 * shares. After a full page it advances pageNum; after a short or empty page it ends loading and
 * updates the no-more footer. pageNum and tradeList are the state the activity shares with its
 * nested listener classes, each of which holds a reference back to the activity.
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
import com.mivano.bajieloan.model.TradeListInfo;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.support.pulltorefresh.library.PullToRefreshBase;
import com.mivano.bajieloan.support.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.callback.Options;
import com.mivano.bajieloan.ui.view.widget.ListViewExPull;
import com.mivano.bajieloan.ui.view.widget.ListViewExPull.OnLoadMoreListener;
import com.mivano.bajieloan.ui.view.widget.LoadingListViewPull;

import java.util.ArrayList;
import java.util.List;

public class TradeListActivity
  extends BaseActivity
{
  private View contentView;
  private View emptyView;
  private ImageView emptyIcon;
  private TextView emptyText;
  private TextView emptyHintText;
  private LoadingListViewPull loadingListView;
  TradeListAdapter adapter;
  /**
   * The next page to fetch. loadTradeList(1) resets it to 1, and it goes up by one only after a
   * full page of 15.
   */
  int pageNum = 1;
  private ListViewExPull listView;
  /**
   * The adapter is given this same list, so TradeListListener appends here and then calls
   * setItems again to redraw.
   */
  List<TradeListInfo> tradeList = new ArrayList();

  /**
   * Created when the fields are initialised, before onCreate, so both listeners exist when
   * initListView attaches them.
   */
  private OnRefreshListener<ListView> refreshListener = new RefreshListener(this);
  private OnLoadMoreListener loadMoreListener = new LoadMoreListener(this);

  // 供监听器类加载指定页
  static void requestTradeList(TradeListActivity activity, int page)
  {
    activity.loadTradeList(page);
  }
  
  /**
   * Returns early, leaving all list fields null, when createView produced no view. The title bar
   * is styled only if the base activity supplies one.
   */
  private void initListView(View view)
  {
    if (view == null) {
      return;
    }
    TitleBarView titleBar = getTitleBar();
    if (titleBar != null)
    {
      titleBar.setBackgroundColor(getResources().getColor(R.color.text_back_4));
      titleBar.setTitleText(R.string.trade_record_title);
      titleBar.setTitleTextColor(getResources().getColor(R.color.text_font_8));
      titleBar.setOnOptions(new BackOptions(this));
      titleBar.setLeftImage(R.drawable.icon_return);
    }
    this.loadingListView = ((LoadingListViewPull)view.findViewById(R.id.pullList_list_view));
    this.listView = this.loadingListView.getListView();
    this.adapter = new TradeListAdapter(this);
    // The adapter is given tradeList before the list view is attached, so the first draw is empty
    // rather than unset.
    this.adapter.setItems(this.tradeList);
    this.listView.setAdapter(this.adapter);
    
    this.listView.setOnRefreshListener(this.refreshListener);
    // The empty view is inflated without a parent and handed to loadingListView. showEmptyState
    // fills its icon and text later.
    this.emptyView = View.inflate(this, R.layout.view_empty_trade, null);
    this.loadingListView.setEmptyView(this.emptyView);
    this.emptyIcon = ((ImageView)this.emptyView.findViewById(R.id.img_empty_icon));
    this.emptyText = ((TextView)this.emptyView.findViewById(R.id.text_empty));
    this.emptyHintText = ((TextView)this.emptyView.findViewById(R.id.text_empty_hint));
    this.listView.setCanLoadMore(true);
    this.listView.setOnLoadMoreListener(this.loadMoreListener);
    loadTradeList(1);
  }
  
  /**
   * Page 1 means start over: the held records are cleared and pageNum goes back to 1 before the
   * request. Any other page is appended by TradeListListener.
   */
  private void loadTradeList(int page)
  {
    if ((this.tradeList != null) && (page == 1))
    {
      this.pageNum = 1;
      this.tradeList.clear();
      this.adapter.setItems(this.tradeList);
    }
    // Unlike the repayment requests, the paging values go out as query parameters, and both values
    // are strings.
    ArrayMap params = new ArrayMap();
    params.put("pageNum", "" + page);
    // Must match the 15 that TradeListListener treats as a full page. A smaller page from the
    // server would be taken as the last one.
    params.put("pageSize", "15");
    showProgressDialog();
    new GsonRequest("https://app.loan-service.example/v2/apis/trade/findTradeList", new TradeListType(this).getType())
      .setListener(new TradeListListener(this)).setTag(getRequestTag()).setQueryParams(params).send();
  }
  
  @Override
  protected View createView(Context context)
  {
    this.contentView = View.inflate(context, R.layout.activity_list_pull, null);
    return this.contentView;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    initListView(this.contentView);
  }
  
  @Override
  public void onRefresh()
  {
    loadTradeList(1);
  }
  
  final void onLoadFinished()
  {
    // Ends the loading status and the pull-refresh animation, then fills in the empty view if no
    // records are held.
    this.loadingListView.updateStatus();
    this.listView.onRefreshComplete();
    showEmptyState();
  }
  
  private void showEmptyState()
  {
    // Only fills in content. Whether the empty view is shown is left to loadingListView.
    if ((this.tradeList == null) || (this.tradeList.isEmpty()))
    {
      this.emptyIcon.setImageResource(R.drawable.icon_empty_bill);
      this.emptyText.setText(R.string.no_trade_records);
    }
  }
  
  final void updateLoadMoreState()
  {
    // Example: 7 records after a short first page give false. 22 records after a short second page
    // give true.
    this.loadingListView.showNoMore(this.tradeList.size() >= 10, "当前没有更多借款");
  }

  /**
   * Maps the title bar's left click to the back action.
   */
  static class BackOptions
    extends Options
  {
    final TradeListActivity activity;

    BackOptions(TradeListActivity activity)
    {
      super();
      this.activity = activity;
    }

    @Override
    public void onLeftClick()
    {
      this.activity.onBackPressed();
    }
  }

  static class TradeListListener
    implements HttpListener<HttpData<List<TradeListInfo>>>
  {
    final TradeListActivity activity;

    TradeListListener(TradeListActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onResponse(int code, HttpData<List<TradeListInfo>> response)
    {
      this.activity.dismissProgressDialog();
      if (RequestService.isSuccess(code, response))
      {
        this.activity.setLoadingSuccess();
        List<TradeListInfo> items = response.data;
        // Null data counts as an empty page.
        int count;
        if (items == null) {
          count = 0;
        } else {
          count = items.size();
        }
        if (count > 0)
        {
          this.activity.tradeList.addAll(items);
          this.activity.adapter.setItems(this.activity.tradeList);
          // Example: page 1 returns 15, so pageNum becomes 2 and load-more stays open. Page 2
          // returns 8, so 23 records are held, loading ends, the footer is updated and pageNum
          // stays 2.
          if (count < 15)
          {
            this.activity.onLoadFinished();
            this.activity.updateLoadMoreState();
          }
          else
          {
            this.activity.pageNum += 1;
          }
        }
        else
        {
          this.activity.onLoadFinished();
          this.activity.updateLoadMoreState();
        }
      }
      else
      {
        // Network or busy errors put the list into its failure state. Any other error counts as
        // loaded, so the list shows what it already holds.
        if (RequestService.isNetworkOrBusy(code, response)) {
          this.activity.setLoadingFailure(code, this.activity);
        } else {
          this.activity.setLoadingSuccess();
        }
        // The error is reported unless the response's own code is 6010. A null response is always
        // reported.
        if ((response == null) || (response.code != 6010)) {
          this.activity.promoteUserRequestError(code, response);
        }
      }
      // Runs on every path, so the refresh animation and loading state end whatever the result.
      this.activity.onLoadFinished();
    }
  }

  static class TradeListType
    extends TypeToken<HttpData<List<TradeListInfo>>>
  {
    final TradeListActivity activity;

    TradeListType(TradeListActivity activity)
    {
      super();
      this.activity = activity;
    }
  }

  /**
   * A pull asks for the current pageNum. Only when pageNum is 1 does loadTradeList clear the held
   * records and start over.
   */
  static class RefreshListener
    implements OnRefreshListener<ListView>
  {
    final TradeListActivity activity;

    RefreshListener(TradeListActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
      TradeListActivity.requestTradeList(this.activity, this.activity.pageNum);
    }
  }

  static class LoadMoreListener
    implements OnLoadMoreListener
  {
    final TradeListActivity activity;

    LoadMoreListener(TradeListActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onLoadMore(ListViewExPull listView)
    {
      // Fetches pageNum, which TradeListListener has already advanced past the last full page.
      TradeListActivity.requestTradeList(this.activity, this.activity.pageNum);
    }
  }
}
