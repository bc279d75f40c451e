/*
 * Exercises MainActivity's home tab against the ApiServer that HomeScreens starts. The tests poll,
 * idling the main looper, until the tab titles or the today feed's rows have arrived. They move
 * between tabs by alias through HomeTabMoveInfo and find feed rows by their SubItemKinds type in
 * the adapter's HomeSubItemDataSet. They then check what a row shows, or which screen a tap
 * starts. Each test keeps its HomeScreens in the screens field, so @After can stop its server.
 */
package com.veltevik.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.adapter.common.HeteroItemListAdapter;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.today.dataset.HomeSubItemDataSet;
import com.veltevik.home.recommend.holderset.cardview.RecommendDealParameters;

import com.veltevik.datacenter.DataCenter;
import com.veltevik.home.best.fragment.HomeSubTabBestFragment;
import com.veltevik.home.recommend.fragment.HomeSubTabRecommendationsFragment;
import com.veltevik.home.supermart.fragment.SuperMartHomeFragment;
import com.veltevik.main.MainActivity;
import com.veltevik.type.HomeTabMoveInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TodayHomeListFragmentTest {
    private HomeScreens screens;

    @After
    public void stopServer() throws Exception {
        com.veltevik.Screens.stop(screens == null ? null : screens.server);
    }

    @Test
    public void homePagerShowsTheTabOfEachAlias() throws Exception {
        // Main opens before the home tabs have loaded: the home tab waits for them.
        Field loaded = DataCenter.class.getDeclaredField("loaded");
        // setAccessible lets the reflective read work whatever the field's access; the cast is
        // unchecked, and remove needs only the HOME_TABS key.
        loaded.setAccessible(true);
        ((Map<?, ?>) loaded.get(DataCenter.INSTANCE)).remove(DataCenter.REQUISITE_DATA.HOME_TABS);
        screens = new HomeScreens();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(screens.host, MainActivity.class)).setup().get();
        TodayHomeListFragment home = main.getHomeFragment();
        // HomeScreens.await returns quietly on timeout, so if the tabs never arrive, the failure
        // shows up in the assertion below as a null alias.
        HomeScreens.await(() -> home.getCurTabCategoryAlias() != null, 20000);

        assertEquals("today", home.getCurTabCategoryAlias());
        assertTrue(home.getCurrentFragment() instanceof HomeSubTabRecommendationsFragment);
        assertTrue(HomeScreens.texts(main).containsAll(java.util.List.of("Today", "Best", "Mart")));
        // The titles are drawn at the top, above the pager that shows the tab's rows, not under it.
        android.graphics.Rect titles = com.veltevik.Screens.onScreen(main.findViewById(com.veltevik.R.id.homeViewPagerTitle));
        android.graphics.Rect pager = com.veltevik.Screens.onScreen(home.getPager());
        // Three checks: the title strip has a size, it ends at or above the pager's top, and the
        // pager starts in the window's top third; with a decor view 1920 px tall, for example,
        // pager.top must be under 640.
        assertTrue(titles + " over " + pager, !titles.isEmpty() && titles.bottom <= pager.top && pager.top < main.getWindow().getDecorView().getHeight() / 3);

        home.moveTabByAlias(move("best"));
        assertEquals("best", home.getCurTabCategoryAlias());
        assertTrue(home.getCurrentFragment() instanceof HomeSubTabBestFragment);
        // An upper-case alias still reaches the mart tab, while "best" above was lower case.
        home.moveTabByAlias(move("MART"));
        assertTrue(home.getCurrentFragment() instanceof SuperMartHomeFragment);
        // An alias no tab has goes back to the first tab.
        home.moveTabByAlias(move("nope"));
        assertEquals("today", home.getCurTabCategoryAlias());
        // A link to a mart category, as main routes it, opens the mart tab.
        com.veltevik.Screens.loadCategories();
        Intent link = new Intent().putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", "home").putExtra("com.veltevik.EXTRA_LAUNCH_ID", "401");
        new com.veltevik.main.MainHandleIntentManager(link).move(main);
        assertTrue(home.getCurrentFragment() instanceof SuperMartHomeFragment);
        home.moveTabByAlias(move("today"));
    }

    @Test
    public void todayFeedShowsTheRecommendedDeals() throws Exception {
        screens = new HomeScreens();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(screens.host, MainActivity.class)).setup().get();
        TodayHomeListFragment home = main.getHomeFragment();
        // Waits for the selected sub-tab fragment to have a view, because its recycler_view is
        // read next.
        HomeScreens.await(() -> home.getCurrentFragment() != null && home.getCurrentFragment().getView() != null, 20000);
        RecyclerView feed = home.getCurrentFragment().getView().findViewById(com.veltevik.R.id.recycler_view);
        HeteroItemListAdapter adapter = (HeteroItemListAdapter) feed.getAdapter();
        // The one-element array lets the lambda store the position it found; polling goes on until
        // the data set is a HomeSubItemDataSet that holds a two-column deal row.
        int[] deal = {-1};
        HomeScreens.await(() -> (deal[0] = adapter.dataSet instanceof HomeSubItemDataSet
                ? ((HomeSubItemDataSet) adapter.dataSet).getPositionByType(SubItemKinds.ID.RECOMMEND_DEAL_2COL_VIEW) : -1) >= 0, 20000);
        // Checked again because await does not fail on timeout; the message lists the server's
        // requests to show which calls were made.
        assertTrue(screens.server.requests().toString(), deal[0] >= 0);

        // The feed's two-column deal row holds the stand-in's picked deals.
        Object first = adapter.dataSet.get(deal[0]).data;
        assertTrue(String.valueOf(first), first instanceof RecommendDealParameters);
    }

    @Test
    public void aFeedDealTapOpensTheDeal() throws Exception {
        RecyclerView feed = openFeed();
        MainActivity main = (MainActivity) feed.getContext();
        View card = row(feed, SubItemKinds.ID.RECOMMEND_DEAL_2COL_VIEW);
        // Drains the activities started while the feed loaded, so the next one read is the one the
        // tap starts.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        // A finger down and up on the deal card, as the feed's touch listener reads a tap.
        float x = card.getLeft() + card.getWidth() / 2f, y = card.getTop() + card.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events share one down time and the up comes 50 ms later, well inside the system's
        // long-press timeout, so the pair reads as a tap.
        feed.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        feed.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(com.veltevik.dealdetail.web.WebDealActivity.class.getName(), opened.getComponent().getClassName());
        // Checks only that 2001 appears somewhere in the extras' string form, not which extra
        // holds it.
        assertTrue(String.valueOf(opened.getExtras()), String.valueOf(opened.getExtras()).contains("2001"));
    }

    @Test
    public void todayFeedShowsItsBannersShortcutsCarouselsLiveItemsAndChannels() throws Exception {
        RecyclerView feed = openFeed();
        // One row of each kind the stand-in's outline and today's picks hold, as the feed binds it.
        assertTrue(com.veltevik.Screens.find(row(feed, SubItemKinds.ID.RECOMMEND_BIG_BANNER), "2") != null);
        assertTrue(com.veltevik.Screens.find(row(feed, SubItemKinds.ID.RECOMMEND_MENU_SHORTCUT), "Mart") != null);
        assertEquals("Picked for you", row(feed, SubItemKinds.ID.RECOMMEND_BANNER_ITEM).findViewById(com.veltevik.R.id.imageview).getContentDescription());
        assertTrue(com.veltevik.Screens.find(row(feed, SubItemKinds.ID.RECOMMEND_DEAL_CARD_VIEW), "Desk lamp") != null);
        // Its original price, above its price, shows (the card styles its last character).
        assertTrue(com.veltevik.Screens.find(row(feed, SubItemKinds.ID.RECOMMEND_DEAL_CARD_VIEW), "46,000원") != null);
        assertTrue(com.veltevik.Screens.find(row(feed, SubItemKinds.ID.RECOMMEND_ITEM_CONTAINER_CAROUSEL), "Tea kettle") != null);
        assertTrue(com.veltevik.Screens.find(row(feed, SubItemKinds.ID.RECOMMEND_TVON_CONTAINER), "Morning kitchen live") != null);
        assertTrue(com.veltevik.Screens.find(row(feed, SubItemKinds.ID.RECOMMEND_D2C_CHANNEL_CONTAINER), "Green Farm") != null);
    }

    @Test
    public void aFeedBannerAndChannelTapOpenTheirTargets() throws Exception {
        RecyclerView feed = openFeed();
        MainActivity main = (MainActivity) feed.getContext();
        // Drains earlier starts, so each read below sees only the start caused by its own click.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        // The big banner's target here is a deal, so the click should start WebDealActivity for
        // deal 3001.
        row(feed, SubItemKinds.ID.RECOMMEND_BIG_BANNER).findViewById(com.veltevik.R.id.imageview).performClick();
        Intent deal = shadowOf(main).getNextStartedActivity();
        assertEquals(com.veltevik.dealdetail.web.WebDealActivity.class.getName(), deal.getComponent().getClassName());
        assertTrue(String.valueOf(deal.getExtras()), String.valueOf(deal.getExtras()).contains("3001"));

        // The click goes to channel_area inside the row, not to the row view itself.
        row(feed, SubItemKinds.ID.RECOMMEND_D2C_CHANNEL_CONTAINER).findViewById(com.veltevik.R.id.channel_area).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(com.veltevik.channel.activity.ChannelActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("greenfarm", opened.getStringExtra("extra_channel_entry"));
    }

    /** Main's today feed, once its today's-picks rows (the last to load) are in. */
    private RecyclerView openFeed() throws Exception {
        // Set before main is built, for the busy-looper reason given in tvonTabShowsTheLiveFeed.
        com.veltevik.live.notification.LiveAlertManager.getInstance().setOnlyShowFlag(true);
        screens = new HomeScreens();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(screens.host, MainActivity.class)).setup().get();
        TodayHomeListFragment home = main.getHomeFragment();
        HomeScreens.await(() -> home.getCurrentFragment() != null && home.getCurrentFragment().getView() != null, 20000);
        RecyclerView feed = home.getCurrentFragment().getView().findViewById(com.veltevik.R.id.recycler_view);
        // The channel row counts as the sign that the last rows have arrived; it uses
        // Screens.await, which takes a label, instead of HomeScreens.await.
        com.veltevik.Screens.await("the feed's channels", () -> position(feed, SubItemKinds.ID.RECOMMEND_D2C_CHANNEL_CONTAINER) >= 0);
        return feed;
    }

    /**
     * Gives -1 while the adapter or its data set is not yet of the expected type, so callers can
     * poll it before the feed has loaded; otherwise it returns getPositionByType's answer for that
     * kind.
     */
    private static int position(RecyclerView feed, SubItemKinds.ID kind) {
        return feed.getAdapter() instanceof HeteroItemListAdapter && ((HeteroItemListAdapter) feed.getAdapter()).dataSet instanceof HomeSubItemDataSet
                ? ((HomeSubItemDataSet) ((HeteroItemListAdapter) feed.getAdapter()).dataSet).getPositionByType(kind) : -1;
    }

    /** The bound row of the feed's first item of that kind, scrolled to. */
    private static View row(RecyclerView feed, SubItemKinds.ID kind) throws InterruptedException {
        int at = position(feed, kind);
        assertTrue(kind.name(), at >= 0);
        // Scrolling does not bind the row at once, so the next line waits until a holder exists at
        // that position.
        feed.scrollToPosition(at);
        com.veltevik.Screens.await(kind.name(), () -> feed.findViewHolderForAdapterPosition(at) != null);
        return feed.findViewHolderForAdapterPosition(at).itemView;
    }

    @Test
    public void tvonTabShowsTheLiveFeed() throws Exception {
        // The live-start banner's pulse, which leaving the today tab may start, would keep the looper busy.
        com.veltevik.live.notification.LiveAlertManager.getInstance().setOnlyShowFlag(true);
        screens = new HomeScreens();
        // Also points the mapi configuration at the same server; HomeScreens on its own sets only
        // the API configuration.
        com.veltevik.api.config.ApiConfiguration.getInstance().createMapiConfig(screens.server.baseUrl(), null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(screens.host, MainActivity.class)).setup().get();
        TodayHomeListFragment home = main.getHomeFragment();
        HomeScreens.await(() -> home.getCurTabCategoryAlias() != null, 20000);
        assertTrue(HomeScreens.texts(main).contains("TV-on"));
        // LIVE_SCHEDULE is the alias that selects the TV-on feed fragment checked on the next
        // line.
        home.moveTabByAlias(move("LIVE_SCHEDULE"));
        assertTrue(home.getCurrentFragment() instanceof com.veltevik.live.HomeSubTabTvonFeedFragment);
        // Waits for a name from the feed's channels to appear before checking another text from
        // the same feed.
        com.veltevik.Screens.await("the feed's channels", () -> com.veltevik.Screens.shows(main, "Chef Ana"));
        assertTrue(com.veltevik.Screens.shows(main, "Best pans of the week"));
        home.moveTabByAlias(move("today"));
    }

    /**
     * Builds a HomeTabMoveInfo that carries only the alias; its other fields keep their defaults.
     */
    private static HomeTabMoveInfo move(String alias) {
        HomeTabMoveInfo info = new HomeTabMoveInfo();
        info.setAlias(alias);
        return info;
    }
}
