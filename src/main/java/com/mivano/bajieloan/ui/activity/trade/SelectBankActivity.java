/*
 * Shows a list of banks fetched from the server and returns the tapped one to the calling screen.
 * The boolean "creditbank" extra selects which of two endpoints supplies the list. The response
 * fills a ListView through a CommonAdapter, and onRefresh repeats the same load. A tap puts the
 * chosen BankInfoData under "bank_result" and finishes with RESULT_OK, which BindBankCardActivity
 * reads in onActivityResult.
 */
package com.mivano.bajieloan.ui.activity.trade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.adapter.CommonAdapter;
import com.mivano.bajieloan.adapter.ViewHolder;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.model.trade.BankInfoData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.callback.Options;

import java.util.List;

public class SelectBankActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ListView listView;
	/**
	 * Read once in onCreate; false picks the general bank list, true the credit-bank list.
	 */
	private boolean creditBankMode;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		initTitleBar();
		Intent intent = getIntent();
		creditBankMode = intent.getBooleanExtra("creditbank", false);
		// bank list
		loadBankList();
	}

	private void loadBankList(){
		String url;
		if (creditBankMode) {
			url = "https://app.lender.example/v2/apis/risk/quickcredit/getCreditBankList";
		} else {
			url = "https://app.lender.example/v2/apis/account/getBankList";
		}
		TypeToken<HttpData<List<BankInfoData>>> type = new TypeToken<HttpData<List<BankInfoData>>>() {
		};
		showProgressDialog();
		GsonRequest<HttpData<List<BankInfoData>>> request = new GsonRequest<>(url, type.getType());
		request.setListener(new HttpListener<HttpData<List<BankInfoData>>>() {
			@Override
			public void onResponse(int status, HttpData<List<BankInfoData>> data) {
				dismissProgressDialog();
				// Any error is reported first, and the loading state is then set independently of
				// that.
				if (RequestService.isSuccess(status, data)) {
					showBankList(data.data);
				} else {
					promoteUserRequestError(status, data);
				}
				// Only network or busy failures show the failure view; other errors still count as
				// a finished load.
				if (RequestService.isNetworkOrBusy(status, data)) {
					setLoadingFailure(status, SelectBankActivity.this);
				} else {
					setLoadingSuccess();
				}
			}
		}).setTag(getRequestTag()).setMethod(Request.Method.POST).send();
	}

	@Override
	public void onRefresh(){
		loadBankList();
	}

	@Override
	protected View createView(Context context) {
		// Created once and reused on later calls.
		if (listView == null) listView = new ListView(this);
		return listView;
	}

	private void initTitleBar() {
		TitleBarView titleBar = getTitleBar();
		titleBar.setTitleText("选择开户行");
		titleBar.setLeftImage(2130837702);
		titleBar.setOnOptions(new Options() {
			@Override
			public void onLeftClick() {
				onBackPressed();
			}
		});
	}

	final void showBankList(final List<BankInfoData> banks) {
		// A null list leaves the view unchanged with no adapter set.
		if (listView == null || banks == null) return;
		listView.setAdapter(new CommonAdapter<BankInfoData>(this, banks, 2130903137) {
			@Override
			public void convert(ViewHolder holder, int pos) {
				// Reads from the same list the adapter was built with, so positions match.
				BankInfoData item = banks.get(pos);
				bindBankItem(holder, item);
			}
		});
		listView.setOnItemClickListener(this);
	}

	final void bindBankItem(ViewHolder holder, BankInfoData bankInfo) {
		if (bankInfo == null) return;
		ImageView bankIconImage = (ImageView) holder.getView(R.id.sb_bank_icon);
		TextView bankNameText = (TextView) holder.getView(R.id.sb_bank_name);
		View bindView = holder.getView(R.id.sb_has_bind_bank);
		bankNameText.setText(bankInfo.bankName);
		ImageLoader.getInstance().displayImage(bankInfo.bankPic, bankIconImage);
		// A true status shows the bound marker; false hides it.
		bindView.setVisibility(bankInfo.status == false ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		BankInfoData item = (BankInfoData) parent.getAdapter().getItem(pos);
		// The launching intent is reused as the result carrier, so any extras it already held
		// travel back too.
		Intent intent = getIntent();
		intent.putExtra("bank_result", item);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
