/*
 * Fetches a list of trip data from the server and hands a simplified result to a
 * TripDataListInterface listener. input builds a request body from the stored token, the device ID
 * and an empty value, serializes it with Gson and passes it to sendRequest. sendRequest posts the
 * body asynchronously through Retrofit to a path obtained by Base64-decoding the native url(). The
 * reply is parsed into a TripDataListModelResult, which toOutputModel maps to a
 * TripDataOutputModel for onSuccess. A transport error, an empty body or a parse error goes to
 * onFailure instead, and the constructor's activity supplies the localized error strings and the
 * device ID.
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
import ir.miritro.touch.driver.helper.model.TripDataListModelResult;
import ir.miritro.touch.driver.helper.model.TripDataOutputModel;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.TripDataListInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripDataListViewModel {
    Activity activity;
    ApiInterface api;
    private int count = 0;

    public TripDataListViewModel(Activity activity) {
        this.activity = activity;
    }

    static {
        // The static initializer runs once, when the class is first used, so the native url()
        // method can resolve before sendRequest calls it.
        System.loadLibrary("keys");
    }

    /**
     * Returns null when the parsed result has no unauthorized flag, so the listener's onSuccess
     * can receive null; otherwise it copies the two flags, the message and the list.
     */
    private TripDataOutputModel toOutputModel(TripDataListModelResult result) {
        TripDataOutputModel inputAR;
        inputAR = new TripDataOutputModel();
        try {
            if (result.isUnauthorized() != null) {
                inputAR.setSuccess(result.isResult());
                inputAR.setUnauthorized(result.isUnauthorized());

                // A message without the marker is replaced by the generic server-error text, and a
                // null message leaves the output message unset; "$$Trip not found" becomes "Trip
                // not found".
                if (result.getMessage() != null)
                    if (!hasMarkerPrefix(result.getMessage())) {

                        inputAR.setMessage(activity.getString(R.string.str_message_internal_server_Err));

                    } else {
                        inputAR.setMessage((stripMarker(result.getMessage())));

                    }

                // setValues keeps the whole list and setValue gets element 0, so a three-element
                // list yields all three in values and the first in value.
                if (result.getValue() != null && !result.getValue().isEmpty()) {
                    inputAR.setValues(result.getValue());
                    // Only the first list element becomes the single value. An empty list leaves
                    // both unset, which the caller shows as no trip in progress.
                    inputAR.setValue(result.getValue().get(0));

                }
                return inputAR;
            }

        } catch (Exception e) {
            throw e;
        }
        return null;
    }

    private void sendRequest(ApiInterface input, String text, final TripDataListInterface resultLisener) {
        // The path is decoded from url() on every call; a malformed Base64 string throws here,
        // inside input's try block.
        Call<String> getDataRetrofit = input.getDataRetrofit(new String(Base64.decode(url(),Base64.DEFAULT)), text);

        getDataRetrofit.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    Gson gson = new Gson();
                    // Retrofit leaves body() null for unsuccessful HTTP responses, and these
                    // become the generic server-error message.
                    if (response.body() != null) {
                        TripDataListModelResult modelResult = gson.fromJson(response.body(), TripDataListModelResult.class);
                        Log.d("RESPONSE TRIPDATA", response.body());
                        resultLisener.onSuccess(toOutputModel(modelResult));
                    } else {
                        resultLisener.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                    }
                } catch (Exception e) {

                    // Reached by a JSON parse error, by a null result from a body of "null", or by
                    // an exception thrown in the listener's own onSuccess; each is reported as the
                    // correct-information text.
                    resultLisener.onFailure(activity.getString(R.string.str_message_correct_information));

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure with no message falls back to the generic text; otherwise
                // the raw exception message is logged and passed on.
                if (t.getMessage() == null) {
                    resultLisener.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                } else {
                    Log.e("CONNECTION ERROR", t.getMessage());
                    resultLisener.onFailure(t.getMessage());
                }
            }
        });
    }

    /**
     * The Retrofit interface is rebuilt from Util.getServer() on each call, so a changed server
     * setting applies to the next request.
     */
    public void input(TripDataListInterface tdli) {
        api = ApiClient.apiBaseURL(Util.getServer());
        try {
            InputModel inputModel = new InputModel();
            inputModel.setToken(AppController.getTinyDB().getValueString("token"));
            inputModel.setDeviceID(Util.getUniqueId(activity));
            // An empty string is written into the JSON, whereas a null value would be left out by
            // Gson's default settings.
            inputModel.setValue("");


            String userParams = new Gson().toJson(inputModel);

            sendRequest(api, userParams, tdli);
        } catch (Exception e) {
            // Synchronous failures such as a bad url() decoding reach the listener here, and
            // getMessage() may be null.
            tdli.onFailure(e.getMessage());
        }

    }

    // Server messages meant for the user start with "$$".
    private Boolean hasMarkerPrefix(String data) {
        // Shorter strings simply have no prefix.
        return data.startsWith("$$");
    }

    /**
     * Drops the two-character "$$" marker; "$$" alone yields an empty string, and a string shorter
     * than two characters would throw.
     */
    private String stripMarker(String data) {
        return data.substring(2, data.length());
    }

    public static native String url();
}
