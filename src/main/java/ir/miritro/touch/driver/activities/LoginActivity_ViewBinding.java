/*
 * Connects LoginActivity's ten annotated view fields to views in its layout, and disconnects them.
 * The constructor finds each view by id under a root view, casts it to the field's type and
 * assigns it to the activity field; unbind sets the same fields back to null. Construct this after
 * the layout is set, and unbind at most once.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.Button;
import com.wang.avi.AVLoadingIndicatorView;

import ir.miritro.touch.driver.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the content view must already be set, or each
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Some field names differ from their ids: txtPhone is txtMobile, tvLabelMiritro is tvMiritro,
    // inputMobile is txtInputMobile, llTextPick is linearTextPick. Rename both together.
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtMobile, "field 'txtPhone'", EditText.class);
    // Button is the material widget class imported above, so the layout's btnOk must be that
    // class.
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
    target.tvSignUp = Utils.findRequiredViewAsType(source, R.id.tvSignUp, "field 'tvSignUp'", TextView.class);
    target.tvLabelMiritro = Utils.findRequiredViewAsType(source, R.id.tvMiritro, "field 'tvLabelMiritro'", TextView.class);
    target.inputMobile = Utils.findRequiredViewAsType(source, R.id.txtInputMobile, "field 'inputMobile'", TextInputLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    target.llTextPick = Utils.findRequiredViewAsType(source, R.id.linearTextPick, "field 'llTextPick'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPhone = null;
    target.btnOk = null;
    target.tvSignUp = null;
    target.tvLabelMiritro = null;
    target.inputMobile = null;
    target.tvVersion = null;
    target.loading = null;
    target.coordinatorLayout = null;
    target.tvLanguage = null;
    target.llTextPick = null;
  }
}
