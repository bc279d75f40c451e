/*
 * Tests the brand channel screen against a local API server. Before each test the server starts, a
 * D2C channel launch for "brandx" goes through the mover from the application context, and
 * ChannelActivity is built from the intent it started; after each test the server stops. Tabs are
 * looked up by the tag "f" plus their position, and two helpers count matching lines in the
 * server's request log so a test can prove the screen asked again. The tests cover the tab labels
 * and home rows, a recreated screen, a failing tab's retry, a failed review page asked for again
 * after scrolling, and a best-deals row bound twice.
 */
package com.veltevik.channel.activity;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.channel.data.ChannelHomeBestData;
import com.veltevik.channel.holder.home.ChannelHomeBestAdapter;
import com.veltevik.channel.holder.home.ChannelHomeBestHolder;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.channel.fragment.ChannelCommonFragment;
import com.veltevik.channel.viewmodel.ChannelReviewViewModel;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.mytmon.data.Status;
import com.veltevik.type.DealLaunchType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;

import standin.ApiServer;

/** The brand channel as its landing (D2C channel) opens it: its tabs, its home, a tab whose list fails, a review page that failed. */
@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {
    private ApiServer server;
    /**
     * Pointed at the live activity; the rotation test replaces it with each new instance so tab()
     * reads from the right fragment manager.
     */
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

    /**
     * Returns null until the pager has added that page's fragment, which is why every wait below
     * checks for null before touching the fragment's view.
     */
    private Fragment tab(int position) {
        return channel.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    @Test
    public void landingShowsTheChannelsFiveTabsAndItsHome() throws Exception {
        // All five tab labels must be on screen in the same check.
        await("tabs", () -> shows(channel, "홈") && shows(channel, "상품") && shows(channel, "리뷰")
                && shows(channel, "쿠폰") && shows(channel, "정보"));
        // The home counts as shown once its recycler view's adapter holds at least one row; the
        // null checks before it keep the wait from throwing while the page is still being made.
        await("home rows", () -> tab(0) != null && tab(0).getView() != null
                && ((RecyclerView) tab(0).getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0);
        // The exact path and query prove the home was asked for with the launch id "brandx" as its
        // chnlEn parameter.
        assertTrue(server.requests().contains("GET /chnlhomeapi/api/chnlhome/front/chnlHome?chnlEn=brandx"));
    }

    @Test
    public void aRotatedChannelShowsItsTabsAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new Mover.Builder(app).setLaunchType(LaunchType.D2C_CHANNEL).setLaunchId("brandx").build().move();
        // This test builds a second screen from a fresh launch and keeps its controller, because
        // recreate is only reachable through the controller.
        ActivityController<ChannelActivity> rotated = Robolectric.buildActivity(ChannelActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        channel = rotated.get();
        await("home rows", () -> tab(0) != null && tab(0).getView() != null);
        // recreate hands back the controller with a new activity in it; reading get() again moves
        // the field, and with it tab(), onto that instance.
        channel = rotated.recreate().get();
        await("home rows again", () -> tab(0) != null && tab(0).getView() != null);
    }

    @Test
    public void aTabWhoseListFailsShowsTheChannelErrorPageWhoseRetryAsksAgain() throws Exception {
        await("tabs", () -> shows(channel, "상품"));
        // Jumping to the second page without animation adds its fragment at once instead of after
        // a scroll.
        channel.getBinding().viewPager.setCurrentItem(1, false);
        // The stand-in has no deal list for the channel: the server refuses it.
        await("error page", () -> tab(1) instanceof ChannelCommonFragment && tab(1).getView() != null
                && ((ChannelCommonFragment) tab(1)).hasErrorOccurred());
        // Screens.unreadable must find nothing in the error page's view tree and return null.
        assertNull(Screens.unreadable(tab(1).getView()));
        // The count is read before the click, so the wait below passes only on a deal request made
        // after the retry.
        long asked = dealRequests();
        tab(1).getView().findViewById(R.id.btn_retry).performClick();
        await("asked again", () -> dealRequests() > asked);
    }

    @Test
    public void aReviewPageThatFailedIsAskedForAgainOnTheNextScroll() throws Exception {
        // The files written below go into a copy of the data folder, so the other tests' data
        // stays as it was.
        File data = Screens.copyOfData();
        // Page 1 holds reviews 1 to 5 and reports a next page, so scrolling to its end makes the
        // list ask for page 2.
        Files.writeString(new File(data, "channel-reviews-1.json").toPath(), reviews(1, true));
        // The second page has no answer yet: the server fails it.
        Files.writeString(new File(data, "routes.txt").toPath(),
                "GET /chnlhomeapi/api/chnlhome/front/chnlReview?page=1 channel-reviews-1.json file\n"
                        + "GET /chnlhomeapi/api/chnlhome/front/chnlReview?page=2 channel-reviews-2.json file\n",
                StandardOpenOption.APPEND);
        // The routes appended above only count once the server is restarted on the copied folder
        // and the API configuration points at the new base address, all before the review tab asks
        // for anything.
        Screens.stop(server);
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());

        await("tabs", () -> shows(channel, "리뷰"));
        // Position 2 is the review tab.
        channel.getBinding().viewPager.setCurrentItem(2, false);
        await("first page", () -> tab(2) != null && tab(2).getView() != null && shows(channel, "Review 1 of the pan"));
        RecyclerView list = tab(2).getView().findViewById(R.id.recycler_view);
        // ViewModelProvider on the tab fragment returns the instance kept in that fragment's
        // store, so the wait can read the status of the page request the list made.
        ChannelReviewViewModel reviews = new ViewModelProvider(tab(2)).get(ChannelReviewViewModel.class);
        // A scroll far past the end brings the last row into view, the point at which the list
        // asks for the next page.
        list.scrollBy(0, 100000);
        // The wait needs exactly one page-2 request and an ERROR status together, so it cannot
        // pass before the failure has been reported.
        await("second page failed", () -> reviewRequests(2) == 1 && reviews.getChannelReviewLiveData().getValue().getStatus() == Status.ERROR);

        // The server answers it now; the user scrolls to the bottom again.
        Files.writeString(new File(data, "channel-reviews-2.json").toPath(), reviews(6, false));
        // Scrolling back up and down again gives the list a fresh scroll to its bottom, the
        // trigger to ask for page 2 a second time.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        // Eleven rows: the ten reviews of both pages, 1 to 5 and 6 to 10, plus one more row the
        // list shows beside them.
        await("the second page's reviews", () -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void aBestRowBoundAgainWithOtherDealsShowsThem() throws Exception {
        // The row holder is made on its own, outside any list, with a plain frame layout as its
        // parent.
        ChannelHomeBestHolder row = (ChannelHomeBestHolder) new ChannelHomeBestHolder.Creator().newInstance(LayoutInflater.from(channel), new FrameLayout(channel));
        row.setData(new SubItem(SubItemKinds.ID.CHANNEL_HOME_BEST, new ChannelHomeBestHolder.Param(List.of(best(801)), "#222222", "Brand X")));
        // The list scrolls and the row is bound again, with another channel's best deals.
        row.setData(new SubItem(SubItemKinds.ID.CHANNEL_HOME_BEST, new ChannelHomeBestHolder.Param(List.of(best(901), best(902)), "#ff0000", "Brand Y")));
        // After the second bind the adapter must hold the new deals with 901 first and the new
        // title, and the row's recycler view must carry one item decoration, not one more for each
        // bind.
        ChannelHomeBestAdapter deals = (ChannelHomeBestAdapter) row.getBinding().recyclerView.getAdapter();
        assertEquals(901L, deals.getData().get(0).getData().getDealNo());
        assertEquals("Brand Y", deals.getChannelTitle());
        assertEquals(1, row.getBinding().recyclerView.getItemDecorationCount());
    }

    /**
     * A minimal best deal: an empty image address, a price of 1000 with no second price, and the
     * title "Pan" plus its number.
     */
    private static ChannelHomeBestData best(long dealNo) {
        return new ChannelHomeBestData(dealNo, new ChannelHomeBestData.ImageInfo(""), new ChannelHomeBestData.PriceInfo(1000L, null, false),
                "Pan " + dealNo, false, new DealLaunchType());
    }

    /**
     * Builds one review page's JSON: five reviews numbered first to first + 4, each with deal
     * number 700 plus its number and a seven-line review body, and nextPage telling the list
     * whether another page follows. For example, reviews(6, false) gives reviews 6 to 10 with deal
     * numbers 706 to 710 and no next page.
     */
    private static String reviews(int first, boolean nextPage) {
        StringBuilder items = new StringBuilder();
        for (int i = first; i < first + 5; i++) {
            // The separator goes before every item but the first, so the array never starts with a
            // comma.
            items.append(i > first ? ", " : "").append("{\"mainDealNo\": ").append(700 + i).append(", \"mainDealTitle\": \"Pan ").append(i)
                    .append("\", \"reviewAverage\": 4.5, \"reviewCount\": 12, \"reviewContents\": \"Review ").append(i)
                    .append(" of the pan:\\nheats evenly,\\nthe handle stays cool,\\neasy to clean,\\nfits the small burner,\\nthe lid seals well,\\nworth the price.\"}");
        }
        return "{\"httpCode\": 200, \"httpStatus\": \"OK\", \"data\": {\"nextPage\": " + nextPage + ", \"chnlReviewItems\": [" + items + "]}}";
    }

    /**
     * Counts requests for one review page; matching "&page=N&" with an ampersand on each side
     * keeps page 1 from also counting "&page=12&", and needs page to be neither the first nor the
     * last query parameter.
     */
    private long reviewRequests(int page) {
        return server.requests().stream().filter(r -> r.startsWith("GET /chnlhomeapi/api/chnlhome/front/chnlReview?") && r.contains("&page=" + page + "&")).count();
    }

    private long dealRequests() {
        // Counts channel deal-list requests, leaving out any whose address contains "/search".
        return server.requests().stream().filter(r -> r.startsWith("GET /categorylistapi/api/channel/deals") && !r.contains("/search")).count();
    }
}
