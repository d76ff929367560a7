/*
 * Schedules and cancels a repeating wake-up alarm aimed at AlarmHeartReceiver, held in a lazily
 * created singleton. The trigger and stop methods build the same PendingIntent from the static
 * context and one request code, so stop can find the alarm that trigger set.
 */
package ir.miritro.touch.driver.services.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * this class use for handle google heat-beat manager
 */
public class AlarmManagerHeat {

    private String logTag = AlarmManagerHeat.class.getSimpleName();
    private PendingIntent pendingIntent;
    private static int requestCode = 1500;
    private static AlarmManagerHeat instance;
    private AlarmManager alarmManager;
    private static Context appContext;

    private AlarmManagerHeat(Context context) {
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public static AlarmManagerHeat getInstance(Context context) {
        // Overwritten on every call, even once the instance exists, while alarmManager keeps the
        // service from the first context.
        appContext = context;
        if (instance == null) {
            instance = new AlarmManagerHeat(context);
        }
        return instance;
    }

    /**
     * this method use to trigger HeatBeat manager
     */
    public void triggerAlarmManager() {
        Log.d("Heart", "start manager");
        try {
            Intent intent = new Intent(appContext, AlarmHeartReceiver.class);
            // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with this code and target
            // before making a new one.
            pendingIntent = PendingIntent.getBroadcast(appContext, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            // First fires at the current wall-clock time, then repeats every 120 * 1000 = 120000
            // ms (two minutes).
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 120*1000, pendingIntent);
        } catch (Exception e) {
            Log.e(logTag, e.toString());
        }
    }

    /**
     * this method use to cancel GoogleHeatBeatManage
     */
    public void stopAlarmManager() {
        Log.d("Heart", "stop manager");
        try {
            Intent intent = new Intent(appContext, AlarmHeartReceiver.class);
            pendingIntent = PendingIntent.getBroadcast(appContext, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            alarmManager.cancel(pendingIntent);
        } catch (Exception e) {
            Log.e(logTag, e.toString());
        }
    }
}
