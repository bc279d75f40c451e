/*
 * Thins a list of path points, either by spacing or by change of heading. Both filters always keep
 * the first and last point, and lists of two or fewer points are copied unchanged.
 */
package com.prinedex.msi2.statefinder.location;

import com.prinedex.msi2.location.core.MsiLocation;

import java.util.ArrayList;

public class MsiPathLocationFilter {

    public MsiPathLocationFilter() {

    }

    public ArrayList<MsiLocation> radiusFilter(ArrayList<MsiLocation> srclocations, long radius) {
        ArrayList<MsiLocation> destlocations = new ArrayList<MsiLocation>();
        if (srclocations == null)
            return destlocations;

        if (srclocations.size() <= 2) {
            destlocations.addAll(srclocations);
            return destlocations;
        }

        int length = srclocations.size();
        destlocations.add(srclocations.get(0));
        MsiLocation center = destlocations.get(0);
        // A middle point is kept only when it is more than twice radius from the last kept point.
        // With radius 50 and points at 0, 40, 90, 120 and 250 m along a line, 40 and 90 are
        // dropped and 120 is kept, giving 0, 120, 250. The last point is added even when it is
        // close to the one before.
        for (int index = 1; index < length - 1; index++) {
            MsiLocation point = srclocations.get(index);
            if ((double) MsiLocationUtils.getDistance(center, point) > radius * 2) {
                destlocations.add(point);
                center = destlocations.get(destlocations.size() - 1);
            }
        }
        destlocations.add(srclocations.get(length - 1));

        return destlocations;
    }

    public ArrayList<MsiLocation> bearingFilter(ArrayList<MsiLocation> srclocations, double bearing) {
        ArrayList<MsiLocation> destlocations = new ArrayList<MsiLocation>();
        if (srclocations == null)
            return destlocations;

        if (srclocations.size() <= 2) {
            destlocations.addAll(srclocations);
            return destlocations;
        }

        int length = srclocations.size();
        destlocations.add(srclocations.get(0));
        destlocations.add(srclocations.get(1));
        // The first two points set the starting heading. A later point is kept when the heading
        // from the last kept point turns by more than bearing degrees.
        double prevBearing = bearingBetween(srclocations.get(0), srclocations.get(1));
        for (int index = 2; index < length - 1; index++) {
            MsiLocation point = srclocations.get(index);
            MsiLocation center = destlocations.get(destlocations.size() - 1);
            // Here distance holds a heading in degrees, not metres.
            double distance = bearingBetween(center, point);
            if (angleDifference(prevBearing, distance) > bearing) {
                destlocations.add(point);
                prevBearing = distance;
            }
        }
        destlocations.add(srclocations.get(length - 1));

        return destlocations;
    }

    /**
     * Maps both angles into (-180, 180] and returns the smaller turn between them; for example,
     * 350 and 10 become -10 and 10, a difference of 20.
     */
    private double angleDifference(double angle1, double angle2) {
        if (angle1 > 180)
            angle1 = angle1 - 360;
        if (angle2 > 180)
            angle2 = angle2 - 360;
        double diff = Math.abs(angle1 - angle2) % 360;
        return Math.min(diff, 360 - diff);
    }

    private double bearingBetween(MsiLocation p1, MsiLocation p2) {

        double bearing;
        double p1Lat = Math.toRadians(p1.getLatitude());
        double p1Lng = Math.toRadians(p1.getLongitude());
        double p2Lat = Math.toRadians(p2.getLatitude());
        double p2Lng = Math.toRadians(p2.getLongitude());
        // sad is the central angle from the spherical law of cosines. acos then yields the initial
        // heading from 0 to 180 degrees, and a negative sine of the longitude gap turns it into
        // 360 minus that.
        double sad = Math.acos(Math.sin(p1Lat) * Math.sin(p2Lat) + Math.cos(p1Lat) * Math.cos(p2Lat) * Math.cos(p1Lng - p2Lng));
        bearing = Math.acos((Math.sin(p2Lat) - Math.sin(p1Lat) * Math.cos(sad)) / (Math.cos(p1Lat) * Math.sin(sad)));

        if (Math.sin(p2Lng - p1Lng) < 0)
            bearing = 360 - Math.toDegrees(bearing);
        else
            bearing = Math.toDegrees(bearing);

        return bearing;
    }

}
