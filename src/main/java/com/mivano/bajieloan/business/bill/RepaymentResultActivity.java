/*
 * Shows the outcome of a bill repayment handed over by the launching intent, and sends the user on
 * from there. onCreate reads the bill and a status code from the intent, initViews binds the
 * widgets and the amount, and refreshResultView picks one of three layouts: 320, 330, or any other
 * value as failure. When the screen comes back to the foreground with status 320, onResume asks
 * the server for the bill status, and BillStatusListener writes the new status back and redraws.
 * ButtonClick goes home, or, by the current status, opens bill details, fetches and opens a detail
 * screen, or starts a new repayment.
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
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.activity.home.HomeActivity;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.umeng.analytics.MobclickAgent;

// 还款结果界面
public class RepaymentResultActivity
  extends BaseActivity
{
  /**
   * Copied from the bill in onCreate and used by the status poll, the details request and the
   * retry screen.
   */
  String billId = "";
  private Button actionButton;
  private TextView amountLabelText;
  private ImageView statusBadgeIcon;
  private ImageView statusIcon;
  private RelativeLayout contentLayout;
  private View contentView;
  /**
   * Stays true until the first onResume ends, so the resume that directly follows onCreate does
   * not poll.
   */
  private boolean isFirstResume = true;
  private TextView tipText;
  private TitleBarView titleBar;
  private BillData bill;
  private Button homeButton;
  private TextView amountText;
  /**
   * Read from the intent and later overwritten by BillStatusListener; both the layout and the
   * buttons' actions branch on it. The default of 0 falls into the failure layout.
   */
  int status = 0;
  private TextView statusText;
  private TextView submitTipText;
  
  /**
   * Needs contentView inflated and bill set, because it reads bill.amount. It ends with
   * refreshResultView, so the first layout matches the status from the intent.
   */
  private void initViews()
  {
    this.titleBar = getTitleBar();
    this.titleBar.setTitleText("账单还款");
    this.tipText = ((TextView)this.contentView.findViewById(R.id.text_customer_tips));
    this.statusText = ((TextView)this.contentView.findViewById(R.id.text_repayment_status));
    this.amountText = ((TextView)this.contentView.findViewById(R.id.text_repayment_amount));
    this.actionButton = ((Button)this.contentView.findViewById(R.id.btn_repay_details));
    this.homeButton = ((Button)this.contentView.findViewById(R.id.btn_repay_home));
    this.statusIcon = ((ImageView)this.contentView.findViewById(R.id.image_repayment_status));
    this.statusBadgeIcon = ((ImageView)this.contentView.findViewById(R.id.image_status_badge));
    this.contentLayout = ((RelativeLayout)this.contentView.findViewById(R.id.layout_content_2));
    // Both buttons share one listener class, which branches on the id of the clicked view.
    this.actionButton.setOnClickListener(new ButtonClick(this));
    this.homeButton.setOnClickListener(new ButtonClick(this));
    // The amount is set only here, so a later status change redraws everything except this text.
    this.amountText.setText("" + CommonUtils.formatAmount(this.bill.amount));
    this.submitTipText = ((TextView)this.contentView.findViewById(R.id.text_repayment_submit_tip));
    this.amountLabelText = ((TextView)this.contentView.findViewById(R.id.text_amount_label));
    refreshResultView();
  }
  
  /**
   * Each branch sets the same widgets: status text and color, tip visibility, button text,
   * background and color, both icons and the top margin. A second call after status changes
   * therefore leaves nothing from the previous layout.
   */
  final void refreshResultView()
  {
    this.submitTipText.setText("您的还款申请已提交");
    this.amountLabelText.setText("还款金额 (元)");
    this.actionButton.setText("查看还款详情");
    // Example: 320 gives the success text, a visible tip, the piggy icon, the ok badge and the
    // title-height margin. 330 gives success with the tip hidden. 0 or any other code gives
    // failure with a retry button.
    switch (this.status)
    {
    case 320: 
      this.statusText.setText("还款成功");
      this.statusText.setTextColor(getResources().getColor(R.color.text_body));
      this.tipText.setVisibility(View.VISIBLE);
      this.tipText.setText(Html.fromHtml("您的账单状态在<font color='#2395ff'>15</font>分钟内更新，稍后请查看"));
      this.tipText.setTextColor(getResources().getColor(R.color.text_body));
      this.actionButton.setText("查看还款详情");
      this.actionButton.setBackgroundResource(R.drawable.xml_solid_btn_1);
      this.actionButton.setTextColor(getResources().getColor(R.color.text_button_3));
      this.statusIcon.setImageResource(R.drawable.repay_result_piggy);
      this.statusBadgeIcon.setImageResource(R.drawable.repay_result_badge_ok);
      setContentTopMargin(getResources().getDimensionPixelSize(R.dimen.activity_status_title_height));
      break;
    case 330: 
      this.statusText.setText("还款成功");
      this.statusText.setTextColor(getResources().getColor(R.color.text_back_4));
      this.tipText.setVisibility(View.GONE);
      this.actionButton.setText("查看还款详情");
      this.actionButton.setBackgroundResource(R.drawable.xml_solid_btn_1);
      this.actionButton.setTextColor(getResources().getColor(R.color.text_button_3));
      this.statusIcon.setImageResource(R.drawable.repay_result_icon);
      this.statusBadgeIcon.setImageResource(R.drawable.repay_result_badge_success);
      setContentTopMargin(getResources().getDimensionPixelSize(R.dimen.space_status_0));
      break;
    default: 
      this.statusText.setText("还款失败");
      this.statusText.setTextColor(getResources().getColor(R.color.color_base_red));
      this.tipText.setVisibility(View.VISIBLE);
      this.tipText.setText("您的账单还款失败，请重新还款");
      this.tipText.setTextColor(getResources().getColor(R.color.text_body));
      this.actionButton.setText("重新还款");
      this.actionButton.setBackgroundResource(R.drawable.xml_solid_btn_2);
      this.actionButton.setTextColor(getResources().getColor(R.color.text_button_2));
      this.statusIcon.setImageResource(R.drawable.repay_result_icon);
      this.statusBadgeIcon.setImageResource(R.drawable.repay_result_badge_fail);
      setContentTopMargin(getResources().getDimensionPixelSize(R.dimen.activity_status_title_height));
      break;
    }
  }
  
  /**
   * BillDetailsListener dismisses the dialog on any response. On success with data, it fills the
   * given intent and starts it.
   */
  public void requestBillDetails(String billId, Intent intent)
  {
    // Sent as a POST form with the single key billId.
    ArrayMap<String, String> params = new ArrayMap<String, String>();
    params.put("billId", billId);
    showProgressDialog();
    // The caller's intent goes to the listener unchanged, so any extras it already holds travel on
    // to the detail screen.
    new GsonRequest("https://app.loan-service.example/v2/apis/bill/details", new BillDetailsType(this).getType())
      .setListener(new BillDetailsListener(this, intent)).setTag(getRequestTag()).setParams(params).setMethod(Request.Method.POST).send();
  }
  
  /**
   * On success, BillStatusListener overwrites status and redraws, so the screen can move between
   * the three layouts.
   */
  public void requestBillStatus(String billId)
  {
    ArrayMap<String, String> params = new ArrayMap<String, String>();
    params.put("billId", billId);
    showProgressDialog();
    // Same request pattern as requestBillDetails, but the response is parsed into
    // HttpData<BillState>.
    new GsonRequest("https://app.loan-service.example/v2/apis/bill/status", new BillStatusType(this).getType())
      .setListener(new BillStatusListener(this)).setTag(getRequestTag()).setParams(params).setMethod(Request.Method.POST).send();
  }
  
  /**
   * Replaces contentLayout's params entirely, so its parent must be a LinearLayout and any
   * margins or weight from XML are lost. Width fills the parent, height wraps, and the bottom
   * margin is always activity_margin.
   */
  public void setContentTopMargin(int topMargin)
  {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    params.setMargins(0, topMargin, 0, getResources().getDimensionPixelSize(R.dimen.activity_margin));
    this.contentLayout.setLayoutParams(params);
  }
  
  @Override
  protected View createView(Context context)
  {
    // Inflated without a parent. initViews looks up every widget through contentView, so it stays
    // null until this method has run.
    this.contentView = View.inflate(context, R.layout.activity_repayment_result, null);
    return this.contentView;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // The "data" extra must hold a BillData. If it is missing, bill is null and the next line
    // throws.
    this.bill = ((BillData)intent.getSerializableExtra("data"));
    // A missing "status" extra gives 0, which shows the failure layout.
    this.status = intent.getIntExtra("status", 0);
    this.billId = this.bill.billId;
    initViews();
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    // Example: the screen opens with 320 and the first resume is skipped. The user leaves and
    // comes back, so a poll runs. If it returns 330, the layout switches, and later resumes stop
    // polling because status is no longer 320.
    if ((!this.isFirstResume) && (this.status == 320)) {
      requestBillStatus(this.billId);
    }
    this.isFirstResume = false;
  }

  static class BillStatusListener
    implements HttpListener<HttpData<BillState>>
  {
    final RepaymentResultActivity activity;

    BillStatusListener(RepaymentResultActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onResponse(int code, HttpData<BillState> response)
    {
      // The dialog closes before any check, so it also closes on errors.
      this.activity.dismissProgressDialog();
      if (RequestService.isSuccess(code, response))
      {
        BillState state = response.data;
        // A successful response without data keeps the current status and layout.
        if (state != null)
        {
          this.activity.status = state.status;
          this.activity.refreshResultView();
        }
      }else{
        this.activity.promoteUserRequestError(code, response);
      }
    }
  }

  /**
   * Subclass so Gson can read the erased generic type HttpData<BillState>.
   */
  static class BillStatusType
    extends TypeToken<HttpData<BillState>>
  {
    final RepaymentResultActivity activity;

    BillStatusType(RepaymentResultActivity activity)
    {
      super();
      this.activity = activity;
    }
  }

  /**
   * Reuses the intent passed in by ButtonClick, points it at BillDetailActivity, and finishes the
   * result screen only after the detail screen has started.
   */
  static class BillDetailsListener
    implements HttpListener<HttpData<BillData>>
  {
    final RepaymentResultActivity activity;
    final Intent intent;

    BillDetailsListener(RepaymentResultActivity activity, Intent intent)
    {
      this.activity = activity;
      this.intent = intent;
    }

    @Override
    public void onResponse(int code, HttpData<BillData> response)
    {
      this.activity.dismissProgressDialog();
      if (RequestService.isSuccess(code, response))
      {
        BillData bill = response.data;
        if (bill != null)
        {
          this.intent.setClass(this.activity, BillDetailActivity.class);
          // Type 1 together with the fetched bill, unlike the 320 path, which sends type 0 and no
          // bill.
          this.intent.putExtra("BILL_TYPE", 1);
          this.intent.putExtra("BILL_DATA", bill);
          this.activity.startActivity(this.intent);
          this.activity.finish();
        }
      }else{
        this.activity.promoteUserRequestError(code, response);
      }
    }
  }

  /**
   * Plays the same role as BillStatusType, here for HttpData<BillData>.
   */
  static class BillDetailsType
    extends TypeToken<HttpData<BillData>>
  {
    final RepaymentResultActivity activity;

    BillDetailsType(RepaymentResultActivity activity)
    {
      super();
      this.activity = activity;
    }
  }

  /**
   * Reads status at click time, so a poll that changed status also changes what the action button
   * does.
   */
  static class ButtonClick
    implements View.OnClickListener
  {
    final RepaymentResultActivity activity;

    ButtonClick(RepaymentResultActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
      switch (view.getId())
      {
      case 2131558956: 
      {
        // The analytics event is sent only for statuses other than 320 and 330.
        if ((this.activity.status != 330) && (this.activity.status != 320)) {
          MobclickAgent.onEvent(this.activity, "huankuan_a2");
        }
        HomeActivity.sendHandlerMessage(-1);
        Intent intent = new Intent(this.activity, HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back an existing HomeActivity in the task and removes
        // the activities above it, instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.activity.startActivity(intent);
        break;
      }
      case 2131558957: 
      {
        Intent intent = new Intent();
        // For 330 the detail screen opens only once the request answers, and BillDetailsListener
        // finishes then (a finish here would cancel the request); the other two paths open their
        // screen at once.
        if (this.activity.status == 330)
        {
          this.activity.showProgressDialog();
          this.activity.requestBillDetails(this.activity.billId, intent);
        }
        else if (this.activity.status == 320)
        {
          intent.setClass(this.activity, BillDetailActivity.class);
          // The detail screen gets type 0 and no bill data.
          intent.putExtra("BILL_TYPE", 0);
          this.activity.startActivity(intent);
        }
        else
        {
          // The failure path sends the analytics event, then opens RepaymentConfirmActivity with
          // BILL_ID so the user can repay again.
          MobclickAgent.onEvent(this.activity, "huankuan_a1");
          intent.setClass(this.activity, RepaymentConfirmActivity.class);
          intent.putExtra("BILL_ID", this.activity.billId);
          this.activity.startActivity(intent);
        }
        if (this.activity.status != 330) {
          this.activity.finish();
        }
        break;
      }
      default: 
        break;
      }
    }
  }
}
