package com.prinedex.msi2.statefinder.location;

import static org.junit.Assert.assertEquals;

import com.prinedex.msi2.location.core.MsiLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MsiLocationStateManagerTest {

    private final List<String> states = new ArrayList<>();
    private final MsiLocationStateListener listener = new MsiLocationStateListener() {
        @Override
        public void onLocationStateChanged(MsiLocationStateEvent event) {
            states.add(event.getEventName() + ":" + event.getState());
        }
    };

    private static MsiLocation at(double latitude, long time) {
        return new MsiLocation(latitude, 127.0, 0, 5, 30, 0, "gps", time);
    }

    @Test
    public void placeIsEnteredAndLeft() {
        MsiLocationStateManager manager = new MsiLocationStateManager();
        MsiPlaceStateFinder place = new MsiPlaceStateFinder("store", listener);
        place.setConfig(new MsiPlaceConfig(at(37.5, 0), 100));
        manager.addFinder(place);

        // 0.01 degrees of latitude is about 1.1 km.
        manager.findState(at(37.51, 1000));
        manager.findState(at(37.5001, 2000));
        manager.findState(at(37.51, 3000));

        assertEquals(List.of("store:START_OUT", "store:ENTER_IN", "store:EXIT_OUT"), states);
    }
}
