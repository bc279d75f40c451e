/*
 * Covers two outcomes of the pay member check. In the first, member 1001 is logged in, and
 * TmonPayUtil.checkMember leads, once the server answers, to a start-for-result of TPMainActivity.
 * The test polls for that start, checks its request code and JSON parameter, builds the pay screen
 * from it and waits for the unavailable message. It then backs out until the screen finishes with
 * RESULT_CANCELED. In the second, a copied data file makes the check answer 401 with a message,
 * which must be toasted while no screen starts. @After resets the mapi configuration and logs out,
 * so no test's setup carries over.
 */
package com.veltevik.paynow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.preferences.UserPreference;
import com.veltevik.util.TmonPayUtil;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** Pay-now card registration: a member's check opens the pay screen for the member; here its page says pay can't be used, and leaving cancels. */
@RunWith(RobolectricTestRunner.class)
public class TPMainActivityTest {
    private ApiServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
        // Clears the mapi base URL, so later tests do not keep the address of a server that has
        // stopped.
        ApiConfiguration.getInstance().createMapiConfig(null, null);
        UserPreference.logout();
    }

    @Test
    public void memberCheckOpensThePayScreenAndBackCancels() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        // Only the mapi base URL is set, so the check and the pay screen must make their calls
        // through that configuration.
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
        LoginResponse login = new LoginResponse();
        login.setMemberNo(1001);
        login.setToken("standin-token-1001");
        UserPreference.login("shopper", login, false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TmonPayUtil.checkMember(caller);
        // Receives the first start-for-result the caller makes; it stays null if none comes before
        // the deadline.
        ShadowActivity.IntentForResult started = null;
        long end = System.currentTimeMillis() + 20000;
        // Each pass removes at most one started intent, then idles the looper and sleeps 20 ms
        // until one appears or 20 seconds pass.
        while ((started = shadowOf(caller).getNextStartedActivityForResult()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("requests " + server.requests(), started);
        // Must be exactly 1003, the code the caller gets back with the screen's result.
        assertEquals(1003, started.requestCode);
        assertEquals(TPMainActivity.class.getName(), started.intent.getComponent().getClassName());
        // The extra is a JSON string, parsed here to read its fields.
        JSONObject param = new JSONObject(started.intent.getStringExtra("tmonPayParam"));
        assertEquals(3, param.getInt("flowState"));
        // 77001, not the logged-in 1001, so the parameter's member number does not come from the
        // stored login.
        assertEquals("77001", param.getString("memberNo"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE); // the pay screen asks for it first
        // Built from the same intent the check started, so the screen gets the parameters checked
        // above.
        TPMainActivity pay = Robolectric.buildActivity(TPMainActivity.class, started.intent).setup().get();
        String unavailable = pay.getString(R.string.tmonpay_unavailable);
        end = System.currentTimeMillis() + 20000;
        // The message must match a TextView's whole text, through hasText, before the deadline.
        while (!hasText(pay.getWindow().getDecorView(), unavailable) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(hasText(pay.getWindow().getDecorView(), unavailable));

        // At most three presses, stopping as soon as the screen finishes; with a deeper stack the
        // screen stays open and the next assertion fails.
        for (int back = 0; back < 3 && !pay.isFinishing(); back++) { // back through the SDK's pages, then out
            pay.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
    }

    @Test
    public void aMemberCheckTheServerRefusesToastsItsMessageAndOpensNoPayScreen() throws Exception {
        File data = Screens.copyOfData();
        // Overwrites the copy's check answer with code 401 and a message, written as UTF-8 bytes.
        Files.write(new File(data, "tmonpay-check-member.json").toPath(), "{\"_result\": {\"code\": 401, \"message\": \"Sign in again\"}}".getBytes("UTF-8"));
        server = ApiServer.start(data);
        // No member is logged in here; @After of any earlier test has logged out.
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TmonPayUtil.checkMember(caller);
        // Ends on either outcome, so a wrongly started screen stops the wait as early as a toast.
        // peek leaves the intent in the queue for the next line to take.
        Screens.await("an answer to the check", () -> ShadowToast.getLatestToast() != null || shadowOf(caller).peekNextStartedActivityForResult() != null);
        assertNull(shadowOf(caller).getNextStartedActivityForResult());
        assertEquals("Sign in again", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given string. contentEquals
     * compares characters, so styled text still matches, but a substring does not. The search
     * returns at the first match.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
