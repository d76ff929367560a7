/*
 * Handles Firebase instance token refreshes by passing each non-null refreshed token to
 * UserInstanceTokenViewModel.input. The callback only logs the outcome, so nothing is retried or
 * stored here.
 */
package ir.miritro.touch.driver.services.puchServices.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.UserInstanceTokenViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

/**
 * Receives token refresh callbacks and registers the refreshed token with the server; its value is
 * never written to the log.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static String TAG = MyFirebaseInstanceIDService.class.getSimpleName();
    /**
     * Replaced with a new view model on every send, and only the latest one is kept.
     */
    private UserInstanceTokenViewModel userInstanceTokenViewModel;

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // A null token sends nothing, so no registration happens until the next refresh.
        if (refreshedToken != null) {
            Log.d(TAG, "Refreshed token received");
            sendTokenFirebase(refreshedToken);
        }
    }

    private void sendTokenFirebase(String token) {

        userInstanceTokenViewModel = new UserInstanceTokenViewModel();
        userInstanceTokenViewModel.input(token, new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult outputModelResult) {
                // A success callback that carries a null result is logged as a failure.
                if (outputModelResult != null) {
                    Log.i(TAG, "success fcm");
                } else {
                    Log.e(TAG, "failed fcm");
                }

            }

            @Override
            public void onFailure(String message) {
                Log.e(TAG, Util.getValueNotNull(message.toString()));

            }


        });
    }

}
