/*
 * ButterKnife binding for BannerActivity. The constructors look up its six @BindView views by id,
 * from the window's decor view or from a given root, and unbind sets them back to null.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.miritro.touch.driver.R;

public class BannerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, and a second unbind throws IllegalStateException.
   */
  private BannerActivity target;

  @UiThread
  public BannerActivity_ViewBinding(BannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerActivity_ViewBinding(BannerActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the declared type, so the view with the btnClose id must be
    // an ImageView and btnMoreInfo a plain Button, or binding fails.
    target.btnMoreInfo = Utils.findRequiredViewAsType(source, R.id.btnMoreInfo, "field 'btnMoreInfo'", Button.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", ImageView.class);
    target.frmLoading = Utils.findRequiredViewAsType(source, R.id.frmLoading, "field 'frmLoading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMoreInfo = null;
    target.tvContent = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.btnClose = null;
    target.frmLoading = null;
  }
}
