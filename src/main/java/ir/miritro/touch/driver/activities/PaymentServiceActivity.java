/*
 * Offers three payment options, each a row whose click opens another screen. llInternet opens
 * ChargeInternetActivity, llSimcard opens ChargeActivity and llCredit opens BalanceActivity.
 * onCreate binds the views and creates the CompositeDisposable in init(). It then subscribes to
 * the RxView click streams and keeps each subscription in that container, so clear() can dispose
 * of them together.
 */
package ir.miritro.touch.driver.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.CompositeDisposable;

import ir.miritro.touch.driver.R;

public class PaymentServiceActivity extends BaseActivity {
    private Activity activity;
    private Intent intent;
    private CompositeDisposable compositeDisposable;
    @BindView(R.id.llInternet)
    LinearLayout llInternet;
    @BindView(R.id.llSimcard)
    LinearLayout llSimcard;
    @BindView(R.id.llCredit)
    LinearLayout llCredit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init() must run before the subscriptions, because they need both the bound rows and the
        // container.
        init();
        compositeDisposable.add(RxView.clicks(llInternet).subscribe(o -> {
            // Each click builds a new Intent into the shared field, with the activity stored in
            // init() as the context.
            intent = new Intent(activity, ChargeInternetActivity.class);
            startActivity(intent);
        }));
        compositeDisposable.add(RxView.clicks(llSimcard).subscribe(o -> {
            intent = new Intent(activity, ChargeActivity.class);
            startActivity(intent);
        }));
        compositeDisposable.add(RxView.clicks(llCredit).subscribe(o -> {
            intent = new Intent(activity, BalanceActivity.class);
            startActivity(intent);
        }));
    }

    private void init() {
        activity = this;
        ButterKnife.bind(activity);
        compositeDisposable = new CompositeDisposable();
    }

    private void clear() {
        compositeDisposable.clear();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_payment_service;
    }

    @Override
    protected String setTitle() {
        return getString(R.string.str_service_payment);
    }
}
