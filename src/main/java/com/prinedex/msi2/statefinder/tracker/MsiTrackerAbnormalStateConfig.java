package com.prinedex.msi2.statefinder.tracker;

/**
 * The threshold of the mean change of the acceleration per sample above which MsiTrackerAbnormalStateFinder reports a state.
 */
public class MsiTrackerAbnormalStateConfig extends MsiTrackerStateConfig {
	public MsiTrackerAbnormalStateConfig(float threshold) {
		super(threshold);
	}
}
