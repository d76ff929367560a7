/*
 * Shows a trip report handed over in the launching intent and opens a trip's invoice when a row is
 * tapped. The "tripListData" extra fills the list, and the "unixTime" extra is kept for later
 * reloads. Tapping a row fetches the invoice through InvoiceViewModel and opens
 * InvoiceTripActivity. For an unpaid trip that screen is started for a result. A RESULT_OK reply
 * reloads the report for the stored time and sets Constant.refreshList. Both requests hide the
 * overlay, show errors in a snackbar, and log out when the result is unauthorized.
 */
package ir.miritro.touch.driver.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.adapter.TripReportAdapter;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.DriverTodayReportInModel;
import ir.miritro.touch.driver.helper.model.DriverTodayReportOutModel;
import ir.miritro.touch.driver.helper.model.DriverTodayReportOutputModelResult;
import ir.miritro.touch.driver.helper.model.InvoiceOutputModelResult;
import ir.miritro.touch.driver.interfac.OnClickTripListener;
import ir.miritro.touch.driver.model.Constant;
import ir.miritro.touch.driver.utiles.BaseDialog;
import ir.miritro.touch.driver.utiles.LoadingGen;
import ir.miritro.touch.driver.utiles.NetworkUtil;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.DriverTodayReportViewModel;
import ir.miritro.touch.driver.viewModel.InvoiceViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.DriverTodayReportInterface;
import ir.miritro.touch.driver.viewModel.interfaces.InvoiceInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TripListActivity extends BaseActivity {

    @BindView(R.id.rcvTrip)
    RecyclerView rcvTrip;
    @BindView(R.id.frmLoading)
    FrameLayout frmLoading;
    @BindView(R.id.tvDontExist)
    TextView tvDontExist;

    @BindView(R.id.coordinate)
    CoordinatorLayout coordinatorLayout;

    private Activity activity;
    private Context context;
    private AlertDialog dialog;
    private TripReportAdapter adapter;
    private DriverTodayReportViewModel driverTodayReportViewModel;
    private DriverTodayReportInModel driverTodayReportInModel;
    private CompositeDisposable compositeDisposable;
    private SnackbarGen snackbar;
    private DriverTodayReportOutputModelResult driverTodayReportOutputModelResult;
    private InvoiceViewModel invoiceViewModel;
    private LoadingGen loadingGen;
    private Bundle bundle;

    /**
     * Links the invoice screen started for an unpaid trip to the branch in onActivityResult.
     */
    private int REQUEST_CODE_INVOICE = 3;

    /**
     * Held in milliseconds. getListTripToday divides it by 1000 before sending it, so 86400000
     * becomes 86400.
     */
    private long unixtime = 0;
    private static String TAG = "TripListActivity";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_trip_list_today;
    }

    @Override
    protected String setTitle() {
        return getString(R.string.str_title_trip_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        activity = this;
        // Reset to 0 before the extras are read. Bundle.getLong also returns 0 when the "unixTime"
        // key is missing.
        unixtime = 0;
        loadingGen = new LoadingGen(activity, frmLoading);
        snackbar = new SnackbarGen(activity, coordinatorLayout);
        bundle = getIntent().getExtras();
        if (bundle != null) {
            driverTodayReportOutputModelResult = (DriverTodayReportOutputModelResult) bundle.getSerializable("tripListData");
            unixtime = bundle.getLong("unixTime");
            // The adapter is only created inside bindListTrip, and only when the passed report has
            // at least one trip.
            bindListTrip(driverTodayReportOutputModelResult);
        }
    }

    private void showLoading(boolean flag) {
        if (flag) {
            loadingGen.showLoading();
        } else {
            loadingGen.hideLoading();
        }
    }

    /**
     * invoiceId selects the invoice. payStatus only decides whether InvoiceTripActivity is
     * started for a result. When offline, a dialog replaces the request.
     */
    private void getInvoiceTrip(String invoiceId, String payStatus) {
        if (NetworkUtil.isInternetConnected(activity)) {
            showLoading(true);
            invoiceViewModel = new InvoiceViewModel(activity);
            invoiceViewModel.input(invoiceId, new InvoiceInterface() {
                @Override
                public void onSuccess(InvoiceOutputModelResult lists) {
                    if (lists != null) {
                        showLoading(false);
                        if (!lists.isUnauthorized()) {
                            if (lists.isSuccess()) {
                                // InvoiceTripActivity receives the whole invoice result under
                                // "invoiceData", plus a page value of 3.
                                Intent intent = new Intent(activity, InvoiceTripActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("invoiceData", lists);
                                bundle.putInt("page", 3);
                                intent.putExtras(bundle);
                                // Only a pay status equal to Constant.TYPE_NOT_PAY waits for a
                                // result. Any other status opens the invoice plainly, so it never
                                // triggers a reload.
                                if (Util.getValueNotNull(payStatus).equals(Constant.TYPE_NOT_PAY))
                                    startActivityForResult(intent, REQUEST_CODE_INVOICE);
                                else
                                    startActivity(intent);
                            } else {
                                snackbar.showSnackError(lists.getMessage(), "", 0, false);
                            }
                        } else {
                            Util.logout(activity);
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    try {
                        showLoading(false);
                        ErrorHandling errorHandling = new ErrorHandling();
                        snackbar.showSnackError(errorHandling.failureMessage(activity, error), "", 0, false);
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                }
            });

        } else {
            // Offline, no request is made. An error dialog with a single button is shown, and the
            // button only closes it.
            dialog = BaseDialog.showMessageDialog(activity, R.drawable.ic_circle_error,
                    getString(R.string.str_message_check_connect_internet),
                    getString(R.string.str_undrestand),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
        }

    }

    /**
     * Requests the report again with from and to set to 0 and the stored time in seconds. The
     * overlay is shown before the connectivity check, so the offline branch has to hide it again.
     */
    private void getListTripToday() {
        showLoading(true);
        if (NetworkUtil.isInternetConnected(activity)) {
            driverTodayReportInModel = new DriverTodayReportInModel();
            driverTodayReportInModel.setFrom(0);
            driverTodayReportInModel.setTo(0);
            driverTodayReportInModel.setUnixDate(unixtime / 1000);
            driverTodayReportViewModel = new DriverTodayReportViewModel(activity);
            driverTodayReportViewModel.input(driverTodayReportInModel, new DriverTodayReportInterface() {
                @Override
                public void onSuccess(DriverTodayReportOutputModelResult outputModelResult) {
                    if (outputModelResult != null) {
                        if (!outputModelResult.isUnauthorized()) {
                            showLoading(false);
                            // refreshList is called with the overlay hidden. An unauthorized
                            // result logs out before the overlay is hidden.
                            refreshList(outputModelResult);
                        } else {
                            Util.logout(activity);
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    try {
                        showLoading(false);
                        ErrorHandling errorHandling = new ErrorHandling();
                        snackbar.showSnackError(errorHandling.failureMessage(activity.getApplicationContext(), error), "", 0, false);
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                }
            });
        } else {
            showLoading(false);
            // The offline dialog's button is labelled retry, but the listener only dismisses the
            // dialog.
            dialog = BaseDialog.showMessageDialog(activity, R.drawable.ic_circle_error,
                    getString(R.string.str_message_check_connect_internet),
                    getString(R.string.str_retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

        }
    }

    /**
     * A null model leaves the screen unchanged. Otherwise the array becomes a list, and an empty
     * list shows tvDontExist instead of rows.
     */
    private void bindListTrip(DriverTodayReportOutputModelResult model) {
        if (model != null) {
            DriverTodayReportOutModel[] items = model.getValue();
            List<DriverTodayReportOutModel> modelList = new ArrayList<DriverTodayReportOutModel>();
            Collections.addAll(modelList, items);
            if (modelList != null && modelList.size() > 0) {
                configRecyclerView(modelList);
                tvDontExist.setVisibility(View.GONE);
            } else {
                tvDontExist.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets up the layout manager and a new TripReportAdapter whose tap callback passes the row's
     * id and pay status to getInvoiceTrip.
     */
    private void configRecyclerView(List<DriverTodayReportOutModel> list) {
        rcvTrip.setLayoutManager(new LinearLayoutManager(activity));
        rcvTrip.setHasFixedSize(true);
        adapter = new TripReportAdapter(activity, new OnClickTripListener() {
            @Override
            public void click(String id, String payStatus) {
                getInvoiceTrip(id, payStatus);
            }
        });
        adapter.setData(list);
        rcvTrip.setAdapter(adapter);
    }


    /**
     * Reuses the adapter from configRecyclerView and replaces its rows, or shows tvDontExist when
     * the new report is empty.
     */
    private void refreshList(DriverTodayReportOutputModelResult result) {
        DriverTodayReportOutModel[] items = result.getValue();
        List<DriverTodayReportOutModel> modelList = new ArrayList<DriverTodayReportOutModel>();
        Collections.addAll(modelList, items);
        if (modelList != null && modelList.size() > 0) {
            adapter.setData(modelList);
            tvDontExist.setVisibility(View.GONE);
        } else {
            tvDontExist.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the invoice screen's request code with RESULT_OK; other results are
        // ignored.
        if (requestCode == REQUEST_CODE_INVOICE) {
            if (resultCode == RESULT_OK) {
                getListTripToday();
                // Sets the shared static flag Constant.refreshList right after the reload request
                // is started.
                Constant.refreshList = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
