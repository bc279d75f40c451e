/*
 * Checks that a plan launch with the "category" alias starts PlanListActivity, which shows its
 * tabs and asks the local ApiServer for the ALL tab's carousels. Tapping a tab then asks again
 * with that tab's code. The server started in the test is stopped after it.
 */
package com.veltevik.plan.activity;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.veltevik.Screens;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** The promotion list (the category tab's "more" plans, the home plan tab's page): its tabs, and a tab's plans. */
@RunWith(RobolectricTestRunner.class)
public class PlanListActivityTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    @Test
    public void planListShowsTabsAndLoadsTheTappedTab() throws Exception {
        server = Screens.startServer();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric records the started intent instead of launching it, so the intent is read
        // back from the caller and the activity is built from it by hand.
        new Mover.Builder(caller).setLaunchType(LaunchType.PLAN).setAlias("category").build().move();
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(PlanListActivity.class.getName(), intent.getComponent().getClassName());
        PlanListActivity list = Robolectric.buildActivity(PlanListActivity.class, intent).setup().get();

        // The first load must ask with tabCode=ALL before any tap. The request log is part of the
        // failure message, so a timeout shows what was asked.
        await("plan tabs and list; requests " + server.requests(), () -> shows(list, "Fashion plans")
                && server.requests().stream().anyMatch(r -> r.startsWith("GET /recommendapi/api/carousels/list") && r.contains("tabCode=ALL")));
        Screens.tap(list, "Fashion plans");
        await("the tab's plans; requests " + server.requests(), () -> server.requests().stream()
                .anyMatch(r -> r.startsWith("GET /recommendapi/api/carousels/list") && r.contains("tabCode=FASHION")));
    }
}
