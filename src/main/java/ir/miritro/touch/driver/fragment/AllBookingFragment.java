/*
 * Shows the driver's reserved trips in a list and lets the driver select a trip or open its route
 * on a map. getListBooking checks connectivity, shows the loading overlay and asks
 * ReservedTripListViewModel for the trips. A successful result goes to bindListBooking, which
 * builds the adapter on the first load and only swaps its data on a refresh. The adapter's first
 * callback opens a confirm dialog whose OK button calls selectBooking, and a successful selection
 * reloads the list in refresh mode. Errors appear in a snackbar, and an unauthorized response logs
 * the driver out.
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

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.activities.BookingActivity;
import ir.miritro.touch.driver.activities.ShowLocationOnMapActivity;
import ir.miritro.touch.driver.adapter.AllBookingAdapter;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.helper.model.ReservedTripOutModel;
import ir.miritro.touch.driver.helper.model.ReservedTripOutputModelResult;
import ir.miritro.touch.driver.interfac.ITripBooking;
import ir.miritro.touch.driver.model.Location;
import ir.miritro.touch.driver.utiles.BaseDialog;
import ir.miritro.touch.driver.utiles.LoadingGen;
import ir.miritro.touch.driver.utiles.NetworkUtil;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.ReservedSelectViewModel;
import ir.miritro.touch.driver.viewModel.ReservedTripListViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.ReservedTripInterface;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Views and helpers are created in init, so every other method relies on onViewCreated having run
 * first.
 */
public class AllBookingFragment extends Fragment {
    private CoordinatorLayout coordinateLayout;
    private FrameLayout frmLoading;
    private TextView tvMessage;
    private RecyclerView rcvAllBooking;
    private AllBookingAdapter adapter;
    /**
     * dialog holds the confirm dialog so showConfim can close an earlier one, and dialogInternet
     * holds the connectivity dialog so its own button can dismiss it.
     */
    private AlertDialog dialog, dialogInternet;
    private SnackbarGen snackbar;
    /**
     * Assigned from getActivity() each time configRecyclerView runs; both logout branches pass
     * this field instead of calling getActivity().
     */
    private Activity activity;
    private LoadingGen loadingGen;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_all_booking, container, false);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // init must come first because the load callbacks use the loadingGen and snackbar it
        // creates; passing false makes the first response build the adapter through
        // configRecyclerView.
        init(view);
        if (getActivity() != null)
            getListBooking(false);
    }

    private void init(View view) {
        rcvAllBooking = (RecyclerView) view.findViewById(R.id.rcvAllBooking);
        tvMessage = (TextView) view.findViewById(R.id.tvMessage);
        coordinateLayout = (CoordinatorLayout) view.findViewById(R.id.coordinate);
        frmLoading = (FrameLayout) view.findViewById(R.id.frmLoading);
        // Snackbars are anchored to the coordinator layout, and the loading indicator is drawn
        // inside frmLoading.
        snackbar = new SnackbarGen(getActivity(), coordinateLayout);

        loadingGen = new LoadingGen(getActivity(), frmLoading);

        // The bold typeface is applied to the whole activity window's view tree, not only to this
        // fragment's views.
        if (getActivity() != null)
            Util.setFont((ViewGroup) getActivity().getWindow().getDecorView(), Util.getTypefaceBold(getActivity()));
    }

    private void showLoading(boolean isLoading) {
        if (isLoading) {
            loadingGen.showLoading();
        } else {
            loadingGen.hideLoading();
        }
    }

    /**
     * code is the trip code handed to selectBooking on OK; any open confirm dialog is dismissed
     * first, so at most one is shown at a time.
     */
    private void showConfim(final String code, String message) {
        if (dialog != null)
            dialog.dismiss();
        dialog = BaseDialog.showMessageDialog(getActivity(), R.drawable.ic_circle_info, Util.convertNumberEnTofa(Util.convertNumberEnTofa(message)), getString(R.string.str_ok), getString(R.string.str_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the selection request starts and its loading overlay
                // appears.
                dialog.dismiss();
                selectBooking(code);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Offers only an OK button with no retry, so a failed selection has to be started again from
     * the list.
     */
    private void showDialogInternet() {
        dialogInternet = BaseDialog.showMessageDialog(getActivity(), R.drawable.ic_circle_error, getString(R.string.str_message_check_connect_internet), getString(R.string.str_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInternet.dismiss();
            }
        });
    }


    /**
     * Nothing happens when the result is null or the fragment is no longer added, so a response
     * arriving after the screen is left changes no views. isRefrsh false builds the layout manager
     * and adapter; true only replaces the data on the existing adapter.
     */
    private void bindListBooking(final ReservedTripOutputModelResult result, boolean isRefrsh) {
        if (result != null && getActivity() != null && isAdded()) {
            ReservedTripOutModel[] list = result.getValue();
            List<ReservedTripOutModel> mList = new ArrayList<>();
            // The array is copied into a mutable list, for example three trips become an ArrayList
            // of three; a null array throws here, and the caller's catch turns that into a
            // snackbar.
            Collections.addAll(mList, list);
            if (!isRefrsh) {
                configRecyclerView(mList);
            } else {
                refrshView(mList);
            }
        }
    }

    private void configRecyclerView(final List<ReservedTripOutModel> list) {
        activity = getActivity();
        if (activity != null && isAdded()) {
            rcvAllBooking.setLayoutManager(new LinearLayoutManager(getActivity()));
            rcvAllBooking.setHasFixedSize(true);
            // The first callback opens the confirm dialog with the trip code and its cancel
            // warning, with null replaced through Util.getValueNotNull; the second opens the map
            // screen.
            adapter = new AllBookingAdapter(getActivity(), new ITripBooking() {
                @Override
                public void click(ReservedTripOutModel model) {
                    showConfim(model.getTrCode(), Util.getValueNotNull(model.getCancellWarning()));
                }
            }, new ITripBooking() {
                @Override
                public void click(ReservedTripOutModel model) {
                    Intent intent = new Intent(getActivity(), ShowLocationOnMapActivity.class);
                    // The map list starts with the source, then the destination, then points from
                    // getDestinationList.
                    List<Location> locations = new ArrayList<>();
                    locations.add(new Location(model.getSrcLat(), model.getSrcLng(), model.getSrc(), model.getDcs()));
                    locations.add(new Location(model.getDestLat(), model.getDestLng(), model.getSrc(), model.getDcs()));

                        // The loop stops one short of the array's length: with three entries, i
                        // takes 0 and 1, so two extra points are added. Coordinates are parsed
                        // with Double.valueOf, which throws NumberFormatException for non-numeric
                        // text.
                        for (int i = 0; i < model.getDestinationList().length-1; i++) {
                            locations.add(new Location(Double.valueOf(model.getDestinationList()[i].getLatitude()), Double.valueOf(model.getDestinationList()[i].getLongitude()), "", model.getDestinationList()[i].getAddress()));
                        }
                    Bundle bundle = new Bundle();
                    // The cast is valid because ArrayList implements Serializable; the list
                    // travels under the key "location".
                    bundle.putSerializable("location", (Serializable) locations);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            });
            adapter.setData(list);
            rcvAllBooking.setAdapter(adapter);
            // An empty list shows tvMessage in place of rows; any rows hide it again.
            if (list.size() == 0) {
                tvMessage.setVisibility(View.VISIBLE);
            } else {
                tvMessage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requires adapter to exist already from an earlier configRecyclerView call; setting the
     * adapter again rebinds every visible row.
     */
    private void refrshView(List<ReservedTripOutModel> list) {
        adapter.setData(list);
        rcvAllBooking.setAdapter(adapter);
        if (list.size() == 0) {
            tvMessage.setVisibility(View.VISIBLE);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds a new ReservedTripListViewModel. Without a connection, a retry dialog calls
     * this method again with the same isRefrsh, repeating until a connection is found.
     */
    public void getListBooking(final boolean isRefrsh) {
        if (NetworkUtil.isInternetConnected(getActivity())) {
            showLoading(true);
            final ReservedTripListViewModel reservedTripViewModel = new ReservedTripListViewModel(getActivity());
            reservedTripViewModel.input(new ReservedTripInterface() {
                @Override
                public void onSuccess(ReservedTripOutputModelResult result) {
                    if (result != null) {
                        showLoading(false);
                        try {
                            if (result.getSuccess()) {
                                bindListBooking(result, isRefrsh);
                            } else {
                                // An unauthorized result logs the driver out, and any other failed
                                // result shows the server's message.
                                if (result.getUnauthorized())
                                    Util.logout(activity);
                                else
                                    snackbar.showSnackError(result.getMessage(), "", 0, false);
                            }
                        } catch (Exception x) {
                            // Exceptions from reading or binding the result are logged, then shown
                            // through ErrorHandling's message in a snackbar.
                            Log.e("reservedTripList", "bind failed", x);
                            if (getActivity() != null)
                                snackbar.showSnackError(new ErrorHandling().failureMessage(getActivity(), x.getMessage()), "", 0, false);
                        }
                    }
                }

                @Override
                public void onFailure(String exMessage) {
                    // The failure arrives only as a message string, which ErrorHandling maps to
                    // display text; the snackbar is skipped when the fragment has no activity.
                    try {
                        showLoading(false);
                        ErrorHandling errorHandling = new ErrorHandling();
                        if (getActivity() != null)
                            snackbar.showSnackError(errorHandling.failureMessage(getActivity(), exMessage), "", 0, false);
                    } catch (Exception x) {

                    }
                }
            });
        } else {
            dialogInternet = BaseDialog.showMessageDialog(getActivity(), R.drawable.ic_circle_error, getString(R.string.str_message_check_connect_internet), getString(R.string.str_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogInternet.dismiss();
                    getListBooking(isRefrsh);
                }
            });
        }
    }

    /**
     * trId is the trip code chosen in the confirm dialog; the result either reloads the list or
     * reports the error.
     */
    private void selectBooking(String trId) {
        if (NetworkUtil.isInternetConnected(getActivity())) {
            showLoading(true);
            final ReservedSelectViewModel reservedTripViewModel = new ReservedSelectViewModel(getActivity());
            reservedTripViewModel.input(trId, new ViewModelInterface() {
                @Override
                public void onSuccess(OutputModelResult result) {
                    showLoading(false);
                    if (result != null) {
                        try {
                            if (result.getSuccess()) {
                                Log.i("reservedSelect", result.getMessage());
                                snackbar.showSnackSuccess(result.getMessage(), "", 0, false);
                                // Static flag on BookingActivity that records that a trip was
                                // selected, so other code can decide to refresh.
                                BookingActivity.isRefrshSelceted = true;
                                // After 500 ms the list is reloaded with isRefrsh true, which
                                // reuses the existing adapter instead of building a new one.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getListBooking(true);
                                    }
                                }, 500);

                            } else {
                                // Same handling as the list load: unauthorized logs out, otherwise
                                // the server message is shown.
                                if (result.getUnauthorized())
                                    Util.logout(activity);
                                else
                                    snackbar.showSnackError(result.getMessage(), "", 0, false);
                            }
                        } catch (Exception x) {
                        }
                    }
                }

                @Override
                public void onFailure(String exMessage) {
                    // The mapped failure message is shown only while the fragment still has an
                    // activity.
                    try {
                        showLoading(false);
                        ErrorHandling errorHandling = new ErrorHandling();
                        errorHandling.failureMessage(getActivity(), exMessage);
                        if (getActivity() != null)
                            snackbar.showSnackError(errorHandling.failureMessage(getActivity(), exMessage), "", 0, false);
                    } catch (Exception x) {

                    }
                }
            });
        } else {
            // Unlike the list load, this dialog does not retry; the driver must confirm the trip
            // again.
            showDialogInternet();
        }
    }
}
