/*
 * Drives a toolbar button that opens and closes a DrawerLayout drawer and animates a
 * DrawerArrowDrawable to match. The constructor reads the current language once. For Lang.Persian
 * the button, the arrow direction and the drawer all use the END side; otherwise they use START.
 * Later language changes are not picked up. Drawer callbacks feed setPosition, which moves the
 * arrow and swaps the button's accessibility text. onDrawerOpened and onDrawerClosed then notify
 * the OnDrawerListener given at construction.
 */
package ir.miritro.touch.driver.utiles;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.interfac.OnDrawerListener;
import ir.miritro.touch.driver.utiles.lanquage.Lang;
import ir.miritro.touch.driver.utiles.lanquage.LocaleManagerMew;

public class EndDrawerToggle implements DrawerLayout.DrawerListener {
  private OnDrawerListener drawerListener = null;
  private DrawerLayout drawerLayout;
  private DrawerArrowDrawable arrowDrawable;
  private ImageButton toggleButton;
  private String openDrawerContentDesc;
  private String closeDrawerContentDesc;
  private String language;

  public EndDrawerToggle(final Activity host, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes, OnDrawerListener listener) {
    drawerListener = listener;

    this.drawerLayout = drawerLayout;
    this.openDrawerContentDesc = host.getString(openDrawerContentDescRes);
    this.closeDrawerContentDesc = host.getString(closeDrawerContentDescRes);
    this.language = LocaleManagerMew.getInstance().getCurrentLanguage(host);
    this.arrowDrawable = new DrawerArrowDrawable(host);
    if (language.equals(Lang.Persian)) {
      arrowDrawable.setDirection(DrawerArrowDrawable.ARROW_DIRECTION_END);
    } else {
      arrowDrawable.setDirection(DrawerArrowDrawable.ARROW_DIRECTION_START);
    }
    // A plain ImageButton styled like the toolbar navigation button; the Toolbar.LayoutParams
    // gravity below decides which end of the toolbar it sits at.
    toggleButton = new ImageButton(host, null, R.attr.toolbarNavigationButtonStyle);
    if (language.equals(Lang.Persian)) {
      toolbar.addView(toggleButton, new Toolbar.LayoutParams(GravityCompat.END));
    } else {
      toolbar.addView(toggleButton, new Toolbar.LayoutParams(GravityCompat.START));
    }
    toggleButton.setImageDrawable(this.arrowDrawable);
    toggleButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        EndDrawerToggle.this.toggle();
      }
    });
  }

  /**
   * Synchronize the state of the drawer indicator/affordance with the linked DrawerLayout.
   */
  public void syncState() {
    // Only the two end points are set here: 1 when the drawer on the language's side is open, 0
    // otherwise.
    if (language.equals(Lang.Persian)) {
      if (this.drawerLayout.isDrawerOpen(GravityCompat.END)) {
        this.setPosition(1.0F);
      } else {
        this.setPosition(0.0F);
      }
    } else {
      if (this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
        this.setPosition(1.0F);
      } else {
        this.setPosition(0.0F);
      }
    }

  }

  /**
   * Opens or closes only the drawer on the side picked from the language at construction; a drawer
   * on the other side is neither checked nor moved.
   */
  public void toggle() {
    if (language.equals(Lang.Persian)) {
      if (this.drawerLayout.isDrawerOpen(GravityCompat.END)) {
        this.drawerLayout.closeDrawer(GravityCompat.END);
      } else {
        this.drawerLayout.openDrawer(GravityCompat.END);
      }
    } else {
      if (this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
        this.drawerLayout.closeDrawer(GravityCompat.START);
      } else {
        this.drawerLayout.openDrawer(GravityCompat.START);
      }
    }
  }

  /**
   * Progress from 0 to 1 morphs the arrow. Only the exact end values change the mirroring and the
   * content description: at 1 the button gets the close text, and at 0 the open text. In between,
   * both keep what the last end value set.
   */
  public void setPosition(float position) {
    if (position == 1.0F) {
      this.arrowDrawable.setVerticalMirror(true);
      this.toggleButton.setContentDescription(this.closeDrawerContentDesc);
    } else if (position == 0.0F) {
      this.arrowDrawable.setVerticalMirror(false);
      this.toggleButton.setContentDescription(this.openDrawerContentDesc);
    }

    this.arrowDrawable.setProgress(position);
  }

  public void onDrawerSlide(View drawerView, float slideOffset) {
    // Offsets are clamped into 0 to 1 before use, so for example 1.2 becomes 1 and takes the
    // open-state branch of setPosition.
    this.setPosition(Math.min(1.0F, Math.max(0.0F, slideOffset)));
  }

  public void onDrawerOpened(View drawerView) {
    this.setPosition(1.0F);
    // The listener is told only after the arrow and description are at their open values.
    drawerListener.onOpenDrawer();
  }

  public void onDrawerClosed(View drawerView) {
    this.setPosition(0.0F);
    drawerListener.onCloseDrawer();
  }

  public void onDrawerStateChanged(int newState) {
  }

  /**
   * Uses the absolute RIGHT and LEFT gravities rather than the relative END and START used by
   * toggle. Any exception is swallowed and the drawer stays as it was.
   */
  public void closeDrawer() {
    try {
      if (this.language.equals(Lang.Persian))
        this.drawerLayout.closeDrawer(Gravity.RIGHT);
      else
        this.drawerLayout.closeDrawer(Gravity.LEFT);
    } catch (Exception ex) {
    }
  }

  /**
   * Returns false both when the drawer is closed and when the check throws.
   */
  public Boolean isOpenDrawer() {
    Boolean result = false;
    try {
      if (this.language.equals(Lang.Persian))
        result = this.drawerLayout.isDrawerOpen(Gravity.RIGHT);
      else
        result = this.drawerLayout.isDrawerOpen(Gravity.LEFT);
    } catch (Exception ex) {
    }
    return result;
  }


}
