/*
 * Binds the six views UserIntroduceActivity uses by looking each one up by id in a source view and
 * assigning it to the activity's field. The lookup fails if a view is missing or has the wrong
 * type. unbind nulls the same fields and may succeed only once.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.miritro.touch.driver.R;

public class UserIntroduceActivity_ViewBinding implements Unbinder {
  private UserIntroduceActivity target;

  @UiThread
  public UserIntroduceActivity_ViewBinding(UserIntroduceActivity target) {
    // The default source is the window's decor view, so the layout must already be set, as
    // onCreate does with setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserIntroduceActivity_ViewBinding(UserIntroduceActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class. The quoted field name
    // appears in that error.
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
    target.btnCode = Utils.findRequiredViewAsType(source, R.id.btnCode, "field 'btnCode'", Button.class);
    target.txtInputMobile = Utils.findRequiredViewAsType(source, R.id.txtInputMobile, "field 'txtInputMobile'", TextInputLayout.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txtMobile, "field 'txtMobile'", EditText.class);
    target.frmLoading = Utils.findRequiredViewAsType(source, R.id.frmLoading, "field 'frmLoading'", FrameLayout.class);
    // The id name differs from the field name here.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserIntroduceActivity target = this.target;
    // target is nulled on the first call, so any later unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSend = null;
    target.btnCode = null;
    target.txtInputMobile = null;
    target.txtMobile = null;
    target.frmLoading = null;
    target.coordinatorLayout = null;
  }
}
