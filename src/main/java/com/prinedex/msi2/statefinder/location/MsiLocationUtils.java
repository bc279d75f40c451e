/*
 * Geometry helpers for location state checks, plus a parser that turns a course string inside JSON
 * into points. Distances come from Location.distanceBetween in metres. The path test first checks
 * the two segment ends. It then projects the point onto the great circle through them, using 3D
 * vectors on a sphere of radius earthRadius. If the projection falls outside the segment, it uses
 * the nearer end instead.
 */
package com.prinedex.msi2.statefinder.location;

import android.location.Location;
import android.util.Log;

import com.prinedex.msi2.location.core.MsiLocation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsiLocationUtils {

    /**
     * toVector and toLocation both use this radius, so a vector scaled to it maps back to the same
     * latitude and longitude.
     */
    private static double earthRadius = 6378137 * 10.0;
    /**
     * Slack in metres used by isBetween.
     */
    private static double tolerance = 20f;

    /**
     * The distance must be strictly less than radius, whereas isInnerTwoPointsPath accepts a
     * distance equal to radius.
     */
    public static boolean isInnerRadius(MsiLocation center, MsiLocation point, long radius) {
        float distance = getDistance(center, point);
        if (distance < radius)
            return true;
        return false;
    }

    /**
     * 두개의 위치좌표 사이의 거리를 m단위로 반환하는 메소드
     * @param p1 첫번째 위치좌표
     * @param p2 두번째 위치좌표
     * @return 두 위치좌표 사이의 거리
     */
    public static float getDistance(MsiLocation p1, MsiLocation p2) {
        float dist[] = new float[3];
        Location.distanceBetween(p2.getLatitude(), p2.getLongitude(), p1.getLatitude(), p1.getLongitude(), dist);
        return dist[0];
    }

    /**
     * 어떤위치좌표가 두 위치좌표 사이에 있으면서 반경내에 있는지 판단하는 메소드
     * @param start 첫번째 위치좌표
     * @param end 두번째 위치좌표
     * @param point 판단 좌표
     * @param radius 판단 반경
     * @return 판단 좌표의 결과(참/거짓)
     */
    public static boolean isInnerTwoPointsPath(MsiLocation start, MsiLocation end, MsiLocation point, long radius) {

        if (start == null || point == null) {
            return false;
        }
        // Without an end point, the test is a plain circle around start.
        if (end == null) {
            return isInnerRadius(start, point, radius);
        } else {
            float startToTarget = getDistance(start, point);
            float endToTarget = getDistance(end, point);
            if (startToTarget <= radius || endToTarget <= radius) {
                return true;
            } else {
                // Reached only when both ends are farther than radius, so only a point beside the
                // middle of the segment can still match.
                double distance = pointToSegmentDistance(point, start, end);
                return distance <= radius;
            }
        }
    }

    /**
     * 두개의 위치좌표로 만들어진 선분과 어떤위치좌표의 거리를 반환하는 메소드
     * @param P3 판단할 위치좌표
     * @param P1 첫번째 위치좌표
     * @param P2 두번째 위치좌표
     * @return 두개의 위치좌표로 만들어진 선분과 어떤위치좌표의 거리
     */
    private static double pointToSegmentDistance(MsiLocation P3, MsiLocation P1, MsiLocation P2) {

        double[] vecP1 = toVector(P1);
        double[] vecP2 = toVector(P2);
        double[] vecP3 = toVector(P3);

        // This is the normal of the great-circle plane through P1 and P2. Crossing it with P3 and
        // then crossing again gives P3's projection onto that plane, which is scaled back onto the
        // sphere as the nearest point of the great circle.
        double[] vecN = crossProduct(vecP1, vecP2);
        double[] scaledN = crossProduct(vecP3, vecN);
        vecN = crossProduct(vecN, scaledN);
        vecN = normalizeVector(vecN);
        vecN = scaleVector(vecN, earthRadius);

        MsiLocation nearestP = toLocation(vecN);
        if (isBetween(P1, P2, nearestP)) {
            return getDistance(nearestP, P3);
        } else {
            double d1 = getDistance(P1, P3);
            double d2 = getDistance(P2, P3);
            return Math.min(d1, d2);
        }
    }

    private static boolean isBetween(MsiLocation P1, MsiLocation P2, MsiLocation P3) {
        float d1 = getDistance(P1, P2);
        float d2 = getDistance(P1, P3);
        float d3 = getDistance(P2, P3);

        // P3 counts as between when the two partial distances add up to the whole within 20 m. For
        // example, P1 to P2 = 1000, P1 to P3 = 400 and P2 to P3 = 600 gives 0, so P3 is between.
        // P3 at 1100 from P1 and 100 from P2 gives 200, so it is outside.
        return Math.abs(d1 - d2 - d3) < MsiLocationUtils.tolerance;
    }

    private static double[] scaleVector(double[] vec, double distance) {
        double[] res = new double[3];
        res[0] = vec[0] * distance;
        res[1] = vec[1] * distance;
        res[2] = vec[2] * distance;
        return res;
    }

    private static double[] toVector(MsiLocation point) {
        double[] vec = new double[3];

        double lat = Math.toRadians(point.getLatitude());
        double lng = Math.toRadians(point.getLongitude());

        vec[0] = MsiLocationUtils.earthRadius * Math.cos(lat) * Math.cos(lng);
        vec[1] = MsiLocationUtils.earthRadius * Math.cos(lat) * Math.sin(lng);
        vec[2] = MsiLocationUtils.earthRadius * Math.sin(lat);

        return vec;

    }

    private static MsiLocation toLocation(double[] vec) {

        double lat = Math.asin(vec[2] / MsiLocationUtils.earthRadius);
        double lng = Math.atan2(vec[1], vec[0]);

        double nlat = Math.toDegrees(lat);
        double nlng = Math.toDegrees(lng);

        return new MsiLocation(nlat, nlng);
    }

    private static double[] normalizeVector(double[] vector) {
        double length;
        double[] normalizedVector = new double[3];
        length = Math.sqrt(vector[0] * vector[0] + vector[1] * vector[1] + vector[2] * vector[2]);

        normalizedVector[0] = vector[0] / length;
        normalizedVector[1] = vector[1] / length;
        normalizedVector[2] = vector[2] / length;

        return normalizedVector;

    }

    private static double[] crossProduct(double[] v1, double[] v2) {
        double[] crossP = new double[3];

        crossP[0] = v1[1] * v2[2] - v1[2] * v2[1];
        crossP[1] = v1[2] * v2[0] - v1[0] * v2[2];
        crossP[2] = v1[0] * v2[1] - v1[1] * v2[0];

        return crossP;
    }

    public static String LocationToString(MsiLocation location) {
        // A null location gives "(0,0)"; any other gives "lat,lng" without brackets.
        return location != null ? location.getLatitude() + "," + location.getLongitude() : "(0,0)";
    }

    public static ArrayList<MsiLocation> _prvCourceListParser(JSONObject object, String strCour) {

        ArrayList<MsiLocation> msibpoint = new ArrayList<MsiLocation>();
        String strCourse = null;

        try {
            JSONObject m = object.getJSONArray("objects").getJSONObject(0);
            JSONArray array_Listgroup = m.getJSONArray("Path info");

            // Path and category, found strCourse
            for (int pathSize = 0; pathSize < array_Listgroup.length(); pathSize++) {
                JSONObject path = array_Listgroup.getJSONObject(pathSize);
                // The loop does not stop on a match, so the last entry with that category wins.
                if (path.get("category").equals(strCour)) {
                    strCourse = path.get("path").toString().trim();
                }
            }

            if (strCourse != null) {

                Log.e("test", strCourse);
                // Drops the outer brackets and splits on "),(", so "(37.5,127.0),(37.6,127.1)"
                // becomes "37.5,127.0" and "37.6,127.1".
                strCourse = (String) strCourse.subSequence(1, strCourse.length() - 1);
                String[] array_Course;
                array_Course = strCourse.split("\\)\\,\\(");
                for (int i = 0; i < array_Course.length; i++) {
                    String[] strLatlng = array_Course[i].split(",");
                    // Each value is parsed as a float, so it keeps only float precision before
                    // widening to double. A pair without a comma, or a bad number, throws out of
                    // the method, since only JSONException is caught.
                    double lat = Float.valueOf(strLatlng[0]);
                    double lng = Float.valueOf(strLatlng[1]);

                    // A first value above 90 cannot be a latitude, so the pair is read as
                    // longitude first and swapped.
                    if (lat > 90) // lat > lng recover
                    {
                        lat = Float.valueOf(strLatlng[1]);
                        lng = Float.valueOf(strLatlng[0]);
                    }

                    MsiLocation position = new MsiLocation(lat, lng);
                    msibpoint.add(position);
                }
            }
        } catch (JSONException e) {
            // All JSON reads happen before any point is added, so this path returns an empty list.
            e.printStackTrace();
        }
        return msibpoint;
    }
}
