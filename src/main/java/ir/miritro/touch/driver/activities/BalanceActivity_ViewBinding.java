/*
 * Assigns each bound view field of BalanceActivity by looking up its id under a root view, and
 * sets all of them back to null on unbind. The activity must already have its content view set,
 * because the lookups run in the constructor.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.miritro.touch.driver.R;

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type; the
    // quoted field name appears in that error.
    target.txtDebt = Utils.findRequiredViewAsType(source, R.id.txtDebt, "field 'txtDebt'", TextView.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txtBalance, "field 'txtBalance'", TextView.class);
    target.btnTen = Utils.findRequiredViewAsType(source, R.id.btnTen, "field 'btnTen'", Button.class);
    target.btnTwenty = Utils.findRequiredViewAsType(source, R.id.btnTwenty, "field 'btnTwenty'", Button.class);
    // The layout id is lowercase btnthirty, while the field it fills is btnThirty.
    target.btnThirty = Utils.findRequiredViewAsType(source, R.id.btnthirty, "field 'btnThirty'", Button.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", EditText.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btnPay, "field 'btnPay'", Button.class);
    target.frmLoading = Utils.findRequiredViewAsType(source, R.id.frmLoading, "field 'frmLoading'", FrameLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceActivity target = this.target;
    // unbind() may succeed only once; any later call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first drops this binding's hold on the activity before the views are
    // released.
    this.target = null;

    target.txtDebt = null;
    target.txtBalance = null;
    target.btnTen = null;
    target.btnTwenty = null;
    target.btnThirty = null;
    target.txtPrice = null;
    target.btnPay = null;
    target.frmLoading = null;
    target.coordinatorLayout = null;
  }
}
