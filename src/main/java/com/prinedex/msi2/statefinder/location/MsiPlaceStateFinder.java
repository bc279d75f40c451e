/*
 * Tracks whether successive location fixes are inside or outside a configured place and reports
 * each transition to the listener as an event string. The first fix after construction decides
 * START_IN or START_OUT against the enter radius. After that, an inside state changes to EXIT_OUT
 * only when a fix falls outside the exit radius, and an outside state changes to ENTER_IN only
 * when a fix falls inside the enter radius. Nothing happens until setConfig has supplied a place.
 */
package com.prinedex.msi2.statefinder.location;

import com.prinedex.msi2.location.core.MsiLocation;

public class MsiPlaceStateFinder extends MsiLocationStateFinder {

	private MsiPlaceConfig config = null;

	public static final String EVENT_NOTHING = "Nothing";
	public static final String EVENT_START_IN = "START_IN";
	public static final String EVENT_ENTER_IN = "ENTER_IN";
	public static final String EVENT_START_OUT = "START_OUT";
	public static final String EVENT_EXIT_OUT = "EXIT_OUT";

	public MsiPlaceStateFinder(String name, MsiLocationStateListener listener) {
		super(name, listener);
		mStatus = EVENT_NOTHING;
		config = null;
	}

	@Override
	public void processState(MsiLocation location) {

		if (config == null) {
			return;
		}

		// Only four status values are handled; if setFinderState stores any other string, every
		// later fix does nothing.
		if (mStatus.equals(EVENT_NOTHING)) {
			if (MsiLocationUtils.isInnerRadius(config.getPlace(), location,
					config.getEnterRadius())) {
				if (!mStatus.equals(EVENT_START_IN)) {
					mStatus = EVENT_START_IN;
					notifyStateChanged(mStatus, location);
				}
			}
			else {
				if (!mStatus.equals(EVENT_START_OUT)) {
					mStatus = EVENT_START_OUT;
					notifyStateChanged(mStatus, location);
				}
			}
		} else if (mStatus.equals(EVENT_START_IN)
				|| mStatus.equals(EVENT_ENTER_IN)) {
			if (!MsiLocationUtils.isInnerRadius(config.getPlace(), location,
					config.getExitRadius())) {
				mStatus = EVENT_EXIT_OUT;
				notifyStateChanged(mStatus, location);
			}

		} else if (mStatus.equals(EVENT_START_OUT)
				|| mStatus.equals(EVENT_EXIT_OUT)) {
			if (MsiLocationUtils.isInnerRadius(config.getPlace(), location,
					config.getEnterRadius())) {
				mStatus = EVENT_ENTER_IN;
				notifyStateChanged(mStatus, location);
			}
		}

	}
	
	private void notifyStateChanged(String event, MsiLocation location) {
		if (mListener != null) {
			MsiLocationStateEvent stateEvent = new MsiLocationStateEvent(
					this.mEventName, event, location);
			mListener.onLocationStateChanged(stateEvent);
		}
	}

	@Override
	public void setConfig(MsiLocationStateConfig config) {
		this.config = (MsiPlaceConfig) config;
	}

	public MsiPlaceConfig getConfig() {
		return this.config;
	}

	public void setFinderState(String state) {
		this.mStatus = state;
	}

}
