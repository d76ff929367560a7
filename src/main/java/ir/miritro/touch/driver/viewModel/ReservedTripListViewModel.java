/*
 * Fetches the reserved-trip list and turns the JSON reply into a ReservedTripOutputModelResult for
 * a ReservedTripInterface listener. input needs no caller data: it sends only the stored token and
 * the device id, with an empty value, serialized by Gson. sendRequest queues an asynchronous
 * Retrofit call to the path decoded from the native url(). convertResult copies result, flag,
 * message and value into the output object.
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
import ir.miritro.touch.driver.helper.model.InputModel;
import ir.miritro.touch.driver.helper.model.ReservedTripModelResult;
import ir.miritro.touch.driver.helper.model.ReservedTripOutputModelResult;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.ReservedTripInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReservedTripListViewModel {
    ApiInterface api;
    Activity activity;
    private int counter = 0;

    static {
        // Runs once at class initialization and binds the native url(); if the library is missing,
        // loadLibrary throws UnsatisfiedLinkError.
        System.loadLibrary("keys");
    }

    public ReservedTripListViewModel(Activity activity) {
        this.activity = activity;
    }

    private ReservedTripOutputModelResult convertResult(ReservedTripModelResult modelResult) {
        ReservedTripOutputModelResult outputModelResult = new ReservedTripOutputModelResult();
        // The flag getter returns an object compared with null; a reply missing it yields null,
        // which onSuccess receives.
        if (modelResult.isUnauthorized() != null) {
            outputModelResult.setSuccess(modelResult.isResult());
            outputModelResult.setUnauthorized(modelResult.isUnauthorized());
            if (modelResult.getMessage() != null) {
                // A message of one character or an empty message is not special and gets the
                // generic server-error string. "$$Done" becomes "Done".
                if (isSpecialMessage(modelResult.getMessage())) {
                    outputModelResult.setMessage(stripPrefix(modelResult.getMessage()));
                } else {
                    outputModelResult.setMessage(activity.getString(R.string.str_message_internal_server_Err));
                }
            }
            // A null value leaves the output's value at whatever a new
            // ReservedTripOutputModelResult holds, and a null message likewise stays unset.
            if (modelResult.getValue() != null) {
                outputModelResult.setValue(modelResult.getValue());
            }
            return outputModelResult;
        } else {
            return null;
        }
    }

    private void sendRequest(ApiInterface apiInterface, String input, final ReservedTripInterface viewModelInterface) {

        // The Base64 text from url() is decoded with flag 0 (Base64.DEFAULT) and sent with the
        // JSON input; enqueue returns at once and the reply arrives later.
        Call<String> res = apiInterface.getDataRetrofit(new String(Base64.decode(url(), 0)), input);
        res.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    Gson gson = new Gson();
                    // Retrofit leaves body() null for non-2xx responses, so those report the
                    // generic server-error string.
                    if (response.body() != null) {
                        // Malformed JSON makes Gson throw, and a body of JSON null gives a null
                        // model that fails in convertResult; both end in the catch below.
                        ReservedTripModelResult modelResult = gson.fromJson(response.body(), ReservedTripModelResult.class);
                        Log.d("RESPONSE ReservedTrip", response.body());
                        viewModelInterface.onSuccess(convertResult(modelResult));
                    } else {
                        viewModelInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));

                    }
                } catch (Exception e) {
                    // Any exception in this block, including one from the listener's onSuccess, is
                    // reported with the correct-information string.
                    viewModelInterface.onFailure(activity.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A Throwable without a message falls back to the generic string; otherwise its
                // raw message goes to the listener.
                if (t.getMessage() == null)
                    viewModelInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                else {
                    Log.e("CONNECTION ERROR", t.getMessage());
                    viewModelInterface.onFailure(t.getMessage());
                }
            }
        });

    }

    public void input(final ReservedTripInterface viewModelInterface) {
        // Rebuilt from the current server setting on every call and outside the try, so an
        // exception here reaches the caller, not onFailure.
        api = ApiClient.apiBaseURL(Util.getServer());
        try {
            InputModel input = new InputModel();
            input.setToken(AppController.getTinyDB().getValueString("token"));
            input.setDeviceID(Util.getUniqueId(activity));
            // The value is always empty, so requests differ only by the token and the device id.
            input.setValue("");
            Gson gson = new Gson();
            String inputJson = gson.toJson(input);
            sendRequest(api, inputJson, viewModelInterface);
        } catch (Exception ex) {
            // Catches errors raised before the call is queued, such as invalid Base64 from url();
            // the message passed on may be null.
            viewModelInterface.onFailure(ex.getMessage());
        }
    }

    // Messages meant to be shown to the user start with "$$"
    private Boolean isSpecialMessage(String str) {
        // startsWith returns false for strings shorter than two characters rather than throwing,
        // so no length check is needed.
        return (str.startsWith("$$"));
    }

    private String stripPrefix(String str) {
        return (str.substring(2, str.length()));
    }

    public static native String url();

}
