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

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.framework.utils.CommonUtils;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.view.TitleBarView;

// 还款结果界面
public class RepaymentResultActivity
  extends BaseActivity
{
  /**
   * Copied from the bill in onCreate. It is sent as the billId parameter of both requests and
   * passed on to the repayment confirm screen.
   */
  String billId = "";
  private Button actionButton;
  private TextView amountLabelText;
  private ImageView statusBadgeIcon;
  private ImageView statusIcon;
  private RelativeLayout contentLayout2;
  private View contentView;
  /**
   * Lets onResume skip the status query on the resume that directly follows onCreate.
   */
  private boolean isFirstResume = true;
  private TextView tipText;
  private TitleBarView titleBar2;
  private BillData bill;
  private Button homeButton;
  private TextView amountText;
  /**
   * Read from the launching intent, then replaced by the status query. 320 and 330 get the two
   * success layouts. Any other value, including the default 0, shows the failure layout.
   */
  int status = 0;
  private TextView statusText;
  private TextView submitTipText;
  
  /**
   * contentView must already be inflated by createView. refreshResultView runs last because it
   * uses submitTipText and amountLabelText, which are looked up just before it.
   */
  private void initViews()
  {
    this.titleBar2 = getTitleBar();
    this.titleBar2.setTitleText("账单还款");
    this.tipText = ((TextView)this.contentView.findViewById(R.id.text_customer_tips));
    this.statusText = ((TextView)this.contentView.findViewById(R.id.text_repayment_status));
    this.amountText = ((TextView)this.contentView.findViewById(R.id.text_repayment_amount));
    this.actionButton = ((Button)this.contentView.findViewById(R.id.btn_repay_details));
    this.homeButton = ((Button)this.contentView.findViewById(R.id.btn_repay_home));
    this.statusIcon = ((ImageView)this.contentView.findViewById(R.id.image_repayment_status));
    this.statusBadgeIcon = ((ImageView)this.contentView.findViewById(R.id.image_status_badge));
    this.contentLayout2 = ((RelativeLayout)this.contentView.findViewById(R.id.layout_content_2));
    this.actionButton.setOnClickListener(new RepaymentResultActivity$ButtonClick(this));
    this.homeButton.setOnClickListener(new RepaymentResultActivity$ButtonClick(this));
    // Needs a non-null bill. The amount is drawn once here, and refreshResultView never touches
    // it.
    this.amountText.setText("" + CommonUtils.formatAmount(this.bill.amount));
    this.submitTipText = ((TextView)this.contentView.findViewById(R.id.text_repayment_submit_tip));
    this.amountLabelText = ((TextView)this.contentView.findViewById(R.id.text_amount_label));
    refreshResultView();
  }
  
  /**
   * Each branch sets visibility, text colour, button style, both images and the top margin. So
   * calling this again after status changes leaves nothing of the previous state behind.
   */
  final void refreshResultView()
  {
    this.submitTipText.setText("您的还款申请已提交");
    this.amountLabelText.setText("还款金额 (元)");
    this.actionButton.setText("查看还款详情");
    switch (this.status)
    {
    // Only this status shows the update tip, and only this status is re-queried in onResume.
    case 320: 
      this.statusText.setText("还款成功");
      this.statusText.setTextColor(getResources().getColor(R.color.text_body));
      this.tipText.setVisibility(0);
      this.tipText.setText(Html.fromHtml("您的账单状态在<font color='#2395ff'>15</font>分钟内更新，稍后请查看"));
      this.tipText.setTextColor(getResources().getColor(R.color.text_body));
      this.actionButton.setText("查看还款详情");
      this.actionButton.setBackgroundResource(R.drawable.xml_solid_btn_1);
      this.actionButton.setTextColor(getResources().getColor(R.color.text_button_3));
      this.statusIcon.setImageResource(R.drawable.repay_result_piggy);
      this.statusBadgeIcon.setImageResource(R.drawable.repay_result_badge_ok);
      setContentTopMargin(getResources().getDimensionPixelSize(R.dimen.activity_status_title_height));
      break;
    // Hides the tip and uses a smaller top margin than the other two states.
    case 330: 
      this.statusText.setText("还款成功");
      this.statusText.setTextColor(getResources().getColor(R.color.text_back_4));
      this.tipText.setVisibility(8);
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
      this.tipText.setVisibility(0);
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
   * $3 dismisses the dialog on any response. On success with data, it fills the given intent and
   * starts it.
   */
  public void requestBillDetails(String billId, Intent intent)
  {
    ArrayMap<String, String> params = new ArrayMap<String, String>();
    params.put("billId", billId);
    showProgressDialog();
    new GsonRequest("https://app.loan-service.example/v2/apis/bill/details", new RepaymentResultActivity$4(this).getType())
      .setListener(new RepaymentResultActivity$3(this, intent)).setTag(getRequestTag()).setParams(params).setMethod(1).send();
  }
  
  /**
   * On success, $1 overwrites status and redraws, so the screen can move between the three
   * layouts.
   */
  public void requestBillStatus(String billId)
  {
    ArrayMap<String, String> params = new ArrayMap<String, String>();
    params.put("billId", billId);
    showProgressDialog();
    new GsonRequest("https://app.loan-service.example/v2/apis/bill/status", new RepaymentResultActivity$2(this).getType())
      .setListener(new RepaymentResultActivity$1(this)).setTag(getRequestTag()).setParams(params).setMethod(1).send();
  }
  
  /**
   * Replaces contentLayout2's params entirely, so its parent must be a LinearLayout and any
   * margins or weight from XML are lost. Width fills the parent, height wraps, and the bottom
   * margin is always activity_margin.
   */
  public void setContentTopMargin(int topMargin)
  {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
    params.setMargins(0, topMargin, 0, getResources().getDimensionPixelSize(R.dimen.activity_margin));
    this.contentLayout2.setLayoutParams(params);
  }
  
  @Override
  protected View createView(Context context)
  {
    this.contentView = View.inflate(context, R.layout.activity_repayment_result, null);
    return this.contentView;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // The intent must carry a BillData under "data", because billId is read from it without a
    // check. A missing "status" extra yields 0 and the failure layout.
    this.bill = ((BillData)intent.getSerializableExtra("data"));
    this.status = intent.getIntExtra("status", 0);
    this.billId = this.bill.billId;
    initViews();
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    // Only later resumes, such as returning from another screen, re-query the status, and only
    // while it is 320. The first resume follows onCreate, which has already drawn the intent's
    // status.
    if ((!this.isFirstResume) && (this.status == 320)) {
      requestBillStatus(this.billId);
    }
    this.isFirstResume = false;
  }
}
