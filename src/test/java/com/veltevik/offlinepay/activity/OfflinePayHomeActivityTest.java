/*
 * Opens offline pay's home through MoverUtil.goToSubHome from a plain caller activity. It checks
 * that the captured intent names the home activity, builds the home from that intent and waits for
 * the balance. openAll then reaches the FAQ and the notice lists by tapping each section's "all"
 * button and building the ArticleActivity each tap starts. At the end the server's request log
 * must include the FAQ articles call.
 */
package com.veltevik.offlinepay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.movement.MoverUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/** Offline pay's home, opened through the sub-home mover: the balance and articles the server answers, and its FAQ and notice lists. */
@RunWith(RobolectricTestRunner.class)
public class OfflinePayHomeActivityTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    @Test
    public void homeShowsTheBalanceAndOpensTheFaqAndNotices() throws Exception {
        server = Screens.startServer();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the sub-home key is given; the other arguments are null or 0.
        MoverUtil.goToSubHome(caller, "OFFLINE_PAY", null, null, 0L, null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OfflinePayHomeActivity.class.getName(), next.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(OfflinePayHomeActivity.class, next).setup().get();
        // Awaited as the fully formatted text, grouping comma and currency suffix included, so a
        // change in formatting fails here.
        Screens.await("the balance", () -> Screens.shows(home, "12,345원"));

        Activity faq = openAll(home, R.string.offline_pay_home_faq_title);
        Screens.await("the FAQ articles", () -> Screens.shows(faq, "Can I cancel a payment?"));
        Activity notices = openAll(home, R.string.offline_pay_home_notice_title);
        Screens.await("the notices", () -> Screens.shows(notices, "New brands in December"));
        // Searched in the log's string form, so the path may appear in any request.
        assertTrue(server.requests().toString(), server.requests().toString().contains("/faq-articles"));
    }

    /** Taps "all" beside the home's article section of that title and opens the article list it starts. */
    private static Activity openAll(Activity home, int title) {
        // The section is taken as the parent of the view showing the title, so the title must sit
        // directly inside the view that holds this section's articleAll button.
        View section = (View) Screens.find(home.getWindow().getDecorView(), home.getString(title)).getParent();
        // Searching inside the section finds this section's button rather than the first
        // articleAll in the window.
        section.findViewById(R.id.articleAll).performClick();
        // The intent is removed from the queue, so the second call sees only the activity its own
        // tap started.
        Intent all = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), all.getComponent().getClassName());
        return Robolectric.buildActivity(ArticleActivity.class, all).setup().get();
    }
}
