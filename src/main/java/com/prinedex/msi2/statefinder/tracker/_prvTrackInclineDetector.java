package com.prinedex.msi2.statefinder.tracker;

/**
 * Going up or down: a climb or drop of more than the given metres from the altitude where the last
 * incline ended (or the first fix) starts one; the first fix that no longer climbs (drops) ends it.
 */
class _prvTrackInclineDetector {
	private final int metres;
	private double base = Double.NaN, previous, altitude;
	private String event = MsiTrackerInclineStateFinder.EVENT_NOTHING;

	_prvTrackInclineDetector(int metres) {
		this.metres = metres;
	}

	void addAltitude(double value) {
		if (Double.isNaN(base)) {
			base = altitude = value;
		}
		previous = altitude;
		altitude = value;
	}

	/** Works out the event and tells whether it changed. */
	boolean checkThresHold() {
		String next = event;
		if (event.equals(MsiTrackerInclineStateFinder.EVENT_START_UP)) {
			if (altitude <= previous) next = MsiTrackerInclineStateFinder.EVENT_END_UP;
		} else if (event.equals(MsiTrackerInclineStateFinder.EVENT_START_DOWN)) {
			if (altitude >= previous) next = MsiTrackerInclineStateFinder.EVENT_END_DOWN;
		} else if (altitude - base > metres) {
			next = MsiTrackerInclineStateFinder.EVENT_START_UP;
		} else if (base - altitude > metres) {
			next = MsiTrackerInclineStateFinder.EVENT_START_DOWN;
		}
		if (next.equals(event)) {
			return false;
		}
		event = next;
		if (!event.startsWith("START")) {
			base = altitude;
		}
		return true;
	}

	String getEvent() {
		return event;
	}
}
