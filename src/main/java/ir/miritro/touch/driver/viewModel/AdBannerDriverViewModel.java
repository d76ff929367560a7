/*
 * Fetches driver ad-banner data. input wraps the saved token and device id in a JSON body, and
 * sendRequest posts it asynchronously to the path decoded from url() on the server from
 * Util.getServer(). The callback parses the reply and maps it through toOutputModel for the
 * AdBannerDriverInterface listener. Server messages are shown only when they carry the "$$"
 * prefix; any other message is replaced by a generic error string.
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
import ir.miritro.touch.driver.helper.model.AdBannerDriverModelResult;
import ir.miritro.touch.driver.helper.model.AdBannerDriverOutputModelResult;
import ir.miritro.touch.driver.helper.model.InputModel;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.AdBannerDriverInterface;

import retrofit2.Call;
import retrofit2.Response;

public class AdBannerDriverViewModel {

    Activity activity;
    ApiInterface apiInterface;
    private int counter = 0;

    public AdBannerDriverViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null when the reply has no unauthorized flag, so onSuccess can receive null.
     * Otherwise the value is copied only when present, leaving the output's default in place.
     */
    private AdBannerDriverOutputModelResult toOutputModel(AdBannerDriverModelResult modelResult) {
        AdBannerDriverOutputModelResult outputModelResult = new AdBannerDriverOutputModelResult();
        if (modelResult.isUnauthorized() != null) {
            outputModelResult.setSuccess(modelResult.isResult());
            outputModelResult.setUnauthorized(modelResult.isUnauthorized());
            // A null message stays unset. "$$Banner ready" is shown as "Banner ready", and any
            // unprefixed text becomes the internal-server-error string.
            if (modelResult.getMessage() != null) {
                if (hasMessagePrefix(modelResult.getMessage()))
                    outputModelResult.setMessage(stripMessagePrefix(modelResult.getMessage()));
                else
                    outputModelResult.setMessage
                            (activity.getString(R.string.str_message_internal_server_Err));
            }
            if (modelResult.getValue() != null)
                outputModelResult.setValue(modelResult.getValue());
            return outputModelResult;
        }
        else return null;
    }

    private void sendRequest(ApiInterface apiInterface, final String jsonBody,final AdBannerDriverInterface adBannerDriverInterface) {
        final ApiInterface analyticsEndPoint = apiInterface;
        // The decoded bytes become the request path using the platform default charset.
        byte[] valueDecoded1= Base64.decode(AdBannerDriverViewModel.url(),
                Base64.DEFAULT);
        Call<String> retV = analyticsEndPoint.getDataRetrofit(
                new String(valueDecoded1),
                jsonBody);
        retV.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    Gson gson = new Gson();
                    // Retrofit gives a null body for non-2xx statuses, so those are reported as a
                    // generic server error instead of being parsed.
                    if (response.body() != null) {
                        AdBannerDriverModelResult modelResult = gson.fromJson(response.body(),
                                AdBannerDriverModelResult.class);
                        Log.d("RESPONSE ADBANNERDRIVER", response.body());
                        adBannerDriverInterface.onSuccess(toOutputModel(modelResult));
                    }else
                        adBannerDriverInterface.onFailure(
                                activity.getString(R.string.str_message_internal_server_Err));
                } catch (Exception e) {
                    // Reached when the JSON cannot be parsed, when toOutputModel meets a null
                    // parse result from an empty body, or when the listener's own onSuccess
                    // throws.
                    adBannerDriverInterface.onFailure(
                            activity.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failure without a message falls back to the generic error; otherwise the raw
                // exception text is logged and passed to the listener.
                if (t.getMessage() == null) {
                    adBannerDriverInterface.onFailure(
                            activity.getString(R.string.str_message_internal_server_Err));
                } else {
                    Log.e("CONNECTION ERROR", t.getMessage());
                    adBannerDriverInterface.onFailure(t.getMessage());
                }
            }
        });
    }

    public void input(AdBannerDriverInterface adTopVMinterface) {
        // Rebuilt on every call, so a changed server address applies to the next request.
        apiInterface = ApiClient.apiBaseURL(Util.getServer());
        try {
            InputModel inputModel = new InputModel();
            inputModel.setToken(AppController.getTinyDB().getValueString("token"));
            inputModel.setDeviceID(Util.getUniqueId(activity));
            // This request carries no argument, so the value is sent as an empty string.
            inputModel.setValue("");
            Gson gson = new Gson();
            String inputModelStr = gson.toJson(inputModel);
            sendRequest(apiInterface, inputModelStr, adTopVMinterface);
        } catch (Exception e) {
            // Errors while building the body are reported synchronously and no request is sent;
            // the message passed on may be null.
            adTopVMinterface.onFailure(e.getMessage());
        }
    }

    // Base64-encoded endpoint path supplied by the native "keys" library.
    public static native String url();

    // Messages meant for display are prefixed with "$$".
    private Boolean hasMessagePrefix(String message) {
        // A message shorter than two characters has no prefix.
        return (message.startsWith("$$"));
    }
    private String stripMessagePrefix(String message) {
        return message.substring(2, message.length());
    }

    static {
        // Runs at class initialisation, so the native url() is bound before any instance can call
        // it; if loading fails, the class cannot initialise.
        System.loadLibrary("keys");
    }
}
