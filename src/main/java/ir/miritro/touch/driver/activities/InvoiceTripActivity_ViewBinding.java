/*
 * Connects the invoice screen's view fields to views in its layout, and later disconnects them.
 * The constructor finds each view by resource id under a root view, casts it to the field's
 * declared type and assigns it straight to the InvoiceTripActivity field, so those fields cannot
 * be private. unbind reverses this by setting every one of those fields back to null. Construct
 * this after the layout is set, and call unbind at most once.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.rey.material.widget.Button;
import com.wang.avi.AVLoadingIndicatorView;

import ir.miritro.touch.driver.R;

public class InvoiceTripActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private InvoiceTripActivity target;

  /**
   * Searches from the window's decor view, so it must run after the activity's content view is
   * set. Before that, the lookups find nothing and throw.
   */
  @UiThread
  public InvoiceTripActivity_ViewBinding(InvoiceTripActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws, with the quoted field description, if the id is absent under
   * source or the view is not of the requested class. One failure stops the constructor, but
   * fields assigned on earlier lines keep their values.
   */
  @UiThread
  public InvoiceTripActivity_ViewBinding(InvoiceTripActivity target, View source) {
    this.target = target;

    target.tvTripId = Utils.findRequiredViewAsType(source, R.id.tvTripId, "field 'tvTripId'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvOrigin = Utils.findRequiredViewAsType(source, R.id.tvOrigin, "field 'tvOrigin'", TextView.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tvDestination, "field 'tvDestination'", TextView.class);
    target.tvPayable = Utils.findRequiredViewAsType(source, R.id.tvPayable, "field 'tvPayable'", TextView.class);
    // Some field names differ from their ids: tvExpenseTrip is tvExpense, tvScoreDriver is
    // tvScore, rvExpenseTrip is rvExpense, coordinatorLayout is coordinate, and expandable is
    // expandableLayoutPayment. A rename in the layout or the activity must change this class too.
    target.tvExpenseTrip = Utils.findRequiredViewAsType(source, R.id.tvExpense, "field 'tvExpenseTrip'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tvIncome, "field 'tvIncome'", TextView.class);
    target.tvScoreDriver = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScoreDriver'", TextView.class);
    // The rv fields are bound as RelativeLayout, so the layout must declare these ids with that
    // class or a subclass, or the cast check throws.
    target.rvExpenseTrip = Utils.findRequiredViewAsType(source, R.id.rvExpense, "field 'rvExpenseTrip'", RelativeLayout.class);
    target.rvDiscount = Utils.findRequiredViewAsType(source, R.id.rvDiscount, "field 'rvDiscount'", RelativeLayout.class);
    target.rvIncome = Utils.findRequiredViewAsType(source, R.id.rvIncome, "field 'rvIncome'", RelativeLayout.class);
    target.rvScore = Utils.findRequiredViewAsType(source, R.id.rvScore, "field 'rvScore'", RelativeLayout.class);
    target.cvSelectExpense = Utils.findRequiredViewAsType(source, R.id.cvSelectExpense, "field 'cvSelectExpense'", CardView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.frmLoading = Utils.findRequiredViewAsType(source, R.id.frmLoading, "field 'frmLoading'", FrameLayout.class);
    // Button here is the imported com.rey.material.widget.Button, not android.widget.Button, so
    // the layout's btnEndTrip and btnShowDetailInvoice must be that class.
    target.btnEndTrip = Utils.findRequiredViewAsType(source, R.id.btnEndTrip, "field 'btnEndTrip'", Button.class);
    target.svMain = Utils.findRequiredViewAsType(source, R.id.svMain, "field 'svMain'", ScrollView.class);
    target.loadingEndTrip = Utils.findRequiredViewAsType(source, R.id.loadingEndTrip, "field 'loadingEndTrip'", AVLoadingIndicatorView.class);
    target.llCredit = Utils.findRequiredViewAsType(source, R.id.llCredit, "field 'llCredit'", LinearLayout.class);
    target.llCash = Utils.findRequiredViewAsType(source, R.id.llCash, "field 'llCash'", LinearLayout.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tvCommission, "field 'tvCommission'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.rvDescription = Utils.findRequiredViewAsType(source, R.id.rvDescription, "field 'rvDescription'", RelativeLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.expandable = Utils.findRequiredViewAsType(source, R.id.expandableLayoutPayment, "field 'expandable'", ExpandableLinearLayout.class);
    target.tvGiftTrip = Utils.findRequiredViewAsType(source, R.id.tvGiftTrip, "field 'tvGiftTrip'", TextView.class);
    target.rvGiftTrip = Utils.findRequiredViewAsType(source, R.id.rvGiftTrip, "field 'rvGiftTrip'", RelativeLayout.class);
    target.tvLabelIncome = Utils.findRequiredViewAsType(source, R.id.tvLabelIncome, "field 'tvLabelIncome'", TextView.class);
    target.btnShowDetailInvoice = Utils.findRequiredViewAsType(source, R.id.btnShowDetailInvoice, "field 'btnShowDetailInvoice'", Button.class);
    target.llDetailInvoice = Utils.findRequiredViewAsType(source, R.id.llDetailInvoice, "field 'llDetailInvoice'", LinearLayout.class);
    target.tvReceivePassenger = Utils.findRequiredViewAsType(source, R.id.tvReceivePassenger, "field 'tvReceivePassenger'", TextView.class);
  }

  /**
   * Sets target to null before clearing the fields, so a repeated call hits the null check and
   * throws instead of running twice. Afterwards every bound field on the activity is null, and any
   * later use of one throws NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    InvoiceTripActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTripId = null;
    target.tvStartTime = null;
    target.tvOrigin = null;
    target.tvDestination = null;
    target.tvPayable = null;
    target.tvExpenseTrip = null;
    target.tvDiscount = null;
    target.tvIncome = null;
    target.tvScoreDriver = null;
    target.rvExpenseTrip = null;
    target.rvDiscount = null;
    target.rvIncome = null;
    target.rvScore = null;
    target.cvSelectExpense = null;
    target.coordinatorLayout = null;
    target.frmLoading = null;
    target.btnEndTrip = null;
    target.svMain = null;
    target.loadingEndTrip = null;
    target.llCredit = null;
    target.llCash = null;
    target.tvCommission = null;
    target.btnBack = null;
    target.rvDescription = null;
    target.tvDescription = null;
    target.expandable = null;
    target.tvGiftTrip = null;
    target.rvGiftTrip = null;
    target.tvLabelIncome = null;
    target.btnShowDetailInvoice = null;
    target.llDetailInvoice = null;
    target.tvReceivePassenger = null;
  }
}
