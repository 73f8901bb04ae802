/*
 * Drives the loan home screen. It first shows the lending range and banner from cached
 * preferences, then replaces them with the index response, and turns the entered amount and the
 * slider's day into a trade check request. The index data lives in fields shared by the request
 * callback, refreshViews and the cache save and restore pair, so refreshViews has to run after any
 * of them change. A loan submission, from the button or from a message sent through the static
 * handler, goes to the trade check endpoint. Success opens trade creation; an error code leads to
 * a dialog, another screen or a quick credit lookup, and that lookup's reply picks the next
 * dialog.
 */
package com.mivano.bajieloan.ui.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.bill.BillDetailActivity;
import com.mivano.bajieloan.business.quickauth.CreditHomeActivity;
import com.mivano.bajieloan.business.quickauth.QuickAuthActivity;
import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;
import com.mivano.bajieloan.business.startup.BannerItemInfo;
import com.mivano.bajieloan.framework.utils.CommonUtils;
import com.mivano.bajieloan.framework.utils.ToastUtil;
import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.manager.PreferenceManager;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.model.IndexDataInfo;
import com.mivano.bajieloan.model.trade.TradeData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.activity.trade.BindBankCardActivity;
import com.mivano.bajieloan.ui.activity.trade.TradeCreateActivity;
import com.mivano.bajieloan.ui.activity.trade.TradeSetPasswordActivity;
import com.mivano.bajieloan.ui.activity.user.UserActivity;
import com.mivano.bajieloan.ui.fragment.BaseFragment;
import com.mivano.bajieloan.ui.view.convenientbanner.ConvenientBanner;
import com.mivano.bajieloan.ui.view.convenientbanner.NetworkImageHolderView;
import com.mivano.bajieloan.ui.view.convenientbanner.holder.CBViewHolderCreator;
import com.mivano.bajieloan.ui.view.widget.TipDialog;
import com.mivano.bajieloan.ui.view.widget.WebViewShareActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

public class HomeFragment extends BaseFragment {

    /**
     * Holds the fragment only through a WeakReference, so a queued message does not keep a
     * destroyed fragment reachable, and a message that arrives after collection is dropped.
     */
    public static class HomeHandler extends Handler {
        HomeHandler(HomeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }
        WeakReference<HomeFragment> fragmentRef;
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1011 runs the same submitLoan path as the loan button, with the same
                // login and amount checks.
                case 1011:
                    HomeFragment fragment = fragmentRef.get();
                    if (fragment != null) {
                        fragment.submitLoan();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Static, and reassigned in every onCreate, so messages sent through sendHandlerMessage reach
     * whichever HomeFragment was created most recently.
     */
    public static HomeHandler homeHandler;

    private View rootView;

    private EditText amountEdit;
    TextView selectedText;
    private ConvenientBanner banner;
    private TextView rangeText;
    private SeekBar seekBar;
    private Button loanButton;
    private TextView minDayText;
    private TextView maxDayText;
    private ImageView bannerImage;

    /**
     * Filled from the server value divided by 100 with integer division, so a value of 50050
     * becomes 500 and the remainder is dropped.
     */
    long minMoney = 0;          // 单位：元
    long maxMoney = 0;          // 单位：元
    int minDay = 0;
    int maxDay = 0;
    /**
     * Ranges from minDay to maxDay. It is reset by refreshViews and moved by the seek bar
     * listener.
     */
    int selectedDay;
    /**
     * Kept as a string built from the response's pid. When nothing is cached it is empty, and
     * submitLoan then sends no request.
     */
    String productId;           // 产品id
    boolean showBanner = false;
    List<BannerItemInfo> banners; // 首页广告
    /**
     * Sent as a parameter of every index request and replaced from each full response. It is
     * persisted, so the first request after a restart sends the cached value.
     */
    String timestamp = "";
    String helpUrl = "";
    String bgBannerUrl = "";

    /**
     * Must run before anything calls sendHandlerMessage; until then homeHandler is null and
     * messages are silently skipped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 用以进行不同页面之间的消息传递
        homeHandler = new HomeHandler(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews runs here, so cached values show before the first network reply.
        rootView = inflater.inflate(R.layout.resource_fragment_home, null);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner only turns when showBanner is set, and this mirrors onResume so a hidden
        // banner is never started or stopped by the lifecycle.
        if (showBanner) {
            banner.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (showBanner) {
            banner.startTurning(4000L);
        }
    }

    /**
     * Order matters: restoreIndexCache fills the fields and the timestamp before requestIndexData
     * reads that timestamp for its parameter.
     */
    private void bindViews(View v) {
        if (v != null) {
            amountEdit = (EditText) v.findViewById(R.id.input_amount);
            selectedText = (TextView) v.findViewById(R.id.selected_day);
            banner = (ConvenientBanner) v.findViewById(R.id.index_convenientba);
            rangeText = (TextView) v.findViewById(R.id.amount_range_text);
            seekBar = (SeekBar) v.findViewById(R.id.seekbar);
            loanButton = (Button) v.findViewById(R.id.loan_button);
            minDayText = (TextView) v.findViewById(R.id.min_day);
            maxDayText = (TextView) v.findViewById(R.id.max_day);
            loanButton.setOnClickListener(new BtnClickListener());
            bannerImage = (ImageView) v.findViewById(R.id.index_banner);

            // 首先恢复上一次缓存的内容，再刷新
            restoreIndexCache();
            // 获取首页信息
            requestIndexData();
        }
    }

    /**
     * One instance is used for the loan button and another for the fallback banner image, so both
     * view ids are handled here.
     */
    private class BtnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // An empty bgBannerUrl makes the tap do nothing, and no analytics event is logged.
                case R.id.index_banner:
                    // 外链打开背景banner
                    if (!TextUtils.isEmpty(bgBannerUrl)) {
                        openWebPage("", bgBannerUrl, "");
                        MobclickAgent.onEvent(getActivity(), "index_entry_banner");
                    }
                    break;
                case R.id.loan_button:
                    MobclickAgent.onEvent(getActivity(), "trade_button_loan");
                    submitLoan();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The dialog is built for every code, but only the 6011, 6012, 6103 and 6102 branches show it;
     * the other branches navigate, fetch data or toast.
     */
    private void showErrorDialog(int errorCode, String message) {
        if (getActivity() == null) return;

        final TipDialog tipDialog = new TipDialog(getActivity());
        tipDialog.setTitleContent(getResources().getString(R.string.promote_title));
        tipDialog.setContent(message);

        switch (errorCode) {
            case 6000:
            case 6001:
                // Opens the user screen without dismissing the progress dialog.
                UserActivity.openWithoutHome();
                break;

            // For 6010 and 6101 the next step depends on the quick credit state, so it is fetched
            // first and the error code picks the handler.
            case 6010:
                requestQuickCredit(errorCode, message);
                break;

            case 6011:
                // Confirm dismisses the dialog and places a call through CommonUtils; cancel only
                // dismisses it.
                dismissProgressDialog();

                tipDialog.setButtonTexts("联系客服", "取消");
                tipDialog.setSelectListener(new TipDialog.SelectListenerInterface() {
                    public void onConfirm() {
                        tipDialog.dismiss();
                        CommonUtils.callPhone("4000-000-000");
                    }
                    public void onCancel() {
                        tipDialog.dismiss();
                    }
                });
                tipDialog.show();
                break;

            case 6012:
            case 6103:
                dismissProgressDialog();

                // Shared by 6012 and 6103. Confirm opens the bill detail screen.
                tipDialog.setButtonTexts("去还款", "取消");
                tipDialog.setSelectListener(new TipDialog.SelectListenerInterface() {
                    public void onConfirm() {
                        tipDialog.dismiss();
                        // 跳转到账单页
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), BillDetailActivity.class);
                        // BILL_TYPE 0 selects which bill view BillDetailActivity shows.
                        intent.putExtra("BILL_TYPE", 0);
                        startActivity(intent);
                    }
                    public void onCancel() {
                        tipDialog.dismiss();
                    }
                });
                tipDialog.show();
                break;

            // The progress dialog stays up here too, because the quick credit response dismisses
            // it.
            case 6101:
                requestQuickCredit(errorCode, message);
                break;

            case 6102:
                dismissProgressDialog();
                // A null second label gives a single acknowledgement button with no select
                // listener.
                tipDialog.setButtonTexts("知道了", null);
                tipDialog.show();
                break;

            case 6104:// 未设置交易密码
                dismissProgressDialog();
                Intent intent = new Intent(getActivity(), TradeSetPasswordActivity.class);
                // Passes type 0 to the password screen.
                intent.putExtra("type", 0);
                startActivity(intent);
                break;

            case 6105:// 绑定银行卡
                dismissProgressDialog();
                startActivity(new Intent(getActivity(), BindBankCardActivity.class));
                break;

            // Unknown codes fall back to a toast, and an empty message shows nothing at all.
            default:
                dismissProgressDialog();
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showToast(getActivity(), message);
                }
                break;
        }
    }

    /**
     * The title, url and data are handed to WebViewShareActivity as the web_url, web_data and
     * title extras.
     */
    final void openWebPage(String title, String url, String data) {
        if (getActivity() == null) return;

        Intent intent = new Intent(getActivity(), WebViewShareActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_data", data);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    final void submitLoan() {
        if (getActivity() == null) return;

        // Logged-out users are sent to the user screen before the amount is read, so no progress
        // dialog is shown.
        if (!AccountManager.getInstance().isLoggedIn()) {
            UserActivity.openWithoutHome();
            return;
        }

        String amount = amountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastUtil.showToast(getActivity(), "请输入借款金额");
            return;
        }
        // From here on the progress dialog is shown. requestCreateTrade's response dismisses it,
        // or the else below when no request can be sent.
        showProgressDialog();

        // Built from an int, so it is never empty; a selectedDay of 0 gives "0".
        String day = selectedDay + "";

        ArrayMap<String, String> requestBody = new ArrayMap<String, String>();
        // An empty productId, for example before any index data has ever loaded, only dismisses
        // the dialog. The user gets no toast.
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(day) && !TextUtils.isEmpty(amount)) {
            requestBody.put("productId", productId);
            requestBody.put("instalment", day);
            if (!TextUtils.isEmpty(amount)) {
                // The field holds whole units and the request takes hundredths, so entering "1000"
                // sends amount "100000".
                long cents = Long.valueOf(amount) * 100;
                requestBody.put("amount", cents + "");
            }
            requestCreateTrade(requestBody);
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * The request is tagged with this fragment and sends requestBody as its parameters.
     */
    private void requestCreateTrade(ArrayMap<String, String> requestBody) {
        GsonRequest<HttpData<TradeData>> request = new GsonRequest<HttpData<TradeData>>(
                "https://api.loanapp.example/v2/apis/trade/checkCreateTrade",
                new TypeToken<HttpData<TradeData>>() {}.getType()
        ).setListener(
                new HttpListener<HttpData<TradeData>>() {
                    @Override
                    public void onResponse(int resultCode, HttpData<TradeData> result) {
                        // Dismissed before the attachment check, so the dialog closes even when
                        // the user has already left the screen.
                        dismissProgressDialog();

                        if (getActivity() == null) {
                            return;
                        }

                        if (result != null) {
                            // Both 0 and 200 count as success. Any other code, such as 6104, goes
                            // to showErrorDialog with the server message.
                            if (result.code != 0 && result.code != 200) {
                                showErrorDialog(result.code, result.message);
                            }
                            else {
                                TradeData data = result.data;
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), TradeCreateActivity.class);
                                intent.putExtra("data", data);
                                startActivity(intent);
                            }
                        }
                        else {
                            // A null result goes to the shared handler along with the result
                            // code.
                            showRequestError(resultCode, result);
                        }
                    }
                }
        ).setTag(this).setParams(requestBody);
        request.send();
    }

    /**
     * Each call shows the progress dialog, including pull-to-refresh through onRefresh, and the
     * response always dismisses it.
     */
    private void requestIndexData() {
        showProgressDialog();

        GsonRequest<HttpData<IndexDataInfo>> request = new GsonRequest<HttpData<IndexDataInfo>>(
                "https://api.loanapp.example/v2/apis/index/getData",
                new TypeToken<HttpData<IndexDataInfo>>() {}.getType()
        ).setListener(
                new HttpListener<HttpData<IndexDataInfo>>() {
                    @Override
                    public void onResponse(int resultCode, HttpData<IndexDataInfo> result) {
                        dismissProgressDialog();

                        // On success restoreContent runs first. A body with no data or a minMoney
                        // of 0 or less reloads the cached values instead of the response's values.
                        if (RequestService.isSuccess(resultCode, result)) {
                            restoreContent();

                            IndexDataInfo data = result.data;
                            if (data != null && data.minMoney > 0) {
                                banners = data.banners;
                                showBanner = data.showBanner;
                                // Divided by 100 to turn the server's hundredths into the whole
                                // units shown in the hint, which submitLoan multiplies back.
                                minMoney = data.minMoney / 100;
                                maxMoney = data.maxMoney / 100;
                                minDay = data.minDay;
                                maxDay = data.maxDay;
                                productId = data.pid + "";
                                timestamp = data.timestamp;
                                helpUrl = data.helpUrl;
                                bgBannerUrl = data.bgBannerUrl;
                                refreshViews();
                                // The cache is written only after a full response, so a partial
                                // reply never overwrites good cached values.
                                saveIndexCache();
                            } else {
                                restoreIndexCache();
                            }
                        }
                        else {
                            // A minDay of 0 or less means neither the cache nor a response has
                            // supplied a range. Only then do network or busy errors call
                            // showFailure; otherwise restoreContent runs. showRequestError runs in
                            // both cases.
                            if (minDay <= 0 && RequestService.isNetworkOrBusy(resultCode, result)) {
                                showFailure(resultCode, HomeFragment.this);
                            } else {
                                restoreContent();
                            }
                            showRequestError(resultCode, result);
                        }
                    }}
        ).setMethod(Request.Method.POST).addParam("timestamp", timestamp);
        request.send();
    }

    @Override
    public void onRefresh() {
        requestIndexData();
    }

    /**
     * Rebuilds the banner area and the amount and day controls from the current fields. It runs
     * after a cache restore and after each full response.
     */
    final void refreshViews() {
        if (showBanner && banners != null && banners.size() > 0) {
            // Looping is enabled only when there are at least two pages.
            banner.setCanLoop(banners.size() > 1);
            banner.setPageIndicator(new int[] {
                    R.drawable.index_indicate_sel,
                    R.drawable.index_indicate,
            });
            bannerImage.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
            // A reply that turns the banner on after onResume starts it here.
            if (isResumed()) banner.startTurning(4000L);

            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new NetworkImageHolderView();
                }
            }, banners);

        } else {
            // Runs when the banner is off or has no items: the static image becomes visible and
            // clickable, and turning is stopped.
            bannerImage.setVisibility(View.VISIBLE);
            bannerImage.setOnClickListener(new BtnClickListener());
            banner.setVisibility(View.GONE);
            banner.stopTurning();
        }

        // With an empty cache both values are 0, so the hint reads "0~0".
        amountEdit.setHint(minMoney + "~" + maxMoney);
        // Set directly because setProgress(0) does not call the listener when the progress is
        // already 0.
        selectedDay = minDay;
        minDayText.setText(minDay + "");
        maxDayText.setText(maxDay + "");
        selectedText.setText(minDay + "");
        // The slider counts offsets from minDay. With minDay 7 and maxDay 30 the max is 23, and
        // progress 5 selects day 12.
        seekBar.setMax(maxDay - minDay);
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                selectedDay = minDay + progress;
                selectedText.setText(selectedDay + "");
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }


    /**
     * Writes the same keys that restoreIndexCache reads, and the banner list goes in as an object.
     */
    final void saveIndexCache() {
        PreferenceManager.putLong("min_money", minMoney);
        PreferenceManager.putLong("max_money", maxMoney);
        PreferenceManager.putInt("min_day", minDay);
        PreferenceManager.putInt("max_day", maxDay);
        PreferenceManager.putString("product_id", productId);
        PreferenceManager.putString("timestamp", timestamp);
        PreferenceManager.putBoolean("isbannerscroll", showBanner);
        PreferenceManager.putObject("banner_list", banners);
        PreferenceManager.putString("helpurl", helpUrl);
        PreferenceManager.putString("bgbannerurl", bgBannerUrl);
    }

    /**
     * Missing keys fall back to 0, an empty string or false, and the views are then redrawn from
     * those defaults.
     */
    final void restoreIndexCache() {
        minMoney = PreferenceManager.getLong("min_money", 0L);
        maxMoney = PreferenceManager.getLong("max_money", 0L);
        minDay = PreferenceManager.getInt("min_day", 0);
        maxDay = PreferenceManager.getInt("max_day", 0);
        productId = PreferenceManager.getString("product_id", "");
        timestamp = PreferenceManager.getString("timestamp", "");
        helpUrl = PreferenceManager.getString("helpurl", "");
        bgBannerUrl = PreferenceManager.getString("bgbannerurl", "");
        showBanner = PreferenceManager.getBoolean("isbannerscroll", false);
        // noinspection unchecked
        banners = (List<BannerItemInfo>) PreferenceManager.getObject("banner_list");

        refreshViews();
    }

    /**
     * Does nothing when no HomeFragment has been created yet, because homeHandler is still null.
     */
    public static void sendHandlerMessage(int msgType) {
        if (homeHandler != null) {
            homeHandler.sendEmptyMessage(msgType);
        }
    }

    /**
     * Each view is null-checked because it may be called before onCreateView. Resetting the
     * progress from a non-zero value fires the listener, which sets selectedDay back to minDay.
     */
    public void clearInput() {
        if (amountEdit != null) {
            amountEdit.setText("");
        }
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
    }

    /**
     * errorCode is carried into the response: 6010 goes to handleQuickCredit and 6101 goes to
     * showCreditImproveDialog. Other codes are ignored.
     */
    private void requestQuickCredit(final int errorCode, final String requestMessage) {
        // The request is posted without parameters. The outer errorCode and message are captured
        // for use in the response.
        GsonRequest<HttpData<QuickCreditData>> request =
                new GsonRequest<HttpData<QuickCreditData>>("https://api.loanapp.example/v2/apis/risk/quickcredit/index",
                        new TypeToken<HttpData<QuickCreditData>>() {}.getType())
                        .setMethod(Request.Method.POST)
                        .setListener(new HttpListener<HttpData<QuickCreditData>>() {

                            @Override
                            public void onResponse(int responseCode,
                                                   HttpData<QuickCreditData> result) {
                                dismissProgressDialog();

                                // Success needs both a response code of 0 and an HTTP success in
                                // the body. A success with null data does nothing beyond
                                // dismissing the progress dialog.
                                if (responseCode == 0 && result.isHttpSuccess()) {
                                    QuickCreditData data = result.data;
                                    if (null != data)
                                    {
                                        switch (errorCode) {
                                            case 6010:
                                                handleQuickCredit(data);
                                                break;
                                            case 6101:
                                                showCreditImproveDialog(data, requestMessage);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                } else if (result != null && !TextUtils.isEmpty(result.message) && getActivity() != null) {
                                    ToastUtil.showToast(getActivity(), result.message);
                                }
                            }
                        });
        request.send();
    }

    /**
     * Chooses a dialog or a screen from basicAuth.quickAuthStatus. An empty status, or one not
     * listed below, shows nothing.
     */
    private void handleQuickCredit(QuickCreditData quickCreditData) {
        if (getActivity() == null || quickCreditData == null) return;

        String quickAuthStatus = quickCreditData.basicAuth.quickAuthStatus;
        if (!TextUtils.isEmpty(quickAuthStatus)) {
            final TipDialog tipDialog = new TipDialog(getActivity());
            tipDialog.setTitleContent(getResources().getString(R.string.promote_title));
            final QuickCreditData creditData = quickCreditData;
            switch (quickAuthStatus) {
                case "uncommit":
                    tipDialog.setContent("您还没有获得额度，请完成极速认证");
                    tipDialog.setButtonTexts("开始认证", "放弃借款");
                    tipDialog.setSelectListener(new TipDialog.SelectListenerInterface() {
                        public void onConfirm() {
                            tipDialog.dismiss();
                            // The third argument passed to QuickAuthActivity.launch is true.
                            QuickAuthActivity.launch(getActivity(), creditData, true);
                        }

                        public void onCancel() {
                            tipDialog.dismiss();
                        }
                    });
                    tipDialog.show();
                    break;

                case "commit":
                    tipDialog.setContent("您的认证还未完成");
                    tipDialog.setButtonTexts("查看认证进度", "确定");
                    tipDialog.setSelectListener(new TipDialog.SelectListenerInterface() {
                        public void onConfirm() {
                            tipDialog.dismiss();
                            CreditHomeActivity.start(getActivity());
                        }
                        public void onCancel() {
                            tipDialog.dismiss();
                        }
                    });
                    tipDialog.show();
                    break;

                // These four statuses open the credit home screen directly, without a dialog.
                case "cannot_commit":
                case "refuse":
                case "refuse_modify":
                case "accept":
                    CreditHomeActivity.start(getActivity());
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Takes the quick credit data and the original error message. If the credit improvement is
     * complete, it shows the formatted available amount; otherwise it shows the server message.
     */
    private void showCreditImproveDialog(QuickCreditData data, final String message) {
        if (getActivity() == null) return;

        final TipDialog tipDialog = new TipDialog(getActivity());
        tipDialog.setTitleContent(getResources().getString(R.string.promote_title));
        if (data.promoteAuth.isCreidtImprovementCompleted()) {
            tipDialog.setContent(String.format(getResources().getString(R.string.credit_improved_success), CommonUtils.formatAmount(data.basicAuth.availableAmount)));
            // A single confirm button with no select listener.
            tipDialog.setButtonTexts("确定", null);
        } else {
            tipDialog.setContent(message);
            // Confirm opens the credit home screen, and cancel only closes the dialog.
            tipDialog.setButtonTexts("去提额", "确定");
            tipDialog.setSelectListener(new TipDialog.SelectListenerInterface() {
                public void onConfirm() {
                    tipDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CreditHomeActivity.class);
                    startActivity(intent);
                }

                public void onCancel() {
                    tipDialog.dismiss();
                }
            });
        }
        tipDialog.show();
    }

}
