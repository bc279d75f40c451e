/*
 * Drives MainActivity with a home tab list put straight into DataCenter's private cache, so the
 * plan tab comes first and its fragment loads from the local ApiServer. One test checks that the
 * plan tab is the current page and that it requests the ALL carousels. The other serves an
 * eight-plan first page that claims more will follow, then an empty page 2, and checks that the
 * plans already shown stay. The injected tabs are removed after each test.
 */
package com.veltevik.plan.fragment;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.datacenter.DataCenter;
import com.veltevik.home.TodayHomeListFragment;
import com.veltevik.live.notification.LiveAlertManager;
import com.veltevik.main.MainActivity;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.type.HomeTabs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import standin.ApiServer;

/** The home's plan tab: shown in home's pager, it shows the plan tabs and asks for the first tab's plans. */
@RunWith(RobolectricTestRunner.class)
public class HomeSubTabPlanListFragmentTest {
    private ApiServer server;

    @SuppressWarnings("unchecked")
    private static Map<Object, Object> loaded() throws Exception {
        Field loaded = DataCenter.class.getDeclaredField("loaded");
        loaded.setAccessible(true);
        return (Map<Object, Object>) loaded.get(DataCenter.INSTANCE);
    }

    @After
    public void stopServer() throws Exception {
        // Removing HOME_TABS keeps the injected tabs from reaching later tests that share the
        // process-wide DataCenter.
        loaded().remove(DataCenter.REQUISITE_DATA.HOME_TABS);
        Screens.stop(server);
    }

    @Test
    public void planTabShowsThePlanTabsAndTheirPlans() throws Exception {
        server = Screens.startServer();
        // The home tabs as the server would give them with a plan tab first (no today tab: its
        // recommend loads go through a process-wide manager that a test must not leave mid-load).
        loaded().put(DataCenter.REQUISITE_DATA.HOME_TABS, Tmon.getJsonMapper().readValue(
                "{\"tabs\": [{\"serial\": 9, \"alias\": \"plan\", \"title\": \"Plans\"}, {\"serial\": 2, \"alias\": \"best\", \"title\": \"Best\"}, {\"serial\": 3, \"alias\": \"mart\", \"title\": \"Mart\"}]}", HomeTabs.class));
        LiveAlertManager.getInstance().setOnlyShowFlag(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        TodayHomeListFragment home = main.getHomeFragment();
        // All three must hold at once: the pager's current page is the plan fragment, a plan tab
        // title is on screen, and the ALL carousel list was requested.
        await("the plan tab; requests " + server.requests(), () -> home.getCurrentFragment() instanceof HomeSubTabPlanListFragment
                && shows(main, "Fashion plans")
                && server.requests().stream().anyMatch(r -> r.startsWith("GET /recommendapi/api/carousels/list") && r.contains("tabCode=ALL")));
    }

    @Test
    public void anEmptyLaterPageKeepsThePlansShown() throws Exception {
        // The first page says more follow; the second comes back empty, as a list's last page may.
        File data = Screens.copyOfData();
        // Builds eight plans with ids 711 to 718, names "Week 1" to "Week 8" and one deal each,
        // titled "Coat 1" to "Coat 8". The ", " prefix is skipped only for i = 1, so the array has
        // no leading comma; for example, i = 2 appends `, {"planningId": "712", ...`.
        StringBuilder plans = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            plans.append(i > 1 ? ", " : "").append("{\"planningId\": \"71").append(i).append("\", \"planningName\": \"Week ").append(i)
                    .append("\", \"landingType\": \"PLAN\", \"dealList\": [{\"dealNo\": 9001, \"dealTitle\": \"Coat ").append(i).append("\"}]}");
        }
        Files.writeString(new File(data, "plan-carousels.json").toPath(), "{\"data\": {\"hasNext\": true, \"planningList\": [" + plans + "]}}");
        Files.writeString(new File(data, "plan-carousels-end.json").toPath(), "{\"data\": {\"hasNext\": false, \"planningList\": []}}");
        Path routes = new File(data, "routes.txt").toPath();
        // The page=2 request is routed to the empty end file, put at the top of the copied routes
        // file ahead of its own lines.
        Files.writeString(routes, "GET /recommendapi/api/carousels/list?page=2 plan-carousels-end.json file\n" + Files.readString(routes));
        Screens.refuseUndeclaredScreens();
        // The server is started by hand on the modified data copy, and both the API and the mapi
        // configs are pointed at it.
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
        loaded().put(DataCenter.REQUISITE_DATA.HOME_TABS, Tmon.getJsonMapper().readValue(
                "{\"tabs\": [{\"serial\": 9, \"alias\": \"plan\", \"title\": \"Plans\"}, {\"serial\": 2, \"alias\": \"best\", \"title\": \"Best\"}, {\"serial\": 3, \"alias\": \"mart\", \"title\": \"Mart\"}]}", HomeTabs.class));
        LiveAlertManager.getInstance().setOnlyShowFlag(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        await("the first page's plans; requests " + server.requests(), () -> shows(main, "Coat 1"));

        // The user scrolls to the end of the list, which asks for the next page.
        ViewParent list = Screens.find(main.getWindow().getDecorView(), "Coat 1").getParent();
        while (!(list instanceof RecyclerView && ((RecyclerView) list).canScrollVertically(1))) list = list.getParent();
        ((RecyclerView) list).scrollBy(0, 100000);
        await("page 2 asked for; requests " + server.requests(), () -> server.requests().stream().anyMatch(r -> r.startsWith("GET /recommendapi/api/carousels/list") && r.contains("page=2")));
        String empty = main.getString(R.string.plan_list_empty_main_desc);
        // Nothing signals that page 2 has been handled. The wait therefore ends either when the
        // empty message appears, which the assertFalse then fails, or after two seconds without
        // it.
        long until = System.currentTimeMillis() + 2000;
        await("page 2 answered", () -> System.currentTimeMillis() > until || shows(main, empty));
        assertFalse(shows(main, empty));
        // Coat 8 is the first page's last plan, so seeing it after the empty page shows the list
        // was kept.
        assertTrue(shows(main, "Coat 8"));
    }
}
