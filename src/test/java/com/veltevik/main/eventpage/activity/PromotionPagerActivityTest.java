package com.veltevik.main.eventpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.android.controller.ActivityController;

/** The promotion popup pager: a dot a page, "don't show again" records when it was turned away, and its pages come back when it is re-created. */
@RunWith(RobolectricTestRunner.class)
public class PromotionPagerActivityTest {
    @After
    public void endAnalyticsSession() throws Exception {
        Screens.stop(null);
    }

    /** The popup of two promotions. */
    private static Intent popup() {
        // Images that load here: a page whose image fails is dropped.
        String image = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
        return new Intent(RuntimeEnvironment.getApplication(), PromotionPagerActivity.class)
                .putExtra(PromotionPagerActivity.EXTRA_KEY_JSON_PROMOTION_DATA, "{\"promotions\": ["
                        + "{\"imageUrl\": \"" + image + "\", \"subTitle\": \"Coats\", \"type\": \"URL\", \"target\": \"http://m.shop.example/event/7\"},"
                        + "{\"imageUrl\": \"" + image + "\", \"subTitle\": \"Boots\", \"type\": \"URL\", \"target\": \"http://m.shop.example/event/8\"}]}");
    }

    @Test
    public void pagesShowDotsAndDontShowAgainRecordsTheTime() {
        PromotionPagerActivity pager = Robolectric.buildActivity(PromotionPagerActivity.class, popup()).setup().get();
        assertEquals(2, ((ViewGroup) pager.findViewById(R.id.page_dot_container)).getChildCount());

        long before = System.currentTimeMillis();
        pager.findViewById(R.id.btn_dont_show_again).performClick();
        assertTrue(pager.isFinishing());
        assertTrue(Preferences.getSharedPreferences().getLong("promotion_disable_time", 0L) >= before);

        // Without pages the popup closes at once.
        assertTrue(Robolectric.buildActivity(PromotionPagerActivity.class).setup().get().isFinishing());
    }

    /** The popup re-created, as after a rotation: its pages come back with their promotions. */
    @Test
    public void pagesComeBackWhenThePopupIsRecreated() {
        ActivityController<PromotionPagerActivity> popup = Robolectric.buildActivity(PromotionPagerActivity.class, popup()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        popup.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewGroup) popup.get().findViewById(R.id.page_dot_container)).getChildCount());
        assertTrue(popup.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(page -> page.getView() != null && "Coats".contentEquals(page.getView().getContentDescription())));
    }
}
