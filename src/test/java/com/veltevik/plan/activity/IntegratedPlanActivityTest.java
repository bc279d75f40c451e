/*
 * Starts the plan screen through IntegratedPlanActivity.Builder with plan 7001, a category alias
 * and no from type, checks the started intent, and builds the activity from it. It waits until two
 * deals' names show. It then confirms that the deals request named plan 7001 and sent deal numbers
 * 9001 and 9002 as one comma-separated parameter.
 */
package com.veltevik.plan.activity;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.veltevik.Screens;
import com.veltevik.movement.LaunchFromType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** A promotion page opened as a plan banner opens it: the plan's info, then its deal numbers, then those deals. */
@RunWith(RobolectricTestRunner.class)
public class IntegratedPlanActivityTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        // Runs after a failed wait too, so the server never outlives the test.
        Screens.stop(server);
    }

    @Test
    public void planPageShowsThePlansDeals() throws Exception {
        server = Screens.startServer();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // move starts the activity on the caller, whose shadow holds the intent read next.
        new IntegratedPlanActivity.Builder(caller).setPlanId("7001").setAlias("category").setFromType(LaunchFromType.NONE).build().move();
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(IntegratedPlanActivity.class.getName(), intent.getComponent().getClassName());
        IntegratedPlanActivity plan = Robolectric.buildActivity(IntegratedPlanActivity.class, intent).setup().get();

        // Both names must show in the same poll; the message lists the requests made so far.
        await("plan deals; requests " + server.requests(), () -> shows(plan, "Warm coat") && shows(plan, "Wool scarf"));
        // %2C is the URL-encoded comma, so the deal numbers go as one encoded parameter, 9001 then
        // 9002 in that order.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /planapi/api/app/plan/7001/deals/info") && r.contains("dealNoList=9001%2C9002")));
    }
}
