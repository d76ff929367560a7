/*
 * Looks up each view of SearchActivity by id in a root view and assigns it to the matching field,
 * and clears those fields again on unbind. The one-argument constructor uses the window's decor
 * view as that root. findRequiredViewAsType throws, naming the field, when a view is missing or of
 * another type.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import ir.miritro.touch.driver.R;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    private SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", EditText.class);
        target.relSearch = Utils.findRequiredViewAsType(source, R.id.relSearch, "field 'relSearch'", RecyclerView.class);
        // The loading1 field takes the view with id loading11.
        target.loading1 = Utils.findRequiredViewAsType(source, R.id.loading11, "field 'loading1'", AVLoadingIndicatorView.class);
        target.tvNotFind = Utils.findRequiredViewAsType(source, R.id.tvNotFind, "field 'tvNotFind'", TextView.class);
        target.tvTitleRecycle = Utils.findRequiredViewAsType(source, R.id.tvTitleRecycle, "field 'tvTitleRecycle'", TextView.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinatorLayout'", CoordinatorLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // Bindings may be cleared only once; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields are nulled, so this binding no longer
        // holds the activity.
        this.target = null;

        target.txtSearch = null;
        target.relSearch = null;
        target.loading1 = null;
        target.tvNotFind = null;
        target.tvTitleRecycle = null;
        target.coordinatorLayout = null;

    }
}
