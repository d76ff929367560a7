/*
 * Fetches the server list from a fixed base address and reports a reshaped result to a
 * ServersListInterface. Unlike the per-user requests, input takes the base URL and token from
 * NetworkConstant rather than from stored settings, and it sends an empty string as the value.
 * sendRequest enqueues the call. On reply, buildResult turns the parsed ServersListModelResult
 * into a ServersListOutputModelResult, using hasMarker and stripMarker to decide which message the
 * user sees.
 */
package ir.miritro.touch.driver.viewModel;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ApiClient;
import ir.miritro.touch.driver.helper.ApiInterface;
import ir.miritro.touch.driver.helper.model.InputModel;
import ir.miritro.touch.driver.helper.model.ServersListModelResult;
import ir.miritro.touch.driver.helper.model.ServersListOutputModelResult;
import ir.miritro.touch.driver.model.NetworkConstant;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.ServersListInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServersListViewModel {
    Activity activity;
    ApiInterface apiInterface;
    private int counter = 0;
    static {
        System.loadLibrary("keys");
    }
    public static native String url();

    public ServersListViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null, which is then passed to onSuccess, when the unauthorized flag is absent.
     * Otherwise it copies result and unauthorized, and copies value only when present. A null
     * message leaves the output message unset. "$$Done" becomes "Done" and a bare "$$" becomes the
     * empty string, while unmarked text is replaced with the generic server-error string.
     */
    private ServersListOutputModelResult buildResult(ServersListModelResult input) {
        ServersListOutputModelResult output = new ServersListOutputModelResult();

        if (input.isUnauthorized() != null){
            output.setSuccess(input.isResult());
            output.setUnauthorized(input.isUnauthorized());

            if (input.getMessage() != null){
                if (hasMarker(input.getMessage()))
                    output.setMessage(stripMarker(input.getMessage()));
                else
                    output.setMessage(activity.getString(R.string.str_message_internal_server_Err));
            }

            if (input.getValue() != null)
                output.setValue(input.getValue());
        } else
            return null;

        return output;
    }

    private void sendRequest(ApiInterface apiInterface, String data, final ServersListInterface sli){

        // The native url() value is Base64; its decoded text is the first argument to
        // getDataRetrofit.
        String u = new String(Base64.decode(url(), Base64.DEFAULT));

        Call<String> call = apiInterface.getDataRetrofit(u, data);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                try {
                    Gson gson = new Gson();

                    if (response.body() != null){
                        ServersListModelResult modelResult = gson.fromJson(response.body(), ServersListModelResult.class);

                        Log.d("RESPONSE SERVERLIST", response.body());

                        sli.onSuccess(buildResult(modelResult));
                    } else
                        sli.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                } catch (Exception e){
                    // Catches malformed JSON, a body that parses to null (buildResult then
                    // dereferences null), and any exception thrown by the listener's onSuccess.
                    sli.onFailure(activity.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // With no exception message the listener gets the generic server-error string;
                // otherwise it gets the raw message, which is also logged.
                if (t.getMessage() == null){
                    sli.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                    return;
                }

                Log.e("CONNECTION ERROR", t.getMessage());
                sli.onFailure(t.getMessage());
            }
        });
    }

    public void input(ServersListInterface sli) {
        // The base address comes from NetworkConstant, not Util.getServer(), so this request does
        // not depend on a server already being chosen.
        apiInterface = ApiClient.apiBaseURL(NetworkConstant.BASE_URL);

        try {
            InputModel inputModel = new InputModel();

            inputModel.setToken(NetworkConstant.SERVER_TOKEN);
            inputModel.setDeviceID(Util.getUniqueId(activity));
            // The server-list request carries no payload, so the value is an empty string.
            inputModel.setValue("");

            Gson gson = new Gson();
            String json = gson.toJson(inputModel);

            sendRequest(apiInterface, json, sli);
        } catch (Exception e){
            sli.onFailure(e.getMessage());
        }
    }

    /**
     * A message shorter than two characters has no marker.
     */
    private Boolean hasMarker(String input) {
        if (input.startsWith("$$"))
            return true;

        return false;
    }

    /**
     * Drops the first two characters; it is only reached after hasMarker found the "$$" prefix, so
     * "$$abc" gives "abc".
     */
    private String stripMarker(String input) {
        return input.substring(2, input.length());
    }
}
