/*
 * Shows the outcome screen for one loan trade. onCreate reads a trade id and a from-create flag
 * from the launching Intent and binds the views. Each onResume then fetches the trade detail by
 * POST, until a response has set status to 170 or 190. A successful response stores status and
 * amount in fields, and showResult redraws texts, icons and the content margin from them: 170 and
 * 190 share one layout and every other status shares another. The two buttons either return to the
 * home screen or open the detail screen for the same trade and close this one.
 */
package com.mivano.bajieloan.business.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.framework.utils.CommonUtils;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.model.trade.TradeDetailInfoData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.activity.home.HomeActivity;
import com.mivano.bajieloan.ui.activity.trade.TradeDetailActivity;
import com.mivano.bajieloan.ui.view.TitleBarView;

public class TradeResultActivity extends BaseActivity {
    /**
     * Read from the "tradeId" extra in onCreate and sent as the only request parameter; it is also
     * forwarded to the detail screen.
     */
    String tradeId = "";
    /**
     * Only carried through to the detail screen as "is_from_create"; nothing in this class
     * branches on it.
     */
    boolean fromCreate = false;
    /**
     * Starts at 0, so the first onResume always loads; once a response sets it to 170 or 190,
     * later resumes stop reloading.
     */
    int status = 0;
    private View rootView;
    private TitleBarView titleBar;
    private ImageView rightIcon;
    private TextView tipText;
    private TextView payStatusText;
    private Button detailButton;
    private TextView amountText;
    private Button homeButton;
    private ImageView leftIcon;
    private RelativeLayout containerLayout;
    private TextView noticeText;
    private TextView amountLabel;
    /**
     * Amount from the last successful response, passed through CommonUtils.formatAmount for
     * display.
     */
    long amount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        tradeId = (String) intent.getSerializableExtra("tradeId");
        fromCreate = intent.getBooleanExtra("is_from_create", false);
        // initViews reads from rootView, which is assigned only in createView, so it has to run
        // after that method has produced the layout.
        initViews();
    }

    @Override
    protected View createView(Context context) {
        rootView = View.inflate(context, R.layout.activity_trade_result3, null);
        return rootView;
    }

    private void initViews() {

        titleBar = getTitleBar();
        tipText = (TextView) rootView.findViewById(R.id.tip);
        payStatusText = (TextView) rootView.findViewById(R.id.payStatus);
        amountText = (TextView) rootView.findViewById(R.id.amount);
        detailButton = (Button) rootView.findViewById(R.id.detail);
        homeButton = (Button) rootView.findViewById(R.id.home);
        leftIcon = (ImageView) rootView.findViewById(R.id.left_icon);
        rightIcon = (ImageView) rootView.findViewById(R.id.right_icaon);
        containerLayout = (RelativeLayout) rootView.findViewById(R.id.content_container);
        // Each button gets its own listener instance; ButtonClick tells them apart by view id.
        detailButton.setOnClickListener(new ButtonClick());
        homeButton.setOnClickListener(new ButtonClick());
        noticeText = (TextView) rootView.findViewById(R.id.notice);
        amountLabel = (TextView)rootView.findViewById(R.id.amountLabel);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from another screen refreshes a trade in any
        // other status but leaves one already at 170 or 190 as shown.
        if (status != 170 && status != 190) {
            loadDetail(tradeId);
        }
    }

    /**
     * Posts tradeId to the trade detail endpoint with a progress dialog shown; the listener
     * dismisses the dialog on every response before looking at it.
     */
    public void loadDetail(String tradeId) {
        ArrayMap<String, String> param = new ArrayMap<>();
        param.put("tradeId", tradeId);
        showProgressDialog();
        GsonRequest<HttpData<TradeDetailInfoData>> request = new GsonRequest<>("https://app.loanapp.example/v2/apis/trade/findTradeDetail", new TypeToken<HttpData<TradeDetailInfoData>>() {
        }.getType());
        request.setListener(new HttpListener<HttpData<TradeDetailInfoData>>() {
            @Override
            public void onResponse(int code, HttpData<TradeDetailInfoData> response) {
                dismissProgressDialog();
                // On success with null data nothing changes on screen and status keeps its old
                // value, so the next resume asks again.
                if (RequestService.isSuccess(code, response)) {
                    TradeDetailInfoData info = response.data;
                    if (info != null) {
                        status = info.status;
                        amount = info.amount;
                        showResult();
                    }
                } else {
                    // A failed code or response goes to the base class's error prompt; status is
                    // untouched, so the next onResume retries.
                    promoteUserRequestError(code, response);
                }

            }
        }).setTag(getRequestTag()).setParams(param).setMethod(Request.Method.POST).send();
    }

    /**
     * Fills the fixed texts, then picks one of two layouts by status. 170 and 190 get the green
     * status, success icons, no tip line and the feeds_content_gap_h margin. Any other value,
     * including the initial 0, gets the blue status, the timed tip, loading icons and the
     * tadeResultTopMargin margin.
     */
    public void showResult() {
        noticeText.setText("您的借款申请已提交");
        amountLabel.setText("借款金额 (元)");
        detailButton.setText("查看借款详情");
        // Appending an empty string turns the formatted amount into a String for setText.
        amountText.setText(CommonUtils.formatAmount(amount) + "");
        switch (status) {
            case 170:
            case 190:
                titleBar.setTitleText("借款成功");
                payStatusText.setText("打款成功");
                payStatusText.setTextColor(getResources().getColor(R.color.theme_green));
                // The tip line is hidden here and made visible again in the default branch, so
                // repeated calls can switch between the two layouts.
                tipText.setVisibility(View.GONE);
                leftIcon.setImageResource(R.drawable.icon_success_left);
                rightIcon.setImageResource(R.drawable.icon_success_right);
                setContentMargin(getResources().getDimensionPixelSize(R.dimen.feeds_content_gap_h));
                break;
            default:
                titleBar.setTitleText("申请成功");
                payStatusText.setText("打款中");
                payStatusText.setTextColor(getResources().getColor(R.color.theme_blue));
                tipText.setVisibility(View.VISIBLE);
                // Html.fromHtml renders the font tag, so only the digit is coloured inside the
                // sentence.
                tipText.setText(Html.fromHtml("您的借款申请将在<font color='#2395ff'>5</font>分钟内打款成功，稍后请查看"));
                tipText.setTextColor(getResources().getColor(R.color.theme_blue));
                leftIcon.setImageResource(R.drawable.icon_loading_left);
                rightIcon.setImageResource(R.drawable.icon_loading_right);
                setContentMargin(getResources().getDimensionPixelSize(R.dimen.tadeResultTopMargin));
                break;
        }
    }

    /**
     * Replaces the container's layout params with fresh LinearLayout params: full width, wrapped
     * height, left and right margins of 0, the given top margin and a fixed xsmall_space bottom
     * margin. For example, with 24 pixels passed in and an xsmall_space of 8, the margins end up
     * as 0, 24, 0, 8.
     */
    public void setContentMargin(int topWidth) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int bottomWidth = getResources().getDimensionPixelSize(R.dimen.xsmall_space);
        linearParams.setMargins(0, topWidth, 0, bottomWidth);
        containerLayout.setLayoutParams(linearParams);
    }

    /**
     * Handles both buttons by view id; any other id does nothing.
     */
    class ButtonClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.home:
                    // Calls HomeActivity's static sendHandlerMessage with -1 before the home
                    // intent is started.
                    HomeActivity.sendHandlerMessage(-1);
                    Intent homeIntent = new Intent(TradeResultActivity.this, HomeActivity.class);

                    // CLEAR_TOP finishes the activities above an existing HomeActivity in the
                    // task, this one included, and SINGLE_TOP hands the intent to that instance
                    // instead of creating a new one.
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(homeIntent);
                    break;
                case R.id.detail:
                    Intent intent = new Intent(TradeResultActivity.this, TradeDetailActivity.class);
                    intent.putExtra("tradeId", tradeId);
                    // Both extras are forwarded under the same keys this activity read them from.
                    intent.putExtra("is_from_create", fromCreate);
                    startActivity(intent);
                    // finish removes this result screen, so going back from the detail screen
                    // skips it.
                    finish();
                    break;
            }

        }
    }
}
