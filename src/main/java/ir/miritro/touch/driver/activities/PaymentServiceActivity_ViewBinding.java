/*
 * Binds PaymentServiceActivity's three clickable rows to their layout views, and sets them back to
 * null in unbind(). Lookups search the window's decor view unless a root is passed in. Each lookup
 * throws IllegalStateException if the ID is absent or the view is not a LinearLayout.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.miritro.touch.driver.R;

public class PaymentServiceActivity_ViewBinding implements Unbinder {
  private PaymentServiceActivity target;

  @UiThread
  public PaymentServiceActivity_ViewBinding(PaymentServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentServiceActivity_ViewBinding(PaymentServiceActivity target, View source) {
    this.target = target;

    target.llInternet = Utils.findRequiredViewAsType(source, R.id.llInternet, "field 'llInternet'", LinearLayout.class);
    target.llSimcard = Utils.findRequiredViewAsType(source, R.id.llSimcard, "field 'llSimcard'", LinearLayout.class);
    target.llCredit = Utils.findRequiredViewAsType(source, R.id.llCredit, "field 'llCredit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentServiceActivity target = this.target;
    // A second unbind() finds the null target and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llInternet = null;
    target.llSimcard = null;
    target.llCredit = null;
  }
}
