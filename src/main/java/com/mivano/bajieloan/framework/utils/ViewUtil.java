/*
 * Small view helpers; the main one keeps a button's enabled state in step with whether every given
 * input holds text, using one watcher shared by all inputs.
 */
package com.mivano.bajieloan.framework.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.mivano.bajieloan.ui.view.widget.ArcProgressBar;

public class ViewUtil {

    public static void setProgress(ArcProgressBar progressBar, int progress) {
        progressBar.setProgressValue(progress);
    }

    /**
     * 所有输入框都有内容时按钮才可用
     */
    public static void bindInputsToButton(final View button, final EditText... inputs) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean filled = true;
                for (EditText input : inputs) {
                    // One empty input clears the flag for the rest of this pass; with no inputs at
                    // all the flag stays true and the button is enabled.
                    filled &= !TextUtils.isEmpty(input.getText());
                }
                button.setEnabled(filled);
            }
        };
        for (EditText input : inputs) {
            input.addTextChangedListener(watcher);
        }
        // Runs the check once now so the button starts in the right state; the null argument is
        // harmless because the watcher never reads it.
        watcher.afterTextChanged(null);
    }
}
