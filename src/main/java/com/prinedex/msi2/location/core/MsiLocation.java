/*
 * Extends Android's Location with a capture timestamp, a travel distance, a computed speed and an
 * invalid flag, and renders a fix as an XML or KML fragment. Each constructor fills the base
 * Location, stamps the time and clears the invalid flag. The fix comes either from explicit
 * values, from a bare coordinate pair, or from a copy of an existing Location. The protected
 * setters let other classes in this package record distance, speed and validity afterwards, and
 * getKml reports the flag back in its description.
 */
package com.prinedex.msi2.location.core;

import android.location.Location;

public class MsiLocation extends Location {
    /**
     * Milliseconds, kept apart from Location's own fix time; the two shorter constructors set it
     * to the moment the object is built, not the moment of the fix.
     */
    public long timeStamp;
    private float travelDistance;
    private float calcSpeed;
    private boolean invalid;

    public MsiLocation(double latitude, double longitude, float speed, float accuracy, double altitude,
                       float bearing, String locationSource, long timeStamp) {
        // Copying a blank Location with an empty provider starts every base field at its default;
        // the two-argument constructor below sets only the coordinates, so its speed, accuracy,
        // altitude and bearing stay at those defaults.
        super(new Location(""));
        super.setLatitude(latitude);
        super.setLongitude(longitude);
        super.setSpeed(speed);
        super.setAltitude(altitude);
        super.setBearing(bearing);
        super.setProvider(locationSource);
        super.setAccuracy(accuracy);
        this.timeStamp = timeStamp;
        _prvsetInvalid(false);
    }

    public MsiLocation(double latitude, double longitude) {
        super(new Location(""));
        super.setLatitude(latitude);
        super.setLongitude(longitude);
        this.timeStamp = System.currentTimeMillis();
        _prvsetInvalid(false);
    }

    public MsiLocation(Location location) {
        // All base fields, including provider and fix time, are copied from location, but
        // timeStamp still takes the construction time.
        super(location);
        this.timeStamp = System.currentTimeMillis();
        _prvsetInvalid(false);
    }

    public static float getDistance(MsiLocation startPoint, MsiLocation end) {
        // Location.distanceBetween writes the distance in metres into results[0]; a one-element
        // array asks for no bearings.
        float[] results = new float[1];
        distanceBetween(startPoint.getLatitude(), startPoint.getLongitude(), end.getLatitude(),
                end.getLongitude(), results);
        return results[0];
    }

    public String getXml() {
        StringBuffer xml = new StringBuffer();
        // Each value is concatenated as its Java string form, so a null provider appears as
        // PRO="null" and a latitude of 1.5 as LAT="1.5".
        xml.append("<GPSDATA>")
                .append("<TIMESTAMP>" + timeStamp + "</TIMESTAMP>")
                .append("<DATA ")
                .append("LAT=\"" + getLatitude() + "\" ")
                .append("LON=\"" + getLongitude() + "\" ")
                .append("SPD=\"" + getSpeed() + "\" ")
                .append("BEA=\"" + getBearing() + "\" ")
                .append("ALT=\"" + getAltitude() + "\" ")
                .append("PRO=\"" + getProvider() + "\" ")
                .append("ACC=\"" + getAccuracy() + "\" ")
                .append("/>")
                .append("</GPSDATA>");
        return xml.toString();
    }

    public String getKml() {
        StringBuffer kml = new StringBuffer();
        // KML lists coordinates longitude first, so a fix at latitude 10, longitude 20 yields
        // "20.0,10.0".
        kml.append("<Placemark>")
                .append("<name>" + timeStamp + "</name>")
                .append("<Point>").append("<coordinates>" + getLongitude() + "," + getLatitude()
                + "</coordinates>")
                .append("</Point>")
                .append("<description>" + getProvider() + ",invalid="
                + isInvalid() + "</description>")
                .append("</Placemark>");
        return kml.toString();
    }

    /**
     * Speed and distance read as zero until a package class sets them.
     */
    protected float _prvgetCalcSpeed() {
        return calcSpeed;
    }

    protected void _prvsetCalcSpeed(float calcSpeed) {
        this.calcSpeed = calcSpeed;
    }

    protected float _prvgetDistance() {
        return travelDistance;
    }

    protected void _prvsetDistance(float dist) {
        this.travelDistance = dist;
    }

    public boolean isInvalid() {
        return invalid;
    }

    protected void _prvsetInvalid(boolean invalid) {
        this.invalid = invalid;
    }

}
