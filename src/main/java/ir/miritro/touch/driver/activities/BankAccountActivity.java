/*
 * Collects a bank account identifier in one of two forms and submits it through
 * BankAccountViewModel: a single shaba field, or a saman number split across four fields. onCreate
 * picks the starting form from the intent extra and binds the views in init. showInfo then swaps
 * the visible form, clears its fields and attaches live validation that enables btnSend. A send
 * click builds strCode from the visible fields, and saveInfoBank posts it with the progress
 * indicator showing until the callback. The int field type is shared state read by every click
 * handler, showInfo, saveInfoBank and the validators, so it must be set before those run.
 */
package ir.miritro.touch.driver.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.rey.material.widget.Button;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.BankAccountInModel;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.utiles.BaseDialog;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.utiles.ui.justifiedTextView.JustifiedTextView;
import ir.miritro.touch.driver.viewModel.BankAccountViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;
import ir.miritro.touch.driver.model.Constant;

public class BankAccountActivity extends BaseActivity {

    private static String TAG = "BankAccountActivity";
    private Activity activity;
    private Context context;

    private Bundle bundle;
    private BankAccountViewModel bankAccountViewModel;
    private CompositeDisposable compositeDisposable;

    private JustifiedTextView tvText;
    /**
     * Rebuilt on every send click and read by saveInfoBank, so saveInfoBank must only run after a
     * click has filled it.
     */
    private StringBuilder strCode;

    /**
     * shaba and saman are the two values type can take; type starts as saman, so a missing or
     * unrecognised typeAccount extra opens the saman form.
     */
    private int shaba = 1;
    private int saman = 2;
    private int type = saman;

    @BindView(R.id.coordinate)
    CoordinatorLayout coordinator;

    private SnackbarGen snackbar;

    @BindView(R.id.btnSend)
    Button btnSend;

    @BindView(R.id.relNumberAccount)
    RelativeLayout relNumberAccount;
    @BindView(R.id.cardViewShaba)
    CardView cardViewShaba;

    @BindView(R.id.txtShabaNumber)
    EditText txtShabaNumber;
    @BindView(R.id.txtNumber1)
    EditText txtNumber1;
    @BindView(R.id.txtNumber2)
    EditText txtNumber2;
    @BindView(R.id.txtNumber3)
    EditText txtNumber3;
    @BindView(R.id.txtNumber4)
    EditText txtNumber4;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    @BindView(R.id.imgAccount)
    ImageView imgAccount;
    @BindView(R.id.tvTitleAccount)
    TextView tvTitleAccount;
    @BindView(R.id.btnSaman)
    TextView btnSaman;
    @BindView(R.id.btnShaba)
    TextView btnShaba;

    /**
     * Holds the dialog currently shown, so showDialogMessage can dismiss it before opening another
     * and its button handler can close it.
     */
    private AlertDialog dialog = null;

    private Typeface typefaceNumber;

    @Override
    protected String setTitle() {
        return getString(R.string.str_number_account);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bank_account;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutResource());
        bundle = getIntent().getExtras();

        // Only an exact match with one of the two Constant values changes type; any other value,
        // or a missing extra, keeps the saman default.
        if (bundle != null) {
            String typeAccount = bundle.getString("typeAccount");
            if (Constant.SHABA_ACCOUNT_TYPE.equals(typeAccount))
                type = shaba;
            else if (Constant.SAMAN_ACCOUNT_TYPE.equals(typeAccount))
                type = saman;
        }

        // init must run before showInfo and the click subscriptions, because it binds the views
        // and creates the compositeDisposable they use.
        init();

        showInfo(type);

        compositeDisposable.add(RxView.clicks(btnSend).subscribe(v -> {

            // For shaba the field text is sent as typed; for saman the four parts are joined with
            // dashes, so parts 123, 45, 6 and 7 become 123-45-6-7.
            if (type == shaba) {
                strCode = new StringBuilder();
                strCode.append(txtShabaNumber.getText().toString());
            } else if (type == saman) {
                strCode = new StringBuilder();
                strCode.append(txtNumber1.getText().toString());
                strCode.append("-");
                strCode.append(txtNumber2.getText().toString());
                strCode.append("-");
                strCode.append(txtNumber3.getText().toString());
                strCode.append("-");
                strCode.append(txtNumber4.getText().toString());
            }

            if (type == shaba) {
                // rxValidationShaba enables the send button from 21 characters, but a shaba is
                // only submitted at 24 or more; between those lengths a click shows an error
                // snackbar instead. Saman input gets no further check here; its lengths are gated
                // only by rxValidationSaman enabling the button.
                if (txtShabaNumber.length() < 24) {
                    snackbar.showSnackError(getString(R.string.str_message_wrong_character_shaba), "", 0, false);
                } else {
                    saveInfoBank();
                }
            }else saveInfoBank();
        }));

        compositeDisposable.add(RxView.clicks(btnSaman).subscribe(v -> {
            type = saman;
            showInfo(type);
        }));

        // Choosing shaba shows the explanatory dialog every time before switching the form, while
        // saman switches without a dialog.
        compositeDisposable.add(RxView.clicks(btnShaba).subscribe(v -> {
            type = shaba;
            showDialogMessage(getString(R.string.str_message_account));
            showInfo(shaba);

        }));
    }


    /**
     * Binds the views and prepares helpers; the snackbar needs the bound coordinator, so
     * ButterKnife.bind must come first.
     */
    private void init() {
        activity = this;
        context = this;
        ButterKnife.bind(this);

        tvText = (JustifiedTextView) findViewById(R.id.tvTxt);

        snackbar = new SnackbarGen(context, coordinator);

        // The indicator starts hidden; showHideProgress shows it only while a save request is
        // pending.
        loading.hide();

        compositeDisposable = new CompositeDisposable();

    }

    /**
     * Sets the explanatory text for the chosen form and applies fixed styling: line spacing 20,
     * 15sp text and the app typeface from Util.
     */
    private void setData(int type) {

        if (type == shaba) {
            tvText.setText(getString(R.string.str_message_bank_shaba));
        } else if (type == saman) {
            tvText.setText(getString(R.string.str_message_bank_account_saman));
        }

        tvText.setLineSpacing(20);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvText.setTypeFace(Util.getTypeface(context));
    }

    /**
     * Runs in a fixed order: text, then clearing the target fields, then validation, so the
     * validators first see empty fields and start with btnSend disabled. Each call adds new
     * validation subscriptions to compositeDisposable, and they are disposed only in onDestroy.
     */
    private void showInfo(int type) {

        setData(type);
        clear(type);

        if (type == shaba) {

            rxValidationShaba();

            // The selected state of the two tabs mirrors type, so only the active tab appears
            // selected.
            btnShaba.setSelected(true);
            btnSaman.setSelected(false);

            cardViewShaba.setVisibility(View.VISIBLE);
            relNumberAccount.setVisibility(View.GONE);

            imgAccount.setImageDrawable(getResources().getDrawable(R.drawable.img_shaba));
            tvTitleAccount.setText(getString(R.string.str_number_shaba));

        } else if (type == saman) {

            rxValidationSaman();

            btnShaba.setSelected(false);
            btnSaman.setSelected(true);
            cardViewShaba.setVisibility(View.GONE);
            relNumberAccount.setVisibility(View.VISIBLE);
            imgAccount.setImageDrawable(getResources().getDrawable(R.drawable.img_saman));
            tvTitleAccount.setText(getString(R.string.str_account_number_saman));
        }

    }


    ///////////////////////////////////////////////////////////////////////////////
    /// SaveBank Api
    ///////////////////////////////////////////////////////////////////////////////
    private void saveInfoBank() {

        // Only the field matching type is filled: setShaba for the shaba form, setAccNo for the
        // dashed saman number.
        BankAccountInModel bankAccountInModel = new BankAccountInModel();
        if (type == shaba) {
            bankAccountInModel.setShaba(strCode.toString());
        } else if (type == saman) {
            bankAccountInModel.setAccNo(strCode.toString());
        }
        showHideProgress(true);
        // A new view model is created for each save.
        bankAccountViewModel = new BankAccountViewModel(this.activity);

        bankAccountViewModel.input(bankAccountInModel, new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult outputModelResult) {

                // Every branch below hides the progress indicator; with a null result none of them
                // runs.
                if (outputModelResult != null) {
                    // The unauthorized flag is checked before success: the screen returns 0
                    // (RESULT_CANCELED) and the user is logged out through Util.logout.
                    if (!outputModelResult.getUnauthorized()) {
                        if (outputModelResult.getSuccess()) {
                            showHideProgress(false);

                            // -1 is RESULT_OK, telling the caller the account was saved; the 300
                            // ms delay lets the success snackbar appear before finish closes the
                            // screen.
                            setResult(-1);

                            snackbar.showSnackSuccess(outputModelResult.getMessage(), "", 0, false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 300);

                        } else {
                            // 0 is RESULT_CANCELED; the screen stays open with the server message
                            // so the user can correct the input.
                            setResult(0);
                            showHideProgress(false);
                            snackbar.showSnackError(outputModelResult.getMessage(), "", 0, false);
                        }
                    } else {
                        setResult(0);
                        showHideProgress(false);
                        Util.logout(activity);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                showHideProgress(false);
                // failureMessage turns the raw failure text into the message that is both logged
                // and shown to the user.
                ErrorHandling errorHandling = new ErrorHandling();
                Log.e(TAG, errorHandling.failureMessage(context, message));
                snackbar.showSnackError(errorHandling.failureMessage(context, message), "", 0, false);
            }
        });

    }


    /**
     * combineLatest emits only once each of the four text streams has emitted.
     * RxTextView.textChanges emits the current text on subscribe, so the check runs at once and
     * again on every edit in any field.
     */
    private void rxValidationSaman() {


        Observable<CharSequence> edtValue1 = RxTextView.textChanges(txtNumber1);
        Observable<CharSequence> edtValue2 = RxTextView.textChanges(txtNumber2);
        Observable<CharSequence> edtValue3 = RxTextView.textChanges(txtNumber3);
        Observable<CharSequence> edtValue4 = RxTextView.textChanges(txtNumber4);

        compositeDisposable.add(Observable
                .combineLatest(
                        edtValue1,
                        edtValue2,
                        edtValue3,
                        edtValue4,
                        (value1, value2, value3, value4) -> {

                            // Minimum lengths per part are 3, 2, 1 and 1; for example 123, 45, 6
                            // and 7 pass, while 12 in the first part keeps the button disabled.
                            boolean val1 = value1.length() >= 3;
                            boolean val2 = value2.length() >= 2;
                            boolean val3 = value3.length() >= 1;
                            boolean val4 = value4.length() >= 1;

                            return val1 && val2 && val3 && val4;
                        }
                ).subscribe(aBoolean -> {
                    btnSend.setEnabled(aBoolean);
                }));
    }

    private void rxValidationShaba() {

        Observable<CharSequence> edtShabaObservable = RxTextView.textChanges(txtShabaNumber);

        // skip(1) drops the emission of the current text made on subscribe, so the button stays
        // disabled by the next line until the user edits the field.
        Observable<CharSequence> value = edtShabaObservable.skip(1);

        btnSend.setEnabled(false);


        compositeDisposable.add(value.subscribe(charSequence -> {
            // Reads the field text directly rather than the emitted value; 20 characters or fewer
            // disables the button and 21 or more enables it.
            if (txtShabaNumber.getText().toString().length()<21){
                btnSend.setEnabled(false);
            }else btnSend.setEnabled(true);
        }));
    }


    /**
     * Clears only the fields of the given form; the other form keeps its text while hidden.
     */
    private void clear(int type) {
        if (type == shaba) {
            txtShabaNumber.setText("");
        } else if (type == saman) {
            txtNumber1.setText("");
            txtNumber2.setText("");
            txtNumber3.setText("");
            txtNumber4.setText("");
        }
    }

    /**
     * While loading, the button label is emptied so the indicator, brought to the front, shows in
     * its place; hiding restores the save label.
     */
    private void showHideProgress(boolean value) {
        if (value) {
            loading.bringToFront();
            loading.show();
            btnSend.setText("");
        } else if (!value) {
            loading.hide();
            btnSend.setText(getString(R.string.str_ok_save));
        }
    }

    /**
     * Called from onPostCreate, after onCreate has bound the fields, to give all five number
     * fields the numeric typeface from Util.
     */
    public void setTypefaceNumber() {
        typefaceNumber = Util.getTypefaceYekanNumber(context);
        txtNumber1.setTypeface(typefaceNumber);
        txtNumber2.setTypeface(typefaceNumber);
        txtNumber3.setTypeface(typefaceNumber);
        txtNumber4.setTypeface(typefaceNumber);
        txtShabaNumber.setTypeface(typefaceNumber);
    }


    /**
     * The click lambda reads the dialog field at click time, so it closes whichever dialog is
     * current at that moment.
     */
    private void showDialogMessage(String message) {

        if (dialog != null)
            dialog.dismiss();

        dialog = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_info, message, getString(R.string.str_undrestand), v -> {
            dialog.dismiss();
        });

    }

    /**
     * clear disposes every subscription in compositeDisposable, including the validators added on
     * each form switch; exceptions here are only logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (compositeDisposable != null) {
                compositeDisposable.clear();
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTypefaceNumber();
    }
}
