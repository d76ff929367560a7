/*
 * Submits a pre-registration form (first and last name, phone, car model and car year) without any
 * stored session and reports the outcome to a ViewModelInterface listener. preRegisterInput nests
 * the fields in a PreRegisterInModel inside a PreRegisterModel whose token and device ID are empty
 * strings. sendRequest posts the JSON to the path decoded from native url(), and the callback maps
 * the parsed PreRegisterModelResult through toOutputModel. Unlike the session-based requests, the
 * mapping is gated on the result flag, and unauthorized is not copied. The static initializer
 * loads the library that url() needs.
 */
package ir.miritro.touch.driver.viewModel;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ApiClient;
import ir.miritro.touch.driver.helper.ApiInterface;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.helper.model.PreRegisterInModel;
import ir.miritro.touch.driver.helper.model.PreRegisterModel;
import ir.miritro.touch.driver.helper.model.PreRegisterModelResult;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreRegisterViewModel {

    /**
     * Used only for string resources here, since this request sends no device ID. The pending
     * callback keeps it reachable.
     */
    Activity activity;
    private int counter = 0;
    /**
     * Rebuilt on every preRegisterInput call from the current Util.getServer() value.
     */
    ApiInterface apiService;

    public PreRegisterViewModel(Activity activity) {
        this.activity = activity;
    }

    private void sendRequest(ApiInterface apiService, String json2, final ViewModelInterface viewModelInterface) {

        // url() returns Base64 text, which is decoded with the platform default charset and used
        // as getDataRetrofit's first argument.
        Call<String> call = apiService.getDataRetrofit(
                new String(Base64.decode(url(), Base64.DEFAULT)), json2);

        // Queued asynchronously, so preRegisterInput returns before the listener hears anything.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {

                    Gson g = new Gson().newBuilder().create();
                    if (response.body() != null) {
                        // The reply is parsed before it is logged, so a body that fails to parse
                        // is not logged.
                        PreRegisterModelResult symptomsResult = g.fromJson(
                                response.body(), PreRegisterModelResult.class);
                        Log.d("RESPONSE PREREGISTER",response.body());
                        // toOutputModel returns null when the reply has no result value, and
                        // onSuccess receives that null.
                        viewModelInterface.onSuccess(toOutputModel(symptomsResult));
                    } else
                        viewModelInterface
                                .onFailure(
                                        activity.getString(R.string.str_message_internal_server_Err));
                } catch (Exception e) {
                    // Parse or mapping failures surface as the correct-information string.
                    viewModelInterface
                            .onFailure(activity.getString(R.string.str_message_correct_information));
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Falls back to the internal-server string for a message-less Throwable, and
                // otherwise forwards the message text.
                if (t.getMessage() == null)
                    viewModelInterface
                            .onFailure(activity.getString(R.string.str_message_internal_server_Err));
                else {
                    Log.e("CONNECTION ERROR", t.getMessage());
                    viewModelInterface
                            .onFailure(t.getMessage());
                }
            }
        });
    }

    /**
     * Returns null when getResult() is null. The unauthorized flag is not copied, so it stays at
     * the output's default.
     */
    private OutputModelResult toOutputModel(PreRegisterModelResult result) {
        OutputModelResult outputModelResult = new OutputModelResult();
        if (result.getResult() != null) {
            outputModelResult.setSuccess(result.getResult());
            // A null or one-character message becomes the internal-server string.
            if(result.getMessage() != null && hasMessagePrefix(result.getMessage()))
                outputModelResult.setMessage(stripMessagePrefix(result.getMessage()));
            else
                outputModelResult.setMessage(activity.getString(R.string.str_message_internal_server_Err));
            // The value is copied only when present.
            if(result.getValue() != null)
                outputModelResult.setValueStr(result.getValue());
            return outputModelResult;
        } else
            return null;
    }

    /**
     * All five strings are packed as given. Nothing here checks for empty or null fields.
     */
    public void preRegisterInput(String firstName, String lastName, String phoneNo, String carModel, String carYear, ViewModelInterface viewModelInterface) {

        apiService = ApiClient.apiBaseURL(Util.getServer());
        try {
            PreRegisterModel inputModel = new PreRegisterModel();
            PreRegisterInModel preRegisterInModel = new PreRegisterInModel();
            preRegisterInModel.setFirstName(firstName);
            preRegisterInModel.setLastName(lastName);
            preRegisterInModel.setPhone(phoneNo);
            preRegisterInModel.setCarModel(carModel);
            preRegisterInModel.setCarYear(carYear);
            // Empty token and device ID strings mean the request does not depend on a stored
            // session or on reading the device ID.
            inputModel.setToken("");
            inputModel.setDeviceID("");
            inputModel.setValue(preRegisterInModel);
            String json = new Gson().toJson(inputModel);
            // The whole request JSON, including name and phone, goes to the debug log before
            // sending.
            Log.d("INPUT PREREGISTER",json);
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
        // Reached only for "$$"-prefixed input, so index 2 is within bounds. For example, "$$OK"
        // becomes "OK".
        return message.substring(2, message.length());
    }

    /**
     * Bound to the native "keys" library. Calling it before the library loads raises
     * UnsatisfiedLinkError.
     */
    public native static String url();
    /**
     * Loads the library once when the class is initialized.
     */
    static
    {
        System.loadLibrary("keys");
    }
}
