/*
 * Covers the NEW_ARRIVAL sub-home. The first test checks that the deals for catNo=0 are requested
 * and that the labels All, Fashion and Food show. The second test writes two deals and three
 * popular deals into a copy of the data and points the deals, popular and recommend routes at
 * those files. It records any exception that reaches the test thread's uncaught handler while the
 * screen loads, so a crash fails the test instead of only being printed.
 */
package com.veltevik.home.brandnew;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.veltevik.Screens;
import com.veltevik.home.HomeScreens;
import com.veltevik.movement.MoverUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrandNewHomeActivityTest {
    private HomeScreens screens;

    @After
    public void stopServer() {
        if (screens != null) screens.server.stop();
    }

    @Test
    public void newArrivalsShowTheirCategoriesAndLoadAllDeals() throws Exception {
        screens = new HomeScreens();
        MoverUtil.goToSubHome(screens.host, "NEW_ARRIVAL", null, null, 0, "New arrivals");
        Activity arrivals = screens.openStarted();
        // Both the request and the labels are waited on, so neither assert below runs before its
        // part has arrived.
        HomeScreens.await(() -> screens.requested("GET /tabapi/api/brandnew/deals?catNo=0") && HomeScreens.texts(arrivals).containsAll(java.util.List.of("All", "Fashion", "Food")), 20000);
        assertTrue(screens.server.requests().toString(), screens.requested("GET /tabapi/api/brandnew/deals?catNo=0"));
        assertTrue(HomeScreens.texts(arrivals).toString(), HomeScreens.texts(arrivals).containsAll(java.util.List.of("All", "Fashion", "Food")));
    }

    @Test
    public void threePopularDealsAfterAFewDealsStillShowTheList() throws Exception {
        // Popular deals come in twos or fours; three get their title but no row.
        File data = Screens.copyOfData();
        // Two ordinary deals make up the list that must still show.
        Files.writeString(new File(data, "brandnew-deals.json").toPath(), "{\"httpCode\": 200, \"data\": ["
                + "{\"dealNo\": 8101, \"mainDealNo\": 8101, \"dealTitle\": \"Knit cardigan\", \"price\": {\"type\": \"TMON\", \"price\": 29000, \"originalPrice\": 39000}},"
                + "{\"dealNo\": 8102, \"mainDealNo\": 8102, \"dealTitle\": \"Wool scarf\", \"price\": {\"type\": \"TMON\", \"price\": 12000, \"originalPrice\": 15000}}]}");
        // Three popular deals give the odd count named in the comment above.
        Files.writeString(new File(data, "brandnew-popular.json").toPath(), "{\"httpCode\": 200, \"data\": ["
                + "{\"dealNo\": 8201, \"mainDealNo\": 8201, \"dealTitle\": \"Linen shirt\", \"price\": {\"type\": \"TMON\", \"price\": 19000, \"originalPrice\": 25000}},"
                + "{\"dealNo\": 8202, \"mainDealNo\": 8202, \"dealTitle\": \"Canvas tote\", \"price\": {\"type\": \"TMON\", \"price\": 9000, \"originalPrice\": 12000}},"
                + "{\"dealNo\": 8203, \"mainDealNo\": 8203, \"dealTitle\": \"Leather belt\", \"price\": {\"type\": \"TMON\", \"price\": 15000, \"originalPrice\": 21000}}]}");
        Path routes = new File(data, "routes.txt").toPath();
        // Each replaceFirst keeps the path and its spacing through group 1 and swaps only the file
        // name. The recommend call is served the same three popular deals. A route line that does
        // not match stays on empty-list.json.
        Files.writeString(routes, Files.readString(routes)
                .replaceFirst("(/tabapi/api/brandnew/deals +)empty-list.json", "$1brandnew-deals.json")
                .replaceFirst("(/tabapi/api/brandnew/popular +)empty-list.json", "$1brandnew-popular.json")
                .replaceFirst("(/tabapi/api/brandnew/recommend +)empty-list.json", "$1brandnew-popular.json"));
        // On a device an exception on the main thread ends the app; here it would only be printed.
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        // The handler in place before the test is kept so the finally block can put it back
        // whatever happens inside the try.
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        // Each uncaught throwable is recorded rather than rethrown, so loading carries on and
        // every one is reported at the end.
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            screens = new HomeScreens(data);
            MoverUtil.goToSubHome(screens.host, "NEW_ARRIVAL", null, null, 0, "New arrivals");
            Activity arrivals = screens.openStarted();
            HomeScreens.await(() -> HomeScreens.dealTitles(arrivals).containsAll(List.of("Knit cardigan", "Wool scarf")), 20000);
            assertTrue(screens.server.requests().toString(), screens.requested("GET /tabapi/api/brandnew/popular"));
            assertTrue(HomeScreens.dealTitles(arrivals).toString(), HomeScreens.dealTitles(arrivals).containsAll(List.of("Knit cardigan", "Wool scarf")));
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        // This is checked after the handler is restored, and the recorded throwables become the
        // failure message.
        assertTrue(crashes.toString(), crashes.isEmpty());
    }
}
