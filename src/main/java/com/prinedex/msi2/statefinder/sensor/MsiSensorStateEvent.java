package com.prinedex.msi2.statefinder.sensor;

/**
 * A detected state: the finder's event name and the state (MsiSensorStateManager.STEP, FALL ...).
 */
public class MsiSensorStateEvent {
	private final String event;
	private final String state;

	public MsiSensorStateEvent(String event, String state) {
		this.event = event;
		this.state = state;
	}

	public String getEvent() {
		return event;
	}

	public String getState() {
		return state;
	}
}
