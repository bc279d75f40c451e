package com.veltevik.channel.activity;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.channel.fragment.ChannelCommonFragment;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/** The brand channel as its landing (D2C channel) opens it: its tabs, its home, a tab whose list fails. */
@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {
    private ApiServer server;
    private ChannelActivity channel;

    @Before
    public void openChannel() throws Exception {
        server = Screens.startServer();
        Application app = RuntimeEnvironment.getApplication();
        new Mover.Builder(app).setLaunchType(LaunchType.D2C_CHANNEL).setLaunchId("brandx").build().move();
        channel = Robolectric.buildActivity(ChannelActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    private Fragment tab(int position) {
        return channel.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    @Test
    public void landingShowsTheChannelsFiveTabsAndItsHome() throws Exception {
        await("tabs", () -> shows(channel, "홈") && shows(channel, "상품") && shows(channel, "리뷰")
                && shows(channel, "쿠폰") && shows(channel, "정보"));
        await("home rows", () -> tab(0) != null && tab(0).getView() != null
                && ((RecyclerView) tab(0).getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0);
        assertTrue(server.requests().contains("GET /chnlhomeapi/api/chnlhome/front/chnlHome?chnlEn=brandx"));
    }

    @Test
    public void aTabWhoseListFailsShowsTheChannelErrorPageWhoseRetryAsksAgain() throws Exception {
        await("tabs", () -> shows(channel, "상품"));
        channel.getBinding().viewPager.setCurrentItem(1, false);
        // The stand-in has no deal list for the channel: the server refuses it.
        await("error page", () -> tab(1) instanceof ChannelCommonFragment && tab(1).getView() != null
                && ((ChannelCommonFragment) tab(1)).hasErrorOccurred());
        assertNull(Screens.unreadable(tab(1).getView()));
        long asked = dealRequests();
        tab(1).getView().findViewById(R.id.btn_retry).performClick();
        await("asked again", () -> dealRequests() > asked);
    }

    private long dealRequests() {
        return server.requests().stream().filter(r -> r.startsWith("GET /categorylistapi/api/channel/deals") && !r.contains("/search")).count();
    }
}
