/*
 * Submits the driver's bank account details. input nests the caller's BankAccountInModel with the
 * saved token and device id, and sendRequest posts the JSON asynchronously to the path decoded
 * from url(). The reply is parsed as a ModelResult and mapped to an OutputModelResult for the
 * ViewModelInterface listener. Only messages prefixed with "$$" reach the caller; all others
 * become a generic error string.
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
import ir.miritro.touch.driver.helper.model.BankAccountInModel;
import ir.miritro.touch.driver.helper.model.BankAccountModel;
import ir.miritro.touch.driver.helper.model.ModelResult;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

import retrofit2.Call;
import retrofit2.Response;

public class BankAccountViewModel {

    Activity activity;
    ApiInterface apiInterface;
    private int counter = 0;

    public BankAccountViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null, which onSuccess then receives, when the unauthorized flag is absent. Otherwise
     * it copies the result, the flag and the string value; the value is copied even when the reply
     * has none, so valueStr may be null.
     */
    private OutputModelResult toOutputModel(ModelResult modelResult) {
        OutputModelResult outputModelResult = new OutputModelResult();
        if (modelResult.getUnauthorized() != null) {
            outputModelResult.setSuccess(modelResult.getResult());
            outputModelResult.setUnauthorized(modelResult.getUnauthorized());
            outputModelResult.setValueStr(modelResult.getValue());
            // A null message stays unset. "$$Saved" is shown as "Saved", and any text without the
            // prefix becomes the internal-server-error string.
            if (modelResult.getMessage() != null) {
                if (hasMessagePrefix(modelResult.getMessage()))
                    outputModelResult.setMessage(stripMessagePrefix(modelResult.getMessage()));
                else
                    outputModelResult.setMessage
                            (activity.getString(R.string.str_message_internal_server_Err));
            }
            return outputModelResult;
        }
        else return null;
    }

    private void sendRequest(ApiInterface apiInterface, final String jsonBody,
                             final ViewModelInterface viewModelInterface){
        final ApiInterface analyticsEndPoint = apiInterface;
        // The Base64 text from url() is decoded and turned into the request path with the platform
        // default charset.
        byte[] valueDecoded1= Base64.decode(BankAccountViewModel.url(),
                Base64.DEFAULT);

        Call<String> retV = analyticsEndPoint.getDataRetrofit(
                new String(valueDecoded1),
                jsonBody);

        retV.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    Gson gson = new Gson();
                    // A null body, which Retrofit gives for non-2xx statuses, skips parsing and
                    // reports a generic server error.
                    if (response.body() != null) {
                        ModelResult modelResult = gson.fromJson(response.body(), ModelResult.class);
                        Log.d("RESPONSE BANKACCOUNT", response.body());
                        viewModelInterface.onSuccess(toOutputModel(modelResult));
                     }else
                        viewModelInterface.onFailure(
                                activity.getString(R.string.str_message_internal_server_Err));
                } catch (Exception e) {
                    // Triggered by malformed JSON, by toOutputModel receiving a null parse result
                    // from an empty body, or by an exception from the listener's onSuccess.
                    viewModelInterface.onFailure(
                            activity.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Falls back to the generic error when the failure has no message; otherwise the
                // message is logged and passed through as is.
                if (t.getMessage() == null) {
                    viewModelInterface.onFailure(
                            activity.getString(R.string.str_message_internal_server_Err));
                } else {
                    Log.e("CONNECTION ERROR", t.getMessage());
                    viewModelInterface.onFailure(t.getMessage());
                }
              }
         });
    }

    public void input(BankAccountInModel bankAccountInModel, ViewModelInterface viewModelInterface) {
        // Recreated per call so that the current server address is used.
        apiInterface = ApiClient.apiBaseURL(Util.getServer());
        try {
            BankAccountModel bankAccountModel = new BankAccountModel();
            bankAccountModel.setToken(AppController.getTinyDB().getValueString("token"));
            bankAccountModel.setDeviceID(Util.getUniqueId(activity));
            // The account details are nested as the value, so they are serialised as a JSON object
            // inside the request.
            bankAccountModel.setValue(bankAccountInModel);
            Gson gson = new Gson();
            String bankAccountModelStr = gson.toJson(bankAccountModel);
            sendRequest(apiInterface, bankAccountModelStr, viewModelInterface);
        } catch (Exception e) {
            // Errors from reading the token or device id are reported at once, with no request
            // sent; the message may be null.
            viewModelInterface.onFailure(e.getMessage());
        }
    }

    // Base64-encoded endpoint path supplied by the native "keys" library.
    public static native String url();

    // Messages meant for display are prefixed with "$$".
    private Boolean hasMessagePrefix(String message) {
        // A message shorter than two characters has no prefix.
        return (message.startsWith("$$"));
    }
    private String stripMessagePrefix(String message) {
        return message.substring(2, message.length());
    }

    static {
        // Loaded at class initialisation so that the native url() is bound before first use; a
        // load failure prevents the class from initialising.
        System.loadLibrary("keys");
    }

}
