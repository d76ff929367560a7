/*
 * Ties TripListActivity's four view fields to views of its layout by id, and clears them again on
 * unbind. The binding keeps a reference to its target until unbind, which may be called only once.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.miritro.touch.driver.R;

public class TripListActivity_ViewBinding implements Unbinder {
  private TripListActivity target;

  @UiThread
  public TripListActivity_ViewBinding(TripListActivity target) {
    // Takes the window's decor view as the root, so the layout must already be set; onCreate calls
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripListActivity_ViewBinding(TripListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted field
    // name appears in that error.
    target.rcvTrip = Utils.findRequiredViewAsType(source, R.id.rcvTrip, "field 'rcvTrip'", RecyclerView.class);
    target.frmLoading = Utils.findRequiredViewAsType(source, R.id.frmLoading, "field 'frmLoading'", FrameLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.tvDontExist = Utils.findRequiredViewAsType(source, R.id.tvDontExist, "field 'tvDontExist'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripListActivity target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvTrip = null;
    target.frmLoading = null;
    target.coordinatorLayout = null;
    target.tvDontExist = null;
  }
}
