/*
 * Makes a security request for the driver and gives the result to a ViewModelInterface listener.
 * input sends only the saved token and the device ID, with an empty value, and request posts that
 * JSON to the endpoint decoded from url(). The asynchronous reply is parsed into ModelResult.
 * convertResult maps it to an OutputModelResult, placing the reply's value in the output's string
 * value. Unlike the sibling view models, a message is mapped only when it is longer than two
 * characters.
 */
package ir.miritro.touch.driver.viewModel;

import android.app.Activity;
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

public class DrvSecurityViewModel {

    ApiInterface apiService;
    Activity activity;

    private int retryCount = 0;

    public DrvSecurityViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null if the unauthorized flag is missing, and request passes that null to onSuccess.
     */
    private OutputModelResult convertResult(ModelResult modelResult) {
        OutputModelResult outPutModelResult = new OutputModelResult();

        if (modelResult.getUnauthorized() != null) {

            outPutModelResult.setSuccess(modelResult.getResult());
            outPutModelResult.setUnauthorized(modelResult.getUnauthorized());
            // The value is stored through setValueStr, so the reply's value is carried in the
            // output's string value.
            outPutModelResult.setValueStr(modelResult.getValue());
            // A message of two characters or fewer sets no message at all, so "$$" alone is
            // dropped. A null message also sets no message.
            if (modelResult.getMessage() != null && modelResult.getMessage().length() > 2) {

                // "$$Locked" becomes "Locked", and "Error" becomes the server-error string. The
                // length guard above keeps hasMarker's substring(0, 2) within range.
                if (hasMarker(modelResult.getMessage()))
                    outPutModelResult.setMessage(stripMarker(modelResult.getMessage()));
                else
                    outPutModelResult.setMessage(activity.getString(R.string.str_message_internal_server_Err));

            }

            return outPutModelResult;
        } else {
            return null;
        }
    }

    private void request(ApiInterface apiService, String jsonFromReuest, final ViewModelInterface viewModelInterface) {
        // The native url() supplies the endpoint as Base64, and it is decoded for each request.
        String baseUrl = new String(android.util.Base64.decode(url(), android.util.Base64.DEFAULT));

        Call call = apiService.getDataRetrofit(baseUrl, jsonFromReuest);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {

                    Gson gson = new Gson();
                    if (response.body() != null) {

                        // If Gson returns null, convertResult throws a NullPointerException, which
                        // the catch reports.
                        ModelResult modelResult = gson.fromJson(response.body(), ModelResult.class);
                        Log.d("RESPONSE Security", response.body());
                        OutputModelResult outputModelResult = convertResult(modelResult);
                        viewModelInterface.onSuccess(outputModelResult);
                    } else {
                        viewModelInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                    }


                } catch (Exception ex) {
                    // This covers malformed JSON.
                    viewModelInterface.onFailure(activity.getString(R.string.str_message_correct_information));
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A throwable without a message maps to the generic string; any other message is
                // logged and forwarded unchanged.
                if (t.getMessage() == null)
                    viewModelInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                else {
                    Log.e("CONNECTION ERROR", t.getMessage());
                    viewModelInterface.onFailure(t.getMessage());
                }
            }
        });
    }

    public void input(final ViewModelInterface viewModelInterface) {

        // Outside the try, so an exception from ApiClient propagates to the caller.
        apiService = ApiClient.apiBaseURL(Util.getServer());
        try {

            InputModel model = new InputModel();
            model.setToken(AppController.getTinyDB().getValueString("token"));
            model.setDeviceID(Util.getUniqueId(activity));
            // An empty string is sent as the value, so only the token and device ID identify the
            // request.
            model.setValue("");
            Gson gson = new Gson();
            String jsonFromRequest = gson.toJson(model);
            request(apiService, jsonFromRequest, viewModelInterface);


        } catch (Exception ex) {
            // The failure text can be null, because ex.getMessage() may return null.
            viewModelInterface.onFailure(ex.getMessage());
        }
    }

    // Messages meant to be shown to the user start with "$$".
    private Boolean hasMarker(String modelResultMessage) {
        // substring(0, 2) throws for strings shorter than two characters. convertResult calls this
        // only for messages longer than two, so that case does not arise.
        return modelResultMessage.substring(0, 2).equals("$$");
    }

    private String stripMarker(String modelResultMessage) {
        // Called only after hasMarker has matched a message longer than two characters, so the
        // result is never empty.
        return modelResultMessage.substring(2, modelResultMessage.length());
    }

    // Base64-encoded endpoint provided by the native library.
    public static native String url();

    static {
        // Runs at class initialization, before the constructor, so url() is linked before request
        // first uses it.
        System.loadLibrary("keys");
    }
}
