/*
 * Opens the alarm keyword manager against a local ApiServer and waits for its list to fill. It
 * then taps the delete button in the "towel" row. The test checks that the unset call reached the
 * server, that "towel" is gone while "rice cooker" stays, and that the result code is 7. Tear-down
 * stops the server and passes nulls back to createMapiConfig.
 */
package com.veltevik.mytmon.alarmkeyword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.api.config.ApiConfiguration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/** The alarm keyword manager lists the member's keywords; deleting one unsets it on the server and reports the change (result 7). */
@RunWith(RobolectricTestRunner.class)
public class AlarmKeywordManagerActivityTest {
    private ApiServer server;

    @After
    public void stopServer() {
        // The server is null when the test failed before starting it.
        if (server != null) server.stop();
        ApiConfiguration.getInstance().createMapiConfig(null, null);
    }

    @Test
    public void deletingAKeywordUnsetsIt() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        // The configuration must point at the server before the activity starts, so its first
        // keyword request goes there.
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
        Activity manager = Robolectric.buildActivity(AlarmKeywordManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlarmKeywordManagerActivity.class)).setup().get();
        // The list is found by walking the view tree. It counts only once its adapter holds at
        // least one item, so this wait ends when the keywords have arrived.
        Screens.await("the member's keywords", () -> keywordList(manager.getWindow().getDecorView()) != null);
        ListView list = keywordList(manager.getWindow().getDecorView());
        // Rows exist only after the list is measured and laid out, so Screens.find would otherwise
        // see no row views.
        layOut(list);
        View towel = Screens.find(list, "towel");
        assertNotNull(towel);
        assertNotNull(Screens.find(list, "rice cooker"));

        // Climbs from the matched text to the nearest ancestor with a delete button, which is that
        // keyword's row.
        View row = towel;
        while (row.findViewById(R.id.btn_delete) == null) row = (View) row.getParent();
        row.findViewById(R.id.btn_delete).performClick();
        Screens.await("the keyword unset", () -> server.requests().stream().anyMatch(r -> r.startsWith("POST /v3.9.2/malarm/alimiUnset")));
        // Lays out again so the rows match the adapter after the deletion.
        layOut(list);
        assertNull(Screens.find(list, "towel"));
        assertNotNull(Screens.find(list, "rice cooker"));
        assertEquals(7, shadowOf(manager).getResultCode());
    }

    /** The keyword list once it holds the server's keywords. */
    private static ListView keywordList(View view) {
        // Depth-first search that returns the first ListView with a non-empty adapter, or null if
        // none is found.
        if (view instanceof ListView && ((ListView) view).getAdapter() != null && ((ListView) view).getAdapter().getCount() > 0) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = keywordList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void layOut(View list) {
        // Forces an exact 1000 by 3000 pixel box; the idle then runs main-looper work queued
        // during layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
