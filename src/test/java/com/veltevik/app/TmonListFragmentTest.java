package com.veltevik.app;

import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    private static TmonListFragment add(FragmentActivity activity) {
        TmonListFragment list = new TmonListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(list, "list").commitNow();
        return list;
    }
}
