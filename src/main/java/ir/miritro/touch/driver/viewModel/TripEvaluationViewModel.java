/*
 * Sends a caller-built TripEvaluationInModel to the server and reports the reply to a
 * ViewModelInterface listener. input wraps that model with the stored token and the device ID in a
 * TripEvaluationModel, serializes it with Gson and passes the JSON to sendRequest. sendRequest
 * enqueues a Retrofit call to the path decoded from the native url(). The reply body is parsed as
 * a ModelResult, and toOutputModel reduces it to the success flag, the unauthorized flag and a
 * message. No data value from the reply is copied.
 */
package ir.miritro.touch.driver.viewModel;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ApiClient;
import ir.miritro.touch.driver.helper.ApiInterface;
import ir.miritro.touch.driver.helper.model.ModelResult;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.helper.model.TripEvaluationInModel;
import ir.miritro.touch.driver.helper.model.TripEvaluationModel;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripEvaluationViewModel {
    Activity activity;
    ApiInterface api;
    private int count = 0;

    public TripEvaluationViewModel(Activity activity){
        this.activity = activity;
    }

    static {
        // Loaded once at class initialization so the native url() used by sendRequest is linked.
        System.loadLibrary("keys");
    }

    /**
     * Returns null if the reply lacks the unauthorized flag; whenever it returns an object, the
     * message is set to either the stripped text or the generic error.
     */
    private OutputModelResult toOutputModel(ModelResult result) {
        OutputModelResult inputAR;
        inputAR = new OutputModelResult();
        try {
            if (result.getUnauthorized() != null) {

                inputAR.setSuccess(result.getResult());
                inputAR.setUnauthorized(result.getUnauthorized());

                    // A null or one-character message gets the generic server error text.
                    if (result.getMessage() == null || !hasMarkerPrefix(result.getMessage())) {

                        inputAR.setMessage(activity.getString(R.string.str_message_internal_server_Err));

                    } else {
                        // "$$Thanks" becomes "Thanks", and a bare "$$" becomes an empty message.
                        inputAR.setMessage((stripMarker(result.getMessage())));

                    }
                return inputAR;
            }

        } catch (Exception e) {
            throw e;
        }
        return null;
    }

    private void sendRequest(ApiInterface input, String text, final ViewModelInterface resultLisener) {
        // The decoded url() string is the relative path of the request; decoding errors propagate
        // to input's catch.
        Call<String> getDataRetrofit = input.getDataRetrofit(new String(Base64.decode(url(),Base64.DEFAULT)), text);

        getDataRetrofit.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    Gson gson = new Gson();
                    // A null body, as Retrofit gives for failed HTTP statuses, is reported as the
                    // generic server error.
                    if (response.body() != null) {
                        ModelResult modelResult = gson.fromJson(response.body(), ModelResult.class);
                        Log.d("RESPONSE EVALUATION", response.body());
                        resultLisener.onSuccess(toOutputModel(modelResult));
                    }
                    else {
                        resultLisener.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                    }
                } catch (Exception e) {

                    // A parse failure, a null parse result, or an exception thrown by the listener
                    // in onSuccess is reported here as the correct-information text.
                    resultLisener.onFailure(activity.getString(R.string.str_message_correct_information));

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network-level failures: a missing message becomes the generic text, otherwise
                // the raw message is logged and forwarded.
                if (t.getMessage() == null) {
                    resultLisener.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                }
                else{
                    Log.e("CONNECTION ERROR", t.getMessage());
                    resultLisener.onFailure(t.getMessage());}
            }
        });
    }

    public void input(TripEvaluationInModel value, ViewModelInterface vmi) {
        // Rebuilt per call from Util.getServer(), so no client is reused between requests.
        api = ApiClient.apiBaseURL(Util.getServer());
        try {
            TripEvaluationModel inputModel = new TripEvaluationModel();
            inputModel.setToken(AppController.getTinyDB().getValueString("token"));
            inputModel.setDeviceID(Util.getUniqueId(activity));
            // The caller's model is serialized as a nested JSON object; a null value is left out
            // of the JSON by Gson's default settings.
            inputModel.setValue(value);


            String userParams = new Gson().toJson(inputModel);

            sendRequest(api, userParams, vmi);
        } catch (Exception e) {
            // Synchronous failures while building or enqueuing land here, with a message that may
            // be null.
            vmi.onFailure(e.getMessage());
        }

    }
    // Server messages meant for the user start with "$$".
    private Boolean hasMarkerPrefix(String data) {
        // Expects a non-null string. Shorter strings have no prefix.
        return data.startsWith("$$");
    }

    /**
     * Removes the "$$" marker by taking everything from index 2; strings shorter than two
     * characters would throw.
     */
    private String stripMarker(String data) {
        return data.substring(2, data.length());
    }
    public static native String url();
}
