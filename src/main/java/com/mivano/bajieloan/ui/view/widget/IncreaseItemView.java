/*
 * Row view that inflates its layout into itself and exposes setters for an icon and three texts.
 */
package com.mivano.bajieloan.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivano.bajieloan.R;

public class IncreaseItemView extends RelativeLayout {

    private ImageView iconView;
    private TextView moneyView;
    private TextView authView;
    private TextView nameView;
    private RelativeLayout rootLayout;

    public IncreaseItemView(Context context) {
        super(context);
        initViews(context);
    }

    public IncreaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public IncreaseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    private void initViews(Context context) {
        // inflate is View's static method. With this as root, the layout's views are added to this
        // view and the root is returned, so rootLayout is this same object.
        rootLayout = (RelativeLayout) FrameLayout.inflate(context, R.layout.increase_item_view, this);

        iconView = (ImageView) rootLayout.findViewById(R.id.iconView);
        moneyView = (TextView) rootLayout.findViewById(R.id.moneyView);
        authView = (TextView) rootLayout.findViewById(R.id.authView);
        nameView = (TextView) rootLayout.findViewById(R.id.nameView);
    }

    /**
     * Takes a drawable resource id.
     */
    public void setImgIc(int iconRes) {
        iconView.setImageResource(iconRes);
    }

    public void setTvMoney(String moneyText) {
        moneyView.setText(moneyText);
    }

    public void setTvAuth(String authText) {
        authView.setText(authText);
    }

    public void setTvName(String nameText) {
        nameView.setText(nameText);
    }

    /**
     * Takes a colour value, not a colour resource id, so a resource must first be resolved, for
     * example through getResources().getColor.
     */
    public void setTvAuthColor(int color) {
        authView.setTextColor(color);
    }
}
