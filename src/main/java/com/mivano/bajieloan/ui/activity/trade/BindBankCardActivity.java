/*
 * Collects a user's bank-card details and binds the card in two server steps: first a validation
 * code is requested for the chosen bank, card number and mobile, then the typed code is submitted
 * together with the request id that the first step returned. On creation it fetches prefill values
 * for name, ID number and mobile. The bank comes from SelectBankActivity, whose result arrives in
 * onActivityResult under request code 100. The bind button's enabled state is recomputed through
 * canSubmit after text edits, bank selection and each successful code response. After a successful
 * bind it either messages HomeFragment or, for a card change, hands the bound-card data to the
 * repayment-confirm and trade-create screens, then closes.
 */
package com.mivano.bajieloan.ui.activity.trade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.bill.RepaymentConfirmActivity;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.model.trade.BankInfoData;
import com.mivano.bajieloan.model.trade.BindBankInfoData;
import com.mivano.bajieloan.model.trade.BindBankInit;
import com.mivano.bajieloan.model.trade.BindBankValidateCode;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.fragment.user.HomeFragment;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.callback.Options;
import com.mivano.bajieloan.ui.view.widget.CountDownTextView;
import com.mivano.bajieloan.ui.view.widget.TipDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

public class BindBankCardActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

	EditText realNameEdit;
	EditText cardIdEdit;
	EditText mobileEdit;
	private EditText bankCardEdit;
	private EditText validateCodeEdit;
	CountDownTextView sendCodeView;
	private TextView bindButton;
	private View contentView;
	private TextView bankNameText;
	/**
	 * Null until a bank is picked; both sending a code and binding refuse to proceed without it.
	 */
	private BankInfoData selectedBank;
	private View bankSelectView;
	/**
	 * Filled from a successful code response and sent back with the bind request; canSubmit
	 * requires it to be non-empty.
	 */
	String requestId = null;
	/**
	 * Set from the "is_change_card" extra; it decides who is notified after a successful bind.
	 */
	boolean isChangeCard = false;
	/**
	 * True only after a code response succeeds, and reset to false when a send fails.
	 */
	boolean codeSent = false;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Intent intent = getIntent();
		if (intent.hasExtra("is_change_card")) {
			isChangeCard = intent.getBooleanExtra("is_change_card", false);
		}
		// initViews reads contentView, which stays null until createView has inflated it.
		initViews();
	}

	@Override
	protected View createView(Context context) {
		// Inflated once and reused, so repeated calls return the same view tree.
		if (contentView == null) {
			contentView = View.inflate(this, 2130903139, null);
		}
		return contentView;
	}

	private void initViews() {
		TitleBarView titleBar = getTitleBar();
		titleBar.setTitleText("绑定银行卡");
		titleBar.setBackgroundColor(getResources().getColor(2131492878));
		titleBar.setLeftImage(2130837702);
		titleBar.setOnOptions(new Options() {
			@Override
			public void onLeftClick() {
				onBackPressed();
			}
		});
		realNameEdit = (EditText) contentView.findViewById(R.id.bbc_input_real_name);
		cardIdEdit = (EditText) contentView.findViewById(R.id.bbc_input_cardid);
		mobileEdit = (EditText) contentView.findViewById(R.id.bbc_input_mobile);
		bankCardEdit = (EditText) contentView.findViewById(R.id.bbc_input_bank_card);
		validateCodeEdit = (EditText) contentView.findViewById(R.id.bbc_input_validate_code);
		sendCodeView = (CountDownTextView) contentView.findViewById(R.id.bbc_send_code);
		bindButton = (TextView) contentView.findViewById(R.id.bbc_button_bind_bank_card);
		bankNameText = (TextView) contentView.findViewById(R.id.bbc_select_bank);
		bankSelectView = contentView.findViewById(R.id.bbc_select_bank_area);

		// Edits to the mobile, card number and code fields re-run canSubmit through onTextChanged.
		mobileEdit.addTextChangedListener(this);
		bankCardEdit.addTextChangedListener(this);
		validateCodeEdit.addTextChangedListener(this);
		bankSelectView.setOnClickListener(this);
		sendCodeView.setOnClickListener(this);
		bindButton.setOnClickListener(this);
		contentView.findViewById(R.id.bbc_ask_info).setOnClickListener(this);
		// The init request is sent with an empty parameter map.
		ArrayMap<String, String> params = new ArrayMap<>();
		showProgressDialog();
		GsonRequest<HttpData<BindBankInit>> request = new GsonRequest<>("https://app.lender.example/v2/apis/account/bindBankInit",
						new TypeToken<HttpData<BindBankInit>>() {
					}.getType());
		request.setListener(new HttpListener<HttpData<BindBankInit>>() {
			@Override
			public void onResponse(int status, HttpData<BindBankInit> data) {
				dismissProgressDialog();
				if (RequestService.isSuccess(status, data)) {
					BindBankInit initData = data.data;
					// Setting the mobile text fires the text watcher, so the bind button state is
					// refreshed as the prefill arrives.
					realNameEdit.setText(initData.realName);
					cardIdEdit.setText(initData.cardId);
					mobileEdit.setText(initData.mobile);
				} else {
					promoteUserRequestError(status, data);
				}
			}
		}).setTag(getRequestTag()).setParams(params).send();
	}

	private void showTipDialog(){
		TipDialog dialog = new TipDialog(this);
		dialog.setTitleContent(getResources().getString(2131099676));
		dialog.setContent(getResources().getString(2131099675));
		dialog.setButtonTexts("知道了",null);
		dialog.show();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bbc_select_bank_area:
			Intent intent = new Intent(this, SelectBankActivity.class);
			startActivityForResult(intent, 100);
			break;
		case R.id.bbc_send_code:
			String mobile = mobileEdit.getText().toString().trim();
			String bankCard = bankCardEdit.getText().toString().trim();
			// Checks run in order and stop at the first failure, showing one message at a time.
			if (selectedBank == null) {
				toastMessage("请先选择银行");
				break;
			}
			if (TextUtils.isEmpty(bankCard)) {
				toastMessage("请先填写银行卡号");
				break;
			}
			// Only length is checked, so a 10-character entry is rejected here before any request
			// is made.
			if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
				toastMessage("请输入正确的手机号");
				break;
			}
			ArrayMap<String, String> params = new ArrayMap();
			params.put("mobile", mobile);
			params.put("bankId", "" + selectedBank.id);
			params.put("bankCard", bankCard);
			showProgressDialog();
			TypeToken<HttpData<BindBankValidateCode>> typeToken = new TypeToken<HttpData<BindBankValidateCode>>() {
			};
			GsonRequest<HttpData<BindBankValidateCode>> request = new GsonRequest<>("https://app.lender.example/v2/apis/account/bindBankValidateCode",
							typeToken.getType());
			request.setListener(new HttpListener<HttpData<BindBankValidateCode>>() {
				@Override
				public void onResponse(int status, HttpData<BindBankValidateCode> data) {
					dismissProgressDialog();
					if (RequestService.isSuccess(status, data)) {
						toastMessage("验证码已发送");
						codeSent = true; // 已发送
						sendCodeView.startCountDown();
						// Mobile, card number and bank are locked so they cannot change after a
						// code has been sent for them.
						setInputEnabled(false);
						// Kept for the bind call, which must send the same request id back.
						requestId = data.data.requestid;
						bindButton.setEnabled(canSubmit());
					} else {
						// On failure the countdown is reset and the fields unlocked so the user
						// can correct them and resend.
						sendCodeView.resetCountDown();
						setInputEnabled(true);
						codeSent = false;
						promoteUserRequestError(status, data);
					}
				}
			}).setTag(getRequestTag()).setParams(params).send();
			break;
		case R.id.bbc_button_bind_bank_card:
			String validateCode = validateCodeEdit.getText().toString().trim();
			mobile = mobileEdit.getText().toString().trim();
			bankCard = bankCardEdit.getText().toString().trim();
			// canSubmit guarantees selectedBank is non-null before its id is read below.
			if (canSubmit()) {
				// canSubmit only checks that the mobile is non-empty, so a short number such as 10
				// digits is still caught here.
				if (mobile.length() < 11) {
					toastMessage("请检查手机号");
					break;
				}
				params = new ArrayMap<>();
				params.put("bankCard", bankCard);
				params.put("mobile", mobile);
				params.put("validateCode", validateCode);
				params.put("bankId", "" + selectedBank.id);
				params.put("requestid", requestId);
				showProgressDialog();
				TypeToken<HttpData<BindBankInfoData>> type = new TypeToken<HttpData<BindBankInfoData>>() {
				};
				GsonRequest<HttpData<BindBankInfoData>> bindRequest = new GsonRequest<>("https://app.lender.example/v2/apis/account/bindBank", type.getType());
				bindRequest.setListener(new HttpListener<HttpData<BindBankInfoData>>() {
					@Override
					public void onResponse(int status, HttpData<BindBankInfoData> data) {
						dismissProgressDialog();
						if (RequestService.isSuccess(status, data)) {
							toastMessage("绑定成功");
							MobclickAgent.onEvent(BindBankCardActivity.this, "trade_button_bindcard");
							// A first bind sends message 1011 to HomeFragment; a card change
							// instead forwards the new card data.
							if (!isChangeCard) {
								HomeFragment.sendHandlerMessage(1011);
							} else { // 是更换银行卡
								if (data != null) {
									Bundle bundle = new Bundle();
									// The bound-card data goes under key "data" to both screens
									// with message code 0.
									bundle.putSerializable("data", data.data);
									RepaymentConfirmActivity.sendHandlerMessage(0, bundle);
									TradeCreateActivity.dispatchHandlerMessage(0, bundle);
								}
							}
							// Reached on success in both branches; on failure the screen stays
							// open.
							finish();
						} else {
							promoteUserRequestError(status, data);
						}
					}
				}).setTag(getRequestTag()).setParams(params).send();
			}
			break;
		case R.id.bbc_ask_info: {
			showTipDialog();
		}
			break;
		}
	}

	/**
	 * The validation-code field is not toggled, so the user can still type the code while the
	 * other inputs are locked.
	 */
	final void setInputEnabled(boolean enabled) {
		mobileEdit.setEnabled(enabled);
		bankCardEdit.setEnabled(enabled);
		bankSelectView.setEnabled(enabled);
		bankNameText.setEnabled(enabled);
	}

	/**
	 * Returns true only when every condition holds; for example, with codeSent true but requestId
	 * still null it returns false. Only the ID number is trimmed, so a mobile or code of just
	 * spaces counts as filled.
	 */
	final boolean canSubmit() {
		String cardId = cardIdEdit.getText().toString().trim();
		String mobile = mobileEdit.getText().toString();
		String validateCode = validateCodeEdit.getText().toString();
		if (codeSent && !TextUtils.isEmpty(requestId) && !TextUtils.isEmpty(cardId)
						&& !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(validateCode) && selectedBank != null) return true;
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks are ignored, which keeps any earlier bank selection.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 100:
				Serializable bankResult = data.getSerializableExtra("bank_result");
				// When the extra is missing the previous selectedBank stays in place.
				if (bankResult != null) {
					selectedBank = (BankInfoData) bankResult;
				}
				if (selectedBank != null) bankNameText.setText(selectedBank.bankName);
				// Picking a bank may complete the conditions, so the button state is recomputed.
				bindButton.setEnabled(canSubmit());
				break;
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		// Runs on every keystroke in any watched field.
		bindButton.setEnabled(canSubmit());
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}
}
