/*
 * Tests a tour deal's option pickers by chaining real screens. A member logged in through
 * UserPreference opens deal 8001 with TourCustomDealActivityTest.dealLanding and taps buy. The
 * options fragment is then found by a recursive search through the fragment managers. Each picker
 * the deal starts for result, the calendar or the option list, is taken from the deal's shadow
 * queue. The list is built from its intent, and its result is handed back with receiveResult, so
 * the deal's own result handling runs. stopServer undoes the shared server and login after each
 * test.
 */
package com.veltevik.tour;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static com.veltevik.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.preferences.UserPreference;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** An activity deal's option pickers: buying opens the options page; a date asks the day's options, and the option list hands the picked one back; a ryokan deal's time. */
@RunWith(RobolectricTestRunner.class)
public class TourCViewOptionListActivityTest {
    /**
     * Assigned by startServer or by buyOnDeal, and stopped in stopServer.
     */
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
        // Each test logs in member 77, so logging out here keeps that login from reaching the next
        // test.
        UserPreference.logout();
    }

    @Test
    public void optionPickedFromTheDaysOptionsShowsOnTheOptionsPage() throws Exception {
        server = Screens.startServer();
        LoginResponse login = new LoginResponse();
        login.setMemberNo(77);
        login.setToken("token-77");
        UserPreference.login("member", login, false);
        TourCustomDealActivity deal = Robolectric.buildActivity(TourCustomDealActivity.class,
                TourCustomDealActivityTest.dealLanding(Robolectric.buildActivity(Activity.class).setup().get(), "8001")).setup().get();
        await("the deal", () -> shows(deal, "Osaka castle tour"));
        deal.findViewById(R.id.btn_buy).performClick();
        // peekNextStartedActivity leaves the queue as it is, so if the options page never appears,
        // the failure message names what was started instead.
        await("the options page; started " + shadowOf(deal).peekNextStartedActivity(), () -> options(deal) != null && options(deal).getView() != null);
        TourCViewActivityOptionFragment options = options(deal);

        // The calendar (tested on its own) hands back a day; the day's options are asked for it.
        options.getView().findViewById(R.id.layout_date).performClick();
        // Taking the calendar's intent from the for-result queue is needed because receiveResult
        // uses that same intent to route the result to the deal's request.
        Intent calendar = shadowOf(deal).getNextStartedActivityForResult().intent;
        assertEquals(TourCalendarActivity.class.getName(), calendar.getComponent().getClassName());
        // Only a start date is sent back; this activity page asks for the options of a single day.
        shadowOf(deal).receiveResult(calendar, Activity.RESULT_OK, new Intent().putExtra("search_date_start", "2030-01-15"));
        // optionList becomes non-null only after the day's options have been answered, and
        // btn_option relies on that list.
        await("the day's options; requests " + server.requests(), () -> options.optionList != null);

        options.getView().findViewById(R.id.btn_option).performClick();
        Intent opened = shadowOf(deal).getNextStartedActivityForResult().intent;
        TourCViewOptionListActivity list = Robolectric.buildActivity(TourCViewOptionListActivity.class, opened).setup().get();
        await("the option list", () -> shows(list, "Morning walk") && shows(list, "Sunset cruise"));
        tap(list, "Sunset cruise");
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The list's result intent, set when "Sunset cruise" was tapped, is handed back to the
        // deal. The options fragment must then hold that option and show its title.
        shadowOf(deal).receiveResult(opened, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("Sunset cruise", options.selectedOption.title);
        assertEquals("Sunset cruise", options.optionText.getText().toString());
    }

    /** An option whose one time was set for it, then one with two times: the time row opens the second's times. */
    @Test
    public void anOptionWithSeveralTimesAfterOneWithOneTimeOpensItsTimes() throws Exception {
        File data = Screens.copyOfData();
        // Both options use key "time". O1 has one time, 09:00, and O2 has two, 18:00 and 19:00.
        Files.writeString(new File(data, "tour-deal-prices.json").toPath(), "{\"data\": {\"mainDealSrl\": \"8001\", \"activityOptions\": ["
                + "{\"id\": \"O1\", \"available\": true, \"title\": \"Morning walk\", \"key\": \"time\", \"depthOption\": [{\"title\": \"09:00\"}]},"
                + "{\"id\": \"O2\", \"available\": true, \"title\": \"Sunset cruise\", \"key\": \"time\", \"depthOption\": [{\"title\": \"18:00\"}, {\"title\": \"19:00\"}]}]}}");
        TourCustomDealActivity deal = buyOnDeal(data);
        await("the options page", () -> options(deal) != null && options(deal).getView() != null);
        TourCViewActivityOptionFragment options = options(deal);
        options.getView().findViewById(R.id.layout_date).performClick();
        shadowOf(deal).receiveResult(shadowOf(deal).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("search_date_start", "2030-01-15"));
        await("the day's options", () -> options.optionList != null);

        // The order matters. Picking "Morning walk" first sets a one-time option, then picking
        // "Sunset cruise" must switch the time row to the second option's times. Each pass opens a
        // fresh list and hands its result back.
        for (String option : new String[] {"Morning walk", "Sunset cruise"}) {
            options.getView().findViewById(R.id.btn_option).performClick();
            Intent opened = shadowOf(deal).getNextStartedActivityForResult().intent;
            TourCViewOptionListActivity list = Robolectric.buildActivity(TourCViewOptionListActivity.class, opened).setup().get();
            await("the option list", () -> shows(list, option));
            tap(list, option);
            shadowOf(deal).receiveResult(opened, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        }
        options.getView().findViewById(R.id.btn_time).performClick();
        Intent times = shadowOf(deal).getNextStartedActivityForResult().intent;
        // The times list is opened with the option's key, here "time", in the
        // extra_tour_cview_option_key extra.
        assertEquals("the time row opens the times", "time", times.getStringExtra("extra_tour_cview_option_key"));
        TourCViewOptionListActivity list = Robolectric.buildActivity(TourCViewOptionListActivity.class, times).setup().get();
        await("the second option's times", () -> shows(list, "18:00") && shows(list, "19:00"));
    }

    /** A ryokan deal's one option keys two times: the time row opens them, and the picked time opens people. */
    @Test
    public void aRyokanOptionWithTwoTimesTakesThePickedTime() throws Exception {
        File data = Screens.copyOfData();
        File dealData = new File(data, "tour-deal-activity.json");
        // Swapping the product type to MBIZ_CV_RYOKAN makes the deal show the ryokan options
        // fragment instead of the activity one.
        Files.writeString(dealData.toPath(), Files.readString(dealData.toPath()).replace("MBIZ_CV_ACTIVITY", "MBIZ_CV_RYOKAN"));
        Files.writeString(new File(data, "tour-deal-prices.json").toPath(), "{\"data\": {\"mainDealSrl\": \"8001\", \"activityOptions\": ["
                + "{\"id\": \"O2\", \"available\": true, \"title\": \"Sunset cruise\", \"key\": \"time\", \"depthOption\": [{\"title\": \"18:00\"}, {\"title\": \"19:00\"}]}]}}");
        // The route matches the price request for check-in 2030-01-15 and check-out 2030-01-16,
        // the dates sent back below. The leading newline keeps the new route on its own line after
        // the copied file's last line.
        Files.writeString(new File(data, "routes.txt").toPath(), "\nGET /mbizcapi/api/2/get_deal_price/8001/2030-01-15/2030-01-16 tour-deal-prices.json file\n", StandardOpenOption.APPEND);
        TourCustomDealActivity deal = buyOnDeal(data);
        await("the options page", () -> ryokanOptions(deal) != null && ryokanOptions(deal).getView() != null);
        TourCViewRyokanOptionFragment options = ryokanOptions(deal);
        options.dateButton.performClick();
        shadowOf(deal).receiveResult(shadowOf(deal).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("search_date_start", "2030-01-15").putExtra("search_date_end", "2030-01-16"));
        // With one option in the price answer, selectedOption is filled without the option list
        // ever being opened.
        await("the one option; requests " + server.requests(), () -> options.selectedOption != null);

        assertTrue("the time row opens", options.timeButton.isEnabled());
        options.timeButton.performClick();
        Intent times = shadowOf(deal).getNextStartedActivityForResult().intent;
        TourCViewOptionListActivity list = Robolectric.buildActivity(TourCViewOptionListActivity.class, times).setup().get();
        await("the times", () -> shows(list, "18:00") && shows(list, "19:00"));
        tap(list, "19:00");
        shadowOf(deal).receiveResult(times, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // The picked time "19:00" is shown, and only then does the people row become enabled.
        assertEquals("19:00", options.timeText.getText().toString());
        assertTrue("people opens", options.peopleButton.isEnabled());
    }

    /** A member on the deal of the stand-in server on data, who taps buy. */
    private TourCustomDealActivity buyOnDeal(File data) throws Exception {
        Screens.refuseUndeclaredScreens();
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        // Both the API and the mapi configuration point at the same local server, so the deal and
        // its price requests reach the routes in data.
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
        LoginResponse login = new LoginResponse();
        login.setMemberNo(77);
        login.setToken("token-77");
        UserPreference.login("member", login, false);
        // Opens deal 8001 as its landing would, waits for its title, then taps buy. The caller
        // must await the options page before using it.
        TourCustomDealActivity deal = Robolectric.buildActivity(TourCustomDealActivity.class,
                TourCustomDealActivityTest.dealLanding(Robolectric.buildActivity(Activity.class).setup().get(), "8001")).setup().get();
        await("the deal", () -> shows(deal, "Osaka castle tour"));
        deal.findViewById(R.id.btn_buy).performClick();
        return deal;
    }

    private static TourCViewActivityOptionFragment options(TourCustomDealActivity deal) {
        return options(deal.getSupportFragmentManager().getFragments(), TourCViewActivityOptionFragment.class);
    }

    private static TourCViewRyokanOptionFragment ryokanOptions(TourCustomDealActivity deal) {
        return options(deal.getSupportFragmentManager().getFragments(), TourCViewRyokanOptionFragment.class);
    }

    /** The options page, among the fragments or their children (the deal's page sits in its route's). */
    private static <T extends Fragment> T options(List<Fragment> fragments, Class<T> type) {
        // Depth-first: a fragment of the type is returned before its children are searched. null
        // means no fragment at any depth matched.
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T child = options(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        return null;
    }
}
