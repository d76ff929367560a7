/*
 * Shows and hides a caller-supplied loading view with a 200 ms fade and tracks whether back is
 * blocked while it is up. On Android 5.0 and later, both showing and hiding also set the status
 * and navigation bar colors to colorPrimaryDark. The view and activity are fixed at construction.
 * getBackDisableStatus reflects whichever of showLoading or the hideLoading methods ran last.
 */
package ir.miritro.touch.driver.utiles;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.interfac.IHandleLoading;

public class LoadingGen {

  View loadingView;
  Activity activity;
  boolean backDisabled = false;


  public LoadingGen(Activity activity, View loadingView) {
    this.activity = activity;
    this.loadingView = loadingView;
  }

  public void showLoading() {
    // Set before the view appears, so a back press checked during the fade-in already sees loading
    // as active.
    backDisabled = true;
    loadingView.setVisibility(View.VISIBLE);
    Animation aniFade = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
    // The 200 ms duration overrides the one in the fade_in resource; the fade-outs below do the
    // same.
    aniFade.setDuration(200);
    loadingView.startAnimation(aniFade);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = this.activity.getWindow();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.activity.getResources().getColor(R.color.colorPrimaryDark));
      }
      this.activity.getWindow().setNavigationBarColor(this.activity.getResources().getColor(R.color.colorPrimaryDark));

    }
  }

  public void hideLoading() {
    backDisabled = false;
    loadingView.setVisibility(View.GONE);
    Animation aniFade = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
    aniFade.setDuration(200);
    loadingView.startAnimation(aniFade);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = this.activity.getWindow();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.activity.getResources().getColor(R.color.colorPrimaryDark));
      }
      this.activity.getWindow().setNavigationBarColor(this.activity.getResources().getColor(R.color.colorPrimaryDark));
    }
  }

  /**
   * Same as hideLoading(), then calls handleLoading.handleLoadingEnd() when the fade-out animation
   * reports its end.
   */
  public void hideLoading(final IHandleLoading handleLoading) {

    backDisabled = false;
    loadingView.setVisibility(View.GONE);
    Animation aniFade = AnimationUtils.loadAnimation(this.activity, R.anim.fade_out);
    aniFade.setDuration(200);
    loadingView.startAnimation(aniFade);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = this.activity.getWindow();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.activity.getResources().getColor(R.color.colorPrimaryDark));
      }
      this.activity.getWindow().setNavigationBarColor(this.activity.getResources().getColor(R.color.colorPrimaryDark));
    }
    // handleLoading must be non-null. A null throws in onAnimationEnd, or fails the assert first
    // when assertions are enabled.
    aniFade.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        assert handleLoading != null;
        handleLoading.handleLoadingEnd();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
  }

  /**
   * Starts false, becomes true after showLoading and false again after either hideLoading.
   */
  public boolean getBackDisableStatus() {
    return backDisabled;
  }
}
