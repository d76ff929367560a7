/*
 * Submits a driver's ad banner setting to the server and reports the outcome to a
 * ViewModelInterface. input wraps the SetAdBannerDriverInModel with the token saved under "token"
 * in TinyDB and the device ID, serializes it with Gson and calls sendRequest. The asynchronous
 * reply is parsed into a ModelResult and reshaped by buildResult. Unlike the other request classes
 * here, buildResult gates on the result flag and always fills in a message.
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
import ir.miritro.touch.driver.helper.model.ModelResult;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.helper.model.SetAdBannerDriverInModel;
import ir.miritro.touch.driver.helper.model.SetAdBannerDriverModel;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetAdBannerViewModel {
    Activity activity;
    ApiInterface apiInterface;
    private int counter = 0;
    static {
        System.loadLibrary("keys");
    }
    public static native String url();

    public SetAdBannerViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * The null check here is on result, not unauthorized. A null or one-character message gets the
     * generic server-error string.
     */
    private OutputModelResult buildResult(ModelResult input) {
        OutputModelResult output = new OutputModelResult();

        if (input.getResult() != null){
            // Only the success flag is copied; the unauthorized flag is not carried into this
            // output.
            output.setSuccess(input.getResult());

            // A marked message such as "$$Saved" is shown as "Saved". Any unmarked text is
            // replaced, so the raw server message never reaches the listener.
            if (input.getMessage() != null && hasMarker(input.getMessage()))
                output.setMessage(stripMarker(input.getMessage()));
            else
                output.setMessage(activity.getString(R.string.str_message_internal_server_Err));

            // The value goes into the string slot of the output, and only when the reply has one.
            if (input.getValue() != null)
                output.setValueStr(input.getValue());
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

                        Log.d("RESPONSE SetADBANNERDI", response.body());

                        // When buildResult returns null because result was absent, onSuccess
                        // receives null.
                        vmi.onSuccess(buildResult(modelResult));
                    } else
                        vmi.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                } catch (Exception e){
                    // Malformed JSON, a body parsed to null, or an exception from vmi.onSuccess
                    // all end here with the generic correct-information message.
                    vmi.onFailure(activity.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport error without a message maps to the generic server-error string;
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

    public void input(SetAdBannerDriverInModel setAdBannerDriverInModel, ViewModelInterface vmi) {
        // Each call rebuilds the client from Util.getServer() and overwrites the apiInterface
        // field.
        apiInterface = ApiClient.apiBaseURL(Util.getServer());

        try {
            SetAdBannerDriverModel setAdBannerDriverModel = new SetAdBannerDriverModel();

            // The token is read from TinyDB at call time, so a token saved after this object was
            // created is still used.
            setAdBannerDriverModel.setToken(AppController.getTinyDB().getValueString("token"));
            setAdBannerDriverModel.setDeviceID(Util.getUniqueId(activity));
            setAdBannerDriverModel.setValue(setAdBannerDriverInModel);

            Gson gson = new Gson();
            String json = gson.toJson(setAdBannerDriverModel);

            sendRequest(apiInterface, json, vmi);
        } catch (Exception e){
            // Errors while building or serializing the envelope are reported before any request is
            // sent.
            vmi.onFailure(e.getMessage());
        }
    }

    /**
     * Precondition: input is non-null.
     */
    private Boolean hasMarker(String input) {
        if (input.startsWith("$$"))
            return true;

        return false;
    }

    /**
     * Removes the two-character "$$" prefix; "$$Saved" gives "Saved" and "$$" gives "".
     */
    private String stripMarker(String input) {
        return input.substring(2, input.length());
    }
}
