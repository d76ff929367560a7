/*
 * Fetches the driver's report for today from the server and delivers the result to a
 * DriverTodayReportInterface listener. input builds a request model from the stored token, the
 * device ID and the caller's filter model, turns it into JSON with Gson, and hands it to request.
 * request decodes the endpoint returned by url() and enqueues a Retrofit call whose callback
 * parses the reply. convertResult then maps the parsed reply to the output model passed to
 * onSuccess. Network errors, empty bodies and parse failures go to onFailure as text. The activity
 * supplies the device ID and the string resources.
 */
package ir.miritro.touch.driver.viewModel;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ApiClient;
import ir.miritro.touch.driver.helper.ApiInterface;
import ir.miritro.touch.driver.helper.model.DriverTodayReportInModel;
import ir.miritro.touch.driver.helper.model.DriverTodayReportModel;
import ir.miritro.touch.driver.helper.model.DriverTodayReportModelResult;
import ir.miritro.touch.driver.helper.model.DriverTodayReportOutputModelResult;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.DriverTodayReportInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverTodayReportViewModel {

    ApiInterface apiService;
    Activity activity;
    private int retryCount = 0;

    public DriverTodayReportViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null when the reply has no unauthorized flag, and request passes that null straight
     * to onSuccess, so listeners must check for it. Otherwise result, unauthorized and value are
     * copied across unchanged.
     */
    private DriverTodayReportOutputModelResult convertResult(DriverTodayReportModelResult modelResult) {

        DriverTodayReportOutputModelResult outPutModelResult = new DriverTodayReportOutputModelResult();
        if (modelResult.getUnauthorized() != null) {
            outPutModelResult.setSuccess(modelResult.getResult());
            outPutModelResult.setUnauthorized(modelResult.getUnauthorized());
            outPutModelResult.setValue(modelResult.getValue());

            // A null message leaves the output message unset; "$$Saved" becomes "Saved", and
            // "Timeout" becomes the generic server-error string.
            if (modelResult.getMessage() != null) {
                // A message shorter than two characters has no marker and becomes the generic
                // server-error string.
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

    private void request(ApiInterface apiService, String jsonFromReuest, final DriverTodayReportInterface driverTodayReportInterface) {
        // The endpoint is decoded again on every call, and url() is only bound once the static
        // block has loaded the native library.
        String baseUrl = new String(android.util.Base64.decode(url(), android.util.Base64.DEFAULT));

        Call call = apiService.getDataRetrofit(baseUrl, jsonFromReuest);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {

                    Gson gson = new Gson();
                    if (response.body() != null) {

                        DriverTodayReportModelResult modelResult = gson.fromJson(response.body(), DriverTodayReportModelResult.class);
                        Log.d("RESPONSE DriverReport", response.body());
                        // If Gson yields null for the body, convertResult throws a
                        // NullPointerException here, and the catch below reports it as the
                        // correct-information message.
                        DriverTodayReportOutputModelResult outputModelResult = convertResult(modelResult);
                        driverTodayReportInterface.onSuccess(outputModelResult);
                    } else {
                        driverTodayReportInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                    }


                } catch (Exception ex) {
                    // Besides parse errors, this also catches anything thrown by the listener's
                    // onSuccess, so a listener can receive onFailure after onSuccess.
                    driverTodayReportInterface.onFailure(activity.getString(R.string.str_message_correct_information));
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (t.getMessage() == null)
                    driverTodayReportInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                else {
                    Log.e("CONNECTION ERROR", t.getMessage());
                    driverTodayReportInterface.onFailure(t.getMessage());
                }
            }
        });
    }

    public void input(DriverTodayReportInModel driverTodayReportInModel, final DriverTodayReportInterface driverTodayReportInterface) {

        // This call sits outside the try, so an exception from ApiClient reaches the caller of
        // input rather than onFailure.
        apiService = ApiClient.apiBaseURL(Util.getServer());
        try {

            DriverTodayReportModel model = new DriverTodayReportModel();
            model.setToken(AppController.getTinyDB().getValueString("token"));
            model.setDeviceID(Util.getUniqueId(activity));
            model.setValue(driverTodayReportInModel);
            Gson gson = new Gson();
            String jsonFromRequest = gson.toJson(model);
            request(apiService, jsonFromRequest, driverTodayReportInterface);


        } catch (Exception ex) {
            driverTodayReportInterface.onFailure(ex.getMessage());
        }
    }

    // Messages meant to be shown to the user start with "$$".
    private Boolean hasMarker(String modelResultMessage) {
        return modelResultMessage.startsWith("$$");
    }

    private String stripMarker(String modelResultMessage) {
        // Only reached after hasMarker has matched, so the string has at least two characters;
        // "$$" alone gives an empty message.
        return modelResultMessage.substring(2, modelResultMessage.length());
    }

    // Base64-encoded endpoint provided by the native library.
    public static native String url();

    static {
        // Runs once when the class is first initialized, before any constructor, so url() is
        // linked before the first request.
        System.loadLibrary("keys");
    }
}
