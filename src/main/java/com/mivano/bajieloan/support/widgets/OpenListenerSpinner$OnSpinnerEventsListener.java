package com.mivano.bajieloan.support.widgets;

/**
 * Opening fires from performClick, and closing fires from closeSpinner or from regained window
 * focus.
 */
public interface OpenListenerSpinner$OnSpinnerEventsListener {

    /**
     * Callback triggered when the spinner is opened.
     */
    void onSpinnerOpening();

    /**
     * Callback triggered when the spinner is closed.
     */
    void onSpinnerClosing();
}
