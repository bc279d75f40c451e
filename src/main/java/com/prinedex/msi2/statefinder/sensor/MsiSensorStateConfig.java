/*
 * Carries one float threshold for a sensor finder; MsiFallFinder reads it as the count of
 * low-acceleration samples to exceed, so FALL_LOW fires on the third.
 */
package com.prinedex.msi2.statefinder.sensor;

public class MsiSensorStateConfig {

	/**
	 * Each of these values is about 1.5 times the next one down.
	 */
	public static final float EXTRA_LOW = 50.62f;
	public static final float VERY_LOW = 33.75f;
	public static final float LOW = 22.5f;
	public static final float LOWER = 15.0f;
	public static final float MEDIUM = 10.0f;
	public static final float HIGHER = 6.66f;
	public static final float HIGH = 4.44f;
	public static final float VERY_HIGH = 2.96f;
	public static final float EXTRA_HIGH = 1.97f;

	public static final float FALL_LOW = 2.0f;
	public static final float FALL_MEDIUM = 4.0f;
	public static final float FALL_HIGH = 6.0f;
	
	public MsiSensorStateConfig(float value) {
		threshold = value;
	}

	private float threshold;
	
	public float getThresHold() {
		return this.threshold;
	}
	
}
