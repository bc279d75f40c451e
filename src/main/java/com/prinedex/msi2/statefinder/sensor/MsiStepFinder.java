/*
 * Counts steps from linear acceleration by low-pass filtering its magnitude, detecting peaks and
 * valleys, and keeping peaks that clear an adaptive threshold as candidate step times. Candidates
 * become STEP events only in rhythm. After an idle period, four consecutive candidates must be
 * spaced 0.28 to 1.4 time units apart; afterwards each candidate counts if it comes 0.28 to 1.4
 * after the last step. Every detected peak is also reported as STEP_PEAK.
 */
package com.prinedex.msi2.statefinder.sensor;

import android.hardware.Sensor;

import com.prinedex.msi2.core.MsiSensorEvent;

import java.util.ArrayList;

public class MsiStepFinder extends MsiSensorStateFinder {

	public static final String TAG = "MsiSensorStateFinder";
	
	private boolean started = false;
	private long firstTimestamp = 0;
	/**
	 * Two slots, selected by peakIndex, hold the latest two peaks and the valley that followed
	 * each.
	 */
	private double[] peakValues = new double[2], peakTimes = new double[2],
			valleyValues = new double[2];
	private int peakIndex = 0;
	private _prvPeakDetector.Listener peakListener = new _prvPeakDetector.Listener() {

		public void OnValleyDetected(double time, double value) {
			valleyValues[peakIndex] = value;
			// Counting starts only at a valley seen while peakIndex is 0, which first happens
			// after the second peak, so both slots hold real data; then both slots are tested,
			// older first.
			if (started == false) {
				if (peakIndex == 0)
					started = true;
				else
					return;
				updateThreshold();
				for (int i = 1; i >= 0; --i)
					addCandidate(i);
			} else {
				updateThreshold();
				addCandidate(peakIndex);
			}
		}

		public void OnPeakDetected(double time, double value) {
			peakIndex = (peakIndex + 1) % 2;
			peakValues[peakIndex] = value;
			peakTimes[peakIndex] = time;

			notifySensorState(MsiSensorStateManager.STEP_PEAK);

		}
	};
	private _prvLowPassFilter lowPassFilter = new _prvLowPassFilter(3.0);
	private _prvPeakDetector peakDetector = new _prvPeakDetector(peakListener);

	private double adaptiveThreshold, baselineLevel;
	private double lastStepTime;
	private ArrayList<Double> candidateTimes = new ArrayList<Double>();

	public MsiStepFinder(String event, MsiSensorStateListener listener) {
		super(event, listener);
		reset();
	}

	@Override
	void onSensorEvent(MsiSensorEvent event) {

		synchronized (this) {

			if (event.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
				if (firstTimestamp == 0) {
					firstTimestamp = event.timestamp;
				}

				// Times are measured from the first event and divided by 1000; the 0.28 and 1.4
				// limits below are in these units.
				double timestamp = ((double) (event.timestamp - firstTimestamp) / 1000.0f);

				double magnitude = Math.sqrt(event.values[0] * event.values[0]
						+ event.values[1] * event.values[1] + event.values[2]
						* event.values[2]);

				magnitude = lowPassFilter.Filter(timestamp, magnitude);
				double lowPassedMagnitude = magnitude;

				peakDetector.Process(timestamp, lowPassedMagnitude);

				checkIdleGap(timestamp);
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
	}

	// ////////////////////////////////////////////////////////////////////////////////
	// Implementation
	// ////////////////////////////////////////////////////////////////////////////////
	private void reset() {
		lowPassFilter.Initialize();
		peakDetector.Initialize();
		started = false;
		firstTimestamp = 0;
		for (int i = 0; i < 2; ++i) {
			peakValues[i] = 0;
			peakTimes[i] = 0;
			valleyValues[i] = 0;
		}
		peakIndex = 0;

		candidateTimes.clear();

		adaptiveThreshold = 0;
		baselineLevel = 0;
		lastStepTime = -Double.MAX_VALUE;
	}

	private void checkIdleGap(double currentTime) {
		if (!candidateTimes.isEmpty()) {
			// Once 1.4 has passed since the newest candidate, pending candidates must pass the
			// four-candidate test again.
			if ((currentTime - candidateTimes.get(candidateTimes.size() - 1)) >= 1.4) {
				// Idle -> start again
				resetLastStepTime();
				processCandidates();
			}
		}
	}

	void resetLastStepTime() {
		lastStepTime = -Double.MAX_VALUE;
	}

	private void processCandidates() {
		int numOfCandidates = candidateTimes.size();

		if (numOfCandidates == 0)
			return;

		// With no recent step, each of four candidates must follow the previous by at least 0.28
		// and less than 1.4. A failing gap at index i discards the candidates before i and
		// retries. For example, 0.0, 0.5, 1.0, 1.6 yields four steps and sets the last step time
		// to 1.6.
		if (lastStepTime == -Double.MAX_VALUE) {
			if (numOfCandidates < 4)
				return;

			// search a peak satisfying the sampling interval condition
			double prv = candidateTimes.get(0);

			for (int i = 1; i < 4; ++i) {
				double t = candidateTimes.get(i);
				double elapsed = t - prv;
				if (elapsed >= 0.28 && elapsed < 1.4) {
					prv = candidateTimes.get(i);
					continue;
				}

				// the condition is not satisfied
				candidateTimes.subList(0, i).clear(); // we cannot use candidates
														// before now
				processCandidates();
				return;
			}

			// every peak is fine,
			for (int i = 0; i < 4; ++i)
				emitStep(candidateTimes.get(i));

			candidateTimes.subList(0, 4).clear();
		} else {
			double t = candidateTimes.get(0);
			double elapsed = t - lastStepTime;
			// With a recent step, a candidate 1.4 or more later drops back to the four-candidate
			// search, one closer than 0.28 is dropped without a step, and the rest emit a step.
			if (elapsed >= 1.4) {
				// Idle -> search a new peak
				resetLastStepTime();
			} else {
				if (elapsed >= 0.28)
					emitStep(t);
				candidateTimes.remove(0);
			}
		}

		processCandidates();
	}

	private void emitStep(double time) {
		notifySensorState(MsiSensorStateManager.STEP);
		lastStepTime = time;
	}

	private void updateThreshold() {
		double peakLevel = Math.min(peakValues[0], peakValues[1]);
		double valleyLevel = (valleyValues[0] + valleyValues[1]) * 0.5;
		// Example: peaks 12 and 14 with valleys 2 and 4 give peak level 12, valley level 3 and
		// baseline 7.5. If the current slot holds peak 12 over valley 2, the amplitude of 10
		// scales by 1.5, so the threshold is 7.5 + sqrt(4.5) × 1.5, about 10.68.
		baselineLevel = peakLevel > valleyLevel ? valleyLevel + 0.5
				* (peakLevel - valleyLevel) : valleyLevel;

		if (peakLevel >= baselineLevel)
			adaptiveThreshold = baselineLevel
					+ Math.sqrt(peakLevel - baselineLevel)
					* amplitudeScale(peakValues[peakIndex]
							- valleyValues[peakIndex]);
		else
			adaptiveThreshold = baselineLevel
					+ amplitudeScale(peakValues[peakIndex]
							- valleyValues[peakIndex]);
	}

	private static double amplitudeScale(double amplitude) {
		return amplitude < 3.0 ? 0.6f : (amplitude < 5.0 ? 0.9f
				: (amplitude < 10.0 ? 1.3f : (amplitude < 15.0 ? 1.5f
						: (amplitude < 20.0 ? 1.9f : 2.2f))));
	}

	private void addCandidate(int peakIndex) {
		if (peakValues[peakIndex] >= adaptiveThreshold
				&& valleyValues[peakIndex] <= baselineLevel) {
			candidateTimes.add(peakTimes[peakIndex]);
			processCandidates();
		}
	}
}
