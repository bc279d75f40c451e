/*
 * Detects a fall from accelerometer readings, using the latest orientation angles to project
 * acceleration onto the vertical axis. Each accelerometer sample whose projected magnitude is
 * under 0.15 g adds to a run count, and any other sample clears it. When the run exceeds the
 * threshold, one FALL state is reported, with no repeat until a normal sample resets the flag.
 */
package com.prinedex.msi2.statefinder.sensor;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.prinedex.msi2.core.MsiSensorEvent;

public class MsiFallFinder extends MsiSensorStateFinder {

	private float azimuth = 0.0f;
	private float pitch = 0.0f;
	private float roll = 0.0f;

	private int lowAccelCount = 0;
	private int fallFired = 0; // Set once a fall has been reported.
	private float threshold = MsiSensorStateConfig.FALL_MEDIUM;

	public MsiFallFinder(String event, MsiSensorStateListener listener) {
		super(event, listener);
	}

	@Override
	void onSensorEvent(MsiSensorEvent event) {

		// assume it's Android sensor fusion type (orientation sensor)
		boolean accelEvent = false;

		// Orientation angles are in degrees and are kept for later accelerometer samples; until
		// one arrives, pitch and roll are zero, so only the z component counts.
		if (event.getType() == Sensor.TYPE_ORIENTATION) {
			azimuth = (float) event.values[0];
			pitch = (float) event.values[1];
			roll = (float) event.values[2];
		} else if (event.getType() == Sensor.TYPE_ACCELEROMETER) {
			accelEvent = true;
		}

		if (accelEvent) {

			// calculate g force
			float gx = (float) event.values[0];
			float gy = (float) event.values[1];
			float gz = (float) event.values[2];

			float g = (float) Math.sqrt(gx * gx + gy * gy + gz * gz)
					/ SensorManager.GRAVITY_EARTH;

			double accGx = gx * Math.sin(roll * Math.PI / 180.0);
			double accGy = gy * Math.sin(pitch * Math.PI / 180.0);
			double accGz = gz * Math.cos(pitch * Math.PI / 180.0)
					* Math.cos(roll * Math.PI / 180.0);
			double accG = Math.abs(accGx + accGy - accGz)
					/ SensorManager.GRAVITY_EARTH;

			if (accG < 0.15) {
				++this.lowAccelCount;
			} else {
				this.fallFired = 0;
				this.lowAccelCount = 0;
			}

			// With the default FALL_MEDIUM of 4, the fifth consecutive low sample makes the count
			// 5 and fires.
			if (this.lowAccelCount > this.threshold) {
				if (this.fallFired == 0) {
					this.fallFired = 1;

					notifySensorState(MsiSensorStateManager.FALL);
				}

			}

		}

	}

	private void notifySensorState(String state) {
		if (mListener != null) {
			MsiSensorStateEvent stateEvent = new MsiSensorStateEvent(
					this.mEventName, state);
			mListener.onSensorStateChanged(stateEvent);
		}
	}

	public void setConfig(MsiSensorStateConfig config) {
		setThreshold(config.getThresHold());
	}

	private void setThreshold(float value) {
		this.threshold = value;
	}

}
