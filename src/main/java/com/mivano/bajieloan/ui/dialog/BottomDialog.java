/*
 * Bottom sheet that lists a user's bound bank cards so one can be chosen, with a footer row for
 * adding a new card. onCreate inflates the layout, wires the close button and the footer, and pins
 * a full-width window of fixed height to the bottom of the screen. bindData needs the list view,
 * so it must be called after onCreate. It installs an adapter that draws each card through
 * bindItem and marks the card whose id matches the current choice. Row taps go to the registered
 * callback; the footer either opens BindBankCardActivity or shows the card data's limit message as
 * a toast.
 */
package com.mivano.bajieloan.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.adapter.CommonAdapter;
import com.mivano.bajieloan.adapter.ViewHolder;
import com.mivano.bajieloan.framework.utils.LogUtils;
import com.mivano.bajieloan.framework.utils.ToastUtil;
import com.mivano.bajieloan.model.trade.BindBankInfoData;
import com.mivano.bajieloan.model.trade.BindCards;
import com.mivano.bajieloan.ui.activity.trade.BindBankCardActivity;

import java.util.List;

public class BottomDialog extends Dialog implements View.OnClickListener {

    // 绑定银行卡最大数
    private int bankLimitCount = 0;

    // 添加银行卡超过数的时候提示的语句
    private String bankLimitMsg = "";

    /**
     * Chooses the footer label in initViews, which runs during onCreate, so it must be set before
     * the first show, as both constructors do.
     */
    private int type = 0;
    private ListView listView;
    private ImageView closeButton;
    /**
     * Set by bindData and read by onClick for the add-card limit; while it is null, the add-card
     * footer only closes the dialog.
     */
    private BindCards bindCards;
    List<BindBankInfoData> bankList;

    /**
     * Read when a row is tapped, not when bindData runs, so it may be set before or after binding;
     * while it is null, row taps do nothing.
     */
    BankCardChoiseCallback callback;

    public BottomDialog(Context context, int style, int type) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.type = type;

    }

    public BottomDialog(Context context, int type) {
        this(context, 0, type);
        this.context = context;
        this.type = type;
    }

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_select_card, null);
        setContentView(view);
        initViews(view);

        Window window = getWindow();
        // The height comes from the bottom_dialog_height dimension, not from the content, so the
        // sheet keeps that height however many cards are bound.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.bottom_dialog_height));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    private void initViews(View view) {

        if (view != null) {
            closeButton = (ImageView) view.findViewById(R.id.ignore_button);
            listView = (ListView) view.findViewById(R.id.select_card_listview);
            RelativeLayout footerView = (RelativeLayout) getLayoutInflater().inflate(R.layout.bank_list_footer, null);
            TextView addBankView = (TextView) footerView.findViewById(R.id.add_card_text);
            // Type 1 gets the shorter label without the pay wording; 0 and any other value get the
            // pay label.
            switch (type) {
                case 0:
                    addBankView.setText("添加新卡支付");
                    break;
                case 1:
                    addBankView.setText("添加新卡");
                    break;
                default:
                    addBankView.setText("添加新卡支付");
                    break;
            }

            closeButton.setOnClickListener(this);
            // The footer has its own click listener, so its taps reach onClick through this
            // listener.
            footerView.setOnClickListener(this);
            listView.addFooterView(footerView);

        }
    }

    /**
     * data is the currently chosen card and must not be null, because bindItem reads its id for
     * every row. The method does nothing if it is called before onCreate has created the list
     * view, or if bindCards is null.
     */
    public void bindData(BindCards bindCards, final BindBankInfoData data) {
        if (listView != null && bindCards != null) {
            this.bindCards = bindCards;
            this.bankList = bindCards.bindBanks;
            listView.setAdapter(new CommonAdapter<BindBankInfoData>(context, bankList, R.layout.item_bank) {

                @Override
                public void convert(ViewHolder holder, int position) {
                    BindBankInfoData rowData = bankList.get(position);
                    bindItem(holder, rowData, data);
                }
            });

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                    LogUtils.logDebug("postion--" + postion);
                    if (callback != null) {
                        // The callback is told first, then the tapped card's flag is set; this
                        // listener does not dismiss the dialog.
                        callback.onBankCardChoise(bankList.get(postion));
                        bankList.get(postion).isChoised = true;
                    }
                }
            });

        }
    }

    /**
     * Fills one row with the card label, an optional note, a check mark and the bank logo.
     * isChoised is recomputed on every bind from a case-insensitive id match against chooiseData,
     * so the check mark follows the card passed to bindData.
     */
    final void bindItem(ViewHolder holder, BindBankInfoData data, BindBankInfoData chooiseData) {

        if (data != null) {
            ImageView bankView = (ImageView) holder.getView(R.id.bank_view);
            TextView textMessage = (TextView) holder.getView(R.id.bank_message_text);
            TextView textNote = (TextView) holder.getView(R.id.bank_note_text);
            ImageView checkView = (ImageView) holder.getView(R.id.check_view);
            if (data.id.equalsIgnoreCase((chooiseData.id))) {
                data.isChoised = true;
            } else {
                data.isChoised = false;
            }
            // For cardName X and cardLast 1234 the label reads X(尾号1234).
            textMessage.setText(data.cardName + "(尾号" + data.cardLast + ")");
            // A null or empty note hides the line with GONE, so it takes no space.
            if (TextUtils.isEmpty(data.bankNote)) {
                textNote.setVisibility(android.view.View.GONE);
            } else {
                textNote.setVisibility(android.view.View.VISIBLE);
                textNote.setText(data.bankNote);
            }
            if (data.isChoised) {
                checkView.setVisibility(View.VISIBLE);
            } else {
                checkView.setVisibility(View.GONE);
            }
            // Universal Image Loader loads the logo from bankPic asynchronously into the row's
            // image view.
            ImageLoader.getInstance().displayImage(data.bankPic, bankView);

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ignore_button:
                dismiss();
                break;
            // The dialog closes before the limit check, so it is gone whether the activity opens
            // or the toast shows.
            case R.id.rl_add_card:
                dismiss();
                if (bindCards != null) {
                    bankLimitCount = bindCards.bindBankLimitCount;
                    bankLimitMsg = bindCards.bindBankLimitMsg;

                    // Only the message decides here: an empty or null bindBankLimitMsg opens the
                    // add-card screen with is_change_card set to true, and any other text is shown
                    // as a toast instead.
                    if (TextUtils.isEmpty(bankLimitMsg)) {
                        Intent intent = new Intent(context, BindBankCardActivity.class);
                        intent.putExtra("is_change_card", true);
                        context.startActivity(intent);
                    } else {
                        ToastUtil.showToast(context, bankLimitMsg);
                    }
                }
                break;

            default:
                break;
        }
    }

    public interface BankCardChoiseCallback {
        void onBankCardChoise(BindBankInfoData bankInfo);
    }

    public void setBankCardChoiseCallback(BankCardChoiseCallback callback) {
        this.callback = callback;
    }
}
