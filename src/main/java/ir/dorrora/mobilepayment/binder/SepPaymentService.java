/*
 * Runs a bound Android service whose Binder takes a payment request Bundle, checks it and the
 * network, builds a payload from the request fields and a fresh session number, and hands it to
 * the shared async JSON client. After validation, each outcome reaches the caller's handler
 * through sendResult as a Bundle with a result code, a message and three reference fields. The
 * service keeps itself in a static field between onCreate and onDestroy so static helpers can
 * reach its application context.
 */
package ir.dorrora.mobilepayment.binder;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import org.json.JSONObject;

import ir.dorrora.mobilepayment.binder.request.AsyncJsonClient;
import ir.dorrora.mobilepayment.binder.request.PayloadBuilder;
import ir.dorrora.mobilepayment.binder.util.NetworkUtils;
import ir.dorrora.mobilepayment.binder.util.PaymentRequestValidator;
import ir.dorrora.mobilepayment.binder.util.RandomUtil;
import ir.dorrora.paymentservices.req.IPaymentRequest;
import ir.dorrora.paymentservices.res.IPaymentResponseHandler;

/**
 * The bound payment service (action ir.dorrora.mobilepayment.action.paymentrequest). While it
 * runs, getInstance and getContext give it to the device and request helpers.
 */
public class SepPaymentService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy; null whenever no service object is alive.
     */
    private static SepPaymentService instance;

    public static SepPaymentService getInstance() {
        return instance;
    }

    /**
     * Returns null outside the onCreate to onDestroy window, and that null is what the network
     * check below receives in that case.
     */
    public static Context getContext() {
        return instance == null ? null : instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy so static lookups stop returning a service that is being
        // torn down.
        instance = null;
        super.onDestroy();
    }

    /**
     * A valid request is reported with the device's data, signed, encrypted and sent to the
     * gateway; the gateway's answer, or the failure, goes to the handler.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // A new stub is made for each bind; it has no fields of its own, so separate binds share
        // only the static helpers.
        return new IPaymentRequest.Stub() {
            @Override
            public void startPaymentProcess(Bundle data, final IPaymentResponseHandler handler) {
                // On false this method returns without calling sendResult, so any reply for a
                // rejected request comes from the validator alone.
                if (!PaymentRequestValidator.validateRequest(data, handler))
                    return;
                // Checked before a payload is built, so no session number is drawn for an offline
                // device; code 23002 marks this case.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    sendResult(handler, "23002", "network is not available !", null);
                    return;
                }
                // Values are read from the Bundle by key, and a missing key gives null; the
                // session number lies in 0 to Integer.MAX_VALUE - 1.
                JSONObject payload = PayloadBuilder.buildExtendedPayload(data.getString("merchant_id"), data.getString("user_msisdn"),
                        RandomUtil.nextSessionId(), data.getString("additional_data"), data.getString("payment_params"));
                AsyncJsonClient.getInstance().send(payload, new AsyncJsonClient.ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // Missing fields in the gateway's JSON become "NA"; for example
                        // {"result_code":"00"} yields code "00" and message "NA".
                        sendResult(handler, json.optString("result_code", "NA"), json.optString("result_message", "NA"), json);
                    }

                    @Override
                    public void onError(String message) {
                        // Transport failures use code 23003 with the client's own message text.
                        sendResult(handler, "23003", message, null);
                    }
                });
            }
        };
    }

    /**
     * Sends the result; the reference numbers and additional data come from the gateway's
     * answer, "NA" without one.
     */
    private static void sendResult(IPaymentResponseHandler handler, String code, String message, JSONObject answer) {
        Bundle result = new Bundle();
        result.putString("result_code", code);
        result.putString("result_message", message);
        // All three keys are always put; with a null answer, as in both error codes, each is "NA".
        for (String key : new String[]{"user_ref_num", "merchant_ref_num", "additional_data"})
            result.putString(key, answer == null ? "NA" : answer.optString(key, "NA"));
        try {
            handler.onResult(result);
        } catch (RemoteException e) {
            // A RemoteException, such as one from a caller process that has died, is only printed;
            // the result is dropped and nothing retries.
            e.printStackTrace();
        }
    }
}
