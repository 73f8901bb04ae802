/*
 * Carries the timedOut flag to the main looper, so showKickDialog can build the dialog there.
 */
package com.mivano.bajieloan.ui.activity.home;

final class ShowKickDialogTask implements Runnable {
    final boolean timedOut;
    ShowKickDialogTask(boolean timedOut) {
        this.timedOut = timedOut;
    }

    @Override
    public void run() {
        HomeActivity.showKickDialogNow(timedOut);
    }
}
