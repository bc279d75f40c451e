/*
 * Feeds links to MainHandleIntentManager as a main-screen intent whose launch type is dynamicLink
 * and whose launch id is the link. It then reads the activity started from the application's
 * shadow. The planning path yields IntegratedPlanActivity, with the number from the path and the
 * mapp_title parameter. The categories path goes back to MainActivity with the category menu
 * alias. An event path goes to the web view screen that its mapp_type names.
 */
package com.veltevik.dynamiclink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.veltevik.main.MainActivity;
import com.veltevik.main.MainHandleIntentManager;
import com.veltevik.plan.activity.IntegratedPlanActivity;
import com.veltevik.type.TmonMenuType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A dynamic link handed to the main screen (launch type dynamicLink) opens the screen its host and path name. */
@RunWith(RobolectricTestRunner.class)
public class DynamicLinkManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built but not set up, so its onCreate never runs; it only serves as the activity that move()
     * starts from.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).get();

    private Intent open(String link) {
        Intent intent = new Intent(app, MainActivity.class)
                .putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", "dynamicLink")
                .putExtra("com.veltevik.EXTRA_LAUNCH_ID", link);
        MainHandleIntentManager.Companion.newInstance(intent).move(main);
        // Null if the link started nothing, which would show up as a NullPointerException in the
        // caller's assertions.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void linksOpenThePlanTheCategoryTabOrTheWebPage() {
        // 3001 is the path segment after planning, and Winter is the mapp_title parameter.
        Intent plan = open("https://m.shop.example/planning/3001?mapp_title=Winter");
        assertEquals(IntegratedPlanActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("3001", plan.getStringExtra("com.veltevik.EXTRA_PLANNING_ID"));
        assertEquals("Winter", plan.getStringExtra("com.veltevik.TITLE"));

        Intent category = open("https://m.shop.example/categories");
        assertEquals(MainActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(TmonMenuType.CATEGORY.getAlias(), category.getStringExtra("com.veltevik.EXTRA_MENU_ALIAS"));

        // An unmapped path opens the link itself, as its mapp_type says.
        String event = "https://m.shop.example/event/9?mapp_type=browserNavi&mapp_title=Event";
        Intent page = open(event);
        // With mapp_type=browserNavi the link lands on NavigationWebViewActivity, named here as a
        // string.
        assertEquals("com.veltevik.webview.activity.NavigationWebViewActivity", page.getComponent().getClassName());
        // The whole link, query included, is passed on as WEB_URL.
        assertEquals(event, page.getStringExtra("com.veltevik.WEB_URL"));
        assertEquals("Event", page.getStringExtra("com.veltevik.TITLE"));
    }
}
