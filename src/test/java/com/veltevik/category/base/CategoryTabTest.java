package com.veltevik.category.base;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.find;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.veltevik.Screens;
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
    public void stopServer() {
        if (server != null) server.stop();
    }

    static String dump(android.view.View v, String indent) {
        StringBuilder sb = new StringBuilder(indent + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " h=" + v.getHeight() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "") + "\n");
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(dump(((android.view.ViewGroup) v).getChildAt(i), indent + " "));
        return sb.toString();
    }

    @Test
    public void tabShowsMenusAndOpensTheTappedCategory() throws Exception {
        server = Screens.startServer();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("com.veltevik.EXTRA_MENU_ALIAS", "home")).setup();
        MainActivity main = controller.get();
        // The tab bar's category tab starts main again with the tab's alias.
        controller.newIntent(new Intent().putExtra("com.veltevik.EXTRA_MENU_ALIAS", "category"));
        try { await("category menus", () -> shows(main, "Women")); } catch (AssertionError e) { throw new AssertionError("DEBUG " + server.requests() + main.getSupportFragmentManager().getFragments() + " " + ((CategoryTabFragment) main.getCurrentFragment()).getDataSet().size() + " " + dump(main.getCurrentFragment().getView(), "")); }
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
