/*
 * Covers the FASHION_BEAUTY sub-home. The first test waits until at least two rows show and all
 * four fashion calls have been made with gender=female. The second test serves two top banners and
 * collects each BigBannerHolder the recycler view shows. It reads the event bus's private
 * listeners list through reflection and checks that the holders are in it while the screen is up
 * and gone after the activity is paused, stopped and destroyed.
 */
package com.veltevik.home.fashion;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.adapter.common.holderset.BigBannerHolder;
import com.veltevik.busevent.BusEventProvider;
import com.veltevik.home.HomeScreens;
import com.veltevik.home.fashion.activity.FashionHomeActivity;
import com.veltevik.movement.MoverUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FashionHomeActivityTest {
    private HomeScreens screens;

    @After
    public void stopServer() {
        if (screens != null) screens.server.stop();
    }

    @Test
    public void fashionHomeLoadsTheSelectedGendersGroups() throws Exception {
        screens = new HomeScreens();
        MoverUtil.goToSubHome(screens.host, "FASHION_BEAUTY", null, null, 0, "Fashion");
        Activity fashion = screens.openStarted();
        // Rows and requests are both waited on, so the checks below run on a screen that has made
        // all four calls.
        HomeScreens.await(() -> HomeScreens.rows(fashion) >= 2 && java.util.stream.Stream.of("item-group", "best", "md-picks", "shortcuts").allMatch(call -> screens.requested("GET /tabapi/api/fashion/" + call + "?gender=female")), 20000);
        // No top banners come back: the page shows the gender selector and its footer without them.
        for (String call : new String[]{"item-group", "best", "md-picks", "shortcuts"}) {
            assertTrue(call, screens.requested("GET /tabapi/api/fashion/" + call + "?gender=female"));
        }
        assertTrue(HomeScreens.rows(fashion) >= 2);
    }

    /** The top banner row's holder is on the event bus while shown; once the screen is closed the bus no longer holds it. */
    @Test
    public void aClosedFashionHomeLeavesNoBannerHolderOnTheEventBus() throws Exception {
        File data = Screens.copyOfData();
        // The item-group answer carries two titled top banners and null or empty values for its
        // other fields.
        Files.writeString(new File(data, "fashion-item-group.json").toPath(), "{\"httpCode\": 200, \"data\": {\"topBanners\": ["
                + "{\"title\": \"Winter coats\"}, {\"title\": \"Spring shoes\"}], \"todayHotItems\": null, \"sohoBanners\": null, \"tvOn\": []}}");
        screens = new HomeScreens(data);
        MoverUtil.goToSubHome(screens.host, "FASHION_BEAUTY", null, null, 0, "Fashion");
        // The activity is built through its own controller rather than openStarted, so the test
        // can drive the later lifecycle steps itself.
        ActivityController<FashionHomeActivity> controller = Robolectric.buildActivity(FashionHomeActivity.class, shadowOf(screens.host).getNextStartedActivity());
        Activity fashion = controller.setup().get();
        List<Object> banners = new ArrayList<>();
        // Holders are gathered as they appear, each only once, and the wait ends once any banner
        // holder has been seen. list can be null before the layout is set, which the loop guard
        // allows for.
        HomeScreens.await(() -> {
            RecyclerView list = fashion.findViewById(R.id.recycler_view);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                Object holder = list.getChildViewHolder(list.getChildAt(i));
                if (holder instanceof BigBannerHolder && !banners.contains(holder)) banners.add(holder);
            }
            return !banners.isEmpty();
        }, 20000);
        // The list is read once. The checks after destroy depend on it being the bus's live list
        // and not a snapshot.
        List<?> listeners = ReflectionHelpers.getField(BusEventProvider.getInstance(), "listeners");
        assertTrue("the banner listens while shown", listeners.containsAll(banners) && !banners.isEmpty());
        // The lifecycle is walked down in order, from pause through stop to destroy, after setup.
        controller.pause().stop().destroy();
        for (Object banner : banners) assertFalse("the bus let go of the closed screen's banner", listeners.contains(banner));
    }
}
