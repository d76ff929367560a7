/*
 * Runs the driver login screen. The confirm button stays disabled until the typed phone number
 * matches one of three formats; a click then asks LoginViewModel to log in with that number. A
 * successful, authorized response opens ValidationActivity with the number and page mode and
 * stores the number in TinyDb; other responses and failures show an error snackbar. A bottom sheet
 * offers two languages, each of which sets a new locale, finishes activities and restarts at
 * SplashActivity. All Rx subscriptions share one CompositeDisposable, which init creates before
 * anything is added and onDestroy clears.
 */
package ir.miritro.touch.driver.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.rey.material.widget.Button;
import com.wang.avi.AVLoadingIndicatorView;

import io.fabric.sdk.android.Fabric;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.utiles.BaseDialog;
import ir.miritro.touch.driver.utiles.NetworkUtil;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.TinyDb;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.utiles.lanquage.Lang;
import ir.miritro.touch.driver.utiles.lanquage.LocaleManagerMew;
import ir.miritro.touch.driver.viewModel.LoginViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.txtMobile)
    EditText txtPhone;
    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.tvSignUp)
    TextView tvSignUp;
    @BindView(R.id.tvMiritro)
    TextView tvLabelMiritro;
    @BindView(R.id.txtInputMobile)
    TextInputLayout inputMobile;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    @BindView(R.id.coordinate)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tvLanguage)
    TextView tvLanguage;
    /**
     * Container for the two language options. Those options are not bound; init finds them inside
     * this view.
     */
    @BindView(R.id.linearTextPick)
    LinearLayout llTextPick;
    private TinyDb tinyDb;
    private Context context;
    private Activity activity;
    /**
     * Launch extras. When present, they supply the page mode.
     */
    private Bundle bundle;
    /**
     * Page mode, forwarded to ValidationActivity under "page". It is 1 unless the launch extras
     * override it.
     */
    private int modePage;
    /**
     * The phone formats that enable btnOk. It is built in validation.
     */
    private Pattern pattern;
    private Observable<CharSequence> observable;
    private LoginViewModel loginViewModel;
    private SnackbarGen snackbarGen;
    /**
     * Kept as a field so the dialog's own button listener can dismiss it.
     */
    private AlertDialog dialogInternet;
    /**
     * Drives the language bottom sheet. It is set in initBottomSheet and read by the tvLanguage
     * click and by onBackPressed, so it must be set before either runs.
     */
    private BottomSheetBehavior behavior;
    private TextView tvItem1;
    private TextView tvItem2;
    /**
     * Holds every subscription made in onCreate and in validation. It is created in init.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        // Records a successful login event with method "login_and" on every creation, before any
        // login has run. If that call throws, Fabric is started with the Crashlytics kit instead,
        // and the event is not sent again.
        try {
            Answers.getInstance().logLogin(new LoginEvent()
                    .putMethod("login_and")
                    .putSuccess(true));

        } catch (final Exception e) {
            Fabric.with(new Fabric.Builder(this)
                    .kits(new Crashlytics())
                    .debuggable(false)
                    .build());
            Fabric.with(this, new Crashlytics());
        }
        // init must come first, because it binds the views, looks up tvItem1 and tvItem2, and
        // creates compositeDisposable, all of which the lines below use.
        init();
        initBottomSheet();

        setTypefaceView();
        validation();
        // Reads the text at click time, so the number sent keeps any dashes or parentheses it was
        // typed with, such as 123-456-7890.
        compositeDisposable.add(RxView.clicks(btnOk)
                .subscribe(o -> login(txtPhone.getText().toString())));
        compositeDisposable.add(RxView.clicks(tvSignUp)
                .subscribe(o -> {
                    Intent i = new Intent(context, SignUpActivity.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);//bottom in top

                }));
        // Toggles the sheet: an expanded sheet collapses, and any other state expands it.
        compositeDisposable.add(RxView.clicks(tvLanguage)
                .subscribe(o ->{
                    if (behavior.getState()== BottomSheetBehavior.STATE_EXPANDED)
                        bottomSheetCollapse();
                    else
                        bottomSheetExpand();
                }));
        // Picking a language collapses the sheet, sets the locale through LocaleManagerMew,
        // finishes activities through Util, and starts SplashActivity.
        compositeDisposable.add(RxView.clicks(tvItem1)
                .subscribe(o -> {

                    bottomSheetCollapse();
                    LocaleManagerMew.getInstance().setNewLocale(activity, Lang.Persian);
                    Util.finishAllActivity();
                    Intent i = new Intent(activity, SplashActivity.class);
                    activity.startActivity(i);
                }));
        // Same steps as the first item, but with Lang.English.
        compositeDisposable.add(RxView.clicks(tvItem2)
                .subscribe(o -> {
                    bottomSheetCollapse();
                    LocaleManagerMew.getInstance().setNewLocale(activity, Lang.English);
                    Util.finishAllActivity();
                    Intent i = new Intent(activity, SplashActivity.class);
                    activity.startActivity(i);
                }));
    }

    /**
     * The callback does nothing on a slide or a state change. In code, the sheet is moved only by
     * bottomSheetExpand, bottomSheetCollapse and onBackPressed.
     */
    private void initBottomSheet() {
        behavior= BottomSheetBehavior.from(findViewById(R.id.linear_bottom_sheet_login));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {


            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    private void  bottomSheetExpand(){
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
    private void bottomSheetCollapse() {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

    }

    /**
     * ButterKnife.bind must run before llTextPick, tvSignUp, loading and btnOk are used, because
     * they are null until bound.
     */
    private void init() {
        context = this;
        activity = this;
        modePage = 1;
        tinyDb = AppController.getTinyDB();
        ButterKnife.bind(this);
        tvItem1 = llTextPick.findViewById(R.id.tvItemLan1);
        tvItem2 = llTextPick.findViewById(R.id.tvItemLan2);

        tvSignUp.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Raised in its parent's drawing order so siblings do not cover it, then hidden until a
        // request starts.
        loading.bringToFront();
        loading.hide();
        btnOk.setEnabled(false);
        // Bundle.getInt returns 0 when the key is absent. So extras without "page" change modePage
        // from 1 to 0, while no extras at all keep 1.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            modePage = bundle.getInt("page");
        }
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Blanks the button label while the indicator shows; stopLoading restores the label from
     * str_ok.
     */
    void startLoadig() {
        btnOk.setText("");
        loading.show();
    }

    void stopLoading() {
        loading.hide();
        btnOk.setText(getString(R.string.str_ok));
    }

    /**
     * Runs from onCreate and again from onPostCreate, so every step must be safe to repeat; each
     * run also hides the keyboard.
     */
    private void setTypefaceView() {
        typefaceIransans = Util.getTypefaceIranSansBold(getApplicationContext());
        tvLabelMiritro.setTypeface(typefaceIransans);
        inputMobile.setTypeface(typeface);
        txtPhone.setTypeface(Util.getTypefaceYekanNumber(context));
        try {
            // Builds the version label, a space, and the version name with its digits converted by
            // convertNumberEnTofa. Any exception here leaves tvVersion unchanged.
            String ver = getString(R.string.str_version) + " " + Util.convertNumberEnTofa(Util.getVersionName(getApplicationContext()));
            tvVersion.setText(ver);
        } catch (Exception e) {
        }
        Util.hideSoftKeyboard(this, txtPhone);
    }

    private void validation() {
        // The whole text must match one of three forms: 11 digits such as 12345678901;
        // 123-456-7890; or (123)456-7890, where the last dash is optional. A 10-digit 1234567890
        // matches none of them and keeps btnOk disabled.
        pattern = Pattern.compile("\\d{11}|(?:\\d{3}-){2}\\d{4}|\\(\\d{3}\\)\\d{3}-?\\d{4}");
        // textChanges emits the current text as soon as it is subscribed. skip(1) drops that first
        // value, so btnOk stays disabled until the first edit.
        observable = RxTextView.textChanges(txtPhone).skip(1);
        btnOk.setEnabled(false);
        compositeDisposable.add(observable.subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence o) throws Exception {
                updateButtonState(o);
            }

            // btnOk is enabled exactly when the current text matches, so deleting one digit from a
            // valid number disables it again.
            public void updateButtonState(CharSequence tuple) throws Exception {
                Boolean validation = pattern.matcher(tuple).matches();
                if (validation)
                    btnOk.setEnabled(true);
                else
                    btnOk.setEnabled(false);
            }
        }));


    }

    /**
     * A new SnackbarGen is made on each call, and both callbacks of that call use it.
     */
    private void login(final String phone) {
        snackbarGen = new SnackbarGen(context, coordinatorLayout);
        // When offline, no request is made. The dialog's button dismisses it and calls
        // stopLoading, which only restores the button label, because the indicator was never
        // shown.
        if (NetworkUtil.isInternetConnected(context)) {
            startLoadig();

            // A fresh view model is created for each attempt and replaces the one stored in the
            // field.
            loginViewModel = new LoginViewModel(activity);
            loginViewModel.loginInput(phone, new ViewModelInterface() {
                @Override
                public void onSuccess(OutputModelResult res) {
                    stopLoading();
                    if (res != null) {
                        Log.d("success", res.getMessage());
                        if (!res.getUnauthorized()) {
                            if (res.getSuccess()) {
                                Intent i = new Intent(context, ValidationActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("phone", phone);
                                bundle.putInt("page", modePage);
                                i.putExtras(bundle);
                                // The number is saved under "phoneNumber" after ValidationActivity
                                // is started. The login screen is not finished, so it stays in the
                                // back stack.
                                startActivity(i);
                                tinyDb.saveValueString("phoneNumber", phone);
                            } else {

                                snackbarGen.showSnackError(res.getMessage(), "", 0, false);
                            }
                        } else {
                            snackbarGen.showSnackError(res.getMessage(), "", 0, false);
                        }
                    }

                }

                @Override
                public void onFailure(String failure) {
                    try {
                        stopLoading();
                        ErrorHandling errorHandling = new ErrorHandling();
                        String str = errorHandling.failureMessage(context, failure);
                        snackbarGen.showSnackError(str, "", 0, false);

                        Log.d("failure", failure);
                    } catch (Exception e) {

                    }
                }
            });
        } else
            dialogInternet = BaseDialog.showMessageDialog(LoginActivity.this,
                    R.drawable.ic_circle_error, getString(R.string.str_message_check_connect_internet),
                    getString(R.string.str_undrestand), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogInternet.dismiss();
                            stopLoading();
                        }
                    });

    }

    /**
     * Repeats the typeface and version setup after onCreate has finished.
     */
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTypefaceView();
    }

    /**
     * If the language sheet is expanded, Back collapses it instead of leaving; in any other state
     * the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (behavior.getState()!= BottomSheetBehavior.STATE_EXPANDED)
            finish();
        else
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }


    /**
     * Supplies no title text for this screen.
     */
    @Override
    protected String setTitle() {
        return null;
    }

    /**
     * clear disposes every subscription but leaves the container usable. The null check covers a
     * destroy that happens before init created it, and any error is only logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (compositeDisposable!=null)
                compositeDisposable.clear();
        }catch (Exception e){
            Log.e("",e.toString());
        }

    }
    /**
     * onCreate sets this layout. It must contain every id bound by ButterKnife and the bottom
     * sheet id, or binding fails.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

}
