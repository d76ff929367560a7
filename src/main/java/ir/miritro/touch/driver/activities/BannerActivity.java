/*
 * Shows an advertising banner passed in the intent, with its title, description and a background
 * image, and reports how long it was viewed when the user leaves. init reads the banner from the
 * bannerData extra, prepares the image options and records the opening time in seconds. bindView
 * then fills the views and loads the image while the loading overlay shows. The close button and
 * the back press both go through closePage to visitBanner. visitBanner sends the banner id and the
 * seconds seen through SetAdBannerViewModel and finishes on success or failure. The more-info
 * button hands the banner's info link to an ACTION_VIEW intent.
 */
package ir.miritro.touch.driver.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.reactivex.disposables.CompositeDisposable;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.model.AdBannerDriverOutModel;
import ir.miritro.touch.driver.helper.model.AdBannerDriverOutputModelResult;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.helper.model.SetAdBannerDriverInModel;
import ir.miritro.touch.driver.utiles.LoadingGen;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.SetAdBannerViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

public class BannerActivity extends BaseActivity {

    @BindView(R.id.btnMoreInfo)
    Button btnMoreInfo;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.frmLoading)
    FrameLayout frmLoading;


    private DisplayImageOptions options;
    /**
     * Epoch seconds when init ran; getVisitTime subtracts this from the current time.
     */
    private long seenTime = 0;

    /**
     * The banner taken from the result in init; it is null when the activity started without
     * extras, and closing then just finishes.
     */
    private AdBannerDriverOutModel bannerOutModel;
    private Bundle bundle;
    private AdBannerDriverOutputModelResult adBannerDriverOutputModelResult = null;

    private LoadingGen loadingGen;
    private CompositeDisposable compositeDisposable;
    private SetAdBannerDriverInModel setAdBannerDriverInModel;

    private SetAdBannerViewModel setAdBannerViewModel;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_banner;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());

        // init must run before bindView, which needs the image options, and before the click
        // subscriptions, which need compositeDisposable.
        init();

        bindView();

        compositeDisposable.add(RxView.clicks(btnMoreInfo).subscribe(v -> {
            // With no banner the button does nothing; otherwise the info link is parsed as a URI
            // and passed to an ACTION_VIEW intent.
            if (bannerOutModel != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerOutModel.getInfoLink()));
                startActivity(intent);
            }
        }));

        compositeDisposable.add(RxView.clicks(btnClose).subscribe(v -> {
            closePage();
        }));
    }

    /**
     * Besides reading the banner, builds image options that show the same gradient drawable while
     * loading, for an empty URI and on failure. The options also wait 1000 ms before loading and
     * cache images in memory and on disk.
     */
    private void init() {
        ButterKnife.bind(this);
        loadingGen = new LoadingGen(this, frmLoading);
        bundle = getIntent().getExtras();

        if (bundle != null) {
            adBannerDriverOutputModelResult = (AdBannerDriverOutputModelResult) bundle.getSerializable("bannerData");
            bannerOutModel = adBannerDriverOutputModelResult.getValue();
        }

        /////////////////////////////////////////////////////////////////////////////////
        //        Init Image
        /////////////////////////////////////////////////////////////////////////////////
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_ad_gradiant)
                .showImageForEmptyUri(R.drawable.bg_ad_gradiant)
                .showImageOnFail(R.drawable.bg_ad_gradiant)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(1000)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

        /////////////////////////////////////////////////////////////////////////////////
        //        Init time
        /////////////////////////////////////////////////////////////////////////////////
        seenTime = System.currentTimeMillis() / 1000;


        // Created last; onCreate adds the click subscriptions only after init returns.
        compositeDisposable = new CompositeDisposable();

    }

    private void showLoading(boolean value) {
        if (value) {
            loadingGen.showLoading();
        } else loadingGen.hideLoading();
    }

    private void bindView() {

        // Both the result and its value are checked, so the views keep their layout defaults when
        // either is missing; null texts pass through Util.getValueNotNull before display.
        if (adBannerDriverOutputModelResult != null) {
            AdBannerDriverOutModel value = adBannerDriverOutputModelResult.getValue();

            if (value != null) {

                tvTitle.setText(Util.getValueNotNull(value.getTitle()));
                tvContent.setText(Util.getValueNotNull(value.getDescription()));


                try {
                    // Each listener outcome toggles the overlay: it shows on start and hides on
                    // failure, completion or cancellation. Any exception thrown by the call itself
                    // is ignored.
                    ImageLoader.getInstance().displayImage(Util.getValueNotNull(value.getImageUrl())
                            , imgBack, options, new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {
                                    showLoading(true);
                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    showLoading(false);
                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    showLoading(false);
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {
                                    showLoading(false);
                                }
                            });
                } catch (Exception ignored) {

                }

            }
        }
    }

    /**
     * Returns the whole seconds since init; for example, opened at 1000 s and closed at 1045 s
     * gives 45. Any exception leaves the result at 0.
     */
    private int getVisitTime() {
        int duration = 0;
        try {
            duration = (int) ((System.currentTimeMillis() / 1000) - seenTime);
        } catch (Exception ignore) {

        }

        return duration;
    }


    /**
     * finish runs on both success and failure, so the screen closes whether or not the report
     * succeeds; without a banner no request is sent.
     */
    private void visitBanner() {
        if (bannerOutModel != null) {

            showLoading(true);

            setAdBannerDriverInModel = new SetAdBannerDriverInModel();
            setAdBannerDriverInModel.setBannerId(bannerOutModel.getId());
            setAdBannerDriverInModel.setSeenDuration(getVisitTime());

            setAdBannerViewModel = new SetAdBannerViewModel(this);
            setAdBannerViewModel.input(setAdBannerDriverInModel, new ViewModelInterface() {
                @Override
                public void onSuccess(OutputModelResult outputModelResult) {
                    finish();
                    showLoading(false);
                }

                @Override
                public void onFailure(String message) {
                    finish();
                    showLoading(false);
                }
            });
        } else {
            finish();
        }
    }

    private void closePage() {
        visitBanner();
    }

    /**
     * Back is routed through closePage, so leaving this way also reports the visit instead of
     * closing at once.
     */
    @Override
    public void onBackPressed() {
        closePage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Disposes the two click subscriptions; any exception is only logged, with an empty
            // tag.
            if (compositeDisposable != null) {
                compositeDisposable.clear();
            }
        } catch (Exception e) {
            Log.e("", e.toString());
        }
    }
}
