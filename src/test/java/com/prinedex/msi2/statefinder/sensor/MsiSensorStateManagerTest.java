/*
 * Feeds synthetic sensor events into MsiSensorStateManager and checks what the step, shake and
 * fall finders report. The cases are steps from a 2 Hz acceleration wave, one report per swing
 * back of a shake, silence for slow rocking, and one FALL per drop.
 */
package com.prinedex.msi2.statefinder.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;

import com.prinedex.msi2.core.MsiSensorEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MsiSensorStateManagerTest {

    @Test
    public void walkingAccelerationGivesSteps() {
        final List<String> states = new ArrayList<>();
        MsiSensorStateManager manager = new MsiSensorStateManager();
        manager.addFinder(new MsiStepFinder("walk", new MsiSensorStateListener() {
            @Override
            public void onSensorStateChanged(MsiSensorStateEvent event) {
                states.add(event.getState());
            }
        }));

        // Two steps a second for five seconds, sampled at 50 Hz; timestamps in milliseconds.
        for (int ms = 0; ms <= 5000; ms += 20) {
            // The wave ranges from 0 to 6 with a 500 ms period, giving about ten peaks in five
            // seconds; the finder has to count between six and ten of them.
            double a = 3.0 + 3.0 * Math.sin(2 * Math.PI * 2.0 * ms / 1000.0);
            manager.findState(new MsiSensorEvent(Sensor.TYPE_LINEAR_ACCELERATION, ms + 1, a, 0.0, 0.0));
        }

        int steps = 0;
        for (String state : states) if (state.equals(MsiSensorStateManager.STEP)) steps++;
        assertTrue("steps: " + states, steps >= 6 && steps <= 10);
        assertEquals(10, states.size() - steps);
    }

    @Test
    public void eachSwingBackOfAShakeIsReported() {
        final List<Double> shakes = new ArrayList<>();
        MsiSensorStateManager manager = new MsiSensorStateManager();
        manager.addFinder(new MsiShakeFinder("shake", new MsiSensorStateListener() {
            @Override
            public void onSensorStateChanged(MsiSensorStateEvent event) {
                shakes.add(((MsiSensorStateShakeEvent) event).getMagnitude());
            }
        }));

        // Held still, shaken along x three times a second for a second (six swings), held still.
        for (int ms = 0; ms <= 3000; ms += 20) {
            // Three cycles a second for one second give six swings between +10 and -10, and the
            // five turns between them are expected as reports.
            double x = ms >= 1000 && ms < 2000 ? 10 * Math.sin(2 * Math.PI * 3 * ms / 1000.0) : 0;
            manager.findState(new MsiSensorEvent(Sensor.TYPE_LINEAR_ACCELERATION, ms, x, 0.0, 0.0));
        }

        assertEquals(5, shakes.size());
        // At 20 ms sampling, every sampled peak lies between about 9.98 and 10, hence the 9.5
        // bound.
        for (double magnitude : shakes) assertTrue(magnitude > 9.5);
    }

    @Test
    public void rockingThePhoneSlowlyIsNoShake() {
        final List<String> states = new ArrayList<>();
        MsiSensorStateManager manager = new MsiSensorStateManager();
        manager.addFinder(new MsiShakeFinder("shake", new MsiSensorStateListener() {
            @Override
            public void onSensorStateChanged(MsiSensorStateEvent event) {
                states.add(event.getState());
            }
        }));

        // Facing north, rocked 30 degrees to each side every two seconds: the orientation and
        // accelerometer readings that the fall finder asks for.
        for (int ms = 0; ms <= 3000; ms += 20) {
            // Roll swings 30 degrees to each side once every two seconds. The accelerometer
            // reading splits gravity between x and z by that roll, so its total stays at 9.81 with
            // no sudden change.
            double roll = 30 * Math.sin(2 * Math.PI * ms / 2000.0);
            manager.findState(new MsiSensorEvent(Sensor.TYPE_ORIENTATION, ms, 0.0, 0.0, roll));
            manager.findState(new MsiSensorEvent(Sensor.TYPE_ACCELEROMETER, ms,
                    9.81 * Math.sin(Math.toRadians(roll)), 0.0, 9.81 * Math.cos(Math.toRadians(roll))));
        }

        assertEquals(List.of(), states);
    }

    @Test
    public void eachFreeFallIsReportedOnce() {
        final List<String> states = new ArrayList<>();
        MsiSensorStateManager manager = new MsiSensorStateManager();
        manager.addFinder(new MsiFallFinder("fall", new MsiSensorStateListener() {
            @Override
            public void onSensorStateChanged(MsiSensorStateEvent event) {
                states.add(event.getEvent() + ":" + event.getState());
            }
        }));

        // Lying flat, then two drops of eight readings with almost no acceleration.
        manager.findState(new MsiSensorEvent(Sensor.TYPE_ORIENTATION, 0, 0.0, 0.0, 0.0));
        for (int i = 0; i < 30; i++) {
            // Readings 5 to 12 and from 20 onward drop z to 0.5, against 9.81 at rest. Each run of
            // low readings must give a single FALL, not one per reading.
            double z = (i >= 5 && i < 13) || i >= 20 ? 0.5 : 9.81;
            manager.findState(new MsiSensorEvent(Sensor.TYPE_ACCELEROMETER, 20L * i, 0.0, 0.0, z));
        }

        assertEquals(List.of("fall:FALL", "fall:FALL"), states);
    }
}
