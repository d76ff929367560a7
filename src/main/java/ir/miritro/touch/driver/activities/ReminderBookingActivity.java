/*
 * Shows a reserved trip from the Serializable "booking" extra of the current intent and lets the
 * driver accept it. A click runs two requests in a chain: first the reservation answer, then, only
 * on success, the current trip data. That data is stored in TinyDb and passed to one of two follow
 * screens, chosen by service type, before this screen finishes. The loading overlay stays up
 * across both requests and is hidden on each ending except a logout after the answer.
 */
package ir.miritro.touch.driver.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.rey.material.widget.Button;

import io.reactivex.disposables.CompositeDisposable;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.helper.model.TripDataOutputModel;
import ir.miritro.touch.driver.model.DestinationItem;
import ir.miritro.touch.driver.model.NotificationModel;
import ir.miritro.touch.driver.utiles.LoadingGen;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.ReservedAnswerReqViewModel;
import ir.miritro.touch.driver.viewModel.TripDataViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.TripDataInterface;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;
import ir.miritro.touch.driver.model.Constant;

/**
 * Reminds the driver of a reserved trip that is due (a TD_REV push, extra "booking"): its time,
 * addresses, service and cost. "Go to passenger" answers the booking and opens the follow screen,
 * as the driver's booking list does.
 */
public class ReminderBookingActivity extends BaseActivity {

    /**
     * Replaced on each bindBooking, so a click always answers the booking currently on screen.
     */
    private NotificationModel booking;
    private LoadingGen loadingGen;
    private SnackbarGen snackbar;
    /**
     * Holds the click subscription until onDestroy disposes of it.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        loadingGen = new LoadingGen(this, findViewById(R.id.frmLoading));
        snackbar = new SnackbarGen(this, (CoordinatorLayout) findViewById(R.id.coordinate));
        compositeDisposable = new CompositeDisposable();
        // RxView emits clicks on the main thread, so answerBooking starts there.
        compositeDisposable.add(RxView.clicks((Button) findViewById(R.id.btnAction)).subscribe(o -> answerBooking()));
        // Reads the extra from the intent that started the activity, after the click hookup is in
        // place.
        bindBooking();
    }

    /**
     * A later reminder brings this screen to the front (FLAG_ACTIVITY_REORDER_TO_FRONT) with its
     * own booking.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must come before bindBooking, which reads getIntent; without it, getIntent would still
        // return the first booking.
        setIntent(intent);
        bindBooking();
    }

    private void bindBooking() {
        // The extra must be present, because each line below dereferences booking.
        booking = (NotificationModel) getIntent().getSerializableExtra("booking");
        ((TextView) findViewById(R.id.tvTime)).setText(Util.convertNumberEnTofa(
                Util.getValueNotNull(booking.getReservedDate()) + " " + Util.getValueNotNull(booking.getReservedTime())));
        ((TextView) findViewById(R.id.tvSource)).setText(Util.getValueNotNull(booking.getSource()));
        ((TextView) findViewById(R.id.tvDestination)).setText(destinations());
        ((TextView) findViewById(R.id.tvTypeService)).setText(Util.getNameService(this, booking.getTypeService()));
        ((TextView) findViewById(R.id.tvCost)).setText(Util.convertNumberEnTofa(Util.getValueNotNull(booking.getCost())));
    }

    /**
     * Every destination of a multi-destination booking, one per line.
     */
    private String destinations() {
        // Falls back to the single destination field when the list is null or empty; for example,
        // two items with addresses A and B give "A\nB".
        DestinationItem[] items = booking.getDestinationList();
        if (items == null || items.length == 0)
            return Util.getValueNotNull(booking.getDestination());
        StringBuilder text = new StringBuilder();
        for (DestinationItem item : items) {
            // The separator goes only between entries, so the text has no trailing newline.
            if (text.length() > 0)
                text.append('\n');
            text.append(Util.getValueNotNull(item.getAddress()));
        }
        return text.toString();
    }

    private void answerBooking() {
        loadingGen.showLoading();
        // The reservation id is sent as its decimal string form.
        new ReservedAnswerReqViewModel(this).input(String.valueOf(booking.getReservedId()), new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult result) {
                // A null result hides the loading and shows no message.
                if (result == null) {
                    loadingGen.hideLoading();
                } else if (result.getUnauthorized()) {
                    // No hideLoading runs on this path.
                    Util.logout(ReminderBookingActivity.this);
                } else if (result.getSuccess()) {
                    // The loading stays shown here; getTripData hides it once it finishes.
                    getTripData();
                } else {
                    loadingGen.hideLoading();
                    snackbar.showSnackError(result.getMessage(), "", 0, false);
                }
            }

            @Override
            public void onFailure(String error) {
                loadingGen.hideLoading();
                snackbar.showSnackError(new ErrorHandling().failureMessage(ReminderBookingActivity.this, error), "", 0, false);
            }
        });
    }

    private void getTripData() {
        new TripDataViewModel(this).input(new TripDataInterface() {
            @Override
            public void onSuccess(TripDataOutputModel result) {
                // Hidden first, so every branch below, including a null result, leaves no overlay.
                loadingGen.hideLoading();
                if (result == null)
                    return;
                if (result.isUnauthorized()) {
                    Util.logout(ReminderBookingActivity.this);
                } else if (result.isSuccess()) {
                    // The trip id is stored as text under "tripId", and the passenger's name under
                    // "namePassenger".
                    AppController.getTinyDB().saveValueString("tripId", String.valueOf(result.getValue().getTripId()));
                    AppController.getTinyDB().saveValueString("namePassenger", result.getValue().getPassengerFullName());
                    // A missing settings model gives an empty type, which selects
                    // TripFollowActivity.
                    String serviceType = result.getValue().getTripDataSettingsModel() != null ?
                            result.getValue().getTripDataSettingsModel().getServiceType() : "";
                    // Only a type equal to Constant.PUBLIC_CODE_SERVICE_PAYK_MOTORY opens
                    // TripFollowBikeDeliveryActivity; calling equals on the constant also covers a
                    // null type.
                    Intent intent = new Intent(ReminderBookingActivity.this, Constant.PUBLIC_CODE_SERVICE_PAYK_MOTORY.equals(serviceType) ?
                            TripFollowBikeDeliveryActivity.class : TripFollowActivity.class);
                    // The whole output model, not just its value, travels as the "tripData" extra.
                    intent.putExtra("tripData", result);
                    startActivity(intent);
                    // Finishing means Back from the follow screen does not return to this
                    // reminder.
                    finish();
                } else {
                    snackbar.showSnackError(result.getMessage(), "", 0, false);
                }
            }

            @Override
            public void onFailure(String error) {
                loadingGen.hideLoading();
                snackbar.showSnackError(new ErrorHandling().failureMessage(ReminderBookingActivity.this, error), "", 0, false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the click stream so no click can start a request for a destroyed screen.
        compositeDisposable.dispose();
    }

    @Override
    protected String setTitle() {
        return getString(R.string.str_title_reminder_booking);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_reminder_booking;
    }
}
