/*
 * Sends the driver's expense commit request and passes the server's reply to a
 * DrvExpCommitInterface listener. input builds a request with the stored token, the device ID and
 * an empty value, and request posts it to the endpoint decoded from url(). The asynchronous reply
 * is parsed into DrvExpCommitModelResult, whose flags are read through is-prefixed getters.
 * convertResult turns it into DrvExpCommitOutputModelResult for onSuccess. Transport errors, empty
 * bodies and parsing failures go to onFailure as text.
 */
package ir.miritro.touch.driver.viewModel;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ApiClient;
import ir.miritro.touch.driver.helper.ApiInterface;
import ir.miritro.touch.driver.helper.model.DrvExpCommitModelResult;
import ir.miritro.touch.driver.helper.model.DrvExpCommitOutputModelResult;
import ir.miritro.touch.driver.helper.model.InputModel;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.DrvExpCommitInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DrvExpCommitViewModel {

    ApiInterface apiService;
    Activity activity;
    private int retryCount = 0;

    public DrvExpCommitViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Yields null when the unauthorized flag is absent, and onSuccess receives that null.
     * Otherwise the result and unauthorized flags are copied, followed by the message and the
     * value.
     */
    private DrvExpCommitOutputModelResult convertResult(DrvExpCommitModelResult modelResult) {

        DrvExpCommitOutputModelResult outPutModelResult = new DrvExpCommitOutputModelResult();
        if (modelResult.isUnauthorized() != null) {
            outPutModelResult.setSuccess(modelResult.isResult());
            outPutModelResult.setUnauthorized(modelResult.isUnauthorized());
            // "$$Committed" becomes "Committed", while "Denied" is replaced by the server-error
            // string. A null message stays unset.
            if (modelResult.getMessage() != null) {
                // Messages shorter than two characters carry no marker and become the server-error
                // string.
                if (hasMarker(modelResult.getMessage()))
                    outPutModelResult.setMessage(stripMarker(modelResult.getMessage()));
                else
                    outPutModelResult.setMessage(activity.getString(R.string.str_message_internal_server_Err));


            }
            // The value is set only when present, so a reply without one leaves the output model's
            // default value in place.
            if (modelResult.getValue() != null) {
                outPutModelResult.setValue(modelResult.getValue());
            }


            return outPutModelResult;
        } else {
            return null;
        }
    }

    private void request(ApiInterface apiService, String jsonFromReuest, final DrvExpCommitInterface drvExpCommitInterface) {

        // The endpoint is stored Base64-encoded behind the native url() and is decoded on every
        // call.
        String baseUrl = new String(android.util.Base64.decode(url(), android.util.Base64.DEFAULT));

        Call call = apiService.getDataRetrofit(baseUrl, jsonFromReuest);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {

                    Gson gson = new Gson();
                    if (response.body() != null) {

                        // When parsing gives null, convertResult throws a NullPointerException,
                        // which the catch reports as the correct-information message.
                        DrvExpCommitModelResult modelResult = gson.fromJson(response.body(), DrvExpCommitModelResult.class);
                        Log.d("RESPONSE DrvExpCommit", response.body());
                        DrvExpCommitOutputModelResult outputModelResult = convertResult(modelResult);
                        drvExpCommitInterface.onSuccess(outputModelResult);
                    } else {
                        drvExpCommitInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                    }


                } catch (Exception ex) {
                    // Also reached when the listener's onSuccess throws, so the listener may get
                    // onFailure after onSuccess.
                    drvExpCommitInterface.onFailure(activity.getString(R.string.str_message_correct_information));
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A throwable without a message falls back to the generic string; otherwise the
                // raw message is logged and forwarded.
                if (t.getMessage() == null)
                    drvExpCommitInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                else {
                    Log.e("CONNECTION ERROR", t.getMessage());
                    drvExpCommitInterface.onFailure(t.getMessage());
                }
            }
        });
    }

    public void input(final DrvExpCommitInterface drvExpCommitInterface) {

        // Outside the try, so an exception from ApiClient escapes input instead of reaching
        // onFailure.
        apiService = ApiClient.apiBaseURL(Util.getServer());
        try {

            InputModel model = new InputModel();
            model.setToken(AppController.getTinyDB().getValueString("token"));
            model.setDeviceID(Util.getUniqueId(activity));
            // The request needs no payload, so the value is an empty string, and the token and
            // device ID identify the driver.
            model.setValue("");
            Gson gson = new Gson();
            String jsonFromRequest = gson.toJson(model);
            request(apiService, jsonFromRequest, drvExpCommitInterface);


        } catch (Exception ex) {
            // The listener may receive null here, because ex.getMessage() can be null.
            drvExpCommitInterface.onFailure(ex.getMessage());
        }
    }

    // Messages meant to be shown to the user start with "$$".
    private Boolean hasMarker(String modelResultMessage) {
        return modelResultMessage.startsWith("$$");
    }

    private String stripMarker(String modelResultMessage) {
        // hasMarker has already matched, so the string has at least two characters, and "$$" alone
        // becomes an empty message.
        return modelResultMessage.substring(2, modelResultMessage.length());
    }

    // Base64-encoded endpoint provided by the native library.
    public static native String url();

    static {
        // Executes once, when the class is initialized, so the native url() is bound before any
        // request.
        System.loadLibrary("keys");
    }
}
