/*
 * Opens the store screen through Mover with a STORE launch, then waits for the store's texts and
 * its deals request. It also checks the filter row holder on its own: it feeds in a chosen
 * category and brand, replaces the brand list and reads the chosen values back. HomeScreens
 * supplies the host, the server and its request record.
 */
package com.veltevik.store;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.veltevik.Screens;
import com.veltevik.home.HomeScreens;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData;
import com.veltevik.store.holder.StoreFilterHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The seller store page that a store landing opens: the store's name and description on top, then its deals are asked for; its filter row's chosen values. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {
    private HomeScreens screens;

    @After
    public void stopServer() throws Exception {
        // Stops the server that HomeScreens started, if the test got that far.
        if (screens != null) Screens.stop(screens.server);
    }

    @Test
    public void storeLandingShowsTheStore() throws Exception {
        screens = new HomeScreens();
        // Launch id 7001 is the store number, which shows up again in the deals path below.
        new Mover.Builder(screens.host).setLaunchType(LaunchType.STORE).setLaunchId("7001").build().move();
        // Builds the activity that the move started.
        Activity store = screens.openStarted();
        assertEquals(StoreActivity.class, store.getClass());
        // Screens.await polls the condition, under the given label, until it holds.
        Screens.await("the store", () -> Screens.shows(store, "Sunny kitchen store"));
        Screens.await("the store's description", () -> Screens.shows(store, "Pots and pans for every kitchen"));
        Screens.await("the store's deals asked for", () -> screens.requested("GET /categorylistapi/api/partner/STORE/7001/deals"));
    }

    /** The filter row's brand list replaced while a category and a brand are chosen: the category stays chosen beside the brand. */
    @Test
    public void replacedBrandListKeepsTheChosenCategory() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The holder is made by its Creator with an inflater and a bare parent, outside any list.
        StoreFilterHolder row = new StoreFilterHolder.Creator().newInstance(LayoutInflater.from(host), new FrameLayout(host));
        OutletStoreFilterValuesArrayData category = new OutletStoreFilterValuesArrayData("Kitchen", false, false, "C10");
        category.setParentId("categories");
        OutletStoreFilterValuesArrayData brand = new OutletStoreFilterValuesArrayData("Sunny", false, false, "B1");
        brand.setParentId("brands");
        // The category goes in with true and the brand with false.
        row.onSendAllKindFilterData(category, true);
        row.onSendAllKindFilterData(brand, false);

        // A mutable copy holding the same brand object.
        row.replaceBrandList(new ArrayList<>(List.of(brand)));
        // The chosen values come back in order: category first, then brand.
        assertEquals(List.of(category, brand), row.onSelectedFilterValues());
    }
}
