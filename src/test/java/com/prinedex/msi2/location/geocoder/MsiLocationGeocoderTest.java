/*
 * Checks that asking for the address of a point that has no address ends in
 * LOCATION_SERVICE_RET_ERR and a null address.
 */
package com.prinedex.msi2.location.geocoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.prinedex.msi2.location.core.MsiLocationGeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MsiLocationGeocoderTest {

    @Test
    public void pointWithoutAddressReportsError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // found starts non-null and result starts at -1, so the assertions pass only if the
        // listener overwrote both.
        final MsiLocationAddress[] found = { new MsiLocationAddress() };
        final int[] result = { -1 };
        // The answer may come on another thread, so the latch waits up to five seconds for
        // onResultGetAddress.
        final CountDownLatch done = new CountDownLatch(1);
        MsiLocationGeocoder.getAddress(new MsiLocationGeoPoint(37.5665, 126.978), app, new MsiLocationGeocoderListener() {
            @Override public void onResultGetAddress(int code, MsiLocationAddress a) { result[0] = code; found[0] = a; done.countDown(); }
            @Override public void onResultSearchLocation(int code, ArrayList<MsiLocationAddress> list) { }
            @Override public void onResultSearchPlace(int code, ArrayList<MsiPlaceData> places) { }
        });

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(MsiLocationGeocoder.LOCATION_SERVICE_RET_ERR, result[0]);
        assertNull(found[0]);
    }
}
