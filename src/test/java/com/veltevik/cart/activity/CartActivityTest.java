/*
 * Two cart tests. As a guest, the Mover with the CART launch type must start CartActivity, which
 * loads the cart through mredirect/cart with bottom_inset=0; a buy from the page's "tmon_ad_cart"
 * bridge then starts LoginActivity for a result. As a member, the page is marked loaded, the
 * screen is stopped and the cart key is changed. On return, the screen must not just call the
 * page's refresh, and the loaded flag must be cleared. The member is logged out in finally.
 */
package com.veltevik.cart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.veltevik.R;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.Preferences;
import com.veltevik.preferences.UserPreference;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.javascriptinterface.CartJavascriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The cart opened through the mover loads the cart page; a guest's "buy" from the page asks for login first; a member's cart opened again under another cart key loads anew. */
@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    @Test
    public void cartPageLoadsAndAGuestsBuyAsksForLogin() throws Exception {
        // Logs out first so the test runs as a guest whatever earlier tests left.
        UserPreference.logout();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new Mover.Builder(caller).setLaunchType(LaunchType.CART).build().move();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), next.getComponent().getClassName());

        CartActivity cart = Robolectric.buildActivity(CartActivity.class, next).setup().get();
        // Runs work the screen posted during setup before the loaded url is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = ((TmonWebViewLayout) cart.findViewById(R.id.tmonwebview)).getWebView();
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.contains("mredirect/cart") && url.contains("bottom_inset=0"));

        ((CartJavascriptInterface) shadowOf(webView).getJavascriptInterface("tmon_ad_cart")).goBuy("http://m.shop.example/order?cart=1");
        Intent login = shadowOf(cart).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aMembersCartOpenedAgainUnderAnotherCartKeyLoadsThePageAnew() {
        LoginResponse member = new LoginResponse();
        member.setMemberNo(1001);
        member.setToken("token-1001");
        UserPreference.login("shopper", member, true);
        // The key the page is first opened under; it is replaced by "cart-2" while the screen is
        // stopped.
        Preferences.setCartKey("cart-1");
        try {
            ActivityController<CartActivity> cart = Robolectric.buildActivity(CartActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), CartActivity.class)).setup();
            WebView webView = ((TmonWebViewLayout) cart.get().findViewById(R.id.tmonwebview)).getWebView();
            CartJavascriptInterface page = (CartJavascriptInterface) shadowOf(webView).getJavascriptInterface("tmon_ad_cart");
            // The page tells the app it has loaded; a return under the same key only refreshes it.
            page.setLoaded(true);
            cart.pause().stop();
            Preferences.setCartKey("cart-2");
            // Restarting runs onRestart, onStart and onResume, the return path on which the
            // changed key has to be noticed.
            cart.restart().start().resume();
            shadowOf(Looper.getMainLooper()).idle();
            // The new cart is posted in full (with its key), not the old page refreshed.
            assertNotEquals("javascript:tmon_mobile.callWeb('cart', 'refreshCart')", shadowOf(webView).getLastLoadedUrl());
            // Loading anew must clear the loaded flag until the new page reports itself loaded.
            assertFalse(page.isLoaded());
        } finally {
            UserPreference.logout();
        }
    }
}
