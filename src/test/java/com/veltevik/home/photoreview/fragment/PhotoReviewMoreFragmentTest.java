/*
 * Drives the photo review sheet under Robolectric against the local API server that HomeScreens
 * starts. Each test builds a bare FragmentActivity, reads a DealItem from JSON with the shared
 * mapper and calls the companion's newInstance, which places the sheet in that activity's fragment
 * manager. Tests poll with HomeScreens.await until the sheet has an inflated view, then check the
 * server's recorded requests, what happens when the app goes to the background, and the intent
 * started by a thumbnail tap. screens is a field so the @After method can stop its server even
 * when a test fails.
 */
package com.veltevik.home.photoreview.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.veltevik.R;
import com.veltevik.common.data.DealItem;
import com.veltevik.home.HomeScreens;
import com.veltevik.tmoncommon.Tmon;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CompletableFuture;

@RunWith(RobolectricTestRunner.class)
public class PhotoReviewMoreFragmentTest {
    private HomeScreens screens;

    @After
    public void stopServer() {
        // screens is still null if a test failed before creating it, so the server is stopped only
        // when one was made.
        if (screens != null) screens.server.stop();
    }

    @Test
    public void moreSheetShowsTheDealsReviewsAndOpensOne() throws Exception {
        screens = new HomeScreens();
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // mainDealNo 2001 and reviewSrl 3 are the two values the request check below expects, as
        // the path segment and the reviewSrl query.
        DealItem deal = Tmon.INSTANCE.getJsonMapper().readValue("{\"mainDealNo\": 2001, \"photoReviewInfo\": {\"reviewSrl\": 3}}", DealItem.class);
        // A deal row's review sticker opens the sheet this way.
        PhotoReviewMoreFragment.Companion.newInstance(list, deal, null);
        // A one-element array lets the lambda store the fragment it finds, because a lambda can
        // only capture effectively final locals.
        PhotoReviewMoreFragment[] sheet = {null};
        // The wait needs both the fragment and its view, since the click below looks up a child of
        // that view.
        HomeScreens.await(() -> (sheet[0] = (PhotoReviewMoreFragment) list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PhotoReviewMoreFragment).findFirst().orElse(null)) != null && sheet[0].getView() != null, 20000);
        // The full request list is the failure message, so a missing call shows what was asked for
        // instead.
        assertTrue(screens.server.requests().toString(), screens.requested("GET /categorylistapi/api/photoreview/2001?reviewSrl=3"));

        sheet[0].getView().findViewById(R.id.review_image1).performClick();
        // The review page URL travels in the started intent's extras, so the check searches the
        // extras' string form rather than the intent's data.
        Intent page = shadowOf(list).getNextStartedActivity();
        assertTrue(String.valueOf(page), String.valueOf(page.getExtras()).contains("/m/review/view?from=reviewPopup&reviewNo=31"));
    }

    @Test
    public void aSheetAnsweredAfterTheAppWentToTheBackgroundIsLeftOut() throws Exception {
        screens = new HomeScreens();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity list = controller.get();
        DealItem deal = Tmon.INSTANCE.getJsonMapper().readValue("{\"mainDealNo\": 2001, \"photoReviewInfo\": {\"reviewSrl\": 3}}", DealItem.class);
        // The server holds back its reply on this path until answer is completed, which keeps the
        // sheet's fetch open while the activity stops.
        CompletableFuture<Void> answer = screens.server.hold("/categorylistapi/api/photoreview/2001");
        boolean[] dismissed = {false};
        // The callback is a Kotlin function type, so the Java lambda must return kotlin.Unit; it
        // records that the sheet reported its dismissal.
        PhotoReviewMoreFragment.Companion.newInstance(list, deal, () -> {
            dismissed[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        // Waiting for the request ensures the fetch is in flight before the activity stops, so the
        // reply really comes in after saveInstanceState.
        HomeScreens.await(() -> screens.requested("GET /categorylistapi/api/photoreview/2001"), 20000);

        // The user leaves the app before the thumbnails come.
        controller.pause().saveInstanceState(new Bundle()).stop();
        // Releasing the reply only after the state is saved means the sheet's answer comes in once
        // the activity can no longer commit fragment changes normally.
        answer.complete(null);
        HomeScreens.await(() -> dismissed[0], 20000);
        assertTrue(dismissed[0]);
        // Besides the callback running, no PhotoReviewMoreFragment may be left in the fragment
        // manager.
        assertFalse(list.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PhotoReviewMoreFragment));
    }

    @Test
    public void theSheetComesBackWithItsReviewsAfterARotation() throws Exception {
        screens = new HomeScreens();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        DealItem deal = Tmon.INSTANCE.getJsonMapper().readValue("{\"mainDealNo\": 2001, \"photoReviewInfo\": {\"reviewSrl\": 3}}", DealItem.class);
        PhotoReviewMoreFragment.Companion.newInstance(controller.get(), deal, null);
        // sheet() queries the fragment manager again on each call, so both parts of the condition
        // see the current state.
        HomeScreens.await(() -> sheet(controller.get()) != null && sheet(controller.get()).getView() != null, 20000);

        // recreate destroys the activity and builds a new one, and the fragment manager restores
        // the sheet into it, so the activity must be fetched from the controller again.
        controller.recreate();
        FragmentActivity list = controller.get();
        HomeScreens.await(() -> sheet(list) != null && sheet(list).getView() != null, 20000);
        sheet(list).getView().findViewById(R.id.review_image1).performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertTrue(String.valueOf(page), String.valueOf(page.getExtras()).contains("/m/review/view?from=reviewPopup&reviewNo=31"));
    }

    /**
     * Returns the first PhotoReviewMoreFragment in the activity's fragment manager, or null when
     * there is none.
     */
    private static PhotoReviewMoreFragment sheet(FragmentActivity activity) {
        return (PhotoReviewMoreFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PhotoReviewMoreFragment).findFirst().orElse(null);
    }
}
