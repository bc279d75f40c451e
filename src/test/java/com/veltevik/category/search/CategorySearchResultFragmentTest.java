package com.veltevik.category.search;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.veltevik.Screens;
import com.veltevik.category.base.TpinCategoryListActivity;
import com.veltevik.category.util.CategoryTabMenuMover;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** A search in a category: the category's list screen given a keyword shows the deals the server finds for it. */
@RunWith(RobolectricTestRunner.class)
public class CategorySearchResultFragmentTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    @Test
    public void keywordShowsTheCategorysFoundDeals() throws Exception {
        server = Screens.startServer();
        Screens.loadCategories();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryTabMenuMover.moveToCategory(caller, 101);
        Intent intent = shadowOf(caller).getNextStartedActivity().putExtra(TpinCategoryListActivity.KEY_SEARCH_KEYWORD, "wool");
        TpinCategoryListActivity list = Robolectric.buildActivity(TpinCategoryListActivity.class, intent).setup().get();

        await("found deals; requests " + server.requests(), () -> shows(list, "Wool socks") && shows(list, "Cotton towels"));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /categorylistapi/api/strategy/filter/search/keyword")
                && r.contains("keyword=wool") && r.contains("categoryNo=101")));
    }
}
