/*
 * Sends a local search query to the server and hands the parsed reply to a SearchLocalInterface
 * listener. searchLocalInput wraps the caller's SearchLocalInModel in a SearchLocalModel envelope
 * with the native token and the device ID, serializes it with Gson and passes it to sendRequest.
 * sendRequest decodes the native url() value and enqueues an asynchronous call. When the call
 * completes, it parses the body and passes it through checkAuthorized before calling onSuccess.
 * Each failure path, whether in building the request, reading the reply or the transport, ends in
 * an onFailure call with a message string.
 */
package ir.miritro.touch.driver.viewModel;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ApiClient;
import ir.miritro.touch.driver.helper.ApiInterface;
import ir.miritro.touch.driver.helper.model.SearchLocalInModel;
import ir.miritro.touch.driver.helper.model.SearchLocalModel;
import ir.miritro.touch.driver.helper.model.SearchLocalModelResult;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.SearchLocalInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchLocalViewModel {
    Activity activity;
    ApiInterface apiInterface;
    private int counter = 0;
    static {
        System.loadLibrary("keys");
    }
    public static native String url();
    public static native String token();

    public SearchLocalViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the parsed reply unchanged when its unauthorized flag is present and null when it is
     * absent, so onSuccess can receive null.
     */
    private SearchLocalModelResult checkAuthorized(SearchLocalModelResult modelResult) {
        SearchLocalModelResult result = null;

        if (modelResult.isUnauthorized() != null)
            result = modelResult;

        return result;
    }

    private void sendRequest(ApiInterface apiInterface, String data, final SearchLocalInterface listener){

        // url() yields Base64 text; the decoded bytes, read in the platform default charset,
        // become the first argument to getDataRetrofit.
        String u = new String(Base64.decode(url(), Base64.DEFAULT));

        Call<String> call = apiInterface.getDataRetrofit(u, data);

        // enqueue returns at once; the result reaches the listener only through one of the two
        // callbacks below.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                try {
                    Gson gson = new Gson();

                    if (response.body() != null){
                        SearchLocalModelResult modelResult = gson.fromJson(response.body(), SearchLocalModelResult.class);

                        Log.d("RESPONSE SEARCH LOCAL", response.body());

                        SearchLocalModelResult result = checkAuthorized(modelResult);

                        listener.onSuccess(result);
                    } else
                        listener.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                } catch (Exception e){
                    // Reached when the body is not valid JSON for SearchLocalModelResult, when it
                    // parses to null so checkAuthorized dereferences null, or when the listener's
                    // own onSuccess throws.
                    listener.onFailure(activity.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport error without a message gets the generic server-error string;
                // otherwise the raw exception message is logged and passed to the listener.
                if (t.getMessage() == null){
                    listener.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                    return;
                }

                Log.e("CONNECTION ERROR", t.getMessage());
                listener.onFailure(t.getMessage());
            }
        });
    }

    public void searchLocalInput(SearchLocalInModel searchLocalInModel, SearchLocalInterface searchLocalInterface) {
        // The API client is rebuilt from Util.getServer() on every call and replaces the one held
        // in the field.
        apiInterface = ApiClient.apiBaseURL(Util.getServer());

        try {
            SearchLocalModel searchLocalModel = new SearchLocalModel();

            searchLocalModel.setToken(token());
            searchLocalModel.setDeviceID(Util.getUniqueId(activity));
            searchLocalModel.setValue(searchLocalInModel);

            Gson gson = new Gson();
            String json = gson.toJson(searchLocalModel);

            sendRequest(apiInterface, json, searchLocalInterface);
        } catch (Exception e){
            // Failures while building or serializing the request are reported synchronously,
            // before any network call; e.getMessage() may be null here.
            searchLocalInterface.onFailure(e.getMessage());
        }
    }
}
