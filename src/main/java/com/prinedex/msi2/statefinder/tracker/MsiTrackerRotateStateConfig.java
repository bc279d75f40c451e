package com.prinedex.msi2.statefinder.tracker;

/**
 * The threshold of the turn angle above which MsiTrackerRotateStateFinder reports a state.
 */
public class MsiTrackerRotateStateConfig extends MsiTrackerStateConfig {
	public MsiTrackerRotateStateConfig(float threshold) {
		super(threshold);
	}
}
