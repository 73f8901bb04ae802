package com.mivano.bajieloan.business.quickauth.face;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.megvii.livenessdetection.DetectionFrame;

/**
 * 人脸 遮罩
 */
public class FaceMask extends View {

    /**
     * 绘制图像使用的画笔
     */

    Paint paint = null;
    /**
     * 人脸信息
     */
    RectF faceRect = new RectF();
    /**
     * 遮罩位
     */
    RectF maskRect = null;
    /**
     * 绘制遮罩的颜色 蓝色
     */
    private int frameColor = Color.rgb(0, 0xB4, 0xFF);

    /**
     * 绘制遮罩的颜色 红色
     */
    private int failColor = Color.rgb(0xFF, 0, 0);

    /**
     * Defaults to mirrored drawing. Calling setFrontal(false) draws the box unflipped.
     */
    private boolean frontal = true;

    /**
     * Draws only a 5px outline, so the face inside stays visible.
     */
    public FaceMask(Context context, AttributeSet attrs) {

        super(context, attrs);
        maskRect = new RectF();
        paint = new Paint();
        paint.setColor(frameColor);
        paint.setStrokeWidth(5.0f);
        paint.setStyle(Paint.Style.STROKE);

    }

    /**
     * 设置绘制的人脸信息
     *
     * @param faceInfo 人脸信息
     */
    public void setFaceInfo(DetectionFrame faceInfo) {
        // A null frame clears the box on the next draw. postInvalidate lets detection callbacks
        // call this from a thread other than the UI thread.
        if (faceInfo != null) {
            faceRect = faceInfo.getFacePos();
        } else {
            faceRect = null;
        }
        postInvalidate();
    }

    /**
     * Does not redraw by itself. The change shows on the next invalidate.
     */
    public void setFrontal(boolean frontal) {
        this.frontal = frontal;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // faceRect edges are fractions of the view. For example, width 1000 with left 0.2 and
        // right 0.5 draws from 200 to 500, or mirrored from 500 to 800. The field is read once, as
        // detection callbacks may clear it from another thread while this draws.
        RectF faceRect = this.faceRect;
        if (faceRect != null) {
            //frontal 为 true 时水平镜像人脸框
            if (frontal)
                maskRect.set(getWidth() * (1.0f - faceRect.right), getHeight() * faceRect.top,
                        getWidth() * (1.0f - faceRect.left), getHeight() * faceRect.bottom);
            else
                maskRect.set(getWidth() * faceRect.left, getHeight() * faceRect.top,
                        getWidth() * faceRect.right, getHeight() * faceRect.bottom);

            canvas.drawRect(maskRect, paint);
        }
    }
}
