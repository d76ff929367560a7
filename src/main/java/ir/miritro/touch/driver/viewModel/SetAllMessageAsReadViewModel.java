/*
 * Asks the server to mark all of the user's messages as read and reports the reshaped reply to a
 * ViewModelInterface. input sends the stored token, the device ID and an empty value, because the
 * request needs no payload. sendRequest decodes the native url() and enqueues the call. On reply
 * it hands the parsed ModelResult to buildResult, whose output, or null, goes to onSuccess.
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

public class SetAllMessageAsReadViewModel {
    Activity activity;
    ApiInterface apiInterface;
    private int counter = 0;
    static {
        System.loadLibrary("keys");
    }
    public static native String url();

    public SetAllMessageAsReadViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null when the unauthorized flag is absent. Otherwise result, unauthorized and value
     * are copied as they are, value even when null. A non-null message is shown without its "$$"
     * prefix, a bare "$$" becomes an empty message, and a null message leaves it unset.
     */
    private OutputModelResult buildResult(ModelResult input) {
        OutputModelResult output = new OutputModelResult();

        if (input.getUnauthorized() != null){
            output.setSuccess(input.getResult());
            output.setUnauthorized(input.getUnauthorized());
            output.setValueStr(input.getValue());

            if (input.getMessage() != null){
                // A non-null message shorter than two characters has no marker and gets the
                // generic server-error string.
                if (hasMarker(input.getMessage()))
                    output.setMessage(stripMarker(input.getMessage()));
                else
                    output.setMessage(activity.getString(R.string.str_message_internal_server_Err));
            }
        } else
            return null;

        return output;
    }

    private void sendRequest(ApiInterface apiInterface, String data, final ViewModelInterface vmi){

        // The Base64 text from the native url() is decoded into the path handed to
        // getDataRetrofit.
        String u = new String(Base64.decode(url(), Base64.DEFAULT));

        Call<String> call = apiInterface.getDataRetrofit(u, data);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                try {
                    Gson gson = new Gson();

                    if (response.body() != null){
                        ModelResult modelResult = gson.fromJson(response.body(), ModelResult.class);

                        Log.d("RESPONSE SETALLMESSAGE", response.body());

                        // buildResult may return null, and that null is what onSuccess receives.
                        vmi.onSuccess(buildResult(modelResult));
                    } else
                        vmi.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                } catch (Exception e){
                    // Covers malformed JSON, a null parse result dereferenced in buildResult, and
                    // exceptions thrown by the listener's onSuccess.
                    vmi.onFailure(activity.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // No exception message means the generic server-error string; otherwise the raw
                // transport message is logged and forwarded.
                if (t.getMessage() == null){
                    vmi.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                    return;
                }

                Log.e("CONNECTION ERROR", t.getMessage());
                vmi.onFailure(t.getMessage());
            }
        });
    }

    public void input(ViewModelInterface vmi) {
        // The client is rebuilt from Util.getServer() on each call, replacing the previous field
        // value.
        apiInterface = ApiClient.apiBaseURL(Util.getServer());

        try {
            InputModel inputModel = new InputModel();

            // The token is read from TinyDB under "token" when the request is built, not when this
            // object is created.
            inputModel.setToken(AppController.getTinyDB().getValueString("token"));
            inputModel.setDeviceID(Util.getUniqueId(activity));
            inputModel.setValue("");

            Gson gson = new Gson();
            String json = gson.toJson(inputModel);

            sendRequest(apiInterface, json, vmi);
        } catch (Exception e){
            vmi.onFailure(e.getMessage());
        }
    }

    /**
     * startsWith returns false for text shorter than two characters instead of throwing, so any
     * non-null message can be passed.
     */
    private Boolean hasMarker(String input) {
        if (input.startsWith("$$"))
            return true;

        return false;
    }

    /**
     * Drops the first two characters; "$$Read" gives "Read".
     */
    private String stripMarker(String input) {
        return input.substring(2, input.length());
    }
}
