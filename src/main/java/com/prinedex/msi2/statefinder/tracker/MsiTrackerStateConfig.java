/*
 * Holds one float threshold that the abnormal, rotate and tilt finders compare readings against.
 */
package com.prinedex.msi2.statefinder.tracker;

public class MsiTrackerStateConfig {

	private float threshold;
	
	public MsiTrackerStateConfig(float threshold) {
		this.threshold = threshold;
	}

	public float getThreshold() {
		return threshold;
	}
}
