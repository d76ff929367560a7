/*
 * Fetches the driver's saved favourite locations and hands them to a GetFavLocationListInterface.
 * input sends an InputModel holding the stored token, the device id and an empty value, serialized
 * by Gson, to sendRequest. sendRequest posts it asynchronously to the address decoded from the
 * native url(). The reply is parsed straight into a FavLocationsGetListResultModel, which
 * sanitizeResult edits in place instead of copying into a separate output type, and the result
 * goes to onSuccess. A missing body, a parse error or a transport failure goes to onFailure.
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
import ir.miritro.touch.driver.helper.model.FavLocationsGetListResultModel;
import ir.miritro.touch.driver.helper.model.InputModel;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.GetFavLocationListInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavLocationsGetListViewModel {
    Activity activity;
    ApiInterface apiInterface;
    private int counter = 0;
    static {
        // The native library must be loaded before url() is first called.
        System.loadLibrary("keys");
    }
    public FavLocationsGetListViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Mutates and returns the very object Gson built, so the listener receives the parsed model
     * itself. A null isUnauthorized() yields null for onSuccess. Only the message is rewritten:
     * "$$No locations" becomes "No locations", and any unmarked message becomes the generic
     * server-error string.
     */
    private FavLocationsGetListResultModel sanitizeResult(FavLocationsGetListResultModel modelResult){
        if (modelResult.isUnauthorized() != null) {
            if (modelResult.getMessage() != null) {
                if (this.hasErrorPrefix(modelResult.getMessage()))
                    modelResult.setMessage(this.stripErrorPrefix(modelResult.getMessage()));
                else
                    modelResult.setMessage(activity.getString(R.string.str_message_internal_server_Err));
            }
            return modelResult;
        } else return null;
    }

    private void sendRequest(final ApiInterface apiInterface, String input, final GetFavLocationListInterface getFavLocationList){
        // The Base64 text from url() is decoded into the request endpoint.
        String strUrl=new String(Base64.decode(url(), Base64.DEFAULT));
        Call<String> call = apiInterface.getDataRetrofit(strUrl,input);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    Gson gson = new Gson();
                    // Retrofit returns a null body for non-2xx statuses, so those replies take the
                    // else branch.
                    if (response.body() != null) {
                            FavLocationsGetListResultModel modelResult = gson.fromJson(response.body(), FavLocationsGetListResultModel.class);
                            Log.d("RESPONSE GET LOC LIST", response.body());
                        getFavLocationList.onSuccess(sanitizeResult(modelResult));
                    }
                    else {
                        getFavLocationList.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                    }

                } catch (Exception e) {
                    // Covers malformed JSON, and also exceptions thrown from the listener's
                    // onSuccess inside this try.
                    getFavLocationList.onFailure(activity.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                // Substitutes the generic string when the transport exception has no message.
                if (e.getMessage() == null) {
                    getFavLocationList.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                } else {
                    Log.e("CONNECTION ERROR", e.getMessage());
                    getFavLocationList.onFailure(e.getMessage());
                }
            }
        });
    }

    public void input(final GetFavLocationListInterface getFavLocationList) {
        // The client is rebuilt from Util.getServer() on every call.
        apiInterface = ApiClient.apiBaseURL(Util.getServer());
        try {
            InputModel trafficInputModel = new InputModel();
            trafficInputModel.setToken(AppController.getTinyDB().getValueString("token"));
            trafficInputModel.setDeviceID(Util.getUniqueId(activity));
            // The list request has no payload, so the value is sent as an empty string.
            trafficInputModel.setValue("");

            Gson gson = new Gson();
            String input = gson.toJson(trafficInputModel);

            sendRequest(apiInterface, input, getFavLocationList);

        } catch (Exception e) {
            // Only errors raised while building the request reach this catch, and they are passed
            // on with the raw exception text.
            getFavLocationList.onFailure(e.getMessage());
        }
    }

    private Boolean hasErrorPrefix(String message){
        // A leading $$ marks a message that may be shown to the user as is.
        return message.startsWith("$$");
    }

    private String stripErrorPrefix(String message){
        String result = message;
        // Removes the two-character marker, which hasErrorPrefix has already confirmed.
        result = result.substring(2, result.length());
        return result;
    }

    // Base64-encoded request URL from the native "keys" library
    public static native String url();
}
