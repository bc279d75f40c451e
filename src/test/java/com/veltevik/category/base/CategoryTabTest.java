package com.veltevik.category.base;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.find;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.veltevik.Screens;
import com.veltevik.live.notification.LiveAlertManager;
import com.veltevik.main.MainActivity;
import com.veltevik.tour.TourHomeActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import standin.ApiServer;

/** The category tab: its menus, shortcuts and plan banners from the server; a menu opens its category's screen. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        // The live banner is taken down, as the tab's onDestroy does, and its pulse let end, so none
        // goes on into the next test.
        LiveAlertManager.getInstance().dispose();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.stop(server);
    }

    @Test
    public void tabShowsMenusAndOpensTheTappedCategory() throws Exception {
        server = Screens.startServer();
        // The tab asks for the live alarms and shows the stand-in's live banner, whose pulse restarts
        // at its end. Robolectric's unpaused choreographer runs each frame at once, advancing the
        // clock, so the main looper never idles; paused, frames wait for the clock as on a device.
        ShadowChoreographer.setPaused(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("com.veltevik.EXTRA_MENU_ALIAS", "home")).setup();
        MainActivity main = controller.get();
        // The tab bar's category tab starts main again with the tab's alias.
        controller.newIntent(new Intent().putExtra("com.veltevik.EXTRA_MENU_ALIAS", "category"));
        try {
            await("category menus", () -> shows(main, "Women"));
        } catch (AssertionError e) {
            throw new AssertionError("fragments " + main.getSupportFragmentManager().getFragments() + " current " + main.getCurrentFragment()
                    + " requests " + server.requests() + " rows " + (main.getCurrentFragment() instanceof CategoryTabFragment ? ((CategoryTabFragment) main.getCurrentFragment()).getDataSet().size() : -1), e);
        }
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
