package com.veltevik.plan.fragment;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;

import android.content.Intent;

import com.veltevik.Screens;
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

import java.lang.reflect.Field;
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
        await("the plan tab; requests " + server.requests(), () -> home.getCurrentFragment() instanceof HomeSubTabPlanListFragment
                && shows(main, "Fashion plans")
                && server.requests().stream().anyMatch(r -> r.startsWith("GET /recommendapi/api/carousels/list") && r.contains("tabCode=ALL")));
    }
}
