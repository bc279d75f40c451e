package com.veltevik.tour;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.veltevik.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/** The tour promotion list (nothing in the app opens it yet): its launch body's title and the plans of its kind. */
@RunWith(RobolectricTestRunner.class)
public class TourPlanListActivityTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    @Test
    public void planListAsksForThePlansOfItsKind() throws Exception {
        server = Screens.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TourPlanListActivity.class)
                .putExtra("com.veltevik.EXTRA_LAUNCH_PARAM", "{\"jsonBody\": {\"subType\": \"OVERSEA_STAY\", \"title\": \"Stay plans\"}}");
        TourPlanListActivity list = Robolectric.buildActivity(TourPlanListActivity.class, intent).setup().get();

        assertTrue(shows(list, "Stay plans"));
        await("plans asked for; requests " + server.requests(), () -> server.requests().contains("GET /mbizcapi/api/2/tour/planning_list/OVERSEA_STAY"));
    }
}
