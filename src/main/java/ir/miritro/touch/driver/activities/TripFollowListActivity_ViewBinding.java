/*
 * Ties TripFollowListActivity's three view fields to views of its layout by id, and clears them
 * again on unbind. The binding holds its target until unbind, and unbind may run only once.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.miritro.touch.driver.R;

public class TripFollowListActivity_ViewBinding implements Unbinder {
  private TripFollowListActivity target;

  @UiThread
  public TripFollowListActivity_ViewBinding(TripFollowListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripFollowListActivity_ViewBinding(TripFollowListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.rcvTripList = Utils.findRequiredViewAsType(source, R.id.rcvTripList, "field 'rcvTripList'", RecyclerView.class);
    target.frmLoading = Utils.findRequiredViewAsType(source, R.id.frmLoading, "field 'frmLoading'", FrameLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripFollowListActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvTripList = null;
    target.frmLoading = null;
    target.coordinatorLayout = null;
  }
}
