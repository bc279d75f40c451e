/*
 * Opens BannerListActivity the way a caller does, through its static startActivity on a plain host
 * activity, and then builds the intent that call started. The list shows its banners in a
 * RecommendBannerListFragment. The test counts the recycler rows against the two banners passed in
 * and checks that a click on the fragment's root view finishes the activity.
 */
package com.veltevik.home.bannerlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.home.HomeScreens;
import com.veltevik.home.recommend.fragment.RecommendBannerListFragment;
import com.veltevik.type.todaypicks.BannerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BannerListActivityTest {
    @Test
    public void bannerListShowsEveryBannerAndATapClosesIt() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<BannerData> banners = new ArrayList<>();
        for (String title : new String[]{"Winter sale", "New season"}) {
            BannerData banner = new BannerData();
            banner.setTitle(title);
            banners.add(banner);
        }
        BannerListActivity.startActivity(home, banners, "today");
        // The started intent is read back from the host's shadow rather than built by hand, so its
        // extras are exactly what startActivity put in.
        Intent started = shadowOf(home).getNextStartedActivity();
        BannerListActivity list = Robolectric.buildActivity(BannerListActivity.class, started).setup().get();
        // The condition never holds, so the wait runs its full 300 ms and gives the fragment time
        // to attach and lay out before it is looked up.
        HomeScreens.await(() -> false, 300);

        // Index 0 assumes the dialog fragment is the only one in the activity's support fragment
        // manager.
        RecommendBannerListFragment dialog = (RecommendBannerListFragment) list.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = dialog.getView().findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        dialog.getView().performClick();
        HomeScreens.await(() -> false, 300);
        assertTrue(list.isFinishing());
    }
}
