/*
 * Connects each view field of ShowLocationOnMapActivity to its view by ID, and clears those fields
 * again on unbind. Utils.findRequiredViewAsType throws an exception naming the field when a view
 * is missing or has another type.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.Button;

import ir.miritro.touch.driver.R;

import org.osmdroid.views.MapView;

public class ShowLocationOnMapActivity_ViewBinding implements Unbinder {
  private ShowLocationOnMapActivity target;

  @UiThread
  public ShowLocationOnMapActivity_ViewBinding(ShowLocationOnMapActivity target) {
    // With no source view given, lookups search the activity's whole window decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowLocationOnMapActivity_ViewBinding(ShowLocationOnMapActivity target, View source) {
    this.target = target;

    target.llGoogleMap = Utils.findRequiredViewAsType(source, R.id.llGoogleMap, "field 'llGoogleMap'", LinearLayout.class);
    target.llOpenStreet = Utils.findRequiredViewAsType(source, R.id.llOpenStreet, "field 'llOpenStreet'", LinearLayout.class);
    target.mapOsm = Utils.findRequiredViewAsType(source, R.id.mapOsm, "field 'mapOsm'", MapView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowLocationOnMapActivity target = this.target;
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.llGoogleMap = null;
    target.llOpenStreet = null;
    target.mapOsm = null;
    target.tvSource = null;
    target.tvDes = null;
    target.btnClose = null;
    target.btnBack = null;
    target.tvTitle = null;
  }
}
