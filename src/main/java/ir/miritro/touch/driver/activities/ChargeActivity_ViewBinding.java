/*
 * Connects ChargeActivity's annotated view fields to views in the activity window and later clears
 * them. The constructor looks up each id under a root view, checks its type and writes it into the
 * matching field. unbind nulls those fields and drops the stored activity, and it may run only
 * once per binding.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class ChargeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private ChargeActivity target;

  @UiThread
  public ChargeActivity_ViewBinding(ChargeActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeActivity_ViewBinding(ChargeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text names the field in that error. The order of the lookups does not matter.
    target.frmLoading = Utils.findRequiredViewAsType(source, R.id.frmLoading, "field 'frmLoading'", FrameLayout.class);
    target.relMobile = Utils.findRequiredViewAsType(source, R.id.relMobile, "field 'relMobile'", RelativeLayout.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txtMobile, "field 'txtMobile'", AppCompatEditText.class);
    target.btnSimCard = Utils.findRequiredViewAsType(source, R.id.btnSimCard, "field 'btnSimCard'", ImageView.class);
    target.llHamrahAval = Utils.findRequiredViewAsType(source, R.id.llHamrahAval, "field 'llHamrahAval'", LinearLayout.class);
    target.imgHamrahAval = Utils.findRequiredViewAsType(source, R.id.imgHamrahAval, "field 'imgHamrahAval'", ImageView.class);
    target.tvHamrahAval = Utils.findRequiredViewAsType(source, R.id.tvHamrahAval, "field 'tvHamrahAval'", TextView.class);
    target.llIrancel = Utils.findRequiredViewAsType(source, R.id.llIrancel, "field 'llIrancel'", LinearLayout.class);
    target.imgIrancell = Utils.findRequiredViewAsType(source, R.id.imgIrancell, "field 'imgIrancell'", ImageView.class);
    target.tvIrancell = Utils.findRequiredViewAsType(source, R.id.tvIrancell, "field 'tvIrancell'", TextView.class);
    target.llRightel = Utils.findRequiredViewAsType(source, R.id.llRightel, "field 'llRightel'", LinearLayout.class);
    target.imgRightel = Utils.findRequiredViewAsType(source, R.id.imgRightel, "field 'imgRightel'", ImageView.class);
    target.tvRightel = Utils.findRequiredViewAsType(source, R.id.tvRightel, "field 'tvRightel'", TextView.class);
    // relCharge is filled from the recycleCharge id, so renaming either the field or the id means
    // changing this line.
    target.relCharge = Utils.findRequiredViewAsType(source, R.id.recycleCharge, "field 'relCharge'", RecyclerView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and clears the field before nulling the views, so a repeated
    // call sees null and throws instead of running twice.
    ChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once unbinding is done.
    target.frmLoading = null;
    target.relMobile = null;
    target.txtMobile = null;
    target.btnSimCard = null;
    target.llHamrahAval = null;
    target.imgHamrahAval = null;
    target.tvHamrahAval = null;
    target.llIrancel = null;
    target.imgIrancell = null;
    target.tvIrancell = null;
    target.llRightel = null;
    target.imgRightel = null;
    target.tvRightel = null;
    target.relCharge = null;
    target.tvMessage = null;
  }
}
