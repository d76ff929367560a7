/*
 * Sends one request to the server and turns its JSON reply into an OutputModelResult for a
 * ViewModelInterface listener. input wraps the caller's string, the stored token and the device id
 * in an InputModel and serializes it with Gson. sendRequest then queues an asynchronous Retrofit
 * call to the path decoded from the native url(). convertResult, with isSpecialMessage and
 * stripPrefix, reduces the parsed ModelResult, and results reach the listener through onSuccess or
 * onFailure.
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

public class RemoveFavLocationViewModel {
    ApiInterface api;
    Activity activity;
    private int counter=0;
    static {
        // Runs once at class initialization and binds the native url(); if the library is missing,
        // loadLibrary throws UnsatisfiedLinkError.
        System.loadLibrary("keys");
    }

    public RemoveFavLocationViewModel(Activity activity) {
        this.activity = activity;
    }
    /**
     * Returns null when the reply has no unauthorized flag, so onSuccess can receive null. A null
     * message gets the generic server-error string.
     */
    private OutputModelResult convertResult(ModelResult modelResult){
        OutputModelResult outputModelResult = new OutputModelResult();
        if (modelResult.getUnauthorized() != null)
        {
            outputModelResult.setSuccess(modelResult.getResult());
            outputModelResult.setUnauthorized(modelResult.getUnauthorized());
            // Example: "$$Saved" becomes "Saved", a bare "$$" becomes an empty message, and text
            // without the prefix is replaced by the generic server-error string.
            if (modelResult.getMessage() != null && isSpecialMessage(modelResult.getMessage())) {
                outputModelResult.setMessage(stripPrefix(modelResult.getMessage()));
            }else {
                outputModelResult.setMessage(activity.getString(R.string.str_message_internal_server_Err));
            }
            return outputModelResult;
        }else {
            return null;
        }
    }
    private void sendRequest(ApiInterface apiInterface,String input, final ViewModelInterface viewModelInterface){

        // The Base64 text from url() is decoded with flag 0 (Base64.DEFAULT) and passed with the
        // JSON input to getDataRetrofit; enqueue returns at once and the reply arrives later.
        Call<String> res = apiInterface.getDataRetrofit(new String(Base64.decode(url(),0)),input);
        res.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    Gson gson = new Gson();
                    // Retrofit leaves body() null for non-2xx responses, so those report the
                    // generic server-error string.
                    if (response.body() != null)
                    {
                        // Malformed JSON makes Gson throw, and a body of JSON null gives a null
                        // model that fails in convertResult; both end in the catch below.
                        ModelResult modelResult = gson.fromJson(response.body(), ModelResult.class);
                        Log.d("RESPONSE REMOVE FAV LOC", response.body());
                        viewModelInterface.onSuccess(convertResult(modelResult));
                    }else {
                        viewModelInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));

                    }
                } catch (Exception e) {
                    // Any exception in this block, including one thrown by the listener's
                    // onSuccess, is reported with the correct-information string.
                    viewModelInterface.onFailure(activity.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A Throwable without a message falls back to the generic string; otherwise its
                // raw message goes to the listener.
                if(t.getMessage()==null)
                    viewModelInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                else {
                    Log.e("CONNECTION ERROR",t.getMessage());
                    viewModelInterface.onFailure(t.getMessage());
                }
            }
        });

    }
    public void input(String inputModel,  final ViewModelInterface viewModelInterface) {
        // api is rebuilt on every call from the current server setting, outside the try, so an
        // exception here reaches the caller rather than onFailure.
        api = ApiClient.apiBaseURL(Util.getServer());
        try {
            InputModel input = new InputModel();
            input.setToken(AppController.getTinyDB().getValueString("token"));
            input.setDeviceID(Util.getUniqueId(activity));
            input.setValue(inputModel);
            Gson gson = new Gson();
            String inputJson = gson.toJson(input);
            // Errors before the call is queued, such as invalid Base64 from url(), are caught
            // below; their message may be null.
            sendRequest(api, inputJson, viewModelInterface);
        }catch (Exception ex){
            viewModelInterface.onFailure(ex.getMessage());
        }
    }

    // Messages meant to be shown to the user start with "$$"
    private Boolean isSpecialMessage(String str) {
        // Strings shorter than two characters have no prefix.
        return (str.startsWith("$$"));
    }
    private String stripPrefix(String str) {
        return (str.substring(2, str.length()));
    }
    public static native String url();

}
