/*
 * Checks the stay-date calendar as the overseas stay sub home opens it. The test opens the home
 * through TourHomeTest.openSubHome, taps its date row and builds the calendar from the for-result
 * intent. It taps a check-in day and a check-out day in the days fragment, confirms, and compares
 * the returned extras and the dates on the home. The days are computed from the current date, and
 * tapDay fails the test if a day has no cell.
 */
package com.veltevik.tour;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.tour.type.TourCalendarData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

import standin.ApiServer;

/** The calendar as the overseas stay home opens it: check-in and check-out picked, then shown on the home. */
@RunWith(RobolectricTestRunner.class)
public class TourCalendarActivityTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    @Test
    public void pickedStayDatesReturnToTheStayHome() throws Exception {
        server = Screens.startServer();
        TourSearchHomeActivity home = TourHomeTest.openSubHome(Robolectric.buildActivity(Activity.class).setup().get(), "OVERSEA_STAY");
        TourOverseaStayHomeFragment stay = (TourOverseaStayHomeFragment) home.getSupportFragmentManager().findFragmentByTag("subFragment");
        stay.dateLayout.performClick();
        Intent opened = shadowOf(home).getNextStartedActivityForResult().intent;
        TourCalendarActivity calendar = Robolectric.buildActivity(TourCalendarActivity.class, opened).setup().get();
        // The days come from the pager's first registered fragment. Its adapter is filled
        // asynchronously, so the test waits for at least one item.
        TourCalendarFragment days = (TourCalendarFragment) calendar.pagerAdapter.getRegisteredFragment(0);
        await("the days; requests " + server.requests(), () -> days.mAdapter != null && days.mAdapter.getItemCount() > 0);

        // Check-in is two days from now and check-out three days after that; for example, from the
        // 10th they are the 12th and the 15th.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 2);
        Date checkin = day.getTime();
        day.add(Calendar.DATE, 3);
        Date checkout = day.getTime();
        tapDay(days, checkin);
        tapDay(days, checkout);
        days.finishLayout.performClick();

        Intent result = shadowOf(calendar).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
        assertEquals(Tour.getSimpleDateFormat("yyyy-MM-dd", checkin), result.getStringExtra("search_date_start"));
        assertEquals(Tour.getSimpleDateFormat("yyyy-MM-dd", checkout), result.getStringExtra("search_date_end"));
        shadowOf(home).receiveResult(opened, Activity.RESULT_OK, result);
        // The home shows the two dates in MM.dd(E) form joined by " - ", built here with the same
        // formatter.
        String shown = Tour.getSimpleDateFormat("MM.dd(E)", checkin) + " - " + Tour.getSimpleDateFormat("MM.dd(E)", checkout);
        await("dates on the home: " + shown, () -> shows(home, shown));
    }

    /** Taps the day's cell as the calendar's adapter builds and binds it. */
    private static void tapDay(TourCalendarFragment days, Date date) {
        // Days are compared by their yyyy-MM-dd text, so the time of day in either Date does not
        // affect the match.
        String key = Tour.getSimpleDateFormat("yyyy-MM-dd", date);
        for (int i = 0; i < days.mAdapter.getItemCount(); i++) {
            TourCalendarData data = days.mAdapter.getItem(i);
            if (data.date != null && data.viewType == 1002 && key.equals(Tour.getSimpleDateFormat("yyyy-MM-dd", data.date))) {
                // A cell for this position may not be laid out, so one is created and bound at
                // position i before it is clicked. This runs the same click handler the adapter
                // would bind.
                RecyclerView.ViewHolder cell = days.mAdapter.createViewHolder(days.mRecyclerView, data.viewType);
                days.mAdapter.bindViewHolder(cell, i);
                cell.itemView.findViewById(R.id.layout_content).performClick();
                return;
            }
        }
        // Reached only when no dated cell of view type 1002 matched the day.
        fail("no day " + key);
    }
}
