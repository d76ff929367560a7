/*
 * Requests a support-number value for the current session and reports it to a
 * SupportNumberInterface listener. numberRequestInput sends an InputModel holding the stored
 * token, the device ID and an empty value. sendRequest posts that asynchronously and parses the
 * reply into a SupportNumberCallModelResult. toOutputModel reshapes the reply, returning null when
 * no unauthorized flag is present. The listener receives the outcome through onSuccess, or an
 * error text through onFailure.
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
import ir.miritro.touch.driver.helper.model.SupportNumberCallModelResult;
import ir.miritro.touch.driver.helper.model.SupportNumberCallOutputModelResult;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.SupportNumberInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupportNumberCallViewModel
{
    Activity activity;
    ApiInterface apiInterface;
    private int counter = 0;

    public SupportNumberCallViewModel (Activity activity) {
        this.activity = activity;
    }

    /**
     * Replies without an unauthorized flag map to null, and that null is still handed to
     * onSuccess. A message such as "$$Call us" becomes "Call us", and any other non-null message
     * is replaced by the generic server-error text. The value is copied only when present,
     * otherwise the output keeps its default.
     */
    private SupportNumberCallOutputModelResult toOutputModel(SupportNumberCallModelResult mr){
        SupportNumberCallOutputModelResult omr = new SupportNumberCallOutputModelResult();
        if (mr.getUnauthorized() != null) {
            omr.setSuccess(mr.getResult());
            omr.setUnauthorized(mr.getUnauthorized());

            if (mr.getMessage() != null) {

                if (hasMarker(mr.getMessage())) {

                    omr.setMessage(stripMarker(mr.getMessage()));
                } else {

                    omr.setMessage(activity.getString(R.string.str_message_internal_server_Err));
                }
            }

            if (mr.getValue() != null) {
                omr.setValue(mr.getValue());
            }
            return omr;
        } else return null;
    }

    private void sendRequest(ApiInterface apiInterface, String request, final SupportNumberInterface vmi) {

        // The path is the Base64-decoded string from the native url(), resolved against the base
        // address apiInterface was built with.
        Call<String> call = apiInterface.getDataRetrofit(new String(Base64.decode(url(), Base64.DEFAULT)),request);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Any exception in parsing, mapping or the listener's onSuccess is reported as the
                // correct-information message.
                try {
                    Gson gson = new Gson();
                    if (response.body() != null) {
                        SupportNumberCallModelResult mr = gson.fromJson(response.body(), SupportNumberCallModelResult.class);
                        Log.d("RESPONSE SUPPORTNUMBER", response.body());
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
                // A failure with no message gets the generic server-error text. Otherwise the raw
                // message is logged and forwarded.
                if (t.getMessage() == null) {
                    vmi.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                } else {

                    Log.e("CONNECTION ERROR", t.getMessage());
                    vmi.onFailure(t.getMessage());

                }

            }
        });
    }

    public void numberRequestInput(final SupportNumberInterface sni) {
        // apiInterface is reassigned from Util.getServer() each time a request starts.
        apiInterface = ApiClient.apiBaseURL(Util.getServer());

        try {

            InputModel inputModel = new InputModel();


            inputModel.setToken(AppController.getTinyDB().getValueString("token"));
            inputModel.setDeviceID(Util.getUniqueId(activity));
            // The request has no payload, so the value is sent as an empty string.
            inputModel.setValue("");

            String request = new Gson().toJson(inputModel);
            // the request carries the session token, so only its size is logged
            Log.d("INPUT SUPPORTNUMBER", String.valueOf(request.length()));
            sendRequest(apiInterface, request, sni);
        } catch (Exception e) {
            // Errors while building or serializing the request reach the listener as the exception
            // message, which may be null.
            sni.onFailure(e.getMessage());
        }
    }

    /**
     * A message shorter than two characters has no marker.
     */
    private Boolean hasMarker(String message) {
        return message.startsWith("$$");
    }

    private String stripMarker(String input) {
        // Precondition: hasMarker returned true, so the input has at least two characters. For
        // example, "$$" yields "".
        return input.substring(2, input.length());
    }

    public static native String url();

    static {
        // Loads the native library once when the class initializes, before the first url() call.
        System.loadLibrary("keys");
    }
}
