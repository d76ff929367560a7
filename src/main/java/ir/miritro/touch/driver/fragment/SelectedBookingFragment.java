/*
 * Shows the driver's reserved bookings in a list loaded from the server, and lets the driver
 * cancel a booking, view its stops on a map, or answer it to start the trip. On view creation,
 * init binds the views and helpers, and then getListSelectBooking requests the list through
 * ReservedTripDrvViewModel. bindListBooking copies the result into lstSelectedBooking and either
 * builds the adapter (first load) or swaps its data (refresh). Adapter callbacks lead to
 * showConfim and cancelBooking, or to answerBooking; a successful answer chains into getTripData,
 * which opens a trip-follow screen. The activity field is assigned only in configRecyclerView, so
 * answerBooking, getTripData and the logout paths that read it rely on a first load having run.
 */
package ir.miritro.touch.driver.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.activities.BookingActivity;
import ir.miritro.touch.driver.activities.ShowLocationOnMapActivity;
import ir.miritro.touch.driver.activities.TripFollowActivity;
import ir.miritro.touch.driver.activities.TripFollowBikeDeliveryActivity;
import ir.miritro.touch.driver.adapter.SelectedBookingAdapter;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.helper.model.ReservedTripOutModel;
import ir.miritro.touch.driver.helper.model.ReservedTripOutputModelResult;
import ir.miritro.touch.driver.helper.model.TripDataOutputModel;
import ir.miritro.touch.driver.interfac.ITripSelctedBooking;
import ir.miritro.touch.driver.model.Location;
import ir.miritro.touch.driver.utiles.BaseDialog;
import ir.miritro.touch.driver.utiles.LoadingGen;
import ir.miritro.touch.driver.utiles.NetworkUtil;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.TinyDb;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.ReservedAnswerReqViewModel;
import ir.miritro.touch.driver.viewModel.ReservedCancelViewModel;
import ir.miritro.touch.driver.viewModel.ReservedTripDrvViewModel;
import ir.miritro.touch.driver.viewModel.TripDataViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.ReservedTripInterface;
import ir.miritro.touch.driver.viewModel.interfaces.TripDataInterface;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;
import ir.miritro.touch.driver.model.Constant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectedBookingFragment extends Fragment {

    /**
     * Host activity captured in configRecyclerView; it stays null until the first non-refresh load
     * binds the list, and later network callbacks use it as their context.
     */
    private Activity activity;
    private RecyclerView rcvSelectedBooking;
    private SelectedBookingAdapter adapter;
    private CoordinatorLayout coordinateLayout;
    private FrameLayout frmLoading;
    private LoadingGen loadingGen;
    private TextView tvMessage;
    private SnackbarGen snackbar;
    private AlertDialog dialog;
    private TripDataViewModel tripDataViewModel;
    /**
     * Working copy of the latest booking list; cancelBooking removes entries from it and redraws
     * from it, so it has to match what the adapter shows.
     */
    private List<ReservedTripOutModel> lstSelectedBooking = new ArrayList<ReservedTripOutModel>();
    /**
     * Kept in a field so the dialog's own button lambda can dismiss it.
     */
    private AlertDialog dialogInternet;
    /**
     * App-wide key-value store taken from AppController; getTripData writes the trip id and
     * passenger name into it.
     */
    private TinyDb tinyDb;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_selected_booking, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // init must run first, because loadingGen and snackbar have to exist before any network
        // callback calls showLoading or shows a message.
        init(view);
        // Passing false makes the first result build the RecyclerView and adapter instead of only
        // refreshing them.
        if (getActivity() != null)
            getListSelectBooking(false);

    }

    private void init(View view) {
        rcvSelectedBooking = (RecyclerView) view.findViewById(R.id.rcvSelectionBooking);
        tvMessage = (TextView) view.findViewById(R.id.tvMessage);
        coordinateLayout = (CoordinatorLayout) view.findViewById(R.id.coordinate);
        frmLoading = (FrameLayout) view.findViewById(R.id.frmLoading);
        // Snackbars are anchored to the coordinator layout, so messages appear inside this
        // fragment's layout.
        snackbar = new SnackbarGen(getActivity(), coordinateLayout);
        loadingGen = new LoadingGen(getActivity(), frmLoading);
        tinyDb = AppController.getTinyDB();


        // Applies the bold typeface to the whole window's decor view, so views outside this
        // fragment are affected as well.
        if (getActivity() != null)
            Util.setFont((ViewGroup) getActivity().getWindow().getDecorView(), Util.getTypefaceBold(getActivity()));
    }

    /**
     * Any exception from showing or hiding the indicator is swallowed, so it never reaches the
     * network callbacks that call this.
     */
    private void showLoading(boolean isShow) {
        try {
            if (isShow) {
                loadingGen.showLoading();
            } else {
                loadingGen.hideLoading();

            }
        } catch (Exception e) {


        }
    }

    /**
     * Any earlier confirmation is dismissed first, so at most one is held in the field; OK
     * dismisses and cancels the booking by trCode, and Cancel only dismisses.
     */
    private void showConfim(String trCode, String message) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = BaseDialog.showMessageDialog(getActivity(), R.drawable.ic_circle_info,
                Util.convertNumberEnTofa(Util.convertNumberEnTofa(message)),
                getString(R.string.str_ok), getString(R.string.str_cancel), view -> {
                    dialog.dismiss();
                    cancelBooking(trCode);


                }, view -> dialog.dismiss());
    }

    /**
     * Runs only with a non-null result while the fragment is attached; a null value array makes
     * Collections.addAll throw, and the try block in getListSelectBooking catches this and shows
     * an error snackbar.
     */
    private void bindListBooking(ReservedTripOutputModelResult result, boolean isRefresh) {

        if (result != null && getActivity() != null && isAdded()) {

            ReservedTripOutModel[] items = result.getValue();
            List<ReservedTripOutModel> lst = new ArrayList<ReservedTripOutModel>();
            Collections.addAll(lst, items);

            // The list is replaced, not appended: if it held 3 bookings and the server returns 2,
            // it then holds those 2.
            lstSelectedBooking.clear();
            lstSelectedBooking.addAll(lst);

            // A refresh reuses the adapter that a first load created, so refresh mode assumes
            // configRecyclerView has already run.
            if (!isRefresh) {
                configRecyclerView(lst);
            } else {
                refrshView(lst);

            }
        }

    }

    private void configRecyclerView(List<ReservedTripOutModel> lst) {
        activity = getActivity();
        // Skips all setup when the fragment is detached, leaving adapter null.
        if (activity != null && isAdded()) {

            rcvSelectedBooking.setLayoutManager(
                    new LinearLayoutManager(getActivity()));
            rcvSelectedBooking.setHasFixedSize(true);

            // The first callback's boolean picks the action: true asks for confirmation with the
            // booking's cancellation warning as text, and false answers the booking, passing its
            // numeric id as a string.
            adapter = new SelectedBookingAdapter(getActivity(), (b, item) -> {

                if (b) {
                    showConfim(item.getTrCode(), Util.getValueNotNull(item.getCancellWarning()));
                } else {
                    answerBooking(String.valueOf(item.getId()));
                }

            }, item -> {

                // The map callback puts the source first, then the main destination, then entries
                // from the destination list, and sends them as a serialized list under the
                // "location" key.
                Intent intent = new Intent(getActivity(), ShowLocationOnMapActivity.class);
                List<Location> lstLoc = new ArrayList<>();
                lstLoc.add(new Location(item.getSrcLat(), item.getSrcLng(), item.getSrc(), item.getDcs()));
                lstLoc.add(new Location(item.getDestLat(), item.getDestLng(), item.getSrc(), item.getDcs()));
                for (int i = 0; i < item.getDestinationList().length - 1; i++) {

                    lstLoc.add(new Location(
                            Double.valueOf(item.getDestinationList()[i].getLatitude()),
                            Double.valueOf(item.getDestinationList()[i].getLongitude()),
                            "", item.getDestinationList()[i].getAddress()));
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("location", (Serializable) lstLoc);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            });
            adapter.setData(lst);

            rcvSelectedBooking.setAdapter(adapter);
            // The empty-state message replaces the list when the server returns no bookings.
            if (lst.size() == 0) {

                tvMessage.setVisibility(View.VISIBLE);
            } else {
                tvMessage.setVisibility(View.GONE);

            }
        }


    }

    /**
     * Needs the adapter built by configRecyclerView; setting the adapter again makes the
     * RecyclerView rebind every row from the new data.
     */
    private void refrshView(List<ReservedTripOutModel> lst) {
        adapter.setData(lst);

        rcvSelectedBooking.setAdapter(adapter);
        if (lst.size() == 0) {
            tvMessage.setVisibility(View.VISIBLE);
        } else {
            tvMessage.setVisibility(View.GONE);
        }


    }

    /**
     * Public entry point for reloading; it clears the static BookingActivity.isRefrshSelceted flag
     * before checking connectivity, so the flag is reset even when offline.
     */
    public void getListSelectBooking(boolean isRefresh) {
        BookingActivity.isRefrshSelceted = false;
        // Without a connection no request is made; the dialog's retry button only dismisses it and
        // does not reload.
        if (NetworkUtil.isInternetConnected(getActivity())) {
            showLoading(true);
            ReservedTripDrvViewModel viewModel = new ReservedTripDrvViewModel(getActivity());
            viewModel.input(new ReservedTripInterface() {
                @Override
                public void onSuccess(ReservedTripOutputModelResult result) {
                    // The indicator is hidden before the result is inspected, so every outcome,
                    // including a null result, leaves it hidden.
                    showLoading(false);
                    if (result != null) {
                        // A successful result is bound; an unsuccessful one logs the driver out if
                        // the server flagged it unauthorized, and otherwise shows the server's
                        // message.
                        if (result.getSuccess()) {
                            try {
                                bindListBooking(result, isRefresh);
                            } catch (Exception ex) {
                                // Catches binding failures, such as a null value array, so a bad
                                // payload shows a message instead of crashing the callback.
                                Log.e("reservedTripDrv", "bind failed", ex);
                                if (getActivity() != null)
                                    snackbar.showSnackError(new ErrorHandling().failureMessage(getActivity(), ex.getMessage()), "", 0, false);
                            }

                        } else {
                            if (result.getUnauthorized()) {
                                Util.logout(activity);
                            } else {
                                snackbar.showSnackError(result.getMessage(), "", 0, false);

                            }
                        }
                    }

                }

                @Override
                public void onFailure(String error) {
                    showLoading(false);
                    try {
                        showLoading(false);
                        ErrorHandling handling = new ErrorHandling();
                        if (getActivity() != null) {
                            snackbar.showSnackError(handling.failureMessage(getActivity().getApplicationContext(), error), "", 0, false);

                        }
                    } catch (Exception ex) {
                    }

                }
            });
        } else {
            showLoading(false);
            dialogInternet =
                    BaseDialog.showMessageDialog(getActivity(), R.drawable.ic_circle_error,
                            getString(R.string.str_message_check_connect_internet),
                            getString(R.string.str_retry), view -> dialogInternet.dismiss());
        }
    }


    /**
     * Unlike the load and answer paths, this sends the request without a connectivity check, so
     * being offline shows up through onFailure.
     */
    private void cancelBooking(String trCode) {
        showLoading(true);
        ReservedCancelViewModel viewModel = new ReservedCancelViewModel(getActivity());
        viewModel.input(trCode, new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult result) {
                // The indicator is hidden only when a result arrives; a null result leaves it
                // showing.
                if (result != null) {
                    showLoading(false);
                    if (result != null) {
                        if (result.getSuccess()) {
                            try {
                                Log.i("reservedCancel", result.getMessage());
                                snackbar.showSnackSuccess(result.getMessage(), "", 0, false);
                                // remove the cancelled booking from the list after the snackbar shows
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Finds the first booking whose trCode matches; if none
                                        // matches, for example because a reload has already
                                        // replaced the list, nothing is removed or redrawn.
                                        ReservedTripOutModel tripOutModel = null;
                                        for (ReservedTripOutModel model : lstSelectedBooking) {
                                            if (model.getTrCode().equals(trCode)) {
                                                tripOutModel = model;
                                                break;

                                            }
                                        }
                                        if (tripOutModel != null) {
                                            lstSelectedBooking.remove(tripOutModel);
                                            refrshView(lstSelectedBooking);
                                        }
                                    }
                                }, 500);

                            } catch (Exception ex) {
                            }

                        } else {
                            if (result.getUnauthorized()) {
                                Util.logout(activity);
                            } else {
                                snackbar.showSnackError(result.getMessage(), "", 0, false);

                            }
                        }
                    }

                }

            }

            @Override
            public void onFailure(String error) {
                // Failures are turned into a readable message by ErrorHandling, and any exception
                // while showing it is swallowed.
                try {
                    showLoading(false);
                    ErrorHandling handling = new ErrorHandling();
                    handling.failureMessage(getActivity(), error);
                    if (getActivity() != null) {
                        snackbar.showSnackError(handling.failureMessage(getActivity(), error), "", 0, false);

                    }
                } catch (Exception ex) {
                }

            }
        });
    }

    private void answerBooking(String trCode) {
        // Connectivity is checked against the activity field, which configRecyclerView set when
        // the list was first built.
        if (NetworkUtil.isInternetConnected(activity)) {
            showLoading(true);
            ReservedAnswerReqViewModel viewModel = new ReservedAnswerReqViewModel(activity);
            viewModel.input(trCode, new ViewModelInterface() {
                @Override
                public void onSuccess(OutputModelResult result) {
                    showLoading(false);
                    if (result != null) {
                        // Here the unauthorized flag is checked before the success flag, so an
                        // unauthorized reply logs out whatever its success value.
                        if (!result.getUnauthorized()) {
                            if (result.getSuccess()) {
                                try {
                                    Log.i("answerBooking", result.getMessage());
                                    // On success the loading state carries on into fetching the
                                    // trip data, which decides which follow screen opens.
                                    getTripData();


                                } catch (Exception ex) {
                                }
                            } else {
                                snackbar.showSnackError(result.getMessage(), "", 0, false);
                            }
                        } else {
                            Util.logout(activity);
                        }

                    }
                }

                @Override
                public void onFailure(String error) {
                    showLoading(false);
                    try {
                        ErrorHandling handling = new ErrorHandling();
                        handling.failureMessage(getActivity(), error);
                        snackbar.showSnackError(handling.failureMessage(activity, error), "", 0, false);
                    } catch (Exception ex) {
                    }
                }
            });
        } else {
            dialogInternet =
                    BaseDialog.showMessageDialog(getActivity(), R.drawable.ic_circle_error,
                            getString(R.string.str_message_check_connect_internet),
                            getString(R.string.str_retry), view -> dialogInternet.dismiss());
        }
    }

    /**
     * Fetches the current trip after a booking is answered; it saves the trip id and passenger
     * name under the "tripId" and "namePassenger" keys, then opens the screen that matches the
     * service type.
     */
    private void getTripData() {
        tripDataViewModel = new TripDataViewModel(activity);

        tripDataViewModel.input(new TripDataInterface() {
            @Override
            public void onSuccess(TripDataOutputModel result) {
                if (result != null) {
                    if (!result.isUnauthorized()) {

                        // The indicator is hidden only for authorized replies; an unauthorized
                        // reply goes straight to logout.
                        showLoading(false);
                        if (result.isSuccess()) {

                            try {
                                tinyDb.saveValueString("tripId", String.valueOf(result.getValue().getTripId()));
                                tinyDb.saveValueString("namePassenger", result.getValue().getPassengerFullName());

                                // A missing settings model gives an empty service type, which
                                // falls through to TripFollowActivity.
                                String serviceType = result.getValue().getTripDataSettingsModel() != null ?
                                        result.getValue().getTripDataSettingsModel().getServiceType() : "";
                                Intent intent;
                                // The constant is the receiver of equals, so a null service type
                                // is handled and also selects TripFollowActivity; only an exact
                                // match opens the bike-delivery screen.
                                if (Constant.PUBLIC_CODE_SERVICE_PAYK_MOTORY.equals(serviceType)) {
                                    intent = new Intent(activity,
                                            TripFollowBikeDeliveryActivity.class);
                                } else {
                                    intent = new Intent(activity,
                                            TripFollowActivity.class);
                                }

                                Bundle bundle = new Bundle();
                                // The whole result object is passed under "tripData", so the
                                // target activity gets the full trip payload and does not need to
                                // fetch it again.
                                bundle.putSerializable("tripData", result);
                                intent.putExtras(bundle);
                                startActivity(intent);

                            } catch (Exception ex) {
                            }
                        } else {
                            snackbar.showSnackError(result.getMessage(), "", 0, false);
                        }
                    } else {
                        Util.logout(activity);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // Hides the indicator first, because showing the message can throw and that
                // exception is swallowed.
                showLoading(false);
                try {
                    ErrorHandling handling = new ErrorHandling();
                    handling.failureMessage(getActivity(), error);
                    snackbar.showSnackError(handling.failureMessage(activity, error), "", 0, false);
                } catch (Exception ex) {
                }
            }
        });
    }
}
