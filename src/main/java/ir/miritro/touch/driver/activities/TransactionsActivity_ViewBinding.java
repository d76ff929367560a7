/*
 * Looks up rcvTransactions and tvDontExist in the given view, or in the window's decor view, and
 * stores them on the TransactionsActivity. unbind nulls both and may run only once; a second call
 * throws IllegalStateException.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.miritro.touch.driver.R;

public class TransactionsActivity_ViewBinding implements Unbinder {
  private TransactionsActivity target;

  @UiThread
  public TransactionsActivity_ViewBinding(TransactionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionsActivity_ViewBinding(TransactionsActivity target, View source) {
    this.target = target;

    target.rcvTransactions = Utils.findRequiredViewAsType(source, R.id.rcvTransactions, "field 'rcvTransactions'", RecyclerView.class);
    target.tvDontExist = Utils.findRequiredViewAsType(source, R.id.tvDontExist, "field 'tvDontExist'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionsActivity target = this.target;
    // target doubles as the bound flag: it is nulled right after this check, so a second unbind
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvTransactions = null;
    target.tvDontExist = null;
  }
}
