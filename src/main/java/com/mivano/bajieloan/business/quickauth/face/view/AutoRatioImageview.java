/*
 * Sizes an ImageView so that one side follows from the other, either by a fixed height-to-width
 * ratio or, when that ratio is negative, by the drawable's own proportions. The two-argument
 * constructor reads ratio and mode from XML attributes. onMeasure then keeps the offered size of
 * the base side (width for mode 0, height otherwise) and derives the other side from it.
 */
package com.mivano.bajieloan.business.quickauth.face.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mivano.bajieloan.R;

public class AutoRatioImageview extends ImageView {
    /**
     * 高宽比例（高/宽）
     * >=0 指定比例（0.5 即高为宽的一半）
     * <0 按图片尺寸自动计算
     */
    private float ratio = -1;

    /**
     * 0 以宽为基准来得出高
     * 1 以高为基准来得出宽
     */
    private int mode = 0;

    public AutoRatioImageview(Context context) {
        super(context);
    }

    public AutoRatioImageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor reads attributes; the other two keep ratio -1 and mode 0.
     */
    public AutoRatioImageview(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoRatioImageView);
        if (null != ta) {
            // The defaults -1 and 0 mean auto ratio, width-based.
            ratio = ta.getFloat(R.styleable.AutoRatioImageView_ratio, -1);
            mode = ta.getInt(R.styleable.AutoRatioImageView_mode, 0);
            ta.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of each spec is read, so the base side is whatever the parent offers,
        // whatever the spec mode.
        int originWidth = MeasureSpec.getSize(widthMeasureSpec);
        int originHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (ratio < 0) {
            if (null == getDrawable()) {
                // Without a drawable there are no proportions to follow, so plain ImageView
                // measuring applies.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                int width = getDrawable().getIntrinsicWidth();
                int height = getDrawable().getIntrinsicHeight();
                if (mode == 0) {
                    // Multiplying before dividing keeps integer precision: width 1080 with a
                    // 400x300 drawable gives 1080*300/400 = 810.
                    setMeasuredDimension(originWidth, originWidth * height / width);
                } else {
                    setMeasuredDimension(originHeight * width / height, originHeight);
                }
            }
        } else {
            if (mode == 0) {
                // With ratio 0.5 and width 1000, the height is 500; the cast truncates any
                // fraction.
                setMeasuredDimension(originWidth, (int) (ratio * originWidth));
            } else {
                // Here ratio is still height/width, so width = height / ratio: height 600 and
                // ratio 1.5 give 400.
                setMeasuredDimension((int) (originHeight / ratio), originHeight);
            }
        }
    }
}
