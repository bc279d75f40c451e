/*
 * Tests the location state finders through MsiLocationStateManager. Each finder turns a series of
 * locations, judged against its config, into named state events, recorded as name:STATE strings.
 * The place, stay and path finders are covered, including a path replaced in the middle of a run.
 */
package com.prinedex.msi2.statefinder.location;

import static org.junit.Assert.assertEquals;

import android.location.Location;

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
        // A 100 m radius around 37.5. The first location, about 1.1 km north, starts outside;
        // 37.5001, about 11 m away, enters; going back to 37.51 exits.
        place.setConfig(new MsiPlaceConfig(at(37.5, 0), 100));
        manager.addFinder(place);

        // 0.01 degrees of latitude is about 1.1 km.
        manager.findState(at(37.51, 1000));
        manager.findState(at(37.5001, 2000));
        manager.findState(at(37.51, 3000));

        assertEquals(List.of("store:START_OUT", "store:ENTER_IN", "store:EXIT_OUT"), states);
    }

    /** A fix as the location service gives it (its fix time in getTime()). */
    private static MsiLocation fix(double latitude, double longitude, long time) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(time);
        return new MsiLocation(location);
    }

    @Test
    public void stayingAfterAMinuteWithinTheRadiusThenMoving() {
        MsiLocationStateManager manager = new MsiLocationStateManager();
        MsiStayStateFinder stay = new MsiStayStateFinder("stay", listener);
        // With 60000 ms and 100 m: the first location starts MOVING. At 30 s the location is about
        // 22 m away, but too soon to count. At 61 s it is still about 22 m away after more than a
        // minute, so the state becomes STAYING. At 70 s, 37.51 is about 1.1 km off, so the state
        // returns to MOVING.
        stay.setConfig(new MsiStayStateConfig(60000, 100));
        manager.addFinder(stay);

        manager.findState(fix(37.5, 127.0, 0));
        manager.findState(fix(37.5002, 127.0, 30000));
        manager.findState(fix(37.5002, 127.0, 61000));
        manager.findState(fix(37.51, 127.0, 70000));

        assertEquals(List.of("stay:MOVING", "stay:STAYING", "stay:MOVING"), states);
    }

    @Test
    public void pathIsFollowedLeftAndJoinedAgain() {
        MsiLocationStateManager manager = new MsiLocationStateManager();
        MsiPathStateFinder path = new MsiPathStateFinder("route", listener);
        // The first reading counts as in the path although it is about 550 m from each point, so
        // distance is measured to the segments between points, not only to the points.
        path.setConfig(new MsiPathConfig(new ArrayList<>(List.of(at(37.50, 0), at(37.51, 0), at(37.52, 0))), 100));
        manager.addFinder(path);

        // Between two points of the path (about 550 m from each), then 880 m east of it, then 44 m beside it.
        manager.findState(fix(37.505, 127.0, 0));
        manager.findState(fix(37.505, 127.01, 1000));
        manager.findState(fix(37.515, 127.0005, 2000));

        assertEquals(List.of("route:START_PATH_IN", "route:EVENT_PATH_EXIT", "route:EVENT_PATH_ENTER"), states);
    }

    @Test
    public void aNewShorterPathIsFollowedFromItsOwnPoints() {
        MsiLocationStateManager manager = new MsiLocationStateManager();
        MsiPathStateFinder path = new MsiPathStateFinder("route", listener);
        path.setConfig(new MsiPathConfig(new ArrayList<>(List.of(at(37.50, 0), at(37.51, 0), at(37.52, 0), at(37.53, 0))), 100));
        manager.addFinder(path);

        // At the end of the first path; then, on a new path of two points, 880 m east of it and on it.
        manager.findState(fix(37.53, 127.0, 0));
        // Replacing the config keeps the finder's in-path state, so the next reading, off the new
        // path, reports an exit rather than another START event.
        path.setConfig(new MsiPathConfig(new ArrayList<>(List.of(at(37.60, 0), at(37.61, 0))), 100));
        manager.findState(fix(37.605, 127.01, 1000));
        manager.findState(fix(37.605, 127.0, 2000));

        assertEquals(List.of("route:START_PATH_IN", "route:EVENT_PATH_EXIT", "route:EVENT_PATH_ENTER"), states);
    }
}
