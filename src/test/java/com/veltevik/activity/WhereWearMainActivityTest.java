/*
 * Tests the WhereWear screen with its categories placed directly into the process-wide
 * CategorySet. The screen is started through the intent its own static starter builds, and the
 * test reads what the web view loaded through Robolectric's WebView shadow. It covers the first
 * page load, the drawer and search, back closing the search layer, a guest's buy going through
 * login to payment, and the screen closing when it has no categories. The @After method restores
 * the saved category set and removes the two preference keys the tests write, since both outlive a
 * single test in the process.
 */
package com.veltevik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.preferences.Preferences;
import com.veltevik.preferences.UserPreference;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.javascriptinterface.WWCallPaymentJavaScriptInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import standin.ApiServer;

/** WhereWear: opened with a page, it loads the page under its category drawer, and a guest's buy goes on after login; without its categories it closes. */
@RunWith(RobolectricTestRunner.class)
public class WhereWearMainActivityTest {
    /**
     * JUnit builds a new instance for every test, so this captures the set in place before the
     * test method replaces it.
     */
    private final CategorySet before = CategorySet.get();

    @After
    public void restoreCategories() {
        // A ButterKnife click re-enables clicks from the main queue, which Robolectric drops between tests: run it.
        shadowOf(Looper.getMainLooper()).idle();
        CategorySet.set(before);
        Preferences.getSharedPreferences().edit().remove("where_wear_url_info").remove("where_wear_search_words").commit();
    }

    /**
     * Children start as an empty mutable list so the tests can add subcategories after
     * construction.
     */
    private static Category category(int srl, String name, int parentSrl) {
        Category category = new Category();
        category.srl = srl;
        category.name = name;
        category.parentSrl = parentSrl;
        category.children = new ArrayList<>();
        return category;
    }

    /**
     * Starts from a plain caller activity so the intent used is exactly the one
     * startWhereWearMainActivity builds for the given url.
     */
    private static WhereWearMainActivity open(List<Category> categories, String url) {
        CategorySet set = new CategorySet();
        set.categories = categories;
        CategorySet.set(set);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WhereWearMainActivity.startWhereWearMainActivity(caller, url);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(WhereWearMainActivity.class, intent).setup().get();
    }

    @Test
    public void opensThePageItIsGiven() throws Exception {
        Category home = category(22020000, "WW", 0);
        home.children.add(category(22020100, "Tops", 22020000));
        // This child's parentSrl of -1 does not match its parent's srl; the assertion below
        // expects the screen to have dropped it, leaving one child.
        home.children.add(category(22020200, "Hidden", -1));
        String page = "https://ww.shop.example/item/5";

        WhereWearMainActivity screen = open(new ArrayList<>(List.of(home)), page);

        String url = shadowOf(((TmonWebViewLayout) screen.findViewById(R.id.tmon_webview)).getWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("/mredirect?") && url.contains("url=" + URLEncoder.encode(page, "UTF-8")));
        assertTrue(home.children.size() == 1 && !screen.isFinishing());
    }

    @Test
    public void drawerAndSearchLoadTheirPages() throws Exception {
        // The page addresses, as the older start-up keeps them from the news.
        Preferences.getSharedPreferences().edit().putString("where_wear_url_info", "{\"category_url\":\"https://ww.shop.example/cate%s/%lu\","
                + "\"shoppingbag_url\":\"https://ww.shop.example/bag%s\",\"search_url\":\"https://ww.shop.example/search%s\"}").commit();
        // The assertions below expect the category template's %lu to be filled with the category
        // srl, giving .../cate/22020100 for Tops, and the search template to end in ?keyword=coat.
        Category home = category(22020000, "WW", 0);
        home.children.add(category(22020100, "Tops", 22020000));
        WhereWearMainActivity screen = open(new ArrayList<>(List.of(home)), "https://ww.shop.example/item/5");
        WebView web = ((TmonWebViewLayout) screen.findViewById(R.id.tmon_webview)).getWebView();

        // The drawer: its bag button and a category under CATEGORY (after BRAND), whose name becomes the title.
        screen.findViewById(R.id.btn_shopping_bag).performClick();
        assertTrue(shadowOf(web).getLastLoadedUrl().contains(URLEncoder.encode("https://ww.shop.example/bag", "UTF-8")));
        ExpandableListView drawer = (ExpandableListView) screen.findViewById(R.id.el_drawer);
        drawer.expandGroup(1);
        // Flat list positions with group 1 expanded: with no headers, 0 is the BRAND group, 1 the
        // CATEGORY group and 2 its first child, Tops; header views shift all three.
        drawer.performItemClick(null, drawer.getHeaderViewsCount() + 2, 0);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains(URLEncoder.encode("https://ww.shop.example/cate/22020100", "UTF-8")));
        assertTrue(Screens.shows(screen, "Tops"));

        // The search bar: a keyword loads its result page and heads the kept search words.
        screen.findViewById(R.id.ww_navi_search).performClick();
        ((EditText) screen.findViewById(R.id.ww_search_edit)).setText("coat");
        screen.findViewById(R.id.ww_search_search_icon).performClick();
        assertTrue(shadowOf(web).getLastLoadedUrl().contains(URLEncoder.encode("https://ww.shop.example/search?keyword=coat", "UTF-8")));
        // The newest keyword is expected at the head of the kept words.
        assertEquals("coat", Preferences.getWhereWearSearchWords().peekFirst());
    }

    /** The search words' layer, open while a page starts loading, is still what back closes first. */
    @Test
    public void backClosesTheSearchLayerOpenWhileAPageStarts() {
        Category home = category(22020000, "WW", 0);
        home.children.add(category(22020100, "Tops", 22020000));
        WhereWearMainActivity screen = open(new ArrayList<>(List.of(home)), "https://ww.shop.example/item/5");
        WebView web = ((TmonWebViewLayout) screen.findViewById(R.id.tmon_webview)).getWebView();

        screen.findViewById(R.id.ww_navi_search).performClick();
        // Calls the screen's WebViewClient directly to simulate a new page starting while the
        // search layer is open.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://ww.shop.example/item/6", null);
        screen.onBackPressed();
        // Back must hide the layer and leave the screen running, rather than finishing it or going
        // back in the page.
        assertEquals(View.GONE, screen.findViewById(R.id.search_layer).getVisibility());
        assertFalse(screen.isFinishing());
    }

    /** A guest's buy from the page's cart bridge: the login screen first, then the payment page of the bought address. */
    @Test
    public void guestsBuyGoesToPaymentAfterLogin() throws Exception {
        Category home = category(22020000, "WW", 0);
        home.children.add(category(22020100, "Tops", 22020000));
        WhereWearMainActivity screen = open(new ArrayList<>(List.of(home)), "https://ww.shop.example/item/5");
        WebView web = ((TmonWebViewLayout) screen.findViewById(R.id.tmon_webview)).getWebView();
        // The server is needed only here, for the sign-in; it is stopped and the user logged out
        // in finally so no member state leaks into other tests.
        ApiServer server = Screens.startServer();
        try {
            ((WWCallPaymentJavaScriptInterface) shadowOf(web).getJavascriptInterface("tmon_ad_cart")).goBuy("https://ww.shop.example/order/5");
            // As a guest, the buy call is expected to start login for a result before anything
            // else.
            ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
            Screens.signIn(screen, login, "shopper", "standin-1001");
            // After the sign-in completes, the next screen started for a result must be payment,
            // carrying the exact address given to goBuy.
            Intent payment = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
            assertEquals("https://ww.shop.example/order/5", payment.getStringExtra("com.veltevik.BUY_URL"));
        } finally {
            Screens.stop(server);
            UserPreference.logout();
        }
    }

    @Test
    public void closesWithoutItsCategories() {
        // An empty category list makes the screen finish during setup.
        assertTrue(open(new ArrayList<>(), "https://ww.shop.example/").isFinishing());
    }
}
