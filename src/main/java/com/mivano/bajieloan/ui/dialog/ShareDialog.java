/*
 * Bottom sheet of share choices, built in onCreate from dialog_share at full width and content
 * height and pinned to the bottom; a tap outside closes it. Each of the three option views routes
 * to onClick, which calls the matching ShareCallBack method for the first two options and then
 * always dismisses the dialog.
 */
package com.mivano.bajieloan.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivano.bajieloan.R;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private TextView firstOption;
    private TextView secondOption;
    private TextView thirdOption;

    private ShareCallBack callBack;

    public ShareDialog(Context context,ShareCallBack callBack) {
        super(context, R.style.BottomDialog);
        this.callBack = callBack;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_share, null);
        setContentView(view);
        initViews(view);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        setCanceledOnTouchOutside(true);
    }

    private void initViews(View view) {
        if (view!=null){
            firstOption = (TextView) view.findViewById(R.id.firstoption_textview);
            secondOption = (TextView) view.findViewById(R.id.secondoption_textview);
            // The view with id centeroption_textview is the third option; it has no callback
            // method, so a tap on it only dismisses the dialog.
            thirdOption = (TextView) view.findViewById(R.id.centeroption_textview);
            firstOption.setOnClickListener(this);
            secondOption.setOnClickListener(this);
            thirdOption.setOnClickListener(this);
        }
    }

    public interface ShareCallBack{
        void onFirstOption();
        void onSecondOption();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.firstoption_textview:
                // The constructor's callback is called directly, so passing null makes these taps
                // throw a NullPointerException.
                callBack.onFirstOption();
                break;
            case R.id.secondoption_textview:
                callBack.onSecondOption();
                break;
            default:
                break;
        }
        // Runs after every tap, including the third option, so the sheet closes whichever choice
        // is made.
        dismiss();
    }
}
