/*
 * On each alarm broadcast it receives, sends two heartbeat-named broadcast intents through the
 * application context from AppController. AlarmManagerHeat's repeating alarm delivers those
 * broadcasts, and any failure while sending is only logged.
 */
package ir.miritro.touch.driver.services.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ir.miritro.touch.driver.AppController;

/**
 * this class use to handel system intent in heart beat manager
 */
public class AlarmHeartReceiver extends BroadcastReceiver {

    private String TAG = AlarmManagerHeat.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("Heart", "receiver");
        try {
            // Both sends share one try block, so if the first send throws, the second is skipped.
            AppController.getContext().sendBroadcast(new Intent("com.google.android.intent.action.GTALK_HEARTBEAT"));
            AppController.getContext().sendBroadcast(new Intent("com.google.android.intent.action.MCS_HEARTBEAT"));
        } catch (Exception e) {
            Log.e(TAG, e.toString());

        }
    }
}
