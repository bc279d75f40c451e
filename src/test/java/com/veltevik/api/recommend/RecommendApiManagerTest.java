/*
 * Drives the process-wide RecommendApiManager through initRequest against a local server,
 * recording every state its listener reports and mapping any error to OUTLINE_ERROR. The test
 * polls until BRAND_BANNER_DONE and asserts the exact order of four states. It then checks the
 * last non-null data: the first sorted area's target, six today's picks with a container first,
 * and the brand plan's landing banner.
 */
package com.veltevik.api.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.api.recommend.data.RecommendTabData;
import com.veltevik.api.recommend.data.RecommendTabItemContainerBaseData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.ApiServer;

/**
 * The recommend tab loads its outline, then the areas shown first, then today's picks (in their
 * order), then the brand plan.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendApiManagerTest {
    private ApiServer server;

    @After
    public void stopServer() {
        // The server is assigned inside the test, so it is null if the test fails before starting
        // it.
        if (server != null) server.stop();
    }

    @Test
    public void loadsAreasThenTodaysPicksThenBrandPlan() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        final List<RecommendApiManager.TaskState> states = new ArrayList<>();
        // A one-element array lets the anonymous listener keep the latest non-null data while the
        // local stays final.
        final RecommendTabData[] last = new RecommendTabData[1];
        // The manager is process-wide: a home an earlier test opened left its loads, which it would replay first.
        RecommendApiManager.getInstance(RuntimeEnvironment.getApplication()).tabData = null;
        // Clears the shared manager's data and state so initRequest starts from the outline
        // instead of replaying an earlier load.
        RecommendApiManager.getInstance(RuntimeEnvironment.getApplication()).state = RecommendApiManager.TaskState.NULL;
        RecommendApiManager.getInstance(RuntimeEnvironment.getApplication()).initRequest(new RecommendApiManager.RecommendApiListener() {
            @Override
            public void onResponse(RecommendTabData data, RecommendApiManager.TaskState state) {
                states.add(state);
                if (data != null) last[0] = data;
            }

            @Override
            public void onError(VolleyError error) {
                // Recording errors as a state makes them show up in the string comparison below.
                states.add(RecommendApiManager.TaskState.OUTLINE_ERROR);
            }
        });
        long end = System.currentTimeMillis() + 20000;
        while (!states.contains(RecommendApiManager.TaskState.BRAND_BANNER_DONE) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Comparing the whole list fails on any missing, extra, repeated or out-of-order state,
        // e.g. a second FIRST_VISIBLE_DONE.
        assertEquals("requests " + server.requests(), "[OUTLINE_DONE, FIRST_VISIBLE_DONE, TP_AREA_DONE, BRAND_BANNER_DONE]", states.toString());
        RecommendTabData data = last[0];
        assertEquals("1001", data.getFirstSortedApis().get(0).getTarget());
        List<RecommendTabItemContainerBaseData> picks = data.getSortedTPList();
        assertEquals(6, picks.size());
        assertEquals("RT_ITEM_CONTAINER", picks.get(0).getViewType());
        assertNotNull(data.getBrandPlanData().getLandingBanner());
        assertEquals("501", data.getBrandPlanData().getLandingBanner().getTarget());
    }
}
