/*
 * Static factories for the progress and share dialogs; neither factory shows the dialog, so
 * callers must call show().
 */
package com.mivano.bajieloan.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框工具类
 */
public class DialogUtil {

    /**
     * 创建进度对话框
     */
    public static MyProgressDialog createProgressDialog(Context context, String message, DialogInterface.OnCancelListener onCancelListener) {
        MyProgressDialog progressDialog = new MyProgressDialog(context, message);
        // A null listener is skipped. MyProgressDialog is non-cancelable, so the listener fires
        // only on an explicit cancel() call.
        if (onCancelListener != null) {
            progressDialog.setOnCancelListener(onCancelListener);
        }
        return progressDialog;
    }

    public static Dialog createShareDialog(Context context,ShareDialog.ShareCallBack shareCallBack){
        Dialog shareDialog =new ShareDialog(context,shareCallBack);
        return shareDialog;
    }

}
