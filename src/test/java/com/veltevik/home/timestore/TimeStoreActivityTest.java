package com.veltevik.home.timestore;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.veltevik.home.HomeScreens;
import com.veltevik.home.timestore.activity.TimeStoreActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeStoreActivityTest {
    private HomeScreens screens;

    @After
    public void stopServer() {
        if (screens != null) screens.server.stop();
    }

    @Test
    public void timeStoreShowsTheTimelineOfTheAskedHour() throws Exception {
        screens = new HomeScreens();
        // The developer menu's time setting opens the store at the entered hour.
        screens.host.startActivity(new Intent(screens.host, TimeStoreActivity.class).putExtra("key_api_time", "10:00"));
        Activity store = screens.openStarted();
        assertTrue(screens.server.requests().toString(), screens.requested("GET /tabapi/api/timestore?apiTime=10%3A00"));
        assertTrue(HomeScreens.texts(store).toString(), HomeScreens.rows(store) >= 2);
    }
}
