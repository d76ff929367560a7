/*
 * Connects each @BindView field of ValidationActivity to its view in the layout, and disconnects
 * them again. The constructors look up ten views by id and assign them to the activity's fields.
 * unbind sets the same fields back to null and refuses a second call.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import ir.miritro.touch.driver.R;

public class ValidationActivity_ViewBinding implements Unbinder {
  private ValidationActivity activity;

  @UiThread
  public ValidationActivity_ViewBinding(ValidationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValidationActivity_ViewBinding(ValidationActivity target, View source) {
    this.activity = target;

    target.tvLabelMiritro = Utils.findRequiredViewAsType(source, R.id.tvMiritro, "field 'tvLabelMiritro'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", TextView.class);
    target.txtInputActiveCode = Utils.findRequiredViewAsType(source, R.id.txtInputActiveCode, "field 'txtInputActiveCode'", TextInputLayout.class);
    target.rvResendCode = Utils.findRequiredViewAsType(source, R.id.rvResendCode, "field 'rvResendCode'", RelativeLayout.class);
    target.tvChangePhone = Utils.findRequiredViewAsType(source, R.id.tvChangePhone, "field 'tvChangePhone'", TextView.class);
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tvCounter, "field 'tvCounter'", TextView.class);
    target.tvResendCode = Utils.findRequiredViewAsType(source, R.id.tvResendCode, "field 'tvResendCode'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.txtActiveCode = Utils.findRequiredViewAsType(source, R.id.txtActiveCode, "field 'txtActiveCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidationActivity target = this.activity;
    // A second call throws because activity was cleared by the first; nulling the fields
    // afterwards drops the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.tvLabelMiritro = null;
    target.btnOk = null;
    target.txtInputActiveCode = null;
    target.rvResendCode = null;
    target.tvChangePhone = null;
    target.tvCounter = null;
    target.tvResendCode = null;
    target.loading = null;
    target.coordinatorLayout = null;
    target.txtActiveCode = null;
  }
}
