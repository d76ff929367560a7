/*
 * Sends a sweep value to the server for the signed-in user and reports the reshaped reply to a
 * ViewModelInterface. input builds an InputModel envelope with the token stored under "token", the
 * device ID and the caller's value, and sendRequest posts it asynchronously. The parsed
 * ModelResult passes through buildResult. It replaces unmarked server text with a generic error
 * and strips the "$$" marker from marked text before the listener sees it.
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

public class SetSweepViewModel {
    Activity activity;
    ApiInterface apiInterface;
    private int counter = 0;
    static {
        System.loadLibrary("keys");
    }
    public static native String url();

    public SetSweepViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * When the unauthorized flag is missing this returns null, and the listener receives that null
     * through onSuccess.
     */
    private OutputModelResult buildResult(ModelResult input) {
        OutputModelResult output = new OutputModelResult();

        if (input.getUnauthorized() != null){
            output.setSuccess(input.getResult());
            output.setUnauthorized(input.getUnauthorized());
            // Result, unauthorized and value are copied directly, value even when null.
            output.setValueStr(input.getValue());

            // A null message, or a message of two characters or fewer, leaves the output
            // message unset, and "$$ok" becomes "ok".
            if (input.getMessage() != null && input.getMessage().length() > 2){
                // A message of three or more characters without the prefix, such as "Failed", is
                // replaced with the generic server-error string.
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

        // The native url() returns Base64 text, which is decoded here into the path passed to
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

                        Log.d("RESPONSE SETSWEEP", response.body());

                        // onSuccess gets whatever buildResult returns, including null.
                        vmi.onSuccess(buildResult(modelResult));
                    } else
                        vmi.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                } catch (Exception e){
                    // Malformed JSON, a null parse result dereferenced in buildResult, or an
                    // exception from vmi.onSuccess all lead here.
                    vmi.onFailure(activity.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Without an exception message the listener gets the generic server-error string;
                // otherwise the raw message is logged and forwarded.
                if (t.getMessage() == null){
                    vmi.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                    return;
                }

                Log.e("CONNECTION ERROR", t.getMessage());
                vmi.onFailure(t.getMessage());
            }
        });
    }

    public void input(String value, ViewModelInterface vmi) {
        // The client is rebuilt from Util.getServer() on each call, overwriting the apiInterface
        // field.
        apiInterface = ApiClient.apiBaseURL(Util.getServer());

        try {
            InputModel inputModel = new InputModel();

            // The token is read from TinyDB at call time, so the latest stored token is sent.
            inputModel.setToken(AppController.getTinyDB().getValueString("token"));
            inputModel.setDeviceID(Util.getUniqueId(activity));
            inputModel.setValue(value);

            Gson gson = new Gson();
            String json = gson.toJson(inputModel);

            sendRequest(apiInterface, json, vmi);
        } catch (Exception e){
            // Building or serialization errors are reported before any request goes out; the
            // message may be null.
            vmi.onFailure(e.getMessage());
        }
    }

    /**
     * Precondition: at least two characters, because substring(0, 2) throws on shorter text.
     * buildResult ensures the message is longer than two characters before calling.
     */
    private Boolean hasMarker(String input) {
        String result = input.substring(0, 2);

        if (result.equals("$$"))
            return true;

        return false;
    }

    /**
     * Returns everything after the two-character marker; "$$ok" gives "ok".
     */
    private String stripMarker(String input) {
        return input.substring(2, input.length());
    }
}
