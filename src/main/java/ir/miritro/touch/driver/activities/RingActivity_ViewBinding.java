/*
 * Connects the views of RingActivity's layout to its fields and clears them again, under
 * ButterKnife's Unbinder contract. The constructor looks up each field by ID in a source view and
 * assigns it directly, so the fields must be non-private and of a type that matches the layout.
 * unbind nulls those same fields along with the stored target, so one binding object serves
 * exactly one bind and one unbind.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.Button;
import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.miritro.touch.driver.R;

import org.osmdroid.views.MapView;

public class RingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and its null state is what makes a second unbind
     * throw.
     */
    private RingActivity target;

    @UiThread
    public RingActivity_ViewBinding(RingActivity target) {
        // Uses the decor view, so setContentView must run first. RingActivity calls
        // ButterKnife.bind from init, after setting the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RingActivity_ViewBinding(RingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or has another type. The progress bar's ID is
        // progressLinear while the field is progressView.
        target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tvText1, "field 'tvText1'", TextView.class);
        target.tvScoreTrip = Utils.findRequiredViewAsType(source, R.id.tvScoreTrip, "field 'tvScoreTrip'", TextView.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
        target.tvTextDestination = Utils.findRequiredViewAsType(source, R.id.tvTextDestination, "field 'tvTextDestination'", TextView.class);
        // Each of the three destination rows has a label, a value and a container, and all of them
        // are required even when a trip has fewer destinations.
        target.tvTextDestination2 = Utils.findRequiredViewAsType(source, R.id.tvTextDestination2, "field 'tvTextDestination2'", TextView.class);
        target.tvTextDestination3 = Utils.findRequiredViewAsType(source, R.id.tvTextDestination3, "field 'tvTextDestination3'", TextView.class);
        target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tvDestination, "field 'tvDestination'", TextView.class);
        target.tvDestination2 = Utils.findRequiredViewAsType(source, R.id.tvDestination2, "field 'tvDestination2'", TextView.class);
        target.tvDestination3 = Utils.findRequiredViewAsType(source, R.id.tvDestination3, "field 'tvDestination3'", TextView.class);
        target.tvTypeService = Utils.findRequiredViewAsType(source, R.id.tvTypeService, "field 'tvTypeService'", TextView.class);
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
        target.imgPreferDes = Utils.findRequiredViewAsType(source, R.id.imgPreferDes, "field 'imgPreferDes'", ImageView.class);
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", TextView.class);
        // Must be a FrameLayout in the layout; any other element type fails the cast check here.
        target.frmLoading = Utils.findRequiredViewAsType(source, R.id.frmLoading, "field 'frmLoading'", FrameLayout.class);
        target.tvAuthorityService = Utils.findRequiredViewAsType(source, R.id.tvAuthorityService, "field 'tvAuthorityService'", TextView.class);
        target.coordinate = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinate'", CoordinatorLayout.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progressLinear, "field 'progressView'", ProgressView.class);
        // Both buttons are the material library's Button rather than the platform one, so the XML
        // has to use that class.
        target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
        target.btnChange = Utils.findRequiredViewAsType(source, R.id.btnChange, "field 'btnChange'", Button.class);
        target.llScoreTrip = Utils.findRequiredViewAsType(source, R.id.llScoreTrip, "field 'llScoreTrip'", RelativeLayout.class);
        target.relMain = Utils.findRequiredViewAsType(source, R.id.relMain, "field 'relMain'", RelativeLayout.class);
        target.llCost = Utils.findRequiredViewAsType(source, R.id.llCost, "field 'llCost'", RelativeLayout.class);
        target.llSource = Utils.findRequiredViewAsType(source, R.id.llSource, "field 'llSource'", RelativeLayout.class);
        target.llDestination = Utils.findRequiredViewAsType(source, R.id.llDestination, "field 'llDestination'", RelativeLayout.class);
        target.llDestination2 = Utils.findRequiredViewAsType(source, R.id.llDestination2, "field 'llDestination2'", RelativeLayout.class);
        target.llDestination3 = Utils.findRequiredViewAsType(source, R.id.llDestination3, "field 'llDestination3'", RelativeLayout.class);
        // The spinner is the indicator library's view, and it is looked up like the others.
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
        // Both map containers are required, so a layout that has only one of them fails here.
        target.llGoogleMap = Utils.findRequiredViewAsType(source, R.id.llGoogleMap, "field 'llGoogleMap'", LinearLayout.class);
        target.llOpenStreet = Utils.findRequiredViewAsType(source, R.id.llOpenStreet, "field 'llOpenStreet'", LinearLayout.class);
        // The osmdroid map is only found and assigned; binding neither configures nor starts it.
        target.mapOsm = Utils.findRequiredViewAsType(source, R.id.mapOsm, "field 'mapOsm'", MapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared, so the nulling below still reaches the
        // activity.
        RingActivity target = this.target;
        // A second unbind on the same binding throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Mirrors the constructor's list; a field added there needs a matching line here, or the
        // activity keeps holding that view.
        target.tvText1 = null;
        target.tvScoreTrip = null;
        target.tvSource = null;
        target.tvTextDestination = null;
        target.tvTextDestination2 = null;
        target.tvTextDestination3 = null;
        target.tvDestination = null;
        target.tvDestination2 = null;
        target.tvDestination3 = null;
        target.tvTypeService = null;
        target.tvCost = null;
        target.imgPreferDes = null;
        target.tvTimer = null;
        target.tvPercent = null;
        target.frmLoading = null;
        target.tvAuthorityService = null;
        target.coordinate = null;
        target.progressView = null;
        target.btnSend = null;
        target.btnChange = null;
        target.llScoreTrip = null;
        target.relMain = null;
        target.llCost = null;
        target.llSource = null;
        target.llDestination = null;
        target.llDestination2 = null;
        target.llDestination3 = null;
        target.loading = null;
        target.llGoogleMap = null;
        target.llOpenStreet = null;
        target.mapOsm = null;
    }
}
