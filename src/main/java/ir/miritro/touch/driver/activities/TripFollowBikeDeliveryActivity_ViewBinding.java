/*
 * Connects the views of a bike-delivery trip screen to fields of a TripFollowBikeDeliveryActivity,
 * following the same bind-then-unbind pattern as TripFollowActivity_ViewBinding but with its own
 * set of fields. Construction looks up each id under a root view and assigns the result straight
 * into the activity. The single stored activity reference is what unbind later uses to null those
 * same fields. Binding therefore has to happen once the layout exists and before any unbind, and
 * unbind can succeed only once.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.rey.material.widget.Button;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.miritro.touch.driver.R;

import org.osmdroid.views.MapView;

public class TripFollowBikeDeliveryActivity_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and cleared by unbind; null here means the bindings are already
     * gone.
     */
    private TripFollowBikeDeliveryActivity activity;

    /**
     * Uses the decor view as root so every lookup covers the whole window; call it only after the
     * content view is set, or the first absent id throws.
     */
    @UiThread
    public TripFollowBikeDeliveryActivity_ViewBinding(TripFollowBikeDeliveryActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Every lookup is required and typed: an absent id, or a view of another class, makes
     * Butterknife throw IllegalStateException with the quoted field name in its message, leaving
     * any earlier assignments in place on the activity.
     */
    @UiThread
    public TripFollowBikeDeliveryActivity_ViewBinding(TripFollowBikeDeliveryActivity activity, View source) {
        // Assigned ahead of the lookups, so unbind always has the activity to clear.
        this.activity = activity;
        // drawerLayout is looked up first, so a layout without it fails before any other field is
        // touched.
        activity.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // tvOrgin is filled from the id tvOrigin; the quoted string follows the field, not the id,
        // and only appears in error messages.
        activity.tvOrgin = Utils.findRequiredViewAsType(source, R.id.tvOrigin, "field 'tvOrgin'", TextView.class);
        activity.tvDestination = Utils.findRequiredViewAsType(source, R.id.tvDestination, "field 'tvDestination'", TextView.class);
        activity.tvDisposal = Utils.findRequiredViewAsType(source, R.id.tvDisposal, "field 'tvDisposal'", TextView.class);
        activity.tvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'tvService'", TextView.class);
        activity.clRouting = Utils.findRequiredViewAsType(source, R.id.clRouting, "field 'clRouting'", ConstraintLayout.class);
        // btnInvoice and btnTrip must both be the material Button widget from the imported
        // library, not the platform Button; the class argument enforces it.
        activity.btnInvoice = Utils.findRequiredViewAsType(source, R.id.btnInvoice, "field 'btnInvoice'", Button.class);
        activity.btnTrip = Utils.findRequiredViewAsType(source, R.id.btnTrip, "field 'btnTrip'", Button.class);
        activity.llCall = Utils.findRequiredViewAsType(source, R.id.llCall, "field 'llCall'", LinearLayout.class);
        activity.llCancel = Utils.findRequiredViewAsType(source, R.id.llCancel, "field 'llCancel'", LinearLayout.class);
        activity.llDescription = Utils.findRequiredViewAsType(source, R.id.llDescription, "field 'llDescription'", LinearLayout.class);
        activity.llService = Utils.findRequiredViewAsType(source, R.id.llService, "field 'llService'", LinearLayout.class);
        activity.tvTripId = Utils.findRequiredViewAsType(source, R.id.tvTripId, "field 'tvTripId'", TextView.class);
        activity.imgSupport = Utils.findRequiredViewAsType(source, R.id.imgSupport, "field 'imgSupport'", ImageView.class);
        // coordinatorLayout reads the id coordinate, and rvMessage and rvIntroduce below read
        // rvMessages and rvIntroduceDriver, so searching the layout for the field name alone will
        // not find them.
        activity.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinatorLayout'", CoordinatorLayout.class);
        activity.frmLoading = Utils.findRequiredViewAsType(source, R.id.frmLoading, "field 'frmLoading'", FrameLayout.class);
        activity.tvRouting = Utils.findRequiredViewAsType(source, R.id.tvRouting, "field 'tvRouting'", TextView.class);
        activity.fbLocation = Utils.findRequiredViewAsType(source, R.id.fbLocation, "field 'fbLocation'", FloatingActionButton.class);
        activity.expandable = Utils.findRequiredViewAsType(source, R.id.expandableLayout, "field 'expandable'", ExpandableLinearLayout.class);
        activity.rvInfoTrip = Utils.findRequiredViewAsType(source, R.id.rvInfoTrip, "field 'rvInfoTrip'", RelativeLayout.class);
        activity.rvExpand = Utils.findRequiredViewAsType(source, R.id.rvExpand, "field 'rvExpand'", RelativeLayout.class);
        activity.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
        activity.llGoogleMap = Utils.findRequiredViewAsType(source, R.id.llGoogleMap, "field 'llGoogleMap'", LinearLayout.class);
        activity.llOpenStreet = Utils.findRequiredViewAsType(source, R.id.llOpenStreet, "field 'llOpenStreet'", LinearLayout.class);
        // mapOsm must be an osmdroid MapView at that id; any other view class fails this lookup
        // and stops the binding.
        activity.mapOsm = Utils.findRequiredViewAsType(source, R.id.mapOsm, "field 'mapOsm'", MapView.class);
        // linearCall and llCall are separate fields bound from separate ids, and both are required
        // LinearLayouts, so the layout must contain both.
        activity.linearCall = Utils.findRequiredViewAsType(source, R.id.linearCall, "field 'linearCall'", LinearLayout.class);
        activity.imgDriver = Utils.findRequiredViewAsType(source, R.id.imgDriver, "field 'imgDriver'", CircleImageView.class);
        activity.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        activity.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
        activity.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        activity.rvHome = Utils.findRequiredViewAsType(source, R.id.rvHome, "field 'rvHome'", RelativeLayout.class);
        activity.rvTripInProgress = Utils.findRequiredViewAsType(source, R.id.rvTripInProgress, "field 'rvTripInProgress'", RelativeLayout.class);
        activity.rvReport = Utils.findRequiredViewAsType(source, R.id.rvReport, "field 'rvReport'", RelativeLayout.class);
        activity.rvMessage = Utils.findRequiredViewAsType(source, R.id.rvMessages, "field 'rvMessage'", RelativeLayout.class);
        activity.rvIntroduce = Utils.findRequiredViewAsType(source, R.id.rvIntroduceDriver, "field 'rvIntroduce'", RelativeLayout.class);
        activity.rvSetting = Utils.findRequiredViewAsType(source, R.id.rvSetting, "field 'rvSetting'", RelativeLayout.class);
        activity.rvSupport = Utils.findRequiredViewAsType(source, R.id.rvSupport, "field 'rvSupport'", RelativeLayout.class);
        // loadingInvoice and loadingTrip need AVLoadingIndicatorView instances at their ids.
        activity.loadingInvoice = Utils.findRequiredViewAsType(source, R.id.loadingInvoice, "field 'loadingInvoice'", AVLoadingIndicatorView.class);
        activity.loadingTrip = Utils.findRequiredViewAsType(source, R.id.loadingTrip, "field 'loadingTrip'", AVLoadingIndicatorView.class);
        activity.rvTrip = Utils.findRequiredViewAsType(source, R.id.rvTrip, "field 'rvTrip'", RelativeLayout.class);
        activity.rvInvoice = Utils.findRequiredViewAsType(source, R.id.rvInvoice, "field 'rvInvoice'", RelativeLayout.class);
        activity.jtbTraffic = Utils.findRequiredViewAsType(source, R.id.jtbTraffic, "field 'jtbTraffic'", JellyToggleButton.class);
        activity.rvTraffic = Utils.findRequiredViewAsType(source, R.id.rvTraffic, "field 'rvTraffic'", RelativeLayout.class);
        activity.rvCountMessage = Utils.findRequiredViewAsType(source, R.id.rvCountMessage, "field 'rvCountMessage'", RelativeLayout.class);
        activity.tvCountMessage = Utils.findRequiredViewAsType(source, R.id.tvCountMessage, "field 'tvCountMessage'", TextView.class);
        activity.rvBooking = Utils.findRequiredViewAsType(source, R.id.rvBooking, "field 'rvBooking'", RelativeLayout.class);
    }

    /**
     * Drops the activity's view references; CallSuper means an override must still run this body.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the stored reference can be cleared first while the fields are
        // still reachable.
        TripFollowBikeDeliveryActivity activity = this.activity;
        // Throws on a repeated call, because the first call left the stored activity null.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        // Clears each field assigned in the constructor, in matching order; a field bound above
        // but missing here would keep its view after unbind.
        activity.drawerLayout = null;
        activity.toolbar = null;
        activity.tvOrgin = null;
        activity.tvDestination = null;
        activity.tvDisposal = null;
        activity.tvService = null;
        activity.clRouting = null;
        activity.btnInvoice = null;
        activity.btnTrip = null;
        activity.llCall = null;
        activity.llCancel = null;
        activity.llDescription = null;
        activity.llService = null;
        activity.tvTripId = null;
        activity.imgSupport = null;
        activity.coordinatorLayout = null;
        activity.frmLoading = null;
        activity.tvRouting = null;
        activity.fbLocation = null;
        activity.expandable = null;
        activity.rvInfoTrip = null;
        activity.rvExpand = null;
        activity.tvCall = null;
        activity.llGoogleMap = null;
        activity.llOpenStreet = null;
        activity.mapOsm = null;
        activity.linearCall = null;
        activity.imgDriver = null;
        activity.tvName = null;
        activity.tvRate = null;
        activity.tvVersion = null;
        activity.rvHome = null;
        activity.rvTripInProgress = null;
        activity.rvReport = null;
        activity.rvMessage = null;
        activity.rvIntroduce = null;
        activity.rvSetting = null;
        activity.rvSupport = null;
        activity.loadingInvoice = null;
        activity.loadingTrip = null;
        activity.rvTrip = null;
        activity.rvInvoice = null;
        activity.jtbTraffic = null;
        activity.rvTraffic = null;
        activity.rvCountMessage = null;
        activity.tvCountMessage = null;
        activity.rvBooking = null;
    }
}
