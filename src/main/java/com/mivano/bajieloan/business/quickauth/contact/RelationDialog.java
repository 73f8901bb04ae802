/*
 * Shows a full-width dialog, pinned to the bottom of the screen, for choosing how an emergency
 * contact is related: parents, spouse, siblings, colleague or friend. When isLimited is set, the
 * colleague and friend options and their divider are hidden. The relation passed in is highlighted
 * by matching it against fixed label strings. A tap on an option hands its label text and the
 * isLimited flag to the callback from setCallback and then closes the dialog; cancel only closes
 * it.
 */
package com.mivano.bajieloan.business.quickauth.contact;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivano.bajieloan.R;

/**
 * Dialog创建紧急联系人与关系说明
 */
public class RelationDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView cancelText;
    private TextView parentsText;
    private TextView spouseText;
    private TextView siblingsText;
    private TextView colleagueText;
    private TextView friendText;
    private View divider;

    private RelationChoseCallback callback;
    /** 用于判断是否需要把同事和朋友隐藏 */
    private boolean isLimited;
    /**
     * Compared by switch in initViews, so it must not be null: a String switch on null throws
     * NullPointerException. A value that matches no label, such as an empty string, simply
     * highlights nothing.
     */
    private String relation;

    /**
     * Relation Chose Callback.
     */
    public interface RelationChoseCallback {
        void onRelationChosen(String relationText, boolean isLimited);
    }

    /**
     * Delegates with theme 0 and then assigns the same three fields again. The themeResId argument
     * is not passed on; the style is always relation_dialog_no_animation.
     */
    public RelationDialog(Context context, boolean isLimited, String relation) {
        this(context, 0, isLimited, relation);
        this.context = context;
        this.isLimited = isLimited;
        this.relation = relation;
    }

    public RelationDialog(Context context, int themeResId, boolean isLimited, String relation) {
        super(context, R.style.relation_dialog_no_animation);
        this.context = context;
        this.isLimited = isLimited;
        this.relation = relation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_relation, null);
        setContentView(view);

        initViews(view);

        // The content is inflated without a parent, so its root layout params are not applied. The
        // window size and gravity set here decide the final shape: full width, as tall as the
        // content, at the bottom.
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

    private void initViews(View view) {
        if (view == null) {
            return;
        }
        cancelText = (TextView) view.findViewById(R.id.cancel_text);
        parentsText = (TextView) view.findViewById(R.id.parents_text);
        spouseText = (TextView) view.findViewById(R.id.spouse_text);
        siblingsText = (TextView) view.findViewById(R.id.siblings_text);
        colleagueText = (TextView) view.findViewById(R.id.colleague_text);
        friendText = (TextView) view.findViewById(R.id.friend_text);
        divider = view.findViewById(R.id.divider_view);

        cancelText.setOnClickListener(this);
        parentsText.setOnClickListener(this);
        spouseText.setOnClickListener(this);
        siblingsText.setOnClickListener(this);
        colleagueText.setOnClickListener(this);
        friendText.setOnClickListener(this);

        // Both branches set visibility explicitly, so the three views always match isLimited
        // whatever the layout's defaults are.
        if (isLimited) {
            colleagueText.setVisibility(View.GONE);
            friendText.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            colleagueText.setVisibility(View.VISIBLE);
            friendText.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }

        switch (this.relation) {
            case "父母":
                parentsText.setTextColor(getContext().getResources().getColor(R.color.switch_button_on_color));
                break;
            case "配偶":
                spouseText.setTextColor(getContext().getResources().getColor(R.color.switch_button_on_color));
                break;
            case "兄弟姐妹":
                siblingsText.setTextColor(getContext().getResources().getColor(R.color.switch_button_on_color));
                break;
            case "同事":
                colleagueText.setTextColor(getContext().getResources().getColor(R.color.switch_button_on_color));
                break;
            case "朋友":
                friendText.setTextColor(getContext().getResources().getColor(R.color.switch_button_on_color));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // With no callback set, every tap returns here, cancel included, so the dialog then cannot
        // be closed by its own buttons.
        if (callback == null) {
            return;
        }
        // Only the six views registered in initViews call this method, so text stays empty only if
        // another view is wired to it.
        String text = "";
        switch (view.getId()) {
            case R.id.parents_text:
                text = parentsText.getText().toString();
                break;
            case R.id.spouse_text:
                text = spouseText.getText().toString();
                break;
            case R.id.siblings_text:
                text = siblingsText.getText().toString();
                break;
            case R.id.colleague_text:
                text = colleagueText.getText().toString();
                break;
            case R.id.friend_text:
                text = friendText.getText().toString();
                break;
            case R.id.cancel_text:
                dismiss();
                return;
            default:
                break;
        }
        // Passes the visible label text, not a code. isLimited is handed back as given.
        callback.onRelationChosen(text, isLimited);
        dismiss();
    }

    /**
     * Set callback.
     */
    public RelationDialog setCallback(RelationChoseCallback callback) {
        // Returning this lets construction, setCallback and show be chained in one expression; a
        // later call replaces the callback before the next tap.
        this.callback = callback;
        return this;
    }
}
