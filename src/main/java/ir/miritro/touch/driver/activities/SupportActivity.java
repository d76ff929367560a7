/*
 * Support screen that shows a loading overlay, wires the Instagram, robot and rules links at once,
 * and asks SupportNumberCallViewModel for the support phone number and Telegram link. The call and
 * channel buttons get no click handlers until the view model answers. On a successful result they
 * use the returned phone and Telegram link. On a failure, or on an unsuccessful or null result,
 * they fall back to Constant.PUBLIC_CODE_SUPPORT_NUMBER and NetworkConstant.URL_TELEGRAM_CHANNEL.
 * Every click subscription goes into one CompositeDisposable, which onDestroy clears, and every
 * outgoing action goes through loadCallActivity or loadTelegramActivity.
 */
package ir.miritro.touch.driver.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.CompositeDisposable;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.SupportNumberCallOutModelResult;
import ir.miritro.touch.driver.helper.model.SupportNumberCallOutputModelResult;
import ir.miritro.touch.driver.model.NetworkConstant;
import ir.miritro.touch.driver.utiles.LoadingGen;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.SupportNumberCallViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.SupportNumberInterface;
import ir.miritro.touch.driver.model.Constant;

public class SupportActivity extends BaseActivity {
    SupportNumberCallViewModel supportNumberCallViewModel;
    /**
     * Holds the RxView click subscriptions from init and from the view model callback; it is
     * created in onCreate before any of them is added.
     */
    private CompositeDisposable compositeDisposable;

    @BindView(R.id.btnCall)
    Button btnCall;
    @BindView(R.id.btnChannel)
    Button btnChannel;
    @BindView(R.id.btnRobot)
    Button btnRobot;
    @BindView(R.id.btnInstagram)
    Button btnInstagram;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.frmLoading)
    FrameLayout frmLoading;
    /**
     * Controls the overlay inside frmLoading; onCreate shows it and whichever callback of the
     * support-number request runs hides it.
     */
    LoadingGen loadingGen;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_support;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        // Must run before any bound field is touched, since tvRule, frmLoading and the buttons
        // stay null until this call fills them.
        ButterKnife.bind(this);
        // Created before init and getSupportNumber, because both add subscriptions to it.
        compositeDisposable = new CompositeDisposable();
        // ORs in the underline flag so the rules text is underlined while the paint flags it
        // already had are kept.
        tvRule.setPaintFlags(tvRule.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.loadingGen = new LoadingGen(SupportActivity.this, frmLoading);
        // The overlay stays up until onSuccess or onFailure hides it.
        this.loadingGen.showLoading();
        init();
        getSupportNumber();
    }

    private void init() {
        final SupportActivity activity = this;

        // These three links need no server data, so their handlers are live from onCreate on,
        // unlike btnCall and btnChannel.
        compositeDisposable.add(RxView.clicks(btnInstagram).
                subscribe(click -> {
                    Util.loadWebActivity(activity, NetworkConstant.URL_INSTAGRAM);
                }));

        compositeDisposable.add(RxView.clicks(btnRobot).
                subscribe(click -> {
                    loadTelegramActivity(NetworkConstant.URL_TELEGRAM_ROBOT);

                }));
        compositeDisposable.add(RxView.clicks(tvRule).
                subscribe(click -> {
                    Util.loadWebActivity(activity, NetworkConstant.URL_Miritro);

                }));
    }

    @Override
    protected String setTitle() {
        return getString(R.string.str_title_support);
    }

    private void getSupportNumber() {

        // Callback for the view model; btnCall and btnChannel get no click subscription until one
        // of its methods runs, so taps made while loading do nothing.
        SupportNumberInterface listener = new SupportNumberInterface() {


            @Override
            public void onSuccess(SupportNumberCallOutputModelResult supportNumberCallOutputModelResult) {

                SupportActivity.this.loadingGen.hideLoading();
                // A null result is treated like an unsuccessful one and gets the fallbacks.
                    if (supportNumberCallOutputModelResult != null && supportNumberCallOutputModelResult.isSuccess()) {
                        // Captured by both click lambdas, so every later tap reads the phone and
                        // Telegram link from this same result object.
                        SupportNumberCallOutModelResult supportNumberCallOutModelResult = supportNumberCallOutputModelResult.getValue();
                        compositeDisposable.add(RxView.clicks(btnCall).
                                subscribe(click -> {
                                    callPhone(supportNumberCallOutModelResult, click);
                                }));
                        compositeDisposable.add(RxView.clicks(btnChannel).
                                subscribe(click -> {
                                    openTelegram(supportNumberCallOutModelResult, click);
                                }));
                    } else {

                        compositeDisposable.add(RxView.clicks(btnCall).
                                subscribe(click -> {
                                    callDefaultNumber(click);
                                }));
                        compositeDisposable.add(RxView.clicks(btnChannel).
                                subscribe(click -> {
                                    openTelegramChannel(click);
                                }));

                    }

            }

            private void callPhone(SupportNumberCallOutModelResult supportNumberCallOutModelResult, Object click) throws Exception {
                loadCallActivity(Util.getValueNotNull(supportNumberCallOutModelResult.getPhone()));

            }

            private void openTelegram(SupportNumberCallOutModelResult supportNumberCallOutModelResult, Object click) throws Exception {
                loadTelegramActivity(Util.getValueNotNull(supportNumberCallOutModelResult.getTelegramLink()));
            }

            private void callDefaultNumber(Object click) throws Exception {
                loadCallActivity(Constant.PUBLIC_CODE_SUPPORT_NUMBER);
            }

            private void openTelegramChannel(Object click) throws Exception {
                loadTelegramActivity(NetworkConstant.URL_TELEGRAM_CHANNEL);
            }

            @Override
            public void onFailure(String errorMessage) {
                // Hides the overlay first, then reports errorMessage through ErrorHandling and
                // wires the same fallback targets as an unsuccessful onSuccess.
                SupportActivity.this.loadingGen.hideLoading();
                ErrorHandling errorHandling = new ErrorHandling();
                errorHandling.failureMessage(getApplicationContext(), errorMessage);
                compositeDisposable.add(RxView.clicks(btnCall).
                        subscribe(click -> {
                            callDefaultNumberOnFailure(click);
                        }));
                compositeDisposable.add(RxView.clicks(btnChannel).
                        subscribe(click -> {
                            openTelegramChannelOnFailure(click);
                        }));
            }

            private void callDefaultNumberOnFailure(Object click) throws Exception {
                loadCallActivity(Constant.PUBLIC_CODE_SUPPORT_NUMBER);
            }

            private void openTelegramChannelOnFailure(Object click) throws Exception {
                loadTelegramActivity(NetworkConstant.URL_TELEGRAM_CHANNEL);
            }
        };
        // The view model is kept in a field; numberRequestInput reports back through the
        // listener's onSuccess or onFailure.
        supportNumberCallViewModel = new SupportNumberCallViewModel(this);
        supportNumberCallViewModel.numberRequestInput(listener);
    }

    private void loadCallActivity(final String phoneNumber) {

        try {
            // ACTION_DIAL opens the dialer with the number filled in without placing the call;
            // fromParts encodes the number as the opaque part of a tel URI.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
            // Any exception from starting the activity, for example when no app handles the
            // intent, is swallowed, so the tap does nothing visible.
            SupportActivity.this.startActivity(intent);
        } catch (Exception ignored) {
        }


    }

    private void loadTelegramActivity(final String telegramLink) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Uri.parse accepts any string, so the link's scheme decides which app handles it, for
            // example a browser for an http link.
            intent.setData(Uri.parse(telegramLink));
            SupportActivity.this.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {

        // super.onDestroy runs before the subscriptions are cleared; clear disposes each one and
        // leaves the container usable.
        super.onDestroy();
        try {
            if (compositeDisposable != null) {
                compositeDisposable.clear();
            }
        } catch (Exception e) {
            Log.e("", e.toString());
        }
    }
}
