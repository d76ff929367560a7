/*
 * Sends a location lookup for the current city and returns the server's answer as a string value.
 * input packs the caller's LocationInModel with a token from native token(), the device ID and the
 * "cityId" integer from TinyDB into JSON. sendRequest posts that JSON to the decoded native url(),
 * and the callback maps the parsed reply through toOutputModel before calling the
 * ViewModelInterface listener. Both the server base and the decoded path are written to the error
 * log. The static initializer loads the library that both native methods depend on.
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
import ir.miritro.touch.driver.helper.model.LocationInModel;
import ir.miritro.touch.driver.helper.model.MyFindLocationNameModel;
import ir.miritro.touch.driver.helper.model.MyFindLocationNameModelResult;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFindLocationNameViewModel {

    /**
     * Supplies string resources and the device ID. The pending callback keeps it reachable until
     * the call finishes.
     */
    Activity activity;
    private int counter = 0;
    /**
     * Rebuilt on each input call from the current Util.getServer() value.
     */
    ApiInterface apiService;

    public MyFindLocationNameViewModel(Activity activity) {
        this.activity = activity;
    }

    private void sendRequest(ApiInterface apiService, String json2, final ViewModelInterface viewModelInterface) {
        // The Base64 text from url() is decoded once per request with the platform default
        // charset, then logged under the "findu" tag.
        String baseurl = new String(Base64.decode(url(), Base64.DEFAULT));
        Log.e("findu",baseurl);

        Call<String> call = apiService.getDataRetrofit(baseurl, json2);

        // Asynchronous: input returns right after this, and the listener is called later from the
        // callback.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {

                    Gson g = new Gson().newBuilder().create();
                    // Non-2xx responses have a null body in Retrofit, so they are reported with
                    // the internal-server string.
                    if (response.body() != null) {
                        MyFindLocationNameModelResult symptomsResult = g.fromJson(
                                response.body(), MyFindLocationNameModelResult.class);
                        Log.d("RESPONSE myLocationFind", response.body());
                        // toOutputModel yields null when isUnauthorized() is null, and onSuccess
                        // receives that null.
                        viewModelInterface.onSuccess(toOutputModel(symptomsResult));
                    } else
                        viewModelInterface
                                .onFailure(
                                        activity.getString(R.string.str_message_internal_server_Err));
                } catch (Exception e) {
                    // Catches Gson parse errors and mapping errors, and also anything thrown by
                    // the listener's onSuccess, which then also gets this onFailure.
                    viewModelInterface
                            .onFailure(activity.getString(R.string.str_message_correct_information));
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A message-less Throwable maps to the internal-server string. Otherwise its own
                // message is passed through.
                if (t.getMessage() == null)
                    viewModelInterface
                            .onFailure(activity.getString(R.string.str_message_internal_server_Err));
                else {
                    Log.e("CONNECTION ERROR", t.getMessage());
                    viewModelInterface
                            .onFailure(t.getMessage());
                }
            }
        });
    }

    /**
     * Builds a result only when isUnauthorized() is non-null, and returns null otherwise.
     */
    private OutputModelResult toOutputModel(MyFindLocationNameModelResult result) {
        OutputModelResult outputModelResult = new OutputModelResult();
        if (result.isUnauthorized() != null) {
            outputModelResult.setSuccess(result.isResult());
            outputModelResult.setUnauthorized(result.isUnauthorized());
            // Copied even when null, so a reply without a value gives the listener a null
            // valueStr.
            outputModelResult.setValueStr(result.getValue());
            // A "$$"-prefixed message is stripped, and any other message, including one under two
            // characters, becomes the internal-server string.
            if(result.getMessage() != null) {
                if(hasMessagePrefix(result.getMessage()))
                    outputModelResult.setMessage(stripMessagePrefix(result.getMessage()));
                else
                    outputModelResult.setMessage(activity.getString(R.string.str_message_internal_server_Err));
            }
            return outputModelResult;
        } else
            return null;
    }

    public void input(LocationInModel preRegisterInModel, ViewModelInterface viewModelInterface) {

        apiService = ApiClient.apiBaseURL(Util.getServer());
        Log.e("find",Util.getServer());
        try {
            MyFindLocationNameModel inputModel = new MyFindLocationNameModel();
            // The token comes from native token(), not from the TinyDB "token" entry that the
            // other request builders read.
            inputModel.setToken(token());
            inputModel.setDeviceID(Util.getUniqueId(activity));
            inputModel.setValue(preRegisterInModel);
            // Read on every call, so a city change takes effect on the next lookup.
            inputModel.setCityID(AppController.getTinyDB().getValueInteger("cityId"));
            String json = new Gson().toJson(inputModel);
            sendRequest(apiService, json, viewModelInterface);
        } catch (Exception e) {
            // Build-time errors are reported with their exception message, which can be null.
            viewModelInterface.onFailure(e.getMessage());
        }
    }

    /**
     * Throws on null.
     */
    private Boolean hasMessagePrefix(String message)
    {
        if(message.startsWith("$$"))
            return true;
        else
            return false;
    }

    private String stripMessagePrefix(String message)
    {
        // Reached only for strings starting with "$$". For example, "$$Tehran" becomes "Tehran".
        return message.substring(2, message.length());
    }

    /**
     * Both natives resolve through the "keys" library. Calling either one before it loads raises
     * UnsatisfiedLinkError.
     */
    public native static String url();
    public native static String token();
    /**
     * Class initialization loads the library once, before any instance method can reach url() or
     * token().
     */
    static
    {
        System.loadLibrary("keys");
    }
}
