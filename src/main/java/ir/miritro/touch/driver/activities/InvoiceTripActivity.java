/*
 * Shows the invoice for one trip to the driver, lets the driver end the trip, and then records how
 * the passenger paid. The invoice model and a page mode arrive as intent extras, and bindView
 * fills the screen from them and decides which rows and buttons show. Ending the trip goes through
 * CheckStatus and choosing a payment goes through InvoiceStatus. Each success sends the user on to
 * the rating screen, the main screen or back to the caller, depending on modePage and the
 * invoice's service type. A broadcast receiver, active only between onResume and onPause, lets an
 * end of trip from the server close the screen, and a 90-second timer closes an unfinished screen
 * unless modePage is 3.
 */
package ir.miritro.touch.driver.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.rey.material.widget.Button;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.disposables.CompositeDisposable;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.InvoiceOutputModelResult;
import ir.miritro.touch.driver.model.StatusModel;
import ir.miritro.touch.driver.utiles.BaseDialog;
import ir.miritro.touch.driver.utiles.CheckStatus;
import ir.miritro.touch.driver.utiles.InvoiceStatus;
import ir.miritro.touch.driver.utiles.LoadingGen;
import ir.miritro.touch.driver.utiles.NetworkUtil;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.TinyDb;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.interfaces.StatusInterface;
import ir.miritro.touch.driver.model.Constant;

public class InvoiceTripActivity extends BaseActivity {

    private static String TAG = "InvoiceTripActivity";

    /**
     * Both context and activity are set to this activity in init and are used by the callbacks,
     * dialogs and intents below.
     */
    private Context context;
    private Activity activity;
    private Bundle bundle;
    private LoadingGen loadingGen;
    private SnackbarGen snackbar;
    private InvoiceOutputModelResult invoiceOutputModel;

    /**
     * Created once in init and reused for every register and unregister pair in onResume and
     * onPause.
     */
    private ServerEndTripReceiver receiver;

    @BindView(R.id.frmLoading) FrameLayout frmLoading;
    @BindView(R.id.coordinate) CoordinatorLayout coordinatorLayout;

    @BindView(R.id.svMain) ScrollView svMain;
    @BindView(R.id.tvTripId) TextView tvTripId;
    @BindView(R.id.tvStartTime) TextView tvStartTime;
    @BindView(R.id.tvOrigin) TextView tvOrigin;
    @BindView(R.id.tvDestination) TextView tvDestination;

    @BindView(R.id.rvDescription) RelativeLayout rvDescription;
    @BindView(R.id.tvDescription) TextView tvDescription;

    @BindView(R.id.tvCommission) TextView tvCommission;
    @BindView(R.id.tvReceivePassenger) TextView tvReceivePassenger;
    @BindView(R.id.tvPayable) TextView tvPayable;

    @BindView(R.id.rvExpense) RelativeLayout rvExpenseTrip;
    @BindView(R.id.tvExpense) TextView tvExpenseTrip;

    @BindView(R.id.rvDiscount) RelativeLayout rvDiscount;
    @BindView(R.id.tvDiscount) TextView tvDiscount;

    @BindView(R.id.rvIncome) RelativeLayout rvIncome;
    @BindView(R.id.tvLabelIncome) TextView tvLabelIncome;
    @BindView(R.id.tvIncome) TextView tvIncome;

    @BindView(R.id.rvScore) RelativeLayout rvScore;
    @BindView(R.id.tvScore) TextView tvScoreDriver;

    @BindView(R.id.rvGiftTrip) RelativeLayout rvGiftTrip;
    @BindView(R.id.tvGiftTrip) TextView tvGiftTrip;

    @BindView(R.id.llCash) LinearLayout llCash;
    @BindView(R.id.llCredit) LinearLayout llCredit;

    @BindView(R.id.btnShowDetailInvoice) Button btnShowDetailInvoice;
    @BindView(R.id.btnEndTrip) Button btnEndTrip;
    @BindView(R.id.expandableLayoutPayment) ExpandableLinearLayout expandable;

    @BindView(R.id.btnBack) ImageView btnBack;

    /**
     * Stays empty until bindView copies the numeric trip id from the invoice; it is the id sent
     * with both status calls and passed to RatingActivity, so with no extras those calls get "".
     */
    private String tripId = "";
    private CheckStatus checkStatus;
    /**
     * Each dialog is kept in a field so its own click listener can dismiss it; the field is
     * assigned when showMessageDialog returns, before any click can arrive.
     */
    private AlertDialog dialogEndTrip, dialogPayment, dialogInternet;
    private CompositeDisposable compositeDisposable;

    @BindView(R.id.cvSelectExpense) CardView cvSelectExpense;
    /**
     * Page mode read from the "page" extra, 0 when absent; values 3 and 4 change the layout, back
     * navigation, timeout and routing after payment.
     */
    private int modePage = 0;
    /**
     * Replaced from the "payUser" extra only when modePage is 4; otherwise it stays true, so the
     * credit option is shown.
     */
    private boolean payByUser = true;

    @BindView(R.id.llDetailInvoice) LinearLayout llDetailInvoice;

    @BindView(R.id.loadingEndTrip) AVLoadingIndicatorView loadingEndTrip;

    private InvoiceStatus invoiceStatus;

    private AlertDialog dialogMessageTerminate = null;

    private AlertDialog dialogDetailInvoice = null;

    private CountDownTimer countDownTimer;

    /**
     * Set only after the server confirms ending the trip; from then on back navigation clears the
     * activities and opens MainActivity, and the timeout no longer closes the screen.
     */
    private boolean isEndTrip = false;

    private TinyDb tinyDb = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());

        // init must run before the subscriptions below, because it creates compositeDisposable and
        // binds the views they attach to.
        init();

        compositeDisposable.add(RxView.clicks(btnEndTrip).subscribe(r -> openDialogEndTrip()));

        // The number passed to openDialogConfirmPayment is the payment type later sent to the
        // server: 1 from the cash row, 2 from the credit row.
        compositeDisposable.add(RxView.clicks(llCash).subscribe(z -> openDialogConfirmPayment(1)));

        compositeDisposable.add(RxView.clicks(llCredit).subscribe(a -> openDialogConfirmPayment(2)));

        // Same routing as onBackPressed: outside mode 3, after a confirmed end of trip, all
        // activities are finished and MainActivity is started; in every other case the screen just
        // closes.
        compositeDisposable.add(RxView.clicks(btnBack).subscribe(n -> {
            if (modePage != 3) {
                if (isEndTrip) {
                    Util.finishAllActivity();
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }));

        compositeDisposable.add(RxView.clicks(btnShowDetailInvoice).subscribe(p -> openDialogDetailInvoice()));

        // CountDownTimer counts in milliseconds, so 90000 gives 90 seconds before onFinish may
        // close the screen.
        startTimer(90000);
    }

    @Override
    protected String setTitle() {
        return getString(R.string.str_title_invoice);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_invoice;
    }

    private void init() {

        context = this;

        payByUser = true;

        activity = this;

        // Binding must come before anything that touches a view field, including LoadingGen, which
        // takes frmLoading.
        ButterKnife.bind(this);

        loadingGen = new LoadingGen(this, frmLoading);

        modePage = 0;

        isEndTrip = false;

        tinyDb = AppController.getTinyDB();

        // Placeholder payable text with the amount "0"; bindView replaces it, and it stays if no
        // extras arrived.
        String text = String.format(getResources().getString(R.string.str_message_credit_cash_invoice), "0");
        tvPayable.setText(Util.convertNumberEnTofa(text));

        tvOrigin.setSelected(true);
        tvDestination.setSelected(true);

        // With no extras nothing is bound, so invoiceOutputModel stays null and tripId stays "".
        bundle = getIntent().getExtras();

        if (bundle != null){
            invoiceOutputModel = (InvoiceOutputModelResult) bundle.getSerializable("invoiceData");
            // getInt returns 0 when "page" is missing, so a caller that omits it gets the default
            // layout and routing.
            modePage = bundle.getInt("page");

            if(modePage == 4){
                payByUser = bundle.getBoolean("payUser");
            }
            // bindView reads modePage and payByUser, so both are set before it runs.
            bindView(invoiceOutputModel);
        }

        // create instance of receiver
        receiver = new ServerEndTripReceiver();
        // create Obj of composit
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has finished, so this icon replaces whatever image the back button
        // had after the layout and base setup.
        btnBack.setImageResource(R.drawable.ic_dismiss);
    }

    // ================================= register receiver event EndTrip ==============================================

    class ServerEndTripReceiver extends  BroadcastReceiver{

        /**
         * Acts only on the "endTripServer" action; a null action makes the equals call throw, and
         * the catch logs that instead of crashing.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                if(intent.getAction().equals("endTripServer")){
                    showDialogMessageTerminate(getString(R.string.str_message_end_by_server));
                }
            } catch (Exception e){
                e.printStackTrace();
                Log.e(TAG, "receive "+e.toString());
            }
        }
    }

    /**
     * Registers for the same action the receiver checks; registration errors are printed and
     * swallowed, leaving server end-of-trip messages unhandled until the next resume.
     */
    private void registerMyReceiver(){
        try{
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("endTripServer");

            registerReceiver(receiver, intentFilter);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    // ============================= start & stop loading ==============================================================

    void startLoading() {
        // The label is cleared so that only the spinner shows while the end-trip request runs;
        // stopLoading restores it.
        btnEndTrip.setText("");
        loadingEndTrip.show();
    }

    /**
     * Restores the label with the same rule as bindView: the one service-type constant gets the
     * plain end-trip text, and any other type or a missing model gets the end-and-pay text.
     */
    void stopLoading(){
        loadingEndTrip.hide();
        if(invoiceOutputModel != null){

            if(Util.getValueNotNull(invoiceOutputModel.getValue().getServiceType()).equals(Constant.PUBLIC_CODE_SERVICE_TOUCHSIGARDI_ONE)){
                btnEndTrip.setText(getString(R.string.str_end_trip));
            } else{
                btnEndTrip.setText(getString(R.string.str_end_trip_pay));
            }
        }
        else {
            btnEndTrip.setText(getString(R.string.str_end_trip_pay));
        }
    }

    // ===============================check status visible laoding==========================================================

    private void showLoading(boolean isShow){
        // Uses the LoadingGen loader in frmLoading for the payment call, separate from the button
        // spinner that endTrip uses.
        if(isShow){
            loadingGen.showLoading();
        } else {
            loadingGen.hideLoading();
        }
    }

    // ================================ End trip ==========================================================================

    private void endTrip(){

        // start loading
        startLoading();

        snackbar = new SnackbarGen(context, coordinatorLayout);

        // Sends status 2 for tripId through CheckStatus; the callbacks below run when the request
        // completes.
        checkStatus = new CheckStatus(this);
        checkStatus.setStatus(2, tripId, new StatusInterface() {
            @Override
            public void onSuccess(StatusModel response) {
                if (response != null) {

                    // An unauthorized response logs the user out instead of showing a result.
                    if(!response.isUnauthorized()) {
                        stopLoading();

                        if (response.getSuccess()) {

                            // Clears the app-wide in-trip flag and marks the trip as ended here
                            // before choosing the next step.
                            Util.setStatusTrip(false);

                            isEndTrip = true;

                            // Reads invoiceOutputModel, so this path needs the invoice extra to
                            // have been present. Every other service type stays here to choose a
                            // payment; the matching type skips payment and goes straight to
                            // rating.
                            if(!Util.getValueNotNull(invoiceOutputModel.getValue().getServiceType()).equals(Constant.PUBLIC_CODE_SERVICE_TOUCHSIGARDI_ONE)){
                                openViewTypePay();
                            } else{
                                Util.finishAllActivity();
                                Intent i = new Intent(context, RatingActivity.class);
                                Bundle bundle=new Bundle();
                                bundle.putString("tripData", tripId);
                                i.putExtras(bundle);
                                // RatingActivity is not started while RingActivity is the current
                                // activity, but this screen still finishes.
                                if(!(((AppController) context.getApplicationContext()).getCurrentActivity() instanceof RingActivity))
                                    startActivity(i);
                                finish();
                            }
                        } else {
                            snackbar.showSnackError(response.getMsg(), "", 0, false);
                        }
                    } else {
                        Util.logout(activity);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                try {
                    // The button label comes back before the error snackbar appears; ErrorHandling
                    // turns the raw error string into the shown message.
                    stopLoading();
                    ErrorHandling failureResponse = new ErrorHandling();
                    snackbar.showSnackError(failureResponse.failureMessage(context, error), "", 0, false);
                } catch (Exception ex){
                    Log.e(TAG, ex.toString());
                }
            }
        });
    }

    /**
     * Sends the chosen payment type (1 cash, 2 credit) for tripId through InvoiceStatus while the
     * loader is shown.
     */
    private void typePayment(final int typePayment){

        showLoading(true);

        snackbar = new SnackbarGen(context, coordinatorLayout);

        invoiceStatus = new InvoiceStatus(this);
        invoiceStatus.setStatus(typePayment, tripId, new StatusInterface() {
            @Override
            public void onSuccess(StatusModel response) {
                if (response != null) {

                    if(!response.isUnauthorized()) {

                        showLoading(false);

                        if (response.getSuccess()) {
                            snackbar.showSnackSuccess(response.getMsg(), "", 0, false);
                            // Routing is posted to run 100 ms after the success snackbar is shown.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Mode 3 returns RESULT_OK to the activity that started this
                                    // one; mode 4 clears the activities and opens MainActivity;
                                    // any other mode goes to rating, with the same RingActivity
                                    // check as endTrip.
                                    if(modePage == 3){
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    } else if(modePage == 4){
                                        Util.finishAllActivity();
                                        Intent intent = new Intent(context, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Util.finishAllActivity();
                                        Intent i = new Intent(context, RatingActivity.class);
                                        Bundle bundle=new Bundle();
                                        bundle.putString("tripData", tripId);
                                        i.putExtras(bundle);
                                        if(!(((AppController) context.getApplicationContext()).getCurrentActivity() instanceof RingActivity))
                                            startActivity(i);
                                        finish();
                                    }
                                }
                            }, 100);
                        } else {
                            snackbar.showSnackError(response.getMsg(), "", 0, false);
                        }

                    } else {

                        // Unauthorized: the message is shown and the loader hidden before logout.
                        snackbar.showSnackError(response.getMsg(), "", 0, false);

                        showLoading(false);
                        Util.logout(activity);
                    }
                }

            }

            @Override
            public void onFailure(String error) {
                showLoading(false);
                try {
                    ErrorHandling failureResponse = new ErrorHandling();
                    snackbar.showSnackError(failureResponse.failureMessage(context, error), "", 0, false);
                } catch (Exception ex){
                    Log.e(TAG, ex.toString());
                }
            }
        });
    }

    // ========================= bindView ================================================================================

    private void bindView(InvoiceOutputModelResult response){

        // Same label rule as stopLoading, applied when the invoice is first shown.
        if(Util.getValueNotNull(response.getValue().getServiceType()).equals(Constant.PUBLIC_CODE_SERVICE_TOUCHSIGARDI_ONE)){
            btnEndTrip.setText(getString(R.string.str_end_trip));
        } else{
            btnEndTrip.setText(getString(R.string.str_end_trip_pay));
        }

        // The numeric id from getTripIdVal is what the requests use; getTripId supplies the text
        // shown to the driver.
        tripId = String.valueOf(response.getValue().getTripIdVal());

        tvTripId.setText(Util.getValueNotNull(response.getValue().getTripId()));

        tvStartTime.setText(Util.convertNumberEnTofa(Util.getValueNotNull(response.getValue().getStartTime())));
        tvOrigin.setText(Util.convertNumberEnTofa(Util.getValueNotNull(response.getValue().getOrigin())));
        tvDestination.setText(Util.convertNumberEnTofa(Util.getValueNotNull(response.getValue().getDestination())));

        // The description row shows only when the text is non-empty.
        if(!Util.getValueNotNull(response.getValue().getDsc()).equals("")){
            rvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(Util.convertNumberEnTofa(Util.getValueNotNull(response.getValue().getDsc())));
        } else {
            rvDescription.setVisibility(View.GONE);
        }

        // An ended trip, or mode 4, hides the end button; if the invoice is also unpaid, the
        // payment panel is opened so the driver can pick cash or credit directly.
        if(Util.getValueNotNull(response.getValue().getTripStatus()).equals(Constant.PUBLIC_CODE_STATUS_ENDTRIP) || modePage == 4){
            btnEndTrip.setVisibility(View.GONE);

            if(Util.getValueNotNull(response.getValue().getStatus()).equals(Constant.TYPE_NOT_PAY)){
                // The panel is marked expanded at once, and the expand() posted 100 ms later runs
                // after the current layout pass.
                expandable.setExpanded(true);

                if(payByUser){
                    llCredit.setVisibility(View.VISIBLE);
                } else {
                    llCredit.setVisibility(View.GONE);
                }

                // start animation
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        expandable.expand();
                    }
                }, 100);
            }

        } else {
            btnEndTrip.setVisibility(View.VISIBLE);
        }

        double discount = response.getValue().getDiscountVal();
        int gift = response.getValue().getMiritroGiftVal();

        // The commission line shows when either a discount or a gift exists; for example, discount
        // 0 with gift 5000 shows it, and both 0 hides it.
        if(discount == 0 && gift == 0){
            tvCommission.setVisibility(View.GONE);
        } else {
            tvCommission.setVisibility(View.VISIBLE);
        }

        // This runs after the commission rule above, so in mode 3 the commission line always ends
        // hidden and the payable amount goes in the received-from-passenger field.
        if(modePage == 3){
            tvCommission.setVisibility(View.GONE);
            tvPayable.setVisibility(View.GONE);
            tvReceivePassenger.setText(Util.convertNumberEnTofa(response.getValue().getPayableAmount()));
        }

        // Positive amount: the formatted message gets a red span from index 4 to 6 plus the
        // amount's length; for an amount "25,000" (6 characters) that is indices 4 to 12, so the
        // template must put the amount at that offset.
        if(response.getValue().getPayableAmountVal() > 0){
            String text = Util.convertNumberEnTofa(String.format(getResources().getString(R.string.str_message_credit_cash_invoice), response.getValue().getPayableAmount()));
            Spannable spannable = new SpannableStringBuilder(text);
            int length = 6 + response.getValue().getPayableAmount().length();
            spannable.setSpan(new ForegroundColorSpan(Color.RED), 4, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            tvPayable.setText(spannable);
        } else {
            // Zero or less due: the two words to colour are found with indexOf, so both strings
            // must occur in the converted text, and the cash option is hidden.
            String text = Util.convertNumberEnTofa(getString(R.string.str_message_free_trip));

            Spannable spannable = new SpannableStringBuilder(text);

            spannable.setSpan(new ForegroundColorSpan(Color.RED), text.indexOf(getString(R.string.str_free)), text.indexOf(getString(R.string.str_free))+String.valueOf(getString(R.string.str_free)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.RED), text.indexOf(getString(R.string.str_dont)), text.indexOf(getString(R.string.str_dont))+String.valueOf(getString(R.string.str_dont)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            tvPayable.setText(spannable);

            llCash.setVisibility(View.GONE);
        }

        // This and the next two rows show only when their value is non-null.
        if(response.getValue().getTotalAmount() != null){
            rvExpenseTrip.setVisibility(View.VISIBLE);
            tvExpenseTrip.setText(Util.convertNumberEnTofa(response.getValue().getTotalAmount()));
        } else {
            rvExpenseTrip.setVisibility(View.GONE);
        }

        if(response.getValue().getDiscount() != null){
            rvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(Util.convertNumberEnTofa(response.getValue().getDiscount()));
        } else {
            rvDiscount.setVisibility(View.GONE);
        }

        if(response.getValue().getIncomAmount() != null){
            rvIncome.setVisibility(View.VISIBLE);
            tvIncome.setText(Util.convertNumberEnTofa(response.getValue().getIncomAmount()));
        } else {
            rvIncome.setVisibility(View.GONE);
        }

        // The score row is hidden in every mode.
        rvScore.setVisibility(View.GONE);

        // A positive gift adds its row and switches the income label to the wording that includes
        // the gift.
        if(response.getValue().getMiritroGiftVal() > 0){
            rvGiftTrip.setVisibility(View.VISIBLE);
            tvGiftTrip.setText(Util.convertNumberEnTofa(response.getValue().getMiritroGift()));
            tvLabelIncome.setText(getString(R.string.str_message_incom_trip_add_gift));
        } else{
            rvGiftTrip.setVisibility(View.GONE);
            tvLabelIncome.setText(getString(R.string.str_message_incom_trip));
        }

        // Mode 3 shows the details inline; other modes hide them behind a button that opens the
        // details dialog.
        if(modePage == 3){
            btnShowDetailInvoice.setVisibility(View.GONE);
            llDetailInvoice.setVisibility(View.VISIBLE);
        } else{
            btnShowDetailInvoice.setVisibility(View.VISIBLE);
            llDetailInvoice.setVisibility(View.GONE);
        }


    }

    // ========================= Dialog Detail Invoice =======================================================================

    private void openDialogDetailInvoice(){
        // The close listener reads dialogDetailInvoice, which showDialogInvoice has already
        // returned by the time a click happens.
        dialogDetailInvoice = BaseDialog.showDialogInvoice(this, invoiceOutputModel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDetailInvoice.dismiss();
            }
        });
    }

    // ========================= Open dialog End trip ========================================================================

    private void openDialogEndTrip(){

        // show dialog
        if(NetworkUtil.isInternetConnected(context)) {
            // endTrip runs only after OK, and only if the connectivity check passed when the
            // dialog opened.
            dialogEndTrip = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_info, getString(R.string.str_message_end_trip), getString(R.string.str_ok), getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogEndTrip.dismiss();

                    endTrip();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogEndTrip.dismiss();
                }
            });
        } else{
            // Offline: only a one-button notice is shown, and nothing is sent.
            dialogInternet = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_error, getString(R.string.str_message_check_connect_internet), getString(R.string.str_undrestand), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogInternet.dismiss();
                }
            });
        }
    }

    /**
     * Same confirm-then-send flow as openDialogEndTrip; type 2 gets the credit message, and any
     * other value gets the cash message.
     */
    private void openDialogConfirmPayment(final int typePayment){
        if(NetworkUtil.isInternetConnected(context)) {
            dialogPayment = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_info, (typePayment == 2) ? getString(R.string.str_message_credit) : getString(R.string.str_message_cash), getString(R.string.str_ok), getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogPayment.dismiss();

                    typePayment(typePayment);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogPayment.dismiss();
                }
            });
        } else{
            dialogInternet = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_error, getString(R.string.str_message_check_connect_internet), getString(R.string.str_undrestand), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogInternet.dismiss();
                }
            });
        }
    }

    // ==========================================================================================================================

    private void openViewTypePay(){

        Util.dpToPx(context, 190);

        // Timing: the panel starts expanding at 100 ms over 500 ms, Util.animateOpen runs on the
        // end button from its current height to 0 at 200 ms, and after one second the scroll view
        // is moved to the bottom.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Util.animateOpen(btnEndTrip, svMain, btnEndTrip.getHeight(), 0, false);
            }
        }, 200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                expandable.expand(500, new AccelerateDecelerateInterpolator());
            }
        }, 100);

        // The first fling is upward (negative velocity); the runnable on svMain's queue then
        // flings and scrolls down 1000 ms later.
        svMain.fling(-1000);
        svMain.postDelayed(new Runnable() {
            @Override
            public void run() {
                svMain.fling(svMain.getBottom());
                svMain.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 1000);
    }

    private void showDialogMessageTerminate(String message){
        // Its only button finishes this screen, finishes all activities and opens MainActivity.
        dialogMessageTerminate = BaseDialog.showMessageDialog(this, R.drawable.ic_circle_ok, message, getString(R.string.str_undrestand), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMessageTerminate.dismiss();
                finish();
                Util.finishAllActivity();
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
            }
        });

    }

    // =============================== onResume ============================================================================

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A fresh registration on each resume pairs with the unregister in onPause.
            registerMyReceiver();
        }catch(Exception err){
            Log.e(TAG, err.toString());
        }
    }

    // ========================== onPause =======================================================================

    @Override
    public void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example after a failed registration; the catch keeps onPause from
        // crashing.
        try {
            if(receiver != null){
                unregisterReceiver(receiver);
            }
        } catch (Exception e){
            Log.e(TAG, e.toString());
        }
    }
    

    // ======================== countDown Timer ============================================

    private void startTimer(int maxSecond){
        // Ticks every second, but onTick does nothing; only onFinish acts.
        countDownTimer = new CountDownTimer(maxSecond, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // The field is nulled so stopTimer skips a timer that has already finished.
                countDownTimer = null;
                // Closes the screen only when the trip was not ended and modePage is not 3.
                if(!isEndTrip) {
                    if (modePage != 3) {
                        finish();
                    }
                }
            }
        }.start();
    }

    // ====================================== stop countDown Timer ==================================================================================

    private void stopTimer(){
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    // ======================== exit from activity ======================================================================================================

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling here keeps onFinish from calling finish on a destroyed activity.
        stopTimer();

        try {
            if (compositeDisposable != null) {
                // clear disposes every click subscription made in onCreate.
                compositeDisposable.clear();
            }
        } catch (Exception e) {
            Log.e("", e.toString());
        }
    }

    // ======================================= backpress ============================================================================================

    @Override
    public void onBackPressed() {
        // Mirrors the back-button handler in onCreate, so the system back key and the on-screen
        // button route the same way.
        if(modePage != 3){
            if(isEndTrip) {
                Util.finishAllActivity();
                startActivity(new Intent(context, MainActivity.class));
                finish();
            } else{
                super.onBackPressed();
            }
        } else{
            super.onBackPressed();
        }
    }
}
