package com.prinedex.msi2.statefinder.location;

import com.prinedex.msi2.location.core.MsiLocation;

/**
 * Base for the finders that MsiLocationStateManager feeds with locations. The event name is the key
 * that the manager uses to reject duplicates, replace and remove finders.
 */
public abstract class MsiLocationStateFinder {

	protected MsiLocationStateListener mListener;
	protected String mEventName;
	protected String mStatus;

	public MsiLocationStateFinder(String name, MsiLocationStateListener listener) {
		this.mEventName = name;
		this.mListener = listener;
	}

	public String getEventName() {
		return mEventName;
	}

	public abstract void processState(MsiLocation location);

	public abstract void setConfig(MsiLocationStateConfig config);

	/** Sets the state the finder starts from; finders that keep no state ignore it. */
	public void setFinderState(String currentState) {
	}
}
