/*
 * Requests a message list for the stored session and hands the mapped result to a
 * MsgsListInterface listener. msgListInput serializes the stored token, the device ID and an empty
 * value to JSON. sendRequest posts that JSON asynchronously to the path returned by the native
 * url(), and the callback parses the reply and maps it through toOutputModel. A request normally
 * ends in one onSuccess or one onFailure. If the listener's own onSuccess throws, the catch
 * follows it with an onFailure. The static initializer loads the native library that url() needs.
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
import ir.miritro.touch.driver.helper.model.MsgsListModelResult;
import ir.miritro.touch.driver.helper.model.MsgsListOutputModelResult;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.MsgsListInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MsgsListViewModel {

    /**
     * Used for string resources and the device ID. The anonymous callback keeps this instance, and
     * so this Activity, reachable until the call completes.
     */
    Activity activity;
    private int counter = 0;
    /**
     * Replaced on every msgListInput call with a client built from whatever Util.getServer()
     * returns at that moment.
     */
    ApiInterface apiService;

    public MsgsListViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * json2 is the serialized request body. The call is enqueued, so this method returns before
     * any listener method runs.
     */
    private void sendRequest(ApiInterface apiService, String json2, final MsgsListInterface viewModelInterface) {

        // url() yields Base64 text, which is decoded and turned into a string with the platform
        // default charset before it becomes the first argument of getDataRetrofit.
        Call<String> call = apiService.getDataRetrofit(
                new String(Base64.decode(url(), Base64.DEFAULT)), json2);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {

                    Gson g = new Gson().newBuilder().create();
                    // Retrofit leaves body() null for non-2xx responses, so server error statuses
                    // take the internal-server branch below.
                    if (response.body() != null) {
                        MsgsListModelResult symptomsResult = g.fromJson(
                                response.body(), MsgsListModelResult.class);
                        Log.d("RESPONSE MSGLIST",response.body());
                        // toOutputModel returns null when the reply has no unauthorized value, and
                        // that null reaches onSuccess as is.
                        viewModelInterface.onSuccess(toOutputModel(symptomsResult));
                    } else
                        viewModelInterface
                                .onFailure(
                                        activity.getString(R.string.str_message_internal_server_Err));
                } catch (Exception e) {
                    // Any exception while parsing or mapping ends here with the generic
                    // correct-information string.
                    viewModelInterface
                            .onFailure(activity.getString(R.string.str_message_correct_information));
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A Throwable without a message falls back to the internal-server string.
                // Otherwise the raw exception text goes to the listener.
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
     * Mapping only happens when getUnauthorized() is non-null. For example, a message of "$$Sent"
     * becomes "Sent", while "Sent" without the prefix becomes the internal-server string.
     */
    private MsgsListOutputModelResult toOutputModel(MsgsListModelResult result) {
        MsgsListOutputModelResult outputModelResult = new MsgsListOutputModelResult();
        if (result.getUnauthorized() != null) {
            outputModelResult.setSuccess(result.getResult());
            outputModelResult.setUnauthorized(result.getUnauthorized());
            // A null message leaves the output message unset rather than substituting a string.
            if(result.getMessage() != null)
            {
                if(hasMessagePrefix(result.getMessage()))
                    outputModelResult.setMessage(stripMessagePrefix(result.getMessage()));
                else
                    outputModelResult.setMessage(activity.getString(R.string.str_message_internal_server_Err));
            }
            if(result.getValue() != null)
                 outputModelResult.setValue(result.getValue());
            return outputModelResult;
        } else
            return null;
    }

    /**
     * Errors while building the request, such as reading the token or the device ID, go to
     * onFailure with the exception message, which may itself be null.
     */
    public void msgListInput(MsgsListInterface viewModelInterface) {

        apiService = ApiClient.apiBaseURL(Util.getServer());
        try {
            InputModel inputModel = new InputModel();
            inputModel.setToken(AppController.getTinyDB().getValueString("token"));
            inputModel.setDeviceID(Util.getUniqueId(activity));
            inputModel.setValue("");
            String json = new Gson().toJson(inputModel);
            sendRequest(apiService, json, viewModelInterface);
        } catch (Exception e) {
            viewModelInterface.onFailure(e.getMessage());
        }
    }

    /**
     * Throws for null. A message shorter than two characters has no prefix.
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
        // Callers pass only strings that hasMessagePrefix accepted, so the length is at least two.
        // "$$" yields "" and "$$Hi" yields "Hi".
        return message.substring(2, message.length());
    }

    /**
     * Bound to the native "keys" library. Calling it before that library is loaded raises
     * UnsatisfiedLinkError.
     */
    public native static String url();
    /**
     * Runs once when the class is initialized, so the library is in place before any instance can
     * call url().
     */
    static
    {
        System.loadLibrary("keys");
    }
}
