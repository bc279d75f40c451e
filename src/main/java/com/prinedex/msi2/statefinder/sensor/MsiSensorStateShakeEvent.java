/*
 * A state event that also carries a three-component direction and a magnitude; the constructor and
 * getDirection each copy exactly three elements, so arrays passed in need at least three.
 */
package com.prinedex.msi2.statefinder.sensor;

public class MsiSensorStateShakeEvent extends MsiSensorStateEvent {
	
	private double[] direction = new double[] { 0.0d, 0.0d, 0.0d };
	private double magnitude = 0.0d;

	public MsiSensorStateShakeEvent(String event, String state, double[] dir,
			double mag) {
		super(event, state);
		System.arraycopy(dir, 0, direction, 0, 3);
		magnitude = mag;
	}
	
	public void getDirection(double[] dir) {
		System.arraycopy(direction, 0, dir, 0, 3);
	}
	
	public double getMagnitude() {
		return magnitude;
	}

}
