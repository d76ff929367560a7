/*
 * Posts a string value with the stored token and device id to the server and reports a reduced
 * result to a ViewModelInterface. input wraps the request as JSON, and sendRequest enqueues it on
 * the path decoded from the native url(), parses the reply with Gson and maps it through
 * toOutputModel. On that path only the success flag, the unauthorized flag and the filtered
 * message reach the callback, and the reply's value is dropped.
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
import ir.miritro.touch.driver.helper.model.ModelResult;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryOfTradingViewModel {

    private int counter;
    /**
     * Reassigned on each input call, so every request targets the server that Util.getServer
     * returns at that moment.
     */
    ApiInterface apiService;
    Activity activity;

    static {
        // Must load before url() is called; a load failure stops the class from initializing.
        System.loadLibrary("keys");
    }

    public DeliveryOfTradingViewModel(Activity _activity) {
        counter = 0;

        activity = _activity;

    }

    /**
     * Returns null when the reply has no unauthorized field. Only messages starting with "$$" are
     * shown, with the prefix removed. Any other message becomes the generic server error,
     * including a null, empty or one-character message.
     */
    private OutputModelResult toOutputModel(ModelResult input) {
        OutputModelResult outputModelResult = new OutputModelResult();

        // The unauthorized field gates everything: when it is absent, no other field is read.
        if (input.getUnauthorized() != null) {
            outputModelResult.setSuccess(input.getResult());
            outputModelResult.setUnauthorized(input.getUnauthorized());
            if (hasPrefix(input.getMessage())) {
                outputModelResult.setMessage(stripPrefix(input.getMessage()));
            } else {
                outputModelResult.setMessage(activity.getString(R.string.str_message_internal_server_Err));
            }
        }else {
            return null;
        }

        return outputModelResult;

    }

    private void sendRequest(final ApiInterface api, String imput, final ViewModelInterface callback) {

        final String data = imput;

        // The path comes from decoding url() with Base64 each time, and the body is the JSON
        // prepared by input.
        Call<String> call = api.getDataRetrofit(
                new String(Base64.decode(url(), Base64.DEFAULT)),
                data
        );

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    Gson gson = new Gson();
                    // A non-2xx reply leaves body() null in Retrofit and is reported as the
                    // generic server error, not the server's own text.
                    if (response.body() != null) {
                        ModelResult modelResult = gson.fromJson(response.body(), ModelResult.class);
                        Log.d("RESPO DELIVERYOFTRADING", response.body());
                        // If this onSuccess throws, the catch below also calls onFailure, so the
                        // callback must tolerate both calls.
                        callback.onSuccess(toOutputModel(modelResult));
                    } else {
                        callback.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                    }

                } catch (Exception e) {
                    // Reached on malformed JSON and on an empty body, which Gson parses to null so
                    // that the mapping throws.
                    callback.onFailure(activity.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Throwables without a message get the generic server error; others are logged and
                // forwarded verbatim.
                if(t.getMessage() == null)
                    callback.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                else{
                    Log.e("CONNECTION ERROR",t.getMessage());
                    callback.onFailure(t.getMessage());
                }
            }
        });
    }

    public void input(String value, ViewModelInterface cb) {
        apiService = ApiClient.apiBaseURL(Util.getServer());

        try {
            ir.miritro.touch.driver.helper.model.InputModel inputModel = new InputModel();
            inputModel.setToken(AppController.getTinyDB().getValueString("token"));
            inputModel.setDeviceID(Util.getUniqueId(activity));
            inputModel.setValue(value);

            Gson gson = new Gson();
            String jsonInString = gson.toJson(inputModel);

            sendRequest(apiService, jsonInString, cb);
        } catch (Exception e) {
            // Token, device id or serialization failures arrive with the exception's own message,
            // possibly null; a failure building the client above is not caught.
            cb.onFailure(e.getMessage());
        }
    }

    private Boolean hasPrefix(String input) {
        return (input != null && input.startsWith("$$"));
    }

    private String stripPrefix(String input) {
        return input.substring(2, input.length());
    }

    public static native String url();
}
