/*
 * Fetches traffic plan items, lists them in a RecyclerView through TrafficAdapter, and sends back
 * each item's status when the send button is tapped. Loading uses a full-screen LoadingGen
 * overlay, while saving shows a spinner inside the send button. Every response is checked first
 * for an unauthorized flag, which logs the user out through Util.logout, and then for success. The
 * click subscription lives in compositeDisposable and is cleared in onDestroy, and a successful
 * save closes the screen.
 */
package ir.miritro.touch.driver.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.rey.material.widget.Button;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.disposables.CompositeDisposable;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.adapter.TrafficAdapter;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.GetTrafficPlanOutModel;
import ir.miritro.touch.driver.helper.model.GetTrafficPlanOutputModelResult;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.helper.model.SetTrafficPlanInModel;
import ir.miritro.touch.driver.utiles.LoadingGen;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.GetTrafficPlanViewModel;
import ir.miritro.touch.driver.viewModel.SetTrafficPlanViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.GetTrafficPlanInterface;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

import java.util.ArrayList;
import java.util.Collections;

public class ShowTrafficActivity extends BaseActivity {
    @BindView(R.id.frmLoading)
    FrameLayout frmLoading;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.relShowTraffic)
    RecyclerView relShowTraffic;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.coordinate)
    CoordinatorLayout coordinate;
    @BindView(R.id.llNoTraffic)
    LinearLayout llNoTraffic;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.relDown)
    RelativeLayout relDown;

    private static String TAG = "ShowTrafficActivity";
    private Context context;
    private Activity activity;
    private LoadingGen loadingGen;
    private GetTrafficPlanViewModel getTrafficPlanViewModel;
    private SetTrafficPlanViewModel setTrafficPlanViewModel;
    /**
     * Holds the fetched items in display order. setAdapter appends to it and setTraffic reads
     * statuses from it, so list position decides each item's sent index.
     */
    private ArrayList<GetTrafficPlanOutModel> lstTrafficPlan;
    private TrafficAdapter adapter;
    private SnackbarGen snackbar;
    private CompositeDisposable compositeDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        // init must come first, because getTraffic uses loadingGen and the click subscription
        // needs compositeDisposable, and both are created there.
        init();
        getTraffic();
        compositeDisposable.add(RxView.clicks(btnSend)
                .subscribe(o -> setTraffic()));
    }

    private void init() {
        activity = this;
        context = this;
        ButterKnife.bind(this);
        loadingGen = new LoadingGen(this, frmLoading);
        snackbar = new SnackbarGen(context, coordinate);
        showHideProgress(false);
        lstTrafficPlan = new ArrayList<>();
        // Disabled after showHideProgress(false), which enables the button, so sending stays
        // blocked until getTraffic finds at least one item.
        btnSend.setEnabled(false);
        //show Hide Layout
        showHideLinearMain(false);
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Appends with Collections.addAll, so a second call would add to the existing items rather
     * than replace them.
     */
    private void setAdapter(GetTrafficPlanOutModel[] result) {
        Collections.addAll(lstTrafficPlan, result);
        adapter = new TrafficAdapter(context, lstTrafficPlan);
        LinearLayoutManager Layout = new LinearLayoutManager(context);
        Layout.setOrientation(LinearLayoutManager.VERTICAL);
        relShowTraffic.setLayoutManager(Layout);
        relShowTraffic.setAdapter(adapter);
    }

    /**
     * An empty value array keeps the placeholder and leaves sending disabled, while a non-empty
     * one shows the list and enables sending. An unsuccessful result shows its message, and an
     * unauthorized one logs out. Each of these branches hides the loading overlay.
     */
    private void getTraffic() {
        showHideLoading(true);
        getTrafficPlanViewModel = new GetTrafficPlanViewModel(activity);
        getTrafficPlanViewModel.input(new GetTrafficPlanInterface() {
            @Override
            public void onSuccess(GetTrafficPlanOutputModelResult result) {
                if (result != null) {
                    if (!result.isUnauthorized()) {
                        if (result.isSuccess()) {
                            showHideLoading(false);
                            if (result.getValue().length == 0) {
                                showHideLinearMain(false);
                            } else {
                                showHideLinearMain(true);
                                btnSend.setEnabled(true);
                                setAdapter(result.getValue());
                            }

                        } else {
                            showHideLoading(false);
                            snackbar.showSnackError(result.getMessage(), "", 0, false);
                        }
                    } else {
                        showHideLoading(false);
                        Util.logout(activity);
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                showHideLoading(false);
                ErrorHandling errorHandling = new ErrorHandling();
                Log.e(TAG, errorHandling.failureMessage(context, errorMessage));
                snackbar.showSnackError(errorHandling.failureMessage(context, errorMessage), "", 0, false);
            }
        });
    }

    /**
     * Sends one entry per item, with a 1-based index and the item's current status; three items go
     * out as indexes 1, 2 and 3 in list order.
     */
    private void setTraffic() {
        int i = 0;
        SetTrafficPlanInModel[] itemList = new SetTrafficPlanInModel[lstTrafficPlan.size()];
        while (i < lstTrafficPlan.size()) {
            SetTrafficPlanInModel model = new SetTrafficPlanInModel();
            model.setIndex(i + 1);
            model.setStatus(lstTrafficPlan.get(i).getStatus());
            itemList[i] = model;
            i++;
        }
        // Showing the progress clears the button label and disables the button, so the same plan
        // cannot be sent twice while the request runs.
        showHideProgress(true);
        setTrafficPlanViewModel = new SetTrafficPlanViewModel(activity);
        setTrafficPlanViewModel.input(itemList, new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult result) {
                if (result != null) {
                    if (!result.getUnauthorized()) {
                        if (result.getSuccess()) {
                            showHideProgress(false);
                            // The button stays disabled after success, and the activity finishes
                            // 300 ms later, after the success snackbar has been shown.
                            btnSend.setEnabled(false);
                            snackbar.showSnackSuccess(result.getMessage(), "", 0, false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 300);
                        } else {
                            showHideProgress(false);
                            snackbar.showSnackError(result.getMessage(), "", 0, false);
                        }
                    } else {
                        showHideProgress(false);
                        Util.logout(activity);
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                showHideProgress(false);
                ErrorHandling errorHandling = new ErrorHandling();
                Log.e(TAG, errorHandling.failureMessage(context, errorMessage));
                snackbar.showSnackError(errorHandling.failureMessage(context, errorMessage), "", 0, false);
            }
        });
    }

    /**
     * Hiding restores the save label and re-enables the button; init and both save failure paths
     * rely on this.
     */
    private void showHideProgress(boolean show) {
        if (show) {
            loading.bringToFront();
            loading.show();
            btnSend.setText("");
            btnSend.setEnabled(false);
        } else if (!show) {
            loading.hide();
            btnSend.setText(getString(R.string.str_ok_save));
            btnSend.setEnabled(true);
        }
    }

    private void showHideLoading(boolean show) {
        if (show) {
            loadingGen.showLoading();
        } else {
            loadingGen.hideLoading();
        }
    }

    /**
     * Swaps between the list with its bottom bar and the no-traffic placeholder, so exactly one of
     * the two is visible.
     */
    private void showHideLinearMain(boolean show) {
        if (show) {
            scrollView.setVisibility(View.VISIBLE);
            relDown.setVisibility(View.VISIBLE);
            llNoTraffic.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.GONE);
            relDown.setVisibility(View.GONE);
            llNoTraffic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Supplies the title string for BaseActivity; getLayoutResource likewise supplies the layout
     * that onCreate inflates.
     */
    @Override
    protected String setTitle() {
        return getString(R.string.str_traffic_plan);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_show_traffic;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes the send-button click subscription, so it no longer calls setTraffic;
        // an exception here is only logged.
        try {
            if (compositeDisposable != null) {
                compositeDisposable.clear();
            }
        } catch (Exception e) {
            Log.e("", e.toString());
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
