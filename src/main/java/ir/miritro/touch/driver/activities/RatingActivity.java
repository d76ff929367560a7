/*
 * Shows a rating bar after a trip, then collects a reason and sends the evaluation. The first
 * rating change fades out the description, slides the reason panel open and builds a two-column
 * grid of reasons. A rating of 3 or less gives the bad-reason list; a higher rating gives the
 * good-reason list. Later rating changes only swap the adapter's data and clear the chosen reason.
 * Tapping a reason stores its code. Register sends the trip id, the rounded score and that code
 * through TripEvaluationViewModel. After a successful send the screen returns to MainActivity.
 */
package ir.miritro.touch.driver.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.rey.material.widget.Button;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.disposables.CompositeDisposable;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.adapter.RatingAdapter;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.helper.model.TripEvaluationInModel;
import ir.miritro.touch.driver.interfac.OnClickListener;
import ir.miritro.touch.driver.model.Evaluation;
import ir.miritro.touch.driver.utiles.BaseDialog;
import ir.miritro.touch.driver.utiles.NetworkUtil;
import ir.miritro.touch.driver.utiles.SlideAnimation;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.TripEvaluationViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

import java.util.ArrayList;
import java.util.List;

public class RatingActivity extends BaseActivity {
    @BindView(R.id.rcvRating)
    RecyclerView rcvRating;

    @BindView(R.id.btnRegister)
    Button btnRegister;

    @BindView(R.id.imgTest)
    ImageView imgTest;

    @BindView(R.id.rvScore)
    RelativeLayout rvScore;

    @BindView(R.id.ratebar)
    AppCompatRatingBar ratingbar;

    @BindView(R.id.scro1l)
    ScrollView scroll;

    @BindView(R.id.llTop)
    LinearLayout llTop;

    @BindView(R.id.llRecycle)
    LinearLayout llRecycle;

    @BindView(R.id.tvDesRate)
    TextView tvDesRate;

    @BindView(R.id.rvBtn)
    RelativeLayout rvBtn;

    @BindView(R.id.loadingRegister)
    AVLoadingIndicatorView loading;

    @BindView(R.id.coordinate)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.btnBack)
    ImageView btnBack;

    private Context context;
    /**
     * Separates the first rating change, which builds the panel and adapter, from later ones that
     * reuse the adapter. It is static, so it is shared across instances, and init() resets it on
     * every creation.
     */
    private static boolean isShow;
    /**
     * The latest rating from the listener. It is read only when Register is clicked.
     */
    private float score;
    /**
     * Stays "" without extras. If extras exist but lack the "tripData" key, Bundle.getString
     * returns null.
     */
    private String tripId = "";
    private SnackbarGen snackbar;
    private TripEvaluationInModel tripEvaluationInModel;
    private TripEvaluationViewModel tripEvaluationViewModel;
    private AlertDialog dialogInternt;
    private CompositeDisposable compositeDisposable;
    private Bundle extra;
    private static String TAG="RatingActivity";
    private String[] arrayGood;
    private String[] arrayBad;
    private String[] arrayGoodCode;
    private String[] arrayBadCode;
    private List<Evaluation> arrayDataGood;
    private List<Evaluation> arrayDataBad;
    /**
     * The code of the tapped reason. "" means none is chosen, and Register then shows an error
     * instead of sending.
     */
    private String reasonCode="";
    private ir.miritro.touch.driver.adapter.RatingAdapter adapter;
    private GridLayoutManager gridLayout;
    private Activity activity;
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        // Must run before the listeners below, because it binds the views and creates
        // compositeDisposable, which the click subscriptions are added to.
        init();
        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, final float rating, boolean fromUser) {
                // Every change is stored, including half-star values.
                score=rating;
                // The adapter exists only after this first branch has run, so the else branch
                // relies on it.
                if (!isShow) {
                    slidUpScore();
                    // For example, 3.0 selects the bad list, while 3.5 selects the good list.
                    if(rating<=3)
                    {
                        configRecyclerView(arrayDataBad);
                    }
                    else{
                        configRecyclerView(arrayDataGood);
                    }
                } else{
                    // Any earlier choice is dropped, so a reason must be tapped again after every
                    // rating change before Register can send.
                    reasonCode="";
                    if(rating<=3)
                    {
                        adapter.setData(arrayDataBad);
                    }
                    else{
                        adapter.setData(arrayDataGood);
                    }
                }
                if (!isShow)
                    isShow = true;
            }
        });
        // Register only needs a chosen reason. The score itself is not checked here, because a
        // reason can only be picked after a rating change has shown the list.
        compositeDisposable.add(RxView.clicks(btnRegister).subscribe(s -> {
            if(!reasonCode.equals(""))
            {
                evaluation(tripId,score,reasonCode);
            }
            else{
                snackbar =new SnackbarGen(context,coordinatorLayout);
                snackbar.showSnackError(getString(R.string.str_message_reason_code),"",0,false);
            }
        }));

        // The back button has the same effect as onBackPressed.
        compositeDisposable.add(RxView.clicks(btnBack).subscribe(s -> {
            startActivity(new Intent(context, MainActivity.class));
            Util.finishAllActivity();
            finish();
        }));

    }

    private void init() {
        // Resets the shared static flag so a new instance starts with first-change behaviour.
        isShow=false;
        activity=this;
        context =this;
        reasonCode="";
        ButterKnife.bind(this);
        btnBack.setImageResource(R.drawable.ic_dismiss);
        extra=getIntent().getExtras();
        if(extra!=null)
        {
            tripId=extra.getString("tripData");
        }
        // Text i and code i are paired by index. Each of the four arrays needs at least four
        // entries, or the lookups below throw ArrayIndexOutOfBoundsException.
        arrayGood=getResources().getStringArray(R.array.array_reason_ev_good);
        arrayGoodCode=getResources().getStringArray(R.array.array_code_reason_ev_good);
        arrayBad=getResources().getStringArray(R.array.array_reason_ev_bad);
        arrayBadCode=getResources().getStringArray(R.array.array_code_reason_ev_bad);
        arrayDataBad=new ArrayList<>();
        arrayDataBad.add(new Evaluation(arrayBad[0],arrayBadCode[0]));
        arrayDataBad.add(new Evaluation(arrayBad[1],arrayBadCode[1]));
        arrayDataBad.add(new Evaluation(arrayBad[2],arrayBadCode[2]));
        arrayDataBad.add(new Evaluation(arrayBad[3],arrayBadCode[3]));
        arrayDataGood=new ArrayList<>();
        arrayDataGood.add(new Evaluation(arrayGood[0],arrayGoodCode[0]));
        arrayDataGood.add(new Evaluation(arrayGood[1],arrayGoodCode[1]));
        arrayDataGood.add(new Evaluation(arrayGood[2],arrayGoodCode[2]));
        arrayDataGood.add(new Evaluation(arrayGood[3],arrayGoodCode[3]));
        arrayGood=getResources().getStringArray(R.array.array_reason_ev_good);
        arrayBad=getResources().getStringArray(R.array.array_reason_ev_good);
        arrayGoodCode=getResources().getStringArray(R.array.array_code_reason_ev_good);
        arrayBadCode=getResources().getStringArray(R.array.array_code_reason_ev_bad);
        // Starts the reason panel collapsed at zero height. slidUpScore later grows it to 300dp.
        rvScore.getLayoutParams().height = 0;
        compositeDisposable = new CompositeDisposable();
    }


    /**
     * Builds a new grid and adapter on each call. The parameter shadows the field of the same name
     * and receives either list. The click callback stores the tapped reason's code in reasonCode.
     */
    private void configRecyclerView(List<Evaluation> arrayDataGood) {
        gridLayout = new GridLayoutManager(activity, 2);
        rcvRating.setHasFixedSize(true);
        rcvRating.setLayoutManager(gridLayout);
        adapter = new RatingAdapter(context, new OnClickListener() {
            @Override
            public void click(Evaluation evaluation) {

                reasonCode=evaluation.getCode();

            }
        });
        rcvRating.setAdapter(adapter);
        adapter.setData(arrayDataGood);
    }

    @Override
    protected int getLayoutResource () {
        return R.layout.activity_rating;
    }

    @Override
    protected String setTitle () {
        return "";
    }

    //slide up
    private void slidUpScore() {
        // Fades the description out over 500 ms, then removes it from the layout when the fade
        // ends.
        tvDesRate.animate()
                .alpha(0.0f)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        tvDesRate.setVisibility(View.GONE);
                    }
                });

        // Target panel height of 300dp, converted to pixels for this screen's density.
        final int a = Util.dpToPx(context, 300);
        // The slide starts after 500 ms, the same length as the fade. The Handler is created on
        // the UI thread, so the Runnable runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run( ) {
                rvScore.setVisibility(View.VISIBLE);
                // Animates the panel height from 0 to a over 300 ms with an accelerating curve.
                Animation animation =new SlideAnimation(rvScore, 0, a);
                animation.setInterpolator(new AccelerateInterpolator());
                animation.setDuration(300);
                rvScore.setAnimation(animation);
                rvScore.startAnimation(animation);
                // The button, its container and the reason list are made visible only when this
                // 100 ms fade-in ends.
                btnRegister.animate()
                        .alpha(1.0f)
                        .setDuration(100)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                                rvBtn.setVisibility(View.VISIBLE);
                                btnRegister.setVisibility(View.VISIBLE);
                                llRecycle.setVisibility(View.VISIBLE);
                            }
                        });
            }
        }, 500);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(context, MainActivity.class));
        Util.finishAllActivity();
        finish();
    }

    void startLoading () {
        // The text and enabled state are restored by stopLoading.
        btnRegister.setEnabled(false);
        btnRegister.setText("");
        loading.show();
    }

    /**
     * Undoes startLoading by hiding the indicator and restoring the button's label and enabled
     * state.
     */
    void stopLoading () {
        loading.hide();
        btnRegister.setEnabled(true);
        btnRegister.setText(getString(R.string.str_register_rating));
    }
    //======================================evaluation=========================================
    private void evaluation(String tripId, float score,String reasonCode) {
        if (NetworkUtil.isInternetConnected(context)) {
            startLoading();
            // The snackbar is created before the request so both callbacks can use it.
            snackbar=new SnackbarGen(context,coordinatorLayout);
            tripEvaluationInModel = new TripEvaluationInModel();
            tripEvaluationInModel.setFkTripId(tripId);
            // The rating is rounded before sending. For example, 3.5 stars is sent as "4".
            tripEvaluationInModel.setGeneralEval(String.valueOf(Math.round(score)));
            tripEvaluationInModel.setReasonCode(reasonCode);
            tripEvaluationViewModel=new TripEvaluationViewModel(activity);
            tripEvaluationViewModel.input(tripEvaluationInModel, new ViewModelInterface() {
                @Override
                public void onSuccess(OutputModelResult result) {
                    // Only a non-null result is handled.
                    if (result != null){
                        stopLoading();
                        // An unauthorized result logs the user out through Util instead of showing
                        // a message.
                        if (!result.getUnauthorized()) {
                            if(result.getSuccess()) {
                                snackbar.showSnackSuccess(result.getMessage(),"",0,false);
                                // stopLoading just re-enabled the button, so it is disabled again
                                // to block a second send during the 300 ms delay before leaving.
                                btnRegister.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        stopLoading();
                                        Intent intent = new Intent(context, MainActivity.class);
                                        startActivity(intent);
                                        Util.finishAllActivity();
                                        finish();
                                    }
                                }, 300);
                            }
                            else{
                                // On a server-side failure the message is shown and the button
                                // stays enabled, so the user can retry.
                                snackbar.showSnackError(result.getMessage(),"",0,false);
                            }

                        } else {
                            Util.logout(activity);
                        }
                    }

                }

                @Override
                public void onFailure(String status) {
                    // ErrorHandling turns the status into a user message. Any exception raised
                    // here is logged rather than thrown.
                    try{
                        stopLoading();
                        ErrorHandling errorHandling=new ErrorHandling();
                        snackbar.showSnackError(errorHandling.failureMessage(context,status),"",0,false);
                    }catch (Exception ex){
                        Log.e(TAG,ex.toString());
                    }
                }
            });

        } else {
            // The dialog is kept in a field so its button's listener can dismiss it.
            dialogInternt = BaseDialog.showMessageDialog(
                    RatingActivity.this,
                    R.drawable.ic_circle_error,
                    getString(R.string.str_message_check_connect_internet),
                    getString(R.string.str_undrestand),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogInternt.dismiss();
                        }
                    });

        }

    }

    @Override
    public void onDestroy() {
        // Clearing disposes the click subscriptions made in onCreate.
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
