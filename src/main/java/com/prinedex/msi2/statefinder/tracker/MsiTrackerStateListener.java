package com.prinedex.msi2.statefinder.tracker;

/**
 * Told each state change that a tracker state finder detects.
 */
public interface MsiTrackerStateListener {
	void onTrackerStateChanged(MsiTrackerStateEvent event);
}
