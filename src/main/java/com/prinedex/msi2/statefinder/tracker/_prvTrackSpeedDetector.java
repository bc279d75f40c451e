package com.prinedex.msi2.statefinder.tracker;

/**
 * Speeds up or brakes: the change of speed (km/h) per second between the last two fixes against
 * the upper (speeding up) and lower (braking) thresholds; a state that stops holding is ended.
 */
class _prvTrackSpeedDetector {
	private double lastSpeed, speed;
	private long lastTime, time;
	private int samples;
	private String state = MsiTrackerSpeedStateFinder.EVENT_NOTHING;

	void addSpeed(double speedKmh, long timeStampMs) {
		lastSpeed = speed;
		lastTime = time;
		speed = speedKmh;
		time = timeStampMs;
		samples++;
	}

	String checkThresHold(double upper, double lower) {
		if (samples < 2 || time <= lastTime) {
			return state;
		}
		double change = (speed - lastSpeed) / ((time - lastTime) / 1000.0);
		if (change >= upper) {
			state = MsiTrackerSpeedStateFinder.EVENT_START_QUICK;
		} else if (change <= -lower) {
			state = MsiTrackerSpeedStateFinder.EVENT_START_BRAKE;
		} else if (state.equals(MsiTrackerSpeedStateFinder.EVENT_START_QUICK)) {
			state = MsiTrackerSpeedStateFinder.EVENT_END_QUICK;
		} else if (state.equals(MsiTrackerSpeedStateFinder.EVENT_START_BRAKE)) {
			state = MsiTrackerSpeedStateFinder.EVENT_END_BRAKE;
		} else {
			state = MsiTrackerSpeedStateFinder.EVENT_NOTHING;
		}
		return state;
	}
}
