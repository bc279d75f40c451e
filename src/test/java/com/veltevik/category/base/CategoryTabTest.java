package com.veltevik.category.base;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.veltevik.Screens;
import com.veltevik.main.MainActivity;
import com.veltevik.tour.TourHomeActivity;
import com.veltevik.type.TmonMenuType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.ApiServer;

/** The category tab as the tab bar opens it: its menus and shortcuts from the server; a menu opens its category's screen. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {
    private ApiServer server;
    private ActivityController<MainActivity> controller;

    @After
    public void stopServer() throws Exception {
        if (controller != null) Screens.end(controller);
        Screens.stop(server);
    }

    @Test
    public void tabShowsMenusAndOpensTheTappedCategory() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        controller = Robolectric.buildActivity(MainActivity.class, Screens.startUp(server)).setup();
        MainActivity main = controller.get();
        // The tab bar's category tab starts main again with the tab's alias.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.CATEGORY.getAlias()));
        await("category menus", () -> shows(main, "Women"));
        assertEquals(CategoryTabFragment.class, main.getCurrentFragment().getClass());
        await("shortcuts", () -> shows(main, "Weekly deals"));

        // Travel's view type is a tour one: its menu opens the tour home.
        Screens.tap(main, "Travel");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TourHomeActivity.class.getName(), next.getComponent().getClassName());

        Screens.tap(main, "Women");
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(TpinCategoryListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101L, next.getLongExtra("serial", 0));
    }
}
