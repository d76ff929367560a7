/*
 * Turns incoming FCM data messages into NotificationModel objects and shows them through a lazily
 * created NotiHandler, choosing the path by the data key "type". "NTR" and "TD_REV" messages are
 * first completed with trip details fetched by trip id through GetTripNotiViewModel, and the push
 * fields are copied onto the fetched model before it is shown. "ADS" messages take their title and
 * body from the notification part of the message. Any other type is shown directly from its data
 * fields. Every display in this class passes "f" as the second argument to showNoti.
 */
package ir.miritro.touch.driver.services.puchServices.fcm;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.GetTripNotiOutputModelResult;
import ir.miritro.touch.driver.model.NotificationModel;
import ir.miritro.touch.driver.services.puchServices.NotiHandler;
import ir.miritro.touch.driver.viewModel.GetTripNotiViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.GetTripNotiInterface;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static String TAG = MyFirebaseMessagingService.class.getSimpleName();

    String title = "", message = "";

    /**
     * Rebuilt for every message. getService receives it as a parameter, so its callback keeps the
     * model it was given even when a later message replaces this field.
     */
    NotificationModel pushRequest;
    /**
     * Created on first use and reused for every later message handled by this service instance.
     */
    private NotiHandler notiHandler;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);

        if (remoteMessage.getData() != null) {

            if (remoteMessage.getData() != null)
                Log.d("noti_fcm ", remoteMessage.getData().toString());
            // The type decides which keys are read: NTR reads eight keys (id, tid, type,
            // ringTimeout, time, preferdTrip, dt, isInTripDrv), while TD_REV reads the first six.
            if ("NTR".equals(remoteMessage.getData().get("type"))) {
                pushRequest = new NotificationModel();
                try {
                    pushRequest.setId(remoteMessage.getData().get("id"));
                    pushRequest.setTripId(remoteMessage.getData().get("tid"));
                    pushRequest.setTypeNotification(remoteMessage.getData().get("type"));
                    // Long.valueOf throws NumberFormatException when ringTimeout is missing or not
                    // a number, which skips every later setter. The exception is only logged, and
                    // the partly filled model still goes to getService.
                    pushRequest.setRingTimeOut(Long.valueOf(remoteMessage.getData().get("ringTimeout")));
                    pushRequest.setTime(Long.valueOf(remoteMessage.getData().get("time")));
                    pushRequest.setPreferdTrip(remoteMessage.getData().get("preferdTrip"));
                    pushRequest.setDateTime(remoteMessage.getData().get("dt"));
                    // Boolean.valueOf yields true only for "true" in any letter case, so a missing
                    // key gives false.
                    pushRequest.setInTripDrv(Boolean.valueOf(remoteMessage.getData().get("isInTripDrv")));

                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
                getService(pushRequest);

            } else if ("TD_REV".equals(remoteMessage.getData().get("type"))) {
                pushRequest = new NotificationModel();
                try {
                    pushRequest.setId(remoteMessage.getData().get("id"));
                    pushRequest.setTripId(remoteMessage.getData().get("tid"));
                    pushRequest.setTypeNotification(remoteMessage.getData().get("type"));
                    pushRequest.setRingTimeOut(Long.valueOf(remoteMessage.getData().get("ringTimeout")));
                    pushRequest.setTime(Long.valueOf(remoteMessage.getData().get("time")));
                    pushRequest.setPreferdTrip(remoteMessage.getData().get("preferdTrip"));

                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
                getService(pushRequest);
            }
            //ads
            else if ("ADS".equals(remoteMessage.getData().get("type"))) {

                pushRequest = new NotificationModel();
                pushRequest.setTypeNotification(remoteMessage.getData().get("type"));
                pushRequest.setTripId(remoteMessage.getData().get("tid"));

                if (notiHandler == null)
                    notiHandler = new NotiHandler();
                // Title and body come from the notification payload rather than from the data map.
                notiHandler.showNoti(pushRequest, "f", remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
            } else {
                pushRequest = new NotificationModel();
                pushRequest.setId(remoteMessage.getData().get("id"));
                pushRequest.setTripId(remoteMessage.getData().get("tid"));
                pushRequest.setTypeNotification(remoteMessage.getData().get("type"));
                pushRequest.setMessage(remoteMessage.getData().get("message"));

                if (notiHandler == null)
                    notiHandler = new NotiHandler();
                notiHandler.showNoti(pushRequest, "f");
            }


        }
    }


    /**
     * Fetches the trip for the model's trip id. On an authorized result with a value, it
     * overwrites that value's id, trip id, type, ring timeout, time, preferred-trip, date and
     * in-trip fields with the push values, so the push wins over what the server returned, and
     * then shows it.
     */
    private void getService(NotificationModel model) {


        GetTripNotiViewModel loadDbViewModel = new GetTripNotiViewModel();
        loadDbViewModel.input(model.getTripId(), new GetTripNotiInterface() {
            @Override
            public void onSuccess(GetTripNotiOutputModelResult result) {
                if (result != null) {

                    // An unauthorized result, or one without a value, shows nothing and logs
                    // nothing.
                    if (!result.isUnauthorized()) {

                        if (result.getValue() != null) {

                            if (notiHandler == null)
                                notiHandler = new NotiHandler();

                            result.getValue().setId(model.getId());
                            result.getValue().setTripId(model.getTripId());
                            result.getValue().setTypeNotification(model.getTypeNotification());
                            result.getValue().setRingTimeOut(model.getRingTimeOut());
                            result.getValue().setTime(model.getTime());
                            result.getValue().setPreferdTrip(model.getPreferdTrip());
                            result.getValue().setDateTime(model.getDateTime());
                            result.getValue().setInTripDrv(model.isInTripDrv());
                            Log.d("noti_service", result.getValue().toString());

                            notiHandler.showNoti(result.getValue(), "f");

                        }
                    }
                } else {
                    // Reached only when the result itself is null.
                    Log.e(TAG, "logout");
                }
            }

            @Override
            public void onFailure(String message) {

                try {
                    @SuppressWarnings("static-access")
                    ErrorHandling errorHandling = new ErrorHandling();
                    // The failure text is turned into a message through ErrorHandling with the
                    // application context. Any exception while doing so is logged instead of
                    // propagating out of the callback.
                    Log.e(TAG, errorHandling.failureMessage(AppController.mContext, message));
                } catch (Exception ex) {
                    Log.e(TAG, ex.toString());
                }
            }
        });
    }

}
