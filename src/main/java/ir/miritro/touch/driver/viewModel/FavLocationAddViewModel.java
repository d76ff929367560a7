/*
 * Asks the server to save a favourite location and reports the answer through a
 * ViewModelInterface. input nests the given FavLocationAddInModel in a FavLocationAddModel
 * together with the stored token, the device id and the stored city id. It serializes the result
 * with Gson and passes it to sendRequest, which posts it asynchronously to the address decoded
 * from the native url(). The reply is parsed into a FavLocationAddModelResult and converted by
 * toOutputResult before onSuccess is called. A missing body, a parse error or a transport failure
 * is reported through onFailure.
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
import ir.miritro.touch.driver.helper.model.FavLocationAddInModel;
import ir.miritro.touch.driver.helper.model.FavLocationAddModel;
import ir.miritro.touch.driver.helper.model.FavLocationAddModelResult;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavLocationAddViewModel {
    Activity activity;
    ApiInterface apiInterface;
    private int counter = 0;
    static {
        // Loads the native library at class initialization so that url() can be called later.
        System.loadLibrary("keys");
    }
    public FavLocationAddViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Copies only the success flag, the unauthorized flag and the message. No value is carried
     * over, unlike the ModelResult converters. When isUnauthorized() is null it returns null, and
     * onSuccess receives that null. "$$Name taken" becomes "Name taken", while an unmarked message
     * becomes the generic server-error string.
     */
    private OutputModelResult toOutputResult(FavLocationAddModelResult modelResult){
        OutputModelResult outputModelResult = new OutputModelResult();
        if (modelResult.isUnauthorized() != null) {
            outputModelResult.setSuccess(modelResult.isResult());
            outputModelResult.setUnauthorized(modelResult.isUnauthorized());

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
        // Decodes the Base64 text from url() into the endpoint that getDataRetrofit posts the JSON
        // body to.
        String strUrl=new String(Base64.decode(url(), Base64.DEFAULT));
        Call<String> call = apiInterface.getDataRetrofit(strUrl,input);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    Gson gson = new Gson();
                    // A non-2xx status leaves body() null in Retrofit, so such replies are
                    // reported as a generic server error.
                    if (response.body() != null) {
                            FavLocationAddModelResult modelResult = gson.fromJson(response.body(), FavLocationAddModelResult.class);
                            Log.d("RESPONSE FavLocationAdd", response.body());
                            viewModelInterface.onSuccess(toOutputResult(modelResult));
                    }
                    else {
                        viewModelInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                    }

                } catch (Exception e) {
                    // Catches malformed JSON, and also any exception thrown from the listener's
                    // onSuccess inside this try.
                    viewModelInterface.onFailure(activity.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                // The generic string stands in when the transport exception has no message.
                if (e.getMessage() == null) {
                    viewModelInterface.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                } else {
                    Log.e("CONNECTION ERROR", e.getMessage());
                    viewModelInterface.onFailure(e.getMessage());
                }
            }
        });
    }

    public void input(FavLocationAddInModel favLocationAddInModel,final ViewModelInterface viewModelInterface) {
        // A new client is built from Util.getServer() on each call.
        apiInterface = ApiClient.apiBaseURL(Util.getServer());
        try {
            FavLocationAddModel favLocationAddModel = new FavLocationAddModel();

            favLocationAddModel.setToken(AppController.getTinyDB().getValueString("token"));
            favLocationAddModel.setDeviceID(Util.getUniqueId(activity));
            // The location object goes in as the nested value, not as a string. The city id is
            // read from TinyDB under "cityId", next to the token.
            favLocationAddModel.setValue(favLocationAddInModel);
            favLocationAddModel.setCityID(AppController.getTinyDB().getValueInteger("cityId"));
            Gson gson = new Gson();
            String input = gson.toJson(favLocationAddModel);

            sendRequest(apiInterface, input, viewModelInterface);

        } catch (Exception e) {
            // Reports only failures that happen while assembling the request, with the raw
            // exception message.
            viewModelInterface.onFailure(e.getMessage());
        }
    }

    private Boolean hasErrorPrefix(String message){
        // A leading $$ marks a server message that may be shown to the user.
        return message.startsWith("$$");
    }

    private String stripErrorPrefix(String message){
        String result = message;
        // Removes the two-character marker. It runs only after hasErrorPrefix matched.
        result = result.substring(2, result.length());
        return result;
    }

    // Base64-encoded request URL from the native "keys" library
    public static native String url();

    public static native String url1();
}
