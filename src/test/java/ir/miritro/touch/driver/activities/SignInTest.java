/*
 * Drives the sign-in screens under Robolectric against a local test server reached through
 * `server`. Each test starts at LoginActivity with `startApp`, clicks views directly and picks up
 * the activity the app launched with `next`. `logIn` covers entering the phone number and returns
 * the ValidationActivity that later steps continue from. `code` reads back the one-time code the
 * server recorded, so a test can type the right one. Assertions check both sides: the token and
 * isLogin flag in TinyDb, and the server's session and driver records. `waitFor` wraps every check
 * that depends on a reply arriving.
 */
package ir.miritro.touch.driver.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.StandInTest;
import ir.miritro.touch.driver.utiles.TinyDb;
import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing in as a new user would: mobile number, SMS code, pre-registration, language, sign out.
 */
public class SignInTest extends StandInTest {

    /**
     * An eleven-digit number the login pattern accepts; the ten-digit 0912123456 in
     * numberThePatternRefusesKeepsOkDisabled is refused and keeps OK disabled.
     */
    private static final String PHONE = "09121234567";

    /** The one-time code the stand-in recorded for the number (its own call). */
    private static String code(String phone) throws Exception {
        // The phone goes into the query unencoded, which works for the digit-only numbers used
        // here.
        URL url = new URL(server.restAddress() + "standin/code?phone=" + phone);
        // try-with-resources closes the stream once the reply has been read; the reply must be a
        // JSON object with a string field named code.
        try (InputStreamReader in = new InputStreamReader(url.openStream(), "UTF-8")) {
            return JsonParser.parseReader(in).getAsJsonObject().get("code").getAsString();
        }
    }

    private static ValidationActivity logIn(String phone) {
        LoginActivity login = (LoginActivity) startApp(LoginActivity.class);
        login.txtPhone.setText(phone);
        // Asserting that OK is enabled before clicking makes a number the pattern refuses fail
        // here, rather than later inside `next`.
        assertTrue(login.btnOk.isEnabled());
        login.btnOk.performClick();
        // `next` returns the ValidationActivity the click started, and callers keep working on
        // that instance.
        return next(ValidationActivity.class);
    }

    /** The text of the snackbar shown on the screen. */
    private static String snackbar(CoordinatorLayout layout) {
        // A one-slot array lets the lambda store the view it finds, because a lambda may only
        // capture effectively final locals.
        TextView[] text = new TextView[1];
        // The snackbar appears only after the server answers, so the lookup is retried until a
        // view with snackbar_text exists.
        waitFor(() -> (text[0] = layout.findViewById(R.id.snackbar_text)) != null);
        return text[0].getText().toString();
    }

    @Test
    public void logInWithMobileOpensValidation() throws Exception {
        ValidationActivity validation = logIn(PHONE);
        assertEquals(PHONE, validation.getIntent().getStringExtra("phone"));
        // Reading the code also shows that the server received the request sent by the OK click;
        // the code is five characters long.
        assertEquals(5, code(PHONE).length());
    }

    @Test
    public void numberThePatternRefusesKeepsOkDisabled() {
        LoginActivity login = (LoginActivity) startApp(LoginActivity.class);
        login.txtPhone.setText("0912123456");
        assertFalse(login.btnOk.isEnabled());
    }

    @Test
    public void rightCodeSignsInAndGoesThroughSplashToMain() throws Exception {
        ValidationActivity validation = logIn(PHONE);
        validation.txtActiveCode.setText(code(PHONE));
        validation.btnOk.performClick();
        // A correct code leads to the splash screen first.
        next(SplashActivity.class);
        // Advances the main looper by three seconds so that delayed work posted by Splash within
        // that window runs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // MainActivity's own jobs are tested in MainActivityTest: that Splash starts it is enough here.
        waitFor(() -> {
            // getNextStartedActivity removes the intent it returns, so each retry looks at the
            // next queued start until MainActivity appears.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return intent != null && intent.getComponent().getClassName().equals(MainActivity.class.getName());
        });
        TinyDb tinyDb = AppController.getTinyDB();
        // The token the app saved is the key into the server's session map, which links the app's
        // login to the driver record.
        State.Driver driver = server.state.sessions.get(tinyDb.getValueString("token"));
        assertEquals(PHONE, driver.phone);
        assertTrue(tinyDb.getValueBoolean("isLogin"));
        // The push token may reach the server after the other steps, so it is polled rather than
        // asserted once.
        waitFor(() -> !driver.fcmToken.isEmpty());
    }

    @Test
    public void wrongCodeShowsTheStandInMessage() {
        ValidationActivity validation = logIn(PHONE);
        // Five digits, so the code has the right length and only its value is wrong.
        validation.txtActiveCode.setText("00000");
        validation.btnOk.performClick();
        assertEquals("The code is not right", snackbar(validation.coordinatorLayout));
        // A refused code leaves no token stored.
        assertEquals("", AppController.getTinyDB().getValueString("token"));
    }

    @Test
    public void resendAfterCountdownAndChangeNumber() throws Exception {
        ValidationActivity validation = logIn(PHONE);
        // The first code is kept so it can be compared with the code issued after resending.
        String first = code(PHONE);
        assertFalse(validation.tvResendCode.isEnabled());
        // Two minutes of looper time run out the resend countdown without waiting in real time.
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        assertTrue(validation.tvResendCode.isEnabled());
        validation.tvResendCode.performClick();
        waitFor(() -> {
            try {
                // `code` throws checked exceptions, which the lambda has to wrap; a code different
                // from the first shows that the resend reached the server.
                return !first.equals(code(PHONE));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Resend is disabled again because the countdown has restarted.
        assertFalse(validation.tvResendCode.isEnabled());
        validation.tvChangePhone.performClick();
        assertTrue(validation.isFinishing());
    }

    @Test
    public void preRegisterShowsTrackingCode() {
        LoginActivity login = (LoginActivity) startApp(LoginActivity.class);
        login.tvSignUp.performClick();
        SignUpActivity signUp = next(SignUpActivity.class);
        signUp.txtName.setText("Ali");
        signUp.txtLastName.setText("Rezaei");
        signUp.txtPhone.setText("09351234567");
        signUp.txtTypeMachine.setText("Pride");
        // Send stays disabled until the last field, the year, is filled in.
        assertFalse(signUp.btnSend.isEnabled());
        signUp.txtYearMachine.setText("1395");
        assertTrue(signUp.btnSend.isEnabled());
        signUp.btnSend.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString();
        // The message has to end with the tracking-code label, a space and digits; (?s) lets .*
        // match across line breaks that come before it.
        assertTrue(message, message.matches("(?s).*" + signUp.getString(R.string.str_tracking_code) + " \\d+"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(signUp.isFinishing());
    }

    @Test
    public void languageSwitchRestartsInTheChosenLocale() {
        LoginActivity login = (LoginActivity) startApp(LoginActivity.class);
        // Before the switch, the label is the default locale's text.
        assertEquals("ثبت نام راننده جدید", login.tvSignUp.getText().toString());
        login.tvLanguage.performClick();
        // tvItemLan2 selects the second language, which produces the English labels checked below.
        login.findViewById(R.id.tvItemLan2).performClick();
        assertTrue(login.isFinishing());
        next(SplashActivity.class);
        // The app restarts through Splash into a new LoginActivity, so `login` is reassigned to
        // that new instance.
        login = (LoginActivity) nextOf(LoginActivity.class);
        assertEquals("Sign up as a new driver", login.tvSignUp.getText().toString());

        // A signed-in session lets the test check the main drawer and the settings screen in the
        // chosen language.
        signedIn(PHONE);
        MainActivity main = openDrawer(GravityCompat.START);
        assertEquals("Work report", ((TextView) main.rvReport.getChildAt(0)).getText().toString());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Sign out", setting.tvSignOut.getText().toString());
        setting.tvLanguage.performClick();
        // tvItemLan1 switches back to the first language, and the next Splash resolves its strings
        // in that locale.
        setting.findViewById(R.id.tvItemLan1).performClick();
        Activity splash = next(SplashActivity.class);
        assertEquals("تایید", splash.getString(R.string.str_ok));
        // After switching back, the drawer is expected on the END side, where it was on START in
        // the second language.
        openDrawer(GravityCompat.END);
    }

    /** Opens the main screen and its drawer from the toolbar's drawer button; the drawer is on that side. */
    private static MainActivity openDrawer(int side) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<View> button = new ArrayList<>();
        // findViewsWithText with FIND_VIEWS_WITH_CONTENT_DESCRIPTION matches the toolbar's drawer
        // toggle by its description, the app name, and the first match is clicked.
        main.toolbar.findViewsWithText(button, main.getString(R.string.app_name), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        button.get(0).performClick();
        // A frame's draw runs computeScroll, which slides the drawer; Robolectric draws no frames.
        waitFor(() -> {
            main.drawerLayout.computeScroll();
            return main.drawerLayout.isDrawerOpen(side);
        });
        return main;
    }

    @Test
    public void signOutGoesOffShiftAndTheNextStartLandsOnLogin() {
        State.Driver driver = signedIn(PHONE);
        // The driver is put in status 00210001 so that signing out is seen to change it to
        // 00210003.
        driver.shiftStatus = "00210001";
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.tvSignOut.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirms the sign-out dialog.
        dialog.findViewById(R.id.btnOk).performClick();
        next(LoginActivity.class);
        assertEquals("00210003", driver.shiftStatus);
        // Signing out clears both the token and the isLogin flag.
        assertEquals("", AppController.getTinyDB().getValueString("token"));
        assertFalse(AppController.getTinyDB().getValueBoolean("isLogin"));
        // With no session stored, a fresh start is expected to reach LoginActivity.
        startApp(LoginActivity.class);
    }

    @Test
    public void unauthorizedReplySignsOut() {
        signedIn(PHONE);
        // The server has no session under "expired", so it answers the app's requests as
        // unauthorized.
        AppController.getTinyDB().saveValueString("token", "expired");
        startApp(LoginActivity.class);
        // The app reacts to that reply by clearing isLogin.
        assertFalse(AppController.getTinyDB().getValueBoolean("isLogin"));
    }
}
