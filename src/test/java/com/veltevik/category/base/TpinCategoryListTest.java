package com.veltevik.category.base;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.veltevik.Screens;
import com.veltevik.category.tpin.data.dataset.TpinDataSet;
import com.veltevik.category.tpin.data.model.SortOrderParam;
import com.veltevik.category.util.CategoryTabMenuMover;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** A category's deal list, opened as the category tab opens it: its filters and deals; a filter asks for its deals. */
@RunWith(RobolectricTestRunner.class)
public class TpinCategoryListTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    @Test
    public void categoryShowsItsDealsAndFilters() throws Exception {
        server = Screens.startServer();
        Screens.loadCategories();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryTabMenuMover.moveToCategory(caller, 101);
        TpinCategoryListActivity list = Robolectric.buildActivity(TpinCategoryListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        await("deals; requests " + server.requests(), () -> shows(list, "Linen dress") && shows(list, "Free shipping"));
        assertTrue(shows(list, "Women"));

        // The second filter shows beside the first, without a swipe.
        await("the second filter", () -> shows(list, "Today delivery"));
        Screens.tap(list, "Today delivery");
        await("filtered deals; requests " + server.requests(), () -> server.requests().stream()
                .anyMatch(r -> r.startsWith("GET /categorylistapi/api/strategy/filter/101/deals") && r.contains("strategyFilterNo=32")));
    }

    @Test
    public void theErrorRowUnderThePaddingAndSortRowsTakesTheFiltersAnswer() {
        TpinDataSet dataSet = new TpinDataSet();
        dataSet.addTopPaddingItem(1);
        dataSet.addSortOrderItem(new SortOrderParam());
        // Shown before the filters came: a filter error.
        dataSet.addErrorViewItem(true);

        // The filters came: the error row is no filter error now (TpinDealListFragment.updateFilter).
        dataSet.updateErrorViewItem(false);
        assertEquals(false, dataSet.get(2).data);
    }
}
