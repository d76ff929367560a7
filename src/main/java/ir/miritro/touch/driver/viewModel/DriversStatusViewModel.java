/*
 * Asks the server for the driver's current shift status and gives the result to a
 * DriversStatusInterface listener. driverRequestInput sends only the stored token and the device
 * ID, with an empty value. request posts that JSON to the endpoint decoded from url() and parses
 * the reply into DriversStatusModelResult. convertResult flattens the nested status object into
 * fields of DriversStatusOutputModelResult, such as shift status, description, color and service
 * types. Failures of transport, body or parsing reach the listener's onFailure as text.
 */
package ir.miritro.touch.driver.viewModel;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ApiClient;
import ir.miritro.touch.driver.helper.ApiInterface;
import ir.miritro.touch.driver.helper.model.DriversStatusModelResult;
import ir.miritro.touch.driver.helper.model.DriversStatusOutModel;
import ir.miritro.touch.driver.helper.model.DriversStatusOutputModelResult;
import ir.miritro.touch.driver.helper.model.InputModel;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.DriversStatusInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriversStatusViewModel {

    ApiInterface apiService;
    Activity activity;

    private int retryCount = 0;

    public DriversStatusViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null when the reply lacks the unauthorized flag, and that null is passed to
     * onSuccess. Unlike the report view models, no value object is copied; its fields are unpacked
     * into the output instead.
     */
    private DriversStatusOutputModelResult convertResult(DriversStatusModelResult modelResult) {

        DriversStatusOutputModelResult outPutModelResult = new DriversStatusOutputModelResult();
        if (modelResult.getUnauthorized() != null) {
            outPutModelResult.setSuccess(modelResult.getResult());
            outPutModelResult.setUnauthorized(modelResult.getUnauthorized());
            // "$$Shift started" yields "Shift started", and "Oops" yields the generic server-error
            // string. With a null message, the output message stays unset.
            if (modelResult.getMessage() != null) {
                // A message under two characters has no marker and becomes the server-error
                // string.
                if (hasMarker(modelResult.getMessage()))
                    outPutModelResult.setMessage(stripMarker(modelResult.getMessage()));
                else
                    outPutModelResult.setMessage(activity.getString(R.string.str_message_internal_server_Err));


            }

            // The status fields are copied only when a value object is present; otherwise all six
            // keep the output model's defaults.
            if (modelResult.getValue() != null) {
                DriversStatusOutModel driversStatusOutModel = modelResult.getValue();
                outPutModelResult.setShiftSatus(driversStatusOutModel.getShiftStatus());
                outPutModelResult.setShiftDsc(driversStatusOutModel.getShiftDsc());
                outPutModelResult.setDelBoxStatus(driversStatusOutModel.getDelBoxStatus());
                outPutModelResult.setShiftColor(driversStatusOutModel.getShiftColor());
                outPutModelResult.setShowBoxSection(driversStatusOutModel.getShowBoxSection());
                outPutModelResult.setServiceType(driversStatusOutModel.getServiceTypes());
            }

            return outPutModelResult;
        } else {
            return null;
        }
    }

    private void request(ApiInterface apiService, String jsonFromReuest, final DriversStatusInterface driversStatusInterface) {
        // The endpoint comes from the native url() as Base64 and is decoded here for each call.
        String baseUrl = new String(android.util.Base64.decode(url(), android.util.Base64.DEFAULT));

        Call call = apiService.getDataRetrofit(baseUrl, jsonFromReuest);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {

                    Gson gson = new Gson();
                    if (response.body() != null) {

                        // If Gson returns null, the call to convertResult throws a
                        // NullPointerException, which the catch below turns into the
                        // correct-information message.
                        DriversStatusModelResult modelResult = gson.fromJson(response.body(), DriversStatusModelResult.class);
                        Log.d("RESPONSE DRIVERSTATUS", response.body());
                        DriversStatusOutputModelResult outputModelResult = convertResult(modelResult);
                        driversStatusInterface.onSuccess(outputModelResult);
                    } else {
                        driversStatusInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                    }


                } catch (Exception ex) {
                    // This also catches exceptions thrown by the listener's onSuccess, so both
                    // callbacks may fire for one reply.
                    driversStatusInterface.onFailure(activity.getString(R.string.str_message_correct_information));

                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A throwable without a message maps to the server-error string; otherwise its raw
                // text is logged and passed on.
                if (t.getMessage() == null)
                    driversStatusInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                else {
                    Log.e("CONNECTION ERROR", t.getMessage());
                    driversStatusInterface.onFailure(t.getMessage());
                }
            }
        });
    }

    public void driverRequestInput(final DriversStatusInterface driversStatusInterface) {

        // Built outside the try, so an exception from ApiClient propagates to the caller instead
        // of reaching onFailure.
        apiService = ApiClient.apiBaseURL(Util.getServer());
        try {

            InputModel model = new InputModel();
            model.setToken(AppController.getTinyDB().getValueString("token"));
            model.setDeviceID(Util.getUniqueId(activity));
            // No filter is needed here, so the value is an empty string, and the token and device
            // ID identify the driver.
            model.setValue("");
            Gson gson = new Gson();
            String jsonFromRequest = gson.toJson(model);
            request(apiService, jsonFromRequest, driversStatusInterface);


        } catch (Exception ex) {
            // Since ex.getMessage() can be null, the listener may receive a null text.
            driversStatusInterface.onFailure(ex.getMessage());
        }
    }

    // Messages meant to be shown to the user start with "$$".
    private Boolean hasMarker(String modelResultMessage) {
        return modelResultMessage.startsWith("$$");
    }

    private String stripMarker(String modelResultMessage) {
        // Only called after hasMarker has matched, so the string has at least two characters; "$$"
        // gives "".
        return modelResultMessage.substring(2, modelResultMessage.length());
    }

    // Base64-encoded endpoint provided by the native library.
    public static native String url();

    static {
        // Runs at class initialization, before any instance exists, so the native url() is ready
        // for request.
        System.loadLibrary("keys");
    }
}
