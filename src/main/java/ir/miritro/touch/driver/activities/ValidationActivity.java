/*
 * Runs the screen where a driver enters the code sent to a phone number and has the server confirm
 * it. onCreate binds the views, reads the phone and page mode from the intent, starts a two-minute
 * countdown and wires the OK, change-phone and resend clicks. A text-change subscription enables
 * OK once five characters are typed. OK sends the phone and code through validateCode, which on
 * success records the login, reports the Firebase token and restarts at SplashActivity. Resend
 * restarts the countdown and asks for a new code through sendCode. The countdown timer and the
 * click subscriptions live in fields and are released in onDestroy.
 */
package ir.miritro.touch.driver.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.CheckVersionInModel;
import ir.miritro.touch.driver.helper.model.CheckVersionOutModel;
import ir.miritro.touch.driver.helper.model.CheckVersionOutputModelResult;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.model.NetworkConstant;
import ir.miritro.touch.driver.utiles.BaseDialog;
import ir.miritro.touch.driver.utiles.NetworkUtil;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.TinyDb;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.utiles.ui.justifiedTextView.JustifiedTextView;
import ir.miritro.touch.driver.viewModel.CheckVersionViewModel;
import ir.miritro.touch.driver.viewModel.LoginViewModel;
import ir.miritro.touch.driver.viewModel.UserCofirmRequestViewModel;
import ir.miritro.touch.driver.viewModel.UserInstanceTokenViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.CheckVersionInterface;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;
import ir.miritro.touch.driver.model.Constant;

import java.util.concurrent.TimeUnit;

public class ValidationActivity extends BaseActivity {

    private static String TAG = "ValidationActivity";

    @BindView(R.id.tvMiritro)
    TextView tvLabelMiritro;
    /**
     * context and activity both point at this instance, set in init, so inner callbacks and
     * listeners can reach the outer activity.
     */
    private Context context;
    @BindView(R.id.btnOk)
    TextView btnOk;
    @BindView(R.id.txtInputActiveCode)
    TextInputLayout txtInputActiveCode;

    @BindView(R.id.rvResendCode)
    RelativeLayout rvResendCode;
    @BindView(R.id.tvChangePhone)
    TextView tvChangePhone;
    @BindView(R.id.tvCounter)
    TextView tvCounter;
/**
 * Holds the running countdown, or null when none runs; startTimer cancels any previous one first
 * and onFinish and stopTimer clear it, so at most one timer ticks at a time.
 */
private CountDownTimer countDownTimer;
    @BindView(R.id.tvResendCode)
    TextView tvResendCode;
    /**
     * extra holds the launching intent's extras, read once in init.
     */
    private Bundle extra,bundle;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    private Activity activity;
    private SnackbarGen snackbarGen;
    private Observable<CharSequence> observable;
    /**
     * The view models are created anew for each request rather than reused.
     */
    private UserCofirmRequestViewModel userConfirm;
    private LoginViewModel loginViewModel;
    private TinyDb tinyDb;
    private UserInstanceTokenViewModel userInstanceTokenViewModel;
    /**
     * Both dialogs are kept in fields so that their own button listeners can dismiss them.
     */
    private AlertDialog dialog;
    private AlertDialog dialogInternet;
    private ErrorHandling errorHandling;
    /**
     * Set from the "page" extra, or 0 when the intent has no extras; getVersion opens MainActivity
     * for 1 and TripFollowActivity for any other value.
     */
    private int modePage;
    @BindView(R.id.coordinate)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.txtActiveCode)
    EditText txtActiveCode;

    /**
     * From the "phone" extra; stays null if the intent carried no extras, and is used as-is by
     * both server requests and the description text.
     */
    private String phoneNumber;
    private boolean timeOut = false;
    /**
     * Collects the click subscriptions made in onCreate so onDestroy can clear them; init creates
     * it, so init must run before those subscriptions are added.
     */
    private CompositeDisposable compositeDisposable;
    private JustifiedTextView tvDesActiveCode;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_validation;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The layout is set here, before init, because ButterKnife.bind in init looks the views up
        // in the inflated content.
        setContentView(getLayoutResource());
        init();
        // validation needs txtActiveCode bound by init, and it leaves btnOk disabled until the
        // first edit arrives.
        validation();
        // The OK click sends whatever the field holds; the button is enabled only while the field
        // has at least five characters.
        compositeDisposable.add(RxView.clicks(btnOk).subscribe(view -> {
            validateCode(txtActiveCode.getText().toString());
        }));

        // Changing the phone just closes this screen; nothing is sent to the server.
        compositeDisposable.add(RxView.clicks(tvChangePhone).subscribe(view -> {
            finish();
        }));
        // Resend restarts the full two-minute countdown before the request goes out, and sendCode
        // stops it again if the request fails or is rejected. The click only fires while the view
        // is enabled, which happens when a countdown ends or a resend fails.
        compositeDisposable.add(RxView.clicks(tvResendCode).subscribe(view -> {
            startTimer(2*60*1000);
            sendCode(phoneNumber);
        }));
    }

    /**
     * The extras are read here so that phoneNumber is set before onPostCreate formats it into the
     * description text.
     */
    private void init() {
        context = this;
        activity = this;
        timeOut=false;
        // Binding must come first: loading, tvResendCode, coordinatorLayout, btnOk and, later
        // inside the timer, tvCounter are all null until this runs.
        ButterKnife.bind(this);
        // tvDesActiveCode has no @BindView, so it is looked up by id and cast to JustifiedTextView
        // directly.
        tvDesActiveCode = (JustifiedTextView) findViewById(R.id.tvDesActiveCode);
            extra = getIntent().getExtras();
        if (extra != null) {
            phoneNumber = extra.getString("phone");
            modePage = extra.getInt("page");
        }
        // 2*60*1000 is 120000 ms, the wait before resend becomes available.
        startTimer(2*60*1000);

        loading.hide();
        // Resend stays disabled until the countdown's onFinish enables it.
        tvResendCode.setEnabled(false);
        snackbarGen = new SnackbarGen(context, coordinatorLayout);
        btnOk.setEnabled(false);
        tinyDb = AppController.getTinyDB();
        compositeDisposable = new CompositeDisposable();

    }

    private void setTypefaceView() {
        typefaceIransans = Util.getTypefaceIranSansBold(getApplicationContext());
        tvLabelMiritro.setTypeface(typefaceIransans);
        txtInputActiveCode.setTypeface(typeface);
        txtActiveCode.setTypeface(Util.getTypefaceYekanNumber(context));
        // Re-renders whatever text tvCounter holds at this moment, because the first onTick may
        // not have run yet.
        tvCounter.setText(Util.convertNumberEnTofa(tvCounter.getText().toString()));
        String message = String.format(getResources().getString(R.string.str_message_active_code), phoneNumber);
        tvDesActiveCode.setText(Util.convertNumberEnTofa(message));
        tvDesActiveCode.setLineSpacing(20);
        tvDesActiveCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        tvDesActiveCode.setTypeFace(Util.getTypefaceBold(context));
        tvDesActiveCode.setTextColor(Color.parseColor("#ffffff"));
        Util.hideSoftKeyboard(this, txtActiveCode);

    }

    /**
     * Blanks the OK label while the spinner shows; the button's enabled state is left unchanged.
     */
    void startLoading() {
        btnOk.setText("");
        loading.show();
    }

    /**
     * Restores the label that startLoading cleared.
     */
    void stopLoading() {
        loading.hide();
        btnOk.setText(getString(R.string.str_ok));
    }

    /**
     * Starts a countdown of `reload` ms that updates tvCounter once per second. A timer that is
     * already running is cancelled first.
     */
    private void startTimer(int reload){
   stopTimer();
   countDownTimer = new CountDownTimer(reload, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Formats the remaining time as mm:ss from the minutes and seconds left over after
                // whole hours and minutes. For example, 95000 ms gives toMinutes 1 minus 0 hours'
                // worth of minutes = 1, and toSeconds 95 minus 60 = 35, shown as "01:35".
                String hms = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvCounter.setText(Util.convertNumberEnTofa(hms));
            }

            @Override
            public void onFinish() {
                // Pins the display at 00:00, opens resend again and clears the field so that a
                // later startTimer finds nothing to cancel.
                timeOut=true;
                tvCounter.setText(Util.convertNumberEnTofa("00:00"));
                tvResendCode.setEnabled(true);
                countDownTimer =null;
            }
        }.start();
    }
    /**
     * Cancelling stops any further onTick and onFinish calls, so the counter keeps its last text
     * and resend stays in whatever state the caller sets.
     */
    private void stopTimer(){
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }
    /**
     * textChanges emits the current text as soon as it is subscribed, so skip(1) drops that
     * initial value and only real edits reach updateOkButton.
     */
    private void validation() {
        observable = RxTextView.textChanges(txtActiveCode).skip(1);
        btnOk.setEnabled(false);
        observable.subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                updateOkButton(charSequence);
            }

            public void updateOkButton(CharSequence name) throws Exception {
                // Reads the field directly rather than the emitted value: "1234" disables OK,
                // while "12345" or anything longer enables it.
                if (txtActiveCode.getText().toString().length() < 5)
                    btnOk.setEnabled(false);
                else
                    btnOk.setEnabled(true);

            }
        });
    }

    /**
     * Typefaces and the formatted message are applied once onCreate has finished, by which time
     * init has bound the views and read phoneNumber.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTypefaceView();
    }

    /**
     * Sends phoneNumber and the typed code for confirmation; every path ends the spinner, either
     * at once when offline or at the start of either callback.
     */
    private void validateCode(String active) {
        snackbarGen = new SnackbarGen(context, coordinatorLayout);
        startLoading();
        if (NetworkUtil.isInternetConnected(context)) {
            userConfirm = new UserCofirmRequestViewModel(activity);
            userConfirm.userConfirmRequestInput(phoneNumber, active, new ViewModelInterface() {
                @Override
                public void onSuccess(OutputModelResult result) {
                    stopLoading();
                    // A null result only stops the spinner; nothing is shown to the user.
                    if (result != null) {

                        // Unauthorized and unsuccessful results both show the server message and
                        // keep the user on this screen so they can retry.
                        if (!result.getUnauthorized()) {

                            if (result.getSuccess()) {
                                // The login flag is saved before navigating; if no TinyDb instance
                                // is available, the flag is not saved.
                                TinyDb tinyDB = AppController.getTinyDB();
                                if (tinyDB != null)
                                    tinyDB.saveValueBoolean("isLogin", true);
                                // A missing Firebase token is still reported, as an empty string,
                                // and the screen moves on without waiting for that request.
                                String tokenFirebase = FirebaseInstanceId.getInstance().getToken();
                                if (tokenFirebase != null) {
                                    Log.d(TAG, "token firebase");
                                    sendTokenFirebase(tokenFirebase);
                                } else
                                    sendTokenFirebase("");

                                // Opens SplashActivity, then calls Util.finishAllActivity and
                                // finishes this screen.
                                Intent intent = new Intent(context,SplashActivity.class);
                                startActivity(intent);
                                Util.finishAllActivity();
                                finish();
                            } else {
                                snackbarGen.showSnackError(result.getMessage(), "", 0, false);

                            }

                        } else {

                            snackbarGen.showSnackError(result.getMessage(), "", 0, false);

                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    stopLoading();
                    // ErrorHandling turns the raw error string into the text shown in the
                    // snackbar.
                    errorHandling = new ErrorHandling();
                    snackbarGen.showSnackError(errorHandling.failureMessage(context, error), "", 0, false);

                }
            });


        } else {
            // Offline, the spinner stops at once and a dialog explains the missing connection; no
            // request is made.
            stopLoading();
            dialogInternet = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_error,
                    getString(R.string.str_message_check_connect_internet),
                    getString(R.string.str_undrestand)
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogInternet.dismiss();
                        }
                    });
        }
    }

    /**
     * Asks the server to send a new code to phone. Only a rejection or a failure has a visible
     * effect: the message is shown, resend is enabled again and the countdown is stopped. A
     * successful result leaves running the countdown that the click started.
     */
    private void sendCode(String phone) {
        snackbarGen = new SnackbarGen(context, coordinatorLayout);
        if (NetworkUtil.isInternetConnected(context)) {
            // Disabled while the request is in flight so the same resend cannot be fired twice.
            tvResendCode.setEnabled(false);
            loginViewModel = new LoginViewModel(activity);
            loginViewModel.loginInput(phone, new ViewModelInterface() {
                @Override
                public void onSuccess(OutputModelResult result) {
                    if (result != null) {

                        if (!result.getUnauthorized()) {

                            if (!result.getSuccess()) {


                                snackbarGen.showSnackError(result.getMessage(), "", 0, false);

                                tvResendCode.setEnabled(true);
                                stopTimer();

                            }

                        } else {

                            snackbarGen.showSnackError(result.getMessage(), "", 0, false);

                            tvResendCode.setEnabled(true);
                            stopTimer();

                        }


                    }
                }

                @Override
                public void onFailure(String error) {
                    // The message lookup is guarded so that an exception inside it still lets the
                    // lines below enable resend and stop the timer.
                    try {
                        errorHandling = new ErrorHandling();
                        snackbarGen.showSnackError(errorHandling.failureMessage(context, error), "", 0, false);

                    } catch (Exception ex) {
                        Log.e(TAG, ex.toString());

                    }

                    tvResendCode.setEnabled(true);
                    stopTimer();
                    Log.d("failure", error);
                }
            });


        } else {
            // Offline, only a dialog appears; neither the resend view nor the countdown started by
            // the click is changed here.
            dialogInternet = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_error,
                    getString(R.string.str_message_check_connect_internet),
                    getString(R.string.str_undrestand)
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogInternet.dismiss();
                        }
                    });
        }
    }

    /**
     * Registers the token with the server; both outcomes are only logged, so the login flow does
     * not depend on this request.
     */
    private void sendTokenFirebase(String token) {

        userInstanceTokenViewModel = new UserInstanceTokenViewModel();
        userInstanceTokenViewModel.input(token, new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult result) {

                if (result != null) {
                    Log.i(TAG, "success token");
                } else
                    Log.e(TAG, "failed token");


            }

            @Override
            public void onFailure(String error) {
                Log.e(TAG, Util.getValueNotNull(error.toString()));

            }
        });

    }

    /**
     * Sends the app build number and OS type for a version check. A checkVer of 2 offers update or
     * exit, and both close this screen; 1 offers update or continue; any other value continues
     * directly. Continuing stores the driver profile fields in TinyDb and opens the next activity
     * chosen by modePage.
     */
    private void getVersion() {
        CheckVersionInterface checkVersionInterface = new CheckVersionInterface() {
            @Override
            public void onSuccess(CheckVersionOutputModelResult result) {
                if (result != null) {
                    // An unauthorized result calls Util.logout but does not return, so the value
                    // below is still processed.
                    if (result.isUnauthorized())
                        Util.logout(ValidationActivity.this);

                    CheckVersionOutModel checkVersionOutModel = result.getValue();
                    if (checkVersionOutModel != null) {
                        if (result.isSuccess()) {

                            if (checkVersionOutModel.getCheckVer() == 2) {
                                dialog = BaseDialog.showMessageDialog(ValidationActivity.this, R.drawable.ic_circle_info,
                                        Util.getValueNotNull(result.getMessage()),

                                        getString(R.string.str_update_version),
                                        getString(R.string.str_exit),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Update opens the download address through
                                                // Util.loadWebActivity and then closes this screen.
                                                Util.loadWebActivity(activity, NetworkConstant.URL_Miritro_download);
                                                dialog.dismiss();
                                                finish();
                                            }
                                        },
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        });
                            } else if (checkVersionOutModel.getCheckVer() == 1) {
                                dialog = BaseDialog.showMessageDialog(ValidationActivity.this, R.drawable.ic_circle_info,
                                        Util.getValueNotNull(result.getMessage()),
                                        getString(R.string.str_update_version),
                                        getString(R.string.str_next),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Util.loadWebActivity(activity, NetworkConstant.URL_Miritro_download);
                                                dialog.dismiss();
                                                finish();
                                            }
                                        },
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();

                                                // Continuing past the optional update stores the
                                                // profile strings; Util.getValueNotNull wraps each
                                                // getter value before it is saved.
                                                tinyDb.saveValueString("nameDriver", Util.getValueNotNull(checkVersionOutModel.getFullName()));
                                                tinyDb.saveValueString("activeCar", Util.getValueNotNull(checkVersionOutModel.getActiveCar()));
                                                tinyDb.saveValueString("score", Util.getValueNotNull(checkVersionOutModel.getScore()));
                                                tinyDb.saveValueString("srvType", Util.getValueNotNull(checkVersionOutModel.getSrvType()));
                                                tinyDb.saveValueString("iconUrl", Util.getValueNotNull(checkVersionOutModel.getIconUrl()));
                                                tinyDb.saveValueString("support", Util.getValueNotNull(checkVersionOutModel.getSupportPhone()));
                                                tinyDb.saveValueString("PreferdTime", Util.getValueNotNull(checkVersionOutModel.getPreferdTripTime()));
                                                tinyDb.saveValueString("typeMap", Util.getValueNotNull(checkVersionOutModel.getMap()));

                                                // A null flag from the server is stored as false.
                                                if (checkVersionOutModel.getPreferdTripEnable() != null)
                                                    tinyDb.saveValueBoolean("preferenceEnable", checkVersionOutModel.getPreferdTripEnable());
                                                else
                                                    tinyDb.saveValueBoolean("preferenceEnable", false);

                                                if (checkVersionOutModel.getTrafficEnable() != null)
                                                    tinyDb.saveValueBoolean("trafficEnabled", checkVersionOutModel.getTrafficEnable());
                                                else
                                                    tinyDb.saveValueBoolean("trafficEnabled", false);

                                                Intent intent;

                                                // modePage 1 leads to MainActivity; any other value,
                                                // including 0 from missing extras, leads to
                                                // TripFollowActivity.
                                                if (modePage == 1)
                                                    intent = new Intent(context, MainActivity.class);
                                                else
                                                    intent = new Intent(context, TripFollowActivity.class);

                                                startActivity(intent);
                                                Util.finishAllActivity();
                                                finish();
                                            }
                                        });
                            } else {
                                // When no update prompt is needed, the same profile fields plus
                                // imageDriver and uid are stored before navigating.
                                tinyDb.saveValueString("nameDriver", Util.getValueNotNull(checkVersionOutModel.getFullName()));
                                tinyDb.saveValueString("activeCar", Util.getValueNotNull(checkVersionOutModel.getActiveCar()));
                                tinyDb.saveValueString("score", Util.getValueNotNull(checkVersionOutModel.getScore()));
                                tinyDb.saveValueString("srvType", Util.getValueNotNull(checkVersionOutModel.getSrvType()));
                                tinyDb.saveValueString("iconUrl", Util.getValueNotNull(checkVersionOutModel.getIconUrl()));
                                tinyDb.saveValueString("support", Util.getValueNotNull(checkVersionOutModel.getSupportPhone()));
                                tinyDb.saveValueString("imageDriver", Util.getValueNotNull(checkVersionOutModel.getImageDriver()));
                                tinyDb.saveValueLong("uid", checkVersionOutModel.getUid());
                                tinyDb.saveValueString("typeMap", Util.getValueNotNull(checkVersionOutModel.getMap()));
                                tinyDb.saveValueString("PreferdTime", Util.getValueNotNull(checkVersionOutModel.getPreferdTripTime()));


                                if (checkVersionOutModel.getPreferdTripEnable() != null)
                                    tinyDb.saveValueBoolean("preferenceEnable", checkVersionOutModel.getPreferdTripEnable());
                                else
                                    tinyDb.saveValueBoolean("preferenceEnable", false);

                                if (checkVersionOutModel.getTrafficEnable() != null)
                                    tinyDb.saveValueBoolean("trafficEnabled", checkVersionOutModel.getTrafficEnable());
                                else
                                    tinyDb.saveValueBoolean("trafficEnabled", false);

                                Intent intent;

                                if (modePage == 1)
                                    intent = new Intent(context, MainActivity.class);
                                else
                                    intent = new Intent(context, TripFollowActivity.class);

                                startActivity(intent);
                                Util.finishAllActivity();
                                finish();
                            }


                        } else {

                            snackbarGen.showSnackError(Util.getValueNotNull(result.getMessage()), "", 0, false);

                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // Hides the spinner, turns the error into a snackbar message, and logs any
                // exception raised along the way instead of letting it escape.
                try {
                    loading.hide();
                    stopLoading();
                    ErrorHandling errorHandling = new ErrorHandling();
                    errorHandling.failureMessage(getApplicationContext(), error);
                    snackbarGen.showSnackError(errorHandling.failureMessage(context, error), "", 0, false);

                } catch (Exception ex) {
                    Log.e(TAG, ex.toString());
                }
            }
        };

        // The request carries Util.getBuildNumber as the app version and
        // Constant.PUBLIC_CODE_SERVICE_OSTYPE as the OS type.
        CheckVersionInModel inModel = new CheckVersionInModel();
        inModel.setAppversion(Util.getBuildNumber());
        inModel.setOsType(Constant.PUBLIC_CODE_SERVICE_OSTYPE);

        CheckVersionViewModel checkVersionViewModel = new CheckVersionViewModel(this);
        checkVersionViewModel.checkInput(inModel, checkVersionInterface);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps onTick and onFinish from writing to the views of a destroyed
        // activity; clear then disposes the click subscriptions made in onCreate.
        stopTimer();
        try {
            if (compositeDisposable != null)
                compositeDisposable.clear();

        } catch (Exception ex) {
            Log.e("", ex.toString());
        }

    }

}
