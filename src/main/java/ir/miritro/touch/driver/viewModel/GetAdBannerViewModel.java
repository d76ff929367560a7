/*
 * Requests a server-side string value and reports it through a ViewModelInterface. The request
 * carries only the stored token and the device id. input builds an InputModel with an empty value,
 * serializes it with Gson, and passes it to sendRequest, which posts it asynchronously to the
 * address decoded from the native url(). The reply is parsed into a ModelResult, converted by
 * toOutputResult, and passed to onSuccess. A missing body, a parse error or a transport failure
 * goes to onFailure with a message.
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

public class GetAdBannerViewModel {
    Activity activity;
    ApiInterface apiInterface;
    private int counter = 0;
    static {
        // The native library is loaded at class initialization, before url() can be used.
        System.loadLibrary("keys");
    }
    public GetAdBannerViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null, which is then handed to onSuccess, when the unauthorized flag is missing.
     * Otherwise it copies result, unauthorized and the value string. A message such as "$$Not
     * available" becomes "Not available", and an unmarked message becomes the generic server-error
     * string.
     */
    private OutputModelResult toOutputResult(ModelResult modelResult){
        OutputModelResult outputModelResult = new OutputModelResult();
        if (modelResult.getUnauthorized() != null) {
            outputModelResult.setSuccess(modelResult.getResult());
            outputModelResult.setUnauthorized(modelResult.getUnauthorized());

            // The value is forwarded without a null check, so a reply without a value gives a null
            // valueStr.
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
        // Decodes the Base64 text returned by url() into the endpoint.
        String strUrl=new String(Base64.decode(url(), Base64.DEFAULT));
        Call<String> call = apiInterface.getDataRetrofit(strUrl,input);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    Gson gson = new Gson();
                    // A non-2xx status yields a null body() in Retrofit, which sends those replies
                    // to the generic error below.
                    if (response.body() != null) {
                            ModelResult modelResult = gson.fromJson(response.body(), ModelResult.class);
                            Log.d("RESPONSE ADBANNER", response.body());
                            viewModelInterface.onSuccess(toOutputResult(modelResult));
                    }
                    else {
                        viewModelInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                    }

                } catch (Exception e) {
                    // Reached by malformed JSON, and also by any exception the listener's
                    // onSuccess throws inside this try.
                    viewModelInterface.onFailure(activity.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                // Keeps a message-less transport exception from reaching the listener as null.
                if (e.getMessage() == null) {
                    viewModelInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                } else {
                    Log.e("CONNECTION ERROR", e.getMessage());
                    viewModelInterface.onFailure(e.getMessage());
                }
            }
        });
    }

    public void input(final ViewModelInterface viewModelInterface) {
        // Each call builds a fresh client from Util.getServer().
        apiInterface = ApiClient.apiBaseURL(Util.getServer());
        try {
            InputModel trafficInputModel = new InputModel();
            trafficInputModel.setToken(AppController.getTinyDB().getValueString("token"));
            trafficInputModel.setDeviceID(Util.getUniqueId(activity));
            // No payload is needed, so the value is an empty string.
            trafficInputModel.setValue("");

            Gson gson = new Gson();
            String input = gson.toJson(trafficInputModel);

            sendRequest(apiInterface, input, viewModelInterface);

        } catch (Exception e) {
            // Reports errors from building the request, using the raw exception message.
            viewModelInterface.onFailure(e.getMessage());
        }
    }

    private Boolean hasErrorPrefix(String message){
        // Server messages meant for the user start with $$.
        return message.startsWith("$$");
    }

    private String stripErrorPrefix(String message){
        String result = message;
        // Drops the two marker characters after hasErrorPrefix has matched.
        result = result.substring(2, result.length());
        return result;
    }

    // Base64-encoded request URL from the native "keys" library
    public static native String url();
}
