/*
 * Runnable that, when run, asks the held TripFollowActivity to open its service dialog with
 * Constant.OPENTRIP_TERMINAL.
 */
package ir.miritro.touch.driver.activities;

import ir.miritro.touch.driver.model.Constant;

class OpenTripTerminalDialog implements Runnable {

    final TripFollowActivity activity;

    OpenTripTerminalDialog(TripFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.openDialogService(Constant.OPENTRIP_TERMINAL);
    }
}
