/*
 * Fetches a DriverStatusModelResult for the stored token and device id and flattens it for a
 * DriverStatusInterface. driverRequestInput sends an empty value as JSON, and sendRequest posts it
 * asynchronously to the path decoded from the native url(). Gson parses the reply, and
 * toOutputModel copies the nested DriverStatusOutModel field by field into one
 * DriverStatusOutputModelResult, alongside the flags and the filtered message. Caught failures
 * reach onFailure as text.
 */
package ir.miritro.touch.driver.viewModel;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ApiClient;
import ir.miritro.touch.driver.helper.ApiInterface;
import ir.miritro.touch.driver.helper.model.DriverStatusModelResult;
import ir.miritro.touch.driver.helper.model.DriverStatusOutModel;
import ir.miritro.touch.driver.helper.model.DriverStatusOutputModelResult;
import ir.miritro.touch.driver.helper.model.InputModel;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.DriverStatusInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverStatusViewModel {

    private int counter;
    /**
     * Replaced at each driverRequestInput call with a client for the current Util.getServer
     * address.
     */
    ApiInterface apiService;
    Activity activity;

    static {
        // Provides url(); if loading fails, the class cannot initialize.
        System.loadLibrary("keys");
    }

    public DriverStatusViewModel(Activity mActivity) {
        counter = 0;

        activity = mActivity;

    }

    /**
     * Returns null when the reply has no unauthorized field. A null message leaves the output
     * message unset. "$$" messages are shown without the prefix, and others become the generic
     * server error, as do messages shorter than the prefix.
     */
    private DriverStatusOutputModelResult toOutputModel(DriverStatusModelResult input) {
        DriverStatusOutputModelResult outputModelResult = new DriverStatusOutputModelResult();

        if (input.getUnauthorized() != null) {
            outputModelResult.setSuccess(input.getResult());
            outputModelResult.setUnauthorized(input.getUnauthorized());

            // Needed because hasPrefix calls startsWith with no null guard.
            if (input.getMessage() != null)
            {
                if (hasPrefix(input.getMessage())) {
                    outputModelResult.setMessage(stripPrefix(input.getMessage()));
                } else {
                    outputModelResult.setMessage(activity.getString(R.string.str_message_internal_server_Err));
                }
            }
            // Copies nine fields of the nested value onto the flat output, and when the value is
            // null they are left unset. A field added to DriverStatusOutModel reaches the callback
            // only if it is also copied here.
            if (input.getValue() != null){
                DriverStatusOutModel outModel = input.getValue();
                outputModelResult.setLat(outModel.getLat());
                outputModelResult.setLon(outModel.getLon());
                outputModelResult.setActiveOnServiceSelection_val(outModel.getActiveOnServiceSelection_val());
                outputModelResult.setId(outModel.getId());
                outputModelResult.setIsActiveOnServiceSelection(outModel.getIsActiveOnServiceSelection());
                outputModelResult.setLastUpdTime(outModel.getLastUpdTime());
                outputModelResult.setLastUpdTime_val(outModel.getLastUpdTime_val());
                outputModelResult.setUserStatus(outModel.getUserStatus());
                outputModelResult.setUserStatus_val(outModel.getUserStatus_val());
            }
        }else {
            return null;
        }

        return outputModelResult;
    }

    private void sendRequest(final ApiInterface api, String imput, final DriverStatusInterface callback) {

        final String data = imput;

        // The Base64 text from url() is decoded each time to give the request path.
        Call<String> call = api.getDataRetrofit(
                new String(Base64.decode(url(), Base64.DEFAULT)),
                data
        );

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                try {
                    Gson gson = new Gson();
                    // Retrofit leaves the body null on non-2xx statuses, and that is reported as
                    // the generic server error.
                    if (response.body() != null) {
                        // An empty body gives a null model, which makes toOutputModel throw into
                        // the catch, while malformed JSON throws here.
                        DriverStatusModelResult modelResult = gson.fromJson(response.body(), DriverStatusModelResult.class);
                        Log.d("RESPONSE DRIVERSTATUS", response.body());
                        callback.onSuccess(toOutputModel(modelResult));
                    } else {
                        callback.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                    }
                } catch (Exception e) {
                    // Also catches an exception thrown by the callback's onSuccess, so a callback
                    // can receive both calls.
                    callback.onFailure(activity.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A throwable with no message is reported as the generic server error; otherwise
                // its message is logged and forwarded.
                if(t.getMessage() == null)
                    callback.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                else{
                    Log.e("CONNECTION ERROR",t.getMessage());
                    callback.onFailure(t.getMessage());
                }

            }
        });
    }

    public void driverRequestInput(DriverStatusInterface cb) {
        // This is outside the try, so an exception while building the client reaches the caller,
        // not cb.
        apiService = ApiClient.apiBaseURL(Util.getServer());

        try {
            InputModel inputModel = new InputModel();
            inputModel.setToken(AppController.getTinyDB().getValueString("token"));
            inputModel.setDeviceID(Util.getUniqueId(activity));
            // An empty string rather than null makes the field appear in the JSON, since Gson
            // skips nulls by default.
            inputModel.setValue("");

            Gson gson = new Gson();
            String jsonInString = gson.toJson(inputModel);

            sendRequest(apiService, jsonInString, cb);
        } catch (Exception e) {
            // The exception's own message is passed on and may be null.
            cb.onFailure(e.getMessage());
        }
    }

    private Boolean hasPrefix(String input) {
        return (input.startsWith("$$"));
    }

    private String stripPrefix(String input) {
        // Keeps the text after the first two characters, so "$$OK" becomes "OK".
        return input.substring(2, input.length());
    }

    public static native String url();

}
