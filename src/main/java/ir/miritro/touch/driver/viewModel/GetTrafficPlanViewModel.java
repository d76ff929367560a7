/*
 * Fetches the traffic plan for the signed-in driver and passes it to a GetTrafficPlanInterface
 * listener. input serializes an InputModel with Gson and hands it to sendRequest. That InputModel
 * holds the stored "token", the device id and an empty value. sendRequest decodes the request path
 * from the native url() and queues the call asynchronously. The callback parses the body into
 * GetTrafficPlanModelResult, and toOutputModel maps it. The static block must load the "keys"
 * library before url() can run.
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
import ir.miritro.touch.driver.helper.model.GetTrafficPlanModelResult;
import ir.miritro.touch.driver.helper.model.GetTrafficPlanOutputModelResult;
import ir.miritro.touch.driver.helper.model.InputModel;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.GetTrafficPlanInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetTrafficPlanViewModel {

    Activity activity;

    private int counter = 0;
    ApiInterface api;

    public GetTrafficPlanViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Copies the result, the unauthorized flag and the value when the parsed reply carries an
     * unauthorized flag. If that flag is missing it returns null, and sendRequest still passes
     * that null to onSuccess.
     */
    private GetTrafficPlanOutputModelResult toOutputModel(GetTrafficPlanModelResult modelResult) {

        GetTrafficPlanOutputModelResult outputModelResult = new GetTrafficPlanOutputModelResult();

        if (modelResult.getUnauthorized() != null) {

            outputModelResult.setSuccess(modelResult.getResult());
            outputModelResult.setUnauthorized(modelResult.getUnauthorized());

            // Only server messages prefixed with "$$" reach the user, with the prefix removed. For
            // example, "$$Plan expired" becomes "Plan expired". Any other message is replaced by
            // the generic server-error string. A null message leaves the output message unset.
            if (modelResult.getMessage() != null) {
                if (hasMarker(modelResult.getMessage())) {
                    outputModelResult.setMessage(stripMarker(modelResult.getMessage()));
                } else {
                    outputModelResult.setMessage(activity.getString(R.string.str_message_internal_server_Err));
                }
            }

            if (modelResult.getValue() != null) {
                outputModelResult.setValue(modelResult.getValue());
            }

            return outputModelResult;
        }

        return null;
    }

    private void sendRequest(ApiInterface api, String dataJson, final GetTrafficPlanInterface ukservice) {

        //convert base64 to string
        byte[] data = Base64.decode(url(), Base64.DEFAULT);
        String url = new String(data);

        api.getDataRetrofit(url, dataJson).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The try block also covers ukservice.onSuccess. A Gson syntax error and an
                // exception thrown by the listener itself both end up as the correct-information
                // failure message.
                try {
                    Gson gson = new Gson();

                    if (response.body() != null) {


                        GetTrafficPlanModelResult qToken = gson.fromJson(response.body(), GetTrafficPlanModelResult.class);
                        Log.d("RESPONSE GETTRAFFIC", response.body());
                        ukservice.onSuccess(toOutputModel(qToken));
                    } else {
                        ukservice.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                    }
                } catch (Exception e) {
                    ukservice.onFailure(activity.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (t.getMessage() == null)
                    ukservice.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                else {
                    Log.e("CONNECTION ERROR", t.getMessage());
                    ukservice.onFailure(t.getMessage());
                }
            }
        });

    }

    public void input(GetTrafficPlanInterface ukservice) {
        api = ApiClient.apiBaseURL(Util.getServer());
        try {
            InputModel inputModel = new InputModel();
            inputModel.setToken(AppController.getTinyDB().getValueString("token"));
            inputModel.setDeviceID(Util.getUniqueId(activity));
            inputModel.setValue("");

            Gson json = new Gson();
            String dataJson = json.toJson(inputModel).toString();
            sendRequest(api, dataJson, ukservice);
        } catch (Exception ex) {
            // Failures before the call is queued land here. One example is Base64.decode rejecting
            // a malformed path inside sendRequest. ex.getMessage() may be null.
            ukservice.onFailure(ex.getMessage());
        }
    }


    private Boolean hasMarker(String s) {
        if (s.startsWith("$$"))
            return true;

        return false;
    }

    private String stripMarker(String s) {
        return s.substring(2, s.length());
    }

    public native static String url();

    static {
        // Runs once when the class is initialized. Without it, calling the native url() fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("keys");
    }
}
