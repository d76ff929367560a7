/*
 * Binds the trip screen's views to the activity's fields by looking each one up by id under a root
 * view, and later releases them. The constructors fill all eighteen fields in one pass, so the
 * layout must already be inflated when they run. unbind() clears the stored activity first and
 * then nulls every field it set. A later unbind() call finds the activity already gone and throws.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.utiles.widget.CustomLikeButton;

import org.osmdroid.views.MapView;

public class PreferedTripActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is null after unbind(), and that null is how a
     * repeated unbind() is detected.
     */
    private PreferedTripActivity target;

    @UiThread
    public PreferedTripActivity_ViewBinding(PreferedTripActivity target) {
        // Uses the window's decor view as the lookup root, so setContentView must already have run
        // or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreferedTripActivity_ViewBinding(PreferedTripActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is absent under source or the
        // view has another type. The quoted field name is used in that error message.
        target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
        target.coordinate = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinate'", CoordinatorLayout.class);
        target.relDown = Utils.findRequiredViewAsType(source, R.id.relDown, "field 'relDown'", RelativeLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
        target.fbLocation = Utils.findRequiredViewAsType(source, R.id.fbLocation, "field 'fbLocation'", FloatingActionButton.class);
        target.llGoogleMap = Utils.findRequiredViewAsType(source, R.id.llGoogleMap, "field 'llGoogleMap'", LinearLayout.class);
        target.llOpenStreet = Utils.findRequiredViewAsType(source, R.id.llOpenStreet, "field 'llOpenStreet'", LinearLayout.class);
        target.mapOsm = Utils.findRequiredViewAsType(source, R.id.mapOsm, "field 'mapOsm'", MapView.class);
        // The field name and the id differ here: pvLoadingAddress is bound from
        // R.id.loadingAddress.
        target.pvLoadingAddress = Utils.findRequiredViewAsType(source, R.id.loadingAddress, "field 'pvLoadingAddress'", ProgressView.class);
        target.btnFav = Utils.findRequiredViewAsType(source, R.id.btnFav, "field 'btnFav'", CustomLikeButton.class);
        target.cvAddress = Utils.findRequiredViewAsType(source, R.id.cvAddress, "field 'cvAddress'", CardView.class);

        // The id is expandableLayout, while the field is named expandable.
        target.expandable = Utils.findRequiredViewAsType(source, R.id.expandableLayout, "field 'expandable'", ExpandableRelativeLayout.class);
        // These two buttons are the material-widget Button class, not the android.widget.Button
        // that btnSend uses.
        target.btnConfirmAddress = Utils.findRequiredViewAsType(source, R.id.btnConfirmAddress, "field 'btnConfirmAddress'", com.rey.material.widget.Button.class);
        target.btnCancelAddress = Utils.findRequiredViewAsType(source, R.id.btnCancelAddress, "field 'btnCancelAddress'", com.rey.material.widget.Button.class);
        // The id is spelled loadingConfrimAddress and must match the layout exactly as written.
        target.loadingConfirm = Utils.findRequiredViewAsType(source, R.id.loadingConfrimAddress, "field 'loadingConfirm'", AVLoadingIndicatorView.class);
        target.txtNameAddress = Utils.findRequiredViewAsType(source, R.id.txtNameAddress, "field 'txtNameAddress'", EditText.class);
        target.txtDetailAddress = Utils.findRequiredViewAsType(source, R.id.txtDetailAddress, "field 'txtDetailAddress'", EditText.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);

        target.rcvAddress = Utils.findRequiredViewAsType(source, R.id.rcvAddress, "field 'rcvAddress'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The activity is copied to a local and the field cleared before the views are released,
        // so a second call hits the null check and throws.
        PreferedTripActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is set back to null so the activity no longer holds these views after
        // unbinding.
        target.btnSend = null;
        target.coordinate = null;
        target.relDown = null;
        target.loading = null;
        target.fbLocation = null;
        target.llGoogleMap = null;
        target.llOpenStreet = null;
        target.mapOsm = null;
        target.pvLoadingAddress = null;
        target.btnFav = null;
        target.cvAddress = null;

        target.expandable = null;
        target.btnConfirmAddress = null;
        target.btnCancelAddress = null;
        target.loadingConfirm = null;
        target.txtNameAddress = null;
        target.txtDetailAddress = null;
        target.tvAddress = null;

        target.rcvAddress = null;
    }
}
