package com.prinedex.msi2.statefinder.tracker;

/**
 * The incline finder's threshold; the finder keeps it, while its detector goes by its own height.
 */
public class MsiTrackerInclineStateConfig extends MsiTrackerStateConfig {
	public MsiTrackerInclineStateConfig(float threshold) {
		super(threshold);
	}
}
