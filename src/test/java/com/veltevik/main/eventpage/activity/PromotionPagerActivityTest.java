package com.veltevik.main.eventpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.preferences.Preferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The promotion popup pager: a dot a page, and "don't show again" records when it was turned away. */
@RunWith(RobolectricTestRunner.class)
public class PromotionPagerActivityTest {
    @After
    public void endAnalyticsSession() throws Exception {
        Screens.stop(null);
    }

    @Test
    public void pagesShowDotsAndDontShowAgainRecordsTheTime() {
        // Images that load here: a page whose image fails is dropped.
        String image = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromotionPagerActivity.class)
                .putExtra(PromotionPagerActivity.EXTRA_KEY_JSON_PROMOTION_DATA, "{\"promotions\": ["
                        + "{\"imageUrl\": \"" + image + "\", \"subTitle\": \"Coats\", \"type\": \"URL\", \"target\": \"http://m.shop.example/event/7\"},"
                        + "{\"imageUrl\": \"" + image + "\", \"subTitle\": \"Boots\", \"type\": \"URL\", \"target\": \"http://m.shop.example/event/8\"}]}");
        PromotionPagerActivity pager = Robolectric.buildActivity(PromotionPagerActivity.class, intent).setup().get();
        assertEquals(2, ((ViewGroup) pager.findViewById(R.id.page_dot_container)).getChildCount());

        long before = System.currentTimeMillis();
        pager.findViewById(R.id.btn_dont_show_again).performClick();
        assertTrue(pager.isFinishing());
        assertTrue(Preferences.getSharedPreferences().getLong("promotion_disable_time", 0L) >= before);

        // Without pages the popup closes at once.
        assertTrue(Robolectric.buildActivity(PromotionPagerActivity.class).setup().get().isFinishing());
    }
}
