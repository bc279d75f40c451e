/*
 * Reports incline changes from the altitude in each location rather than from sensor events.
 * processState feeds every altitude to the detector. Once the detector reports a threshold
 * crossing, its event name is compared with the last one sent, so the listener gets only changes.
 * The state starts as Nothing, so any first name other than Nothing is sent.
 */
package com.prinedex.msi2.statefinder.tracker;

import com.prinedex.msi2.core.MsiSensorEvent;
import com.prinedex.msi2.location.core.MsiLocation;

public class MsiTrackerInclineStateFinder extends MsiTrackerStateFinder {

	public static final String EVENT_NOTHING = "Nothing";
	public static final String EVENT_START_UP = "START_UP";
	public static final String EVENT_END_UP = "END_UP";
	public static final String EVENT_START_DOWN = "START_DOWN";
	public static final String EVENT_END_DOWN = "END_DOWN";

	private MsiTrackerInclineStateConfig config;
	private String state = EVENT_NOTHING;
	private _prvTrackInclineDetector detector = new _prvTrackInclineDetector(10);

	public MsiTrackerInclineStateFinder(String eventName, MsiTrackerStateListener listener) {
		super(eventName, listener);
	}

	@Override
	void handleSensorEvent(MsiSensorEvent event) {
		// Do nothing
	}

	private void notifyState(String state) {
		if(mListener != null) {
			MsiTrackerStateEvent e = new MsiTrackerStateEvent(mEventName, state);
			mListener.onTrackerStateChanged(e);
		}
	}

	@Override
	public void processState(MsiLocation location) {
		detector.addAltitude(location.getAltitude());
		if(detector.checkThresHold()) {
			String newState = detector.getEvent();
			// Repeats of the current name are dropped.
			if(!newState.equals(state)) {
				state = newState;
				notifyState(state);
			}
		}

	}

	/**
	 * @param config 
	 */
	public void setConfig(MsiTrackerStateConfig config) {
		this.config = (MsiTrackerInclineStateConfig) config;
	}
}
