/*
 * Hosts ServiceCancelFragment in a bare AppCompatActivity, taps cancel and confirms the alert. It
 * then pumps the main looper until the activity finishes or 20 seconds pass. The result arrives
 * asynchronously, so idling the looper is what delivers it. Last, it checks the result code and
 * that the accounts endpoint was called.
 */
package com.veltevik.offlinepay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.veltevik.R;
import com.veltevik.api.config.ApiConfiguration;
import standin.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Cancelling the offline pay service: confirmed, the account is deleted on the server and the screen closes with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCancelFragmentTest {
    private ApiServer server;

    @After
    public void stopServer() {
        // Stays null if starting the server threw.
        if (server != null) server.stop();
    }

    @Test
    public void confirmedCancelDeletesTheAccountAndCloses() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ServiceCancelFragment fragment = ServiceCancelFragment.newInstance();
        // commitNow attaches the fragment and creates its view at once, so requireView below does
        // not throw.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.requireView().findViewById(R.id.cancel).performClick();
        // The dialog the tap just showed is the latest one; the cast holds only if the fragment
        // shows an AndroidX AlertDialog.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A 20-second deadline, in wall-clock milliseconds.
        long end = System.currentTimeMillis() + 20000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            // idle runs the main-thread work already posted, and the sleep gives work off the main
            // thread time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checked again because the loop may have ended on the deadline; the message lists every
        // request seen.
        assertTrue("the screen did not close; requests " + server.requests(), activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(server.requests().toString().contains("/tmonpayinternalapi/api/v1/ui/mobile/accounts"));
    }
}
