/*
 * Asks the server for a trip notification by id and reports the mapped result to a
 * GetTripNotiInterface listener. input builds an InputModel from two stored TinyDB entries plus
 * the given id and serializes it. sendRequest decodes the native url() path and queues the call.
 * The callback parses the reply into GetTripModelResult, and toOutputModel converts it. Every
 * user-facing string is resolved through AppController.getContext() rather than the activity, so
 * the class works even when no activity was supplied.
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
import ir.miritro.touch.driver.helper.model.GetTripModelResult;
import ir.miritro.touch.driver.helper.model.GetTripNotiOutputModelResult;
import ir.miritro.touch.driver.helper.model.InputModel;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.GetTripNotiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetTripNotiViewModel {

    /**
     * Never read in this class; all string lookups go through AppController.getContext().
     */
    Activity activity;

    private int counter = 0;
    ApiInterface api;

    /**
     * Usable because no code path touches the activity field, which stays null here.
     */
    public GetTripNotiViewModel() {
    }

    public GetTripNotiViewModel(Activity activity) {
        this.activity = activity;
    }

    private GetTripNotiOutputModelResult toOutputModel(GetTripModelResult modelResult) {

        GetTripNotiOutputModelResult outputModelResult = new GetTripNotiOutputModelResult();

        // A reply without an unauthorized flag maps to null, and onSuccess receives that null.
        if (modelResult.isUnauthorized() != null) {

            outputModelResult.setSuccess(modelResult.isResult());
            outputModelResult.setUnauthorized(modelResult.isUnauthorized());

            if (modelResult.getMessage() != null) {
                // "$$" marks a message meant for display. "$$Trip cancelled" is shown as "Trip
                // cancelled". An unmarked message becomes the generic server error.
                if (hasMarker(modelResult.getMessage())) {
                    outputModelResult.setMessage(stripMarker(modelResult.getMessage()));
                } else {
                    outputModelResult.setMessage(AppController.getContext().getString(R.string.str_message_internal_server_Err));
                }
            }

            if (modelResult.getValue() != null) {
                outputModelResult.setValue(modelResult.getValue());
            }

            return outputModelResult;
        }

        return null;
    }

    private void sendRequest(ApiInterface api, String dataJson, final GetTripNotiInterface ukservice) {

        //convert base64 to string
        byte[] data = Base64.decode(url(), Base64.DEFAULT);
        String url = new String(data);

        api.getDataRetrofit(url, dataJson).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Parsing errors and exceptions thrown from the listener's onSuccess are both
                // caught here and reported as the correct-information message.
                try {
                    Gson gson = new Gson();

                    if (response.body() != null) {
                        GetTripModelResult qToken = gson.fromJson(response.body(), GetTripModelResult.class);

                        Log.d("RESPONSE getTripNoti", response.body());

                        ukservice.onSuccess(toOutputModel(qToken));

                    } else {
                        ukservice.onFailure(AppController.getContext().getString(R.string.str_message_internal_server_Err));
                    }
                } catch (Exception e) {
                    ukservice.onFailure(AppController.getContext().getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failure without a message gets the generic error text. Otherwise the raw
                // exception text is logged and forwarded as is.
                if (t.getMessage() == null)
                    ukservice.onFailure(AppController.getContext().getString(R.string.str_message_internal_server_Err));
                else {
                    Log.e("CONNECTION ERROR", t.getMessage());
                    ukservice.onFailure(t.getMessage());
                }
            }
        });

    }

    public void input(String id, GetTripNotiInterface ukservice) {

        api = ApiClient.apiBaseURL(Util.getServer());
        try {
            InputModel inputModel = new InputModel();
            inputModel.setToken(AppController.getTinyDB().getValueString("token"));
            // Reads the stored "deviceUniqueKey" entry instead of computing the id with
            // Util.getUniqueId. A missing entry is sent as whatever getValueString returns.
            inputModel.setDeviceID(AppController.getTinyDB().getValueString("deviceUniqueKey"));
            // The caller's id travels as the model's value field alongside the token.
            inputModel.setValue(id);

            Gson json = new Gson();
            String dataJson = json.toJson(inputModel).toString();
            sendRequest(api, dataJson, ukservice);
        } catch (Exception ex) {
            ukservice.onFailure(ex.getMessage());
        }
    }


    private Boolean hasMarker(String s) {
        if (s.startsWith("$$"))
            return true;

        return false;
    }

    /**
     * Drops the first two characters. A bare "$$" therefore yields an empty message.
     */
    private String stripMarker(String s) {
        return s.substring(2, s.length());
    }

    public native static String url();

    static {
        System.loadLibrary("keys");
    }
}
