/*
 * Loads the user's introduce code through a view model, shows it on a button that copies it to the
 * clipboard when tapped, and enables the send button only while the mobile field matches a phone
 * pattern. onCreate binds the views, shows the loading view, starts the fetch and then runs init,
 * which sets fonts, validation and click handling. The fetch's callback hides the loading view
 * and, on success, puts the returned value on the code button. The click subscriptions are
 * collected in a CompositeDisposable that onDestroy clears.
 */
package ir.miritro.touch.driver.activities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.utiles.LoadingGen;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.UserIntroduceIdViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

public class UserIntroduceActivity extends BaseActivity {


    /**
     * Built in validation from the mobile field's text changes.
     */
    private Observable<CharSequence> observable;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.btnCode)
    Button btnCode;
    @BindView(R.id.txtInputMobile)
    TextInputLayout txtInputMobile;
    @BindView(R.id.txtMobile)
    EditText txtMobile;
    @BindView(R.id.frmLoading)
    FrameLayout frmLoading;
    private LoadingGen loadingGen;
    @BindView(R.id.coordinate)
    CoordinatorLayout coordinatorLayout;
    /**
     * Created in init and used by setClipboard to confirm a copy.
     */
    private SnackbarGen snackbarGen;
    /**
     * Kept as a field so the view model stays referenced after getIntroduceId returns.
     */
    private UserIntroduceIdViewModel userIntroduceIdViewModel;
    /**
     * Collects the click subscriptions from init, so onDestroy can dispose them together.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        // Views must be bound before LoadingGen, getIntroduceId or init touch frmLoading, btnCode
        // or the other fields, or those would still be null.
        ButterKnife.bind(this);
        // Created before init adds subscriptions to it.
        compositeDisposable = new CompositeDisposable();

        loadingGen = new LoadingGen(this, frmLoading);
        // The loading view stays visible until onSuccess or onFailure hides it.
        loadingGen.showLoading();

        // The fetch starts before init, but its callbacks use only loadingGen and btnCode, both
        // ready by this point.
        getIntroduceId();
        init();


    }

    private void init() {

        snackbarGen = new SnackbarGen(getApplicationContext(), coordinatorLayout);
        txtInputMobile.setTypeface(Util.getTypeface(getApplicationContext()));
        txtMobile.setTypeface(Util.getTypefaceYekanNumber(getApplicationContext()));

        validation();

        compositeDisposable.add(RxView.clicks(btnCode).subscribe(o -> {

            // "---" is the placeholder shown until a code has been loaded
            if (!btnCode.getText().toString().equals("---")) {
                setClipboard(getApplicationContext(), btnCode.getText().toString());
            }

        }));

        compositeDisposable.add(RxView.clicks(btnSend).subscribe(o -> {
        }));


    }

    /**
     * Builds the callback pair and hands it to the view model through input. Both callbacks hide
     * the loading view first. onSuccess shows getValueStr() only when the result is non-null and
     * getSuccess() is true. onFailure passes the message to ErrorHandling.
     */
    private void getIntroduceId() {

        ViewModelInterface viewModelInterface = new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult userAuthResult) {
                loadingGen.hideLoading();
                // A null or unsuccessful result leaves the button's current text in place, so if
                // that is still "---" the tap handler keeps skipping the copy.
                if (userAuthResult != null) {
                    if (userAuthResult.getSuccess()) {
                        btnCode.setText(userAuthResult.getValueStr());

                    }
                }
            }

            @Override
            public void onFailure(String message) {
                loadingGen.hideLoading();
                new ErrorHandling().failureMessage(getApplicationContext(), message);
            }
        };

        userIntroduceIdViewModel = new UserIntroduceIdViewModel(this);
        userIntroduceIdViewModel.input(viewModelInterface);

    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_introduce;
    }

    @Override
    protected String setTitle() {
        return getString(R.string.str_title_Introduce_driver);
    }

    @SuppressWarnings("deprecation")
    private void setClipboard(Context context, String text) {
        // Below API level 11 (Honeycomb) only the older text ClipboardManager exists, so plain
        // text is set directly. Newer levels wrap the text in a ClipData labelled "Code". Both
        // branches then show the same success snackbar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
            snackbarGen.showSnackSuccess(getString(R.string.str_introduce_snackbar_txt), "", 0, false);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData
                    .newPlainText("Code", text);
            clipboard.setPrimaryClip(clip);
            snackbarGen.showSnackSuccess(getString(R.string.str_introduce_snackbar_txt), "", 0, false);
        }
    }

    /**
     * Makes the send button follow the mobile field. Because skip(1) drops the first emission, the
     * explicit disable below sets the starting state.
     */
    private void validation() {

        // skip the initial emission of the current text
        observable = RxTextView.textChanges(txtMobile).skip(1);
        btnSend.setEnabled(false);

        final Consumer<CharSequence> charSequenceConsumer = new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                updateSendButton(charSequence);
            }

            private void updateSendButton(CharSequence charSequence) throws Exception {
                // matches() requires the whole text to fit the pattern, so a partly typed number
                // keeps the button disabled.
                if (Util.getPhonePattern().matcher(charSequence).matches())
                    btnSend.setEnabled(true);
                else
                    btnSend.setEnabled(false);
            }


        };

        observable.subscribe(charSequenceConsumer);

    }

    /**
     * clear() disposes the subscriptions held in compositeDisposable. Any exception it raises is
     * logged under an empty tag, so onDestroy still completes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (compositeDisposable != null) {
                compositeDisposable.clear();
            }

        } catch (Exception ex) {
            Log.e("", ex.toString());
        }
    }
}
