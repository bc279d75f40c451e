/*
 * Opens the screen that a playlist's media collection move starts, and checks what it asks the
 * local API server for and what it lists. HomeScreens owns both the server and the host the move
 * starts from. Its helpers wait for the screen's rows and read them back.
 */
package com.veltevik.home.tvon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.veltevik.home.HomeScreens;
import com.veltevik.live.data.MediaApiParam;
import com.veltevik.movement.MediaCollectionMover;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaCollectionActivityTest {
    private HomeScreens screens;

    @After
    public void stopServer() {
        // The server is created inside the test, so teardown only stops it once a HomeScreens
        // exists.
        if (screens != null) screens.server.stop();
    }

    @Test
    public void collectionListsThePlaylistsMedia() throws Exception {
        screens = new HomeScreens();
        MediaApiParam playlist = new MediaApiParam.Builder().setPlaylistNo(7).build();
        // The move only records the activity it starts; openStarted builds that recorded activity
        // and starts it.
        new MediaCollectionMover(screens.host, playlist, null).move();
        Activity collection = screens.openStarted();
        // Waits up to 20000 for exactly one row, the playlist's single medium in the server data.
        HomeScreens.await(() -> HomeScreens.rows(collection) == 1, 20000);
        // The request log is the failure message, so a miss shows which paths were asked for. Page
        // 1 of size 20 is the collection's first request.
        assertTrue(screens.server.requests().toString(), screens.requested("GET /mediaapi/api/v1/playlists/7/medias?page=1&pageSize=20"));
        assertEquals(HomeScreens.texts(collection).toString(), 1, HomeScreens.rows(collection));
    }
}
