/*
 * Changes the driver's car status. input sends the caller's string as the value, with the saved
 * token and device id, and sendRequest posts the JSON asynchronously to the path decoded from
 * url(). The reply is parsed as a ModelResult and converted to an OutputModelResult for the
 * ViewModelInterface listener. Only "$$"-prefixed server messages are passed on; other messages
 * become a generic error string.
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

public class ChangeDriverCarStatusViewModel {

    Activity activity;
    ApiInterface apiInterface;
    private int counter = 0;

    public ChangeDriverCarStatusViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null, which then reaches onSuccess, when the reply has no unauthorized flag.
     * Otherwise it copies the result and the flag.
     */
    private OutputModelResult toOutputModel(ModelResult modelResult) {
        OutputModelResult outputModelResult = new OutputModelResult();
        if (modelResult.getUnauthorized() != null) {
            outputModelResult.setSuccess(modelResult.getResult());
            outputModelResult.setUnauthorized(modelResult.getUnauthorized());
            // A null message stays unset. "$$Status changed" becomes "Status changed", and
            // unprefixed text is replaced with the internal-server-error string.
            if (modelResult.getMessage() != null) {
                if (hasMessagePrefix(modelResult.getMessage()))
                    outputModelResult.setMessage(stripMessagePrefix(modelResult.getMessage()));
                else
                    outputModelResult.setMessage
                            (activity.getString(R.string.str_message_internal_server_Err));
                      }
            // Copied whatever the message branch did, and even when the reply has no value, so
            // valueStr may be null.
            outputModelResult.setValueStr(modelResult.getValue());
            return outputModelResult;
    }else return null;
    }

    private void sendRequest(ApiInterface apiInterface, final String jsonBody,
                             final ViewModelInterface viewModelInterface) {
        final ApiInterface analyticsEndPoint = apiInterface;
        byte[] valueDecoded1= Base64.decode(ChangeDriverCarStatusViewModel.url(),
                Base64.DEFAULT);
        Call<String> retV = analyticsEndPoint.getDataRetrofit(
                new String(valueDecoded1),
                jsonBody);
        retV.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    Gson gson = new Gson();
                    // Non-2xx responses have a null body in Retrofit and are reported here as a
                    // generic server error.
                    if (response.body() != null) {
                        ModelResult modelResult = gson.fromJson(response.body(), ModelResult.class);
                        Log.d("RESPONSE CHANGEDRIVER", response.body());
                        viewModelInterface.onSuccess(toOutputModel(modelResult));
                     }else
                        viewModelInterface.onFailure(
                                activity.getString(R.string.str_message_internal_server_Err));
                } catch (Exception e) {
                    // Reached on malformed JSON, on a null parse result from an empty body
                    // reaching toOutputModel, or when the listener's onSuccess throws.
                    viewModelInterface.onFailure(
                            activity.getString(R.string.str_message_correct_information));
                }
              }
              @Override
              public void onFailure(Call<String> call, Throwable t) {
                  // Without a failure message the generic error is used; otherwise the message is
                  // logged and forwarded.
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

    public void input(String carSortStr, ViewModelInterface viewModelInterface) {
        // A new client is built per call, so the current server address from Util.getServer() is
        // used.
        apiInterface = ApiClient.apiBaseURL(Util.getServer());
        try {
            InputModel carSortInputModel = new InputModel();
            carSortInputModel.setToken(AppController.getTinyDB().getValueString("token"));
            carSortInputModel.setDeviceID(Util.getUniqueId(activity));
            // The caller's string is sent unchanged as the value.
            carSortInputModel.setValue(carSortStr);
            Gson gson = new Gson();
            String carSortInputModelStr = gson.toJson(carSortInputModel);
            sendRequest(apiInterface, carSortInputModelStr, viewModelInterface);
        } catch (Exception e) {
            // Errors raised while building the body are reported at once and no request goes out;
            // the message may be null.
            viewModelInterface.onFailure(e.getMessage());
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
        // Binds the native url() when the class initialises; if the library cannot be loaded, the
        // class fails to initialise.
        System.loadLibrary("keys");
    }

}
