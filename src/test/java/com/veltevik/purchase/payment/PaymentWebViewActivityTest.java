/*
 * Covers PaymentWebViewActivity in two ways. A buy URL extra must load inside a mredirect address,
 * with the URL encoded as its url parameter. A tmonapp kcp_return link must resolve to
 * PaymentResultRcvActivity, which finishes at once and starts the payment page for a result with
 * the link as its data. That page then evaluates doPostProcess() in its web view and leaves
 * PaymentWebViewFragment.mUriPAYPINResult null.
 */
package com.veltevik.purchase.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.veltevik.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The payment page: a buy address loads through the redirect; the card company's return link reopens it and runs the page's post-process once. */
@RunWith(RobolectricTestRunner.class)
public class PaymentWebViewActivityTest {

    @Test
    public void buyUrlLoadsThroughTheRedirect() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentWebViewActivity.class)
                .putExtra("com.veltevik.BUY_URL", "http://m.shop.example/order?deal=5");
        Activity payment = Robolectric.buildActivity(PaymentWebViewActivity.class, intent).setup().get();
        // Idling the main looper runs posted work, so the web view has received its load before
        // the URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(Screens.findWebView(payment.getWindow().getDecorView())).getLastLoadedUrl();
        // Uri.encode escapes the buy URL's ":", "/", "?" and "=", so the check looks for its
        // encoded form inside the redirect's query.
        assertTrue(url, url.contains("mredirect") && url.contains("url=" + Uri.encode("http://m.shop.example/order?deal=5")));
    }

    @Test
    public void kcpReturnLinkReopensThePaymentPage() {
        // The card app sends the link as the system does: the package manager finds the screen that takes it.
        Intent link = Screens.viewLink(Uri.parse("tmonapp://kcp_return?url=" + Uri.encode("http://m.shop.example/pay/done")));
        // Because of how viewLink resolves the link, the asserted component comes from the
        // manifest's intent filters, not from a component set by the test.
        assertEquals(PaymentResultRcvActivity.class.getName(), link.getComponent().getClassName());
        Activity receiver = Robolectric.buildActivity(PaymentResultRcvActivity.class, link).setup().get();
        assertTrue(receiver.isFinishing());
        // The receiver starts the payment page for a result, so it is read with
        // getNextStartedActivityForResult.
        Intent next = shadowOf(receiver).getNextStartedActivityForResult().intent;
        assertEquals(PaymentWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tmonapp", next.getData().getScheme());

        Activity payment = Robolectric.buildActivity(PaymentWebViewActivity.class, next).setup().get();
        // Idles the main looper so the page's evaluate call has run before the last script is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("doPostProcess()", shadowOf(Screens.findWebView(payment.getWindow().getDecorView())).getLastEvaluatedJavascript());
        assertNull(PaymentWebViewFragment.mUriPAYPINResult);
    }
}
