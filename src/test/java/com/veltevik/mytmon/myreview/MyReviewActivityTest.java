/*
 * Drives the review screen against a local ApiServer. It logs member 1001 in, lets the Mover pick
 * the activity for the REVIEW launch type, and builds that activity from the captured intent. It
 * then polls the screen and the server's request log. The server and the stored login are reset in
 * stopServer after the test, and layOutLists gives the tab's lists a size so their rows can
 * appear.
 */
package com.veltevik.mytmon.myreview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.UserPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/** The member's reviews opened by the review mover: the counts on top (999+ past a thousand), the purchases still to review asked for, and the written-by-me tab. */
@RunWith(RobolectricTestRunner.class)
public class MyReviewActivityTest {
    /**
     * Stays null if starting the server throws, which is why stopServer checks it before stopping.
     */
    private ApiServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
        // Runs whether or not the server started, so the member logged in below never outlives the
        // test.
        UserPreference.logout();
    }

    @Test
    public void showsCountsAndPurchasesToReview() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        // Must come before any screen is built, so that every request the screens make goes to
        // this server.
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        LoginResponse login = new LoginResponse();
        login.setMemberNo(1001);
        login.setToken("standin-token-1001");
        UserPreference.login("shopper", login, false);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The Mover only starts an activity; the test takes the intent from the application's
        // shadow and builds the activity itself.
        new Mover.Builder(caller).setLaunchType(LaunchType.REVIEW).build().move();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyReviewActivity.class.getName(), next.getComponent().getClassName());

        Activity reviews = Robolectric.buildActivity(MyReviewActivity.class, next).setup().get();
        // Polled because the counts arrive asynchronously; once they show, the like count beside
        // them is read without waiting.
        Screens.await("the review counts", () -> Screens.shows(reviews, "999+"));
        assertEquals("4", ((TextView) reviews.findViewById(R.id.tv_right_like)).getText().toString());
        // Matched exactly, query included: the list view and page 1, in that order.
        Screens.await("the purchases to review asked for", () -> server.requests().contains("GET /boardapi/api/review/my/writable/list?view=list&page=1"));

        // The "written by me" tab lists the member's reviews.
        Screens.tap(reviews, reviews.getString(R.string.myreview_sub_tab_02_write_by_me));
        Screens.await("the written reviews", () -> {
            // Repeated on every poll, because the tab's page and its lists may only exist after
            // the tap has been handled.
            layOutLists(reviews.getWindow().getDecorView()); // the tab's page, as a device's screen lays it out
            return Screens.shows(reviews, "Dries fast and feels soft.");
        });
    }

    /**
     * Walks the tree depth first and gives each RecyclerView an exact 1000 by 3000 size at the
     * origin, so its adapter has room to bind rows. Other views are left as they are. The walk
     * stops at a RecyclerView, so lists nested inside one are not sized.
     */
    private static void layOutLists(View view) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1000, 3000);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) layOutLists(((ViewGroup) view).getChildAt(i));
        }
    }
}
