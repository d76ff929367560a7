/*
 * Routes a status code to one of three view models and turns their result into a StatusModel for
 * the caller's StatusInterface. setStatus maps 1 to the trip-started view model, 3 to the sweep
 * view model and 2 to the end-trip view model, and any other code does nothing, so no callback
 * fires. Each call builds a fresh view model, stores it in a field and passes the json to its
 * input method. A successful result is copied into a StatusModel, while a failure is reported
 * through ErrorHandling before it reaches the caller.
 */
package ir.miritro.touch.driver.utiles;

import android.app.Activity;

import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.model.StatusModel;
import ir.miritro.touch.driver.viewModel.EndTripViewModel;
import ir.miritro.touch.driver.viewModel.SetSweepViewModel;
import ir.miritro.touch.driver.viewModel.TripStatus_StartedViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.StatusInterface;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

public class CheckDeliveryStatus {
    /**
     * The three view model fields hold the one most recently created for each status; they are
     * only written, and each matching setStatus call replaces them.
     */
    Activity activity;
    TripStatus_StartedViewModel tripStartedViewModel;
    SetSweepViewModel setSweepViewModel;
    EndTripViewModel endTripViewModel;

    public CheckDeliveryStatus(Activity _activity) {
        activity = _activity;
    }

    public void setStatus(int status, String json, StatusInterface inter) {
        if (status == 1) {
            checkTripStarted(json, inter);
        } else if (status == 3) {
            // Here code 3 means the sweep request, whereas CheckStatus uses 3 for arrival.
            checkSetSweep(json, inter);
        } else if (status == 2){
            checkEndTrip(json, inter);
        }
    }

    private void checkTripStarted(String json, final StatusInterface inter) {
        ViewModelInterface viewModelInterface = new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult result) {
                // A null result produces no callback at all, so the caller gets neither onSuccess
                // nor onFailure.
                if (result != null) {
                    StatusModel model = CheckDeliveryStatus.this.toStatusModel(result);
                    inter.onSuccess(model);
                }
            }

            @Override
            public void onFailure(String message) {
                // Failures go on to the caller, which shows the message and stops its loading.
                ErrorHandling errorHandling = new ErrorHandling();
                errorHandling.failureMessage(activity.getApplicationContext(), message);
                inter.onFailure(message);
            }
        };
        // A new view model is made on every call, so overlapping calls each run on their own
        // instance and the field keeps only the latest.
        tripStartedViewModel = new TripStatus_StartedViewModel(activity);
        tripStartedViewModel.input(json, viewModelInterface);
    }

    private void checkSetSweep(String json, final StatusInterface inter) {
        ViewModelInterface viewModelInterface = new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult result) {
                if (result != null) {
                    StatusModel model = CheckDeliveryStatus.this.toStatusModel(result);
                    inter.onSuccess(model);
                }
            }

            @Override
            public void onFailure(String message) {
                ErrorHandling errorHandling = new ErrorHandling();
                errorHandling.failureMessage(activity.getApplicationContext(), message);
                inter.onFailure(message);
            }
        };
        setSweepViewModel = new SetSweepViewModel(activity);
        setSweepViewModel.input(json, viewModelInterface);
    }

    private void checkEndTrip(String json, final StatusInterface inter) {
        ViewModelInterface viewModelInterface = new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult result) {
                if (result != null) {
                    StatusModel model = CheckDeliveryStatus.this.toStatusModel(result);
                    inter.onSuccess(model);
                }
            }

            @Override
            public void onFailure(String message) {
                ErrorHandling errorHandling = new ErrorHandling();
                errorHandling.failureMessage(activity.getApplicationContext(), message);
                inter.onFailure(message);
            }
        };
        endTripViewModel = new EndTripViewModel(activity);
        endTripViewModel.input(json, viewModelInterface);
    }

    /**
     * Copies only the success flag, the message and the unauthorized flag; any other data in
     * OutputModelResult is dropped.
     */
    private StatusModel toStatusModel(OutputModelResult output) {
        StatusModel model = new StatusModel();

        model.setSuccess(output.getSuccess());
        model.setMsg(output.getMessage());
        model.setUnauthorized(output.getUnauthorized());

        return model;
    }

    public void dispose() {

    }
}
