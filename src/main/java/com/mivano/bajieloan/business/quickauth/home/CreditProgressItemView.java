/*
 * A compound item that shows one verification step as an icon, a status badge and a title. init
 * inflates item_credit_progress into this layout and binds its three children. setType, setStatus
 * and setSelected each store a value and call refresh, which rebuilds all three children from
 * type, status and selected together, so the final look does not depend on the order of the setter
 * calls. Type picks the title and icon family; status picks the normal or selected icon and the
 * badge.
 */
package com.mivano.bajieloan.business.quickauth.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivano.bajieloan.R;

import butterknife.Bind;
import butterknife.ButterKnife;

public class CreditProgressItemView extends LinearLayout {

    /**
     * Package-private so the generated binder in the same package can assign the fields directly.
     */
    @Bind(R.id.credit_progress_item_img)
    ImageView creditProgressItemImg;
    @Bind(R.id.credit_progress_item_status)
    ImageView creditProgressItemStatus;
    @Bind(R.id.credit_progress_item_title)
    TextView creditProgressItemTitle;

    /**
     * Holds the flag given to setSelected; since super is not called, the layout's own selected
     * state is unchanged and only the title and icon receive it.
     */
    private boolean selected;

    /**
     * A fresh view has 0, which takes the identity branch in refresh.
     */
    private int type;  //1 联系人，2 手机，3 提额，其他 身份

    /**
     * In refresh only 0, 2 and 3 have their own cases; any other value, including -1 and 1, gets
     * the selected icon with no badge.
     */
    private int status; // -1，0 未认证，1完成，2 审核中，3 审核失败

    public CreditProgressItemView(Context context) {
        super(context);
        init(context);
    }

    public CreditProgressItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CreditProgressItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * inflate attaches the layout as children of this view, and it must come before bind because
     * the ids are looked up among those children.
     */
    private void init(Context context) {
        inflate(context, R.layout.item_credit_progress, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Every setter calls refresh, which uses the bound fields, so init must run first; each
     * constructor ensures this.
     */
    public void setType(int type) {
        this.type = type;
        refresh();
    }

    public void setStatus(int status) {
        this.status = status;
        refresh();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        refresh();
    }

    /**
     * Example: type 2 with status 3 shows the title 手机, the selected phone icon and the fail
     * badge.
     */
    private void refresh() {
        // All four branches follow one pattern: status 0 uses the normal icon, any other status
        // uses the selected icon.
        switch (type) {
            case 1: //联系人
                creditProgressItemTitle.setText("联系人");
                creditProgressItemTitle.setSelected(selected);
                switch (status) {
                    case 0: //未认证
                        creditProgressItemImg.setImageResource(R.drawable.quickauth_home_btn_logo_normal_contactors);
                        creditProgressItemImg.setSelected(selected);
                        // Clearing the badge matters because the same view may be refreshed after
                        // showing an audit or fail badge.
                        creditProgressItemStatus.setImageBitmap(null);
                        break;
                    case 2: //审核中
                        creditProgressItemImg.setImageResource(R.drawable.quickauth_home_btn_logo_selected_contactors);
                        creditProgressItemImg.setSelected(selected);
                        creditProgressItemStatus.setImageResource(R.drawable.quickauth_home_status_audit);
                        break;
                    case 3: //失败
                        creditProgressItemImg.setImageResource(R.drawable.quickauth_home_btn_logo_selected_contactors);
                        creditProgressItemImg.setSelected(selected);
                        creditProgressItemStatus.setImageResource(R.drawable.quickauth_home_status_fail);
                        break;
                    // Reached for status 1 and for any value without its own case.
                    default: //已认证
                        creditProgressItemImg.setImageResource(R.drawable.quickauth_home_btn_logo_selected_contactors);
                        creditProgressItemImg.setSelected(selected);
                        creditProgressItemStatus.setImageBitmap(null);
                        break;
                }

                break;
            case 2: //手机
                creditProgressItemTitle.setText("手机");
                creditProgressItemTitle.setSelected(selected);
                switch (status) {
                    case 0: //未认证
                        creditProgressItemImg.setImageResource(R.drawable.quickauth_home_btn_logo_normal_phone);
                        creditProgressItemImg.setSelected(selected);
                        creditProgressItemStatus.setImageBitmap(null);
                        break;
                    case 2: //审核中
                        creditProgressItemImg.setImageResource(R.drawable.quickauth_home_btn_logo_selected_phone);
                        creditProgressItemImg.setSelected(selected);
                        creditProgressItemStatus.setImageResource(R.drawable.quickauth_home_status_audit);
                        break;
                    case 3: //失败
                        creditProgressItemImg.setImageResource(R.drawable.quickauth_home_btn_logo_selected_phone);
                        creditProgressItemImg.setSelected(selected);
                        creditProgressItemStatus.setImageResource(R.drawable.quickauth_home_status_fail);
                        break;
                    default: //已认证
                        creditProgressItemImg.setImageResource(R.drawable.quickauth_home_btn_logo_selected_phone);
                        creditProgressItemImg.setSelected(selected);
                        creditProgressItemStatus.setImageBitmap(null);
                        break;
                }
                break;
            case 3: //提额
                creditProgressItemTitle.setText("提额");
                creditProgressItemTitle.setSelected(selected);

                switch (status) {
                    case 0: //未认证
                        creditProgressItemImg.setImageResource(R.drawable.quickauth_home_btn_logo_normal_money);
                        creditProgressItemImg.setSelected(selected);
                        creditProgressItemStatus.setImageBitmap(null);
                        break;
                    case 2: //审核中
                        creditProgressItemImg.setImageResource(R.drawable.quickauth_home_btn_logo_selected_money);
                        creditProgressItemImg.setSelected(selected);
                        creditProgressItemStatus.setImageResource(R.drawable.quickauth_home_status_audit);
                        break;
                    case 3: //失败
                        creditProgressItemImg.setImageResource(R.drawable.quickauth_home_btn_logo_selected_money);
                        creditProgressItemImg.setSelected(selected);
                        creditProgressItemStatus.setImageResource(R.drawable.quickauth_home_status_fail);
                        break;
                    default: //已认证
                        creditProgressItemImg.setImageResource(R.drawable.quickauth_home_btn_logo_selected_money);
                        creditProgressItemImg.setSelected(selected);
                        creditProgressItemStatus.setImageBitmap(null);
                        break;
                }
                break;
            // Any type other than 1, 2 or 3, including the initial 0, shows the identity step.
            default: //身份
                creditProgressItemTitle.setText("身份");
                creditProgressItemTitle.setSelected(selected);

                switch (status) {
                    case 0: //未认证
                        creditProgressItemImg.setImageResource(R.drawable.quickauth_home_btn_logo_normal_id);
                        creditProgressItemImg.setSelected(selected);
                        creditProgressItemStatus.setImageBitmap(null);
                        break;
                    case 2: //审核中
                        creditProgressItemImg.setImageResource(R.drawable.quickauth_home_btn_logo_selected_id);
                        creditProgressItemImg.setSelected(selected);
                        creditProgressItemStatus.setImageResource(R.drawable.quickauth_home_status_audit);
                        break;
                    case 3: //失败
                        creditProgressItemImg.setImageResource(R.drawable.quickauth_home_btn_logo_selected_id);
                        creditProgressItemImg.setSelected(selected);
                        creditProgressItemStatus.setImageResource(R.drawable.quickauth_home_status_fail);
                        break;
                    default: //已认证
                        creditProgressItemImg.setImageResource(R.drawable.quickauth_home_btn_logo_selected_id);
                        creditProgressItemImg.setSelected(selected);
                        creditProgressItemStatus.setImageBitmap(null);
                        break;
                }
                break;
        }
    }
}
