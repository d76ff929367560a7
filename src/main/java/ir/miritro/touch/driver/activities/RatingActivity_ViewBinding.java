/*
 * Binds the rating screen's fourteen views to RatingActivity's fields by id lookups under a root
 * view, and later releases them. The constructors assign every field at once, so the layout must
 * be inflated first. unbind() clears the activity reference and nulls each field, and a second
 * call throws.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.Button;
import com.wang.avi.AVLoadingIndicatorView;

import ir.miritro.touch.driver.R;

public class RatingActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), which marks the bindings as cleared.
     */
    private RatingActivity target;

    @UiThread
    public RatingActivity_ViewBinding(RatingActivity target) {
        // Looks up views under the window's decor view, so setContentView must have run before
        // this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RatingActivity_ViewBinding(RatingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
        // field name appears in the error.
        target.rcvRating = Utils.findRequiredViewAsType(source, R.id.rcvRating, "field 'rcvRating'", RecyclerView.class);
        target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
        target.imgTest = Utils.findRequiredViewAsType(source, R.id.imgTest, "field 'imgTest'", ImageView.class);
        target.rvScore = Utils.findRequiredViewAsType(source, R.id.rvScore, "field 'rvScore'", RelativeLayout.class);
        // The id ratebar feeds the field named ratingbar.
        target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratebar, "field 'ratingbar'", AppCompatRatingBar.class);
        // The id is spelled scro1l and must match the layout exactly as written.
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scro1l, "field 'scroll'", ScrollView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
        target.llRecycle = Utils.findRequiredViewAsType(source, R.id.llRecycle, "field 'llRecycle'", LinearLayout.class);
        target.tvDesRate = Utils.findRequiredViewAsType(source, R.id.tvDesRate, "field 'tvDesRate'", TextView.class);
        target.rvBtn = Utils.findRequiredViewAsType(source, R.id.rvBtn, "field 'rvBtn'", RelativeLayout.class);
        // The id loadingRegister feeds the field named loading.
        target.loading = Utils.findRequiredViewAsType(source, R.id.loadingRegister, "field 'loading'", AVLoadingIndicatorView.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is cleared before the views are released, so a repeated call reaches the
        // null check and throws.
        RatingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvRating = null;
        target.btnRegister = null;
        target.imgTest = null;
        target.rvScore = null;
        target.ratingbar = null;
        target.scroll = null;
        target.llTop = null;
        target.llRecycle = null;
        target.tvDesRate = null;
        target.rvBtn = null;
        target.loading = null;
        target.coordinatorLayout = null;
        target.toolbar = null;
        target.btnBack = null;
    }
}
