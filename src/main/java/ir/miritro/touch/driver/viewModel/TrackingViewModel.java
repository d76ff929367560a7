/*
 * Uploads a batch of tracking entries and reports the server's reply to a ViewModelInterface
 * listener. trackingInput wraps the entries with the stored session token and the stored device
 * key, serializes them with Gson and hands the JSON to sendRequest. sendRequest posts it
 * asynchronously through Retrofit. The reply is parsed as a TrackingModelResult and mapped by
 * toOutputModel. Unlike the other mappers here, it keys on the result flag rather than the
 * unauthorized flag and exposes the value as its absolute value.
 */
package ir.miritro.touch.driver.viewModel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ApiClient;
import ir.miritro.touch.driver.helper.ApiInterface;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.helper.model.TrackingInputModel;
import ir.miritro.touch.driver.helper.model.TrackingModel;
import ir.miritro.touch.driver.helper.model.TrackingModelResult;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackingViewModel {
    Context context;
    ApiInterface apiInterface;
    /**
     * It is created along with the instance and is public, so callers holding this view model
     * never see it null.
     */
    @NonNull
    public CompositeDisposable trackingCompositeDisposable = new CompositeDisposable();
    private int counter = 0;

    public TrackingViewModel(Context c) {
        this.context = c;
    }

    /**
     * Returns null when the reply has no result flag, and that null is still passed to onSuccess.
     * The unauthorized flag is copied as is, even when it is null.
     */
    private OutputModelResult toOutputModel(TrackingModelResult mr) {

        OutputModelResult omr = new OutputModelResult();


        if (mr.getResult() != null) {
            omr.setSuccess(mr.getResult());
            omr.setUnauthorized(mr.getUnauthorized());
            // Negative values are flipped, so -42 becomes 42. Zero and positive values pass
            // unchanged.
            omr.setValueInt(Math.abs(mr.getValue()));


            // Null and empty messages are skipped before hasMarker. A one-character message has no
            // marker and gets the generic server-error string.
            if (mr.getMessage() != null && !mr.getMessage().equals("")) {
                if (hasMarker(mr.getMessage())) {

                    // For example, "$$Sent" is shown as "Sent".
                    omr.setMessage(stripMarker(mr.getMessage()));
                } else {
                    omr.setMessage(context.getString(R.string.str_message_internal_server_Err));
                }
            }
            return omr;
        } else return null;
    }


    private void sendRequest(ApiInterface apiInterface, String request, final ViewModelInterface vmi) {


        // The path is the Base64-decoded string from the native url(), resolved against the base
        // address set in trackingInput.
        Call<String> call = apiInterface.getDataRetrofit(new String(Base64.decode(url(), Base64.DEFAULT)), request);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Parsing, mapping or listener exceptions all end here as the correct-information
                // message.
                try {
                    Gson gson = new Gson();
                    if (response.body() != null) {
                        TrackingModelResult mr = gson.fromJson(response.body(), TrackingModelResult.class);
                        Log.d("RESPONSE TRACKING", response.body());
                        vmi.onSuccess(toOutputModel(mr));
                    } else {
                        vmi.onFailure(context.getString(R.string.str_message_internal_server_Err));

                    }
                } catch (Exception e) {
                    vmi.onFailure(context.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failure with no message falls back to the generic server-error text. Otherwise
                // the raw message is logged and forwarded.
                if (t.getMessage() == null) {
                    vmi.onFailure(context.getString(R.string.str_message_internal_server_Err));
                } else {

                    Log.e("CONNECTION ERROR", t.getMessage());
                    vmi.onFailure(t.getMessage());

                }

            }
        });
    }

    public void trackingInput(TrackingInputModel[] mr, final ViewModelInterface vmi) {
        // apiInterface is reassigned from Util.getServer() on every upload.
        apiInterface = ApiClient.apiBaseURL(Util.getServer());

        try {

            TrackingModel tm = new TrackingModel();


            tm.setToken(AppController.getTinyDB().getValueString("token"));
            // The device ID is read from the stored "deviceUniqueKey" entry. The other view models
            // here compute it with Util.getUniqueId instead.
            tm.setDeviceID(AppController.getTinyDB().getValueString("deviceUniqueKey"));

            tm.setValue(mr);

            String request = new Gson().toJson(tm);
            // the request carries the session token, so only its size is logged
            Log.d("INPUT TRACKING", String.valueOf(request.length()));

            sendRequest(apiInterface, request, vmi);
        } catch (Exception e) {
            // Errors while building or serializing the request reach the listener as the exception
            // message, which may be null.
            vmi.onFailure(e.getMessage());
        }
    }

    private Boolean hasMarker(String message) {
        return message.startsWith("$$");
    }

    private String stripMarker(String input) {
        // Precondition: hasMarker returned true, so at least two characters exist. For example,
        // "$$" gives "".
        return input.substring(2, input.length());
    }

    public static native String url();

    static {
        // Loads the native library when the class initializes, before url() can be used.
        System.loadLibrary("keys");
    }

}
