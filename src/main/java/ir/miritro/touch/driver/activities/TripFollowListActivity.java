/*
 * Shows the driver the trips being followed and lets them open a trip, cancel it, or reach its
 * passenger. The rows come either from a TripDataOutputModel passed in the launching intent or
 * from a server request, depending on the "isLoadServer" extra. tripDataOutputModel holds the list
 * that is currently shown. A confirmed cancel removes the matching trips from that list and
 * rebinds it. Each server call goes through a view model whose callback hides the loading overlay,
 * shows a snackbar on error, and logs out when the result is unauthorized.
 */
package ir.miritro.touch.driver.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.adapter.TripFollowListAdapter;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.helper.model.TripDataOutModel;
import ir.miritro.touch.driver.helper.model.TripDataOutputModel;
import ir.miritro.touch.driver.interfac.IClickTripList;
import ir.miritro.touch.driver.utiles.BaseDialog;
import ir.miritro.touch.driver.utiles.LoadingGen;
import ir.miritro.touch.driver.utiles.NetworkUtil;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.CancelRequestViewModel;
import ir.miritro.touch.driver.viewModel.TripDataListViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.TripDataListInterface;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

import java.util.List;

public class TripFollowListActivity extends BaseActivity {

    @BindView(R.id.coordinate)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.frmLoading)
    FrameLayout frmLoading;
    @BindView(R.id.rcvTripList)
    RecyclerView rcvTripList;

    /**
     * Created once in configAdapter. bindview only swaps its data, so configAdapter must run
     * before either loading path in onCreate.
     */
    private TripFollowListAdapter adapter;

    private Activity activity;
    private SnackbarGen snackbar;
    private AlertDialog dialogInternet;
    private AlertDialog dialogCancel;
    private LoadingGen loadingGen;
    private CancelRequestViewModel cancelRequestViewModel;
    private TripDataListViewModel tripDataListViewModel;
    /**
     * The list behind the visible rows. It comes from the "tripData" extra or from a successful
     * server response, and the cancel flow removes entries from its values in place.
     */
    private TripDataOutputModel tripDataOutputModel;
    /**
     * Read from the intent. Bundle.getBoolean returns false for a missing key, so an intent
     * without this flag takes the local-data path.
     */
    private boolean isLoadServer;
    private Bundle bundle;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_trip_follow_list;
    }

    @Override
    protected String setTitle() {
        return getString(R.string.str_title_tripFollowList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        // init must come before configAdapter, because configAdapter uses rcvTripList, which
        // ButterKnife.bind fills in inside init.
        init();
        configAdapter();
        // With no extras neither path runs, and the list stays empty.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            isLoadServer = bundle.getBoolean("isLoadServer");
            // Gives the field an object before the server answers. On the local path the next line
            // replaces it with the deserialized one.
            tripDataOutputModel = new TripDataOutputModel();
            if (!isLoadServer) {
                tripDataOutputModel = (TripDataOutputModel) bundle.getSerializable("tripData");
                bindview(tripDataOutputModel.getValues());
            } else {
                getListTripData();
            }
        }
    }

    /**
     * ButterKnife.bind has to run first, because LoadingGen and SnackbarGen receive the bound
     * frmLoading and coordinatorLayout views.
     */
    private void init() {
        activity = this;
        ButterKnife.bind(this);
        loadingGen = new LoadingGen(this, frmLoading);
        snackbar = new SnackbarGen(activity, coordinatorLayout);
    }

    private void showLoading(boolean flag) {
        if (flag) {
            loadingGen.showLoading();
        } else {
            loadingGen.hideLoading();
        }
    }

    private void configAdapter() {
        rcvTripList.setLayoutManager(new LinearLayoutManager(activity));
        // Tells the RecyclerView that changes to the adapter's content do not change the view's
        // own size, so it can skip a full relayout.
        rcvTripList.setHasFixedSize(true);
        adapter = new TripFollowListAdapter(activity);
        // The adapter calls back here for the three row actions: show, cancel and contact.
        adapter.setListiner(new IClickTripList() {
            @Override
            public void clickShowTrip(TripDataOutModel tripDataOutModel) {
                // TripFollowActivity receives the tapped trip as the value of a
                // TripDataOutputModel under the same "tripData" key this screen reads.
                Intent intent = new Intent(activity, TripFollowActivity.class);
                Bundle bundle = new Bundle();
                TripDataOutputModel tripData = new TripDataOutputModel();
                tripData.setValue(tripDataOutModel);
                bundle.putSerializable("tripData", tripData);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }

            @Override
            public void clickCancelTrip(int id) {
                openDialogCancelTrip(id);
            }

            @Override
            public void clickCallPassenger(TripDataOutModel model) {
                // A communication type of 1 opens the dialer with the passenger's mobile. Every
                // other value opens ChatActivity for this trip instead.
                if (model.getCommunicationType() == 1) {
                    String mobile = model.getPassengerMobile();
                    openCall(mobile);
                } else {// message
                    Intent intent = new Intent(activity, ChatActivity.class);
                    Bundle bundle = new Bundle();
                    // ChatActivity receives the trip id, a page value of 5, and the passenger's
                    // full name as extras.
                    bundle.putInt("tripId", model.getTripId());
                    bundle.putInt("page", 5);
                    bundle.putString("namePassenger", model.getPassengerFullName());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        rcvTripList.setAdapter(adapter);
    }

    /**
     * A null list is ignored and the adapter keeps its previous rows. Otherwise
     * notifyDataSetChanged redraws every row from the new data.
     */
    private void bindview(List<TripDataOutModel> models) {
        if (models != null) {
            adapter.setData(models);
            adapter.notifyDataSetChanged();
        }

    }

    private void openCall(String number) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in. The driver still has to
            // place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + number));
            // If starting the dialer throws, for example when no app handles the intent, the
            // exception is caught and nothing is shown.
            startActivity(intent);
        } catch (Exception ex) {
        }
    }

    /**
     * Offline, this does nothing at all. Online, any earlier cancel dialog is dismissed first, so
     * at most one is open at a time.
     */
    private void openDialogCancelTrip(int id) {
        if (NetworkUtil.isInternetConnected(activity)) {
            if (dialogCancel != null) {
                dialogCancel.dismiss();
            }
            dialogCancel = BaseDialog.showMessageDialog(activity, R.drawable.ic_circle_info,
                    getString(R.string.str_message_cancel_trip),
                    getString(R.string.str_ok), getString(R.string.str_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogCancel.dismiss();
                            // The confirm button closes the dialog and sends the id as a string.
                            // The same string form is used later to find the trip to remove.
                            cancelTrip(String.valueOf(id));
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogCancel.dismiss();
                        }
                    });
        }
    }

    private void cancelTrip(String tripId) {
        showLoading(true);
        // A fresh view model is built for each cancel request.
        cancelRequestViewModel = new CancelRequestViewModel(activity);
        cancelRequestViewModel.input(tripId, new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult outputModelResult) {
                if (outputModelResult != null) {
                    showLoading(false);
                    if (!outputModelResult.getUnauthorized()) {
                        if (outputModelResult.getSuccess()) {
                            snackbar.showSnackSuccess(outputModelResult.getMessage(), "", 0,false);
                            // After the success snackbar, the list update runs 500 ms later.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Walks backwards so that removing index i does not shift the
                                    // entries still to be visited. Every entry whose id matches is
                                    // removed; for example, trip id 42 becomes "42" and matches
                                    // the tripId "42".
                                    for (int i = tripDataOutputModel.getValues().size() - 1; i >= 0; i--)
                                        if (String.valueOf(tripDataOutputModel.getValues().get(i).getTripId()).equals(tripId))
                                            tripDataOutputModel.getValues().remove(i);
                                    bindview(tripDataOutputModel.getValues());
                                }
                            }, 500);

                        } else {
                            if (snackbar != null)
                                snackbar.showSnackError(outputModelResult.getMessage(), "", 0,false);
                        }
                    } else {
                        // An unauthorized result logs the driver out instead of showing a message.
                        Util.logout(activity);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                try {
                    showLoading(false);
                    ErrorHandling errorHandling = new ErrorHandling();
                    if (snackbar != null)
                        snackbar.showSnackError(errorHandling.failureMessage(activity, error), "", 0, false);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Does nothing when offline: no overlay and no message. A success with a null getValues() keeps
     * the previous tripDataOutputModel, and a failure only hides the overlay.
     */
    private void getListTripData() {
        if (NetworkUtil.isInternetConnected(activity)) {
            showLoading(true);
            // A new view model is built for every list request.
            tripDataListViewModel = new TripDataListViewModel(activity);
            tripDataListViewModel.input(new TripDataListInterface() {
                @Override
                public void onSuccess(TripDataOutputModel outputModel) {
                    showLoading(false);
                    if (outputModel != null) {
                        if (!outputModel.isUnauthorized()) {
                            if (outputModel.isSuccess()) {
                                if (outputModel.getValues() != null) {
                                    // Keeps the server's model, so a later cancel edits the same
                                    // list that is on screen.
                                    tripDataOutputModel = outputModel;
                                    bindview(outputModel.getValues());
                                }
                            } else {
                                snackbar.showSnackError(outputModel.getMessage(), "", 0, false);
                            }
                        } else {
                            Util.logout(activity);
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    showLoading(false);
                }
            });
        }
    }


}
