/*
 * Stacks the wrapped view above a hidden footer and turns an upward drag at the content's end into
 * a refresh request. onInterceptTouchEvent watches touches meant for the child and takes over the
 * stream once startDragIfPulled sees a real pull; onTouchEvent then updates the footer label and,
 * on release, either starts the refresh or hides the footer. The flags refreshing and dragging and
 * the touch start point are shared by both handlers. While refreshing, all touch handling is off
 * until onRefreshComplete is called.
 */
package com.mivano.bajieloan.support.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps a refreshable view T. In PULL_FROM_END mode, dragging up once T shows its end reveals a
 * footer; releasing past the threshold starts a refresh and calls the listener until
 * onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_FROM_END,
        DISABLED
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    // The footer moves half as far as the finger.
    private static final float FRICTION = 2f;

    private final T refreshableView;
    private final FrameLayout refreshableViewWrapper;
    private final LinearLayout footer;
    private final ProgressBar footerProgress;
    private final TextView footerText;
    private final int touchSlop;
    /**
     * Measured in footer travel, so with FRICTION 2 the finger must move 96dp beyond where the
     * drag started; at density 2 that is 192 pixels.
     */
    private final int pullThreshold;

    private Mode mode = Mode.PULL_FROM_END;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing = false;
    private boolean dragging = false;
    private float initialX, initialY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = dp(48);

        // Called from this constructor, so a subclass implementation runs before its own fields
        // are initialized and must not rely on them.
        refreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Zero height with weight 1 gives the wrapper all the space the footer leaves.
        addView(refreshableViewWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, dp(10), 0, dp(10));
        footerProgress = new ProgressBar(context);
        footer.addView(footerProgress, new LayoutParams(dp(20), dp(20)));
        footerText = new TextView(context);
        footerText.setTextColor(0xFF888888);
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        footerText.setPadding(dp(8), 0, 0, 0);
        footer.addView(footerText);
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when T shows its last content, so a further drag up is a pull.
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    protected final FrameLayout getRefreshableViewWrapper() {
        return refreshableViewWrapper;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    protected final Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    protected final boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Must be called after a refresh; until then canPull stays false and no further pull is
     * possible.
     */
    public void onRefreshComplete() {
        refreshing = false;
        dragging = false;
        footer.setVisibility(GONE);
    }

    private boolean canPull() {
        return mode != Mode.DISABLED && !refreshing && isEnabled();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canPull()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down is only recorded and not intercepted, so the child still gets it and
                // can scroll or click.
                initialX = event.getX();
                initialY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Returning true steals the rest of the gesture from the child; later events go to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canPull()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch, e.g. over the empty view.
                initialX = event.getX();
                initialY = event.getY();
                // Claiming the down only at the content end lets later moves arrive here;
                // otherwise the gesture is ignored.
                return isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (startDragIfPulled(event)) {
                    // Example with a threshold of 96 pixels: a finger 150 pixels above the drag
                    // start gives 75, keeping the pull label; at 200 it gives 100 and the release
                    // label shows.
                    boolean past = (initialY - event.getY()) / FRICTION >= pullThreshold;
                    footerText.setText(past ? "松开加载更多" : "上拉加载更多");
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A cancel never refreshes, whatever the distance; only a lifted finger past
                    // the threshold does.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && (initialY - event.getY()) / FRICTION >= pullThreshold) {
                        startRefreshing();
                    } else {
                        footer.setVisibility(GONE);
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * Starts a drag once the finger moved up past the touch slop, more up than sideways, while T
     * is at its end. The footer shows from then on.
     */
    private boolean startDragIfPulled(MotionEvent event) {
        // Once dragging, it returns true without checking the content end again.
        if (!dragging && isReadyForPullEnd()) {
            float dy = initialY - event.getY();
            // Example with a slop of 16 pixels: 20 up and 5 sideways starts the drag; 20 up and 25
            // sideways does not, nor does 10 up.
            if (dy > touchSlop && dy > Math.abs(event.getX() - initialX)) {
                dragging = true;
                // Resets the baseline so the threshold counts from here, not from the down point.
                initialY = event.getY();
                footerProgress.setVisibility(GONE);
                footerText.setText("上拉加载更多");
                footer.setVisibility(VISIBLE);
            }
        }
        return dragging;
    }

    private void startRefreshing() {
        // Set before the listener runs, so further touches are ignored from this moment; the
        // listener is called synchronously from the touch event.
        refreshing = true;
        footerProgress.setVisibility(VISIBLE);
        footerText.setText("正在加载…");
        footer.setVisibility(VISIBLE);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
