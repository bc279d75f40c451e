package com.veltevik.home.timestore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.veltevik.home.HomeScreens;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.home.timestore.activity.TimeStoreActivity;
import com.veltevik.home.timestore.alarm.TimeStoreAlarmDialog;
import com.veltevik.home.timestore.alarm.TimeStoreAlarmManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class TimeStoreActivityTest {
    private HomeScreens screens;
    private ApiServer server;

    @After
    public void stopServer() {
        if (screens != null) screens.server.stop();
        if (server != null) server.stop();
        TimeStoreAlarmManager.getInstance().getAlarmInfos().clear();
    }

    @Test
    public void timeStoreShowsTheTimelineOfTheAskedHour() throws Exception {
        screens = new HomeScreens();
        // The developer menu's time setting opens the store at the entered hour.
        screens.host.startActivity(new Intent(screens.host, TimeStoreActivity.class).putExtra("key_api_time", "10:00"));
        Activity store = screens.openStarted();
        HomeScreens.await(() -> HomeScreens.rows(store) >= 2, 20000);
        assertTrue(screens.server.requests().toString(), screens.requested("GET /tabapi/api/timestore?apiTime=10%3A00"));
        assertTrue(HomeScreens.texts(store).toString(), HomeScreens.rows(store) >= 2);
    }

    @Test
    public void anAlarmOnForThisHourRingsAsTheTimeStoreAlert() throws Exception {
        // The server's time store holds this hour's plan, whose alarm the member turned on.
        File data = Files.createTempDirectory("time-store").toFile();
        Files.copy(new File(ApiServer.defaultDataDir(), "routes.txt").toPath(), new File(data, "routes.txt").toPath());
        String[] now = new SimpleDateFormat("yyyyMMdd HH yyyy-MM-dd").format(new Date()).split(" ");
        Files.writeString(new File(data, "time-store.json").toPath(), "{\"httpCode\": 200, \"data\": {\"timeLineList\": [{\"viewDate\": \"" + now[0]
                + "\", \"viewTime\": \"" + now[1] + ":00\", \"contentSeq\": 1, \"contentId\": \"501\", \"title\": \"Noon plan\", \"positionType\": \"NOW\", \"contentType\": \"PLAN\", \"uiTemplate\": \"DEAL_LIST\", \"priority\": 1, "
                + "\"useNotice\": true, \"isNoticeSubscribe\": true, \"rangeStartDate\": \"" + now[2] + "\", \"rangeStartTime\": \"" + now[1] + ":00:00\", \"rangeEndDate\": \"" + now[2] + "\", \"rangeEndTime\": \"" + now[1] + ":59:59\"}]}}");
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.startActivity(new Intent(host, TimeStoreActivity.class));
        Activity store = Robolectric.buildActivity(TimeStoreActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        HomeScreens.await(() -> HomeScreens.rows(store) > 0, 20000);

        // As home and the store pages ask once their start-up popups are done.
        TimeStoreAlarmManager.getInstance().showIfAvailable(store, null);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(alert), alert instanceof TimeStoreAlarmDialog && alert.isShowing());
        assertTrue(com.veltevik.Screens.find(alert.getWindow().getDecorView(), "Noon plan") != null);
    }
}
