/*
 * Spinner that tracks whether its dropdown is open and reports it: performClick marks it open and
 * notifies the listener, and when the window regains focus while marked open, closeSpinner marks
 * it closed and notifies again. isOpened exposes the flag, and the listener is optional.
 */
package com.mivano.bajieloan.support.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class OpenListenerSpinner extends Spinner {
    /**
     * True from a click until closeSpinner runs, whether through regained focus or an outside
     * call.
     */
    private boolean opened = false;

    public OpenListenerSpinner(Context context) {
        super(context);
    }

    public OpenListenerSpinner(Context context, int mode) {
        super(context, mode);
    }

    public OpenListenerSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenListenerSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OpenListenerSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
    }

    @Override
    public boolean performClick() {
        opened = true;

        // register that the Spinner was opened
        if (spinnerEventsListener != null) {
            spinnerEventsListener.onSpinnerOpening();
        }

        // The listener is notified before super opens the dropdown, so it hears of the opening
        // first.
        return super.performClick();
    }

    private OnSpinnerEventsListener spinnerEventsListener;
    public void setSpinnerEventsListener(OnSpinnerEventsListener onSpinnerEventsListener) {
        this.spinnerEventsListener = onSpinnerEventsListener;
    }

    /**
     * Only resets the flag and notifies; it does not dismiss the dropdown itself.
     */
    public void closeSpinner() {
        opened = false;

        // register that the Spinner was closed
        if (spinnerEventsListener != null) {
            spinnerEventsListener.onSpinnerClosing();
        }
    }

    public boolean isOpened(){
        return opened;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // regaining focus while open means the dropdown was dismissed
        if (isOpened() && hasFocus) {
            closeSpinner();
        }
    }

    public interface OnSpinnerEventsListener {

        /**
         * Callback triggered when the spinner is opened.
         */
        void onSpinnerOpening();

        /**
         * Callback triggered when the spinner is closed.
         */
        void onSpinnerClosing();
    }
}
