/*
 * Detects up and down tilt from type 4 sensor events, ignoring locations. Each event goes to the
 * detector, and the configured threshold is passed to its check on every event. When the check
 * succeeds, the detector's event name is sent to the listener only if it differs from the last one
 * sent. The threshold is read from config on each call, so a new config takes effect on the next
 * event.
 */
package com.prinedex.msi2.statefinder.tracker;

import com.prinedex.msi2.core.MsiSensorEvent;
import com.prinedex.msi2.location.core.MsiLocation;

public class MsiTrackerTiltStateFinder extends MsiTrackerStateFinder {
	
	public static final String EVENT_NOTHING = "Nothing";
	public static final String EVENT_START_UP = "START_UP";
	public static final String EVENT_END_UP = "END_UP";
	public static final String EVENT_START_DOWN = "START_DOWN";
	public static final String EVENT_END_DOWN = "END_DOWN";

	private String state = EVENT_NOTHING;
	private MsiTrackerTiltStateConfig config;
	private _prvTrackTiltDetector detector = new _prvTrackTiltDetector(20);

	public MsiTrackerTiltStateFinder(String eventName, MsiTrackerStateListener listener) {
		super(eventName, listener);
	}

	@Override
	void handleSensorEvent(MsiSensorEvent event) {
		if(event.getType() == 4) {
			detector.addEvent(event);
			if(detector.checkThresHold(config.getThreshold())) {
				String newEvent = detector.getEvent();
				if(!newEvent.equals(state)) {
					state = newEvent;
					notifyState(state);
				}
			}
		}
	}

	private void notifyState(String event) {
		if(mListener != null) {
			MsiTrackerStateEvent e = new MsiTrackerStateEvent(mEventName, event);
			mListener.onTrackerStateChanged(e);
		}
	}

	@Override
	public void processState(MsiLocation location) {
	}

	/**
	 * handleSensorEvent 가 호출되기 전에 먼저 호출되어야 한다.
	 * @param config 
	 */
	public void setConfig(MsiTrackerStateConfig config) {
		this.config = (MsiTrackerTiltStateConfig) config;
	}
}
