package com.prinedex.msi2.statefinder.tracker;

/**
 * A tracker state change: the finder's event name and the new state (START_LEFT, END_QUICK ...).
 */
public class MsiTrackerStateEvent {
	private final String eventName;
	private final String state;

	public MsiTrackerStateEvent(String eventName, String state) {
		this.eventName = eventName;
		this.state = state;
	}

	public String getEventName() {
		return eventName;
	}

	public String getState() {
		return state;
	}
}
