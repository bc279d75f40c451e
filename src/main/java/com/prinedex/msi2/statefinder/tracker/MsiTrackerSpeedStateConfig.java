/*
 * Holds the upper and lower speed bounds for the speed finder, and passes 0 as the base threshold,
 * which that finder does not read.
 */
package com.prinedex.msi2.statefinder.tracker;

public class MsiTrackerSpeedStateConfig extends MsiTrackerStateConfig {

	private double upperThreshold;
	private double lowerThreshold;
	
	public MsiTrackerSpeedStateConfig(float upperThreshold, float lowerThreshold) {
		super(0);
		this.upperThreshold = upperThreshold;
		this.lowerThreshold = lowerThreshold;
	}

	public double getUpperThresHold() {
		return upperThreshold;
	}

	public double getLowerThresHold() {
		return lowerThreshold;
	}

}
