/*
 * Compound view for a failed load, made of a result image, a message and a refresh button. The
 * constructor inflates its layout into itself, binds the three views and registers itself as the
 * button's click listener. setFailure fills the views for a status code, and each tap on the
 * refresh button is passed to an optional OnRefreshListener.
 */
package com.mivano.bajieloan.support.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivano.bajieloan.R;

import butterknife.Bind;
import butterknife.ButterKnife;

public class LoadingView extends LinearLayout implements View.OnClickListener {
    @Bind(R.id.loading_result) ImageView loadingResultImageView;
    @Bind(R.id.info) TextView infoTextView;
    @Bind(R.id.refresh) TextView refreshButton;

    private OnRefreshListener refreshListener;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Order matters: inflating into this view and binding must finish before refreshButton is
     * used, or it is still null.
     */
    private void initView(Context context) {
        inflate(context, 2130903152, this);
        ButterKnife.bind(this);
        refreshButton.setOnClickListener(this);
    }

    /**
     * Any status other than -1 gets the second image and message; all three views are made visible
     * on every call.
     */
    public void setFailure(int status){
        loadingResultImageView.setVisibility(VISIBLE);
        infoTextView.setVisibility(VISIBLE);
        refreshButton.setVisibility(VISIBLE);

        // -1 marks a network failure
        loadingResultImageView.setImageResource((status == -1) ? 2130837819 : 2130837820);
        infoTextView.setText((status == -1) ? "当前网络较差, 加载失败":"系统在打盹, 请稍后再试");
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener){
        this.refreshListener = refreshListener;
    }

    @Override
    public void onClick(View v) {
        if (refreshListener != null){
            refreshListener.onRefresh();
        }
    }

    public interface OnRefreshListener{
        public void onRefresh();
    }
}
