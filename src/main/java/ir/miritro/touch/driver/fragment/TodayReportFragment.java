/*
 * Shows a driver's report for today: finished, cancelled and rejected trip counts, today's income,
 * virtual credit and a list of today's trips. After the view is created it runs three server calls
 * in a chain: statistics first, then credit when statistics succeed, then the trip list, which is
 * started from the credit success callback. Each call goes through a view model with a callback
 * interface. An unauthorized flag logs the user out, a false success flag shows the server message
 * in a snackbar, and a failure shows a mapped error. Tapping a trip loads its invoice and opens
 * the invoice screen; for unpaid trips the list is reloaded when that screen returns RESULT_OK.
 */
package ir.miritro.touch.driver.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.CompositeDisposable;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.activities.BalanceActivity;
import ir.miritro.touch.driver.activities.InvoiceTripActivity;
import ir.miritro.touch.driver.activities.TransactionsActivity;
import ir.miritro.touch.driver.adapter.TripReportAdapter;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.DriverCreditOutModel;
import ir.miritro.touch.driver.helper.model.DriverCreditOutputModelResult;
import ir.miritro.touch.driver.helper.model.DriverStatisticsOutputModel;
import ir.miritro.touch.driver.helper.model.DriverTodayReportInModel;
import ir.miritro.touch.driver.helper.model.DriverTodayReportOutModel;
import ir.miritro.touch.driver.helper.model.DriverTodayReportOutputModelResult;
import ir.miritro.touch.driver.helper.model.InvoiceOutputModelResult;
import ir.miritro.touch.driver.helper.model.TransactionOutputModelResult;
import ir.miritro.touch.driver.interfac.OnClickTripListener;
import ir.miritro.touch.driver.model.Constant;
import ir.miritro.touch.driver.utiles.BaseDialog;
import ir.miritro.touch.driver.utiles.LoadingGen;
import ir.miritro.touch.driver.utiles.NetworkUtil;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.DriverCreditViewModel;
import ir.miritro.touch.driver.viewModel.DriverStatisticsViewModel;
import ir.miritro.touch.driver.viewModel.DriverTodayReportViewModel;
import ir.miritro.touch.driver.viewModel.InvoiceViewModel;
import ir.miritro.touch.driver.viewModel.TransactionViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.DriverCreditInterface;
import ir.miritro.touch.driver.viewModel.interfaces.DriverStatisticsInterface;
import ir.miritro.touch.driver.viewModel.interfaces.DriverTodayReportInterface;
import ir.miritro.touch.driver.viewModel.interfaces.InvoiceInterface;
import ir.miritro.touch.driver.viewModel.interfaces.TransactionInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every loader shares one loading indicator and one snackbar, so the order in which calls show and
 * hide loading decides what the user sees during the chain.
 */
public class TodayReportFragment extends Fragment {
    /**
     * Tag for the exceptions the callbacks catch and log; onDestroy logs with an empty tag
     * instead.
     */
    private static String TAG = "TodayReportFragment";
    private SnackbarGen snackbar;
    /**
     * Cached host activity, set in init and refreshed in bindViewStatistic and configRecyclerView;
     * bindVirtualCredit and bindListTrip read this cached value without re-reading it.
     */
    private Activity activity;
    private TextView tvEndTrip;
    private TextView tvCancelTrip;
    private TextView tvDontAcceptTrip;
    private TextView tvDontExist;
    private TextView tvIncomeToday;
    private TextView tvGiftValue;

    private RelativeLayout rvBalance;
    private RelativeLayout rvTransactions;
    private RelativeLayout rvGiftCredit;

    private RecyclerView rcvTrip;

    private TransactionViewModel transactionViewModel;
    private DriverCreditViewModel driverCreditViewModel;
    private DriverStatisticsViewModel driverStatisticsViewModel;
    private DriverTodayReportViewModel driverTodayReportViewModel;
    /**
     * Request model for the trip list, rebuilt on every call to getListTripToday.
     */
    private DriverTodayReportInModel driverTodayReportInModel;
    private InvoiceViewModel invoiceViewModel;

    private TripReportAdapter adapter;

    /**
     * Holds the click subscriptions for the transactions and balance rows. It is created at the
     * end of init, so it must exist before onViewCreated adds to it, and it is cleared in
     * onDestroy.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Keeps the latest no-internet dialog so its button listener can dismiss it; each offline
     * branch overwrites it.
     */
    private AlertDialog dialogInternet;
    private CoordinatorLayout coordinatorLayout;

    private FrameLayout frmLoading;
    /**
     * Created in init only while the fragment is attached; showLoading dereferences it.
     */
    private LoadingGen loadingGen;

    /**
     * Request code used only for unpaid-trip invoices; onActivityResult matches it to decide
     * whether to reload the trip list.
     */
    private int REQUEST_CODE_INVOICE = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_report_daily, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // init must run before the guard, because it sets the activity field the guard reads and
        // creates compositeDisposable, which is used just below.
        init(view);
        if(activity != null && isAdded()) {
            // Starts the chain; credit and the trip list are only requested from inside the
            // statistics success path.
            getStatisticToday();
            // The transactions row fetches data from the server before opening its screen, while
            // the balance row opens BalanceActivity directly. Both subscriptions are stored so
            // onDestroy can clear them.
            compositeDisposable.add(
                    RxView.clicks(rvTransactions).subscribe(v -> getTransactions()));
            compositeDisposable.add(
                    RxView.clicks(rvBalance).subscribe(v -> startActivity(new Intent(AppController.getContext(), BalanceActivity.class))));

        }
    }

    /*find views*/
    private void init(View view) {
        // getActivity() returns null when the fragment is not attached, which is what the later
        // activity != null checks rely on.
        activity = getActivity();

        tvEndTrip = (TextView) view.findViewById(R.id.tvEndTrip);
        tvCancelTrip = (TextView) view.findViewById(R.id.tvCancelTrip);
        tvDontAcceptTrip = (TextView) view.findViewById(R.id.tvDontAcceptTrip);
        tvDontExist = (TextView) view.findViewById(R.id.tvDontExist);
        tvIncomeToday = (TextView) view.findViewById(R.id.tvIncomeToday);
        tvGiftValue = (TextView) view.findViewById(R.id.tvGiftValue);

        rvBalance = (RelativeLayout) view.findViewById(R.id.rvBalance);
        rvTransactions = (RelativeLayout) view.findViewById(R.id.rvTransactions);
        rvGiftCredit = (RelativeLayout) view.findViewById(R.id.rvGiftCredit);

        rcvTrip = (RecyclerView) view.findViewById(R.id.rcvTrip);

        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinate);

        frmLoading = (FrameLayout) view.findViewById(R.id.frmLoading);
        // Turns off nested scrolling for the trip list, so it doesn't take part in a
        // nested-scrolling parent's scroll handling.
        rcvTrip.setNestedScrollingEnabled(false);
        if(activity != null && isAdded()) {
            // snackbar and loadingGen are only created here, so every later snackbar call and
            // showLoading call depends on init having run while attached.
            snackbar = new SnackbarGen(getActivity(), coordinatorLayout);
            loadingGen = new LoadingGen(getActivity(), frmLoading);
                    /*set font for all views*/
            Util.setFont((ViewGroup) getActivity().getWindow().getDecorView(), Util.getTypefaceBold(getActivity()));
        }

        // Fills the same templates bindViewStatistic uses with "0", so the three counts read zero
        // until statistics arrive.
        String countEnd = String.format(getResources().getString(R.string.str_count_trip_end), "0");
        String countCancel = String.format(getResources().getString(R.string.str_count_trip_cancel), "0");
        String countDontAccept = String.format(getResources().getString(R.string.str_count_trip_dont_accept), "0");

        // Conversion runs after formatting, so it applies to the whole formatted label and not
        // just the number.
        tvEndTrip.setText(Util.convertNumberEnTofa(countEnd));
        tvCancelTrip.setText(Util.convertNumberEnTofa(countCancel));
        tvDontAcceptTrip.setText(Util.convertNumberEnTofa(countDontAccept));

        compositeDisposable = new CompositeDisposable();
    }

    /**
     * true shows the shared loading view and false hides it. It is called from every loader, so
     * one call's hide can end another call's loading state.
     */
    private void showLoading(boolean isShow) {
        if (isShow)
            loadingGen.showLoading();
        else
            loadingGen.hideLoading();
    }

    /**
     * First step of the chain. When offline it shows a dialog whose button dismisses it and calls
     * this method again, so the user can keep retrying until connected.
     */
    private void getStatisticToday() {
        if(getActivity() != null) {
            if (NetworkUtil.isInternetConnected(getActivity())) {
                // Loading is not hidden on success here; it stays visible through getDriverCredit
                // and is hidden in getListTripToday when the list result arrives.
                showLoading(true);
                driverStatisticsViewModel = new DriverStatisticsViewModel(getActivity());
                driverStatisticsViewModel.input(0, new DriverStatisticsInterface() {
                    @Override
                    public void onSuccess(DriverStatisticsOutputModel driverStatisticsOutputModel) {
                        if (driverStatisticsOutputModel != null) {
                            // The unauthorized flag is checked before the success flag, so an
                            // unauthorized response always logs out, whatever its success value.
                            if (!driverStatisticsOutputModel.isUnauthorized()) {
                                if (driverStatisticsOutputModel.isSuccess()) {
                                    try {
                                        // Statistics are bound before credit is requested. If
                                        // binding throws, for example on a null value, the catch
                                        // hides loading and the credit and list requests never
                                        // start.
                                        bindViewStatistic(driverStatisticsOutputModel);
                                        getDriverCredit();
                                    } catch (Exception ex) {
                                        showLoading(false);
                                        Log.e(TAG, ex.toString());
                                    }
                                } else {
                                    showLoading(false);
                                    // A false success flag ends the chain here, so credit and the
                                    // trip list are not loaded.
                                    snackbar.showSnackError(driverStatisticsOutputModel.getMessage(), "", 0, false);

                                }
                            } else {
                                Util.logout(getActivity());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Exceptions while hiding loading or building the message are caught and
                        // only logged, so a detached fragment cannot crash here.
                        try {
                            showLoading(false);
                            ErrorHandling error = new ErrorHandling();
                            if(getActivity() != null)
                                snackbar.showSnackError(error.failureMessage(getActivity().getApplicationContext(), message), "", 0, false);
                        } catch (Exception e) {
                            Log.e(TAG, e.toString());
                        }
                    }
                });
            } else {
                // The assignment completes before the dialog can be clicked, so the listener's
                // dialogInternet reference points to this dialog.
                dialogInternet =
                        BaseDialog.showMessageDialog(getActivity(), R.drawable.ic_circle_ok, getString(R.string.str_message_check_connect_internet),
                                getString(R.string.str_retry), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogInternet.dismiss();
                                        getStatisticToday();
                                    }
                                });
            }
        }
    }

    /**
     * Public and called from two places: the credit chain passes false because loading is already
     * visible, and onActivityResult passes true because nothing else has shown it.
     */
    public void getListTripToday(boolean isShowLoading) {
        // Resets the shared Constant.refreshList flag at the start of every load, before and
        // regardless of the request's outcome.
        Constant.refreshList = false;
        // Unlike the other loaders, this one doesn't check connectivity before sending its
        // request.
        if(getActivity() != null) {
            if (isShowLoading)
                showLoading(true);

            driverTodayReportInModel = new DriverTodayReportInModel();

            driverTodayReportInModel.setFrom(0);
            driverTodayReportInModel.setTo(0);
            driverTodayReportInModel.setUnixDate(0L);

            driverTodayReportViewModel = new DriverTodayReportViewModel(getActivity());
            driverTodayReportViewModel.input(driverTodayReportInModel, new DriverTodayReportInterface() {
                @Override
                public void onSuccess(DriverTodayReportOutputModelResult driverTodayReportOutputModelResult) {
                    if (driverTodayReportOutputModelResult != null) {
                        // Loading is hidden as soon as any non-null result arrives, before the
                        // flags are checked; this is where the chain's loading indicator normally
                        // ends.
                        showLoading(false);
                        if (!driverTodayReportOutputModelResult.isUnauthorized()) {
                            if (driverTodayReportOutputModelResult.isSuccess()) {
                                try {
                                    // Binding errors are only logged, so the list keeps whatever
                                    // adapter it had before.
                                    bindListTrip(driverTodayReportOutputModelResult);
                                } catch (Exception ex) {
                                    Log.e(TAG, ex.toString());
                                }
                            } else {
                                snackbar.showSnackError(driverTodayReportOutputModelResult.getMessage(), "", 0, false);
                            }
                        } else {
                            Util.logout(getActivity());
                        }
                    }
                }

                @Override
                public void onFailure(String message) {
                    showLoading(false);
                    try {
                        ErrorHandling error = new ErrorHandling();
                        if(getActivity() != null)
                            snackbar.showSnackError(error.failureMessage(getActivity().getApplicationContext(), message), "", 0, false);
                    } catch (Exception ex) {
                        Log.e(TAG, ex.toString());
                    }
                }
            });
        }
    }

    /**
     * Reached from a trip row click through the adapter listener. tripTypeCode only decides how
     * the invoice screen is started, not what is requested.
     */
    private void getInvoiceTrip(String tripId, String tripTypeCode) {
        if(getActivity() != null) {
            if (NetworkUtil.isInternetConnected(getActivity())) {
                showLoading(true);
                invoiceViewModel = new InvoiceViewModel(getActivity());
                invoiceViewModel.input(tripId, new InvoiceInterface() {
                    @Override
                    public void onSuccess(InvoiceOutputModelResult invoiceOutputModelResult) {
                        if (invoiceOutputModelResult != null) {
                            showLoading(false);
                            if (!invoiceOutputModelResult.isUnauthorized()) {
                                if (invoiceOutputModelResult.isSuccess()) {
                                    try {
                                        Intent intent = new Intent(AppController.getContext(), InvoiceTripActivity.class);
                                        Bundle bundle = new Bundle();
                                        // The whole result is passed as a Serializable under
                                        // "invoiceData", together with "page" set to 3, for
                                        // InvoiceTripActivity to read.
                                        bundle.putSerializable("invoiceData", invoiceOutputModelResult);
                                        bundle.putInt("page", 3);
                                        intent.putExtras(bundle);
                                        // getValueNotNull protects against a null tripTypeCode
                                        // before equals. Only TYPE_NOT_PAY trips start for a
                                        // result with REQUEST_CODE_INVOICE, so only they can
                                        // trigger a list reload on return.
                                        if (Util.getValueNotNull(tripTypeCode).equals(Constant.TYPE_NOT_PAY)) {
                                            startActivityForResult(intent, REQUEST_CODE_INVOICE);
                                        } else {
                                            startActivity(intent);
                                        }
                                    } catch (Exception ex) {
                                    }
                                } else {
                                    snackbar.showSnackError(Util.getValueNotNull(invoiceOutputModelResult.getMessage()), "", 0, false);
                                }
                            } else {
                                Util.logout(getActivity());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        showLoading(false);
                        try {
                            ErrorHandling error = new ErrorHandling();
                            if(getActivity() != null)
                                snackbar.showSnackError(error.failureMessage(getActivity().getApplicationContext(), message), "", 0, false);
                        } catch (Exception ex) {
                            Log.e(TAG, ex.toString());
                        }
                    }
                });
            } else {
                // Offline here only shows a dismissible dialog; unlike getStatisticToday there is
                // no retry action.
                dialogInternet =
                        BaseDialog.showMessageDialog(getActivity(), R.drawable.ic_circle_ok, getString(R.string.str_message_check_connect_internet),
                                getString(R.string.str_undrestand), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogInternet.dismiss();
                                    }
                                });

            }
        }
    }

    /**
     * Triggered by the transactions row click. It fetches the transactions first and opens
     * TransactionsActivity only after a successful response, passing the data under
     * "transactionData".
     */
    private void getTransactions() {
        if(getActivity() != null) {
            if (NetworkUtil.isInternetConnected(getActivity())) {
                showLoading(true);
                transactionViewModel = new TransactionViewModel(getActivity());
                transactionViewModel.input(new TransactionInterface() {
                    @Override
                    public void onSuccess(TransactionOutputModelResult transactionOutputModelResult) {
                        if (transactionOutputModelResult != null) {
                            showLoading(false);
                            if (!transactionOutputModelResult.isUnauthorized()) {
                                // The flag is read outside the try block, but the branch that uses
                                // it runs inside, so an exception while starting the activity is
                                // swallowed.
                                boolean isSuccess = transactionOutputModelResult.isSuccess();
                                try {
                                    if (isSuccess) {
                                        Intent intent = new Intent(AppController.getContext(), TransactionsActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("transactionData", transactionOutputModelResult);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        snackbar.showSnackError(transactionOutputModelResult.getMessage(), "", 0, false);
                                    }
                                } catch (Exception ex) {
                                }
                            } else {
                                Util.logout(getActivity());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        showLoading(false);
                        try {
                            ErrorHandling error = new ErrorHandling();
                            if(getActivity() != null)
                                snackbar.showSnackError(error.failureMessage(getActivity().getApplicationContext(), message), "", 0, false);
                        } catch (Exception ex) {
                            Log.e(TAG, ex.toString());
                        }
                    }
                });
            } else {
                dialogInternet =
                        BaseDialog.showMessageDialog(getActivity(), R.drawable.ic_circle_ok, getString(R.string.str_message_check_connect_internet),
                                getString(R.string.str_undrestand), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogInternet.dismiss();
                                    }
                                });
            }
        }
    }

    /**
     * Second step of the chain, called only after statistics bind without error. Showing loading
     * again is harmless because it is still visible from the statistics call.
     */
    private void getDriverCredit() {
        if(getActivity() != null) {
            if (NetworkUtil.isInternetConnected(getActivity())) {
                showLoading(true);
                driverCreditViewModel = new DriverCreditViewModel(getActivity());
                driverCreditViewModel.input(new DriverCreditInterface() {
                    @Override
                    public void onSuccess(DriverCreditOutputModelResult driverCreditOutputModelResult) {
                        if (driverCreditOutputModelResult != null) {
                            if (!driverCreditOutputModelResult.isUnauthorized()) {
                                if (driverCreditOutputModelResult.isSuccess()) {
                                    try {
                                        // The trip list request is sent before credit is bound, so
                                        // it still runs if bindVirtualCredit throws. Passing false
                                        // leaves the loading view as it is, since it is already
                                        // showing.
                                        getListTripToday(false);
                                        bindVirtualCredit(driverCreditOutputModelResult);
                                    } catch (Exception e) {
                                        Log.e(TAG, e.toString());
                                    }
                                } else {
                                    // A false success flag stops the chain before the trip list,
                                    // so loading must be hidden here.
                                    showLoading(false);
                                    snackbar.showSnackError(driverCreditOutputModelResult.getMessage(), "", 0, false);

                                }
                            } else {
                                Util.logout(getActivity());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        showLoading(false);
                        try {
                            ErrorHandling error = new ErrorHandling();
                            // getActivity() is dereferenced directly; if it returns null, the
                            // exception is caught and logged and no snackbar appears.
                            snackbar.showSnackError(error.failureMessage(getActivity().getApplicationContext(), message), "", 0, false);
                        } catch (Exception e) {
                            Log.e(TAG, e.toString());
                        }
                    }
                });
            } else {
                // Loading is hidden here because the statistics call showed it and no later call
                // in the chain will hide it.
                showLoading(false);
                dialogInternet =
                        BaseDialog.showMessageDialog(getActivity(), R.drawable.ic_circle_ok, getString(R.string.str_message_check_connect_internet),
                                getString(R.string.str_undrestand), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogInternet.dismiss();
                                    }
                                });
            }
        }
    }

    /**
     * Re-reads the host activity before binding. Each count goes through String.valueOf into its
     * template and then through digit conversion; for example, a totalTrips of 5 becomes "5"
     * inside the finished-trips label before conversion. A null getValue() throws into the
     * caller's catch.
     */
    private void bindViewStatistic(DriverStatisticsOutputModel driverStatisticsOutputModel) {
        activity = getActivity();
        if(activity != null && isAdded()) {
            String countEnd = String.format(getResources().getString(R.string.str_count_trip_end), String.valueOf(driverStatisticsOutputModel.getValue().getTotalTrips()));
            String countCancel = String.format(getResources().getString(R.string.str_count_trip_cancel), String.valueOf(driverStatisticsOutputModel.getValue().getCanceledTripsByDriver()));
            String countDontAccept = String.format(getResources().getString(R.string.str_count_trip_dont_accept), String.valueOf(driverStatisticsOutputModel.getValue().getRejectedTrips()));

            // Income is taken from getDayIncome_v2 and converted directly, without a template.
            tvIncomeToday.setText(Util.convertNumberEnTofa(driverStatisticsOutputModel.getValue().getDayIncome_v2()));
            tvEndTrip.setText(Util.convertNumberEnTofa(countEnd));
            tvCancelTrip.setText(Util.convertNumberEnTofa(countCancel));
            tvDontAcceptTrip.setText(Util.convertNumberEnTofa(countDontAccept));
        }
    }

    /**
     * The gift-credit row is made visible only here, after a successful credit response. The value
     * goes through getValueNotNull before conversion.
     */
    private void bindVirtualCredit(DriverCreditOutputModelResult driverCreditOutputModel) {
        if(activity != null && isAdded()) {
            rvGiftCredit.setVisibility(View.VISIBLE);

            DriverCreditOutModel value = driverCreditOutputModel.getValue();
            tvGiftValue.setText(Util.convertNumberEnTofa(Util.getValueNotNull(value.getCreditVirtual())));
        }
    }

    /**
     * The result array is copied into an ArrayList with Collections.addAll. A null array would
     * throw, and the exception would be logged by the getListTripToday callback.
     */
    private void bindListTrip(DriverTodayReportOutputModelResult driverTodayReportOutputModelResult) {
        if (driverTodayReportOutputModelResult != null && activity != null && isAdded()) {
            DriverTodayReportOutModel[] value = driverTodayReportOutputModelResult.getValue();
            List<DriverTodayReportOutModel> driverTodayReportOutModelResults = new ArrayList<>();
            Collections.addAll(driverTodayReportOutModelResults, value);
            configRecyclerView(driverTodayReportOutModelResults);
        }
    }

    /**
     * Each load builds a new layout manager and adapter and replaces the old ones instead of
     * updating the existing adapter. With 0 trips the empty message becomes visible; with 3 trips
     * it is hidden.
     */
    private void configRecyclerView(List<DriverTodayReportOutModel> driverTodayReportOutModelResults) {
        activity = getActivity();
        if(activity != null && isAdded()) {
            rcvTrip.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Tells the RecyclerView that its own size doesn't change when adapter contents
            // change, so it can skip re-measuring itself.
            rcvTrip.setHasFixedSize(true);
            // Each row click passes its trip id and type code to getInvoiceTrip, which is how the
            // list links to the invoice screen.
            adapter = new TripReportAdapter(getActivity(), new OnClickTripListener() {
                @Override
                public void click(String tripId, String tripTypeCode) {
                    getInvoiceTrip(tripId,tripTypeCode);
                }
            });
            adapter.setData(driverTodayReportOutModelResults);
            rcvTrip.setAdapter(adapter);
            if (driverTodayReportOutModelResults.size() == 0)
                tvDontExist.setVisibility(View.VISIBLE);
            else
                tvDontExist.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an unpaid-trip invoice finishing with RESULT_OK reloads the list, with loading
        // shown because no other call has shown it.
        if (requestCode == REQUEST_CODE_INVOICE && resultCode == Activity.RESULT_OK) {
            getListTripToday(true);
        }
    }

    @Override
    public void onDestroy() {
        // clear() disposes the click subscriptions. The null check covers a fragment destroyed
        // before onViewCreated ran init.
        super.onDestroy();
        try {
            if(compositeDisposable != null)
                compositeDisposable.clear();
        } catch (Exception ex) {
            Log.e("", ex.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
