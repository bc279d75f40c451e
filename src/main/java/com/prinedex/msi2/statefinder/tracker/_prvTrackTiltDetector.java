package com.prinedex.msi2.statefinder.tracker;

import com.prinedex.msi2.core.MsiSensorEvent;

import java.util.ArrayList;

/**
 * Tilting up or down: the gyroscope's rate about the x axis (rad/s, timestamps in ms) summed over
 * the last size readings gives the angle turned, in degrees, which is held against the threshold.
 */
class _prvTrackTiltDetector {
	private final int size;
	private final ArrayList<MsiSensorEvent> events = new ArrayList<MsiSensorEvent>();
	private String event = MsiTrackerTiltStateFinder.EVENT_NOTHING;

	_prvTrackTiltDetector(int size) {
		this.size = size;
	}

	void addEvent(MsiSensorEvent sensorEvent) {
		if (events.size() == size) {
			events.remove(0);
		}
		events.add(sensorEvent);
	}

	/** False until the window is full; then works out the event and tells whether there is one to report. */
	boolean checkThresHold(float threshold) {
		if (events.size() < size) {
			return false;
		}
		double angle = 0;
		for (int i = 1; i < events.size(); i++) {
			double seconds = (events.get(i).timestamp - events.get(i - 1).timestamp) / 1000.0;
			angle += events.get(i).values[0] * seconds;
		}
		angle = Math.toDegrees(angle);
		if (angle > threshold) {
			event = MsiTrackerTiltStateFinder.EVENT_START_UP;
		} else if (angle < -threshold) {
			event = MsiTrackerTiltStateFinder.EVENT_START_DOWN;
		} else if (event.equals(MsiTrackerTiltStateFinder.EVENT_START_UP)) {
			event = MsiTrackerTiltStateFinder.EVENT_END_UP;
		} else if (event.equals(MsiTrackerTiltStateFinder.EVENT_START_DOWN)) {
			event = MsiTrackerTiltStateFinder.EVENT_END_DOWN;
		} else {
			return false;
		}
		return true;
	}

	String getEvent() {
		return event;
	}
}
