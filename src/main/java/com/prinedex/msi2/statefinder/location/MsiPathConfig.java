/*
 * Holds the path points and the match radius for a path state finder.
 */
package com.prinedex.msi2.statefinder.location;

import com.prinedex.msi2.location.core.MsiLocation;

import java.util.ArrayList;

public class MsiPathConfig extends MsiLocationStateConfig {

    private ArrayList<MsiLocation> points = new ArrayList<MsiLocation>();
    private long radius;

    public MsiPathConfig(ArrayList<MsiLocation> points, long radius) {
        // The points are copied into a list of its own, and null leaves that list empty; getPoints
        // returns this list.
        if (points != null)
            this.points.addAll(points);
        this.radius = radius;
    }

    public long getRadius() {
        return radius;
    }

    public ArrayList<MsiLocation> getPoints() {
        return points;
    }
}
