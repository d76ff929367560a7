/*
 * Connects the views of a trip-following screen to fields of a TripFollowActivity and later clears
 * them again. A constructor searches a root view, looks up each layout id with Butterknife's Utils
 * and writes the match straight into the matching activity field, so the activity can use those
 * fields as soon as construction returns. The only state kept is the activity that was filled.
 * unbind uses that reference to null every field the constructor set and then forgets the
 * activity, so binding must come before unbind, and unbind succeeds once per binding.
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

public class TripFollowActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were filled; it is non-null from construction until unbind, which
     * sets it to null and later uses that null to detect a second call.
     */
    private TripFollowActivity activity;

    /**
     * Binds against the window's decor view, so the lookups search the whole window hierarchy. The
     * activity's content view must already be set, because the first required id missing from the
     * tree makes its lookup throw. The UiThread annotation marks this for the main thread, where
     * view lookups belong.
     */
    @UiThread
    public TripFollowActivity_ViewBinding(TripFollowActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root, so a caller chooses which subtree is searched. Each lookup
     * runs in the order written and is required: an absent id, or a view that is not the requested
     * class, makes Butterknife throw IllegalStateException naming the quoted field, and fields set
     * before that point stay assigned on the activity.
     */
    @UiThread
    public TripFollowActivity_ViewBinding(TripFollowActivity activity, View source) {
        // Stored before any lookup so the binding always knows its activity; unbind relies on this
        // reference.
        this.activity = activity;
        activity.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The field name and the id differ here (tvOrgin versus tvOrigin). The quoted string names
        // the field and only shows up in error messages, while the id names the layout element, so
        // renaming one means editing only its own part.
        activity.tvOrgin = Utils.findRequiredViewAsType(source, R.id.tvOrigin, "field 'tvOrgin'", TextView.class);
        activity.tvDestination = Utils.findRequiredViewAsType(source, R.id.tvDestination, "field 'tvDestination'", TextView.class);
        activity.tvDisposal = Utils.findRequiredViewAsType(source, R.id.tvDisposal, "field 'tvDisposal'", TextView.class);
        activity.tvExpense = Utils.findRequiredViewAsType(source, R.id.tvExpense, "field 'tvExpense'", TextView.class);
        activity.tvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'tvService'", TextView.class);
        activity.clRouting = Utils.findRequiredViewAsType(source, R.id.clRouting, "field 'clRouting'", ConstraintLayout.class);
        activity.btnArrive = Utils.findRequiredViewAsType(source, R.id.btnArrive, "field 'btnArrive'", Button.class);
        activity.btnTrip = Utils.findRequiredViewAsType(source, R.id.btnTrip, "field 'btnTrip'", Button.class);
        // Another field whose name differs from its id: llCallPassenger is filled from
        // llPassenger.
        activity.llCallPassenger = Utils.findRequiredViewAsType(source, R.id.llPassenger, "field 'llCallPassenger'", LinearLayout.class);
        activity.llCancel = Utils.findRequiredViewAsType(source, R.id.llCancel, "field 'llCancel'", LinearLayout.class);
        activity.llChat = Utils.findRequiredViewAsType(source, R.id.llChat, "field 'llChat'", LinearLayout.class);
        activity.llService = Utils.findRequiredViewAsType(source, R.id.llService, "field 'llService'", LinearLayout.class);
        activity.tvTripId = Utils.findRequiredViewAsType(source, R.id.tvTripId, "field 'tvTripId'", TextView.class);
        activity.imgSupport = Utils.findRequiredViewAsType(source, R.id.imgSupport, "field 'imgSupport'", ImageView.class);
        // Uses findRequiredView without a class, so viewLine receives a plain View and no type
        // check runs; any view with id view2 is accepted.
        activity.viewLine = Utils.findRequiredView(source, R.id.view2, "field 'viewLine'");
        // coordinatorLayout comes from the id coordinate, and later rvMessage, rvIntroduce and
        // llTextPick also come from ids with other names (rvMessages, rvIntroduceDriver,
        // linearTextPick), so searching the layout for the field name alone will not find them.
        activity.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinatorLayout'", CoordinatorLayout.class);
        activity.frmLoading = Utils.findRequiredViewAsType(source, R.id.frmLoading, "field 'frmLoading'", FrameLayout.class);
        activity.tvRouting = Utils.findRequiredViewAsType(source, R.id.tvRouting, "field 'tvRouting'", TextView.class);
        activity.fbLocation = Utils.findRequiredViewAsType(source, R.id.fbLocation, "field 'fbLocation'", FloatingActionButton.class);
        activity.tvPassenger = Utils.findRequiredViewAsType(source, R.id.tvPassenger, "field 'tvPassenger'", TextView.class);
        activity.expandable = Utils.findRequiredViewAsType(source, R.id.expandableLayout, "field 'expandable'", ExpandableLinearLayout.class);
        activity.rvInfoTrip = Utils.findRequiredViewAsType(source, R.id.rvInfoTrip, "field 'rvInfoTrip'", RelativeLayout.class);
        activity.rvExpand = Utils.findRequiredViewAsType(source, R.id.rvExpand, "field 'rvExpand'", RelativeLayout.class);
        activity.llGoogleMap = Utils.findRequiredViewAsType(source, R.id.llGoogleMap, "field 'llGoogleMap'", LinearLayout.class);
        activity.llOpenStreet = Utils.findRequiredViewAsType(source, R.id.llOpenStreet, "field 'llOpenStreet'", LinearLayout.class);
        // mapOsm must be an osmdroid MapView; a different view type at mapOsm fails here instead
        // of producing a bad cast later in the activity.
        activity.mapOsm = Utils.findRequiredViewAsType(source, R.id.mapOsm, "field 'mapOsm'", MapView.class);
        activity.imgChat = Utils.findRequiredViewAsType(source, R.id.imgChat, "field 'imgChat'", ImageView.class);
        activity.tvChat = Utils.findRequiredViewAsType(source, R.id.tvChat, "field 'tvChat'", TextView.class);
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
        // loadingArrive and loadingTrip must be AVLoadingIndicatorView instances from the
        // indicator library; the class argument passed to each lookup is what enforces this.
        activity.loadingArrive = Utils.findRequiredViewAsType(source, R.id.loadingArrive, "field 'loadingArrive'", AVLoadingIndicatorView.class);
        activity.loadingTrip = Utils.findRequiredViewAsType(source, R.id.loadingTrip, "field 'loadingTrip'", AVLoadingIndicatorView.class);
        activity.rvTrip = Utils.findRequiredViewAsType(source, R.id.rvTrip, "field 'rvTrip'", RelativeLayout.class);
        activity.rvArrive = Utils.findRequiredViewAsType(source, R.id.rvArrive, "field 'rvArrive'", RelativeLayout.class);
        activity.jtbTraffic = Utils.findRequiredViewAsType(source, R.id.jtbTraffic, "field 'jtbTraffic'", JellyToggleButton.class);
        activity.rvTraffic = Utils.findRequiredViewAsType(source, R.id.rvTraffic, "field 'rvTraffic'", RelativeLayout.class);
        activity.llTextPick = Utils.findRequiredViewAsType(source, R.id.linearTextPick, "field 'llTextPick'", LinearLayout.class);
        activity.rvCountMessage = Utils.findRequiredViewAsType(source, R.id.rvCountMessage, "field 'rvCountMessage'", RelativeLayout.class);
        activity.tvCountMessage = Utils.findRequiredViewAsType(source, R.id.tvCountMessage, "field 'tvCountMessage'", TextView.class);
        activity.rvBooking = Utils.findRequiredViewAsType(source, R.id.rvBooking, "field 'rvBooking'", RelativeLayout.class);
        activity.relFavAddressSrc = Utils.findRequiredViewAsType(source, R.id.relFavAddressSrc, "field 'relFavAddressSrc'", RelativeLayout.class);
        activity.relFavAddressDes = Utils.findRequiredViewAsType(source, R.id.relFavAddressDes, "field 'relFavAddressDes'", RelativeLayout.class);
        activity.tvOriginNote = Utils.findRequiredViewAsType(source, R.id.tvOriginNote, "field 'tvOriginNote'", TextView.class);
        activity.tvDesNote = Utils.findRequiredViewAsType(source, R.id.tvDesNote, "field 'tvDesNote'", TextView.class);
        activity.imgService = Utils.findRequiredViewAsType(source, R.id.imgService, "field 'imgService'", ImageView.class);
        activity.tvTextService = Utils.findRequiredViewAsType(source, R.id.tvTextService, "field 'tvTextService'", TextView.class);
        activity.imgTickDes = Utils.findRequiredViewAsType(source, R.id.imgTickDes, "field 'imgTickDes'", ImageView.class);
        activity.imgTickSrc = Utils.findRequiredViewAsType(source, R.id.imgTickSrc, "field 'imgTickSrc'", ImageView.class);
        activity.rvDestination = Utils.findRequiredViewAsType(source, R.id.rvDestination, "field 'rvDestination'", RelativeLayout.class);
    }

    /**
     * Releases the view references so the activity no longer holds them once its views are gone.
     * CallSuper requires any override to call this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first so the stored reference can be cleared before the activity's
        // fields are nulled.
        TripFollowActivity activity = this.activity;
        // A second unbind finds null here and throws, so callers must call it at most once per
        // binding.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        // Nulls each field the constructor set, in the same order; any field added to the
        // constructor needs a matching line here, or it keeps its view after unbind.
        activity.drawerLayout = null;
        activity.toolbar = null;
        activity.tvOrgin = null;
        activity.tvDestination = null;
        activity.tvDisposal = null;
        activity.tvExpense = null;
        activity.tvService = null;
        activity.clRouting = null;
        activity.btnArrive = null;
        activity.btnTrip = null;
        activity.llCallPassenger = null;
        activity.llCancel = null;
        activity.llChat = null;
        activity.llService = null;
        activity.tvTripId = null;
        activity.imgSupport = null;
        activity.viewLine = null;
        activity.coordinatorLayout = null;
        activity.frmLoading = null;
        activity.tvRouting = null;
        activity.fbLocation = null;
        activity.tvPassenger = null;
        activity.expandable = null;
        activity.rvInfoTrip = null;
        activity.rvExpand = null;
        activity.llGoogleMap = null;
        activity.llOpenStreet = null;
        activity.mapOsm = null;
        activity.imgChat = null;
        activity.tvChat = null;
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
        activity.loadingArrive = null;
        activity.loadingTrip = null;
        activity.rvTrip = null;
        activity.rvArrive = null;
        activity.jtbTraffic = null;
        activity.rvTraffic = null;
        activity.llTextPick = null;
        activity.rvCountMessage = null;
        activity.tvCountMessage = null;
        activity.rvBooking = null;
        activity.relFavAddressSrc = null;
        activity.relFavAddressDes = null;
        activity.tvOriginNote = null;
        activity.tvDesNote = null;
        activity.imgService = null;
        activity.tvTextService = null;
        activity.imgTickDes = null;
        activity.imgTickSrc = null;
        activity.rvDestination = null;
    }
}
