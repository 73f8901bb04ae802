/*
 * A tip dialog with a title, content text and confirm/cancel buttons, 80% of the screen wide. The
 * constructor inflates the layout and wires both buttons to a ButtonClickListener, and callers
 * then set the title, content, button texts and a SelectListenerInterface. A click dismisses the
 * dialog while dismissOnClick is true, then calls onConfirm or onCancel according to which
 * button's id was clicked.
 */
package com.mivano.bajieloan.ui.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivano.bajieloan.R;

public class TipDialog extends Dialog {


    private Context context;
    private FrameLayout cancelContainer;
    private FrameLayout confirmContainer;
    private TextView confirmButton;
    private TextView cancelButton;
    private String confirmText;
    private String cancelText;
    private TextView titleView;
    private TextView contentView;
    private View cancelDivider;
    private View titleDivider;


    /**
     * Package-private and true by default; the click listeners read it before dismissing.
     */
    boolean dismissOnClick = true;
    private LinearLayout buttonLayout;
    SelectListenerInterface selectListener;

    public TipDialog(Context context) {
        super(context, 2131296450);
        this.context = context;
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setButtonTexts(String confirmText, String cancelText) {
        // The call is ignored only when both texts are empty, which leaves the previous labels and
        // layout in place.
        if (!(TextUtils.isEmpty(confirmText) && TextUtils.isEmpty(cancelText))) {
            this.confirmText = confirmText;
            this.cancelText = cancelText;
            updateButtons();
        }
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(2130903100, null);
        setContentView(view);
        confirmButton = (TextView) view.findViewById(R.id.ok_button);
        cancelButton = (TextView) view.findViewById(R.id.cancel_button);
        cancelDivider = view.findViewById(R.id.line_of_button_layout_divider);
        titleDivider = view.findViewById(R.id.title_divider);
        cancelContainer = (FrameLayout) view.findViewById(R.id.cancel_container);
        confirmContainer = (FrameLayout) view.findViewById(R.id.confirm_container);
        titleView = (TextView) view.findViewById(R.id.title);
        contentView = (TextView) view.findViewById(R.id.content);
        // Looked up on the dialog rather than the view; this works only because setContentView has
        // already run.
        buttonLayout = (LinearLayout) this.findViewById(R.id.button_layout);
        confirmButton.setOnClickListener(new ButtonClickListener(this));
        cancelButton.setOnClickListener(new ButtonClickListener(this));

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // A 1080-pixel-wide screen gives a dialog width of 864.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialogWindow.setAttributes(params);


    }

    /**
     * 对话框的确定或者取消监听
     */
    public void setSelectListener(SelectListenerInterface selectListener) {
        this.selectListener = selectListener;
    }


    /**
     * 更新按钮文字
     */
    private void updateButtons() {
        // With one text, only the confirm button shows. A cancel-only text is placed on that
        // button, so clicking it calls onConfirm, not onCancel. Buttons hidden here are never
        // shown again.
        if (TextUtils.isEmpty(cancelText)) {
            cancelButton.setVisibility(View.GONE);
            cancelDivider.setVisibility(View.GONE);
            confirmButton.setBackgroundResource(2130837669);
            confirmButton.setText(confirmText);
        } else if (TextUtils.isEmpty(confirmText)) {
            cancelButton.setVisibility(View.GONE);
            cancelDivider.setVisibility(View.GONE);
            confirmButton.setBackgroundResource(2130837669);
            confirmButton.setText(cancelText);
        } else {
            cancelButton.setText(cancelText);
            confirmButton.setText(confirmText);
        }
    }


    static class SelectClickListener implements View.OnClickListener {
        SelectCallBack callBack;
        TipDialog dialog;

        @Override
        public void onClick(View v) {
            // callBack and dialog are never set in a constructor and must be assigned before a
            // click, or this throws a NullPointerException.
            if (dialog.dismissOnClick) {
                dialog.dismiss();
            }
            callBack.onSelected();
        }
    }


    /**
     * Returns the dialog so calls can be chained. Empty text hides the title and its divider for
     * good.
     */
    public TipDialog setTitleContent(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
            titleDivider.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public TipDialog setContent(String content) {
        contentView.setText(content);
        return this;
    }


    public interface SelectCallBack {
        void onSelected();
    }

    public interface SelectListenerInterface {
        void onConfirm();
        void onCancel();
    }

    static class ButtonClickListener implements View.OnClickListener {

        final TipDialog dialog;

        ButtonClickListener(TipDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // The dialog is dismissed before the callback runs. Without a listener the click only
            // dismisses, and ids other than the two buttons' are ignored.
            if (dialog.dismissOnClick) {
                dialog.dismiss();
            }
            if (dialog.selectListener != null) {
                switch (v.getId()) {
                    case R.id.cancel_button:
                        dialog.selectListener.onCancel();
                        break;
                    case R.id.ok_button:
                        dialog.selectListener.onConfirm();
                        break;
                }
            }
        }
    }
}
