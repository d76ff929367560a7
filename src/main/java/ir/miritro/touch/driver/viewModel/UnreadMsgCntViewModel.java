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

public class UnreadMsgCntViewModel {
    ApiInterface apiService;
    Activity activity;
    private int attempts = 0;
    public UnreadMsgCntViewModel(Activity activity) {
        this.activity = activity;
    }
    private OutputModelResult toOutputModelResult(ModelResult modelResult) {
        OutputModelResult outputModelResult = new OutputModelResult();

        if (modelResult.getUnauthorized() != null) {
            outputModelResult.setSuccess(modelResult.getResult());
            outputModelResult.setUnauthorized(modelResult.getUnauthorized());
            outputModelResult.setValueStr(modelResult.getValue());
            if (modelResult.getMessage() != null) {
                if (hasMarkerPrefix(modelResult.getMessage())) {
                    outputModelResult.setMessage(stripMarker(modelResult.getMessage()));
                } else {
                    outputModelResult.setMessage(activity.getString(R.string.str_message_internal_server_Err));
                }
            }
            return outputModelResult;
        } else return null;
    }
    public static native String url();
    static {
        System.loadLibrary("keys");
    }
    private void sendRequest(final ApiInterface apiService, final String json, final ViewModelInterface vmi) {
        Call<String> getDataCall = apiService.getDataRetrofit(new String(Base64.decode(url(), Base64.DEFAULT)), json);
        getDataCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    Gson gson = new Gson();
                    if (response.body() != null) {
                        ModelResult r =gson.fromJson(response.body(), ModelResult.class);
                        Log.d("RESPONSE UNREADMSGCNT",response.body());
                        vmi.onSuccess(toOutputModelResult(r));
                    }else vmi.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                }catch (Exception e){vmi.onFailure(activity.getString(R.string.str_message_correct_information));}
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if(t.getMessage()==null){
                    vmi.onFailure(activity.getString(R.string.str_message_internal_server_Err));
                }else{
                    Log.e("CONNECTION ERROR", t.getMessage());
                    vmi.onFailure(t.getMessage());
                }
            }
        });
    }
    public void input( final ViewModelInterface vmi) {
        apiService = ApiClient.apiBaseURL(Util.getServer());
        try{
            InputModel postModel = new InputModel();
            postModel.setToken(AppController.getTinyDB().getValueString("token"));
            postModel.setDeviceID(Util.getUniqueId(activity));
            postModel.setValue("");
            Gson gson = new Gson();
            String message = gson.toJson(postModel);
            sendRequest(apiService, message, vmi);
        }catch (Exception ex){vmi.onFailure(ex.getMessage());}
    }
    private Boolean hasMarkerPrefix(String message){
        return message.startsWith("$$");
    }
    private String stripMarker(String message) {
        return message.substring(2, message.length());
    }
}
