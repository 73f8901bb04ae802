/*
 * Shows a loan trade confirmation screen built from the TradeData passed in the launching intent,
 * and submits the trade once a verification code and trade password are entered. onCreate binds
 * the labels, then seeds the bank card id and coupon from that data. User taps go through onClick
 * to GsonRequest calls; each call shows a progress dialog that its static listener class dismisses
 * before it updates the activity. The fields selectedBankCard, couponCode and couponReduction are
 * shared state, changed by the card dialog, the coupon selector result and the handler, and read
 * when the trade or contract request is built.
 */
package com.mivano.bajieloan.ui.activity.trade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.bill.TradeResultActivity;
import com.mivano.bajieloan.business.coupon.CouponSelectorActivity;
import com.mivano.bajieloan.framework.utils.BaiduLocHelper;
import com.mivano.bajieloan.framework.utils.CommonUtils;
import com.mivano.bajieloan.framework.utils.MD5Util;
import com.mivano.bajieloan.framework.utils.RSASecurityUtils;
import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.model.TradeInfo;
import com.mivano.bajieloan.model.User;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.model.trade.BindBankInfoData;
import com.mivano.bajieloan.model.trade.BindCards;
import com.mivano.bajieloan.model.trade.TradeData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.dialog.BottomDialog;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.callback.Options;
import com.mivano.bajieloan.ui.view.widget.CountDownTextView;
import com.mivano.bajieloan.ui.view.widget.TipDialog;
import com.mivano.bajieloan.ui.view.widget.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Acts as its own click listener and as the TextWatcher for both input fields, so any edit to
 * either field re-evaluates the submit button.
 */
public class TradeCreateActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener {
	
	private TextView amountText, repayDateText, feeAmountText, totalAmountText,
			buyerNameText, bankCardText, mobileText;
	CountDownTextView sendCodeButton;
	TextView bankCardSelectText;
	private EditText verificationCodeInput;
	EditText tradePasswordInput;
	private Button submitButton;
	private TradeInfo tradeInfo;
	BottomDialog bankCardDialog;
	/**
	 * The card whose id goes into the createTrade request; it is created empty in initViews and
	 * then filled from the trade data or replaced when a card is picked.
	 */
	BindBankInfoData selectedBankCard;
	BindCards bindCards;
	private TradeData tradeData;
	
	private TitleBarView titleBar;
	/**
	 * Buyer mobile taken from the trade data; it is sent with verification code requests and stays
	 * empty until bindTradeData runs.
	 */
	private String mobile = "";
	private TextView agreementText, contractText;
	private View rootView;
	private ImageView helpIcon;
	private View couponLayout;
	private TextView couponTitleText, couponHintText, couponAmountText;
	/**
	 * Coupon sent with createTrade; it starts as the proper coupon from the trade data and is
	 * replaced or cleared by the coupon selector result.
	 */
	private String couponCode;
	/**
	 * Amount subtracted from the displayed total and sent as couponDiscount for the contract;
	 * values of zero or below mean no coupon is applied.
	 */
	private long couponReduction;
	
	private BottomDialog.BankCardChoiseCallback bankCardChoiseCallback = new BankCardChosenCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// bindTradeData writes to the views and to selectedBankCard, so it needs createView and
		// initViews to have run first, or it fails on null references.
		tradeData = (TradeData) getIntent().getSerializableExtra("data");
		bindTradeData(tradeData);
		
		// Overwrites the static handler, so dispatchHandlerMessage always targets the most
		// recently created instance.
		createTradeHandler = new CreateTradeActivityHandler(this);
		
		// Runs after bindTradeData so that couponReduction already holds the default coupon money
		// when the total is first shown.
		refreshCouponInfo();
	}
	
	@Override
	protected View createView(Context context) {
		titleBar = getTitleBar();
		rootView = View.inflate(this, R.layout.activity_trade_create, null);
		initViews(rootView);
		return rootView;
	}
	
	/**
	 * Reads both inputs and the shared coupon and card state into a TradeInfo, converts it into
	 * form parameters and posts it; nothing is sent when data is null.
	 */
	private void createTrade(TradeData data) {
		if (data != null) {
			tradeInfo = new TradeInfo();
			String code = verificationCodeInput.getText().toString().trim();
			String password = tradePasswordInput.getText().toString().trim();
			tradeInfo.tradeVerificationCode = code;
			tradeInfo.tradePassword = password;
			tradeInfo.productId = data.productId;
			tradeInfo.amount = data.amount;
			tradeInfo.instalment = data.instalment;
			// If the card callback stored null, no card id is set and buyerBindCardId is left out
			// of the request.
			if (selectedBankCard != null) {
				tradeInfo.buyerBindCardId = selectedBankCard.id;
			}
			tradeInfo.note = "note";
			
			ArrayMap<String, String> params = new ArrayMap<String, String>();
			if (!TextUtils.isEmpty(tradeInfo.tradeVerificationCode)) {
				params.put("tradeVerificationCode",
						tradeInfo.tradeVerificationCode);
			}
			// The password is MD5-hashed and then passed to RSASecurityUtils.encrypt together with
			// the logged-in user's mobile; with no user, the password parameter is omitted.
			if (!TextUtils.isEmpty(tradeInfo.tradePassword)) {
				User user = AccountManager.getInstance().getUser();
				if (user != null) {
					params.put("tradePassword",
							RSASecurityUtils.encrypt(user.mobile,
									MD5Util.md5(tradeInfo.tradePassword)));
				}
			}
			if (!TextUtils.isEmpty(tradeInfo.productId)) {
				params.put("productId", tradeInfo.productId);
			}
			if (!TextUtils.isEmpty(tradeInfo.buyerBindCardId)) {
				params.put("buyerBindCardId", tradeInfo.buyerBindCardId);
			}
			if (!TextUtils.isEmpty(tradeInfo.note)) {
				params.put("note", tradeInfo.note);
			}
			
			// Amount and instalment are always sent, even when zero, unlike the string fields
			// above, which are sent only when non-empty.
			params.put("amount", "" + tradeInfo.amount);
			params.put("instalment", "" + tradeInfo.instalment);
			// An empty string is sent instead of null, so the parameter is present even with no
			// coupon selected.
			params.put("couponCode", couponCode == null ? "" : couponCode);
			
			showProgressDialog();
			// The listener keeps the original TradeData so that it can forward it to the result
			// screen on success.
			new GsonRequest<HttpData<HashMap<String, String>>>("https://api.lending.example/v2/apis/trade/createTrade",
					new CreateTradeType(this).getType()).setListener(new CreateTradeListener(this, data))
					.setParams(params).setTag(getRequestTag()).send();
		}
	}
	
	private void initViews(View view) {
		if (view != null) {
			
			titleBar.setTitleText("");
			titleBar.setLeftImage(R.drawable.title_right_close);
			
			titleBar.setOnOptions(new TitleBarOptions(this));
			// Must exist before bindTradeData sets its id and before the card dialog receives it
			// as the current selection.
			selectedBankCard = new BindBankInfoData();
			
			bankCardDialog = new BottomDialog(this, 1);
			bankCardDialog.setBankCardChoiseCallback(bankCardChoiseCallback);
			
			amountText = (TextView) view.findViewById(R.id.tv_trade_activity_amount_detail);
			repayDateText = (TextView) view.findViewById(R.id.tv_trade_repay_date);
			feeAmountText = (TextView) view.findViewById(R.id.tv_trade_activity_fee_detail);
			totalAmountText = (TextView) view.findViewById(R.id.tv_trade_activity_amount_total_detail);
			buyerNameText = (TextView) view.findViewById(R.id.tv_trade_buyer_name);
			bankCardText = (TextView) view.findViewById(R.id.tv_trade_activity_bank_card);
			mobileText = (TextView) view.findViewById(R.id.tv_trade_activity_mobile);
			sendCodeButton = (CountDownTextView) view.findViewById(R.id.btn_trade_send_verification_code);
			verificationCodeInput = (EditText) view.findViewById(R.id.et_trade_activity_verification_code);
			tradePasswordInput = (EditText) view.findViewById(R.id.et_trade_activity_trade_password);
			submitButton = (Button) view.findViewById(R.id.btn_trade_submit);
			bankCardSelectText = (TextView) view.findViewById(R.id.tv_trade_create_bank_card_hint);
			agreementText = (TextView) view.findViewById(R.id.tv_trade_agreement);
			contractText = (TextView) view.findViewById(R.id.tv_contract);
			helpIcon = (ImageView) view.findViewById(R.id.iv_trade_activity_help_icon);
			couponLayout = view.findViewById(R.id.rl_trade_create_coupon);
			couponHintText = (TextView) view.findViewById(R.id.tv_trade_create_coupon_hint);
			couponTitleText = (TextView) view.findViewById(R.id.tv_trade_create_coupon_title);
			couponAmountText = (TextView) view.findViewById(R.id.tv_trade_create_coupon_amount);
			
			submitButton.setOnClickListener(this);
			sendCodeButton.setOnClickListener(this);
			bankCardSelectText.setOnClickListener(this);
			agreementText.setOnClickListener(this);
			contractText.setOnClickListener(this);
			helpIcon.setOnClickListener(this);
			verificationCodeInput.addTextChangedListener(this);
			tradePasswordInput.addTextChangedListener(this);
			couponLayout.setOnClickListener(this);
		}
	}
	
	/**
	 * Picks one of four displays. With no coupon info, no proper coupon code, or a reduction of
	 * zero or less, it shows a hint and the full total. Otherwise it shows the reduction and the
	 * discounted total.
	 */
	private void refreshCouponInfo() {
		if (tradeData != null) {
			if (tradeData.couponDetailSortVo == null) {
				couponTitleText.setText("");
				couponHintText.setText("\u6682\u65e0\u53ef\u4f7f\u7528\u4f18\u60e0\u5238");
				couponHintText.setTextColor(getResources().getColor(R.color.text_color_lv6));
				couponAmountText.setVisibility(View.GONE);
				totalAmountText.setText("" + CommonUtils.formatAmount(tradeData.totalAmount));
			} else {
				if (TextUtils.isEmpty(tradeData.couponDetailSortVo.properCouponCode)) {
					couponTitleText.setText("");
					couponHintText.setText("\u6682\u65e0\u53ef\u4f7f\u7528\u4f18\u60e0\u5238");
					couponHintText.setTextColor(getResources().getColor(R.color.text_color_lv6));
					couponAmountText.setVisibility(View.GONE);
					totalAmountText.setText("" + CommonUtils.formatAmount(tradeData.totalAmount));
				} else {
					// Reached after the selector clears the choice (reduction 0), so the default
					// coupon's description is shown again instead of a discount.
					if (couponReduction <= 0) {
						couponTitleText.setText("");
						couponHintText.setText(tradeData.couponDetailSortVo.properCouponDescribe);
						couponHintText.setTextColor(getResources().getColor(R.color.text_color_lv6));
						couponAmountText.setVisibility(View.GONE);
						totalAmountText.setText("" + CommonUtils.formatAmount(tradeData.totalAmount));
					} else {
						couponTitleText.setText("");
						
						String amount = CommonUtils.formatAmount(couponReduction);
						couponHintText.setText("- " + amount + "");
						couponHintText.setTextColor(getResources().getColor(R.color.text_color_read));
						couponAmountText.setVisibility(View.VISIBLE);
						couponAmountText.setText("" + amount + "");
						
						// The discount is subtracted from totalAmount before formatting; for
						// example, a totalAmount of 10000 and a reduction of 1500 display
						// formatAmount(8500).
						totalAmountText.setText("" + CommonUtils.formatAmount(tradeData.totalAmount - couponReduction));
					}
				}
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_trade_send_verification_code:
			requestVerificationCode(mobile);
			break;
		case R.id.tv_trade_create_bank_card_hint:
			requestBankCards();
			break;
		case R.id.tv_trade_agreement:
			requestAgreement();
			break;
		case R.id.tv_contract:
			requestContract();
			break;
		case R.id.btn_trade_submit:
			createTrade(tradeData);
			break;
		case R.id.iv_trade_activity_help_icon:
			// The help icon uses code 90010, which showTipDialog turns into a fixed message with a
			// title and a single button text.
			showTipDialog(90010, "");
			break;
		case R.id.rl_trade_create_coupon:
			// Request code 99 ties the selector's result to the branch in onActivityResult; with
			// no coupon info, the selector gets null instead of a list.
			if (tradeData.couponDetailSortVo == null) {
				CouponSelectorActivity.start(this, null, 99);
			} else {
				CouponSelectorActivity.start(this, tradeData.couponDetailSortVo.couponDetailTradeUseVoList, 99);
			}
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results for request code 99 are handled, and only when the result is OK with a
		// non-null intent; a cancelled selection keeps the current coupon.
		switch (requestCode) {
		case 99:
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					String code = data.getStringExtra("COUPON_CODE_SELECTED");
					long reduction = data.getLongExtra("COUPON_REDUCTION_SELECTED", 0);
					// An empty code or a zero reduction clears both fields together, so couponCode
					// and couponReduction never describe different coupons.
					if (TextUtils.isEmpty(code) || (reduction == 0)) {
						couponCode = "";
						couponReduction = 0;
					} else {
						couponCode = code;
						couponReduction = reduction;
					}
					refreshCouponInfo();
				}
			}
			break;
		}
	}
	
	/**
	 * The agreement and contract listeners pass null as the URL and the HTML body as page content.
	 */
	final void openWebPage(String title, String url, String pageContent) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("web_url", url);
		intent.putExtra("web_data", pageContent);
		intent.putExtra("title", title);
		startActivity(intent);
	}
	
	private void requestAgreement() {
		showProgressDialog();
		new GsonRequest<HttpData<String>>("https://api.lending.example/v2/apis/trade/agreement", new AgreementType(this).getType())
				.setListener(new AgreementListener(this)).setTag(getRequestTag()).setMethod(Request.Method.POST).send();
	}
	
	private void requestContract() {
		if (tradeData != null) {
			ArrayMap<String, String> params = new ArrayMap<>();
			params.put("loanAmount", "" + tradeData.amount);
			params.put("interestAmount", "" + tradeData.feeAmount);
			params.put("amount", "" + tradeData.totalAmount);
			params.put("loanDays", String.valueOf(tradeData.instalment));
			params.put("productId", tradeData.productId);
			// Sends the current coupon reduction, so the contract reflects whichever coupon is
			// selected at the moment of the tap.
			params.put("couponDiscount", Long.toString(couponReduction));
			
			showProgressDialog();
			new GsonRequest<HttpData<String>>("https://api.lending.example/v2/apis/trade/contract/", new ContractType(this).getType())
					.setListener(new ContractListener(this)).setTag(getRequestTag()).setParams(params)
					.setMethod(Request.Method.POST).send();
		}
	}
	
	private void requestVerificationCode(String mobile) {
		ArrayMap<String, String> params = new ArrayMap<>();
		// With an empty mobile, the request is still sent but without the mobile parameter.
		if (!TextUtils.isEmpty(mobile)) {
			params.put("mobile", mobile);
		}
		showProgressDialog();
		// Unlike the other requests, these parameters go into the query string through
		// setQueryParams.
		new GsonRequest<HttpData<Boolean>>("https://api.lending.example/v2/apis/trade/getTradeVerificationCode",
				new VerificationCodeType(this).getType()).setListener(new VerificationCodeListener(this))
				.setTag(getRequestTag()).setQueryParams(params).send();
	}
	
	public void setBindCards(BindCards bindCards) {
		this.bindCards = bindCards;
	}
	
	/**
	 * Fills the labels and stores the buyer mobile, the default card id and the default coupon; a
	 * null argument leaves everything unchanged.
	 */
	public void bindTradeData(TradeData data) {
		if (data != null) {
			amountText.setText(CommonUtils.formatAmount(data.amount));
			feeAmountText.setText("" + CommonUtils.formatAmount(data.feeAmount));
			repayDateText.setText("" + data.repayDate);
			buyerNameText.setText("" + data.buyerUserName);
			bankCardText.setText(data.buyerBankCard + " " + data.buyerBankName);
			
			String mobileHint = String.format(getString(R.string.trade_create_mobile_hint), data.buyerMobile);
			mobileText.setText(mobileHint);
			mobile = data.buyerMobile;
			
			// Seeds the selection with the buyer's bound card, so a trade can be submitted without
			// opening the card dialog.
			selectedBankCard.id = data.buyerBindCardId;
			
			// Reads the tradeData field, not the argument; in onCreate both refer to the same
			// object.
			if (tradeData.couponDetailSortVo != null) {
				couponCode = tradeData.couponDetailSortVo.properCouponCode;
				couponReduction = tradeData.couponDetailSortVo.properCouponMoney;
			}
		}
	}
	
	/**
	 * Codes 4560 and 6204 show two-button dialogs that lead to the password reset screen, code
	 * 90010 shows a fixed message, and any other code only toasts msg.
	 */
	private void showTipDialog(int code, String msg) {
		final TipDialog tipDialog = new TipDialog(this);
		
		tipDialog.setTitleContent(getResources().getString(R.string.tip_dialog_title_default));
		tipDialog.setContent(msg);
		
		switch (code) {
		case 4560:
			tipDialog.setButtonTexts("", "");
			tipDialog.setSelectListener(new RetryPasswordDialogListener(this, tipDialog));
			tipDialog.show();
			break;
		case 6204:
			tipDialog.setButtonTexts("", "");
			tipDialog.setSelectListener(new ResetPasswordDialogListener(this, tipDialog));
			tipDialog.show();
			break;
		case 90010:
			tipDialog.setTitleContent("");
			tipDialog.setContent("\u8be5\u8fd8\u6b3e\u65e5\u4e3a\u9884\u8ba1\u65e5\u671f\uff0c\u6700\u7ec8\u786e\u8ba4\u7684\u8fd8\u6b3e\u65f6\u95f4\u4ee5\u8fd8\u6b3e\u8d26\u5355\u4e3a\u51c6");
			tipDialog.setButtonTexts("", null);
			tipDialog.show();
			break;
		default:
			toastMessage(msg);
			break;
		}
	}
	
	/**
	 * Updates the card label and closes the dialog; a null card changes nothing here, although the
	 * caller may already have stored it.
	 */
	private void onBankCardChosen(BindBankInfoData cardInfo) {
		if (cardInfo != null) {
			bankCardText.setText(cardInfo.bankAccount + " " + cardInfo.bankName);
			bankCardDialog.dismiss();
		}
	}
	
	/**
	 * Posts an empty parameter map; the listener opens the card dialog only after the list
	 * arrives.
	 */
	private void requestBankCards() {
		ArrayMap<String, String> params = new ArrayMap<>();
		showProgressDialog();
		new GsonRequest<HttpData<BindCards>>("https://api.lending.example/v2/apis/account/bankCards",
				new BankCardsType(this).getType())
				.setListener(new BankCardsListener(this)).setTag(getRequestTag()).setMethod(Request.Method.POST)
				.setParams(params).send();
	}
	
	/**
	 * Lets code outside this activity hand over a chosen card; what 0 with a serializable "data"
	 * entry is the only case handled, and calls do nothing before the first onCreate.
	 */
	public static void dispatchHandlerMessage(int what, Bundle data) {
		if (createTradeHandler != null) {
			Message msg = createTradeHandler.obtainMessage();
			msg.setData(data);
			msg.what = what;
			createTradeHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Static, so it is reachable without an instance; the handler itself holds the activity only
	 * weakly.
	 */
	private static CreateTradeActivityHandler createTradeHandler;
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Checked on every change to either watched field, so the button follows edits and
		// deletions right away.
		updateSubmitButton();
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
	/**
	 * Enables submit only when both trimmed inputs are non-empty; for example, a password of only
	 * spaces keeps the button disabled.
	 */
	final void updateSubmitButton() {
		String code = verificationCodeInput.getText().toString().trim();
		String password = tradePasswordInput.getText().toString().trim();
		
		if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(password)) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
	}

	/**
	 * Handles the createTrade response: on success it moves to TradeResultActivity and closes this
	 * screen, and on an error code it shows the matching tip dialog.
	 */
	static class CreateTradeListener implements HttpListener<HttpData<HashMap<String, String>>> {
		final TradeCreateActivity activity;
		final TradeData tradeData;

		CreateTradeListener(TradeCreateActivity activity, TradeData tradeData) {
			this.activity = activity;
			this.tradeData = tradeData;
		}

		@Override
		public void onResponse(int code, HttpData<HashMap<String, String>> response) {
			activity.dismissProgressDialog();

			if (response != null) {
				// Both 0 and 200 count as success; any other code goes to showTipDialog, which
				// chooses the dialog from that code.
				if ((response.code == 0) || (response.code == 200)) {
					MobclickAgent.onEvent(activity, "trade_button_tradedone");

					String tradeId = response.data.get("tradeId");
					// A success response with no tradeId only dismisses the progress dialog, and
					// the user stays on this screen.
					if (!TextUtils.isEmpty(tradeId)) {
						Intent intent = new Intent(activity,
								TradeResultActivity.class);
						intent.putExtra("data", tradeData);
						intent.putExtra("tradeId", tradeId);
						intent.putExtra("is_from_create", true);
						activity.startActivity(intent);
						// finish runs right after startActivity, so back from the result screen
						// does not return here.
						activity.finish();

						BaiduLocHelper.requestLocation(2);
					}
				} else {
					activity.showTipDialog(response.code, response.message);
				}
			} else {
				// A null body is reported through the transport code instead of a business code.
				activity.promoteUserRequestError(code, response);
			}
		}
	}

	/**
	 * Subclassing TypeToken keeps the full generic response type, which getType hands to
	 * GsonRequest for parsing.
	 */
	static class CreateTradeType extends TypeToken<HttpData<HashMap<String, String>>> {
		final TradeCreateActivity activity;

		CreateTradeType(TradeCreateActivity activity) {
			this.activity = activity;
		}
	}

	/**
	 * The left title icon is set to a close image in initViews and simply finishes the activity.
	 */
	static class TitleBarOptions extends Options {
		final TradeCreateActivity activity;

		TitleBarOptions(TradeCreateActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onLeftClick() {
			activity.finish();
		}
	}

	/**
	 * Opens the returned agreement HTML in WebViewActivity; a successful response with null data
	 * shows nothing.
	 */
	static class AgreementListener implements HttpListener<HttpData<String>> {
		final TradeCreateActivity activity;

		AgreementListener(TradeCreateActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResponse(int code, HttpData<String> response) {
			activity.dismissProgressDialog();

			if (RequestService.isSuccess(code, response)) {
				if (response.data != null) {
					activity.openWebPage("", null, response.data);
				}
			} else {
				activity.promoteUserRequestError(code, response);
			}
		}
	}

	static class AgreementType extends TypeToken<HttpData<String>> {
		final TradeCreateActivity activity;

		AgreementType(TradeCreateActivity activity) {
			this.activity = activity;
		}
	}

	/**
	 * Handles the contract response the same way as the agreement, rendering the returned HTML as
	 * page content.
	 */
	static class ContractListener implements HttpListener<HttpData<String>> {
		final TradeCreateActivity activity;

		ContractListener(TradeCreateActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResponse(int code, HttpData<String> response) {
			activity.dismissProgressDialog();

			if (RequestService.isSuccess(code, response)) {
				if (response.data != null) {
					activity.openWebPage("", null, response.data);
				}
			} else {
				activity.promoteUserRequestError(code, response);
			}
		}
	}

	static class ContractType extends TypeToken<HttpData<String>> {
		final TradeCreateActivity activity;

		ContractType(TradeCreateActivity activity) {
			this.activity = activity;
		}
	}

	/**
	 * On success it starts the countdown and locks card selection; on failure it resets the
	 * countdown and unlocks selection.
	 */
	static class VerificationCodeListener implements HttpListener<HttpData<Boolean>> {
		final TradeCreateActivity activity;

		VerificationCodeListener(TradeCreateActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResponse(int code, HttpData<Boolean> response) {
			activity.dismissProgressDialog();

			if (RequestService.isSuccess(code, response)) {
				activity.toastMessage("");
				activity.sendCodeButton.startCountDown();
				// The card cannot be changed once a code has been sent, until a later request
				// fails and enables it again.
				activity.bankCardSelectText.setEnabled(false);
				activity.updateSubmitButton();
			} else {
				// Resets the countdown on failure, so the user can request a code again right
				// away.
				activity.sendCodeButton.resetCountDown();
				activity.bankCardSelectText.setEnabled(true);
				activity.promoteUserRequestError(code, response);
			}
		}
	}

	static class VerificationCodeType extends TypeToken<HttpData<Boolean>> {
		final TradeCreateActivity activity;

		VerificationCodeType(TradeCreateActivity activity) {
			this.activity = activity;
		}
	}

	/**
	 * Used for code 6204: confirm opens the password reset screen, and cancel only closes the
	 * dialog.
	 */
	static class ResetPasswordDialogListener implements TipDialog.SelectListenerInterface {
		final TradeCreateActivity activity;
		final TipDialog tipDialog;

		ResetPasswordDialogListener(TradeCreateActivity activity, TipDialog tipDialog) {
			this.activity = activity;
			this.tipDialog = tipDialog;
		}

		@Override
		public void onConfirm() {
			tipDialog.dismiss();
			Intent intent = new Intent(activity, TradeResetPasswordActivity.class);
			activity.startActivity(intent);
		}

		@Override
		public void onCancel() {
			tipDialog.dismiss();
		}
	}

	/**
	 * Used for code 4560: confirm opens the password reset screen, as in the reset listener.
	 */
	static class RetryPasswordDialogListener implements TipDialog.SelectListenerInterface {
		final TradeCreateActivity activity;
		final TipDialog tipDialog;

		RetryPasswordDialogListener(TradeCreateActivity activity, TipDialog tipDialog) {
			this.activity = activity;
			this.tipDialog = tipDialog;
		}

		@Override
		public void onConfirm() {
			tipDialog.dismiss();
			Intent intent = new Intent(activity, TradeResetPasswordActivity.class);
			activity.startActivity(intent);
		}

		@Override
		public void onCancel() {
			tipDialog.dismiss();
			// Clearing the password fires onTextChanged, which disables the submit button again.
			activity.tradePasswordInput.setText("");
		}
	}

	/**
	 * Receives the choice from the bank card BottomDialog created in initViews.
	 */
	static class BankCardChosenCallback implements BottomDialog.BankCardChoiseCallback {
		final TradeCreateActivity activity;

		BankCardChosenCallback(TradeCreateActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onBankCardChoise(BindBankInfoData cardInfo) {
			// The selection is stored before the null check in onBankCardChosen, so a null choice
			// still clears the selected card.
			activity.selectedBankCard = cardInfo;
			activity.onBankCardChosen(activity.selectedBankCard);
		}
	}

	/**
	 * Stores the fetched cards, then shows the dialog and binds the list with the current
	 * selection so that card can be marked.
	 */
	static class BankCardsListener implements HttpListener<HttpData<BindCards>> {
		final TradeCreateActivity activity;

		BankCardsListener(TradeCreateActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResponse(int code, HttpData<BindCards> response) {
			activity.dismissProgressDialog();
			if (RequestService.isSuccess(code, response)) {
				activity.setBindCards(response.data);
				activity.bankCardDialog.show();
				activity.bankCardDialog.bindData(activity.bindCards, activity.selectedBankCard);
			} else {
				activity.promoteUserRequestError(code, response);
			}
		}
	}

	static class BankCardsType extends TypeToken<HttpData<BindCards>> {
		final TradeCreateActivity activity;

		BankCardsType(TradeCreateActivity activity) {
			this.activity = activity;
		}
	}

	/**
	 * Holds the activity through a WeakReference, so messages arriving after the activity is
	 * collected are dropped.
	 */
	static class CreateTradeActivityHandler extends Handler
	{
		private WeakReference<TradeCreateActivity> activityRef;

		public CreateTradeActivityHandler(TradeCreateActivity activity)
		{
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			// Same effect as BankCardChosenCallback, but the card arrives serialized in the
			// message bundle under "data".
			case 0: // a bank card was chosen
				{
					TradeCreateActivity activity = activityRef.get();
					if (activity != null) {
						BindBankInfoData cardInfo = (BindBankInfoData) msg.getData().getSerializable("data");
						activity.selectedBankCard = cardInfo;
						activity.onBankCardChosen(cardInfo);
					}
					break;
				}
			default:
				break;
			}
		}
	}
}
