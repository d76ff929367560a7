/*
 * Collects a driver's first name, last name, phone, machine type and machine year, keeps the send
 * button enabled only while all five pass length and phone-pattern checks, and submits them
 * through PreRegisterViewModel. onCreate calls init to bind views and create the
 * CompositeDisposable before rxValidation and the click subscriptions use them, and onDestroy
 * clears every subscription in that container. A send click checks connectivity and shows the
 * progress indicator. It then passes the field texts with a ViewModelInterface callback, which
 * stops the progress and reports the result by snackbar, dialog or logout.
 */
package ir.miritro.touch.driver.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SignUpEvent;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.wang.avi.AVLoadingIndicatorView;

import io.fabric.sdk.android.Fabric;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.utiles.BaseDialog;
import ir.miritro.touch.driver.utiles.NetworkUtil;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.PreRegisterViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

import java.util.regex.Matcher;

public class SignUpActivity extends BaseActivity {

    // region variable...
    private String TAG = SignUpActivity.class.getSimpleName();
    /**
     * Set to this activity in init; used for the snackbar, the network check, the typefaces and
     * the failure messages.
     */
    private Context context;

    @BindView(R.id.coordinate)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.txtName)
    EditText txtName;

    @BindView(R.id.txtLastName)
    EditText txtLastName;

    @BindView(R.id.txtPhone)
    EditText txtPhone;

    @BindView(R.id.txtTypeMachine)
    EditText txtTypeMachine;

    @BindView(R.id.txtYearMachine)
    EditText txtYearMachine;

    @BindView(R.id.btnBack)
    ImageView btnBack;

    @BindView(R.id.btnSend)
    com.rey.material.widget.Button btnSend;

    @BindView(R.id.relDown)
    RelativeLayout relDown;

    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;

    @BindView(R.id.tvInputPhone)
    TextInputLayout tvInputPhone;

    @BindView(R.id.tvInputYearMachine)
    TextInputLayout tvInputYearMachine;

    @BindView(R.id.tvInputName)
    TextInputLayout tvInputName;

    @BindView(R.id.tvInputLastname)
    TextInputLayout tvInputLastName;

    @BindView(R.id.tvInputTypeMachine)
    TextInputLayout tvInputTypeMachine;

    /**
     * Holds the dialog shown last, so the listener passed with it can dismiss it.
     */
    private AlertDialog dialogMessage = null;
    private Activity activity;
    private SnackbarGen snackbar;
    /**
     * Created anew on each send click in register rather than once per activity.
     */
    private PreRegisterViewModel preRegisterViewModel;
    private CompositeDisposable compositeDisposable;

    // endregion

    //region Override...
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutResource());

        // init must come first: it binds the views and creates compositeDisposable, and
        // rxValidation and both click subscriptions below depend on both.
        init();

        // Rx validation...
        rxValidation();

        // Back button and system back both finish with the same slide-down transition.
        compositeDisposable.add(RxView.clicks(btnBack).subscribe(o -> {
            SignUpActivity.this.finish();
            SignUpActivity.this.overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
        }));

        compositeDisposable.add(RxView.clicks(btnSend).subscribe(o -> {
            SignUpActivity.this.register();
        }));

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs after onCreate, so the ButterKnife-bound layouts and fields exist when their
        // typefaces are set.
        setFont();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly with the slide-down transition instead of calling the superclass back
        // handling.
        finish();
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        // Clearing disposes the click and text-change subscriptions, so they stop calling back
        // into this activity once it is destroyed.
        try {
            if (compositeDisposable != null)
                compositeDisposable.clear();
        } catch (Exception e){
            Log.e(TAG, e.toString());
        }
    }
    //endregion

    //region Private Method...

    private void init(){
        context = this;
        activity = this;

        ButterKnife.bind(this);

        snackbar = new SnackbarGen(context, coordinatorLayout);

        this.loading.hide();

        // Starts disabled; the first combined emission in rxValidation then sets the real state.
        this.btnSend.setEnabled(false);

        snackbar = new SnackbarGen(context, coordinatorLayout);

        compositeDisposable = new CompositeDisposable();
    }

    private void register(){
        // check internet..
        if (NetworkUtil.isInternetConnected(context)) {

            // Also disables btnSend while the request runs, so further clicks cannot start a
            // second request before a callback arrives.
            showHideProgress(true);

            // Close keyboard....
            closeKeyboard();

            this.preRegisterViewModel = new PreRegisterViewModel(this);

            // pre register..
            this.preRegisterViewModel.preRegisterInput(this.txtName.getText().toString(), this.txtLastName.getText().toString(),
                    this.txtPhone.getText().toString(), this.txtTypeMachine.getText().toString(), this.txtYearMachine.getText().toString(), new ViewModelInterface() {

                        @Override
                        public void onSuccess(OutputModelResult value) {
                            // Stop progress bar...
                            showHideProgress(false);

                            // A null result is treated as a lost session and logs the user out; a
                            // non-null result flagged unauthorized gets no message beyond the
                            // stopped progress.
                            if (value != null) {
                                if (!value.getUnauthorized()) {
                                    // On success the progress was stopped first, then clear
                                    // empties the form before the dialog appears.
                                    if (value.getSuccess()) {
                                        // clear data..
                                        clear();

                                        // This is logged with success=true only after a
                                        // successful registration.
                                        try {
                                            // Set Answers...
                                            Answers.getInstance().logSignUp(new SignUpEvent()
                                                    .putMethod("signup_and")
                                                    .putSuccess(true));
                                        } catch (Exception e){
                                            // If logging the event throws, Fabric is set up with
                                            // Crashlytics here; the sign-up event itself is not
                                            // sent again.
                                            final Fabric fabric = new Fabric.Builder(SignUpActivity.this)
                                                    .kits(new Crashlytics())
                                                    .debuggable(false)
                                                    .build();
                                            Fabric.with(fabric);

                                            Fabric.with(SignUpActivity.this, new Crashlytics());
                                        }

                                        // getValueStr is shown in the dialog as the tracking code.
                                        showDialogMessage(value.getValueStr());
                                    } else
                                        snackbar.showSnackError(value.getMessage(), "", 0, false);
                                }
                            } else {
                                Util.logout(activity);
                            }
                        }

                        @Override
                        public void onFailure(String value) {
                            // Stop progress bar...
                            showHideProgress(false);

                            try {
                                // ErrorHandling turns the failure string into a user message; if
                                // that throws, the exception is only logged and no snackbar
                                // appears.
                                ErrorHandling errorHandling = new ErrorHandling();

                                snackbar.showSnackError(errorHandling.failureMessage(context, value), "", 0, false);

                            } catch (Exception e) {
                                Log.e(TAG, e.toString());
                            }
                        }
                    });
        } else {
            // Stop progress bar...
            showHideProgress(false);

            // Without a connection no request is made; the dialog only informs the user, who stays
            // on the filled form.
            this.showDialogErrorNetwork();
        }
    }

    private void rxValidation() {
        Observable<CharSequence> nameObservable = RxTextView.textChanges(this.txtName);
        Observable<CharSequence> lastNameObservable = RxTextView.textChanges(this.txtLastName);
        Observable<CharSequence> phoneObservable = RxTextView.textChanges(this.txtPhone);
        Observable<CharSequence> typeMachineObservable = RxTextView.textChanges(this.txtTypeMachine);
        Observable<CharSequence> yearMachineObservable = RxTextView.textChanges(this.txtYearMachine);

        // combineLatest waits until all five sources have emitted; RxTextView.textChanges emits
        // the current text on subscription, so the button state is set at once and recomputed on
        // every keystroke in any field.
        compositeDisposable.add(Observable.combineLatest(nameObservable, lastNameObservable, phoneObservable,
                typeMachineObservable, yearMachineObservable, (name, lastName, phone, typeMachine, yearMachine) -> {
                    // Minimum lengths: name and last name 2, machine type 3, year 4; for example a
                    // year of three characters keeps the button disabled, four enables it if the
                    // rest pass.
                    boolean isNameOk = name.length() >= 2;
                    boolean isLastNameOk = lastName.length() >= 2;
                    boolean isTypeMachineOk = typeMachine.length() >= 3;
                    boolean isYearMachineOk = yearMachine.length() >= 4;
                    boolean isPhoneOk = false;

                    // Phone text of 12 or more characters fails without trying the pattern;
                    // shorter text must match Util.getPhonePattern in full, since matches is used
                    // rather than find.
                    if (phone.length() < 12) {
                        Matcher matcher = Util.getPhonePattern().matcher(phone);
                        isPhoneOk = matcher.matches();
                    }

                    return isNameOk && isLastNameOk && isPhoneOk && isTypeMachineOk && isYearMachineOk;

                }).subscribe(isEnable -> {
                    this.btnSend.setEnabled(isEnable);
                }));
    }

    /**
     * Runs after showHideProgress(false) has re-enabled btnSend; emptying the fields fires text
     * changes that make rxValidation disable it again.
     */
    private void clear(){
        this.txtName.setText("");
        this.txtLastName.setText("");
        this.txtYearMachine.setText("");
        this.txtTypeMachine.setText("");
        this.txtPhone.setText("");

        // The fields become non-focusable so they cannot be edited behind the success dialog,
        // whose button finishes the activity.
        unFocus(false);
    }

    private void unFocus(boolean isFocus){
        this.txtName.setFocusable(isFocus);
        this.txtLastName.setFocusable(isFocus);
        this.txtYearMachine.setFocusable(isFocus);
        this.txtTypeMachine.setFocusable(isFocus);
        this.txtPhone.setFocusable(isFocus);
    }

    /**
     * true brings the indicator to the front, blanks and disables btnSend; false hides it,
     * restores the send label and enables btnSend without consulting the validation result.
     */
    private void showHideProgress(boolean isShow) {
        if (isShow) {
            this.loading.bringToFront();
            this.loading.show();

            this.btnSend.setText("");
            this.btnSend.setEnabled(false);

        } else if (!isShow) {
            this.loading.hide();

            this.btnSend.setText(getString(R.string.str_send));
            this.btnSend.setEnabled(true);
        }
    }

    private void closeKeyboard(){
        Util.hideSoftKeyboard(this, this.txtName);
    }

    @Override
    protected int getLayoutResource() {
        // Read by onCreate through setContentView.
        return R.layout.activity_sign_up;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    /**
     * Floating-label layouts get the general typeface, while the phone and year fields, which take
     * digits, get the number typeface.
     */
    private void setFont() {
        //region Set Typeface......
        this.tvInputName.setTypeface(Util.getTypeface(context));
        this.tvInputLastName.setTypeface(Util.getTypeface(context));
        this.tvInputTypeMachine.setTypeface(Util.getTypeface(context));
        this.tvInputPhone.setTypeface(Util.getTypeface(context));
        this.tvInputYearMachine.setTypeface(Util.getTypeface(context));

        this.txtPhone.setTypeface(Util.getTypefaceYekanNumber(context));
        this.txtYearMachine.setTypeface(Util.getTypefaceYekanNumber(context));
        //endregion
    }

    private void showDialogErrorNetwork(){
        dialogMessage = BaseDialog.showMessageDialog(SignUpActivity.this, R.drawable.ic_circle_error,
                getString(R.string.str_message_check_connect_internet), getString(R.string.str_undrestand), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMessage.dismiss();
                    }
                });
    }

    private void showDialogMessage(String message) {
        // The message has three lines: the request-success text, the call-support text, then the
        // tracking-code label followed by the server value.
        dialogMessage = BaseDialog.showMessageDialog(SignUpActivity.this, R.drawable.ic_circle_ok,
                getString(R.string.str_message_dialog_success_request) + "\n" + getString(R.string.str_message_dialog_call_support) + "\n" +
                        getString(R.string.str_tracking_code) + " " + message, getString(R.string.str_undrestand), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMessage.dismiss();
                        // Dismissing this dialog also ends the sign-up screen with the same
                        // slide-down transition used by back.
                        SignUpActivity.this.finish();
                        SignUpActivity.this.overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
                    }
                });
    }
    //endregion
}
