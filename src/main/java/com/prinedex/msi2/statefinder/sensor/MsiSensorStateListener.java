package com.prinedex.msi2.statefinder.sensor;

/**
 * Told each state that a sensor state finder detects.
 */
public interface MsiSensorStateListener {
	void onSensorStateChanged(MsiSensorStateEvent event);
}
