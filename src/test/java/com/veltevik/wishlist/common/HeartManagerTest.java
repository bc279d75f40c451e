/*
 * Exercises HeartManager against the local ApiServer with a signed-in member. One test subscribes
 * a bus listener to the dibs-status-change code and runs the compare call. It checks that exactly
 * one event arrives and exactly one heartManager request reaches the server. The other test runs
 * the put call and waits for its POST. The @After method unsubscribes the listener, logs out and
 * stops the server.
 */
package com.veltevik.wishlist.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.veltevik.Screens;
import com.veltevik.busevent.event.BusEvent;
import com.veltevik.busevent.BusEventListener;
import com.veltevik.busevent.BusEventProvider;
import com.veltevik.busevent.event.response.ResponseEventCode;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.preferences.UserPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.ApiServer;

/** The wish screens learn of wishes made elsewhere: one check, one reload event. */
@RunWith(RobolectricTestRunner.class)
public class HeartManagerTest {
    private ApiServer server;
    private final List<BusEvent> events = new ArrayList<>();
    /**
     * Subscribes only to DIBS_STATUS_CHANGE and adds each event it gets to the list the test
     * reads.
     */
    private final BusEventListener<BusEvent> listener = new BusEventListener<BusEvent>() {
        @Override
        public int[] onSubscribeCode() {
            return new int[]{ResponseEventCode.DIBS_STATUS_CHANGE.getCode()};
        }

        @Override
        public void onHandleEvent(BusEvent event) {
            events.add(event);
        }
    };

    @After
    public void stop() throws Exception {
        // The bus provider is one shared instance, so a listener left subscribed would go on
        // collecting during later tests.
        BusEventProvider.getInstance().unSubscribe(listener);
        UserPreference.logout();
        Screens.stop(server);
    }

    private void signIn() throws Exception {
        server = Screens.startServer();
        LoginResponse member = new LoginResponse();
        member.setToken("standin-token-1001");
        member.setMemberNo(1001);
        UserPreference.login("shopper", member, false);
    }

    @Test
    public void changedWishesReloadTheWishScreens() throws Exception {
        signIn();
        BusEventProvider.getInstance().subscribe(listener);

        HeartManager.compareHeartManager();
        Screens.await("the reload event", () -> !events.isEmpty());
        // After the first event, the short sleep and the looper idle give a second event time to
        // arrive, so the single-event assertion can catch a duplicate.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, events.size());
        // Wish screens that earlier tests left subscribed may reload (GET /dealsvcapi/api/dibs/count).
        assertEquals(1, server.requests().stream().filter(r -> r.contains("heartManager")).count());
    }

    /** Main tells the server that the wish list was shown: a POST without parameters, which must leave with an empty body. */
    @Test
    public void theWishListShownIsPut() throws Exception {
        signIn();
        HeartManager.putHeartManager();
        Screens.await("the put " + server.requests(), () -> server.requests().stream().anyMatch(r -> r.startsWith("POST /dealsvcapi/api/dibs/heartManager")));
    }
}
