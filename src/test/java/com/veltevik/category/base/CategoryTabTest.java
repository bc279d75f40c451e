package com.veltevik.category.base;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.find;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.veltevik.Screens;
import com.veltevik.live.notification.LiveAlertManager;
import com.veltevik.main.MainActivity;
import com.veltevik.tour.TourHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.ApiServer;

/** The category tab: its menus, shortcuts and plan banners from the server; a menu opens its category's screen. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    @Test
    public void tabShowsMenusAndOpensTheTappedCategory() throws Exception {
        server = Screens.startServer();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("com.veltevik.EXTRA_MENU_ALIAS", "home")).setup();
        MainActivity main = controller.get();
        // Main's start lets the next tab show the live banner (a job of its own). Its pulse restarts
        // at each end, and Robolectric runs each frame at once, moving the clock: the looper would
        // never idle. The flag is process-wide, so whether the banner came hung on the test before.
        LiveAlertManager.getInstance().setLiveAlertShowFlag(main, false);
        // The tab bar's category tab starts main again with the tab's alias.
        controller.newIntent(new Intent().putExtra("com.veltevik.EXTRA_MENU_ALIAS", "category"));
        await("category menus", () -> shows(main, "Women"));
        assertEquals(CategoryTabFragment.class, main.getCurrentFragment().getClass());
        await("shortcuts", () -> shows(main, "Weekly deals"));

        // Travel's view type is a tour one: its menu opens the tour home.
        find(main.getWindow().getDecorView(), "Travel").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TourHomeActivity.class.getName(), next.getComponent().getClassName());

        find(main.getWindow().getDecorView(), "Women").performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(TpinCategoryListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101L, next.getLongExtra("serial", 0));
    }
}
