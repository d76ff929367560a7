/*
 * Fetches a DriverCreditModelResult for the stored token and device id and passes the mapped
 * output to a DriverCreditInterface. input sends the request as JSON with an empty value, and
 * sendRequest posts it asynchronously to the path decoded from the native url(). toOutputModel
 * copies the flags, the filtered message and the value into the output type before onSuccess, and
 * caught failures reach onFailure as text.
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
import ir.miritro.touch.driver.helper.model.DriverCreditModelResult;
import ir.miritro.touch.driver.helper.model.DriverCreditOutputModelResult;
import ir.miritro.touch.driver.helper.model.InputModel;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.DriverCreditInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverCreditViewModel {

    private int counter;
    /**
     * Replaced on every input call with a client for the current Util.getServer address.
     */
    ApiInterface apiService;
    Activity activity;

    static {
        // Loads the native code behind url(); without it the class fails to initialize.
        System.loadLibrary("keys");
    }

    public DriverCreditViewModel(Activity mActivity) {
        counter = 0;
        activity = mActivity;
    }

    /**
     * Returns null when the reply has no unauthorized field. A null message leaves the output
     * message unset. A message starting with "$$" loses those two characters, and any other
     * message becomes the generic server error, including a message of one character. Value is
     * copied only when present.
     */
    private DriverCreditOutputModelResult toOutputModel(DriverCreditModelResult input) {
        DriverCreditOutputModelResult outputModelResult = new DriverCreditOutputModelResult();

        if (input.isUnauthorized() != null) {
            outputModelResult.setSuccess(input.isResult());
            outputModelResult.setUnauthorized(input.isUnauthorized());

            // This null check is required because hasPrefix here calls startsWith without guarding
            // against null.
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

    private void sendRequest(final ApiInterface api, String imput, final DriverCreditInterface callback) {

        final String data = imput;

        // The Base64 string from url() is decoded on each call into the request path.
        Call<String> call = api.getDataRetrofit(
                new String(Base64.decode(url(), Base64.DEFAULT)),
                data
        );

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    Gson gson = new Gson();
                    // Non-2xx replies have a null body in Retrofit and surface as the generic
                    // server error.
                    if (response.body() != null) {
                        DriverCreditModelResult modelResult = gson.fromJson(response.body(), DriverCreditModelResult.class);
                        Log.d("RESPONSE DRIVERCREDIT", response.body());
                        // toOutputModel throws on a null model, which Gson returns for an empty
                        // body, and the catch then reports the correct-information text.
                        callback.onSuccess(toOutputModel(modelResult));
                    } else {
                        callback.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                    }
                } catch (Exception e) {
                    // This also catches exceptions from the callback's onSuccess and turns them
                    // into a second call, to onFailure.
                    callback.onFailure(activity.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A throwable without a message falls back to the generic server error; any other
                // message is logged and forwarded.
                if(t.getMessage() == null)
                    callback.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                else{
                    Log.e("CONNECTION ERROR", t.getMessage());
                    callback.onFailure(t.getMessage());
                }
            }
        });
    }

    public void input(DriverCreditInterface cb) {
        // This is built outside the try, so a failure here propagates to the caller instead of cb.
        apiService = ApiClient.apiBaseURL(Util.getServer());

        try {
            InputModel inputModel = new InputModel();
            inputModel.setToken(AppController.getTinyDB().getValueString("token"));
            inputModel.setDeviceID(Util.getUniqueId(activity));
            // An empty string rather than null keeps the value field in the JSON, since Gson omits
            // null fields by default.
            inputModel.setValue("");

            Gson gson = new Gson();
            String jsonInString = gson.toJson(inputModel);

            sendRequest(apiService, jsonInString, cb);
        } catch (Exception e) {
            cb.onFailure(e.getMessage());
        }
    }

    private Boolean hasPrefix(String input) {
        return (input.startsWith("$$"));
    }

    private String stripPrefix(String input) {
        // Drops the first two characters, so "$$" alone becomes the empty string.
        return input.substring(2, input.length());
    }

    public static native String url();
}
