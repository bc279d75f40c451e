/*
 * Holds the stay duration, compared against differences of location times, and the radius that a
 * stay must remain within.
 */
package com.prinedex.msi2.statefinder.location;

public class MsiStayStateConfig extends MsiLocationStateConfig {

	private long time;
	private long radius;

	public MsiStayStateConfig(long specificTime, long radius) {
		this.time = specificTime;
		this.radius = radius;
	}

	public long getTime() {
		return this.time;
	}

	public long getRadius() {
		return this.radius;
	}

}
