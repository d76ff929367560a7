/*
 * UI tests of the side screens: support, inbox, passenger chat, banner, referral code, and the
 * payment menu with its charge screens. Tests drive the test server through standin(), which hits
 * a server-only endpoint to post a message, a chat line or a chat event. They then wait for the
 * screen to react. Intents the app starts are read through the application shadow with
 * nextIntent() or started(). Each of these calls consumes the next queued intent, so checks must
 * follow the order of the clicks. fill() and color() compare a view's background fill with a
 * resource colour.
 */
package ir.miritro.touch.driver.activities;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import io.socket.client.Manager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;
import java.util.Map;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.StandInTest;
import ir.miritro.touch.driver.helper.model.AdBannerDriverOutModel;
import ir.miritro.touch.driver.helper.model.AdBannerDriverOutputModelResult;
import ir.miritro.touch.driver.model.NetworkConstant;
import ir.miritro.touch.driver.services.puchServices.socket.SocketIO;
import ir.miritro.touch.driver.utiles.ui.justifiedTextView.JustifiedTextView;
import standin.Settings;
import standin.State;

import static ir.miritro.touch.driver.activities.SettingActivityTest.click;
import static ir.miritro.touch.driver.activities.SettingActivityTest.settle;
import static ir.miritro.touch.driver.activities.SettingActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SideScreensTest extends StandInTest {

    /** The fill of a view's background: an operator circle or a plain shape. */
    static int fill(View view) {
        // Operator buttons use a layered background whose fill sits in the layer with id
        // circleShapeCyan. Other views have a single GradientDrawable. Any other background type
        // fails the cast.
        GradientDrawable shape = view.getBackground() instanceof LayerDrawable
                ? (GradientDrawable) ((LayerDrawable) view.getBackground()).findDrawableByLayerId(R.id.circleShapeCyan)
                : (GradientDrawable) view.getBackground();
        // The shape's colour is a ColorStateList, and its default colour is the fill shown when no
        // state applies.
        return shape.getColor().getDefaultColor();
    }

    static int color(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }

    /** The class of the screen the app starts next, without starting it. */
    static String started() {
        // Like nextIntent(), this takes the intent off the application's started queue. Without a
        // started activity, the getComponent call fails.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /** A call of the stand-in's own, as the service would make it. */
    static void standin(String call) throws Exception {
        // The stream is opened and closed only to make the server act. Its body is ignored.
        new URL(server.restAddress() + "standin/" + call).openStream().close();
    }

    static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void supportDialsTheServerNumberAndOpensTheFixedLinks() {
        // Signing in lets the server answer the support request with its own phone number and
        // channel.
        signedIn("09121110011");
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        waitFor(() -> support.frmLoading.getVisibility() == View.GONE);
        click(support, R.id.btnCall);
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + Settings.supportPhone, dial.getData().toString());
        click(support, R.id.btnChannel);
        assertEquals(Settings.supportChannel, nextIntent().getData().toString());
        click(support, R.id.tvRule);
        assertEquals(NetworkConstant.URL_Miritro, nextIntent().getData().toString());
    }

    @Test
    public void supportFallsBackToTheFixedNumberWhenTheServerRefuses() {
        // No driver is signed in, so the server refuses the request and the screen dials its
        // built-in number.
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        waitFor(() -> support.frmLoading.getVisibility() == View.GONE);
        click(support, R.id.btnCall);
        assertEquals("tel:05100000000", nextIntent().getData().toString());
    }

    @Test
    public void inboxListsThePostedMessageAndMarksItRead() throws Exception {
        State.Driver driver = signedIn("09121110012");
        // The query values are URL-encoded, so %20 becomes a space in the title and text checked
        // below.
        standin("message?phone=09121110012&title=Fuel%20subsidy&text=Collect%20your%20card%20on%20Sunday");
        MessageActivity inbox = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> inbox.recyclerViewMessage.getChildCount() == 1);
        View row = inbox.recyclerViewMessage.getChildAt(0);
        assertEquals("Fuel subsidy", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        JustifiedTextView details = row.findViewById(R.id.tvDetails);
        assertEquals("Collect your card on Sunday", details.getText());
        // A nonzero height shows that the justified text has been measured and laid out, not just
        // set.
        assertTrue(details.getHeight() > 0);
        // Displaying the message leads to a seen report, after which the server stores SeenStatus
        // 1 for it.
        waitFor(() -> Settings.profile(driver).inbox.get(0).get("SeenStatus").equals(1));
    }

    @Test
    public void chatWithThePassengerOverTheSocket() throws Exception {
        signedIn("09121110013");
        State.Trip trip = new State.Trip(server.state.nextId());
        trip.driverPhone = "09121110013";
        server.state.trips.add(trip);
        // Settings.chat returns the trip's message list. The assertions below read the server's
        // updates through this same list.
        List<Map<String, Object>> messages = Settings.chat(trip);
        // The passenger's message is posted before the chat opens, so it must appear in the
        // history on load.
        standin("chat?trip=" + trip.id + "&text=Where%20are%20you");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("page", 5).putExtra("tripId", trip.id).putExtra("namePassenger", "Sara");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        settle();
        waitFor(() -> chat.relChat.getChildCount() == 1);
        // Showing the message marks it read on the server.
        assertEquals(true, messages.get(0).get("read"));
        standin("chat?trip=" + trip.id + "&event=typing");
        TextView subTitle = chat.findViewById(R.id.tvSubTitle);
        // A typing event from the passenger switches the subtitle to the typing string.
        waitFor(() -> subTitle.getText().toString().equals(chat.getString(R.string.str_typing)));

        chat.txtMessage.setText("Two minutes");
        click(chat, R.id.imgSend);
        // The sent message first shows the sent label in row 1. The seen event then changes that
        // label to seen.
        waitFor(() -> chat.relChat.getChildCount() == 2 && seen(chat, 1).equals(chat.getString(R.string.str_sended)));
        assertEquals("Two minutes", messages.get(1).get("msg"));
        standin("chat?trip=" + trip.id + "&event=seen");
        waitFor(() -> seen(chat, 1).equals(chat.getString(R.string.str_seen)));

        click(chat, R.id.imgDefault);
        settle();
        // The back button inside the open reply sheet only closes the sheet, so the activity keeps
        // running.
        click(chat, R.id.btnBack);
        settle();
        assertFalse(chat.isFinishing());
        click(chat, R.id.imgDefault);
        settle();
        click(chat, R.id.tvItem2);
        // A ready-made reply is sent as the third message, using the text of the second reply
        // string.
        waitFor(() -> messages.size() == 3);
        assertEquals(chat.getString(R.string.str_set_reply_2), messages.get(2).get("msg"));
        settle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(chat.findViewById(R.id.linear_bottom_sheet)).getState());
        // The connection drops, as on a short network loss, and the socket reconnects by itself.
        Field engine = Manager.class.getDeclaredField("engine");
        engine.setAccessible(true);
        ((io.socket.engineio.client.Socket) engine.get(SocketIO.getInstance(chat).getSocket().io())).close();
        standin("chat?trip=" + trip.id + "&text=Thanks");
        // Four rows means the passenger's message reached the screen after the drop, and read=true
        // means the screen marked it once shown.
        waitFor(() -> chat.relChat.getChildCount() == 4 && messages.get(3).get("read").equals(true));
    }

    static String seen(ChatActivity chat, int row) {
        return ((TextView) chat.relChat.getChildAt(row).findViewById(R.id.tvSeen)).getText().toString();
    }

    @Test
    public void bannerShowsItsContentAndReportsTheSeenTime() {
        State.Driver driver = signedIn("09121110014");
        AdBannerDriverOutputModelResult banner = new AdBannerDriverOutputModelResult();
        banner.setSuccess(true);
        // The banner value is parsed from a JSON string with unquoted keys and single quotes. Its
        // image URL is built from a drawable resource id, so the image comes from the app's own
        // resources.
        banner.setValue(new Gson().fromJson("{id:41,title:'New year',description:'Double score this week',"
                + "imageUrl:'drawable://" + R.drawable.img_user + "',infoLink:'https://app.example/news'}", AdBannerDriverOutModel.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerActivity.class).putExtra("bannerData", banner);
        BannerActivity screen = Robolectric.buildActivity(BannerActivity.class, intent).setup().get();
        assertEquals("New year", text(screen, R.id.tvTitle));
        assertEquals("Double score this week", text(screen, R.id.tvContent));
        // The image loads asynchronously, so the test waits until a bitmap replaces the
        // placeholder.
        waitFor(() -> screen.imgBack.getDrawable() instanceof BitmapDrawable);
        click(screen, R.id.btnClose);
        waitFor(screen::isFinishing);
        // Closing the banner reports its seen time, which the server keeps under the banner id 41.
        assertTrue(Settings.profile(driver).bannersSeen.containsKey(41));
    }

    @Test
    public void introduceShowsTheReferralCodeAndCopiesIt() {
        signedIn("09121110015");
        UserIntroduceActivity introduce = Robolectric.buildActivity(UserIntroduceActivity.class).setup().get();
        // The expected code is "MR" followed by the last six digits of the signed-in number, as
        // the server returns it.
        waitFor(() -> text(introduce, R.id.btnCode).equals("MR110015"));
        click(introduce, R.id.btnCode);
        ClipboardManager clipboard = (ClipboardManager) introduce.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clicking the code copies the same text as the first item of the primary clip.
        assertEquals("MR110015", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void paymentMenuOpensItsScreensWhoseChoicesHighlight() {
        // The payment menu loads without a signed-in driver.
        PaymentServiceActivity menu = Robolectric.buildActivity(PaymentServiceActivity.class).setup().get();
        click(menu, R.id.llInternet);
        ChargeInternetActivity internet = next(ChargeInternetActivity.class);
        assertTrue(internet.tvIrancell.isEnabled());
        // At first the default operator is enabled and filled yellow.
        assertEquals(color(R.color.colorYellow), fill(internet.relIrancell));
        click(internet, R.id.llHamrahAval);
        click(internet, R.id.tvPerment);
        assertEquals(color(R.color.colorCyan), fill(internet.relHamrahAval));
        assertEquals(color(R.color.colorGray), fill(internet.relIrancell));
        // Picking another operator fills it cyan, turns the default gray and disables the
        // default's label.
        assertFalse(internet.tvIrancell.isEnabled());
        assertEquals(color(R.color.colorCyan), fill(internet.tvPerment));
        // Of the two charge options, the clicked one turns cyan and the other white.
        assertEquals(color(android.R.color.white), fill(internet.tvCredit));
        click(internet, R.id.tvSelectTime);
        settle();
        click(internet, R.id.tvItem3);
        settle();
        // The third item of the time sheet sets the weekly label and then collapses the sheet.
        assertEquals(internet.getString(R.string.str_week_internet), text(internet, R.id.tvSelectTime));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(internet.findViewById(R.id.linear_bottom_sheet)).getState());
        internet.onBackPressed();
        // Back finishes the internet screen, so the menu can be used again below.
        assertTrue(internet.isFinishing());

        click(menu, R.id.llSimcard);
        ChargeActivity charge = next(ChargeActivity.class);
        click(charge, R.id.llRightel);
        // In the SIM charge screen, the chosen operator fills purple while the others go gray.
        assertEquals(color(R.color.colorPurple), fill(charge.imgRightel));
        assertEquals(color(R.color.colorGray), fill(charge.imgIrancell));
        assertTrue(charge.tvRightel.isEnabled());
        click(charge, R.id.llHamrahAval);
        // Picking a different operator swaps the first choice's image to its black drawable.
        assertEquals(R.drawable.img_rightel_black, shadowOf(charge.imgRightel.getDrawable()).getCreatedFromResId());

        click(menu, R.id.llCredit);
        // The credit entry opens the balance screen, which started() reads from the queue without
        // building it.
        assertEquals(BalanceActivity.class.getName(), started());
    }
}
