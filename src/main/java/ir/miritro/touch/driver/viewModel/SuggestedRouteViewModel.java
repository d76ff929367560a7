/*
 * Requests suggested routes for the stored city and delivers the outcome to a
 * SuggestedRouteInterface listener. Unlike the session-based view models here, input takes its
 * base address and token from the native keys library, Base64-decoding both, and reads only the
 * city ID from local storage. sendRequest posts the JSON through Retrofit asynchronously. It
 * parses the reply as a SuggestedRouteResultModel and passes it through toOutputModel. That
 * mapping never returns null, so once a reply parses the listener gets an object.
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
import ir.miritro.touch.driver.helper.model.SuggestedRouteInModel;
import ir.miritro.touch.driver.helper.model.SuggestedRouteModel;
import ir.miritro.touch.driver.helper.model.SuggestedRouteResultModel;
import ir.miritro.touch.driver.viewModel.interfaces.SuggestedRouteInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuggestedRouteViewModel {
    private Activity activity;
    private ApiInterface apiInterface;

    public SuggestedRouteViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null model becomes success false with the generic server-error message. Otherwise success
     * is true, the message is "ok", and value and result are copied from the reply.
     */
    private SuggestedRouteResultModel toOutputModel(SuggestedRouteResultModel m) {

        SuggestedRouteResultModel result = new SuggestedRouteResultModel();
        if (m != null) {

            result.setSuccess(true);
            result.setValue(m.getValue());
            result.setResult(m.isResult());
            result.setMessage("ok");


        } else {
            result.setSuccess(false);
            result.setMessage(activity.getString(R.string.str_message_internal_server_Err));
        }


        return result;

    }


    private void sendRequest(ApiInterface apiInterface, String request, final SuggestedRouteInterface sri) {


        // The path is decoded from the native url() on each request. The base address comes from
        // apiInterface as built in input.
        Call<String> call = apiInterface.getDataRetrofit(new String(Base64.decode(url(), Base64.DEFAULT)),request);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    Gson gson = new Gson();
                    // The inner catch handles parsing, mapping and listener errors, and forwards
                    // the exception's own message, which may be null. The outer catch only sees
                    // exceptions raised outside it, such as one thrown by that inner onFailure
                    // call.
                    try {
                        if (response.body() != null) {
                            Log.d("RESPONSE SUGGESTED ", response.body());

                            SuggestedRouteResultModel m = gson.fromJson(response.body(), SuggestedRouteResultModel.class);
                            sri.onSuccess(toOutputModel(m));


                        } else {
                            sri.onFailure( activity.getString(R.string.str_message_internal_server_Err));
                        }
                    } catch (Exception ignored) {
                        sri.onFailure(  ignored.getMessage());
                    }
                } catch (Exception e) {
                    sri.onFailure( activity.getString(R.string.str_message_correct_information));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failure with no message gets the generic server-error text. Otherwise the raw
                // message is logged and forwarded.
                if (t.getMessage() == null) {
                    sri.onFailure( activity.getString(R.string.str_message_internal_server_Err));
                } else {

                    Log.e("CONNECTION ERROR", t.getMessage());
                    sri.onFailure( t.getMessage());

                }

            }
        });


    }

    public void input(SuggestedRouteInModel suggestedRouteInModel, final SuggestedRouteInterface sri) {
        // The base address and the token are decoded here, before the try. An invalid Base64
        // string therefore throws to the caller instead of reaching sri.onFailure.
        apiInterface = ApiClient.apiBaseURL(new String(Base64.decode(urlBase(), Base64.DEFAULT)));

        String token =     new String(Base64.decode(token(), Base64.DEFAULT));
        try {

            SuggestedRouteModel suggestedRouteModel = new SuggestedRouteModel();

            // The outgoing result flag is set to true for every request.
            suggestedRouteModel.setResult(true);
            // The city ID is read from the stored "cityId" entry. The token comes from the native
            // library, not from the user session.
            suggestedRouteModel.setCityID(AppController.getTinyDB().getValueInteger("cityId"));

            suggestedRouteModel.setToken(token);

            suggestedRouteModel.setValue(suggestedRouteInModel);

            String request = new Gson().toJson(suggestedRouteModel);
            // the request carries the service token, so only its size is logged
            Log.d("INPUT SUGGESTED", String.valueOf(request.length()));
            sendRequest(apiInterface, request, sri);
        } catch (Exception e) {
            // Errors while building or serializing the request reach the listener as the exception
            // message, which may be null.
            sri.onFailure(e.getMessage());
        }
    }

    public static native String url();

    public static native String token();

    public static native String urlBase();

    static {
        // Loads the native library when the class initializes, before url(), token() or urlBase()
        // can be called.
        System.loadLibrary("keys");
    }

}
