/*
 * Shows colored, right-to-left Snackbars anchored to one view. The error, success and info
 * variants each dismiss the current Snackbar before showing a new one. The latest Snackbar is kept
 * in a field, so dismiss, isVisible and the action button all act on it. getInstance keeps the
 * first context and anchor it was given and ignores later arguments. The public constructor makes
 * independent instances.
 */
package ir.miritro.touch.driver.utiles;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import ir.miritro.touch.driver.R;

public class SnackbarGen {
  private Context context;
  private View anchorView;
  private Snackbar snackbar;
  boolean shown;
  private static SnackbarGen instance;


  public SnackbarGen(Context context, View anchorView) {
    this.context = context;
    this.anchorView = anchorView;
  }

  /**
   * Not synchronized; the static instance also holds on to the first context for as long as the
   * class stays loaded.
   */
  public static SnackbarGen getInstance(Context context, View anchorView) {
    if (instance == null) {
      instance = new SnackbarGen(context, anchorView);
    }
    return instance;
  }

  private void showSnackbar(String message, String textBtn, int len, final int color, boolean displayButton, Drawable icon) {
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    // The soft keyboard is hidden first, using the anchor view's window token.
    imm.hideSoftInputFromWindow(anchorView.getWindowToken(), 0);
    int lenTime = Snackbar.LENGTH_LONG;
    // len maps as follows: -1 gives short, -2 gives indefinite, and 1 is passed through as the raw
    // duration value 1. Anything else gives LENGTH_LONG, so for example len 0 gives LENGTH_LONG.
    if (len == -1)
      lenTime = Snackbar.LENGTH_SHORT;
    else if (len == -2)
      lenTime = Snackbar.LENGTH_INDEFINITE;
    else if (len == 1)
      lenTime = len;
    snackbar = Snackbar.make(this.anchorView, message, lenTime);

    final View sbView = snackbar.getView();
    // Layout direction is forced to RTL whatever the app language, and the width is set to match
    // the parent.
    ViewCompat.setLayoutDirection(sbView, ViewCompat.LAYOUT_DIRECTION_RTL);
    ViewGroup.LayoutParams params = sbView.getLayoutParams();
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    sbView.setLayoutParams(params);

    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);

    sbView.setBackgroundColor(ContextCompat.getColor(context, color));
    textView.setTypeface(Util.getTypefaceBold(context));
    // icon is drawn at the left of the text. Every caller in this class passes null, so no icon
    // shows.
    textView.setCompoundDrawablesWithIntrinsicBounds(icon, null,null, null);
    if (displayButton) {
      // The action only dismisses the Snackbar, and its text takes the message's current text
      // color.
      snackbar.setAction(textBtn, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          snackbar.dismiss();
        }
      }).setActionTextColor(textView.getCurrentTextColor());
    }
    snackbar.show();
  }

  public void showSnackError(String message, String textBtn, int len, boolean displayButton) {
    dismiss();
    showSnackbar(message, textBtn, len, R.color.colorRedError, displayButton, null);
  }

  public void showSnackSuccess(String message, String textBtn, int len, boolean displayButton) {
    dismiss();
    showSnackbar(message, textBtn, len, R.color.colorGreenSuccess, displayButton, null);
  }

  public void showSnackInfo(String message, String textBtn, int len, boolean displayButton) {
    dismiss();
    showSnackbar(message, textBtn, len, R.color.colorPrimary, displayButton, null);
  }

  /**
   * False when no Snackbar has been made yet; the shown field is rewritten on each call.
   */
  public boolean isVisible() {
    shown = false;
    if (snackbar != null)
      shown = snackbar.isShown();
    return shown;
  }

  public void dismiss(){
    if(snackbar!=null)
      snackbar.dismiss();
  }
}
