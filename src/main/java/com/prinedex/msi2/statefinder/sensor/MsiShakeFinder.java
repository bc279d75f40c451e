package com.prinedex.msi2.statefinder.sensor;

import android.hardware.Sensor;

import com.prinedex.msi2.core.MsiSensorEvent;

/**
 * Reports SHAKE when two consecutive acceleration peaks point in directions more than the angular
 * threshold apart. Tracking starts when the magnitude exceeds the acceleration threshold.
 */
public class MsiShakeFinder extends MsiSensorStateFinder {

	// configurable parameters
	private double accelerationMagnitudeThreshold = 3; // m/s^2
	private double angularChangeThreshold = Math.PI / 2.0f; // radians, 90
															// degrees
	// internal state
	private int stepCount = 0;
	/**
	 * Holds one of STATE_IDLE, STATE_INCREASE or STATE_DECREASE.
	 */
	private int shakeState = 0;
	private int lowMagnitudeCount = 0;
	private double magnitudeDelta = 0.0f;
	private double previousDelta = 0.0f;
	private boolean shakeInitiated = false;

	private double[] currentAccel = new double[] { 0.0f, 0.0f, 0.0f };

	private static final int STATE_IDLE = 0;
	private static final int STATE_INCREASE = 1;
	private static final int STATE_DECREASE = -1;
	private double peakMagnitude = -1.0f;
	private double[] increaseDirection = new double[] { 0.0f, 0.0f, 0.0f };
	private double decreasePeakMagnitude = -1.0f;
	private double[] decreaseDirection = new double[] { 0.0f, 0.0f, 0.0f };
	private double lastPeakMagnitude = -1.0f;
	private double[] previousDirection = new double[] { 0.0f, 0.0f, 0.0f };
	private double previousMagnitude = 0;

	// state:
	// 0: neutral
	// 1: increase
	// -1: decrease

	public MsiShakeFinder(String event, MsiSensorStateListener listener) {
		super(event, listener);
	}

	@Override
	void onSensorEvent(MsiSensorEvent event) {

		// Only linear acceleration is read; orientation and other sensors' events are ignored.
		if (event.getType() != Sensor.TYPE_LINEAR_ACCELERATION) {
			return;
		}

		// process shake detection
		System.arraycopy(event.values, 0, currentAccel, 0, 3);
		double currentAccelMagnitude = vectorLength(currentAccel);

		if (!shakeInitiated) {
			if (currentAccelMagnitude > accelerationMagnitudeThreshold) {
				shakeInitiated = true;
				peakMagnitude = currentAccelMagnitude;
				lowMagnitudeCount = 0;

				System.out.println("ShakeInitiated = true");
			}
		} else {

			// On the first sample after initiation, previousMagnitude is 0 or -1, so the first
			// delta is always a rise.
			magnitudeDelta = currentAccelMagnitude - previousMagnitude;

			// check if acceleration has dropped below threshold for a
			// certain number of updates, then it is the end of the shake
			if (currentAccelMagnitude < accelerationMagnitudeThreshold * 0.5) {
				++lowMagnitudeCount;
				// The shake ends on the sixth consecutive sample below half the threshold, which
				// is 1.5 m/s^2 with the default of 3.
				if (lowMagnitudeCount > 5) {
					lowMagnitudeCount = 0;
					shakeInitiated = false;
					magnitudeDelta = 0.0f;
					peakMagnitude = -1.0f;
					decreasePeakMagnitude = -1.0f;
					previousMagnitude = -1.0f;
					lastPeakMagnitude = -1.0f;
					shakeState = STATE_IDLE;

					System.out.println("ShakeInitiated = false");

					return;
				}
			} else {
				lowMagnitudeCount = 0;
			}

			// check if magnitude change has changed from increasing to
			// decreasing
			if (magnitudeDelta * previousDelta < 0.0d) {
				stepCount = 0;

				System.out.println("oscillating");

			}

			// compare and count the number of magnitude difference sign
			if (magnitudeDelta > 0.0f) {
				++stepCount;

				System.out.println("step up");

				// Outside the idle state, a rise is accepted only after two consecutive rising
				// samples. A fall is accepted only after two consecutive falling samples. A single
				// noisy sample therefore does not switch state.
				if (stepCount > 1 || shakeState == STATE_IDLE) {
					shakeState = STATE_INCREASE; // this means the acceleration
													// is increasing
					System.out.println("STATE_INCREASE");

					peakMagnitude = currentAccelMagnitude;
					System.arraycopy(currentAccel, 0, increaseDirection, 0, 3);
				}
			} else {
				stepCount--;

				System.out.println("step down");

				if (stepCount < -1) {

					if (shakeState == STATE_INCREASE) {
						// The acceleration is decreasing, Switching the state,
						// this is a shake
						if (lastPeakMagnitude > 0.0) {
							double angularChange = angleBetween(
									increaseDirection, previousDirection);
							if (angularChange > angularChangeThreshold) {

								System.out.println("Shake!!!");

								// The event carries the earlier peak's direction and magnitude,
								// not those of the peak just completed.
								notifyShake(MsiSensorStateManager.SHAKE,
										previousDirection, lastPeakMagnitude);
							}
						}
						// Only a turn out of STATE_INCREASE replaces the stored peak. Repeated
						// falls keep it.
						lastPeakMagnitude = peakMagnitude;

						System.arraycopy(increaseDirection, 0,
								previousDirection, 0, 3);
					}

					shakeState = STATE_DECREASE; // this means the
													// acceleration is
													// decreasing
					decreasePeakMagnitude = currentAccelMagnitude;
					System.arraycopy(currentAccel, 0, decreaseDirection, 0, 3);

					System.out.println("STATE_DECREASE");
				}
			}

			previousDelta = magnitudeDelta;
			previousMagnitude = currentAccelMagnitude;
		}
	}
	
	public void setAccelerationMagnitudeThreshold(double value) {
		this.accelerationMagnitudeThreshold = value;
	}

	public double getAccelerationMagnitudeThreshold() {
		return this.accelerationMagnitudeThreshold;
	}

	/**
	 * Sets the threshold value in degrees.
	 * 
	 * @param value threshold value in degrees
	 */
	public void setAngularChangeThreshold(double value) {
		// Stored in radians. For example, 90 degrees becomes PI / 2.
		this.angularChangeThreshold = Math.PI / 180.0 * value;
	}

	/**
	 * threshold value in degrees.
	 * 
	 * @return threshold value in degrees.
	 */
	public double getAngularChangeThreshold() {
		return angularChangeThreshold * 180.0f / Math.PI;
	}

	private double vectorLength(double[] vec) {
		return Math.sqrt(vec[0] * vec[0] + vec[1] * vec[1] + vec[2] * vec[2]);
	}

	private double dotProduct(double[] vec1, double[] vec2) {
		return vec1[0] * vec2[0] + vec1[1] * vec2[1] + vec1[2] * vec2[2];
	}

	/**
	 * If either vector has zero length, the division gives NaN, any comparison with NaN is false,
	 * and no shake is reported.
	 */
	private double angleBetween(double[] vec1, double[] vec2) {
		double mag1 = vectorLength(vec1);
		double mag2 = vectorLength(vec2);

		double dotProd = dotProduct(vec1, vec2);

		return Math.acos(dotProd / (mag1 * mag2));
	}

	private void notifyShake(String event, double[] dir, double mag) {
		if (mListener != null) {
			MsiSensorStateShakeEvent stateEvent = new MsiSensorStateShakeEvent(
					this.mEventName, event, dir, mag);
			mListener.onSensorStateChanged(stateEvent);
		}
	}
}
