/*
 * Shows the coupon list as a chooser opened for a result. start packs the given coupons into a
 * bundle and launches this screen. onCreate closes with a toast when that bundle is missing;
 * otherwise it adds fragment type 3, the type under which CouponListAdapter makes rows selectable,
 * and places CouponFragment in content_container.
 */
package com.mivano.bajieloan.business.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.framework.utils.ToastUtil;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.callback.Options;

import java.util.ArrayList;

public class CouponSelectorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without the bundle there is no coupon list to show, so the screen closes at once.
        if (intent == null || intent.getBundleExtra("COUPON_BUNDLE") == null) {
            ToastUtil.showToast(this, "没有可用优惠券");
            finish();
            return;
        }
        initTitleBar();
        Bundle args = intent.getBundleExtra("COUPON_BUNDLE");
        // Type 3 is written into the caller's bundle, so it reaches the fragment together with
        // COUPON_LIST.
        args.putInt("FRAGMENT_TYPE", 3);
        setContentFragment(CouponFragment.class, args, R.id.content_container);
    }

    @Override
    protected View createView(Context context) {
        View selector = LayoutInflater.from(context).inflate(R.layout.activity_coupon_selector, null, false);
        return selector;
    }

    private void initTitleBar() {
        TitleBarView titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setBackgroundColor(getResources().getColor(R.color.red_E13D29));
            titleBar.setTitleText("选择优惠券");
            titleBar.setTitleTextColor(getResources().getColor(R.color.white));
            titleBar.setOnOptions(new BackOptions(this));
            titleBar.setLeftImage(R.mipmap.white_arrow);
        }
    }

    public static void start(Activity ctx, ArrayList<CouponInfo> couponList, int reqCode) {
        Intent intent = new Intent(ctx, CouponSelectorActivity.class);
        // The capacity of 2 is only an initial size hint. Only COUPON_LIST is put here, and
        // FRAGMENT_TYPE is added later in onCreate.
        Bundle args = new Bundle(2);
        args.putParcelableArrayList("COUPON_LIST", couponList);
        intent.putExtra("COUPON_BUNDLE", args);
        // startActivityForResult lets the caller match the reply by reqCode.
        ctx.startActivityForResult(intent, reqCode);
    }

    /**
     * Maps the title bar's left button to the normal back action.
     */
    static class BackOptions extends Options {
        final CouponSelectorActivity activity;

        BackOptions(CouponSelectorActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onLeftClick() {
            this.activity.onBackPressed();
        }
    }
}
