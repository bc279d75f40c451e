package com.prinedex.msi2.statefinder.location;

/**
 * Told each state that a location state finder detects.
 */
public interface MsiLocationStateListener {
	void onLocationStateChanged(MsiLocationStateEvent event);
}
