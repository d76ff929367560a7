/*
 * Assigns each of the fifteen view fields of SignUpActivity by looking up its resource id and
 * casting it to the field's type, and sets them all back to null in unbind. The one-argument
 * constructor binds against the activity window's decor view, and the two-argument constructor
 * does the lookups. Field names and ids differ in two places: coordinatorLayout comes from
 * R.id.coordinate and tvInputLastName from R.id.tvInputLastname.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.Button;
import com.wang.avi.AVLoadingIndicatorView;

import ir.miritro.touch.driver.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private SignUpActivity target;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", EditText.class);
    target.txtLastName = Utils.findRequiredViewAsType(source, R.id.txtLastName, "field 'txtLastName'", EditText.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", EditText.class);
    target.txtTypeMachine = Utils.findRequiredViewAsType(source, R.id.txtTypeMachine, "field 'txtTypeMachine'", EditText.class);
    target.txtYearMachine = Utils.findRequiredViewAsType(source, R.id.txtYearMachine, "field 'txtYearMachine'", EditText.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    // Button here is the imported com.rey.material.widget.Button, matching the activity's field
    // type.
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
    target.relDown = Utils.findRequiredViewAsType(source, R.id.relDown, "field 'relDown'", RelativeLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.tvInputPhone = Utils.findRequiredViewAsType(source, R.id.tvInputPhone, "field 'tvInputPhone'", TextInputLayout.class);
    target.tvInputYearMachine = Utils.findRequiredViewAsType(source, R.id.tvInputYearMachine, "field 'tvInputYearMachine'", TextInputLayout.class);
    target.tvInputName = Utils.findRequiredViewAsType(source, R.id.tvInputName, "field 'tvInputName'", TextInputLayout.class);
    target.tvInputLastName = Utils.findRequiredViewAsType(source, R.id.tvInputLastname, "field 'tvInputLastName'", TextInputLayout.class);
    target.tvInputTypeMachine = Utils.findRequiredViewAsType(source, R.id.tvInputTypeMachine, "field 'tvInputTypeMachine'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.txtName = null;
    target.txtLastName = null;
    target.txtPhone = null;
    target.txtTypeMachine = null;
    target.txtYearMachine = null;
    target.btnBack = null;
    target.btnSend = null;
    target.relDown = null;
    target.loading = null;
    target.coordinatorLayout = null;
    target.tvInputPhone = null;
    target.tvInputYearMachine = null;
    target.tvInputName = null;
    target.tvInputLastName = null;
    target.tvInputTypeMachine = null;
  }
}
