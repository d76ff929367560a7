/*
 * Sends a redirect status value to the server and reports the reshaped reply to a
 * ViewModelInterface. input wraps the caller's string with the token stored under "token" and the
 * device ID. sendRequest posts it asynchronously and routes the parsed ModelResult through
 * buildResult. The length check in buildResult and the fixed two-character substring in hasMarker
 * depend on each other.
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

public class SetRedirectStatusViewModel {
    Activity activity;
    ApiInterface apiInterface;
    private int counter = 0;
    static {
        System.loadLibrary("keys");
    }
    public static native String url();

    public SetRedirectStatusViewModel(Activity activity) {
        this.activity = activity;
    }

    private OutputModelResult buildResult(ModelResult input) {
        OutputModelResult output = new OutputModelResult();

        // A missing unauthorized flag makes this return null, which reaches onSuccess unchanged.
        if (input.getUnauthorized() != null){
            output.setSuccess(input.getResult());
            output.setUnauthorized(input.getUnauthorized());
            // Value is copied even when null.
            output.setValueStr(input.getValue());

            // The message must be longer than two characters before hasMarker runs, because
            // hasMarker takes substring(0, 2). A null, "$" or bare "$$" message therefore leaves
            // the output message unset, while "$$Sent" becomes "Sent" and "Sent" becomes the
            // generic error.
            if (input.getMessage() != null && input.getMessage().length() > 2){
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

        // Decodes the Base64 text from the native url() into the first argument of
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

                        Log.d("RESPONSE SETREDIRECTSTA", response.body());

                        vmi.onSuccess(buildResult(modelResult));
                    } else
                        vmi.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                } catch (Exception e){
                    // Reached on malformed JSON, on a body parsed to null, or when vmi.onSuccess
                    // itself throws.
                    vmi.onFailure(activity.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A message-less transport error maps to the generic server-error string;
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
        // Each call rebuilds the client from Util.getServer() and stores it in the field.
        apiInterface = ApiClient.apiBaseURL(Util.getServer());

        try {
            InputModel inputModel = new InputModel();

            inputModel.setToken(AppController.getTinyDB().getValueString("token"));
            inputModel.setDeviceID(Util.getUniqueId(activity));
            // The caller's string becomes the value field of the envelope, next to the stored
            // token and device ID.
            inputModel.setValue(value);

            Gson gson = new Gson();
            String json = gson.toJson(inputModel);

            sendRequest(apiInterface, json, vmi);
        } catch (Exception e){
            vmi.onFailure(e.getMessage());
        }
    }

    /**
     * Precondition: the input has at least two characters. substring(0, 2) throws
     * StringIndexOutOfBoundsException otherwise, and buildResult's length check prevents that.
     */
    private Boolean hasMarker(String input) {
        String result = input.substring(0, 2);

        if (result.equals("$$"))
            return true;

        return false;
    }

    /**
     * Removes the "$$" prefix confirmed by hasMarker; "$$Sent" gives "Sent".
     */
    private String stripMarker(String input) {
        return input.substring(2, input.length());
    }
}
