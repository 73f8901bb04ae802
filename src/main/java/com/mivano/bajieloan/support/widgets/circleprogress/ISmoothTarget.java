/*
 * Lets a smoothing handler read and set a view's float progress percent.
 */
package com.mivano.bajieloan.support.widgets.circleprogress;

public interface ISmoothTarget {
    public void setPercent(float percent);
    public float getPercent();
}
