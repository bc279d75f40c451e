package com.veltevik.wishlist.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.veltevik.api.config.ApiConfiguration;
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
    public void stop() {
        BusEventProvider.getInstance().unSubscribe(listener);
        UserPreference.logout();
        server.stop();
    }

    @Test
    public void changedWishesReloadTheWishScreens() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        LoginResponse member = new LoginResponse();
        member.setToken("standin-token-1001");
        member.setMemberNo(1001);
        UserPreference.login("shopper", member, false);
        BusEventProvider.getInstance().subscribe(listener);

        HeartManager.compareHeartManager();
        waitFor(() -> !events.isEmpty());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, events.size());
        // Wish screens that earlier tests left subscribed may reload (GET /dealsvcapi/api/dibs/count).
        assertEquals(1, server.requests().stream().filter(r -> r.contains("heartManager")).count());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
