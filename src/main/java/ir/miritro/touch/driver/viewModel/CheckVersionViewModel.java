/*
 * Checks the app version with the server. checkInput nests the caller's CheckVersionInModel with
 * the saved token and device id, and sendRequest posts the JSON asynchronously to the path decoded
 * from url(). The reply is parsed into CheckVersionModelResult and mapped to a
 * CheckVersionOutputModelResult for the CheckVersionInterface listener. Unlike the other view
 * models here, the reply is accepted when its result flag is present, not its unauthorized flag.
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
import ir.miritro.touch.driver.helper.model.CheckVersionInModel;
import ir.miritro.touch.driver.helper.model.CheckVersionModel;
import ir.miritro.touch.driver.helper.model.CheckVersionModelResult;
import ir.miritro.touch.driver.helper.model.CheckVersionOutputModelResult;
import ir.miritro.touch.driver.utiles.TinyDb;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.CheckVersionInterface;

import retrofit2.Call;
import retrofit2.Response;

public class CheckVersionViewModel {

    Activity activity;
    ApiInterface apiInterface;
    private int counter = 0;

    public CheckVersionViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * When the result flag is absent, null is returned and reaches onSuccess. When it is present,
     * unauthorized is copied as it arrives and may therefore be null.
     */
    private CheckVersionOutputModelResult toOutputModel(CheckVersionModelResult modelResult) {
        CheckVersionOutputModelResult outputModelResult = new CheckVersionOutputModelResult();
        if (modelResult.getResult() != null) {
            outputModelResult.setSuccess(modelResult.getResult());
            outputModelResult.setUnauthorized(modelResult.getUnauthorized());
            // A length above 1 keeps substring(0, 2) in hasMessagePrefix in range. A bare "$$"
            // passes and becomes an empty message, while "$$Update available" becomes "Update
            // available".
            if (modelResult.getMessage() != null && modelResult.getMessage().length() > 1) {
                if (hasMessagePrefix(modelResult.getMessage()))
                    outputModelResult.setMessage(stripMessagePrefix(modelResult.getMessage()));
                else
                    outputModelResult.setMessage
                            (activity.getString(R.string.str_message_internal_server_Err));
            }
            // Copied unconditionally, so the output value is null when the reply has none.
            outputModelResult.setValue(modelResult.getValue());
            return outputModelResult;
        }
        else return null;
    }
    private void sendRequest(ApiInterface apiInterface, final String inputModelStr,
                             final CheckVersionInterface clientInterface) {
        final ApiInterface analyticsEndPoint = apiInterface;
        byte[] valueDecoded1= Base64.decode(CheckVersionViewModel.url(),
                Base64.DEFAULT);
        Call<String> retV = analyticsEndPoint.getDataRetrofit(
                new String(valueDecoded1),
                inputModelStr);
        retV.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    Gson gson = new Gson();
                    // Retrofit gives non-2xx responses a null body, so they become a generic
                    // server error instead of being parsed.
                    if (response.body() != null) {
                        CheckVersionModelResult modelResult = gson.fromJson(response.body(), CheckVersionModelResult.class);
                        Log.d("RESPONSE CHECKVERSION", response.body());
                        clientInterface.onSuccess(toOutputModel(modelResult));
                     }else
                        clientInterface.onFailure(
                                activity.getString(R.string.str_message_internal_server_Err));
                } catch (Exception e) {
                    // Covers unparsable JSON, a null parse result from an empty body reaching
                    // toOutputModel, and exceptions thrown by the listener's onSuccess.
                    clientInterface.onFailure(
                            activity.getString(R.string.str_message_correct_information));
                }
              }
              @Override
              public void onFailure(Call<String> call, Throwable t) {
                  // A failure with no message maps to the generic error; otherwise the message is
                  // logged and passed to the listener.
                  if (t.getMessage() == null) {
                      clientInterface.onFailure(
                              activity.getString(R.string.str_message_internal_server_Err));
                  } else {
                      Log.e("CONNECTION ERROR", t.getMessage());
                      clientInterface.onFailure(t.getMessage());
                  }
              }
         });

    }

    public void checkInput(CheckVersionInModel inputModel,
                           CheckVersionInterface clientInterface) {
        // Rebuilt on each call, so the next request follows any change to the server address.
        apiInterface = ApiClient.apiBaseURL(Util.getServer());
        try {
            CheckVersionModel checkVersionModel = new CheckVersionModel();
            getToken();
            checkVersionModel.setToken(AppController.getTinyDB().getValueString("token"));
            checkVersionModel.setDeviceID(Util.getUniqueId(activity));
            // The version details are nested as the value and serialised as a JSON object inside
            // the body.
            checkVersionModel.setValue(inputModel);
            Gson gson = new Gson();
            String cVInputString = gson.toJson(checkVersionModel);
            sendRequest(apiInterface, cVInputString, clientInterface);
        } catch (Exception e) {
            // Errors while building the body are reported synchronously with no request sent; the
            // message may be null.
            clientInterface.onFailure(e.getMessage());
        }
    }
    // Base64-encoded endpoint path supplied by the native "keys" library.
    public static native String url();

    // Messages meant for display are prefixed with "$$".
    private Boolean hasMessagePrefix(String message) {
        // Requires at least two characters, which the length check in toOutputModel ensures; a
        // shorter string would make substring throw.
        return (message.substring(0, 2).equals("$$"));
    }
    private String stripMessagePrefix(String message) {
        return message.substring(2, message.length());
    }

    /**
     * Reads the "token" entry through TinyDb.getInstance with the application context, not through
     * AppController.getTinyDB().
     */
    private String getToken(){
        return TinyDb.getInstance(this.activity.getApplicationContext()).
                getValueString("token");
    }

    static {
        // Loaded at class initialisation so that the native url() is available before any request
        // is built.
        System.loadLibrary("keys");
    }

}
