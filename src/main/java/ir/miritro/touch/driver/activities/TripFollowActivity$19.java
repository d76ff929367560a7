package ir.miritro.touch.driver.activities;

import ir.miritro.touch.driver.model.Constant;

/**
 * Opens the activity's service dialog with a fixed code; holds the activity while pending.
 */
class TripFollowActivity$19 implements Runnable {

    final TripFollowActivity activity;

    TripFollowActivity$19(TripFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.openDialogService(Constant.PUBLIC_CODE_SERVICE_ARBITRARY);
    }
}
