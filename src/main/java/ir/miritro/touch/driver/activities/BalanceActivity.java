/*
 * Shows the driver's current credit and lets the driver pick or type an amount to charge. On
 * create and on every resume it asks DriverCreditViewModel for the credit, then renders it in the
 * colour the result supplies and shows or hides the debt notice. Preset buttons fill the amount
 * field. A text watcher enables the pay button only while the field holds more than two
 * characters. A pay click sends the amount through DebitPaymentViewModel and opens a web page
 * built from the returned value and that amount; each callback hides the loading overlay.
 */
package ir.miritro.touch.driver.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.CoordinatorLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import ir.dorrora.mobilepayment.binder.SepPaymentService;
import ir.dorrora.paymentservices.req.IPaymentRequest;
import ir.dorrora.paymentservices.res.IPaymentResponseHandler;
import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.DriverCreditOutModel;
import ir.miritro.touch.driver.helper.model.DriverCreditOutputModelResult;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.model.Constant;
import ir.miritro.touch.driver.utiles.LoadingGen;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.TinyDb;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.DebitPaymentViewModel;
import ir.miritro.touch.driver.viewModel.DriverCreditViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.DriverCreditInterface;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

import java.text.DecimalFormat;

public class BalanceActivity extends BaseActivity {

    @BindView(R.id.txtDebt)
    TextView txtDebt;
    @BindView(R.id.txtBalance)
    TextView txtBalance;
    @BindView(R.id.btnTen)
    Button btnTen;
    @BindView(R.id.btnTwenty)
    Button btnTwenty;
    @BindView(R.id.btnthirty)
    Button btnThirty;
    @BindView(R.id.txtPrice)
    EditText txtPrice;
    @BindView(R.id.btnPay)
    Button btnPay;
    @BindView(R.id.frmLoading)
    FrameLayout frmLoading;
    @BindView(R.id.coordinate)
    CoordinatorLayout coordinatorLayout;

    private TinyDb tinyDb;
    private LoadingGen loadingGen;
    private CompositeDisposable compositeDisposable;
    private DriverCreditViewModel driverCreditViewModel;
    private DebitPaymentViewModel debitPaymentViewModel;
    /**
     * Text-change stream of the amount field; it drives only the pay button's enabled state.
     */
    private Observable<CharSequence> observable;
    private SnackbarGen snackbarGen;
    /**
     * Amount last sent for payment; it is set before the request so the success callback can
     * append the same value to the pay URL.
     */
    private String amount;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_balance;

    }

    /**
     * ButterKnife must bind before LoadingGen is built, because it needs frmLoading. init() must
     * run before getDriverCredit(), because the callbacks use snackbarGen. Because onResume()
     * follows onCreate(), the credit is fetched twice on first launch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        loadingGen = new LoadingGen(this, frmLoading);
        loadingGen.showLoading();
        init();
        getDriverCredit();
    }


    /**
     * validation() runs before the click subscription, so btnPay starts disabled. tinyDb is read
     * only by openPaymentServcie.
     */
    private void init() {
        snackbarGen = new SnackbarGen(getApplicationContext(), coordinatorLayout);
        btnTen.setTypeface(Util.getTypefaceYekanNumber(this));
        btnTwenty.setTypeface(Util.getTypefaceYekanNumber(this));
        btnThirty.setTypeface(Util.getTypefaceYekanNumber(this));

        btnTen.setOnClickListener(onClickListener);
        btnTwenty.setOnClickListener(onClickListener);
        btnThirty.setOnClickListener(onClickListener);

        compositeDisposable=new CompositeDisposable();
        validation();

        // Held in compositeDisposable so onDestroy() can dispose the click subscription.
        compositeDisposable.add(RxView.clicks(btnPay)
                .subscribe(c -> {
                    loadingGen.showLoading();
                    getDebitPayment();

                }));
        tinyDb = AppController.getTinyDB();
    }

    /**
     * Unlike init(), it also sets the number typeface on txtPrice.
     */
    private void setTypefaceView() {
        txtPrice.setTypeface(Util.getTypefaceYekanNumber(this));
        btnTen.setTypeface(Util.getTypefaceYekanNumber(this));
        btnTwenty.setTypeface(Util.getTypefaceYekanNumber(this));
        btnThirty.setTypeface(Util.getTypefaceYekanNumber(this));
    }

    @Override
    protected String setTitle() {
        return getString(R.string.str_title_balance);
    }


    /**
     * Builds a new view model and callback on each call, so every resume issues a fresh request.
     */
    private void getDriverCredit() {
        DriverCreditInterface driverCreditInterface = new DriverCreditInterface() {
            @Override
            public void onSuccess(DriverCreditOutputModelResult outputModelResult) {
                loadingGen.hideLoading();
                if (outputModelResult != null) {
                    // Logging out does not return, so the success branch below is still checked.
                    if (outputModelResult.isUnauthorized()) {
                        Util.logout(BalanceActivity.this);
                    }
                    if (outputModelResult.isSuccess()) {
                        DriverCreditOutModel creditOutModel = outputModelResult.getValue();
                        txtBalance.setText(Util.convertNumberEnTofa(creditOutModel.getCredit()));
                        // Color.parseColor throws IllegalArgumentException unless the string is a
                        // format it accepts, such as "#RRGGBB".
                        txtBalance.setTextColor(Color.parseColor(creditOutModel.getColorCredit()));
                        // Shown when credit is not enough and hidden otherwise, so each refresh
                        // updates it.
                        if (!creditOutModel.isCreditIsEnough()) {
                            txtDebt.setVisibility(View.VISIBLE);
                        } else {
                            txtDebt.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                loadingGen.hideLoading();
                String message = new ErrorHandling().failureMessage(getApplicationContext(), errorMessage);
                snackbarGen.showSnackError(message, "", 0, false);
            }
        };

        driverCreditViewModel = new DriverCreditViewModel(this);
        driverCreditViewModel.input(driverCreditInterface);
    }

    /**
     * Reads and stores the amount before calling input(), so the callback builds its URL from
     * exactly the value that was sent.
     */
    private void getDebitPayment() {
        ViewModelInterface viewModelInterface = new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult outputModelResult) {
                loadingGen.hideLoading();
                // A null result only hides the loader and shows nothing.
                if (outputModelResult != null) {
                    if (outputModelResult.getUnauthorized()) {
                        Util.logout(BalanceActivity.this);
                    }
                    if (outputModelResult.getSuccess()) {
                        // For a returned value "abc" and amount "200000", the URL is PAYURL +
                        // "abc/200000".
                        String url = Constant.PAYURL + outputModelResult.getValueStr() + "/" + amount;
                        Util.loadWebActivity(BalanceActivity.this, url);

                    } else {
                        snackbarGen.showSnackError(outputModelResult.getMessage(), "", 0, false);
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                loadingGen.hideLoading();
                String message = new ErrorHandling().failureMessage(getApplicationContext(), errorMessage);
                snackbarGen.showSnackError(message, "", 0, false);
            }
        };

        debitPaymentViewModel = new DebitPaymentViewModel(this);
        // Strips commas and surrounding spaces, then appends "0". For example, "20,000" becomes
        // "200000" and an empty field becomes "0".
        amount = txtPrice.getText().toString().replace(",", "").trim() + "0";
        debitPaymentViewModel.input(amount, viewModelInterface);
    }

    private void validation() {

        // textChanges emits the current text as soon as it is subscribed; skip(1) drops that
        // emission, so the false set below holds until the user edits.
        observable = RxTextView.textChanges(txtPrice).skip(1);
        btnPay.setEnabled(false);
        observable.subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                // Counts raw characters, commas included, so "100" enables the button and "99"
                // does not.
                if (charSequence.length() > 2) {
                    btnPay.setEnabled(true);

                } else {
                    btnPay.setEnabled(false);
                }
            }
        });
    }

    /**
     * Removes commas, parses to long and regroups the digits, so "1234567" becomes "1,234,567".
     * Long.parseLong throws NumberFormatException on empty or non-digit input.
     */
    private String convertToDecimal(String string) {
        String strNumber = string;
        if (strNumber.contains(",")) {
            strNumber = string.replaceAll(",", "");
        }
        long longVal = Long.parseLong(strNumber);
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        return formatter.format(longVal);
    }


    /**
     * Copies the clicked button's label without its currency suffix into txtPrice. That fires the
     * text watcher, and any spaces left behind are trimmed later in getDebitPayment().
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Button btnClick = (Button) v;
            String value = btnClick.getText().toString().replace("تومان", "");
            txtPrice.setText(value);
            // Clears the selected and pressed states of all three presets so that only the clicked
            // one stays selected.
            btnTen.setSelected(false);
            btnTen.setPressed(false);
            btnTwenty.setSelected(false);
            btnTwenty.setPressed(false);
            btnThirty.setSelected(false);
            btnThirty.setPressed(false);
            btnClick.setSelected(true);
            btnClick.setPressed(false);
        }
    };


    /**
     * Binds to the payment service by explicit component, package and action. Once connected, it
     * builds the request bundle and starts the payment with a handler that logs the four result
     * fields.
     */
    private void openPaymentServcie(String id, String price) {
        Intent service = new Intent(getApplicationContext(), SepPaymentService.class);
        service.setComponent(new ComponentName("ir.miritro.touch.driver", SepPaymentService.class.getCanonicalName()));
        service.setPackage("ir.miritro.touch.driver");
        service.setAction("ir.dorrora.mobilepayment.action.paymentrequest");
        bindService(service, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Wraps the raw binder in the request interface for calls into the service.
                IPaymentRequest paymentRequst = IPaymentRequest.Stub.asInterface(service);
                try {
                    Bundle data = new Bundle();
                    data.putString("merchant_id", "YOUR_MERCHANT_ID");
                    data.putString("payment_params", "0|1000");
                    data.putString("additional_data", id);
                    // The phone number comes from tinyDb, so init() must have run first.
                    data.putString("user_msisdn", tinyDb.getValueString("phoneNumber"));
                    paymentRequst.startPaymentProcess(data, new IPaymentResponseHandler.Stub() {
                        @Override
                        public void onResult(Bundle result) {
                            Log.d("result code", result.getString("result_code"));
                            Log.d("result message ", result.getString("result_message"));
                            Log.d("user ref num", result.getString("user_ref_num"));
                            Log.d("mechant ref num", result.getString("merchant_ref_num"));
                        }
                    });
                } catch (Exception e) {

                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, 1);

    }

    @Override
    public void onDestroy() {
        // Clearing disposes the pay-click subscription, so no click reaches a destroyed activity.
        super.onDestroy();
        try {
            if (compositeDisposable != null) {
                compositeDisposable.clear();
            }
        } catch (Exception e) {
            Log.e("", e.toString());
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTypefaceView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Emptying the field fires the text watcher and disables btnPay before the credit refresh.
        txtPrice.setText("");
        getDriverCredit();
    }
}
