/*
 * Switches the driver's work shift on or off on the server and reports the reply to a
 * ViewModelInterface listener. driverRequestInput puts one of two shift codes from Constant into
 * the request value, together with the saved token and the device ID. request posts the JSON to
 * the endpoint decoded from url() and parses the asynchronous reply into
 * DriverWorkStatusModelResult. convertResult maps it to a plain OutputModelResult that carries
 * only the success flag, the unauthorized flag and the message.
 */
package ir.miritro.touch.driver.viewModel;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ApiClient;
import ir.miritro.touch.driver.helper.ApiInterface;
import ir.miritro.touch.driver.helper.model.DriverWorkStatusModelResult;
import ir.miritro.touch.driver.helper.model.InputModel;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;
import ir.miritro.touch.driver.model.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriversWorkStatusViewModel {

    ApiInterface apiService;
    Activity activity;

    private int retryCount = 0;

    public DriversWorkStatusViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * The reply's value is not copied here. A missing unauthorized flag returns null, which
     * request hands to onSuccess unchanged.
     */
    private OutputModelResult convertResult(DriverWorkStatusModelResult modelResult) {

        OutputModelResult outPutModelResult = new OutputModelResult();
        if (modelResult.getUnauthorized() != null) {
            outPutModelResult.setSuccess(modelResult.getResult());
            outPutModelResult.setUnauthorized(modelResult.getUnauthorized());
            // For instance, "$$Shift off" becomes "Shift off", while a message without the marker
            // becomes the server-error string, and a null message sets nothing.
            if (modelResult.getMessage() != null) {
                // A message under two characters has no marker and becomes the server-error
                // string.
                if (hasMarker(modelResult.getMessage()))
                    outPutModelResult.setMessage(stripMarker(modelResult.getMessage()));
                else
                    outPutModelResult.setMessage(activity.getString(R.string.str_message_internal_server_Err));


            }

            return outPutModelResult;
        } else {
            return null;
        }
    }

    private void request(ApiInterface apiService, String jsonFromReuest, final ViewModelInterface viewModelInterface) {
        // The Base64 text from the native url() is decoded into the endpoint path on every
        // request.
        String baseUrl = new String(android.util.Base64.decode(url(), android.util.Base64.DEFAULT));

        Call call = apiService.getDataRetrofit(baseUrl, jsonFromReuest);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {

                    Gson gson = new Gson();
                    if (response.body() != null) {

                        // A reply that parses to null makes convertResult throw, and the catch
                        // turns that into the correct-information message.
                        DriverWorkStatusModelResult modelResult = gson.fromJson(response.body(), DriverWorkStatusModelResult.class);
                        Log.d("RESPONSE DRIVERWORKSTAT", response.body());
                        OutputModelResult outputModelResult = convertResult(modelResult);
                        viewModelInterface.onSuccess(outputModelResult);
                    } else {
                        viewModelInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                    }


                } catch (Exception ex) {
                    // Exceptions thrown by the listener's own onSuccess are caught here too, which
                    // can lead to a later onFailure.
                    viewModelInterface.onFailure(activity.getString(R.string.str_message_correct_information));

                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A null throwable message becomes the generic string; any other message is logged
                // and passed through as is.
                if (t.getMessage() == null)
                    viewModelInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                else {
                    Log.e("CONNECTION ERROR", t.getMessage());
                    viewModelInterface.onFailure(t.getMessage());
                }
            }
        });
    }

    /**
     * Returns before the server replies. onOff true sends the shift-on code, and false sends the
     * shift-off code.
     */
    public void driverRequestInput(Boolean onOff,final ViewModelInterface viewModelInterface) {

        // Placed before the try, so an exception while building the client reaches the caller.
        apiService = ApiClient.apiBaseURL(Util.getServer());
        try {

            InputModel model = new InputModel();
            model.setToken(AppController.getTinyDB().getValueString("token"));
            model.setDeviceID(Util.getUniqueId(activity));
            model.setValue(Constant.PUBLIC_CODE_SHIF_WORK_OFF);
            // If onOff is null, unboxing throws a NullPointerException; the catch below reports
            // it, usually with a null message.
            if (onOff) {
                model.setValue(Constant.PUBLIC_CODE_SHIFT_WORK_ON);
            }
            Gson gson = new Gson();
            String jsonFromRequest = gson.toJson(model);
            request(apiService, jsonFromRequest, viewModelInterface);


        } catch (Exception ex) {
            // ex.getMessage() may be null, so the failure text given to the listener can be null.
            viewModelInterface.onFailure(ex.getMessage());
        }
    }

    // Messages meant to be shown to the user start with "$$".
    private Boolean hasMarker(String modelResultMessage) {
        return modelResultMessage.startsWith("$$");
    }

    private String stripMarker(String modelResultMessage) {
        // Only used after hasMarker has matched, so the string has at least two characters and
        // "$$" gives an empty string.
        return modelResultMessage.substring(2, modelResultMessage.length());
    }

    // Base64-encoded endpoint provided by the native library.
    public static native String url();

    static {
        // Loads the library once, when the class is initialized, so url() can be called by any
        // instance.
        System.loadLibrary("keys");
    }
}
