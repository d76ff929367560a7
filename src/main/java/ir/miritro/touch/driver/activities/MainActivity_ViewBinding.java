/*
 * Binds MainActivity's view fields to the views in its layout, and releases them again. A
 * constructor looks up each view by resource ID under a root view. It casts the view to the
 * field's type and stores it straight into the activity's field. unbind() undoes this by setting
 * the same fields to null. Binding has to happen after the activity's layout is in place. unbind()
 * can succeed only once per binding, because a second call throws.
 */
package ir.miritro.touch.driver.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.miritro.touch.driver.R;

import org.osmdroid.views.MapView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(). A null value marks the binding as already released.
   */
  private MainActivity target;

  /**
   * Like the other constructor, this one must run on the main thread, as the annotation declares.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set. If it
    // is called before setContentView, none of the IDs is found and the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view that contains all of these IDs. The one-argument form simply passes the
   * decor view.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the ID is not under
    // source or the view has another type. The lines run in order, so a failure leaves the earlier
    // fields already set on the activity and the later ones untouched.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fbLocation = Utils.findRequiredViewAsType(source, R.id.fbLocation, "field 'fbLocation'", FloatingActionButton.class);
    // Here the field name and the layout ID differ (tvConnectToServer), so renaming either side
    // means changing this line. The same holds for llBottomSheet, llBottomSheetGuide, tvService,
    // coordinatorLayout and relInfo.
    target.tvConnectServer = Utils.findRequiredViewAsType(source, R.id.tvConnectToServer, "field 'tvConnectServer'", TextView.class);
    target.tvAccurancy = Utils.findRequiredViewAsType(source, R.id.tvAccurancy, "field 'tvAccurancy'", TextView.class);
    target.tvLastUpdate = Utils.findRequiredViewAsType(source, R.id.tvLastUpdate, "field 'tvLastUpdate'", TextView.class);
    target.tvReminder = Utils.findRequiredViewAsType(source, R.id.tvReminder, "field 'tvReminder'", TextView.class);
    // The class argument decides the cast. If a view's class changes in the layout, for example
    // away from RelativeLayout, this line and the matching MainActivity field must change with it.
    target.rvReminder = Utils.findRequiredViewAsType(source, R.id.rvReminder, "field 'rvReminder'", RelativeLayout.class);
    target.tvLabelUpdate = Utils.findRequiredViewAsType(source, R.id.tvLabelUpdate, "field 'tvLabelUpdate'", TextView.class);
    target.llBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'llBottomSheet'", LinearLayout.class);
    target.llBottomSheetGuide = Utils.findRequiredViewAsType(source, R.id.bottomSheetGuide, "field 'llBottomSheetGuide'", LinearLayout.class);
    // Views from outside libraries are looked up the same way: JellyToggleButton here, and
    // AVLoadingIndicatorView, MapView and CircleImageView below. The layout must declare these
    // classes or subclasses of them, or the cast fails.
    target.jtbShift = Utils.findRequiredViewAsType(source, R.id.jtbShift, "field 'jtbShift'", JellyToggleButton.class);
    target.llHandleBottomSheet = Utils.findRequiredViewAsType(source, R.id.llHandleBottomSheet, "field 'llHandleBottomSheet'", LinearLayout.class);
    target.frmLoading = Utils.findRequiredViewAsType(source, R.id.frmLoading, "field 'frmLoading'", FrameLayout.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tvNameService, "field 'tvService'", TextView.class);
    target.rvTraffic = Utils.findRequiredViewAsType(source, R.id.rvTraffic, "field 'rvTraffic'", RelativeLayout.class);
    target.loadingShift = Utils.findRequiredViewAsType(source, R.id.loadingShift, "field 'loadingShift'", AVLoadingIndicatorView.class);
    target.rvCountMessage = Utils.findRequiredViewAsType(source, R.id.rvCountMessage, "field 'rvCountMessage'", RelativeLayout.class);
    target.tvCountMessage = Utils.findRequiredViewAsType(source, R.id.tvCountMessage, "field 'tvCountMessage'", TextView.class);
    target.imgPreferDes = Utils.findRequiredViewAsType(source, R.id.imgPreferDes, "field 'imgPreferDes'", ImageButton.class);
    target.llPanelBox = Utils.findRequiredViewAsType(source, R.id.llPanelBox, "field 'llPanelBox'", LinearLayout.class);
    target.rvPanelBox = Utils.findRequiredViewAsType(source, R.id.rvPanelBox, "field 'rvPanelBox'", RelativeLayout.class);
    target.jtbBox = Utils.findRequiredViewAsType(source, R.id.jtbBox, "field 'jtbBox'", JellyToggleButton.class);
    target.mapOsm = Utils.findRequiredViewAsType(source, R.id.mapOsm, "field 'mapOsm'", MapView.class);
    target.llGoogleMap = Utils.findRequiredViewAsType(source, R.id.llGoogleMap, "field 'llGoogleMap'", LinearLayout.class);
    target.llOpenStreet = Utils.findRequiredViewAsType(source, R.id.llOpenStreet, "field 'llOpenStreet'", LinearLayout.class);
    target.tvActiveUser = Utils.findRequiredViewAsType(source, R.id.tvActiveUser, "field 'tvActiveUser'", TextView.class);
    target.relGuide = Utils.findRequiredViewAsType(source, R.id.relGuide, "field 'relGuide'", RelativeLayout.class);
    target.btnGuide = Utils.findRequiredViewAsType(source, R.id.btnGuide, "field 'btnGuide'", ImageView.class);
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.llGuide, "field 'llGuide'", LinearLayout.class);
    target.llAlarm = Utils.findRequiredViewAsType(source, R.id.llAlarm, "field 'llAlarm'", LinearLayout.class);
    target.imgDriver = Utils.findRequiredViewAsType(source, R.id.imgDriver, "field 'imgDriver'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rvHome, "field 'rvHome'", RelativeLayout.class);
    target.rvTripInProgress = Utils.findRequiredViewAsType(source, R.id.rvTripInProgress, "field 'rvTripInProgress'", RelativeLayout.class);
    target.rvReport = Utils.findRequiredViewAsType(source, R.id.rvReport, "field 'rvReport'", RelativeLayout.class);
    target.rvMessages = Utils.findRequiredViewAsType(source, R.id.rvMessages, "field 'rvMessages'", RelativeLayout.class);
    target.rvIntroduceDriver = Utils.findRequiredViewAsType(source, R.id.rvIntroduceDriver, "field 'rvIntroduceDriver'", RelativeLayout.class);
    target.rvSetting = Utils.findRequiredViewAsType(source, R.id.rvSetting, "field 'rvSetting'", RelativeLayout.class);
    target.rvSupport = Utils.findRequiredViewAsType(source, R.id.rvSupport, "field 'rvSupport'", RelativeLayout.class);
    target.rvBooking = Utils.findRequiredViewAsType(source, R.id.rvBooking, "field 'rvBooking'", RelativeLayout.class);
    target.rvPaymentService = Utils.findRequiredViewAsType(source, R.id.rvPaymentService, "field 'rvPaymentService'", RelativeLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.cvUpdate = Utils.findRequiredViewAsType(source, R.id.cvUpdate, "field 'cvUpdate'", CardView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
    target.jtbTraffic = Utils.findRequiredViewAsType(source, R.id.jtbTraffic, "field 'jtbTraffic'", JellyToggleButton.class);
    target.relInfo = Utils.findRequiredViewAsType(source, R.id.rvInfo, "field 'relInfo'", RelativeLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
  }

  /**
   * Subclasses that override unbind() must call this version, as the annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and clears the field before touching any view. A second call
    // therefore finds null and throws, instead of nulling the fields twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets back to null each of the 50 fields that the constructor assigned, so the activity no
    // longer refers to its view tree. Any use of these fields after unbind() gets null.
    target.drawerLayout = null;
    target.toolbar = null;
    target.fbLocation = null;
    target.tvConnectServer = null;
    target.tvAccurancy = null;
    target.tvLastUpdate = null;
    target.tvReminder = null;
    target.rvReminder = null;
    target.tvLabelUpdate = null;
    target.llBottomSheet = null;
    target.llBottomSheetGuide = null;
    target.jtbShift = null;
    target.llHandleBottomSheet = null;
    target.frmLoading = null;
    target.tvService = null;
    target.rvTraffic = null;
    target.loadingShift = null;
    target.rvCountMessage = null;
    target.tvCountMessage = null;
    target.imgPreferDes = null;
    target.llPanelBox = null;
    target.rvPanelBox = null;
    target.jtbBox = null;
    target.mapOsm = null;
    target.llGoogleMap = null;
    target.llOpenStreet = null;
    target.tvActiveUser = null;
    target.relGuide = null;
    target.btnGuide = null;
    target.llGuide = null;
    target.llAlarm = null;
    target.imgDriver = null;
    target.tvName = null;
    target.tvRate = null;
    target.tvVersion = null;
    target.rvHome = null;
    target.rvTripInProgress = null;
    target.rvReport = null;
    target.rvMessages = null;
    target.rvIntroduceDriver = null;
    target.rvSetting = null;
    target.rvSupport = null;
    target.rvBooking = null;
    target.rvPaymentService = null;
    target.coordinatorLayout = null;
    target.cvUpdate = null;
    target.tvUpdate = null;
    target.jtbTraffic = null;
    target.relInfo = null;
    target.tvInfo = null;
  }
}
