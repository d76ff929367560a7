/*
 * Sends a driver's answer to a trip request. answerTripInput wraps the caller's
 * AnswerTripReqInputModel with the saved token and device id, and sendRequest posts the JSON
 * asynchronously to the path decoded from url(). The reply is parsed into AnswerTripReqModelResult
 * and mapped to an OutputModelResult for the ViewModelInterface listener. Only the success flag,
 * the unauthorized flag and the message are carried over; no value is copied to the output.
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
import ir.miritro.touch.driver.helper.model.AnswerTripReqInputModel;
import ir.miritro.touch.driver.helper.model.AnswerTripReqModel;
import ir.miritro.touch.driver.helper.model.AnswerTripReqModelResult;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

import retrofit2.Call;
import retrofit2.Response;

public class AnswerTripReqViewModel {
    Activity activity;
    ApiInterface apiInterface;
    private int counter = 0;

    public AnswerTripReqViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Null is returned, and then handed to onSuccess, when the reply lacks the unauthorized flag.
     * Otherwise the result and unauthorized values are copied as they arrive.
     */
    private OutputModelResult toOutputModel(AnswerTripReqModelResult modelResult) {
        OutputModelResult outputModelResult = new OutputModelResult();
        if (modelResult.getUnauthorized() != null) {
            outputModelResult.setSuccess(modelResult.getResult());
            outputModelResult.setUnauthorized(modelResult.getUnauthorized());
            // Left unset when null. "$$Accepted" becomes "Accepted", and text without the prefix
            // is swapped for the internal-server-error string.
            if (modelResult.getMessage() != null) {
                if (hasMessagePrefix(modelResult.getMessage()))
                    outputModelResult.setMessage(stripMessagePrefix(modelResult.getMessage()));
                else
                    outputModelResult.setMessage
                            (activity.getString(R.string.str_message_internal_server_Err));
            }
            return outputModelResult;
        }
        else return null;
    }

    private void sendRequest(ApiInterface apiInterface, final String jsonBody,
                             final ViewModelInterface viewModelInterface) {
        final ApiInterface analyticsEndPoint = apiInterface;
        // The decoded bytes form the request path in the platform default charset; url() depends
        // on the native library loaded by the static block.
        byte[] valueDecoded1= Base64.decode(AnswerTripReqViewModel.url(),
                Base64.DEFAULT);

        Call<String> retV = analyticsEndPoint.getDataRetrofit(
                new String(valueDecoded1),
                jsonBody);

        retV.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    Gson gson = new Gson();
                    // Retrofit gives non-2xx responses a null body, and they end here as a generic
                    // server error.
                    if (response.body() != null) {
                        AnswerTripReqModelResult modelResult =
                                gson.fromJson(response.body(), AnswerTripReqModelResult.class);
                        Log.d("RESPONSE ANSWERTRIP", response.body());
                        viewModelInterface.onSuccess(toOutputModel(modelResult));
                    }else
                        viewModelInterface.onFailure(
                                activity.getString(R.string.str_message_internal_server_Err));
                } catch (Exception e) {
                    // Covers unparsable JSON, a null parse result from an empty body reaching
                    // toOutputModel, and exceptions thrown by the listener's onSuccess.
                    viewModelInterface.onFailure(
                            activity.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failure without a message uses the generic error text; otherwise the exception
                // message is logged and forwarded unchanged.
                if (t.getMessage() == null) {
                    viewModelInterface.onFailure(
                            activity.getString(R.string.str_message_internal_server_Err));
                } else {
                    Log.e("CONNECTION ERROR", t.getMessage());
                    viewModelInterface.onFailure(t.getMessage());
                }
            }
        });
    }

    public void answerTripInput(AnswerTripReqInputModel answerTripReqInputModel,
                                ViewModelInterface viewModelInterface) {
        // The client is rebuilt on each call, so a server change from Util.getServer() takes
        // effect on the next request.
        apiInterface = ApiClient.apiBaseURL(Util.getServer());
        try {
            AnswerTripReqModel answerTripReqModel = new AnswerTripReqModel();
            answerTripReqModel.setToken(AppController.getTinyDB().getValueString("token"));
            answerTripReqModel.setDeviceID(Util.getUniqueId(activity));
            // The caller's model is nested as the value, so Gson serialises it as a JSON object
            // inside the body rather than as a string.
            answerTripReqModel.setValue(answerTripReqInputModel);
            Gson gson = new Gson();
            String answerTripReqModelStr = gson.toJson(answerTripReqModel);
            sendRequest(apiInterface, answerTripReqModelStr, viewModelInterface);
        } catch (Exception e) {
            // Failures while assembling the body are reported before any request is made;
            // e.getMessage() may be null.
            viewModelInterface.onFailure(e.getMessage());
        }
    }

    // Base64-encoded endpoint path supplied by the native "keys" library.
    public static native String url();

    // Messages meant for display are prefixed with "$$".
    private Boolean hasMessagePrefix(String message) {
        // A message shorter than two characters has no prefix.
        return (message.startsWith("$$"));
    }
    /**
     * Only called after the prefix check, so the message has at least two characters; a bare "$$"
     * yields an empty string.
     */
    private String stripMessagePrefix(String message) {
        return message.substring(2, message.length());
    }

    static {
        System.loadLibrary("keys");
    }

}
