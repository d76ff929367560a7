/*
 * Fetches a DriverProfileModelResult for the stored token and device id and hands the mapped
 * output to a DriverProfileInterface. input builds the JSON request with an empty value, and
 * sendRequest posts it asynchronously to the path decoded from the native url(). On a parsed
 * reply, toOutputModel copies the two flags, filters the message and copies any value. Transport,
 * status and parsing problems go to onFailure as text.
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
import ir.miritro.touch.driver.helper.model.DriverProfileModelResult;
import ir.miritro.touch.driver.helper.model.DriverProfileOutputModelResult;
import ir.miritro.touch.driver.helper.model.InputModel;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.DriverProfileInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverProfileViewModel {

    private int counter;
    ApiInterface apiService;
    Activity activity;

    static {
        // Needed for url(); if the library is missing, initializing this class fails.
        System.loadLibrary("keys");
    }

    public DriverProfileViewModel(Activity mActivity) {
        counter = 0;
        activity = mActivity;
    }

    /**
     * Returns null when the reply has no unauthorized field. A null message leaves the output
     * message unset. "$$" messages are shown without the prefix, and others become the generic
     * server error. A message shorter than two characters also becomes the generic server error.
     * Value is copied only when not null.
     */
    private DriverProfileOutputModelResult toOutputModel(DriverProfileModelResult input) {
        DriverProfileOutputModelResult outputModelResult = new DriverProfileOutputModelResult();

        if (input.isUnauthorized() != null) {
            outputModelResult.setSuccess(input.isResult());
            outputModelResult.setUnauthorized(input.isUnauthorized());

            // Guards hasPrefix, which would throw on a null message here.
            if (input.getMessage() != null)
            {
                if (hasPrefix(input.getMessage())) {
                    outputModelResult.setMessage(stripPrefix(input.getMessage()));
                } else {
                    outputModelResult.setMessage(activity.getString(R.string.str_message_internal_server_Err));
                }
            }
            if (input.getValue() != null)
                outputModelResult.setValue(input.getValue());
        }else {
            return null;
        }
        return outputModelResult;
    }

    private void sendRequest(final ApiInterface api, String imput, final DriverProfileInterface callback) {

        final String data = imput;

        // Each call decodes the Base64 path from url() again, and the body is sent as the JSON
        // string built by input.
        Call<String> call = api.getDataRetrofit(
                new String(Base64.decode(url(), Base64.DEFAULT)),
                data
        );

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    Gson gson = new Gson();
                    // Retrofit gives a null body for non-2xx statuses, which is reported as the
                    // generic server error.
                    if (response.body() != null) {
                        // An empty body parses to null, which makes toOutputModel throw, and bad
                        // JSON throws here; both reach the catch.
                        DriverProfileModelResult modelResult = gson.fromJson(response.body(), DriverProfileModelResult.class);
                        Log.d("RESPONSE PROFILE", response.body());
                        callback.onSuccess(toOutputModel(modelResult));
                    } else {
                        callback.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                    }
                } catch (Exception e) {
                    // Exceptions thrown by the callback's onSuccess also end here, so the callback
                    // may get onFailure after onSuccess.
                    callback.onFailure(activity.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // With no throwable message, the generic server error is used; otherwise the
                // message is logged and passed on as is.
                if(t.getMessage() == null)
                    callback.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                else{
                    Log.e("CONNECTION ERROR",t.getMessage());
                    callback.onFailure(t.getMessage());
                }

            }
        });
    }

    public void input(DriverProfileInterface cb) {
        // This is not inside the try, so client creation failures reach the caller, not cb.
        apiService = ApiClient.apiBaseURL(Util.getServer());

        try {
            InputModel inputModel = new InputModel();
            inputModel.setToken(AppController.getTinyDB().getValueString("token"));
            inputModel.setDeviceID(Util.getUniqueId(activity));
            // Sent as an empty string so the field stays in the JSON, because Gson leaves out null
            // fields by default.
            inputModel.setValue("");

            Gson gson = new Gson();
            String jsonInString = gson.toJson(inputModel);

            sendRequest(apiService, jsonInString, cb);
        } catch (Exception e) {
            // Uses the exception's own message, which can be null.
            cb.onFailure(e.getMessage());
        }
    }

    private Boolean hasPrefix(String input) {
        return (input.startsWith("$$"));
    }

    private String stripPrefix(String input) {
        // Keeps everything after the first two characters, so "$$Hi" becomes "Hi".
        return input.substring(2, input.length());
    }

    public static native String url();
}
