/*
 * Cancels a request by id. input sends the id as the value, together with the saved token and
 * device id, and sendRequest posts the JSON asynchronously to the path decoded from url(). The
 * reply is parsed as a ModelResult and mapped to an OutputModelResult for the ViewModelInterface
 * listener. Messages are shown only when longer than two characters and prefixed with "$$"; other
 * non-empty messages are replaced by a generic error.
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
import retrofit2.Response;

public class CancelRequestViewModel {
    Activity activity;
    ApiInterface apiInterface;
    private int counter = 0;

    public CancelRequestViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Null is returned, and passed to onSuccess, when the unauthorized flag is missing. The string
     * value is copied as is, null included.
     */
    private OutputModelResult toOutputModel(ModelResult modelResult) {
        OutputModelResult outputModelResult = new OutputModelResult();
        if (modelResult.getUnauthorized() != null) {
            outputModelResult.setSuccess(modelResult.getResult());
            outputModelResult.setUnauthorized(modelResult.getUnauthorized());
            outputModelResult.setValueStr(modelResult.getValue());
            // The length check keeps substring in hasMessagePrefix in range. It also skips
            // messages of two characters or fewer, so a bare "$$" leaves the message unset.
            // "$$Cancelled" becomes "Cancelled".
            if (modelResult.getMessage() != null && modelResult.getMessage().length() > 2) {
                if (hasMessagePrefix(modelResult.getMessage()))
                    outputModelResult.setMessage(stripMessagePrefix(modelResult.getMessage()));
                else
                    outputModelResult.setMessage
                            (activity.getString(R.string.str_message_internal_server_Err));
            }
            return outputModelResult;
        }
        else return null;
    }
    private void sendRequest(ApiInterface apiInterface, final String jsonBody,
                             final ViewModelInterface viewModelInterface) {
        final ApiInterface analyticsEndPoint = apiInterface;
        byte[] valueDecoded1= Base64.decode(CancelRequestViewModel.url(),
                Base64.DEFAULT);
        Call<String> retV = analyticsEndPoint.getDataRetrofit(
                new String(valueDecoded1),
                jsonBody);
        retV.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    Gson gson = new Gson();
                    // Retrofit leaves the body null for non-2xx responses, so these are reported
                    // as a generic server error.
                    if (response.body() != null) {
                        ModelResult modelResult = gson.fromJson(response.body(), ModelResult.class);
                        Log.d("RESPONSE CANCELREQUEST", response.body());
                        viewModelInterface.onSuccess(toOutputModel(modelResult));
                    }else
                        viewModelInterface.onFailure(
                                activity.getString(R.string.str_message_internal_server_Err));
                } catch (Exception e) {
                    // Catches JSON parse errors, a null parse result from an empty body reaching
                    // toOutputModel, and exceptions thrown inside the listener's onSuccess.
                    viewModelInterface.onFailure(
                            activity.getString(R.string.str_message_correct_information));
                }
             }
             @Override
             public void onFailure(Call<String> call, Throwable t) {
                 // A messageless failure gets the generic error text; otherwise the exception
                 // message is logged and handed to the listener.
                 if (t.getMessage() == null) {
                     viewModelInterface.onFailure(
                             activity.getString(R.string.str_message_internal_server_Err));
                 } else {
                     Log.e("CONNECTION ERROR", t.getMessage());
                     viewModelInterface.onFailure(t.getMessage());
                 }
             }
        });

    }
    public void input(String cancelRequstId, ViewModelInterface cr) {
        // Rebuilt on each call, so a changed server address is used from the next request on.
        apiInterface = ApiClient.apiBaseURL(Util.getServer());
        try {
            InputModel cancelReq = new InputModel();
            cancelReq.setToken(AppController.getTinyDB().getValueString("token"));
            cancelReq.setDeviceID(Util.getUniqueId(activity));
            // The id is sent as a plain string value; with Gson's default settings, a null id is
            // omitted from the JSON.
            cancelReq.setValue(cancelRequstId);
            Gson gson = new Gson();
            String jsonBody = gson.toJson(cancelReq);
            sendRequest(apiInterface, jsonBody, cr);
        } catch (Exception e) {
            // Body-building errors are reported synchronously, with no request sent; the message
            // may be null.
            cr.onFailure(e.getMessage());
        }

    }

    // Base64-encoded endpoint path supplied by the native "keys" library.
    public static native String url();

    // Messages meant for display are prefixed with "$$".
    private Boolean hasMessagePrefix(String message) {
        // Depends on the caller's length check, because substring(0, 2) throws on a message
        // shorter than two characters.
        return (message.substring(0, 2).equals("$$"));
    }
    private String stripMessagePrefix(String message) {
        return message.substring(2, message.length());
    }

    static {
        // Loads the native library at class initialisation so that url() is bound before any
        // instance calls it.
        System.loadLibrary("keys");
    }

}
