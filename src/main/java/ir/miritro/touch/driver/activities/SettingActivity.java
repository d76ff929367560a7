/*
 * Shows the driver's settings screen. On creation it binds views, sets up a bottom sheet and loads
 * the driver profile through a view model into the name, ID, phone, car, plaque and bank account
 * fields. RxView click streams open other screens or toggle one of three picker panels inside the
 * shared bottom sheet. Picker items either write the chosen map or sound option into TinyDb or
 * switch the locale and restart from the splash screen. Sign-out goes through a confirmation
 * dialog, then a request that turns the driver's work status off; on success it logs out, stops
 * the heat alarm and disconnects the socket.
 */
package ir.miritro.touch.driver.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.CompositeDisposable;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.DriverProfileOutModel;
import ir.miritro.touch.driver.helper.model.DriverProfileOutputModelResult;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.services.alarm.AlarmManagerHeat;
import ir.miritro.touch.driver.services.puchServices.socket.SocketIO;
import ir.miritro.touch.driver.utiles.BaseDialog;
import ir.miritro.touch.driver.utiles.LoadingGen;
import ir.miritro.touch.driver.utiles.NetworkUtil;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.TinyDb;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.utiles.lanquage.Lang;
import ir.miritro.touch.driver.utiles.lanquage.LocaleManagerMew;
import ir.miritro.touch.driver.viewModel.DriverProfileViewModel;
import ir.miritro.touch.driver.viewModel.DriversWorkStatusViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.DriverProfileInterface;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;
import ir.miritro.touch.driver.model.Constant;

public class SettingActivity extends BaseActivity {
    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell the car
     * list result (3) from the bank account result (4).
     */
    private final int REQUEST_CODE_CHANGE_CAR = 3;
    private final int REQUEST_CODE_CHANGE_ACCOUNT = 4;
    private Context context;
    private Activity activity;
    @BindView(R.id.frmLoading)
    FrameLayout frmLoading;
    @BindView(R.id.coordinate)
    CoordinatorLayout coordinatorLayout;
    private Intent intent;

    @BindView(R.id.tvSignOut)
    TextView tvSignOut;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLastName)
    TextView tvLastName;
    @BindView(R.id.tvNationalCode)
    TextView tvNationalCode;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.tvNameCar)
    TextView tvNameCar;
    @BindView(R.id.tvPlaque)
    TextView tvPlaque;
    @BindView(R.id.tvAccountNumber)
    TextView tvAccountNumber;
    @BindView(R.id.btnShowAccountNumber)
    TextView btnShowAccountNumber;
    @BindView(R.id.btnChangeCar)
    TextView btnChangeCar;
    @BindView(R.id.tvShowTraffic)
    TextView tvShowTraffic;
    @BindView(R.id.llShowTraffic)
    RelativeLayout llShowTraffic;
    @BindView(R.id.llShowNumberAccount)
    RelativeLayout llShowNumberAccount;
    @BindView(R.id.llNumberAccount)
    RelativeLayout llNumberAccount;
    @BindView(R.id.relPreferenceDestination)
    RelativeLayout relPreferenceDestination;
    @BindView(R.id.tvPreference)
    TextView tvPreference;

    /**
     * Bank type from the last profile whose account number was null or empty, sent to
     * BankAccountActivity as the "typeAccount" extra. It stays empty until such a profile arrives,
     * or when that profile's bank type is null.
     */
    private String typeAccount = "";
    private TinyDb tinyDb;
    private LoadingGen loadingGen;
    private SnackbarGen snackbar;
    private static String TAG = "SettingActivity";
    private CompositeDisposable compositeDisposable;
    private DriversWorkStatusViewModel driversWorkStatusViewModel;
    private AlarmManagerHeat alarmManagerHeat;
    private SocketIO socketIO;
    /**
     * Holds whichever dialog was shown last, the sign-out confirmation or the network error, so
     * that dialog's own click listeners can dismiss it.
     */
    private AlertDialog dialogMessage = null;
    private DriverProfileViewModel driverProfileViewModel;
    @BindView(R.id.tvLanguage)
    TextView tvLanguage;
    @BindView(R.id.linearTextPick)
    LinearLayout llTextPick;
    @BindView(R.id.linearTextLanguagePick)
    LinearLayout llTextLanguagePick;
    @BindView(R.id.linearSoundPick)
    LinearLayout llSoundPick;
    @BindView(R.id.tvRing)
    TextView tvRing;
    @BindView(R.id.tvSound)
    TextView tvSound;
    /**
     * Picker items inside the bottom sheet panels. They are not bound by ButterKnife; init looks
     * them up inside their parent panels.
     */
    private TextView tvItem1, tvItem2, tvItem3, tvItem4;
    private TextView tvItemLan1, tvItemLan2;
    private TextView tvItemSound1, tvItemSound2, tvItemSound3;
    /**
     * Controls the single bottom sheet shared by the three pickers. It is set in initBottomSheet
     * and read by the toggle handlers and onBackPressed.
     */
    private BottomSheetBehavior behavior;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());

        // init must run first: it binds the views and creates tinyDb, loadingGen, snackbar and
        // compositeDisposable, which the rest of onCreate and getProfile use. initBottomSheet must
        // also run before any click can reach behavior.
        init();
        initBottomSheet();
        getProfile();

        // Each click subscription is added to compositeDisposable so that onDestroy can drop them
        // all together.
        compositeDisposable.add(RxView.clicks(tvSignOut).subscribe(o -> {
            showDialogMessage();
        }));
        compositeDisposable.add(RxView.clicks(btnShowAccountNumber).subscribe(o -> {
            intent = new Intent(SettingActivity.this, BankAccountActivity.class);
            // Passes the bank type remembered by setData. Returning with
            // REQUEST_CODE_CHANGE_ACCOUNT and RESULT_OK makes onActivityResult reload the profile.
            intent.putExtra("typeAccount", typeAccount);
            startActivityForResult(intent, REQUEST_CODE_CHANGE_ACCOUNT);
        }));
        compositeDisposable.add(RxView.clicks(tvShowTraffic).subscribe(o -> {
            // The traffic screen opens only when the "trafficEnabled" flag in TinyDb is true;
            // otherwise a not-yet-available message is shown. The preference button below follows
            // the same rule with the "preferenceEnable" flag.
            if (tinyDb.getValueBoolean("trafficEnabled"))
                startActivity(new Intent(SettingActivity.this, ShowTrafficActivity.class));
            else
                snackbar.showSnackInfo(getString(R.string.str_message_active_next_version), "", 0, false);
        }));
        compositeDisposable.add(RxView.clicks(btnChangeCar).subscribe(o -> {
            startActivityForResult(new Intent(SettingActivity.this, CarListActivity.class), REQUEST_CODE_CHANGE_CAR);
        }));
        compositeDisposable.add(RxView.clicks(tvPreference).subscribe(o -> {
            if (tinyDb.getValueBoolean("preferenceEnable"))
                startActivity(new Intent(SettingActivity.this, PreferedTripActivity.class));
            else
                snackbar.showSnackInfo(getString(R.string.str_message_active_next_version), "", 0, false);
        }));
        // The ring, language and sound buttons share one bottom sheet: each shows only its own
        // panel, then toggles the sheet. For example, tapping tvRing while the sheet is collapsed
        // shows the map-ring panel and expands the sheet; tapping it again collapses it. Any state
        // other than expanded, such as dragging, is treated as closed, so the tap expands the
        // sheet.
        compositeDisposable.add(RxView.clicks(tvRing).subscribe(o -> {

            llTextPick.setVisibility(View.VISIBLE);
            llTextLanguagePick.setVisibility(View.GONE);
            llSoundPick.setVisibility(View.GONE);

            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetCollapse();
            } else {
                bottomSheetExpand();
            }
        }));
        compositeDisposable.add(RxView.clicks(tvLanguage).subscribe(o -> {
            llTextLanguagePick.setVisibility(View.VISIBLE);
            llTextPick.setVisibility(View.GONE);
            llSoundPick.setVisibility(View.GONE);

            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetCollapse();
            } else {
                bottomSheetExpand();
            }

        }));
        compositeDisposable.add(RxView.clicks(tvSound).subscribe(o -> {
            llTextPick.setVisibility(View.GONE);
            llTextLanguagePick.setVisibility(View.GONE);
            llSoundPick.setVisibility(View.VISIBLE);

            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetCollapse();
            } else {
                bottomSheetExpand();
            }
        }));

        // The first three ring items collapse the sheet and store a Constant display mode under
        // "typeMapRing". The fourth item only collapses the sheet and leaves the stored mode
        // unchanged.
        compositeDisposable.add(RxView.clicks(tvItem1).subscribe(o -> {
            bottomSheetCollapse();
            tinyDb.saveValueString("typeMapRing", Constant.SHOW_CAR_PASSENGER);
        }));
        compositeDisposable.add(RxView.clicks(tvItem2).subscribe(o -> {
            bottomSheetCollapse();
            tinyDb.saveValueString("typeMapRing", Constant.SHOW_DESTINATION);
        }));
        compositeDisposable.add(RxView.clicks(tvItem3).subscribe(o -> {
            bottomSheetCollapse();
            tinyDb.saveValueString("typeMapRing", Constant.SHOW_PASSENGER_DESTINATION);
        }));
        compositeDisposable.add(RxView.clicks(tvItem4).subscribe(o -> {
            bottomSheetCollapse();
        }));

        // Changing the language stores the new locale, finishes every activity through Util and
        // starts SplashActivity, so the app restarts with resources for the new locale.
        compositeDisposable.add(RxView.clicks(tvItemLan1).subscribe(o -> {

            bottomSheetCollapse();
            LocaleManagerMew.getInstance().setNewLocale(activity, Lang.Persian);

            Util.finishAllActivity();
            Intent intent = new Intent(activity, SplashActivity.class);
            activity.startActivity(intent);


        }));
        // The English item does the same as the Persian one, without collapsing the sheet first.
        compositeDisposable.add(RxView.clicks(tvItemLan2).subscribe(o -> {

            LocaleManagerMew.getInstance().setNewLocale(activity, Lang.English);

            Util.finishAllActivity();
            Intent intent = new Intent(activity, SplashActivity.class);
            activity.startActivity(intent);
        }));

        // Sound choices are stored as the indexes 0, 1 and 2 under "typeSound", matching the order
        // of the three sound items.
        compositeDisposable.add(RxView.clicks(tvItemSound1).subscribe(o -> {
            bottomSheetCollapse();
            tinyDb.saveValueLong("typeSound", 0L);
        }));
        compositeDisposable.add(RxView.clicks(tvItemSound2).subscribe(o -> {
            bottomSheetCollapse();
            tinyDb.saveValueLong("typeSound", 1L);
        }));
        compositeDisposable.add(RxView.clicks(tvItemSound3).subscribe(o -> {
            bottomSheetCollapse();
            tinyDb.saveValueLong("typeSound", 2L);
        }));
    }


    private void init() {
        activity = SettingActivity.this;
        context = SettingActivity.this;
        tinyDb = AppController.getTinyDB();
        // Binding must come before the findViewById calls below, because they search inside the
        // picker panels that binding assigns.
        ButterKnife.bind(SettingActivity.this);
        tvItem1 = (TextView) llTextPick.findViewById(R.id.tvItem1);
        tvItem2 = (TextView) llTextPick.findViewById(R.id.tvItem2);
        tvItem3 = (TextView) llTextPick.findViewById(R.id.tvItem3);
        tvItem4 = (TextView) llTextPick.findViewById(R.id.tvItem4);

        tvItemLan1 = (TextView) llTextLanguagePick.findViewById(R.id.tvItemLan1);
        tvItemLan2 = (TextView) llTextLanguagePick.findViewById(R.id.tvItemLan2);
        tvItemSound1 = (TextView) llSoundPick.findViewById(R.id.tvItemSound1);
        tvItemSound2 = (TextView) llSoundPick.findViewById(R.id.tvItemSound2);
        tvItemSound3 = (TextView) llSoundPick.findViewById(R.id.tvItemSound3);
        // The digits in the sound item labels pass through Util.convertNumberEnTofa before
        // display, the same conversion the profile fields use.
        tvItemSound1.setText(Util.convertNumberEnTofa(context.getString(R.string.str_item_sound_1)));
        tvItemSound2.setText(Util.convertNumberEnTofa(context.getString(R.string.str_item_sound_2)));
        tvItemSound3.setText(Util.convertNumberEnTofa(context.getString(R.string.str_item_sound_3)));

        loadingGen = new LoadingGen(this, frmLoading);
        snackbar = new SnackbarGen(context, coordinatorLayout);
        alarmManagerHeat = AlarmManagerHeat.getInstance(this);
        compositeDisposable = new CompositeDisposable();

    }

    private void initBottomSheet() {
        // The callback is empty; the sheet's state is read directly from behavior wherever it is
        // needed.
        behavior = BottomSheetBehavior.from(findViewById(R.id.linear_bottom_sheet));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
    }

    private void bottomSheetExpand() {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void bottomSheetCollapse() {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    protected String setTitle() {
        return getString(R.string.str_setting_menu);
    }

    /**
     * Fills the profile fields, replacing null text with an empty string and a null national code
     * or mobile with a converted "0". The account number decides which account block appears: a
     * non-empty number is shown and the add-account row is hidden. A null or "" number shows the
     * add-account row and keeps the bank type for BankAccountActivity.
     */
    private void setData(DriverProfileOutModel value) {
        if (value.getName() != null)
            tvName.setText(value.getName());
        else
            tvName.setText("");
        if (value.getLastName() != null)
            tvLastName.setText(value.getLastName());
        else
            tvLastName.setText("");
        if (value.getNID() != null)
            tvNationalCode.setText(Util.convertNumberEnTofa(value.getNID()));
        else
            tvNationalCode.setText(Util.convertNumberEnTofa("0"));
        if (value.getMobile() != null)
            tvPhoneNumber.setText(Util.convertNumberEnTofa(value.getMobile()));
        else
            tvPhoneNumber.setText(Util.convertNumberEnTofa("0"));
        if (value.getBackAccNo() != null && !value.getBackAccNo().equals("")) {
            llShowNumberAccount.setVisibility(View.VISIBLE);
            llNumberAccount.setVisibility(View.GONE);
            tvAccountNumber.setText(value.getBackAccNo());
        } else if (value.getBackAccNo() == null || value.getBackAccNo().equals("")) {
            llShowNumberAccount.setVisibility(View.GONE);
            llNumberAccount.setVisibility(View.VISIBLE);
            if (value.getBankType() != null)
                typeAccount = value.getBankType();
        }
        // The plaque shows the number, a space, then the serial, and only when both parts are
        // present; otherwise the field is cleared.
        if (value.getPlaqueNo() != null && value.getPlaqueNoSerial() != null)
            tvPlaque.setText(Util.convertNumberEnTofa(value.getPlaqueNo()) + " " + Util.convertNumberEnTofa(value.getPlaqueNoSerial()));
        else
            tvPlaque.setText("");
        // Only the car type is checked for null here; the color description is appended after a
        // space.
        if (value.getCarTypeDsc() != null)
            tvNameCar.setText(Util.convertNumberEnTofa(value.getCarTypeDsc()) + " " + Util.convertNumberEnTofa(value.getCarColorDsc()));
        else
            tvNameCar.setText("");
    }

    /**
     * Fetches the SocketIO singleton and disconnects it only if it is currently connected.
     */
    private void changeStatusSocket() {
        socketIO = SocketIO.getInstance(context);
        if (socketIO.isConnected())
            socketIO.disConnect();
    }

    /**
     * Asks the server to switch the driver's work status off (input false) and expects the loading
     * overlay already shown by the sign-out dialog. Success logs out, stops the heat alarm and
     * closes the socket, and an unauthorized result only logs out. A failed result or a transport
     * failure shows its message in a snackbar. Each of these outcomes hides the overlay; a null
     * result is ignored.
     */
    public void offShifWork() {
        driversWorkStatusViewModel = new DriversWorkStatusViewModel(this);
        driversWorkStatusViewModel.driverRequestInput(false, new ViewModelInterface() {

            @Override
            public void onSuccess(OutputModelResult result) {
                if (result != null) {
                    if (!result.getUnauthorized()) {
                        if (result.getSuccess()) {
                            showLoading(false);
                            Util.logout(activity);
                            alarmManagerHeat.stopAlarmManager();
                            changeStatusSocket();
                        } else {
                            showLoading(false);
                            snackbar.showSnackError(result.getMessage(), "", 0, false);
                        }

                    } else {
                        showLoading(false);
                        Util.logout(activity);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                showLoading(false);
                ErrorHandling errorHandling = new ErrorHandling();
                snackbar.showSnackError(errorHandling.failureMessage(context, message), "", 0, false);
            }
        });
    }

    /**
     * Loads the driver profile only while connected, keeping the overlay up until the callback
     * runs. Success fills the fields through setData, an unsuccessful result shows its message,
     * and an unauthorized one logs out. Without a connection it shows the network dialog instead.
     * It runs on creation and again after the bank account screen returns RESULT_OK.
     */
    public void getProfile() {
        if (NetworkUtil.isInternetConnected(context)) {
            showLoading(true);
            driverProfileViewModel = new DriverProfileViewModel(activity);
            driverProfileViewModel.input(new DriverProfileInterface() {
                @Override
                public void onSuccess(DriverProfileOutputModelResult result) {
                    showLoading(false);
                    if (result != null) {
                        if (!result.isUnauthorized()) {
                            if (result.isSuccess())
                                setData(result.getValue());
                            else
                                snackbar.showSnackError(result.getMessage(), "", 0, false);
                        } else
                            Util.logout(activity);
                    }
                }

                @Override
                public void onFailure(String message) {
                    showLoading(false);
                    Log.e(TAG, message);
                    ErrorHandling errorHandling = new ErrorHandling();
                    snackbar.showSnackError(errorHandling.failureMessage(context, message), "", 0, false);
                }
            });
        } else {
            showLoading(false);
            showDialogErrorNetwork();
        }
    }

    private void showLoading(boolean show) {
        if (show)
            loadingGen.showLoading();
        else
            loadingGen.hideLoading();
    }

    /**
     * Confirms before signing out: OK dismisses the dialog, shows the overlay and starts
     * offShifWork, while cancel only dismisses.
     */
    private void showDialogMessage() {

        dialogMessage = BaseDialog.showMessageDialog(activity, R.drawable.ic_circle_info,
                getString(R.string.str_message_exit_account), getString(R.string.str_ok), getString(R.string.str_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogMessage.dismiss();
                        showLoading(true);
                        offShifWork();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogMessage.dismiss();

                    }
                });


    }

    private void showDialogErrorNetwork() {

        dialogMessage = BaseDialog.showMessageDialog(activity, R.drawable.ic_circle_error,
                getString(R.string.str_message_check_connect_internet), getString(R.string.str_undrestand),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogMessage.dismiss();

                    }
                });


    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_setting;
    }

    /**
     * Back first closes an expanded picker sheet; the activity finishes only when the sheet isn't
     * expanded.
     */
    @Override
    public void onBackPressed() {
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        else
            finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every click subscription; the null check covers a destroy that happens
        // before init has created the container.
        try {
            if (compositeDisposable != null) {
                compositeDisposable.clear();
            }
        } catch (Exception e) {
            Log.e("", e.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored. After a car change, the car name and plaque
        // are read from TinyDb ("activeCar", "Plaque") rather than by reloading the profile. After
        // an account change the whole profile is fetched again.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHANGE_CAR) {
                tvNameCar.setText(tinyDb.getValueString("activeCar"));
                tvPlaque.setText(Util.convertNumberEnTofa(tinyDb.getValueString("Plaque")));
            } else if (requestCode == REQUEST_CODE_CHANGE_ACCOUNT) {
                getProfile();
            }
        }
    }
}
