/*
 * UI tests of the settings screen and the screens it opens: profile and car choice, traffic plans,
 * preferred destination search and favourites, the bank account number, and the ring and sound
 * sheet. Each test edits the signed-in driver's Settings.profile on the test server before
 * building the screen, because that profile is what the screen loads. Robolectric does not carry a
 * finished activity's result back to its caller. For that reason the tests call returnTo() after
 * each child screen finishes, and settle() to run the main looper's delayed work. The helpers
 * text, click and settle are also used by SideScreensTest.
 */
package ir.miritro.touch.driver.activities;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.StandInTest;
import ir.miritro.touch.driver.utiles.TinyDb;
import ir.miritro.touch.driver.utiles.Util;
import standin.Settings;
import standin.State;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends StandInTest {

    /** The settings screen of a signed-in driver, once its profile has loaded. */
    static SettingActivity settings(State.Driver driver) {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The phone field is filled only when the profile has loaded. Waiting for it in the app's
        // digit form makes every other field ready as well.
        waitFor(() -> text(settings, R.id.tvPhoneNumber).equals(Util.convertNumberEnTofa(driver.phone)));
        return settings;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Lets the screen run its layout passes, animations and short delays. */
    static void settle() {
        // Advancing the main looper by one second runs everything posted with a delay up to that
        // time, such as bottom-sheet moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Hands the finished screen's result to the screen that started it. */
    static void returnTo(Activity caller, Activity callee) {
        // The callee must be finishing first so that its result code and data are final.
        waitFor(callee::isFinishing);
        // receiveResult delivers onActivityResult to the caller, matched by the intent the caller
        // started, with the callee's result code and data.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    @Test
    public void profileShowsTheDriverAndAChangedCarWithItsPlate() {
        State.Driver driver = signedIn("09121110001");
        driver.firstName = "Ali";
        driver.lastName = "Rezaei";
        Settings.Profile profile = Settings.profile(driver);
        profile.nationalId = "0912345678";
        // The strings are passed in the order the screen joins them: name and colour become "Pride
        // White", and the plate plus the last field become "12 B 345 36".
        profile.cars.add(new Settings.Car(7, "Pride", "White", "12 B 345", "36"));
        profile.cars.add(new Settings.Car(8, "Peugeot 405", "Silver", "45 C 678", "74"));
        // Only the active car is shown on the settings screen, so the first car is marked active
        // here.
        profile.cars.get(0).active = true;

        SettingActivity settings = settings(driver);
        assertEquals("Ali", text(settings, R.id.tvName));
        assertEquals("Rezaei", text(settings, R.id.tvLastName));
        assertEquals(Util.convertNumberEnTofa("0912345678"), text(settings, R.id.tvNationalCode));
        assertEquals("Pride White", text(settings, R.id.tvNameCar));
        assertEquals(Util.convertNumberEnTofa("12 B 345 36"), text(settings, R.id.tvPlaque));

        click(settings, R.id.btnChangeCar);
        CarListActivity cars = next(CarListActivity.class);
        waitFor(() -> cars.rcvCarList.getChildCount() == 2);
        // Row 1 is the second car. After the OK click, the server must have switched it to active.
        cars.rcvCarList.getChildAt(1).performClick();
        settle();
        click(cars, R.id.btnOk);
        returnTo(settings, cars);
        assertTrue(profile.cars.get(1).active);
        // The settings screen redraws from the result it gets back from the car list.
        assertEquals("Peugeot 405 Silver", text(settings, R.id.tvNameCar));
        assertEquals(Util.convertNumberEnTofa("45 C 678 74"), text(settings, R.id.tvPlaque));
    }

    @Test
    public void trafficPlanStatesAreSentBack() {
        State.Driver driver = signedIn("09121110002");
        Settings.profile(driver).plans.put("Central zone", false);
        Settings.profile(driver).plans.put("Odd-even zone", true);
        // Without this flag the traffic entry opens nothing, as the next test shows.
        AppController.getTinyDB().saveValueBoolean("trafficEnabled", true);

        click(settings(driver), R.id.tvShowTraffic);
        ShowTrafficActivity traffic = next(ShowTrafficActivity.class);
        waitFor(() -> traffic.relShowTraffic.getChildCount() == 2);
        View first = traffic.relShowTraffic.getChildAt(0);
        assertEquals("Central zone", ((TextView) first.findViewById(R.id.tvNameTrafficPlan)).getText().toString());
        // Ticking the first plan turns it from false to true. The second plan is not touched and
        // stays true when sent.
        first.findViewById(R.id.chSelect).performClick();
        click(traffic, R.id.btnSend);
        // The screen finishes once the send is done, so the profile can be read only after that.
        waitFor(traffic::isFinishing);
        assertEquals(true, Settings.profile(driver).plans.get("Central zone"));
        assertEquals(true, Settings.profile(driver).plans.get("Odd-even zone"));
    }

    @Test
    public void disabledTrafficAndPreferenceOpenNothing() {
        SettingActivity settings = settings(signedIn("09121110003"));
        click(settings, R.id.tvShowTraffic);
        click(settings, R.id.tvPreference);
        settle();
        // With neither the traffic flag nor the preference flag stored, both clicks start no
        // activity.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void preferredDestinationIsNamedSavedAndPlacesAreAddedAndRemoved() {
        State.Driver driver = signedIn("09121110006");
        AppController.getTinyDB().saveValueBoolean("preferenceEnable", true);
        // The preferred-trip flow needs location permission, which is granted here up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        click(settings(driver), R.id.tvPreference);
        PreferedTripActivity trip = next(PreferedTripActivity.class);
        click(trip, R.id.tvAddress);
        SearchActivity search = next(SearchActivity.class);
        waitFor(() -> search.txtSearch.isEnabled());
        // A query with no match shows the not-found text. The shorter query then hides it again
        // before the real search runs.
        search.txtSearch.setText("zzzz");
        waitFor(() -> search.tvNotFind.getVisibility() == View.VISIBLE);
        search.txtSearch.setText("z");
        waitFor(() -> search.tvNotFind.getVisibility() == View.GONE);
        search.txtSearch.setText("airport");
        // The results are ready when the list holds one row and its title shows the search-results
        // string.
        waitFor(() -> search.relSearch.getChildCount() == 1 && text(search, R.id.tvTitleRecycle).equals(search.getString(R.string.str_list_search)));
        search.relSearch.getChildAt(0).performClick();
        // The chosen place comes back as a result, and the trip screen fills in the address from
        // it.
        returnTo(trip, search);
        waitFor(() -> text(trip, R.id.tvAddress).equals("Mashhad Airport, Airport Blvd"));

        click(trip, R.id.btnFav);
        // The favourite is saved under the name "Airport" and shows up as the single row of the
        // address list.
        trip.txtNameAddress.setText("Airport");
        click(trip, R.id.btnConfirmAddress);
        waitFor(() -> trip.rcvAddress.getChildCount() == 1);
        assertEquals("Mashhad Airport, Airport Blvd", Settings.profile(driver).favourites.get(0).get("address"));
        click(trip, R.id.btnSend);
        // Sending asks for confirmation in a dialog. The preferred address is stored on the server
        // only after OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        waitFor(() -> Settings.profile(driver).preferred != null);
        assertEquals("Mashhad Airport, Airport Blvd", Settings.profile(driver).preferred.address);

        click(trip, R.id.tvAddress);
        // With a favourite saved, the address field now opens a search screen that lists
        // favourites.
        SearchActivity favourites = next(SearchActivity.class);
        waitFor(() -> favourites.relSearch.getChildCount() == 1);
        favourites.relSearch.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        // Deleting also goes through a confirm dialog. Without the OK click the favourite would
        // stay on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        waitFor(() -> favourites.relSearch.getChildCount() == 0);
        assertTrue(Settings.profile(driver).favourites.isEmpty());
        favourites.onBackPressed();
        // Going back returns a result, and the trip screen reloads its list as empty.
        returnTo(trip, favourites);
        waitFor(() -> trip.rcvAddress.getChildCount() == 0);
    }

    @Test
    public void shabaAccountIsValidatedSavedAndShown() {
        State.Driver driver = signedIn("09121110004");
        // With the profile's bankType set to this value, the settings screen shows the row for
        // entering an account number.
        Settings.profile(driver).bankType = "00580002";
        SettingActivity settings = settings(driver);
        assertEquals(View.VISIBLE, settings.llNumberAccount.getVisibility());

        click(settings, R.id.btnShowAccountNumber);
        BankAccountActivity bank = next(BankAccountActivity.class);
        assertEquals(View.VISIBLE, bank.cardViewShaba.getVisibility());
        EditText shaba = bank.txtShabaNumber;
        shaba.setText("12345678901234567890");
        // A 20-digit number keeps send disabled.
        assertFalse(bank.btnSend.isEnabled());
        shaba.setText("1234567890123456789012");
        click(bank, R.id.btnSend);
        // A 22-digit number enables send, but the screen does not finish on it.
        assertFalse(bank.isFinishing());
        shaba.setText("123456789012345678901234");
        // Only the 24-digit value finishes the screen here and is sent back to settings.
        click(bank, R.id.btnSend);
        returnTo(settings, bank);
        waitFor(() -> text(settings, R.id.tvAccountNumber).equals("123456789012345678901234"));
        assertEquals(View.VISIBLE, settings.llShowNumberAccount.getVisibility());
        // Once a number exists, the entry row hides and the row showing the number appears.
        assertEquals(View.GONE, settings.llNumberAccount.getVisibility());
    }

    @Test
    public void ringViewAndSoundChoicesAreStored() {
        SettingActivity settings = settings(signedIn("09121110005"));
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(settings.findViewById(R.id.linear_bottom_sheet));
        click(settings, R.id.tvRing);
        settle();
        // The ring entry expands the sheet and shows the pick text that belongs to the ring list.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        assertEquals(View.VISIBLE, settings.llTextPick.getVisibility());
        click(settings, R.id.tvItem3);
        click(settings, R.id.tvSound);
        // Switching the sheet to sound choices hides the ring pick text.
        assertEquals(View.GONE, settings.llTextPick.getVisibility());
        click(settings, R.id.tvItemSound3);
        settle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        TinyDb tinyDb = AppController.getTinyDB();
        // The third ring item is stored as the string "0003", while the third sound item is stored
        // as the long 2.
        assertEquals("0003", tinyDb.getValueString("typeMapRing"));
        assertEquals(2L, tinyDb.getValueLong("typeSound"));
    }
}
