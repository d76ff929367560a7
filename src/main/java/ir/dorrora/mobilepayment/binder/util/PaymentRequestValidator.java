/*
 * Checks an incoming payment request Bundle and, on the first problem found, reports it through
 * the caller's response handler before returning false. Keys are first checked for presence in a
 * fixed order, then their String values are checked one by one. A request therefore gets at most
 * one error callback, and none when it passes. Every error response carries result code 23001 with
 * placeholder reference numbers; only the message says whether a field was missing or invalid.
 */
package ir.dorrora.mobilepayment.binder.util;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import ir.dorrora.paymentservices.res.IPaymentResponseHandler;

public class PaymentRequestValidator {

    public static final boolean validateRequest(Bundle data, IPaymentResponseHandler callback){
        if (!data.containsKey("merchant_id")){
            sendMissingFieldError("merchant_id", callback);
            return false;
        } else if (!data.containsKey("user_msisdn")){
            sendMissingFieldError("user_msisdn", callback);
            return false;
        } else if (!data.containsKey("additional_data")){
            sendMissingFieldError("additional_data", callback);
            return false;
        } else if (!data.containsKey("payment_params")){
            sendMissingFieldError("payment_params", callback);
            return false;
        }

        // A key that exists but holds a non-String value makes getString return null, and the
        // validators below then report it as invalid rather than missing.
        String merchant_id = data.getString("merchant_id");
        String user_msisdn = data.getString("user_msisdn");
        String additional_data = data.getString("additional_data");
        String payment_params = data.getString("payment_params");

        if (!validateMerchantId(merchant_id, callback))
            return false;
        if (!validateMsisdn(user_msisdn, callback))
            return false;
        if (!validateAdditionalData(additional_data, callback))
            return false;
        if (!validatePaymentParams(payment_params, callback))
            return false;
        return true;


    }

    /**
     * The emptiness test must come first because isDigitsOnly returns true for an empty string, so
     * an empty id would otherwise pass.
     */
    private static final boolean validateMerchantId(String merchantId, IPaymentResponseHandler callback){
        if(TextUtils.isEmpty(merchantId) || !TextUtils.isDigitsOnly(merchantId)){
            sendInvalidFieldError("merchant_id", callback);
            return false;
        }
        return true;
    }

    private static final boolean validateAdditionalData(String additionalData, IPaymentResponseHandler callback){
        if(TextUtils.isEmpty(additionalData)){
            sendInvalidFieldError("additional_data", callback);
            return false;
        }
        return true;
    }

    private static final boolean validateMsisdn(String msisdn, IPaymentResponseHandler callback){
        // For example 09123456789 passes (eleven digits, leading 09), while 9123456789 fails on
        // length and +989123456789 fails the digits-only test.
        if(TextUtils.isEmpty(msisdn)
                || !TextUtils.isDigitsOnly(msisdn)
                || msisdn.length() != 11
                || !msisdn.startsWith("09")){
            sendInvalidFieldError("user_msisdn", callback);
            return false;
        }
        return true;
    }

    private static final boolean validatePaymentParams(String paymentParams, IPaymentResponseHandler callback){
        if(TextUtils.isEmpty(paymentParams)){
            sendInvalidFieldError("payment_params", callback);
            return false;
        }
        return true;
    }

    /**
     * A RemoteException from the handler is printed and swallowed, so validateRequest still
     * returns false even if the client never receives the error.
     */
    private static final void sendMissingFieldError(String field, IPaymentResponseHandler callback){
        try {
            Bundle response = new Bundle();
            response.putString("user_ref_num", "NA");
            response.putString("merchant_ref_num", "NA");
            response.putString("result_code", "23001");
            response.putString("result_message", field+" is missing !");
            response.putString("additional_data", "NA");
            callback.onResult(response);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private static final void sendInvalidFieldError(String field, IPaymentResponseHandler callback){
        try {
            Bundle response = new Bundle();
            response.putString("user_ref_num", "NA");
            response.putString("merchant_ref_num", "NA");
            response.putString("result_code", "23001");
            response.putString("result_message", field+" has invalid value !");
            response.putString("additional_data", "NA");
            callback.onResult(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
