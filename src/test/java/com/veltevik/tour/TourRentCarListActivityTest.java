/*
 * Drives the rent-car list from the rental car home's search button through to a second search.
 * The list's intent is taken from the home, and the list must first show a car from the server.
 * The protection row opens the option screen for a result. Its result is fed back by hand through
 * receiveResult, which is how the choice reaches rentCarBody and the label. Searching again must
 * send exactly one more POST to the rent-car search.
 */
package com.veltevik.tour;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static com.veltevik.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.veltevik.R;
import com.veltevik.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** The rent-car list from the rental car home's search: the cars found, and a damage protection picked from its options for the next search. */
@RunWith(RobolectricTestRunner.class)
public class TourRentCarListActivityTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    @Test
    public void searchShowsTheCarsAndSearchesAgainWithThePickedProtection() throws Exception {
        server = Screens.startServer();
        TourSearchHomeActivity home = TourHomeTest.openSubHome(Robolectric.buildActivity(Activity.class).setup().get(), "HOME_RENTCAR");
        // The search button sits in the sub-home's fragment view, so it is found there, not on the
        // activity.
        home.getSupportFragmentManager().findFragmentByTag("subFragment").getView().findViewById(R.id.btn_search).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(TourRentCarListActivity.class.getName(), intent.getComponent().getClassName());
        TourRentCarListActivity list = Robolectric.buildActivity(TourRentCarListActivity.class, intent).setup().get();
        await("cars; requests " + server.requests(), () -> shows(list, "Jeju compact car"));

        list.findViewById(R.id.layout_ins).performClick();
        Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;
        TourRentCarOptionActivty options = Robolectric.buildActivity(TourRentCarOptionActivty.class, opened).setup().get();
        // tap finds the option by its shown text, so this string must match the option screen's
        // label exactly.
        tap(options, "완전 자차");
        assertEquals(Activity.RESULT_OK, shadowOf(options).getResultCode());
        // Robolectric does not deliver results between activities by itself, so the option
        // screen's result intent is handed to the list here.
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, shadowOf(options).getResultIntent());
        assertEquals("완전 자차", list.rentCarBody.damageProtection);
        assertEquals("완전 자차", ((android.widget.TextView) list.findViewById(R.id.textview_ins)).getText().toString());

        list.findViewById(R.id.btn_search).performClick();
        // Exactly 2 counts the first search plus this one, so a search sent twice would fail the
        // check.
        await("a second search", () -> server.requests().stream().filter(r -> r.startsWith("POST /mbizcapi/api/2/rentcar/search")).count() == 2);
    }
}
