/*
 * Submits a credit payment amount and returns the server's verdict to a ViewModelInterface
 * listener. input places the cost string in an InputModel together with the stored token and the
 * device ID, then serializes it. sendRequest posts the JSON asynchronously to the path decoded
 * from native url(). The callback parses a ModelResult and converts it with toOutputModel, which
 * fills success, unauthorized and message but no value. The static initializer loads the native
 * library that url() relies on.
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
import ir.miritro.touch.driver.helper.model.ModelResult;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentCreditViewModel {

    /**
     * Supplies string resources and the device ID. The pending callback keeps it reachable until
     * the call completes.
     */
    Activity activity;
    private int counter = 0;
    /**
     * Replaced on each input call by a client for the current Util.getServer() value.
     */
    ApiInterface apiService;

    public PaymentCreditViewModel(Activity activity) {
        this.activity = activity;
    }

    private void sendRequest(ApiInterface apiService, String json2, final ViewModelInterface viewModelInterface) {

        // The Base64 text from url() is decoded with the platform default charset and passed as
        // getDataRetrofit's first argument.
        Call<String> call = apiService.getDataRetrofit(
                new String(Base64.decode(url(), Base64.DEFAULT)), json2);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {

                    Gson g = new Gson().newBuilder().create();
                    // A null body, which Retrofit produces for non-2xx statuses, is reported with
                    // the internal-server string.
                    if (response.body() != null) {
                        ModelResult symptomsResult = g.fromJson(
                                response.body(), ModelResult.class);
                        Log.d("RESPONSE PAYMENTCREDIT",response.body());
                        // Replies lacking an unauthorized value map to null, and that null is what
                        // onSuccess gets.
                        viewModelInterface.onSuccess(toOutputModel(symptomsResult));
                    } else
                        viewModelInterface
                                .onFailure(
                                        activity.getString(R.string.str_message_internal_server_Err));
                } catch (Exception e) {
                    // Parse or mapping failures end here as the correct-information string.
                    viewModelInterface
                            .onFailure(activity.getString(R.string.str_message_correct_information));
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A Throwable with no message falls back to the internal-server string, and
                // otherwise its message is forwarded.
                if (t.getMessage() == null)
                    viewModelInterface
                            .onFailure(activity.getString(R.string.str_message_internal_server_Err));
                else {
                    Log.e("CONNECTION ERROR",t.getMessage());
                    viewModelInterface
                            .onFailure(t.getMessage());
                }
            }
        });
    }

    /**
     * Returns null when getUnauthorized() is null. Otherwise a message is always set: "$$Charged"
     * becomes "Charged", and anything without the prefix becomes the internal-server string.
     */
    private OutputModelResult toOutputModel(ModelResult result) {
        OutputModelResult outputModelResult = new OutputModelResult();
        if (result.getUnauthorized() != null) {
            outputModelResult.setSuccess(result.getResult());
            outputModelResult.setUnauthorized(result.getUnauthorized());
            // A null message becomes the internal-server string.
            if(result.getMessage() != null && hasMessagePrefix(result.getMessage()))
                outputModelResult.setMessage(stripMessagePrefix(result.getMessage()));
            else
                outputModelResult.setMessage(activity.getString(R.string.str_message_internal_server_Err));
            return outputModelResult;
        } else
            return null;
    }

    /**
     * Only failures before the call is queued reach the catch, and they are reported with a
     * message that may be null.
     */
    public void input(String cost, ViewModelInterface viewModelInterface) {

        apiService = ApiClient.apiBaseURL(Util.getServer());
        try {
            InputModel inputModel = new InputModel();
            inputModel.setToken(AppController.getTinyDB().getValueString("token"));
            inputModel.setDeviceID(Util.getUniqueId(activity));
            // cost is forwarded verbatim, with no number parsing or range check in this class.
            inputModel.setValue(cost);
            String json = new Gson().toJson(inputModel);
            sendRequest(apiService, json, viewModelInterface);
        } catch (Exception e) {
            viewModelInterface.onFailure(e.getMessage());
        }
    }

    /**
     * Throws on null. Strings shorter than two characters have no prefix.
     */
    private Boolean hasMessagePrefix(String message)
    {
        if(message.startsWith("$$"))
            return true;
        else
            return false;
    }

    private String stripMessagePrefix(String message)
    {
        // Called only after the "$$" check succeeded, so index 2 is within bounds, and "$$" yields
        // "".
        return message.substring(2, message.length());
    }

    /**
     * Resolved from the native "keys" library. Calling it before the library loads raises
     * UnsatisfiedLinkError.
     */
    public native static String url();
    /**
     * Runs once at class initialization, so url() is bound before sendRequest can run.
     */
    static
    {
        System.loadLibrary("keys");
    }
}
