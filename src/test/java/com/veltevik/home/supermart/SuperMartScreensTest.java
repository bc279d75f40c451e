/*
 * Opens super mart pages through the navigation calls the app itself uses (MoverUtil.goToSubHome,
 * Mover.Builder and Mover.InnerBuilder), all fired from HomeScreens' host, then polls the started
 * page's titles or texts. Tests that need a member log in with UserPreference before creating
 * HomeScreens, and @After logs out and stops the server so neither the login nor the server
 * carries over to the next test. One test writes its own often-bought deals into a copy of the
 * server data, so it controls each deal's buyLimit and can check the quantity dialog before and
 * after a row is rebound.
 */
package com.veltevik.home.supermart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.adapter.common.HeteroItemListAdapter;
import com.veltevik.adapter.common.dataset.ItemDataSet;
import com.veltevik.adapter.home.mart.holderset.MartFavoriteBuyDealViewHolder;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.home.HomeScreens;
import com.veltevik.movement.InnerType;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.movement.MoverUtil;
import com.veltevik.preferences.UserPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The super mart's home, its often-bought list and its super pick, each opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class SuperMartScreensTest {
    private HomeScreens screens;

    @After
    public void stopServer() {
        // Logout runs after every test, including those that never logged in, so a member never
        // carries over.
        UserPreference.logout();
        if (screens != null) screens.server.stop();
    }

    @Test
    public void martHomeShowsItsShortcutsAndSuperPriceDeals() throws Exception {
        screens = new HomeScreens();
        MoverUtil.goToSubHome(screens.host, "MART", null, null, 0, "Mart");
        Activity page = screens.openStarted();
        // The wait needs both the shortcut row and both deals, so the assertion below runs only
        // once every part of the page has loaded.
        HomeScreens.await(() -> HomeScreens.dealTitles(page).contains("ShortCutBanners") && HomeScreens.dealTitles(page).containsAll(List.of("Apples 2kg", "Milk 1L")), 20000);
        List<String> rows = HomeScreens.dealTitles(page);
        assertTrue(rows.toString(), rows.contains("ShortCutBanners") && rows.containsAll(List.of("Apples 2kg", "Milk 1L")));
    }

    @Test
    public void favouriteBuyListsTheMembersOftenBoughtDeals() throws Exception {
        LoginResponse member = new LoginResponse();
        member.setMemberNo(1001);
        member.setToken("standin-token-1001");
        // The member logs in before HomeScreens and the page exist, so the page starts out as
        // logged in.
        UserPreference.login("shopper", member, true);
        screens = new HomeScreens();
        new Mover.Builder(screens.host).setLaunchType(LaunchType.SUPER_MART_FAVORITE_BUY).setLaunchTitle("Often bought").setFlag(true).build().move();
        Activity page = screens.openStarted();
        HomeScreens.await(() -> HomeScreens.texts(page).containsAll(List.of("Eggs 30", "Rice 10kg")), 20000);
        assertTrue(screens.server.requests().toString(), screens.requested("GET /tabapi/api/supermart/favoriteDeals"));
        assertTrue(HomeScreens.texts(page).toString(), HomeScreens.texts(page).containsAll(List.of("Eggs 30", "Rice 10kg")));
    }

    @Test
    public void aFavouriteBuyRowBoundToAnotherDealOffersThatDealsQuantities() throws Exception {
        // The data is a copy, so overwriting the favorite deals file here leaves other tests' data
        // as it was.
        File data = Screens.copyOfData();
        // Eggs have buyLimit 3 and rice buyLimit 1, and the dialogs below are expected to offer 3
        // and 1 entries, one per allowed quantity.
        Files.writeString(new File(data, "mart-favorite-deals.json").toPath(), "{\"httpCode\": 200, \"freqDeals\": ["
                + "{\"dealNo\": 6201, \"mainDealNo\": 6201, \"dealTitle\": \"Eggs 30\", \"buyLimit\": 3, \"price\": {\"type\": \"TMON\", \"price\": 3900, \"originalPrice\": 4500}, \"myBuyCnt\": 3},"
                + "{\"dealNo\": 6202, \"mainDealNo\": 6202, \"dealTitle\": \"Rice 10kg\", \"buyLimit\": 1, \"price\": {\"type\": \"TMON\", \"price\": 3900, \"originalPrice\": 4500}, \"myBuyCnt\": 2}],"
                + " \"freqBestDeals\": [], \"recommendedDeals\": []}");
        LoginResponse member = new LoginResponse();
        member.setMemberNo(1001);
        member.setToken("standin-token-1001");
        UserPreference.login("shopper", member, true);
        screens = new HomeScreens(data);
        new Mover.Builder(screens.host).setLaunchType(LaunchType.SUPER_MART_FAVORITE_BUY).setLaunchTitle("Often bought").setFlag(true).build().move();
        Activity page = screens.openStarted();
        HomeScreens.await(() -> HomeScreens.texts(page).containsAll(List.of("Eggs 30", "Rice 10kg")), 20000);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        ItemDataSet rows = ((HeteroItemListAdapter) list.getAdapter()).dataSet;
        // -1 marks a title not found; the holder lookup would then return null and the click would
        // fail.
        int eggs = -1, rice = -1;
        for (int i = 0; i < rows.size(); i++) {
            // Rows whose data are not DealParameters, such as any headers, are skipped.
            if (!(rows.get(i).data instanceof MartFavoriteBuyDealViewHolder.DealParameters)) continue;
            String title = ((MartFavoriteBuyDealViewHolder.DealParameters) rows.get(i).data).martFavoriteData.getDealTitle();
            if ("Eggs 30".equals(title)) eggs = i;
            if ("Rice 10kg".equals(title)) rice = i;
        }
        // findViewHolderForAdapterPosition returns a holder only for a row that is laid out, so
        // the eggs row must be on screen.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(eggs);
        row.itemView.findViewById(R.id.expand_view_option_btn).performClick();
        // 3 entries match the eggs deal's buyLimit of 3.
        assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // The list binds the row to another deal, as it does when it reuses a row scrolled away.
        list.getAdapter().bindViewHolder(row, rice);
        row.itemView.findViewById(R.id.expand_view_option_btn).performClick();
        // After rebinding, the same holder must offer rice's single quantity, not the 3 left from
        // its earlier eggs binding.
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
    }

    @Test
    public void superPickListsThePicks() throws Exception {
        screens = new HomeScreens();
        // The super price row's "more" button
        new Mover.InnerBuilder(screens.host).setInnerType(InnerType.SUPER_MART_SUPERPICK).setParam("home").build().move();
        Activity page = screens.openStarted();
        HomeScreens.await(() -> HomeScreens.texts(page).containsAll(List.of("Bananas", "Yogurt")), 20000);
        assertTrue(HomeScreens.texts(page).toString(), HomeScreens.texts(page).containsAll(List.of("Bananas", "Yogurt")));
    }
}
