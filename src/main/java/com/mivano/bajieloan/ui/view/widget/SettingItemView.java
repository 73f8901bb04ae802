/*
 * A settings row made of a left icon, a left title and right-hand text, inflated into the view
 * itself by every constructor. The setters hide a child when given a resource id of zero or less,
 * and the String title setter hides on empty text. None of them makes a hidden child visible
 * again, so a row hidden once stays hidden for that view.
 */
package com.mivano.bajieloan.ui.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivano.bajieloan.R;

public class SettingItemView extends RelativeLayout {


    private ImageView leftIcon;


    private RelativeLayout container;
    private TextView leftTitle;
    private TextView rightText;

    public SettingItemView(Context context) {
        super(context);
        initView( context);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView( context);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView( context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout and returns the root, so container is
        // this view itself.
        container = (RelativeLayout) FrameLayout.inflate(context, 2130903147, this);
        leftIcon = (ImageView)container.findViewById(R.id.setting_item_left_icon);
        leftTitle = (TextView) container.findViewById(R.id.setting_item_left_title);
        rightText = (TextView)container.findViewById(R.id.setting_item_right_text);

    }


    /**
     * The resource is set before the check, so an id of zero or less is still passed to
     * setImageResource before the icon is hidden.
     */
    public void setmLeftIcon(int resId){
        leftIcon.setImageResource(resId);
        if (resId <=0){
            leftIcon.setVisibility(GONE);
        }
    }
    public void  setmLeftTitleText(int resId){
        // Resource 0 does not exist: it only hides the view.
        if (resId > 0) leftTitle.setText(resId);
        if (resId <=0){
            leftTitle.setVisibility(GONE);
        }
    }
    /**
     * Null or empty text hides the title.
     */
    public void  setmLeftTitleText(String text){
        leftTitle.setText(text);
        if (TextUtils.isEmpty(text)){
            leftTitle.setVisibility(GONE);
        }
    }
    public void setmRightText(int resId){
        if (resId > 0) rightText.setText(resId);
        if (resId<=0){
            rightText.setVisibility(GONE);
        }
    }
    /**
     * Unlike the int overload, empty text here leaves the view visible.
     */
    public void setmRightText(String text){
        rightText.setText(text);
    }
    public void setAllEnable(boolean enabled){
        container.setEnabled(enabled);
        leftIcon.setEnabled(enabled);
        leftTitle.setEnabled(enabled);
        rightText.setEnabled(enabled);
    }

    /**
     * Replaces only the left compound drawable and keeps the top, right and bottom ones as they
     * are. An id of 0 removes the left drawable.
     */
    public void setRightDrawable(int resId){
        Drawable[] drawables = rightText.getCompoundDrawables();

        drawables[0] = resId==0?null:getResources().getDrawable(resId);
        rightText.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public void setmRightTextEnable(boolean enabled){
        rightText.setEnabled(enabled);
    }

    public void setmLeftTitleTextEnable(boolean enabled){
        leftTitle.setEnabled(enabled);
    }

}
