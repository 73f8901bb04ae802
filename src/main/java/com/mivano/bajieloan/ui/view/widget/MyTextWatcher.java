/*
 * Caps an EditText's text at a fixed length, showing a toast and cutting the text back when a
 * change makes it too long. beforeTextChanged keeps a reference to the text, and afterTextChanged
 * checks that reference against maxLength and trims the character just before the cursor.
 */
package com.mivano.bajieloan.ui.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.mivano.bajieloan.framework.utils.ToastUtil;

public class MyTextWatcher implements TextWatcher
{


    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    private int maxLength;
    private EditText editText;
    private Context context;

    /**
     * The watcher only works on the EditText given here, so it must be added to that same field
     * with addTextChangedListener.
     */
    public MyTextWatcher(Context context, EditText editText, int length)
    {
        this.context = context;
        this.editText = editText;
        this.maxLength = length;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        lastText = s;

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {


    }

    @Override
    public void afterTextChanged(Editable s)
    {
        /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
        selectionStart = editText.getSelectionStart();
        selectionEnd = editText.getSelectionEnd();

        // lastText is the object passed to beforeTextChanged, so this length check depends on what
        // that object holds once the edit is done.
        if (lastText.length() > maxLength)
        {


            ToastUtil.showToast(context,
                                "您的反馈是我们前进的动力（请输入5~200字的建议与意见");

            /** 删除多余输入的字（不会显示出来） */
            s.delete(selectionStart - 1, selectionEnd);


            int tempSelection = selectionStart;
            editText.setText(s);
            editText.setSelection(tempSelection);


        }
    }
}
