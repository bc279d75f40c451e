package com.prinedex.msi2.statefinder.sensor;

/**
 * Finds the turning points of a signal: a peak where it stops rising, then a valley where it stops
 * falling, strictly alternating, each reported with its time and value.
 */
class _prvPeakDetector {

	interface Listener {
		void OnPeakDetected(double time, double value);

		void OnValleyDetected(double time, double value);
	}

	private final Listener listener;
	private boolean primed, rising, peakReported;
	private double lastTime, lastValue;

	_prvPeakDetector(Listener listener) {
		this.listener = listener;
	}

	void Initialize() {
		primed = false;
		peakReported = false;
	}

	void Process(double time, double value) {
		if (!primed) {
			primed = true;
			rising = true;
		} else if (value > lastValue) {
			if (!rising && peakReported) {
				peakReported = false;
				listener.OnValleyDetected(lastTime, lastValue);
			}
			rising = true;
		} else if (value < lastValue) {
			if (rising && !peakReported) {
				peakReported = true;
				listener.OnPeakDetected(lastTime, lastValue);
			}
			rising = false;
		}
		lastTime = time;
		lastValue = value;
	}
}
