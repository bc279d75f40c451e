/*
 * Drives MsiTrackerStateManager with locations or raw sensor events. It checks the START and END
 * events of the speed, tilt, abnormal-motion, rotation and incline finders, recorded as name:STATE
 * strings.
 */
package com.prinedex.msi2.statefinder.tracker;

import static org.junit.Assert.assertEquals;

import com.prinedex.msi2.core.MsiSensorEvent;
import com.prinedex.msi2.location.core.MsiLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MsiTrackerStateManagerTest {

    private final List<String> states = new ArrayList<>();
    private final MsiTrackerStateListener listener = new MsiTrackerStateListener() {
        @Override
        public void onTrackerStateChanged(MsiTrackerStateEvent event) {
            states.add(event.getEventName() + ":" + event.getState());
        }
    };

    @Test
    public void speedingUpThenBrakingFromLocations() {
        MsiTrackerStateManager manager = new MsiTrackerStateManager();
        MsiTrackerSpeedStateFinder speed = new MsiTrackerSpeedStateFinder("speed", listener);
        speed.setConfig(new MsiTrackerSpeedStateConfig(10, 10));
        manager.addFinder(speed);

        // One location a second: going from 5 to 10 m/s starts QUICK, holding at 10 ends it, and
        // dropping to 4 starts BRAKE.
        float[] metresPerSecond = { 5, 10, 10, 4 };
        for (int i = 0; i < metresPerSecond.length; i++) {
            manager.findState(new MsiLocation(37.5, 127.0, metresPerSecond[i], 5, 30, 0, "gps", 1000L * (i + 1)));
        }

        assertEquals(List.of("speed:START_QUICK", "speed:END_QUICK", "speed:START_BRAKE"), states);
    }

    @Test
    public void tiltUpThenLevelFromGyroscope() {
        MsiTrackerStateManager manager = new MsiTrackerStateManager();
        MsiTrackerTiltStateFinder tilt = new MsiTrackerTiltStateFinder("tilt", listener);
        tilt.setConfig(new MsiTrackerTiltStateConfig(30));
        manager.addFinder(tilt);

        // 1 rad/s about x for 20 readings 50 ms apart turns about 54 degrees, then the phone holds still.
        for (int i = 0; i < 40; i++) {
            // Type 4 is Sensor.TYPE_GYROSCOPE. Twenty turning readings come before twenty still
            // ones, so START_UP comes while turning and END_UP once the rate is zero.
            manager.findState(new MsiSensorEvent(4, 50L * i, i < 20 ? 1.0 : 0.0, 0.0, 0.0));
        }

        assertEquals(List.of("tilt:START_UP", "tilt:END_UP"), states);
    }

    @Test
    public void abnormalAccelerationStartsAndEnds() {
        MsiTrackerStateManager manager = new MsiTrackerStateManager();
        MsiTrackerAbnormalStateFinder abnormal = new MsiTrackerAbnormalStateFinder("abnormal", listener);
        abnormal.setConfig(new MsiTrackerAbnormalStateConfig(1));
        manager.addFinder(abnormal);

        for (int i = 0; i < 24; i++) {
            double shake = i >= 4 && i < 8 ? (i % 2 == 0 ? 20 : -20) : 0;
            // Type 1 is Sensor.TYPE_ACCELEROMETER. z holds gravity, and readings 4 to 7 swing x
            // and y between +20 and -20; that is the only change, so it both starts and ends the
            // abnormal state.
            manager.findState(new MsiSensorEvent(1, 20L * i, shake, shake, 9.8));
        }

        assertEquals(List.of("abnormal:START_ABNORMAL", "abnormal:END_ABNORMAL"), states);
    }

    @Test
    public void leftThenRightTurnFromGyroscope() {
        MsiTrackerStateManager manager = new MsiTrackerStateManager();
        MsiTrackerRotateStateFinder rotate = new MsiTrackerRotateStateFinder("rotate", listener);
        rotate.setConfig(new MsiTrackerRotateStateConfig(0.3f));
        manager.addFinder(rotate);

        // Still, turning left at 1 rad/s for 30 readings 50 ms apart, still, turning right, still.
        for (int i = 0; i < 210; i++) {
            // 1 rad/s for 30 readings of 50 ms is 1.5 s, about 1.5 rad of turn each way, with
            // three still seconds between the turns and after them. A positive rate in the x slot
            // is reported as LEFT.
            double rate = i >= 30 && i < 60 ? 1.0 : i >= 120 && i < 150 ? -1.0 : 0.0;
            manager.findState(new MsiSensorEvent(4, 50L * i, rate, 0.0, 0.0));
        }

        assertEquals(List.of("rotate:START_LEFT", "rotate:END_LEFT", "rotate:START_RIGHT", "rotate:END_RIGHT"), states);
    }

    @Test
    public void uphillThenDownhillFromAltitudes() {
        MsiTrackerStateManager manager = new MsiTrackerStateManager();
        MsiTrackerInclineStateFinder incline = new MsiTrackerInclineStateFinder("incline", listener);
        incline.setConfig(new MsiTrackerInclineStateConfig(10));
        manager.addFinder(incline);

        double[] metres = { 30, 33, 36, 41, 45, 45, 40, 34, 34 };
        for (int i = 0; i < metres.length; i++) {
            // One location a second: the altitude climbs from 30 to 45 m over four seconds, holds,
            // drops from 45 to 34 m, then holds. Each climb and each drop gives a start and an
            // end.
            manager.findState(new MsiLocation(37.5, 127.0, 10, 5, metres[i], 0, "gps", 1000L * i));
        }

        assertEquals(List.of("incline:START_UP", "incline:END_UP", "incline:START_DOWN", "incline:END_DOWN"), states);
    }
}
