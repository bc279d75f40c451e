package com.veltevik.coupon;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.veltevik.R;
import com.veltevik.home.HomeScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponCounterViewTest {
    private HomeScreens screens;
    private CouponCounterView counter;

    @After
    public void stop() {
        if (counter != null) counter.cancelAutoUpdate();
        if (screens != null) screens.server.stop();
    }

    @Test
    public void counterShowsTheCouponsLeft() throws Exception {
        screens = new HomeScreens();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        counter = new CouponCounterView(activity);
        activity.setContentView(counter);
        counter.autoUpdateCouponCount();
        TextView total = counter.findViewById(R.id.textMaxCount);
        HomeScreens.await(() -> total.getText().length() > 0, 3000);
        assertEquals("1,000", total.getText().toString());
        assertEquals("370" + activity.getString(R.string.number_of), ((TextView) counter.findViewById(R.id.textRemainCouponsCount)).getText().toString());
    }
}
