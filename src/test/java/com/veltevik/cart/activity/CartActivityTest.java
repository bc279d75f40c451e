package com.veltevik.cart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.veltevik.R;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.UserPreference;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.javascriptinterface.CartJavascriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cart opened through the mover loads the cart page; a guest's "buy" from the page asks for login first. */
@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    @Test
    public void cartPageLoadsAndAGuestsBuyAsksForLogin() throws Exception {
        UserPreference.logout();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new Mover.Builder(caller).setLaunchType(LaunchType.CART).build().move();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), next.getComponent().getClassName());

        CartActivity cart = Robolectric.buildActivity(CartActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = ((TmonWebViewLayout) cart.findViewById(R.id.tmonwebview)).getWebView();
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.contains("mredirect/cart") && url.contains("bottom_inset=0"));

        ((CartJavascriptInterface) shadowOf(webView).getJavascriptInterface("tmon_ad_cart")).goBuy("http://m.shop.example/order?cart=1");
        Intent login = shadowOf(cart).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
