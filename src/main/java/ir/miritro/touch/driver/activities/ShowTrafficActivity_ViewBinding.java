/*
 * Connects each view field of ShowTrafficActivity to its view by ID, including the toolbar, list,
 * loading spinner and send button, and clears those fields on unbind. Utils.findRequiredViewAsType
 * throws an exception naming the field when a view with that ID is absent or is not of the
 * expected type.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.Button;
import com.wang.avi.AVLoadingIndicatorView;

import ir.miritro.touch.driver.R;

public class ShowTrafficActivity_ViewBinding implements Unbinder {
  private ShowTrafficActivity target;

  @UiThread
  public ShowTrafficActivity_ViewBinding(ShowTrafficActivity target) {
    // Searches the activity's decor view, so setContentView must have run before this constructor;
    // ShowTrafficActivity binds inside init, after setContentView in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowTrafficActivity_ViewBinding(ShowTrafficActivity target, View source) {
    this.target = target;

    target.frmLoading = Utils.findRequiredViewAsType(source, R.id.frmLoading, "field 'frmLoading'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.relShowTraffic = Utils.findRequiredViewAsType(source, R.id.relShowTraffic, "field 'relShowTraffic'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
    target.coordinate = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinate'", CoordinatorLayout.class);
    target.llNoTraffic = Utils.findRequiredViewAsType(source, R.id.llNoTraffic, "field 'llNoTraffic'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.relDown = Utils.findRequiredViewAsType(source, R.id.relDown, "field 'relDown'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowTrafficActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to these views, so reading these fields later
    // gives null.
    target.frmLoading = null;
    target.toolbar = null;
    target.relShowTraffic = null;
    target.loading = null;
    target.btnSend = null;
    target.coordinate = null;
    target.llNoTraffic = null;
    target.scrollView = null;
    target.relDown = null;
  }
}
