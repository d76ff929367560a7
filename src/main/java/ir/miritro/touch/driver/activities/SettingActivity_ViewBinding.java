/*
 * Connects SettingActivity's annotated view fields to the views of its layout and later releases
 * them. ButterKnife.bind(activity) creates it with the window's decor view as the root, and the
 * constructor looks up each id and assigns the matching field. unbind sets those same fields back
 * to null. Views that SettingActivity.init finds through findViewById, such as the picker items,
 * are not handled here.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.miritro.touch.driver.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are assigned. unbind clears it, which lets a second call be
   * detected.
   */
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the activity's decor view as the search root, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or the view has a
    // different type. A mismatched layout therefore fails here, at binding time, rather than at
    // the field's first use.
    target.frmLoading = Utils.findRequiredViewAsType(source, R.id.frmLoading, "field 'frmLoading'", FrameLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.tvSignOut = Utils.findRequiredViewAsType(source, R.id.tvSignOut, "field 'tvSignOut'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    target.tvNationalCode = Utils.findRequiredViewAsType(source, R.id.tvNationalCode, "field 'tvNationalCode'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.tvNameCar = Utils.findRequiredViewAsType(source, R.id.tvNameCar, "field 'tvNameCar'", TextView.class);
    target.tvPlaque = Utils.findRequiredViewAsType(source, R.id.tvPlaque, "field 'tvPlaque'", TextView.class);
    target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tvAccountNumber, "field 'tvAccountNumber'", TextView.class);
    target.btnShowAccountNumber = Utils.findRequiredViewAsType(source, R.id.btnShowAccountNumber, "field 'btnShowAccountNumber'", TextView.class);
    target.btnChangeCar = Utils.findRequiredViewAsType(source, R.id.btnChangeCar, "field 'btnChangeCar'", TextView.class);
    target.tvShowTraffic = Utils.findRequiredViewAsType(source, R.id.tvShowTraffic, "field 'tvShowTraffic'", TextView.class);
    target.llShowTraffic = Utils.findRequiredViewAsType(source, R.id.llShowTraffic, "field 'llShowTraffic'", RelativeLayout.class);
    target.llShowNumberAccount = Utils.findRequiredViewAsType(source, R.id.llShowNumberAccount, "field 'llShowNumberAccount'", RelativeLayout.class);
    target.llNumberAccount = Utils.findRequiredViewAsType(source, R.id.llNumberAccount, "field 'llNumberAccount'", RelativeLayout.class);
    target.relPreferenceDestination = Utils.findRequiredViewAsType(source, R.id.relPreferenceDestination, "field 'relPreferenceDestination'", RelativeLayout.class);
    target.tvPreference = Utils.findRequiredViewAsType(source, R.id.tvPreference, "field 'tvPreference'", TextView.class);
    target.tvRing = Utils.findRequiredViewAsType(source, R.id.tvRing, "field 'tvRing'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    target.llTextPick = Utils.findRequiredViewAsType(source, R.id.linearTextPick, "field 'llTextPick'", LinearLayout.class);
    target.llTextLanguagePick = Utils.findRequiredViewAsType(source, R.id.linearTextLanguagePick, "field 'llTextLanguagePick'", LinearLayout.class);
    target.llSoundPick = Utils.findRequiredViewAsType(source, R.id.linearSoundPick, "field 'llSoundPick'", LinearLayout.class);
    target.tvSound = Utils.findRequiredViewAsType(source, R.id.tvSound, "field 'tvSound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views. Any later use of these
    // fields in the activity would then see null.
    target.frmLoading = null;
    target.coordinatorLayout = null;
    target.tvSignOut = null;
    target.tvName = null;
    target.tvLastName = null;
    target.tvNationalCode = null;
    target.tvPhoneNumber = null;
    target.tvNameCar = null;
    target.tvPlaque = null;
    target.tvAccountNumber = null;
    target.btnShowAccountNumber = null;
    target.btnChangeCar = null;
    target.tvShowTraffic = null;
    target.llShowTraffic = null;
    target.llShowNumberAccount = null;
    target.llNumberAccount = null;
    target.relPreferenceDestination = null;
    target.tvPreference = null;
    target.tvRing = null;
    target.tvLanguage = null;
    target.llTextPick = null;
    target.llTextLanguagePick = null;
    target.llSoundPick = null;
    target.tvSound = null;
  }
}
