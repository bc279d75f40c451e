/*
 * Runs SendBird.connect after initializing with the app id "APP", then reads the stats it kept
 * from the stats SharedPreferences. PREFERENCE_KEY_STATS holds each stat as a JSON string, and
 * PREFERENCE_KEY_STAT_COUNT holds how many there are. The first test checks one successful connect
 * to a given host. The second checks a login refused for an empty user id, followed by a
 * successful attempt.
 */
package com.sendbird.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Each connection attempt's websocket stat, collected at LOGI and kept in the stats preferences. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketStatCollectorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The tests read the preferences file directly, so this name and the two keys must match the
     * ones the stats are written under.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("com.sendbird.sdk.messaging.stats_preference", Context.MODE_PRIVATE);

    @Before
    public void initialize() {
        // The app id set here also forms the default host checked in the second test.
        SendBird.init("APP", context);
    }

    @After
    public void reset() {
        // Disconnects, drops the known users and clears the init between tests.
        SendBird.disconnect(null);
        SendBird.users.clear();
        SendBird.init(null, null);
    }

    /** The kept stats, the failed ones first. */
    private List<JSONObject> stats() throws Exception {
        List<JSONObject> stats = new ArrayList<>();
        // A string set has no order, so the parsed stats are sorted on the next line.
        for (String stat : prefs.getStringSet("PREFERENCE_KEY_STATS", Collections.<String>emptySet())) stats.add(new JSONObject(stat));
        // Boolean.compare puts false before true, so a failed stat comes first.
        stats.sort((a, b) -> Boolean.compare(a.optJSONObject("data").optBoolean("success"), b.optJSONObject("data").optBoolean("success")));
        return stats;
    }

    @Test
    public void connectKeepsTheConnectionStat() throws Exception {
        // Taken before connecting, so the stat's ts must be at or after it.
        long before = System.currentTimeMillis();
        // The host passed here is the one recorded as host_url.
        SendBird.connect("u1", null, null, "wss://chat.example", null);

        List<JSONObject> stats = stats();
        assertEquals(1, stats.size());
        assertEquals(1, prefs.getInt("PREFERENCE_KEY_STAT_COUNT", 0));
        assertEquals("ws_connect", stats.get(0).getString("stat_type"));
        assertTrue(stats.get(0).getLong("ts") >= before);
        JSONObject data = stats.get(0).getJSONObject("data");
        assertEquals("wss://chat.example", data.getString("host_url"));
        assertTrue(data.getBoolean("success"));
        assertTrue(data.getLong("latency") >= 0);
        // A successful stat carries no error code.
        assertFalse(data.has("error_code"));
    }

    @Test
    public void aRefusedLoginKeepsItsErrorUnderTheDefaultHostBesideTheNextAttempt() throws Exception {
        // No host is given here, so the stat falls back to the default host; the empty user id is
        // what gets the login refused.
        SendBird.connect("", null, null, null, null);
        SendBird.connect("u1", null, null, null, null);

        List<JSONObject> stats = stats();
        assertEquals(2, stats.size());
        assertEquals(2, prefs.getInt("PREFERENCE_KEY_STAT_COUNT", 0));
        JSONObject refused = stats.get(0).getJSONObject("data");
        // The default host is built from the app id "APP" passed to init.
        assertEquals("wss://ws-APP.sendbird.com", refused.getString("host_url"));
        assertFalse(refused.getBoolean("success"));
        assertEquals(400151, refused.getInt("error_code"));
        assertEquals("Invalid user id", refused.getString("error_description"));
        // Latency is recorded even for a refused attempt.
        assertTrue(refused.getLong("latency") >= 0);
        // The second attempt succeeded, so it sorts after the refused one, and both stats are
        // kept.
        assertTrue(stats.get(1).getJSONObject("data").getBoolean("success"));
    }
}
