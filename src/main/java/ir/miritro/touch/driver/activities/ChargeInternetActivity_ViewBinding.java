/*
 * Looks up each view the charge-internet screen needs by resource ID inside a root view, casts it
 * to the declared widget type and stores it in the matching field of the activity, following the
 * Butterknife Unbinder contract. The constructor performs every lookup at once, and unbind later
 * clears the same fields, which it may do only once.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.miritro.touch.driver.R;

public class ChargeInternetActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind and null afterwards, which is how unbind detects a
   * repeated call.
   */
  private ChargeInternetActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail during construction.
   */
  @UiThread
  public ChargeInternetActivity_ViewBinding(ChargeInternetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same lookups can run against a view other than the whole window.
   */
  @UiThread
  public ChargeInternetActivity_ViewBinding(ChargeInternetActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing ID or a view of another class makes Butterknife throw,
    // and the quoted field text names the field in that message. Lookups run in order, so an
    // exception leaves the earlier fields already assigned.
    target.frmLoading = Utils.findRequiredViewAsType(source, R.id.frmLoading, "field 'frmLoading'", FrameLayout.class);
    target.relMobile = Utils.findRequiredViewAsType(source, R.id.relMobile, "field 'relMobile'", RelativeLayout.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txtMobile, "field 'txtMobile'", AppCompatEditText.class);
    target.btnSimCard = Utils.findRequiredViewAsType(source, R.id.btnSimCard, "field 'btnSimCard'", ImageView.class);
    target.llHamrahAval = Utils.findRequiredViewAsType(source, R.id.llHamrahAval, "field 'llHamrahAval'", LinearLayout.class);
    target.imgHamrahAval = Utils.findRequiredViewAsType(source, R.id.imgHamrahAval, "field 'imgHamrahAval'", ImageView.class);
    target.tvHamrahAval = Utils.findRequiredViewAsType(source, R.id.tvHamrahAval, "field 'tvHamrahAval'", TextView.class);
    target.relHamrahAval = Utils.findRequiredViewAsType(source, R.id.relHamrahAval, "field 'relHamrahAval'", RelativeLayout.class);
    target.llIrancel = Utils.findRequiredViewAsType(source, R.id.llIrancel, "field 'llIrancel'", LinearLayout.class);
    target.imgIrancell = Utils.findRequiredViewAsType(source, R.id.imgIrancell, "field 'imgIrancell'", ImageView.class);
    target.tvIrancell = Utils.findRequiredViewAsType(source, R.id.tvIrancell, "field 'tvIrancell'", TextView.class);
    target.relIrancell = Utils.findRequiredViewAsType(source, R.id.relIrancell, "field 'relIrancell'", RelativeLayout.class);
    target.llRightel = Utils.findRequiredViewAsType(source, R.id.llRightel, "field 'llRightel'", LinearLayout.class);
    target.imgRightel = Utils.findRequiredViewAsType(source, R.id.imgRightel, "field 'imgRightel'", ImageView.class);
    target.tvRightel = Utils.findRequiredViewAsType(source, R.id.tvRightel, "field 'tvRightel'", TextView.class);
    target.relRightel = Utils.findRequiredViewAsType(source, R.id.relRightel, "field 'relRightel'", RelativeLayout.class);
    // Field and ID names differ here and below: recycleCharge comes from rcvInternet, llDurtion
    // from llDur and llTextPick from linearTextPick, so renaming either side means editing the
    // matching argument.
    target.recycleCharge = Utils.findRequiredViewAsType(source, R.id.rcvInternet, "field 'recycleCharge'", RecyclerView.class);
    target.cnPrepaired = Utils.findRequiredViewAsType(source, R.id.cnPrepaired, "field 'cnPrepaired'", ConstraintLayout.class);
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tvCredit, "field 'tvCredit'", TextView.class);
    target.tvPerment = Utils.findRequiredViewAsType(source, R.id.tvPerment, "field 'tvPerment'", TextView.class);
    target.llDurtion = Utils.findRequiredViewAsType(source, R.id.llDur, "field 'llDurtion'", LinearLayout.class);
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tvSelectTime, "field 'tvSelectTime'", TextView.class);
    target.llTextPick = Utils.findRequiredViewAsType(source, R.id.linearTextPick, "field 'llTextPick'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before clearing the field lets the lines below null the views through it,
    // while the null check makes a second unbind throw instead of passing silently.
    ChargeInternetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled so the activity stops referencing its
    // views; a field added to the constructor needs a matching line here.
    target.frmLoading = null;
    target.relMobile = null;
    target.txtMobile = null;
    target.btnSimCard = null;
    target.llHamrahAval = null;
    target.imgHamrahAval = null;
    target.tvHamrahAval = null;
    target.relHamrahAval = null;
    target.llIrancel = null;
    target.imgIrancell = null;
    target.tvIrancell = null;
    target.relIrancell = null;
    target.llRightel = null;
    target.imgRightel = null;
    target.tvRightel = null;
    target.relRightel = null;
    target.recycleCharge = null;
    target.cnPrepaired = null;
    target.tvCredit = null;
    target.tvPerment = null;
    target.llDurtion = null;
    target.tvSelectTime = null;
    target.llTextPick = null;
  }
}
