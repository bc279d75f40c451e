/*
 * Smooths a signal one sample at a time, weighting each step by the gap since the previous sample;
 * the first sample after Initialize passes through unchanged.
 */
package com.prinedex.msi2.statefinder.sensor;

/**
 * First-order low-pass filter with the given cut-off frequency, for samples at uneven times.
 */
class _prvLowPassFilter {
	private final double timeConstant;
	private boolean primed;
	private double lastTime, lastOutput;

	_prvLowPassFilter(double cutoffFrequency) {
		timeConstant = 1.0 / (2.0 * Math.PI * cutoffFrequency);
	}

	void Initialize() {
		primed = false;
	}

	double Filter(double time, double value) {
		if (!primed) {
			primed = true;
			lastTime = time;
			lastOutput = value;
			return value;
		}
		double dt = Math.max(0.0, time - lastTime);
		// Example: a cut-off of 1 gives timeConstant ≈ 0.159, and a gap of 0.05 gives alpha ≈
		// 0.24, so the output moves about a quarter of the way toward the new value; a backward
		// time gives dt 0 and leaves it unchanged.
		double alpha = dt / (timeConstant + dt);
		lastOutput += alpha * (value - lastOutput);
		lastTime = time;
		return lastOutput;
	}
}
