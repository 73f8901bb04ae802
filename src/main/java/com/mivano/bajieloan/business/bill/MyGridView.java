/*
 * A GridView that measures its height against a fixed AT_MOST bound instead of the parent's height
 * constraint, then writes the measured height into its own layout params.
 */
package com.mivano.bajieloan.business.bill;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is discarded, so the parent's limit no longer caps the rows
        // measured here.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(16777215, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Copying the measured height into the params makes the requested height match the
        // measured content; layout params must already be set when this runs.
        params.height = getMeasuredHeight();
    }
}
