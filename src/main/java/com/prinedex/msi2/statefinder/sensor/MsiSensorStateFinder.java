/*
 * Base for sensor finders keyed by event name; onSensorEvent is package-private, so only code in
 * this package can deliver events.
 */
package com.prinedex.msi2.statefinder.sensor;

import com.prinedex.msi2.core.MsiSensorEvent;

public abstract class MsiSensorStateFinder {

	protected MsiSensorStateListener mListener;
	protected String mEventName;

	public MsiSensorStateFinder(String name, MsiSensorStateListener listener) {
		this.mEventName = name;
		this.mListener = listener;
	}

	public String getEventName() {
		return this.mEventName;
	}

	abstract void onSensorEvent(MsiSensorEvent event);

}
