/*
 * Tests the time store's timeline, alarm toggle, alarm alert and coupon download against a local
 * API server, either through HomeScreens or through a bare ApiServer set up with ApiConfiguration.
 * The helper timeStore writes a temporary data directory with the default routes and a
 * time-store.json holding the given slots, and plan builds one slot for today at a given hour.
 * Tests change state that the whole process shares: the java.util and Joda default time zones, the
 * alarm manager singleton's list and the logged-in member. The fields record the starting zones,
 * and @After restores them and resets that state.
 */
package com.veltevik.home.timestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.home.HomeScreens;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.home.timestore.activity.TimeStoreActivity;
import com.veltevik.home.timestore.alarm.TimeStoreAlarmDialog;
import com.veltevik.home.timestore.alarm.TimeStoreAlarmManager;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.preferences.UserPreference;

import org.joda.time.DateTimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.TimeZone;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class TimeStoreActivityTest {
    private HomeScreens screens;
    private ApiServer server;
    /**
     * JUnit creates a new instance for each test, so these fields hold the zones as they were when
     * that test started, before any test changes them.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final DateTimeZone jodaZone = DateTimeZone.getDefault();

    @After
    public void stopServer() {
        if (screens != null) screens.server.stop();
        if (server != null) server.stop();
        // The alarm manager is a singleton, so its list is cleared to keep one test's alarms out
        // of the next.
        TimeStoreAlarmManager.getInstance().getAlarmInfos().clear();
        UserPreference.logout();
        TimeZone.setDefault(zone);
        DateTimeZone.setDefault(jodaZone);
    }

    @Test
    public void timeStoreShowsTheTimelineOfTheAskedHour() throws Exception {
        screens = new HomeScreens();
        // The developer menu's time setting opens the store at the entered hour.
        screens.host.startActivity(new Intent(screens.host, TimeStoreActivity.class).putExtra("key_api_time", "10:00"));
        Activity store = screens.openStarted();
        HomeScreens.await(() -> HomeScreens.rows(store) >= 2, 20000);
        // The hour "10:00" is sent URL-encoded, with the colon as %3A.
        assertTrue(screens.server.requests().toString(), screens.requested("GET /tabapi/api/timestore?apiTime=10%3A00"));
        assertTrue(HomeScreens.texts(store).toString(), HomeScreens.rows(store) >= 2);
    }

    @Test
    public void anAlarmOnForThisHourRingsAsTheTimeStoreAlert() throws Exception {
        // The server's time store holds this hour's plan, whose alarm the member turned on.
        server = ApiServer.start(timeStore(plan(new SimpleDateFormat("HH").format(new Date()), "Noon plan", true)));
        // The app's API is pointed at this server instead of a HomeScreens one.
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.startActivity(new Intent(host, TimeStoreActivity.class));
        // Building the activity from the started intent runs it with the intent the host sent.
        Activity store = Robolectric.buildActivity(TimeStoreActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        HomeScreens.await(() -> HomeScreens.rows(store) > 0, 20000);

        // As home and the store pages ask once their start-up popups are done.
        TimeStoreAlarmManager.getInstance().showIfAvailable(store, null);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(alert), alert instanceof TimeStoreAlarmDialog && alert.isShowing());
        assertTrue(com.veltevik.Screens.find(alert.getWindow().getDecorView(), "Noon plan") != null);
    }

    @Test
    public void aMemberTurnsOnTheAlarmOfALaterPlanFromItsToggle() throws Exception {
        // The store's slots are hours of today: a zone whose hour is now noon keeps the plan three
        // hours later within today, whatever the hour the test runs at.
        int offset = 12 - ZonedDateTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
        // Joda keeps its own default zone, so it is moved to the same offset as java.util.
        DateTimeZone.setDefault(DateTimeZone.forOffsetHours(offset));
        LoginResponse member = new LoginResponse();
        member.setMemberNo(1001);
        member.setToken("token-1001");
        UserPreference.login("shopper", member, true);
        screens = new HomeScreens(timeStore(plan("12", "Noon plan", false) + ", " + plan("15", "Afternoon plan", false)));
        screens.host.startActivity(new Intent(screens.host, TimeStoreActivity.class));
        Activity store = screens.openStarted();
        // The two plans and the page's other rows make at least four rows.
        HomeScreens.await(() -> HomeScreens.rows(store) >= 4, 20000);

        // The later plan, not started yet, offers its alarm on its row (the list's last).
        RecyclerView list = store.findViewById(R.id.recycler_view);
        // The last row must be scrolled into view and laid out before its holder can be found.
        list.scrollToPosition(HomeScreens.rows(store) - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View toggle = list.findViewHolderForAdapterPosition(HomeScreens.rows(store) - 1).itemView.findViewById(R.id.alarm_toggle);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        toggle.performClick();
        // The toggle asks for confirmation, and the alarm request is sent only after that.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        HomeScreens.await(() -> screens.requested("POST /tabapi/api/timestore/alarm"), 20000);
        assertTrue(screens.server.requests().toString(), screens.requested("POST /tabapi/api/timestore/alarm"));
        // The saved alarm carries the later plan's viewTime, 15:00.
        assertEquals("15:00", TimeStoreAlarmManager.getInstance().getAlarmInfos().get(0).getViewTime());
    }

    @Test
    public void aCouponTheServerIssuesToastsItsSuccess() throws Exception {
        LoginResponse member = new LoginResponse();
        member.setMemberNo(1001);
        member.setToken("token-1001");
        UserPreference.login("shopper", member, true);
        // The hour is read once and reused in both viewTime and contentId, so they always agree.
        String hour = new SimpleDateFormat("HH").format(new Date());
        File data = timeStore("{\"viewDate\": \"" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "\", \"viewTime\": \"" + hour + ":00\", \"contentSeq\": 1, \"contentId\": \"7" + hour
                + "\", \"title\": \"Coupon hour\", \"positionType\": \"NOW\", \"contentType\": \"COUPON\", \"uiTemplate\": \"BASIC\", \"priority\": 1, \"viewInfo\": {\"title\": \"Coupon hour\", \"itemList\": ["
                + "{\"couponName\": \"Ten off\", \"couponSrl\": 77, \"discountPrice\": \"10\", \"discountPriceUnit\": \"%\", \"endDt\": \"2099-12-31 23:59:59\"}]}}");
        // The server's answer to the download, as the coupon's result codes describe it.
        Files.writeString(new File(data, "time-store-coupon.json").toPath(), "{\"exceptionCode\": \"SUCCESS\"}");
        // The appended route sends the coupon POST to the file written above; the leading newline
        // keeps it on its own line even when routes.txt lacks a final line break.
        Files.writeString(new File(data, "routes.txt").toPath(), "\nPOST  /tabapi/api/timestore/coupon  time-store-coupon.json  file\n", java.nio.file.StandardOpenOption.APPEND);
        screens = new HomeScreens(data);
        screens.host.startActivity(new Intent(screens.host, TimeStoreActivity.class));
        Activity store = screens.openStarted();
        HomeScreens.await(() -> com.veltevik.Screens.shows(store, "Ten off"), 20000);

        // Resetting the toasts keeps an earlier toast from satisfying the wait.
        ShadowToast.reset();
        com.veltevik.Screens.tap(store, "Ten off");
        HomeScreens.await(() -> ShadowToast.getTextOfLatestToast() != null, 20000);
        assertTrue(screens.server.requests().toString(), screens.requested("POST /tabapi/api/timestore/coupon"));
        // The toast must carry the app's get_coupon string.
        assertEquals(store.getString(R.string.get_coupon), ShadowToast.getTextOfLatestToast());
    }

    /** A copy of the stand-in's data whose time store holds these slots. */
    private static File timeStore(String slots) throws Exception {
        // Each call makes a new temporary directory, so tests never share edited data.
        File data = Files.createTempDirectory("time-store").toFile();
        Files.copy(new File(ApiServer.defaultDataDir(), "routes.txt").toPath(), new File(data, "routes.txt").toPath());
        // The given slots are joined into the timeLineList array of the time store reply.
        Files.writeString(new File(data, "time-store.json").toPath(), "{\"httpCode\": 200, \"data\": {\"timeLineList\": [" + slots + "]}}");
        return data;
    }

    /** Today's plan at hour ("HH"), with useNotice, its alarm on when subscribed. */
    private static String plan(String hour, String title, boolean subscribed) {
        // A single format call yields both the compact and the dashed date, split on the space, so
        // both describe the same day.
        String[] day = new SimpleDateFormat("yyyyMMdd yyyy-MM-dd").format(new Date()).split(" ");
        return "{\"viewDate\": \"" + day[0] + "\", \"viewTime\": \"" + hour + ":00\", \"contentSeq\": 1, \"contentId\": \"5" + hour + "\", \"title\": \"" + title
                + "\", \"positionType\": \"NOW\", \"contentType\": \"PLAN\", \"uiTemplate\": \"DEAL_LIST\", \"priority\": 1, \"useNotice\": true, \"isNoticeSubscribe\": " + subscribed
                + ", \"rangeStartDate\": \"" + day[1] + "\", \"rangeStartTime\": \"" + hour + ":00:00\", \"rangeEndDate\": \"" + day[1] + "\", \"rangeEndTime\": \"" + hour + ":59:59\"}";
    }
}
