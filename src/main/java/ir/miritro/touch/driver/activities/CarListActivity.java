/*
 * Screen where a driver chooses the active car. onCreate binds the views, loads the driver's cars
 * through GetDriversCarsViewModel and shows them in a RecyclerView via CarListAdapter. The OK
 * button takes the first car whose status equals Constant.PUBLIC_CODE_ACTIVE_CAR and sends its id
 * through ChangeDriverCarStatusViewModel. On success it saves the car's getCar and getPelak values
 * to TinyDb under "activeCar" and "Plaque", sets RESULT_OK and finishes. Unauthorized replies log
 * the user out, other failures appear in a snackbar, and a missing connection shows a dismissible
 * dialog.
 */
package ir.miritro.touch.driver.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.disposables.CompositeDisposable;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.adapter.CarListAdapter;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.GetDriversCarsOutModel;
import ir.miritro.touch.driver.helper.model.GetDriversCarsOutputModelResult;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.utiles.BaseDialog;
import ir.miritro.touch.driver.utiles.LoadingGen;
import ir.miritro.touch.driver.utiles.NetworkUtil;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.TinyDb;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.ChangeDriverCarStatusViewModel;
import ir.miritro.touch.driver.viewModel.GetDriversCarsViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.GetDriversCarsInterface;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;
import ir.miritro.touch.driver.model.Constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CarListActivity extends BaseActivity {

    private static String TAG = "CarListActivity";
    private Context context;
    private Activity activity;
    private TinyDb tinyDb;

    /**
     * Null until the first successful load, then rebuilt on each configRecyclerView call.
     */
    private List<GetDriversCarsOutModel> lsttCar;
    /**
     * Set on each OK click and read again inside changeCar's success callback when the values are
     * saved.
     */
    private GetDriversCarsOutModel activeCarItem;

    @BindView(R.id.rcvCarList)
    RecyclerView rcvCarList;

    @BindView(R.id.frmLoading)
    FrameLayout frmLoading;
    private LoadingGen loadingGen;
    private SnackbarGen snackbar;

    @BindView(R.id.coordinate)
    CoordinatorLayout coordinatorLayout;

    private CarListAdapter adapter;
    private CompositeDisposable compositeDisposable;


    /**
     * Kept as a field so the dialog's own button listener can dismiss it.
     */
    private AlertDialog dialogInternet;

    @BindView(R.id.loadingBtn)
    AVLoadingIndicatorView loadingBtn;
    @BindView(R.id.btnOk)
    Button btnOk;
    private GetDriversCarsViewModel getDriversCarsViewModel;
    private ChangeDriverCarStatusViewModel changeDriverCarStatusViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());

        init();
        getCarList();
        // The click subscription is held in compositeDisposable, which onDestroy clears. If no car
        // matches the active status, the click sends no request.
        compositeDisposable.add(RxView.clicks(btnOk)
                .subscribe(o -> {
                    activeCarItem = null;
                    activeCarItem = getActiveCar();

                    if (activeCarItem != null) {
                        changeCar(String.valueOf(activeCarItem.getCarId()));
                    }

                }));
    }

    private void init() {
        activity = this;
        context = this;
        tinyDb = AppController.getTinyDB();
        ButterKnife.bind(this);
        loadingGen = new LoadingGen(activity, frmLoading);
        snackbar = new SnackbarGen(activity, coordinatorLayout);
        loadingBtn.bringToFront();
        loadingBtn.hide();
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Full-screen overlay used while the list loads, unlike startLoading and stopLoading, which
     * show a spinner inside the OK button during the save.
     */
    private void showLoading(boolean show) {
        if (show)
            loadingGen.showLoading();
        else
            loadingGen.hideLoading();
    }

    void startLoading() {
        // The button text is blanked so the spinner, brought to the front in init, shows in its
        // place; stopLoading restores the text.
        btnOk.setText("");
        loadingBtn.show();
    }

    void stopLoading() {
        loadingBtn.hide();
        btnOk.setText(getString(R.string.str_ok_save));
    }

    /**
     * A null value array leaves an empty list, so the adapter still gets a list and shows no rows.
     * A new adapter and layout manager are created on every call.
     */
    private void configRecyclerView(GetDriversCarsOutputModelResult rue) {
        GetDriversCarsOutModel[] carArr = rue.getValue();
        lsttCar = new ArrayList<>();

        if (carArr != null)
            Collections.addAll(lsttCar, carArr);

        rcvCarList.setLayoutManager(new LinearLayoutManager(activity));
        rcvCarList.setHasFixedSize(true);

        adapter = new CarListAdapter(activity);
        adapter.setData(lsttCar);
        rcvCarList.setAdapter(adapter);
    }

    private GetDriversCarsOutModel getActiveCar() {
        GetDriversCarsOutModel car = null;
        // the list is not loaded yet when the request failed or is still running
        if (lsttCar == null)
            return null;
        // The first matching car wins; if none has the active status code, null is returned and
        // the click does nothing.
        for (GetDriversCarsOutModel item : lsttCar) {

            if (Util.getValueNotNull(item.getStatus()).equals(Constant.PUBLIC_CODE_ACTIVE_CAR)) {
                car = item;
                break;
            }


        }

        return car;
    }

    private void getCarList() {

        if (NetworkUtil.isInternetConnected(context)) {
            showLoading(true);
            getDriversCarsViewModel = new GetDriversCarsViewModel(activity);
            getDriversCarsViewModel.input(new GetDriversCarsInterface() {
                @Override
                public void onSuccess(GetDriversCarsOutputModelResult rue) {
                    if (rue != null) {
                        showLoading(false);

                        // Unauthorized is checked before success, so an unauthorized reply always
                        // leads to logout, whatever its success flag.
                        if (!rue.isUnauthorized()) {
                            if (rue.isSuccess()) {

                                configRecyclerView(rue);
                            } else {
                                // show snackBar Message
                                snackbar.showSnackError(rue.getMessage(), "", 0, false);

                            }
                        } else {
                            Util.logout(activity);
                        }
                    }
                }

                @Override
                public void onFailure(String resultError) {
                    showLoading(false);
                    // Errors raised while building the message are only logged, so in that case no
                    // snackbar appears.
                    try {
                        // Handle result error to custom message of server or client
                        ErrorHandling errorHandling = new ErrorHandling();
                        String messageError = errorHandling.failureMessage(context, resultError);
                        // show snackBar Message
                        snackbar.showSnackError(messageError, "", 0, false);
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                }
            });

        } else {
            // show dialog alert internet connection
            dialogInternet = BaseDialog.showMessageDialog(activity, R.drawable.ic_circle_error, getString(R.string.str_message_check_connect_internet), getString(R.string.str_undrestand), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogInternet.dismiss();
                }
            });

        }
    }

    private void changeCar(String carId) {

        // Each call creates a new view model; repeated taps while a request is running each send
        // their own request.
        if (NetworkUtil.isInternetConnected(context)) {
            startLoading();
            changeDriverCarStatusViewModel = new ChangeDriverCarStatusViewModel(activity);
            changeDriverCarStatusViewModel.input(carId, new ViewModelInterface() {
                @Override
                public void onSuccess(OutputModelResult rue) {
                    if (rue != null) {
                        stopLoading();

                        if (!rue.getUnauthorized()) {

                            if (rue.getSuccess()) {

                                // The values are saved before setResult and finish, so they are
                                // already in TinyDb when control returns to the previous screen.
                                if (activeCarItem != null)
                                    tinyDb.saveValueString("activeCar", Util.getValueNotNull(activeCarItem.getCar()));
                                tinyDb.saveValueString("Plaque", Util.getValueNotNull(activeCarItem.getPelak()));

                                setResult(RESULT_OK);
                                finish();

                            } else {
                                // show snackBar Message
                                snackbar.showSnackError(rue.getMessage(), "", 0, false);

                            }
                        } else {
                            Util.logout(activity);
                        }
                    }
                }

                @Override
                public void onFailure(String resultError) {
                    stopLoading();
                    try {
                        // Handle result error to custom message of server or client
                        ErrorHandling errorHandling = new ErrorHandling();
                        String messageError = errorHandling.failureMessage(context, resultError);
                        // show snackBar Message
                        snackbar.showSnackError(messageError, "", 0, false);
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                }
            });

        } else {
            // show dialog alert internet connection
            dialogInternet = BaseDialog.showMessageDialog(activity, R.drawable.ic_circle_error, getString(R.string.str_message_check_connect_internet), getString(R.string.str_undrestand), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogInternet.dismiss();
                }
            });

        }
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_car_list;
    }

    @Override
    protected String setTitle() {
        return getString(R.string.str_change_car);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes the OK-button click subscription so it stops delivering clicks once
        // the activity is destroyed.
        try {
            if (compositeDisposable != null)
                compositeDisposable.clear();
        } catch (Exception e) {
            Log.e("", e.toString());
        }
    }
}
