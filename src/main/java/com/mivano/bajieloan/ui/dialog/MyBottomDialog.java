/*
 * Bottom-sheet dialog with the BottomDialog style; onCreate stretches its window to full width,
 * wraps the height to the content and pins the window to the bottom edge.
 */
package com.mivano.bajieloan.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mivano.bajieloan.R;

public class MyBottomDialog extends Dialog implements View.OnClickListener {

    public MyBottomDialog(Context context) {
        // Delegates with type 0, so both constructors use the same style.
        this(context, 0);
    }

    public MyBottomDialog(Context context, int type) {
        super(context, R.style.BottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    private void initViews() {
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }
}
