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
public class MsiStepFinderTest {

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
            double a = 3.0 + 3.0 * Math.sin(2 * Math.PI * 2.0 * ms / 1000.0);
            manager.findState(new MsiSensorEvent(Sensor.TYPE_LINEAR_ACCELERATION, ms + 1, a, 0.0, 0.0));
        }

        int steps = 0;
        for (String state : states) if (state.equals(MsiSensorStateManager.STEP)) steps++;
        assertTrue("steps: " + states, steps >= 6 && steps <= 10);
        assertEquals(10, states.size() - steps);
    }
}
