/*
 * Binds MessageActivity's five view fields to their layout views by ID and type, and sets them
 * back to null in unbind(). The one-argument constructor searches the activity window's decor
 * view, so the layout must be set first. A missing or wrongly typed view throws
 * IllegalStateException, and so does a second unbind().
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.miritro.touch.driver.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the decor view as the search root, since it holds the content view set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.imgBottomIcon = Utils.findRequiredViewAsType(source, R.id.imgBottomIcon, "field 'imgBottomIcon'", ImageView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.tvNomessage = Utils.findRequiredViewAsType(source, R.id.tvNomessage, "field 'tvNomessage'", TextView.class);
    target.frmLoading = Utils.findRequiredViewAsType(source, R.id.frmLoading, "field 'frmLoading'", FrameLayout.class);
    target.recyclerViewMessage = Utils.findRequiredViewAsType(source, R.id.recyclerViewMessage, "field 'recyclerViewMessage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // Checking the target and then clearing it makes the binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBottomIcon = null;
    target.imgIcon = null;
    target.tvNomessage = null;
    target.frmLoading = null;
    target.recyclerViewMessage = null;
  }
}
