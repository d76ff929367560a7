/*
 * Sends the driver's end-trip string to the server and reports the outcome through a
 * ViewModelInterface. input wraps the caller's string with the stored token and the device id in
 * an InputModel, serializes it with Gson, and passes it to sendRequest. sendRequest posts it
 * asynchronously to the address decoded from the native url(). The JSON reply is parsed into a
 * ModelResult, converted by toOutputResult, and passed to onSuccess. A missing body, a parse error
 * or a transport failure goes to onFailure with a message string instead.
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

public class EndTripViewModel {
    Activity activity;
    ApiInterface apiInterface;
    private int counter = 0;
    static {
        // The native library is loaded once, when the class initializes, so that url() is bound
        // before any request is built.
        System.loadLibrary("keys");
    }
    public EndTripViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null when the reply has no unauthorized flag, and sendRequest still hands that null
     * to onSuccess. Otherwise it copies result, unauthorized and value, and keeps the server
     * message only when it carries the $$ marker: "$$Trip closed" becomes "Trip closed". Any other
     * message is replaced by the generic server-error string, and a null message leaves the output
     * message unset.
     */
    private OutputModelResult toOutputResult(ModelResult modelResult){
        OutputModelResult outputModelResult = new OutputModelResult();
        if (modelResult.getUnauthorized() != null) {
            outputModelResult.setSuccess(modelResult.getResult());
            outputModelResult.setUnauthorized(modelResult.getUnauthorized());

            outputModelResult.setValueStr(modelResult.getValue());

            if (modelResult.getMessage() != null) {
                if (this.hasErrorPrefix(modelResult.getMessage()))
                    outputModelResult.setMessage(this.stripErrorPrefix(modelResult.getMessage()));
                else
                    outputModelResult.setMessage(activity.getString(R.string.str_message_internal_server_Err));
            }
            return outputModelResult;
        } else return null;
    }

    private void sendRequest(final ApiInterface apiInterface, String input, final ViewModelInterface viewModelInterface){
        // url() yields Base64 text, and the decoded bytes become the endpoint passed to
        // getDataRetrofit along with the JSON body.
        String strUrl=new String(Base64.decode(url(), Base64.DEFAULT));
        Call<String> call = apiInterface.getDataRetrofit(strUrl,input);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    Gson gson = new Gson();
                    // Retrofit leaves body() null for non-2xx statuses, so those replies take the
                    // generic error branch.
                    if (response.body() != null) {
                            ModelResult modelResult = gson.fromJson(response.body(), ModelResult.class);
                            Log.d("RESPONSE ENDTRIP", response.body());
                            viewModelInterface.onSuccess(toOutputResult(modelResult));
                    }
                    else {
                        viewModelInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                    }

                } catch (Exception e) {
                    // Malformed JSON ends here, and so does any exception thrown inside the
                    // listener's onSuccess; both are reported with the correct-information string.
                    viewModelInterface.onFailure(activity.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                // Some transport exceptions carry no message, and this branch keeps the listener
                // from receiving null.
                if (e.getMessage() == null) {
                    viewModelInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                } else {
                    Log.e("CONNECTION ERROR", e.getMessage());
                    viewModelInterface.onFailure(e.getMessage());
                }
            }
        });
    }

    public void input(String endTripInput,final ViewModelInterface viewModelInterface) {
        // The client is rebuilt from Util.getServer() on every call, so a changed server address
        // applies to the next request.
        apiInterface = ApiClient.apiBaseURL(Util.getServer());
        try {
            InputModel inputModel = new InputModel();
            inputModel.setToken(AppController.getTinyDB().getValueString("token"));
            inputModel.setDeviceID(Util.getUniqueId(activity));
            inputModel.setValue(endTripInput);

            Gson gson = new Gson();
            String input = gson.toJson(inputModel);

            sendRequest(apiInterface, input, viewModelInterface);

        } catch (Exception e) {
            // Only exceptions raised while building the request land here, and their text is
            // passed on unchanged.
            viewModelInterface.onFailure(e.getMessage());
        }
    }

    private Boolean hasErrorPrefix(String message){
        return message.startsWith("$$");
    }

    private String stripErrorPrefix(String message){
        String result = message;
        // Removes the two marker characters. It is called only after hasErrorPrefix matched, so
        // the string has at least two characters.
        result = result.substring(2, result.length());
        return result;
    }

    // Base64-encoded request URL from the native "keys" library
    public static native String url();
}
