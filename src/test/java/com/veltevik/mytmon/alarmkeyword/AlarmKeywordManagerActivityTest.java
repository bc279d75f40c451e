package com.veltevik.mytmon.alarmkeyword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.api.config.ApiConfiguration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

import standin.ApiServer;

/** The alarm keyword manager lists the member's keywords; deleting one unsets it on the server and reports the change (result 7). */
@RunWith(RobolectricTestRunner.class)
public class AlarmKeywordManagerActivityTest {
    private ApiServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
        ApiConfiguration.getInstance().createMapiConfig(null, null);
    }

    @Test
    public void deletingAKeywordUnsetsIt() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
        Activity manager = Robolectric.buildActivity(AlarmKeywordManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlarmKeywordManagerActivity.class)).setup().get();
        ListView list = waitFor(() -> keywordList(manager.getWindow().getDecorView()));
        assertNotNull("requests " + server.requests(), list);
        layOut(list);
        TextView towel = findText(list, "towel");
        assertNotNull(towel);
        assertNotNull(findText(list, "rice cooker"));

        View row = towel;
        while (row.findViewById(R.id.btn_delete) == null) row = (View) row.getParent();
        row.findViewById(R.id.btn_delete).performClick();
        waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("POST /v3.9.2/malarm/alimiUnset")) ? Boolean.TRUE : null);
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /v3.9.2/malarm/alimiUnset")));
        layOut(list);
        assertNull(findText(list, "towel"));
        assertNotNull(findText(list, "rice cooker"));
        assertEquals(7, shadowOf(manager).getResultCode());
    }

    /** The keyword list once it holds the server's keywords. */
    private static ListView keywordList(View view) {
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
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T> T waitFor(Supplier<T> found) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        T value;
        while ((value = found.get()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return value;
    }
}
