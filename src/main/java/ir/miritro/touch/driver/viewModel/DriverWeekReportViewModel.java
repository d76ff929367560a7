/*
 * Requests the driver's weekly report and reports the outcome to a DriverWeekReportInterface
 * listener. input wraps the caller's DriverWeekReportInModel with the saved token and the device
 * ID, serializes it and passes the JSON to request. request posts it to the endpoint decoded from
 * url() and parses the asynchronous reply into DriverWeekReportModelResult. convertResult then
 * reshapes the parsed reply into the output model. Every outcome reaches the listener as either
 * onSuccess or onFailure, and the call to input returns before any of them.
 */
package ir.miritro.touch.driver.viewModel;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ApiClient;
import ir.miritro.touch.driver.helper.ApiInterface;
import ir.miritro.touch.driver.helper.model.DriverWeekReportInModel;
import ir.miritro.touch.driver.helper.model.DriverWeekReportModel;
import ir.miritro.touch.driver.helper.model.DriverWeekReportModelResult;
import ir.miritro.touch.driver.helper.model.DriverWeekReportOutputModelResult;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.DriverWeekReportInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverWeekReportViewModel {

    ApiInterface apiService;
    Activity activity;

    private int retryCount = 0;

    public DriverWeekReportViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * A missing unauthorized flag makes this return null, which reaches onSuccess as is. With the
     * flag present, the success, unauthorized and value fields are copied directly.
     */
    private DriverWeekReportOutputModelResult convertResult(DriverWeekReportModelResult modelResult) {

        DriverWeekReportOutputModelResult outPutModelResult = new DriverWeekReportOutputModelResult();
        if (modelResult.getUnauthorized() != null) {
            outPutModelResult.setSuccess(modelResult.getResult());
            outPutModelResult.setUnauthorized(modelResult.getUnauthorized());
            outPutModelResult.setValue(modelResult.getValue());

            // For example, "$$Week closed" becomes "Week closed", "Bad" becomes the server-error
            // string, and a null message leaves the field unset.
            if (modelResult.getMessage() != null) {
                // A message of zero or one character has no marker and becomes the server-error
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

    private void request(ApiInterface apiService, String jsonFromReuest, final DriverWeekReportInterface driverWeekReportInterface) {
        // url() is native and depends on the library loaded in the static block below.
        String baseUrl = new String(android.util.Base64.decode(url(), android.util.Base64.DEFAULT));

        Call call = apiService.getDataRetrofit(baseUrl, jsonFromReuest);

        // enqueue returns at once, and the listener is called later from Retrofit's callback.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {

                    Gson gson = new Gson();
                    // A null body, such as an error status with no success body, is reported as
                    // the server-error string.
                    if (response.body() != null) {

                        DriverWeekReportModelResult modelResult = gson.fromJson(response.body(), DriverWeekReportModelResult.class);
                        Log.d("RESPONSE DriverReportW", response.body());
                        DriverWeekReportOutputModelResult outputModelResult = convertResult(modelResult);
                        driverWeekReportInterface.onSuccess(outputModelResult);
                    } else {
                        driverWeekReportInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                    }


                } catch (Exception ex) {
                    // Malformed JSON, a null parse result, and exceptions raised inside onSuccess
                    // all end up here.
                    driverWeekReportInterface.onFailure(activity.getString(R.string.str_message_correct_information));
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // When the throwable carries a message, that raw text is logged and given to the
                // listener without translation.
                if (t.getMessage() == null)
                    driverWeekReportInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                else {
                    Log.e("CONNECTION ERROR", t.getMessage());
                    driverWeekReportInterface.onFailure(t.getMessage());
                }
            }
        });
    }

    public void input(DriverWeekReportInModel driverWeekReportInModel, final DriverWeekReportInterface driverWeekReportInterface) {

        // The service is rebuilt on each call from Util.getServer(), and it is created outside the
        // try, so a failure here propagates to the caller.
        apiService = ApiClient.apiBaseURL(Util.getServer());
        try {

            DriverWeekReportModel model = new DriverWeekReportModel();
            model.setToken(AppController.getTinyDB().getValueString("token"));
            model.setDeviceID(Util.getUniqueId(activity));
            model.setValue(driverWeekReportInModel);
            Gson gson = new Gson();
            String jsonFromRequest = gson.toJson(model);
            request(apiService, jsonFromRequest, driverWeekReportInterface);


        } catch (Exception ex) {
            // The exception message may be null, in which case the listener receives null.
            driverWeekReportInterface.onFailure(ex.getMessage());
        }
    }

    // Messages meant to be shown to the user start with "$$".
    private Boolean hasMarker(String modelResultMessage) {
        return modelResultMessage.startsWith("$$");
    }

    private String stripMarker(String modelResultMessage) {
        // Callers only pass strings that hasMarker matched, so index 2 is always within range.
        return modelResultMessage.substring(2, modelResultMessage.length());
    }

    // Base64-encoded endpoint provided by the native library.
    public static native String url();

    static {
        // Loading happens at class initialization; if the library is missing, the class fails to
        // initialize and url() cannot be used.
        System.loadLibrary("keys");
    }
}
