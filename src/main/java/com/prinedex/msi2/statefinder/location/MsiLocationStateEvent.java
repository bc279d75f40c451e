package com.prinedex.msi2.statefinder.location;

import com.prinedex.msi2.location.core.MsiLocation;

/**
 * A detected location state: the finder's event name, the state and the location it was found at.
 */
public class MsiLocationStateEvent {
	private final String eventName;
	private final String state;
	private final MsiLocation location;

	public MsiLocationStateEvent(String eventName, String state, MsiLocation location) {
		this.eventName = eventName;
		this.state = state;
		this.location = location;
	}

	public String getEventName() {
		return eventName;
	}

	public String getState() {
		return state;
	}

	public MsiLocation getLocation() {
		return location;
	}
}
