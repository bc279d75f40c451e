/*
 * Runs SplashActivity against an ApiServer started on a data directory, and drives the main looper
 * until a per-test condition holds or 20 seconds pass. Each pass of the loop collects the class
 * names of the activities started so far, so tests can check which screen followed and in what
 * order. Before each launch, the DataCenter maps named "loaded" and "loading" are emptied by
 * reflection. They live for the whole process and would otherwise carry over another test's
 * start-up. The tests then check the requests the server recorded, the data DataCenter holds and
 * the preferences that were set.
 */
package com.veltevik.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.veltevik.Screens;
import com.veltevik.TmonApp;
import com.veltevik.datacenter.DataCenter;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.preferences.UrlPreference;
import com.veltevik.preferences.UserPreference;
import com.veltevik.type.CategorySet;
import com.veltevik.type.HomeTabs;
import com.veltevik.type.News;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import standin.ApiServer;

/**
 * The launcher's start-up against the stand-in API server: the requests it makes, what it
 * loads, and the screen it opens next (main, app-off, or the data error page).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartUpTest {
    /**
     * Started by launch and stopped after each test; it stays null if the test failed before
     * launch.
     */
    private ApiServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void startUpLoadsDataSignsInAndOpensMain() throws Exception {
        // Stored auto-login credentials whose session has lapsed: the token check fails, auto-login signs in.
        LoginResponse stored = new LoginResponse();
        stored.setToken("lapsed");
        stored.setAutoLoginToken("auto-1001");
        // Saved as a signed-in user before launch, so that start-up finds the credentials.
        UserPreference.login("shopper", stored, true);

        // Categories, tabs and news load apart, and the store URL is set once all three are in; the impression log is asked apart too.
        List<String> started = launch(ApiServer.defaultDataDir(),
                screens -> DataCenter.get(DataCenter.REQUISITE_DATA.AUTO_LOGIN) != null && "http://m.shop.example/store/%s".equals(UrlPreference.getStoreUrlFormat())
                        && server.requests().stream().anyMatch(r -> r.startsWith("GET /dataapi/api/app/impression-log/status")));

        List<String> requests = server.requests();
        // Each entry is matched as a prefix, so any query string after it may vary; memberNo=-1 is
        // what the token check sends here.
        for (String call : new String[]{"GET /dataapi/api/app/startup-event", "GET /dataapi/api/app/impression-log/status", "GET /memberapi/api/auth/token-check?memberNo=-1",
                "POST /memberapi/api/auth/auto-login", "GET /categorylistapi/api/categories/all", "GET /tabapi/api/home/tabs", "POST /v3.9.2/mnews"}) {
            assertTrue(call + " in " + requests, requests.stream().anyMatch(r -> r.startsWith(call)));
        }
        CategorySet categories = (CategorySet) DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY);
        // Serial 101 and its name come from the server's default data.
        assertEquals("Women", categories.getCategoryBySerial(101).name);
        assertEquals(4, ((HomeTabs) DataCenter.get(DataCenter.REQUISITE_DATA.HOME_TABS)).tabs.size());
        assertEquals("Weekdays 9:00-18:00", ((News) DataCenter.get(DataCenter.REQUISITE_DATA.NEWS)).cs_time_msg);
        assertEquals("http://m.shop.example/store/%s", UrlPreference.getStoreUrlFormat());
        assertTrue(UserPreference.isLogined());
        // Index 0 is the first screen started, so no other screen came before main.
        assertEquals("com.veltevik.main.MainActivity", started.get(0));
    }

    @Test
    public void serviceOffOpensAppOffPage() throws Exception {
        // A copy, so rewriting a file leaves the default data as it is.
        File data = Screens.copyOfData();
        // Marks the service as not working, with its notice URL.
        Files.writeString(new File(data, "startup-event.json").toPath(),
                "{\"data\": {\"service\": {\"working\": false, \"url\": \"http://m.shop.example/notice\"}}}");

        List<String> started = launch(data, screens -> screens.contains("com.veltevik.main.appoff.AppOffActivity"));

        assertTrue(started.toString(), started.contains("com.veltevik.main.appoff.AppOffActivity"));
        // Checked as an exact request string, with no query.
        assertTrue(server.requests().toString(), server.requests().contains("GET /dataapi/api/app/startup-event"));
    }

    @Test
    public void failedCategoryCallOpensDataErrorPage() throws Exception {
        File data = Screens.copyOfData();
        File routes = new File(data, "routes.txt");
        // With the route renamed, the category call finds no match on the server and fails.
        Files.writeString(routes.toPath(), Files.readString(routes.toPath()).replace("/categorylistapi/api/categories/all", "/categorylistapi/gone"));

        List<String> started = launch(data, screens -> screens.contains("com.veltevik.common.activity.NetworkErrorActivity"));

        assertTrue(started.toString(), started.contains("com.veltevik.common.activity.NetworkErrorActivity"));
        // Nothing was kept for categories after the failed call.
        assertEquals(null, DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY));
    }

    /** Starts the server on data, launches the splash pointed at it, runs until done, and returns the screens it started. */
    private List<String> launch(File data, Predicate<List<String>> done) throws Exception {
        // DataCenter keeps what it loaded, and what an earlier test's start-up still loads, for the
        // process; each test starts as a new process would.
        for (String kept : new String[]{"loaded", "loading"}) {
            Field field = DataCenter.class.getDeclaredField(kept);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(DataCenter.INSTANCE)).clear();
        }
        // Started before the splash so its base URL can go into the launch intent.
        server = ApiServer.start(data);
        TmonApp app = (TmonApp) RuntimeEnvironment.getApplication();
        // Both the API host extra and the gateway extra point at the server.
        Intent launch = new Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity.class).setPackage(app.getPackageName())
                .putExtra("com.veltevik.API_HOSTNAME", server.baseUrl())
                .putExtra("com.veltevik.GATEWAY_TYPE", server.baseUrl());
        // setup runs the splash through create, start and resume.
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        long end = System.currentTimeMillis() + 20000;
        List<String> started = new ArrayList<>();
        // The condition is tested on the names collected so far; after the deadline the list is
        // returned as it is, and the caller's assertions decide.
        while (!done.test(started) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            // Drains every started intent queued since the last pass.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                started.add(next.getComponent().getClassName());
            }
            // Lets real time pass between passes, so that calls off the main thread can finish;
            // only the main looper is driven here.
            Thread.sleep(20);
        }
        return started;
    }
}
