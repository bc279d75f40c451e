/*
 * Holds a place with its enter and exit radii.
 */
package com.prinedex.msi2.statefinder.location;

import com.prinedex.msi2.location.core.MsiLocation;

public class MsiPlaceConfig extends MsiLocationStateConfig {
    private MsiLocation place;
    private long enterRadius;
    private long exitRadius;
    private long radius;

    public MsiPlaceConfig(MsiLocation place, long radius) {
        // The delegated call sets both radii to radius. exitRadius is then widened to 1.2 times
        // and truncated, so 100 gives 120 and 7 gives 8.
        this(place, radius, radius);
        this.radius = radius;
        this.enterRadius = radius;
        this.exitRadius = (long)(radius * 1.2);
    }

    /**
     * This constructor leaves radius at 0, so getRadius returns 0 for configs built here.
     */
    public MsiPlaceConfig(MsiLocation place, long enterRadius, long exitRadius) {
        this.place = place;
        this.enterRadius = enterRadius;
        this.exitRadius = exitRadius;
    }

    public MsiLocation getPlace() {
        return place;
    }

    public long getRadius() {

        return radius;
    }    
    
    public long getEnterRadius() {
        return enterRadius;
    }

    public long getExitRadius() {
        return exitRadius;
    }
    
}
