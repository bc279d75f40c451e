/*
 * Opens tour deals as a daily-deal MULTIBIZ landing does from a caller activity, then checks what
 * each deal's screen shows and opens. Deal 8001 is an activity deal, or a ryokan deal when its
 * product type is rewritten, and 8003 is a hotel deal. dealLanding is package-visible, and other
 * tests in the package use it to get the same intent. Tests that need different data copy the
 * directory, change the JSON by string replacement, and start the server and both API
 * configurations themselves. The others call Screens.startServer, and every server is stopped
 * after its test.
 */
package com.veltevik.tour;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.movement.LaunchSubType;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

/** A tour deal's detail, opened as a deal landing opens a travel deal: the deal's screen for its kind, with its options. */
@RunWith(RobolectricTestRunner.class)
public class TourCustomDealActivityTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    /**
     * Mover starts the deal from the caller; the intent is taken from the caller's shadow queue
     * without building the deal, so tests can inspect it or build it.
     */
    static Intent dealLanding(Activity caller, String dealId) throws Exception {
        new Mover.Builder(caller).setLaunchType(LaunchType.DAILY_DEAL).setLaunchSubType(LaunchSubType.MULTIBIZ).setLaunchId(dealId).build().move();
        return shadowOf(caller).getNextStartedActivity();
    }

    @Test
    public void activityDealShowsItsOptions() throws Exception {
        server = Screens.startServer();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = dealLanding(caller, "8001");
        assertEquals(TourCustomDealActivity.class.getName(), intent.getComponent().getClassName());
        TourCustomDealActivity deal = Robolectric.buildActivity(TourCustomDealActivity.class, intent).setup().get();

        // The request log is included in the failure message, so a missing route shows up when the
        // title or option never appears.
        await("deal options; requests " + server.requests(), () -> shows(deal, "Osaka castle tour") && shows(deal, "Morning walk"));
    }

    /** The refund area's info pop-up shows the deal's refund rule. */
    @Test
    public void refundAreaPopsUpTheRefundRule() throws Exception {
        server = Screens.startServer();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TourCustomDealActivity deal = Robolectric.buildActivity(TourCustomDealActivity.class, dealLanding(caller, "8001")).setup().get();
        await("deal", () -> shows(deal, "Morning walk"));

        deal.findViewById(R.id.layout_refund_area).performClick();
        // The pop-up is searched in the latest dialog's own window, because it is not part of the
        // deal's view tree.
        await("refund pop-up", () -> ShadowDialog.getLatestDialog() != null
                && Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Free cancellation until three days") != null);
    }

    /** An option's meeting point opens its one-location map, whose address can be copied. */
    @Test
    public void meetingPointOpensItsOneLocationMap() throws Exception {
        server = Screens.startServer();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TourCustomDealActivity deal = Robolectric.buildActivity(TourCustomDealActivity.class, dealLanding(caller, "8001")).setup().get();
        await("deal", () -> shows(deal, "Morning walk"));

        deal.findViewById(R.id.btn_meating).performClick();
        Intent map = shadowOf(deal).getNextStartedActivity();
        assertEquals(TourGoogleMapsActivity.class.getName(), map.getComponent().getClassName());
        // The meeting point's latitude must arrive in the map intent to within 1e-6. A missing
        // extra reads as 0 and fails.
        assertEquals(34.6873, map.getDoubleExtra("com.veltevik.LATITUDE", 0), 1e-6);
        TourGoogleMapsActivity shown = Robolectric.buildActivity(TourGoogleMapsActivity.class, map).setup().get();
        assertTrue(shows(shown, "1-1 Osakajo, Chuo-ku, Osaka") && shows(shown, "Castle east gate"));
        shown.findViewById(R.id.btn_copy_addr).performClick();
        ClipboardManager clipboard = (ClipboardManager) shown.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must put exactly the shown address into the first clip item.
        assertEquals("1-1 Osakajo, Chuo-ku, Osaka", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A hotel deal's important-info and policy areas open their info pages. */
    @Test
    public void hotelInfoAreasOpenTheirInfoPages() throws Exception {
        server = Screens.startServer();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TourCustomDealActivity deal = Robolectric.buildActivity(TourCustomDealActivity.class, dealLanding(caller, "8003")).setup().get();
        // The policy area is also awaited, because it has to exist before it can be clicked below.
        await("hotel; requests " + server.requests(), () -> shows(deal, "Namba Garden Hotel") && deal.findViewById(R.id.layout_policy) != null);

        deal.findViewById(R.id.layout_important_info).performClick();
        // Each info area starts a TourCommonActivity, which is built from the started intent to
        // check its text.
        TourCommonActivity important = Robolectric.buildActivity(TourCommonActivity.class, shadowOf(deal).getNextStartedActivity()).setup().get();
        assertTrue(shows(important, "Passport needed at check-in"));
        deal.findViewById(R.id.layout_policy).performClick();
        TourCommonActivity policy = Robolectric.buildActivity(TourCommonActivity.class, shadowOf(deal).getNextStartedActivity()).setup().get();
        await("policy", () -> shows(policy, "Pets are not allowed"));
    }

    /** The savings text with its question icon, on a ryokan and on a hotel deal, pops up the deal's benefits. */
    @Test
    public void theSavingsTextPopsUpTheBenefits() throws Exception {
        File data = Screens.copyOfData();
        // The string ends with "adult_type", so replacing that quoted key inserts the two savings
        // fields just before it and keeps the JSON valid; each file must contain the key.
        String savings = "\"tourSavingDesc\": \"Earn 3% in points\", \"tourPromotionInfo\": {\"additional_info\": \"Points after the stay\"}, \"adult_type\"";
        Path ryokan = new File(data, "tour-deal-activity.json").toPath();
        Files.writeString(ryokan, Files.readString(ryokan).replace("MBIZ_CV_ACTIVITY", "MBIZ_CV_RYOKAN").replace("\"adult_type\"", savings));
        Path hotel = new File(data, "tour-deal-hotel.json").toPath();
        Files.writeString(hotel, Files.readString(hotel).replace("\"adult_type\"", savings));
        Screens.refuseUndeclaredScreens();
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
        // Both deals open against the same server and data, a ryokan (8001 after the rewrite) and
        // the hotel (8003).
        for (String dealId : new String[] {"8001", "8003"}) {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            TourCustomDealActivity deal = Robolectric.buildActivity(TourCustomDealActivity.class, dealLanding(caller, dealId)).setup().get();
            await("the savings text of " + dealId + "; requests " + server.requests(), () -> shows(deal, "Earn 3% in points"));

            deal.findViewById(R.id.textview_info).performClick();
            // The benefits open as a TourCommonDialog added to the deal's fragment manager under
            // the tag "dialog".
            await("the benefits of " + dealId, () -> deal.getSupportFragmentManager().findFragmentByTag("dialog") instanceof TourCommonDialog);
        }
    }

    /** A room whose picture has no address opens its detail; back closes the detail, not the deal. */
    @Test
    public void aRoomsDetailClosesOnBackAndLeavesTheDeal() throws Exception {
        File data = Screens.copyOfData();
        // The hotel answer is replaced with one room whose image_display url is null.
        Files.writeString(new File(data, "tour-deal-hotel.json").toPath(), "{\"data\": {\"id\": 8003, \"title\": \"Namba Garden Hotel\", \"prod_tp\": \"MBIZ_CV_HOTEL\","
                + " \"adult_type\": \"N\", \"tourCustomOptions\": [{\"title\": \"Twin room\", \"image_display\": {\"url\": null}}]}}");
        Screens.refuseUndeclaredScreens();
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TourCustomDealActivity deal = Robolectric.buildActivity(TourCustomDealActivity.class, dealLanding(caller, "8003")).setup().get();
        await("the hotel's room", () -> shows(deal, "Twin room"));

        Screens.tap(deal, "Twin room");
        await("the room's detail", () -> detail(deal.getSupportFragmentManager().getFragments()) != null);
        deal.onBackPressed();
        await("the detail closed", () -> detail(deal.getSupportFragmentManager().getFragments()) == null);
        // Back removes the detail fragment but must not finish the deal.
        assertFalse(deal.isFinishing());
    }

    /**
     * Searches the fragments and their children depth-first for the room detail, and returns null
     * once it is gone.
     */
    private static TourCustomDealDetailFragment detail(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof TourCustomDealDetailFragment) return (TourCustomDealDetailFragment) fragment;
            TourCustomDealDetailFragment child = detail(fragment.getChildFragmentManager().getFragments());
            if (child != null) return child;
        }
        return null;
    }

    /** A card benefit that the server gives one of its two texts for shows that text alone. */
    @Test
    public void aCardBenefitWithOneTextShowsThatText() throws Exception {
        File data = Screens.copyOfData();
        Path deal = new File(data, "tour-deal-activity.json").toPath();
        // Only m_maintext1 is given in card_discount_info; any second text is left out.
        Files.writeString(deal, Files.readString(deal).replace("\"adult_type\"", "\"card_discount_info\": {\"m_maintext1\": \"5% off with partner cards\"}, \"adult_type\""));
        Screens.refuseUndeclaredScreens();
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TourCustomDealActivity screen = Robolectric.buildActivity(TourCustomDealActivity.class, dealLanding(caller, "8001")).setup().get();

        await("card benefit; requests " + server.requests(), () -> shows(screen, "5% off with partner cards"));
        // The card discount view must hold exactly that one text, with nothing added to it.
        assertEquals("5% off with partner cards", ((TextView) screen.findViewById(R.id.textview_card_discount_info)).getText().toString());
    }
}
