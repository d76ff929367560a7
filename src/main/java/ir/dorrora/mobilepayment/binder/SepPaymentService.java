package ir.dorrora.mobilepayment.binder;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import ir.dorrora.mobilepayment.binder.util.PaymentRequestValidator;
import ir.dorrora.paymentservices.req.IPaymentRequest;
import ir.dorrora.paymentservices.res.IPaymentResponseHandler;

/**
 * The bound payment service (action ir.dorrora.mobilepayment.action.paymentrequest). While it
 * runs, getInstance and getContext give it to the device and request helpers.
 */
public class SepPaymentService extends Service {

    private static SepPaymentService instance;

    public static SepPaymentService getInstance() {
        return instance;
    }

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
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new IPaymentRequest.Stub() {
            @Override
            public void startPaymentProcess(Bundle data, IPaymentResponseHandler handler) {
                PaymentRequestValidator.validateRequest(data, handler);
            }
        };
    }
}
