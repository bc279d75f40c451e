/*
 * Opens a SKU category list through the mover with launch id "101" and launch title "Dresses",
 * checks that the started intent names SkuCategoryListActivity, and builds that screen from it. It
 * then waits for two of the category's deals to show and expects the launch title on screen. The
 * server is kept in a field so the after hook stops it whether the test passes or fails.
 */
package com.veltevik.category.skucategory;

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

/** A SKU category list, opened through the mover: its title and the category's deals. */
@RunWith(RobolectricTestRunner.class)
public class SkuCategoryListActivityTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    @Test
    public void skuLandingShowsTheCategorysDeals() throws Exception {
        server = Screens.startServer();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new Mover.Builder(caller).setLaunchType(LaunchType.SKU_CATEGORY).setLaunchId("101").setLaunchTitle("Dresses").build().move();
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(SkuCategoryListActivity.class.getName(), intent.getComponent().getClassName());
        SkuCategoryListActivity list = Robolectric.buildActivity(SkuCategoryListActivity.class, intent).setup().get();

        // The label is built once, before waiting, so on a timeout it lists only the requests made
        // up to the start of the wait.
        await("sku deals; requests " + server.requests(), () -> shows(list, "Linen dress") && shows(list, "Silk blouse"));
        assertEquals(true, shows(list, "Dresses"));
    }
}
