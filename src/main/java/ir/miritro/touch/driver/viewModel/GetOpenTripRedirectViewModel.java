/*
 * Sends a caller-supplied string to the server and reports the reply through a ViewModelInterface.
 * input wraps the string with the stored token and the device id, serializes it with Gson, and
 * passes it to sendRequest, which posts it asynchronously to the address decoded from the native
 * url(). The reply is parsed into a ModelResult and converted by toOutputResult. Unlike the other
 * request view models, onSuccess is called after the try block, so only parsing is guarded. A
 * missing body, a parse error or a transport failure goes to onFailure.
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

public class GetOpenTripRedirectViewModel {
    Activity activity;
    ApiInterface apiInterface;
    private int counter = 0;
    static {
        // The native library is loaded at class initialization so that url() is available.
        System.loadLibrary("keys");
    }
    public GetOpenTripRedirectViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null, and onSuccess receives that null, when the unauthorized flag is absent.
     * Otherwise it copies result, unauthorized and value. "$$Trip open" becomes "Trip open", and
     * an unmarked message becomes the generic server-error string.
     */
    private OutputModelResult toOutputResult(ModelResult modelResult){
        OutputModelResult outputModelResult = new OutputModelResult();
        if (modelResult.getUnauthorized() != null) {
            outputModelResult.setSuccess(modelResult.getResult());
            outputModelResult.setUnauthorized(modelResult.getUnauthorized());

            outputModelResult.setValueStr(modelResult.getValue());

            if (modelResult.getMessage() != null) {
                if (this.hasErrorPrefix(modelResult.getMessage()))
                    outputModelResult.setMessage(this.stripErrorPrefix(modelResult.getMessage()));
                else
                    outputModelResult.setMessage(activity.getString(R.string.str_message_internal_server_Err));
            }
            return outputModelResult;
        } else return null;
    }

    private void sendRequest(final ApiInterface apiInterface, String input, final ViewModelInterface viewModelInterface){
        // Decodes the Base64 text from url() into the endpoint for getDataRetrofit.
        String strUrl=new String(Base64.decode(url(), Base64.DEFAULT));
        Call<String> call = apiInterface.getDataRetrofit(strUrl,input);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // This is set only on the parse path. Every other branch returns, so it is
                // definitely assigned when onSuccess runs.
                OutputModelResult outputResult;
                try {
                    Gson gson = new Gson();
                    // A non-2xx status gives a null body() in Retrofit and lands in the else
                    // branch.
                    if (response.body() != null) {
                            ModelResult modelResult = gson.fromJson(response.body(), ModelResult.class);
                            Log.d("RESPONSE GETOPENTRIP", response.body());
                            outputResult = toOutputResult(modelResult);
                    }
                    else {
                        viewModelInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                        // Returning here stops the shared onSuccess call below from also running.
                        return;
                    }

                } catch (Exception e) {
                    // Reached by malformed JSON.
                    viewModelInterface.onFailure(activity.getString(R.string.str_message_correct_information));
                    // Same early exit, so a parse failure is reported once, through onFailure
                    // only.
                    return;
                }
                // Called outside the try, so an exception thrown by the listener propagates
                // instead of being turned into onFailure.
                viewModelInterface.onSuccess(outputResult);
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                // Substitutes the generic string when the transport exception has no message.
                if (e.getMessage() == null) {
                    viewModelInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                } else {
                    Log.e("CONNECTION ERROR", e.getMessage());
                    viewModelInterface.onFailure(e.getMessage());
                }
            }
        });
    }

    public void input(String value,final ViewModelInterface viewModelInterface) {
        // A fresh client is built from Util.getServer() on every call.
        apiInterface = ApiClient.apiBaseURL(Util.getServer());
        try {
            InputModel trafficInputModel = new InputModel();
            trafficInputModel.setToken(AppController.getTinyDB().getValueString("token"));
            trafficInputModel.setDeviceID(Util.getUniqueId(activity));
            // The caller's value is sent as is inside the JSON body.
            trafficInputModel.setValue(value);

            Gson gson = new Gson();
            String input = gson.toJson(trafficInputModel);

            sendRequest(apiInterface, input, viewModelInterface);

        } catch (Exception e) {
            // Reports errors raised while building the request, using the raw exception text.
            viewModelInterface.onFailure(e.getMessage());
        }
    }

    private Boolean hasErrorPrefix(String message){
        // A leading $$ marks a message that may be shown to the user.
        return message.startsWith("$$");
    }

    private String stripErrorPrefix(String message){
        String result = message;
        // Drops the two marker characters that hasErrorPrefix has already confirmed.
        result = result.substring(2, result.length());
        return result;
    }

    // Base64-encoded request URL from the native "keys" library
    public static native String url();

}
