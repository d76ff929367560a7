/*
 * Asks the server for a time value without any session data and reports it to a ViewModelInterface
 * listener. input picks the server through Util.findServer() and sends an InputModel whose token,
 * device ID and value are all empty. sendRequest posts that asynchronously, parses the reply as a
 * ModelResult and maps it with toOutputModel. Unlike the other view models here, this mapping
 * ignores messages of two characters or fewer. String resources are looked up through the held
 * Context instead of an Activity.
 */
package ir.miritro.touch.driver.viewModel;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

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

public class TimeViewModel {

    Context context;
    private ApiInterface apiInterface;
    private int counter = 0;

    public TimeViewModel(Context c) {
        this.context = c;
    }

    /**
     * Returns null when the reply has no unauthorized flag. Only messages longer than two
     * characters are mapped, so "$$" alone or anything shorter leaves the output message unset. A
     * null message also leaves it unset.
     */
    private OutputModelResult toOutputModel(ModelResult mr) {

        OutputModelResult omr = new OutputModelResult();

        if (mr.getUnauthorized() != null) {
            omr.setSuccess(mr.getResult());
            omr.setUnauthorized(mr.getUnauthorized());
            // The reply value is carried over as a string through setValueStr.
            omr.setValueStr(mr.getValue());


            if (mr.getMessage() != null && mr.getMessage().length() > 2) {
                // For example, "$$12:30" becomes "12:30". "abc" has no marker and is replaced by
                // the generic server-error text.
                if (hasMarker(mr.getMessage())) {

                    omr.setMessage(stripMarker(mr.getMessage()));
                } else {

                    omr.setMessage(context.getString(R.string.str_message_internal_server_Err));
                }
            }

            return omr;
        } else return null;


    }


    private void sendRequest(ApiInterface apiInterface, String request, final ViewModelInterface vmi) {

        // The path is decoded from the native url() and resolved against the base address chosen
        // in input.
        Call<String> call = apiInterface.getDataRetrofit(new String(Base64.decode(url(), Base64.DEFAULT)),request);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Any exception in parsing, mapping or the listener's onSuccess becomes the
                // correct-information message.
                try {
                    Gson gson = new Gson();
                    if (response.body() != null) {
                        ModelResult mr = gson.fromJson(response.body(), ModelResult.class);
                        Log.d("RESPONSE TIME", response.body());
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
                // A failure with no message gets the generic server-error text. Otherwise the raw
                // message is logged and forwarded.
                if (t.getMessage() == null) {
                    vmi.onFailure(context.getString(R.string.str_message_internal_server_Err));
                } else {

                    Log.e("CONNECTION ERROR", t.getMessage());
                    vmi.onFailure(t.getMessage());

                }

            }
        });
    }

    public void input(final ViewModelInterface vmi) {
        // The server comes from Util.findServer(), unlike the Util.getServer() used by the session
        // requests. The field is reassigned on each call.
        apiInterface = ApiClient.apiBaseURL(Util.findServer());
        try {

            InputModel inputModel = new InputModel();


            // Token, device ID and value are all empty, so the request logged below holds no
            // session data.
            inputModel.setToken("");
            inputModel.setDeviceID("");
            inputModel.setValue("");

            String request = new Gson().toJson(inputModel);
            Log.d("INPUT TIME", request);
            sendRequest(apiInterface, request, vmi);
        } catch (Exception e) {
            vmi.onFailure(e.getMessage());
        }
    }

    private Boolean hasMarker(String message) {
        // substring(0, 2) throws on strings shorter than two characters. toOutputModel only calls
        // this for messages longer than two.
        String marker = message.substring(0, 2);
        return marker.equals("$$");
    }

    private String stripMarker(String input) {
        // Only valid after hasMarker has matched, which ensures the first two characters exist.
        return input.substring(2, input.length());
    }

    public static native String url();

    static {
        // Loads the native library when the class initializes, before url() is first called.
        System.loadLibrary("keys");
    }

}
