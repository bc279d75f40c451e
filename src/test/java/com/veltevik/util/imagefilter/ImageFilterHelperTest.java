/*
 * Inflates the deal list's filter layout and has ImageFilterHelper decorate it for a deal that is
 * only sold out. The helper must first be bound to the layout's views through initImageFilter, and
 * then decorateOverlayImage picks which overlay shows.
 */
package com.veltevik.util.imagefilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.veltevik.R;
import com.veltevik.common.data.TimeInfo;
import com.veltevik.util.IFilterDeal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageFilterHelperTest {
    @Test
    public void aSoldOutDealIsCoveredBySoldOutOnly() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.deallist_image_filter_layout, null);
        ImageFilterHelper helper = new ImageFilterHelper();
        // Binding comes before decorating, so the helper can look up the filter views.
        helper.initImageFilter(root);

        // All flags except isSoldOut are false, and the image and time schedule are null, so no
        // other filter has a reason to show.
        helper.decorateOverlayImage(new IFilterDeal() {
            @Override public String getImage() { return null; }
            @Override public boolean isSoldOut() { return true; }
            @Override public boolean isRestocking() { return false; }
            @Override public boolean isAlwaysSale() { return false; }
            @Override public boolean isPcOnly() { return false; }
            @Override public boolean isAdult() { return false; }
            @Override public int getAdultLevel() { return 0; }
            @Override public boolean isMart() { return false; }
            @Override public boolean isTimeSchedule() { return false; }
            @Override public List<TimeInfo> getTimeScheduleInfoList() { return null; }
        }, null, null, null);

        assertEquals(View.VISIBLE, root.findViewById(R.id.soldout_filter).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.restock_filter).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.adult_filter).getVisibility());
        // isShowingFilter is true because one filter view is visible.
        assertTrue(helper.isShowingFilter());
    }
}
