/*
 * Checks the version screen against a local API server. The helper writes the latest version into
 * the served news data, opens the screen and polls until the shown latest version matches. The
 * test then checks the current-version text and whether the update button shows. The server is
 * started inside the test and stopped in the @After method, which also resets the mapi
 * configuration that pointed at it.
 */
package com.veltevik.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.TmonApp;
import com.veltevik.api.config.ApiConfiguration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import standin.ApiServer;

/** The version screen: the installed and the latest version, and the update button only when they differ. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceVersionActivityTest {
    private ApiServer server;

    @After
    public void stopServer() {
        server.stop();
        // Clears the mapi base address set in the test, so the process-wide configuration no
        // longer names the stopped server.
        ApiConfiguration.getInstance().createMapiConfig(null, null);
    }

    private PreferenceVersionActivity open(File data, String latest) throws Exception {
        // The news file is written before the activity is built, so whatever the screen fetches
        // after setup already serves this version.
        Files.writeString(new File(data, "news.json").toPath(),
                "{\"new_version\": {\"version\": \"" + latest + "\", \"market\": \"google\", \"url\": \"http://m.shop.example/app\"}}");
        PreferenceVersionActivity screen = Robolectric.buildActivity(PreferenceVersionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreferenceVersionActivity.class)).setup().get();
        TextView shown = (TextView) screen.findViewById(R.id.latest_version);
        long end = System.currentTimeMillis() + 20000;
        // Each pass idles the main looper so posted callbacks run, then sleeps 20 ms so the
        // background request can progress, for at most 20 s.
        while (!latest.contentEquals(shown.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The failure message carries the server's request log, which shows whether the screen
        // asked for the news at all.
        assertEquals(server.requests().toString(), latest, shown.getText().toString());
        return screen;
    }

    @Test
    public void showsBothVersionsAndOffersUpdateOnlyForANewerOne() throws Exception {
        File data = Screens.copyOfData();
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);

        // "99.0.0" differs from the installed version, so the button is expected VISIBLE; the
        // second open rewrites the same news file with the installed version and expects GONE.
        PreferenceVersionActivity newer = open(data, "99.0.0");
        assertEquals(TmonApp.version, ((TextView) newer.findViewById(R.id.current_version)).getText().toString());
        assertEquals(View.VISIBLE, newer.findViewById(R.id.btn_update_txt).getVisibility());

        PreferenceVersionActivity same = open(data, TmonApp.version);
        assertEquals(View.GONE, same.findViewById(R.id.btn_update_txt).getVisibility());
    }
}
