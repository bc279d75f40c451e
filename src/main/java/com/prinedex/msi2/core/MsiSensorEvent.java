package com.prinedex.msi2.core;

/**
 * One sensor reading handed to the state finders: the android.hardware.Sensor type, the time it
 * was taken and its values.
 */
public class MsiSensorEvent {
	public final double[] values;
	public final long timestamp;
	private final int type;

	public MsiSensorEvent(int type, long timestamp, double... values) {
		this.type = type;
		this.timestamp = timestamp;
		this.values = values;
	}

	public int getType() {
		return type;
	}
}
