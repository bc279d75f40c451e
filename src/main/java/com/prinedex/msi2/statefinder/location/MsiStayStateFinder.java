/*
 * Decides whether the device is staying or moving by keeping an anchor fix. A fix outside the
 * anchor's radius reports MOVING if the finder was staying, and re-anchors there. Fixes that stay
 * within the radius for longer than the configured time after the anchor report STAYING once.
 */
package com.prinedex.msi2.statefinder.location;

import com.prinedex.msi2.location.core.MsiLocation;

public class MsiStayStateFinder extends MsiLocationStateFinder {

	public static final String IS_STAYING = "STAYING";
	public static final String IS_MOVING = "MOVING";

	/**
	 * The anchor starts at coordinates 0.0, 0.0 with time 0 and the status starts at STAYING, so
	 * the first fix outside the radius of that point reports MOVING.
	 */
	private MsiLocation anchorLocation = new MsiLocation(0.0, 0.0);
	private long anchorTime = 0;
	private MsiStayStateConfig config = new MsiStayStateConfig(10 * 60 * 1000,
			500);
	public String mStatus = IS_STAYING;

	public MsiStayStateFinder(String name, MsiLocationStateListener listener) {
		super(name, listener);
	}

	@Override
	public void processState(MsiLocation location) {
		if (MsiLocationUtils.isInnerRadius(anchorLocation, location,
				config.getRadius())) {
			if (location.getTime() - anchorTime > config.getTime()) {
				if (mStatus.equals(IS_MOVING)) {
					notifyStateChanged(IS_STAYING, location);
					mStatus = IS_STAYING;
				}
			}
		} else {
			if (mStatus.equals(IS_STAYING)) {

				notifyStateChanged(IS_MOVING, location);

			}

			mStatus = IS_MOVING;

			setAnchor(location);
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
		this.config = (MsiStayStateConfig) config;
	}

	private void setAnchor(MsiLocation location) {
		this.anchorTime = location.getTime();
		this.anchorLocation = location;
	}

	public void setFinderState(String state) {
		this.mStatus = state;
	}

}
