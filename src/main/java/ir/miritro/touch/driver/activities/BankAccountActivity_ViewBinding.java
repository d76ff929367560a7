/*
 * ButterKnife binding that fills the @BindView fields of BankAccountActivity from its view tree
 * and clears them again. The one-argument constructor searches the activity window's decor view,
 * and the two-argument one searches any given root. Each field is looked up by its resource id and
 * cast to its declared type. unbind sets all fourteen fields back to null.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.Button;
import com.wang.avi.AVLoadingIndicatorView;

import ir.miritro.touch.driver.R;

public class BankAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private BankAccountActivity target;

  @UiThread
  public BankAccountActivity_ViewBinding(BankAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankAccountActivity_ViewBinding(BankAccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is absent or its view has another type, and the quoted
    // field name goes into that error message, so the layout must contain every one of these ids.
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinator'", CoordinatorLayout.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
    target.relNumberAccount = Utils.findRequiredViewAsType(source, R.id.relNumberAccount, "field 'relNumberAccount'", RelativeLayout.class);
    target.cardViewShaba = Utils.findRequiredViewAsType(source, R.id.cardViewShaba, "field 'cardViewShaba'", CardView.class);
    target.txtShabaNumber = Utils.findRequiredViewAsType(source, R.id.txtShabaNumber, "field 'txtShabaNumber'", EditText.class);
    target.txtNumber1 = Utils.findRequiredViewAsType(source, R.id.txtNumber1, "field 'txtNumber1'", EditText.class);
    target.txtNumber2 = Utils.findRequiredViewAsType(source, R.id.txtNumber2, "field 'txtNumber2'", EditText.class);
    target.txtNumber3 = Utils.findRequiredViewAsType(source, R.id.txtNumber3, "field 'txtNumber3'", EditText.class);
    target.txtNumber4 = Utils.findRequiredViewAsType(source, R.id.txtNumber4, "field 'txtNumber4'", EditText.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    target.imgAccount = Utils.findRequiredViewAsType(source, R.id.imgAccount, "field 'imgAccount'", ImageView.class);
    target.tvTitleAccount = Utils.findRequiredViewAsType(source, R.id.tvTitleAccount, "field 'tvTitleAccount'", TextView.class);
    target.btnSaman = Utils.findRequiredViewAsType(source, R.id.btnSaman, "field 'btnSaman'", TextView.class);
    target.btnShaba = Utils.findRequiredViewAsType(source, R.id.btnShaba, "field 'btnShaba'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAccountActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinator = null;
    target.btnSend = null;
    target.relNumberAccount = null;
    target.cardViewShaba = null;
    target.txtShabaNumber = null;
    target.txtNumber1 = null;
    target.txtNumber2 = null;
    target.txtNumber3 = null;
    target.txtNumber4 = null;
    target.loading = null;
    target.imgAccount = null;
    target.tvTitleAccount = null;
    target.btnSaman = null;
    target.btnShaba = null;
  }
}
