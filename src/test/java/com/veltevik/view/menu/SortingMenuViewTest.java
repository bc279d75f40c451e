/*
 * Sets up a sort menu view with three orders, subscribes a collector to its menu, then selects the
 * third item. The button label must move from the latest-order text to the low-price text, and the
 * subscriber must see both the starting order and the new one.
 */
package com.veltevik.view.menu;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.veltevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SortingMenuViewTest {

    /** The sort button starts on the first order; picking another relabels it and hands the order to the list's subscriber. */
    @Test
    public void pickingAnOrderRelabelsTheButtonAndTellsTheSubscriber() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SortingMenuView view = new SortingMenuView(activity);
        view.setup(Arrays.asList(SortingMenu.ORDER.ORDER_BY_DATE, SortingMenu.ORDER.ORDER_BY_POPULAR, SortingMenu.ORDER.ORDER_BY_LOWPRICE));
        List<SortingMenu.ORDER> picked = new ArrayList<>();
        // The collector subscribes before any pick, so the first value it receives is
        // ORDER_BY_DATE, the order set before selectItem runs.
        view.getMenu().subscribe(picked::add);

        assertEquals(activity.getString(R.string.latest_order), view.checkBox.getText().toString());
        // The index is zero-based, so 2 picks the third order in the setup list,
        // ORDER_BY_LOWPRICE.
        view.getMenu().selectItem(2);

        assertEquals(activity.getString(R.string.low_price_order), view.checkBox.getText().toString());
        assertEquals(SortingMenu.ORDER.ORDER_BY_DATE, picked.get(0));
        // Only the first and last values are checked, so extra emissions between them would not
        // fail the test.
        assertEquals(SortingMenu.ORDER.ORDER_BY_LOWPRICE, picked.get(picked.size() - 1));
        assertEquals(SortingMenu.ORDER.ORDER_BY_LOWPRICE, view.getMenu().getSelectedItem());
    }
}
