package ir.miritro.touch.driver.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.wang.avi.AVLoadingIndicatorView;

import io.fabric.sdk.android.Fabric;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.CheckVersionInModel;
import ir.miritro.touch.driver.helper.model.CheckVersionOutModel;
import ir.miritro.touch.driver.helper.model.CheckVersionOutputModelResult;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.helper.model.ServersListOutModel;
import ir.miritro.touch.driver.helper.model.ServersListOutputModelResult;
import ir.miritro.touch.driver.helper.model.TripDataOutputModel;
import ir.miritro.touch.driver.model.NetworkConstant;
import ir.miritro.touch.driver.utiles.BaseDialog;
import ir.miritro.touch.driver.utiles.NetworkUtil;
import ir.miritro.touch.driver.utiles.Time;
import ir.miritro.touch.driver.utiles.TinyDb;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.CheckVersionViewModel;
import ir.miritro.touch.driver.viewModel.ServersListViewModel;
import ir.miritro.touch.driver.viewModel.TripDataViewModel;
import ir.miritro.touch.driver.viewModel.UserInstanceTokenViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.CheckVersionInterface;
import ir.miritro.touch.driver.viewModel.interfaces.ServersListInterface;
import ir.miritro.touch.driver.viewModel.interfaces.TripDataInterface;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;
import ir.miritro.touch.driver.model.Constant;

import java.util.ArrayList;

/**
 * Startup gate. It checks for the listed packages, loads server lists, requires automatic device
 * time and a server time reply, checks the app version, stores the profile, loads trip data and
 * then opens the next screen.
 */
public class SplashActivity extends BaseActivity {
    private String TAG = SplashActivity.class.getSimpleName();
    private static int REQUEST_AUTO_TIME = 1;
    /**
     * Set true timeWait ms after onCreate, and only on the path where no listed package is found.
     * Trip-data routing waits for it. It is static and nothing here sets it back to false, so it
     * stays true for the rest of the process.
     */
    public static boolean isPostDelay;
    /**
     * Minimum splash time in milliseconds before routing after trip data.
     */
    private int timeWait = 3000;
    private Handler handler;
    private Runnable runnableCode;
    private Context context;
    private TinyDb tinyDb;
    private Activity activity;
    @BindView(R.id.coordinate)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    private TripDataViewModel tripDataViewModel;
    private CheckVersionViewModel checkVersionViewModel;
    private ViewModelInterface viewModelInterface;
    private Time time;
    private AlertDialog dialog, dialogPackage;
    private boolean isPackageInstall = false;
    ServersListViewModel serversListViewModel;
    private ArrayList<String> SERVER_LIST = new ArrayList<>();
    private ArrayList<String> SOCKET_LIST = new ArrayList<>();
    private UserInstanceTokenViewModel userInstanceTokenViewModel;

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_splash;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        Fabric.with(new Fabric.Builder(this)
                .kits(new Crashlytics())
                .debuggable(false)
                .build());
        Fabric.with(this, new Crashlytics());

        init();
        try {
            // If any of these packages is installed, the flow stops at an exit-only dialog. If the
            // check throws, it counts as not installed.
            if (Util.isPackageInstalled(this, "ir.taxi1880.driver") ||
                    Util.isPackageInstalled(this, "com.cheetax.operator") ||
                    Util.isPackageInstalled(this, "com.radnik.carpino.driver") ||
                    Util.isPackageInstalled(this, "com.akafweb.foriro") ||
                    Util.isPackageInstalled(this, "ir.foriro.forirodriver") ||
                    Util.isPackageInstalled(this, "ir.taxsee.driver") ||
                    Util.isPackageInstalled(this, "ir.afe.spot_driver"))
                isPackageInstall = true;
        } catch (Exception e) {
            isPackageInstall = false;
        }

        if (isPackageInstall)
        {
            loading.hide();
            // Dismiss any earlier dialog first so two dialogs never stack.
            if (dialogPackage != null)
                dialogPackage.dismiss();
            dialogPackage = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_error,
                    getString(R.string.str_message_package),getString(R.string.str_exit), view -> {
                        dialogPackage.dismiss();
                activity.finish();
                    });
        } else {
            getServerLists();
            new Handler().postDelayed(() -> isPostDelay = true, timeWait);
        }
    }

    /**
     * Both success and failure go on to the time check. A failed or unsuccessful fetch leaves the
     * stored lists as init() saved them, which is empty.
     */
    private void getServerLists() {
        ServersListInterface serversListInterface = new ServersListInterface() {
            @Override
            public void onSuccess(ServersListOutputModelResult serversListOutputModelResult1) {
                if (serversListOutputModelResult1 != null && serversListOutputModelResult1.isSuccess()) {
                    for (ServersListOutModel serversListOutputModelResult : serversListOutputModelResult1.getValue()) {
                        // Entries of type 660001 go to the socket list. Every other type goes to
                        // the server list.
                        if (serversListOutputModelResult.getServerType() == 660001) {
                            SOCKET_LIST.add(serversListOutputModelResult.getServerAddress());
                            System.out.println("socket" + serversListOutputModelResult.getServerAddress());
                        } else {
                            SERVER_LIST.add(serversListOutputModelResult.getServerAddress());
                        }
                    }
                    tinyDb.saveValueList("socketList",SOCKET_LIST);
                    tinyDb.saveValueList("serverList",SERVER_LIST);
                }

                getTimeFromInternet();
            }

            @Override
            public void onFailure(String message) {
                getTimeFromInternet();
            }
        };
        serversListViewModel = new ServersListViewModel(activity);
        serversListViewModel.input(serversListInterface);
    }

    /**
     * Retry starts again from the time check, not from the server list fetch.
     */
    private void showDialogRetry(String message) {
        if (dialog != null)
            dialog.dismiss();
        dialog = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_error, message,
                getString(R.string.str_retry),getString(R.string.str_exit), view -> {
                    dialog.dismiss();
                    getTimeFromInternet(); }, view -> {
                    dialog.dismiss();
                    activity.finish(); });
    }

    /**
     * The update button opens the download page and exits for any status. The exit button closes
     * the app for status 2 and continues to fillTinyDb for status 1.
     */
    private void showDialog(CheckVersionOutputModelResult outputModelResult, final int status) {
        if (dialog != null)
            dialog.dismiss();
        dialog = BaseDialog.showMessageDialog(activity, R.drawable.ic_circle_info,
                Util.getValueNotNull(outputModelResult.getMessage()),getString(R.string.str_update_version),getString(R.string.str_exit), view -> {
                    Util.loadWebActivity(activity, NetworkConstant.URL_Miritro_download);
                    dialog.dismiss();
                    activity.finish();
                }, view -> {
                    dialog.dismiss();
                    if (status == 2)
                        activity.finish();
                    else if (status == 1)
                        fillTinyDb(outputModelResult.getValue());

                });

    }

    /**
     * Null strings are stored through getValueNotNull, and null flags are stored as false. A
     * stored login token leads on to trip data. Without one, goToPage(null) routes directly. An
     * exception is only logged, and nothing further runs from here.
     */
    private void fillTinyDb(CheckVersionOutModel value) {
        try {
            tinyDb.saveValueInteger("cityId", value.getCityId());
            tinyDb.saveValueString("nameDriver", Util.getValueNotNull(value.getFullName()));
            tinyDb.saveValueString("activeCar", Util.getValueNotNull(value.getActiveCar()));
            tinyDb.saveValueString("score", Util.getValueNotNull(value.getScore()));
            tinyDb.saveValueString("srvType", Util.getValueNotNull(value.getSrvType()));
            tinyDb.saveValueString("iconUrl", Util.getValueNotNull(value.getIconUrl()));
            tinyDb.saveValueString("support", Util.getValueNotNull(value.getSupportPhone()));
            tinyDb.saveValueString("imageDriver", Util.getValueNotNull(value.getImageDriver()));
            tinyDb.saveValueLong("uid", value.getUid());
            tinyDb.saveValueString("typeMap", Util.getValueNotNull(value.getMap()));
            tinyDb.saveValueString("PreferdTime", Util.getValueNotNull(value.getPreferdTripTime()));
            if (value.getPreferdTripEnable() != null)
                tinyDb.saveValueBoolean("preferenceEnable", value.getPreferdTripEnable());
            else
                tinyDb.saveValueBoolean("preferenceEnable", false);
            if (value.getTrafficEnable() != null)
                tinyDb.saveValueBoolean("trafficEnabled", value.getTrafficEnable());
            else
                tinyDb.saveValueBoolean("trafficEnabled", false);
            if (value.getMarketBookingEnable() != null)
                tinyDb.saveValueBoolean("marketEnabled", value.getMarketBookingEnable());
            else
                tinyDb.saveValueBoolean("marketEnabled", false);

            // An empty token means no login, so trip data is skipped.
            if (!tinyDb.getValueString("token").equals(""))
                getTripData();
            else
                goToPage(null);
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }
    }

    /**
     * The FCM token is sent again on every call, including retries and the return from date
     * settings.
     */
    private void getTimeFromInternet() {
        sendFcmToken();

        time = new Time(getApplicationContext());
        loading.show();
        viewModelInterface = new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult result) {
                if (result != null) {
                    if (result.getSuccess()) {
                        getVersion();
                        Log.i("CURRENT TIME", String.valueOf(result.getValueLong()));
                    }
                } else {
                    loading.hide();
                    showDialogRetry(getString(R.string.str_message_internal_server_Err));
                }

            }

            @Override
            public void onFailure(String message) {
                try {
                    loading.hide();
                    ErrorHandling errorHandling = new ErrorHandling();
                    showDialogRetry(errorHandling.failureMessage(context,message));

                } catch (Exception e) {
                }
            }
        };

        // On API 17 and above, automatic device time must be on before the server time is
        // requested. Older versions skip that check.
        if (Build.VERSION.SDK_INT >= 17) { //API >= 17
            if (time.isAutoTime()) {
                if (NetworkUtil.isInternetConnected(getApplicationContext()))
                    time.getTimeFromInternet(viewModelInterface);
                else
                    showDialogRetry(getString(R.string.str_message_check_connect_internet));
            } else {
                if (dialog != null)
                    dialog.dismiss();
                // Settings is started for a result, and onActivityResult resumes only once
                // automatic time is on.
                dialog = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_error,
                        getString(R.string.str_message_change_time_device),getString(R.string.str_setting),getString(R.string.str_exit), view -> {
                            startActivityForResult(new Intent(Settings.ACTION_DATE_SETTINGS), REQUEST_AUTO_TIME);
                            dialog.dismiss();
                        }, view -> finish());
            }
        } else {
            if (NetworkUtil.isInternetConnected(getApplicationContext()))
                time.getTimeFromInternet(viewModelInterface);
            else
                showDialogRetry(getString(R.string.str_message_check_connect_internet));
        }

    }

    private void getVersion() {
        CheckVersionInterface checkVersionInterface = new CheckVersionInterface() {
            @Override
            public void onSuccess(final CheckVersionOutputModelResult checkVersionInterfaceModel) {

                if (checkVersionInterfaceModel != null) {
                    if (checkVersionInterfaceModel.isUnauthorized())
                        Util.logout(SplashActivity.this);
                    CheckVersionOutModel outModel = checkVersionInterfaceModel.getValue();
                    if (outModel != null && checkVersionInterfaceModel.isSuccess()) {

                        // checkVer 2 and 1 both show the update dialog. Any other value continues
                        // straight to storing the profile.
                        if (outModel.getCheckVer() == 2) {
                            showDialog(checkVersionInterfaceModel, 2);
                        } else if (outModel.getCheckVer() == 1) {
                            showDialog(checkVersionInterfaceModel, 1);
                        } else {
                            fillTinyDb(checkVersionInterfaceModel.getValue());
                        }

                    }
                } else {
                    loading.hide();
                    showDialogRetry(getString(R.string.str_message_internal_server_Err));
                }
            }

            @Override
            public void onFailure(String message) {

                try {
                    loading.hide();
                    ErrorHandling errorHandling = new ErrorHandling();
                    errorHandling.failureMessage(getApplicationContext(),message);
                    showDialogRetry(errorHandling.failureMessage(context,message));

                } catch (Exception e) {
                }
            }
        };

        CheckVersionInModel model = new CheckVersionInModel();
        model.setAppversion(Util.getBuildNumber());
        // The OS type code is sent as given, together with the build number.
        model.setOsType(Constant.PUBLIC_CODE_SERVICE_OSTYPE);
        checkVersionViewModel = new CheckVersionViewModel(this);
        checkVersionViewModel.checkInput(model, checkVersionInterface);
    }

    /**
     * Routing waits until isPostDelay is true, polling every 50 ms on the main thread. The next
     * screen therefore opens no sooner than timeWait ms after onCreate.
     */
    private void getTripData() {

        tripDataViewModel = new TripDataViewModel(activity);
        tripDataViewModel.input(new TripDataInterface() {
            @Override
            public void onSuccess(final TripDataOutputModel model) {
                if (model != null) {
                    if (model.isUnauthorized()) {
                        Util.logout(activity);
                    } else {
                        loading.hide();
                        if(isPostDelay) {
                            goToPage(model);
                        } else {
                            handler = new Handler();
                            runnableCode = new Runnable() {
                                @Override
                                public void run() {
                                    if (isPostDelay) {
                                        goToPage(model);
                                    } else {
                                        if (!isPostDelay) {
                                            // Posting itself again keeps the polling alive until
                                            // the flag turns true.
                                            handler.postDelayed(runnableCode, 50);
                                        }
                                    }
                                }
                            };
                            handler.post(runnableCode);
                        }
                    }
                } else {
                    loading.hide();
                    showDialogRetry(getString(R.string.str_message_internal_server_Err));
                }
            }

            @Override
            public void onFailure(String message) {
                loading.hide();
                try {
                    ErrorHandling errorHandling = new ErrorHandling();
                    showDialogRetry(errorHandling.failureMessage(context,message));

                } catch (Exception e) {
                }
            }

        });
    }

    private void sendFcmToken() {
        // The token is sent only when a login token is stored. A null FCM token is sent as an
        // empty string.
        if (!tinyDb.getValueString("token").equals("")) {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            if (refreshedToken == null)
                refreshedToken = "";
            sendTokenFirebase(refreshedToken);
            Log.e(TAG,"token firebase sent");
        }
    }

    private void sendTokenFirebase(String token) {
        userInstanceTokenViewModel = new UserInstanceTokenViewModel();
        userInstanceTokenViewModel.input(token, new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult result) {
                if (result != null) {
                    Log.i(TAG, "success token");
                } else {
                    Log.e(TAG, "failed token");
                }
            }

            @Override
            public void onFailure(String message) {
                Log.e(TAG, Util.getValueNotNull(message.toString()));
            }
        });
    }

    /**
     * context and activity both refer to this instance.
     */
    private void init() {
        context = this;
        activity = this;
        tinyDb = AppController.getTinyDB();
        ButterKnife.bind(this);
        // Empty lists are saved at startup so that lists from an earlier run are replaced before
        // the new fetch.
        tinyDb.saveValueList("socketList",SOCKET_LIST);
        tinyDb.saveValueList("serverList",SERVER_LIST);
    }

    /**
     * statusTrip stays empty when model is null or unsuccessful. Such input routes as if there
     * were no trip.
     */
    private void goToPage(TripDataOutputModel model) {
        String statusTrip = "";
        if (model != null) {
            if(model.isSuccess())
                statusTrip = model.getValue().getTripStatus();
        }
        if (tinyDb.getValueBoolean("isLogin")) {


            // These two status codes send a logged-in driver to the trip follow screen, with the
            // whole model passed as "tripData".
            if (statusTrip.equals(Constant.PUBLIC_CODE_STATUS_TRIP_WAIT_START) || statusTrip.equals(Constant.PUBLIC_CODE_STATUS_TRIPING)) {
                // model is non-null here, because statusTrip is only set from model.
                tinyDb.saveValueString("tripId", String.valueOf(model.getValue().getTripId()));
                tinyDb.saveValueString("namePassenger", model.getValue().getPassengerFullName());
                Intent intent;

                Util.setStatusTrip(true);
                // Missing trip settings give an empty service type, which selects
                // TripFollowActivity.
                String serviceType = model.getValue().getTripDataSettingsModel() != null ? model.getValue().getTripDataSettingsModel().getServiceType() : "";
                if (!Constant.PUBLIC_CODE_SERVICE_PAYK_MOTORY.equals(serviceType))
                    intent = new Intent(this, TripFollowActivity.class);
                else
                    intent = new Intent(this, TripFollowBikeDeliveryActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("tripData", model);
                intent.putExtras(b);
                startActivity(intent);

            } else
                startActivity(new Intent(this, MainActivity.class));
            finish();

        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            // A logged-out driver opens login on page 2 for the same two trip statuses, and on
            // page 1 otherwise.
            if (statusTrip.equals(Constant.PUBLIC_CODE_STATUS_TRIP_WAIT_START) || statusTrip.equals(Constant.PUBLIC_CODE_STATUS_TRIPING))
                intent.putExtra("page", 2);
            else
                intent.putExtra("page", 1);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After returning from date settings, the flow resumes only if automatic time is now
        // enabled. Otherwise the screen stays without a dialog.
        if (requestCode == REQUEST_AUTO_TIME)
            if (Build.VERSION.SDK_INT >= 17) //API >= 17
                if (time.isAutoTime())
                    getTimeFromInternet();


    }


}
