/*
 * Asks the server for a DriverStatisticsModelResult for the stored token and device id, with
 * ss_hour as the request value, and hands the mapped output to a DriverStatisticsInterface. The
 * request body is a DriverStatisticsModel serialized by Gson and posted asynchronously by
 * sendRequest to the path decoded from the native url(). toOutputModel copies the flags, a
 * filtered message and any value, and caught failures arrive at onFailure as text.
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
import ir.miritro.touch.driver.helper.model.DriverStatisticsModel;
import ir.miritro.touch.driver.helper.model.DriverStatisticsModelResult;
import ir.miritro.touch.driver.helper.model.DriverStatisticsOutputModel;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.DriverStatisticsInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverStatisticsViewModel {

    private int counter;
    /**
     * Reassigned on each input call from Util.getServer.
     */
    ApiInterface apiService;
    Activity activity;

    static {
        // Supplies url(); a failed load stops the class from initializing.
        System.loadLibrary("keys");
    }

    public DriverStatisticsViewModel(Activity mActivity) {
        counter = 0;

        activity = mActivity;
    }

    /**
     * Returns null when the reply has no unauthorized field. A null message leaves the output
     * message unset. "$$" messages keep only the text after the prefix, and others become the
     * generic server error, including empty and one-character messages.
     */
    private DriverStatisticsOutputModel toOutputModel(DriverStatisticsModelResult input) {
        DriverStatisticsOutputModel outputModelResult = new DriverStatisticsOutputModel();

        if (input.isUnauthorized() != null) {
            outputModelResult.setSuccess(input.isResult());
            outputModelResult.setUnauthorized(input.isUnauthorized());

            // hasPrefix has no null guard, so this check keeps a null message from throwing.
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

    private void sendRequest(final ApiInterface api, String imput, final DriverStatisticsInterface callback) {

        final String data = imput;

        // url() is decoded from Base64 on every call to form the path.
        Call<String> call = api.getDataRetrofit(
                new String(Base64.decode(url(), Base64.DEFAULT)),
                data
        );

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    Gson gson = new Gson();
                    // Retrofit returns a null body on non-2xx statuses, and that case gets the
                    // generic server error.
                    if (response.body() != null) {
                        // Gson maps an empty body to null, so the mapping below throws and the
                        // catch reports it.
                        DriverStatisticsModelResult modelResult = gson.fromJson(response.body(), DriverStatisticsModelResult.class);
                        Log.d("RESPONSE DRIVERSTATISTI", response.body());
                        callback.onSuccess(toOutputModel(modelResult));
                    } else {
                        callback.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                    }
                } catch (Exception e) {
                    // Covers malformed JSON, a null model and exceptions raised inside the
                    // callback's onSuccess alike.
                    callback.onFailure(activity.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Without a throwable message the generic server error is sent; otherwise the text
                // is logged and forwarded.
                if(t.getMessage() == null)
                    callback.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                else{
                    Log.e("CONNECTION ERROR",t.getMessage());
                    callback.onFailure(t.getMessage());
                }
            }
        });
    }

    public void input(int ss_hour, DriverStatisticsInterface cb) {
        // This sits outside the try, so client creation errors reach the caller rather than cb.
        apiService = ApiClient.apiBaseURL(Util.getServer());

        try {
            DriverStatisticsModel driverStatisticsModel = new DriverStatisticsModel();
            driverStatisticsModel.setToken(AppController.getTinyDB().getValueString("token"));
            driverStatisticsModel.setDeviceID(Util.getUniqueId(activity));
            // ss_hour is passed through without any range check.
            driverStatisticsModel.setValue(ss_hour);

            Gson gson = new Gson();
            String jsonInString = gson.toJson(driverStatisticsModel);

            sendRequest(apiService, jsonInString, cb);
        } catch (Exception e) {
            // Reports token, device id or serialization failures with the exception's own message,
            // which may be null.
            cb.onFailure(e.getMessage());
        }
    }

    private Boolean hasPrefix(String input) {
        // Precondition: input is not null, which toOutputModel ensures before calling.
        return (input.startsWith("$$"));
    }

    private String stripPrefix(String input) {
        // For "$$" alone this returns the empty string.
        return input.substring(2, input.length());
    }

    public static native String url();
}
