/*
 * Binds the chat screen's views from a root view into fields of the activity using Butterknife,
 * and clears them again in unbind, which may be called only once.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import ir.miritro.touch.driver.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Searches the whole window from its decor view, so this must be called after the content view
   * is set.
   */
  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // A missing ID or a wrong widget class throws during construction. The btnSend field is bound
    // from imgSend and llTextPick from linearTextPick, and loading must be the library's
    // AVLoadingIndicatorView.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.relChat = Utils.findRequiredViewAsType(source, R.id.relChat, "field 'relChat'", RecyclerView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.imgSend, "field 'btnSend'", ImageView.class);
    target.imgDefault = Utils.findRequiredViewAsType(source, R.id.imgDefault, "field 'imgDefault'", ImageView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtMessage'", EditText.class);
    target.coordinate = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinate'", CoordinatorLayout.class);
    target.llTextPick = Utils.findRequiredViewAsType(source, R.id.linearTextPick, "field 'llTextPick'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same set of fields the constructor assigned, so the activity holds no views after
    // teardown.
    target.toolbar = null;
    target.relChat = null;
    target.btnSend = null;
    target.imgDefault = null;
    target.txtMessage = null;
    target.coordinate = null;
    target.llTextPick = null;
    target.loading = null;
  }
}
