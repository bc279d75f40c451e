/*
 * Adds a TmonListFragment to a bare FragmentActivity by tag only, with no container. One test
 * checks that the list view and the refresh layout are built. The other checks that runUi, called
 * from a background thread after the activity is destroyed, never runs its action.
 */
package com.veltevik.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The list fragments' base, added as TmonListActivity adds it (by tag, with no container); no screen the app opens holds one. */
@RunWith(RobolectricTestRunner.class)
public class TmonListFragmentTest {

    @Test
    public void theFragmentBuildsItsListUnderThePullToRefresh() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TmonListFragment list = add(activity);
        assertNotNull(list.getListView());
        assertNotNull(list.refreshLayout);
    }

    @Test
    public void aBackgroundTaskEndingAfterTheScreenClosedRunsNothingOnIt() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        TmonListFragment list = add(controller.get());

        controller.pause().stop().destroy();
        boolean[] ran = {false};
        // The thread is joined before the looper is idled, so anything runUi posted is already
        // queued and would run in the idle; false therefore means the action was never run.
        Thread task = new Thread(() -> list.runUi(() -> ran[0] = true));
        task.start();
        task.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ran[0]);
    }

    private static TmonListFragment add(FragmentActivity activity) {
        TmonListFragment list = new TmonListFragment();
        // commitNow runs the transaction at once, so the fragment's views exist when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(list, "list").commitNow();
        return list;
    }
}
