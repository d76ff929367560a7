/*
 * Fetches the driver's list of cars and hands it to a GetDriversCarsInterface. input sends an
 * InputModel holding the stored token, the device id and an empty value, serialized by Gson, to
 * sendRequest. sendRequest posts it asynchronously to the address decoded from the native url().
 * The reply is parsed into a GetDriversCarsModelResult and copied by toOutputResult into a
 * GetDriversCarsOutputModelResult for onSuccess. A missing body, a parse error or a transport
 * failure goes to onFailure with a message string.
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
import ir.miritro.touch.driver.helper.model.GetDriversCarsModelResult;
import ir.miritro.touch.driver.helper.model.GetDriversCarsOutputModelResult;
import ir.miritro.touch.driver.helper.model.InputModel;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.GetDriversCarsInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetDriversCarsViewModel {
    Activity activity;
    ApiInterface apiInterface;
    private int counter = 0;
    static {
        // Loads the native library once so that url() is bound before the first request.
        System.loadLibrary("keys");
    }
    public GetDriversCarsViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null when getUnauthorized() is null, and onSuccess still receives that null.
     * Otherwise it copies the success and unauthorized flags and rewrites the message: "$$No cars"
     * becomes "No cars", and any unmarked message becomes the generic server-error string. A null
     * message leaves the output message unset.
     */
    private GetDriversCarsOutputModelResult toOutputResult(GetDriversCarsModelResult getDriversCarsModelResult){
        GetDriversCarsOutputModelResult getTrafficOutputModelResult = new GetDriversCarsOutputModelResult();
        if (getDriversCarsModelResult.getUnauthorized() != null) {
            getTrafficOutputModelResult.setSuccess(getDriversCarsModelResult.getResult());
            getTrafficOutputModelResult.setUnauthorized(getDriversCarsModelResult.getUnauthorized());

            if (getDriversCarsModelResult.getMessage() != null) {
                if (this.hasErrorPrefix(getDriversCarsModelResult.getMessage()))
                    getTrafficOutputModelResult.setMessage(this.stripErrorPrefix(getDriversCarsModelResult.getMessage()));
                else
                    getTrafficOutputModelResult.setMessage(activity.getString(R.string.str_message_internal_server_Err));
            }
            // The value is set only when present, so a reply without one leaves whatever default
            // the output model has.
            if(getDriversCarsModelResult.getValue()!=null)
            {
                getTrafficOutputModelResult.setValue(getDriversCarsModelResult.getValue());
            }
            return getTrafficOutputModelResult;
        } else return null;
    }

    private void sendRequest(final ApiInterface apiInterface, String input, final GetDriversCarsInterface getDriversCarsInterface){
        // The Base64 text from url() is decoded into the endpoint that getDataRetrofit posts to.
        String strUrl=new String(Base64.decode(url(), Base64.DEFAULT));
        Call<String> call = apiInterface.getDataRetrofit(strUrl, input);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    Gson gson = new Gson();
                    // Retrofit's body() is null for non-2xx statuses, so those replies are
                    // reported as a generic server error.
                    if (response.body() != null) {
                        GetDriversCarsModelResult getDriversCarsModelResult = gson.fromJson(response.body(), GetDriversCarsModelResult.class);
                        Log.d("RESPONSE GETTRAFFIC", response.body());
                        getDriversCarsInterface.onSuccess(toOutputResult(getDriversCarsModelResult));
                    }
                    else {
                        getDriversCarsInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                    }

                } catch (Exception e) {
                    // Malformed JSON ends here, as does any exception thrown by the listener's
                    // onSuccess inside this try.
                    getDriversCarsInterface.onFailure(activity.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                // Uses the generic string when the transport exception carries no message.
                if (e.getMessage() == null) {
                    getDriversCarsInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                } else {
                    Log.e("CONNECTION ERROR", e.getMessage());
                    getDriversCarsInterface.onFailure(e.getMessage());
                }
            }
        });
    }

    public void input(final GetDriversCarsInterface getDriversCarsInterface) {
        // The client is rebuilt from Util.getServer() on every call, so the current server is
        // always used.
        apiInterface = ApiClient.apiBaseURL(Util.getServer());
        try {
            InputModel getTrafficInputModel = new InputModel();
            getTrafficInputModel.setToken(AppController.getTinyDB().getValueString("token"));
            getTrafficInputModel.setDeviceID(Util.getUniqueId(activity));
            // The request carries no payload beyond the credentials, so the value is empty.
            getTrafficInputModel.setValue("");

            Gson gson = new Gson();
            String input = gson.toJson(getTrafficInputModel);

            sendRequest(apiInterface, input, getDriversCarsInterface);

        } catch (Exception e) {
            // Only exceptions raised while building the request reach here, and their text is
            // passed on unchanged.
            getDriversCarsInterface.onFailure(e.getMessage());
        }
    }

    private Boolean hasErrorPrefix(String message){
        // A leading $$ marks a server message intended for display.
        return message.startsWith("$$");
    }

    private String stripErrorPrefix(String message){
        String result = message;
        // Strips the two-character marker. The caller has already checked it with hasErrorPrefix.
        result = result.substring(2, result.length());
        return result;
    }

    // Base64-encoded request URL from the native "keys" library
    public static native String url();
}
