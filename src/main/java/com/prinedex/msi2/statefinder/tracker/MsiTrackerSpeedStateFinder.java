/*
 * Reports quick acceleration and braking from location speeds, ignoring sensor events.
 * processState scales each speed by 3.6 and hands it, with its timestamp, to the detector. It then
 * asks the detector for a state name given the configured upper and lower bounds. Only a name
 * different from the last one is passed to the listener, starting from Nothing.
 */
package com.prinedex.msi2.statefinder.tracker;

import com.prinedex.msi2.core.MsiSensorEvent;
import com.prinedex.msi2.location.core.MsiLocation;

public class MsiTrackerSpeedStateFinder extends MsiTrackerStateFinder {

	public static final String EVENT_NOTHING = "Nothing";
	public static final String EVENT_START_QUICK = "START_QUICK";
	public static final String EVENT_END_QUICK = "END_QUICK";
	public static final String EVENT_START_BRAKE = "START_BRAKE";
	public static final String EVENT_END_BRAKE = "END_BRAKE";

	private MsiTrackerSpeedStateConfig config;
	private String state = EVENT_NOTHING;
	private _prvTrackSpeedDetector detector = new _prvTrackSpeedDetector();

	public MsiTrackerSpeedStateFinder(String eventName, MsiTrackerStateListener listener) {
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
		// Because of the 3.6 factor, both bounds in the config must be given in the scaled unit.
		detector.addSpeed(3.6*location.getSpeed(), location.timeStamp);
		String newState = detector.checkThresHold(config.getUpperThresHold(), config.getLowerThresHold());
		if(!newState.equals(state)) {
			state = newState;
			notifyState(state);
		}
	}

	/**
	 * processState 가 호출되기 전에 먼저 호출되어야 한다.
	 * @param config 
	 */
	public void setConfig(MsiTrackerStateConfig config) {
		this.config = (MsiTrackerSpeedStateConfig) config;
	}
}
