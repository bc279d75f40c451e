/*
 * Covers the BEST sub-home. The first test opens it through MoverUtil.goToSubHome and expects the
 * deals request for category 101 with type BEST and paging size 100, page 0. The second test edits
 * a copy of the server data so that an unnamed category sits among the others. It then taps the
 * first cell of the category filter grid and waits until the list has been rebuilt with the same
 * deals.
 */
package com.veltevik.home.best;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.adapter.common.HeteroItemListAdapter;
import com.veltevik.adapter.common.dataset.ItemDataSet;
import com.veltevik.home.HomeScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class BestHomeActivityTest {
    private HomeScreens screens;

    @After
    public void stopServer() {
        if (screens != null) screens.server.stop();
    }

    @Test
    public void bestRankingShowsTheFirstCategorysDeals() throws Exception {
        screens = new HomeScreens();
        com.veltevik.movement.MoverUtil.goToSubHome(screens.host, "BEST", null, null, 0, "Best");
        Activity page = screens.openStarted();
        HomeScreens.await(() -> HomeScreens.dealTitles(page).containsAll(java.util.List.of("Linen dress", "Silk blouse")), 20000);
        assertTrue(screens.server.requests().toString(), screens.requested("GET /categorylistapi/api/strategy/filter/101/deals?size=100&page=0&type=BEST"));
        assertTrue(HomeScreens.dealTitles(page).toString(), HomeScreens.dealTitles(page).containsAll(java.util.List.of("Linen dress", "Silk blouse")));
    }

    @Test
    public void aCategoryTapWithAnUnnamedCategoryAmongTheOthersShowsItsDeals() throws Exception {
        // The server's categories: Fashion, one without a name, then Food.
        File data = Screens.copyOfData();
        Path navigation = new File(data, "category-navigation.json").toPath();
        // replaceFirst inserts a category numbered 100, with an empty name, depth 1 and no
        // subcategories, just before the entry numbered 102. The opening brace is escaped because
        // the pattern is a regular expression. If no entry matches, the file is left as it was.
        Files.writeString(navigation, Files.readString(navigation).replaceFirst(
                "\\{\"no\": 102,", "{\"no\": 100, \"name\": \"\", \"depth\": 1, \"subCategories\": []}, {\"no\": 102,"));
        // HomeScreens is given the edited data directory instead of the default one.
        screens = new HomeScreens(data);
        com.veltevik.movement.MoverUtil.goToSubHome(screens.host, "BEST", null, null, 0, "Best");
        Activity page = screens.openStarted();
        HomeScreens.await(() -> HomeScreens.dealTitles(page).contains("Linen dress"), 20000);

        // A tap on Fashion builds the list anew, its category filter with it.
        ItemDataSet rows = ((HeteroItemListAdapter) ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter()).dataSet;
        // The row held from before the tap lets the wait tell a rebuilt list from the one already
        // shown, since Linen dress appears in both.
        Object firstRow = rows.get(0);
        ((GridView) page.findViewById(R.id.category_filter_gridview)).performItemClick(null, 0, 0);
        // rows is the adapter's data set, read afresh on each check. Testing size first keeps
        // get(0) from being called on an empty set.
        HomeScreens.await(() -> rows.size() > 0 && rows.get(0) != firstRow && HomeScreens.dealTitles(page).contains("Linen dress"), 20000);
        assertTrue(HomeScreens.dealTitles(page).toString(), HomeScreens.dealTitles(page).containsAll(java.util.List.of("Linen dress", "Silk blouse")));
    }
}
