/*
 * Fills the six view fields of a SupportActivity by id, searching either a given view or the
 * activity window's decor view, and clears them again in unbind. Each lookup uses
 * findRequiredViewAsType, which fails when the id is absent or the view has another type, and
 * names the field in its message.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.miritro.touch.driver.R;

public class SupportActivity_ViewBinding implements Unbinder {
  private SupportActivity target;

  @UiThread
  public SupportActivity_ViewBinding(SupportActivity target) {
    // The one-argument form searches the whole window, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportActivity_ViewBinding(SupportActivity target, View source) {
    this.target = target;

    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btnCall, "field 'btnCall'", Button.class);
    target.btnChannel = Utils.findRequiredViewAsType(source, R.id.btnChannel, "field 'btnChannel'", Button.class);
    target.btnRobot = Utils.findRequiredViewAsType(source, R.id.btnRobot, "field 'btnRobot'", Button.class);
    target.btnInstagram = Utils.findRequiredViewAsType(source, R.id.btnInstagram, "field 'btnInstagram'", Button.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.frmLoading = Utils.findRequiredViewAsType(source, R.id.frmLoading, "field 'frmLoading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportActivity target = this.target;
    // A null target means the bindings were already cleared, so unbind works once and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCall = null;
    target.btnChannel = null;
    target.btnRobot = null;
    target.btnInstagram = null;
    target.tvRule = null;
    target.frmLoading = null;
  }
}
