package com.prinedex.msi2.statefinder.tracker;

/**
 * The threshold of the tilt above which MsiTrackerTiltStateFinder reports a state.
 */
public class MsiTrackerTiltStateConfig extends MsiTrackerStateConfig {
	public MsiTrackerTiltStateConfig(float threshold) {
		super(threshold);
	}
}
