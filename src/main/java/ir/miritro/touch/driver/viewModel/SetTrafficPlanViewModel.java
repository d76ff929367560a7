/*
 * Sends a batch of traffic-plan entries to the server and reports the reply to a
 * ViewModelInterface listener. input wraps the entries with the stored session token and the
 * device ID, serializes them with Gson and passes the JSON to sendRequest, which posts it
 * asynchronously through Retrofit. The reply is parsed into a ModelResult and reshaped by
 * toOutputModel before onSuccess. Transport errors, empty bodies and parse errors all end in
 * onFailure with a text for the user. The endpoint path comes from the native keys library, which
 * is loaded when the class initializes.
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
import ir.miritro.touch.driver.helper.model.ModelResult;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.helper.model.SetTrafficPlanInModel;
import ir.miritro.touch.driver.helper.model.SetTrafficPlanModel;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetTrafficPlanViewModel {
    Activity activity;
    ApiInterface apiInterface;
    private int counter = 0;

    public SetTrafficPlanViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null when the reply has no unauthorized flag, and the listener then receives that
     * null through onSuccess. Otherwise the result becomes success and the value is kept as a
     * string. A message such as "$$Saved" is shown as "Saved", a message without the marker is
     * replaced by the generic server-error text, and a null message stays unset.
     */
    private OutputModelResult toOutputModel(ModelResult mr){

        OutputModelResult omr = new OutputModelResult();


        if (mr.getUnauthorized() != null) {
            omr.setSuccess(mr.getResult());
            omr.setUnauthorized(mr.getUnauthorized());
            omr.setValueStr(mr.getValue());
            if (mr.getMessage() != null) {
                if (hasMarker(mr.getMessage())) {

                    omr.setMessage(stripMarker(mr.getMessage()));
                } else {
                    omr.setMessage(activity.getString(R.string.str_message_internal_server_Err));
                }
            }

            return omr;
        } else return null;

    }

    private void sendRequest(ApiInterface apiInterface, String request, final ViewModelInterface vmi) {

        // The relative path is the Base64-decoded string from the native url(). The base address
        // is whatever apiInterface was built with in input.
        Call<String> call = apiInterface.getDataRetrofit(new String(Base64.decode(url(), Base64.DEFAULT)),request);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Any exception thrown here goes to the correct-information message. That covers
                // Gson, toOutputModel and the listener's own onSuccess.
                try {
                    Gson gson = new Gson();
                    if (response.body() != null) {
                        ModelResult mr = gson.fromJson(response.body(), ModelResult.class);
                        Log.d("RESPONSE SETTRAFFICPLAN", response.body());
                        vmi.onSuccess(toOutputModel(mr));
                    } else {
                        vmi.onFailure(activity.getString(R.string.str_message_internal_server_Err));

                    }
                } catch (Exception e) {
                    vmi.onFailure(activity.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failure with no message falls back to the generic server-error text. Otherwise
                // the raw throwable message is logged and passed through.
                if (t.getMessage() == null) {
                    vmi.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                } else {

                    Log.e("CONNECTION ERROR", t.getMessage());
                    vmi.onFailure(t.getMessage());

                }

            }
        });
    }

    public void input(SetTrafficPlanInModel[] tpi, final ViewModelInterface vmi) {
        // apiInterface is reassigned from Util.getServer() on every call, before the request is
        // built.
        apiInterface = ApiClient.apiBaseURL(Util.getServer());

        try {

            SetTrafficPlanModel stpm = new SetTrafficPlanModel();

            stpm.setToken(AppController.getTinyDB().getValueString("token"));
            stpm.setDeviceID(Util.getUniqueId(activity));
            stpm.setValue(tpi);

            String request = new Gson().toJson(stpm);
            // the request carries the session token, so only its size is logged
            Log.d("INPUT SETTRAFFICPLAN", String.valueOf(request.length()));
            sendRequest(apiInterface, request, vmi);
        } catch (Exception e) {
            // Errors while building or serializing the request reach the listener as the exception
            // message, which may be null.
            vmi.onFailure(e.getMessage());
        }
    }

    /**
     * A message shorter than two characters has no marker.
     */
    private Boolean hasMarker(String message) {
        return message.startsWith("$$");
    }

    private String stripMarker(String input) {
        // Call only after hasMarker has returned true, which guarantees at least two characters.
        // "$$" alone yields an empty string.
        return input.substring(2, input.length());
    }

    public static native String url();

    static {
        // Runs once when the class initializes, before any native url() call. If the library
        // cannot load, the class fails to initialize.
        System.loadLibrary("keys");
    }

}
