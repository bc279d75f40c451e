/*
 * Tracks whether successive locations lie on a path and reports changes to its listener. The first
 * location after construction gives START_PATH_IN or START_PATH_OUT. After that, an inside state
 * fires EVENT_PATH_EXIT when a point is off the path, and an outside state fires EVENT_PATH_ENTER
 * when a point is on it. No event fires while the state holds. Matching follows a moving segment
 * index, so each check looks only at segments near the last match.
 */
package com.prinedex.msi2.statefinder.location;

import com.prinedex.msi2.location.core.MsiLocation;

import java.util.ArrayList;

public class MsiPathStateFinder extends MsiLocationStateFinder {

    public final static String EVENT_PATH_INIT = "EVENT_PATH_INIT";
    public final static String EVENT_PATH_ENTER = "EVENT_PATH_ENTER";
    public final static String EVENT_PATH_EXIT = "EVENT_PATH_EXIT";

    public final static String START_PATH_IN = "START_PATH_IN";
    public final static String START_PATH_OUT = "START_PATH_OUT";

    private MsiPathConfig config;

    /**
     * -1 means no segment position yet; isInsidePath then seeds it from the nearest point.
     */
    private int currentIndex = -1;
    private String currentState = EVENT_PATH_INIT;
    private ArrayList<MsiLocation> points;

    /**
     * Number of steps searched in each direction from currentIndex.
     */
    private int searchRange = 3;

    public MsiPathStateFinder(String eventName, MsiLocationStateListener l) {
        super(eventName, l);
    }

    @Override
    public void setConfig(MsiLocationStateConfig config) {
        // Any config other than MsiPathConfig throws ClassCastException. Points are thinned by
        // radiusFilter; currentIndex is reset to -1, while currentState keeps its value.
        this.config = (MsiPathConfig) config;

        MsiPathLocationFilter filter = new MsiPathLocationFilter();

        // filter radius
        if (this.points != null) {
            if (this.points.size() > 0)
                this.points.clear();
        }
        this.points = filter.radiusFilter(this.config.getPoints(), this.config.getRadius());
        this.currentIndex = -1;
    }

    @Override
    public void setFinderState(String currentState){
        // Setting EVENT_PATH_INIT makes the next location fire a START event again.
        this.currentState = currentState;
    }
    
    @Override
    public void processState(MsiLocation location) {
        // No events fire until setConfig has run, which also gives points a value.
        if (config == null)
            return;

        if (currentState.equals(EVENT_PATH_INIT)) {
            if (isInsidePath(location)) {
                currentState = START_PATH_IN;
                fireStateEvent(currentState, location);
            } else {
                currentState = START_PATH_OUT;
                fireStateEvent(currentState, location);
            }
        } else if (currentState.equals(EVENT_PATH_ENTER) || currentState.equals(START_PATH_IN)) {
            if (!isInsidePath(location)) {
                currentState = EVENT_PATH_EXIT;
                fireStateEvent(currentState, location);
            }
        } else if (currentState.equals(EVENT_PATH_EXIT) || currentState.equals(START_PATH_OUT)) {
            if (isInsidePath(location)) {
                currentState = EVENT_PATH_ENTER;
                fireStateEvent(currentState, location);
            }
        }
    }

    private boolean isInsidePath(MsiLocation location) {
        // The index is reseeded only when it is -1, which happens after setConfig; leaving the
        // path keeps the last matched index.
        if (currentIndex == -1) {
            currentIndex = findNearestIndex(location);
            if (currentIndex == -1)
                return false;
        }
        if (pointAt(currentIndex) == null)
            return false;

        // With currentIndex 5, the segments are tried in the order 5-6, 5-4, 6-7, 4-3, 7-8 and
        // 3-2.
        for (int i = 0; i < searchRange; i++) {
            if (matchForward(currentIndex + i, location))
                return true;
            if (matchBackward(currentIndex - i, location))
                return true;
        }
        return false;
    }

    private boolean matchForward(int direction, MsiLocation location) {
        MsiLocation start = pointAt(direction);
        MsiLocation end = pointAt(direction + 1);

        // When end is past the list, the test falls back to a circle around start and the index
        // stays. Otherwise the index moves to whichever end is closer, with ties going to start.
        if (MsiLocationUtils.isInnerTwoPointsPath(start, end, location, config.getRadius())) {
            if (end != null) {
                if (!isNearerToStart(start, end, location))
                    currentIndex = direction + 1;
                else
                    currentIndex = direction;
            }
            return true;
        }
        return false;
    }

    private boolean matchBackward(int direction, MsiLocation location) {
        MsiLocation start = pointAt(direction);
        MsiLocation end = pointAt(direction - 1);
        if (MsiLocationUtils.isInnerTwoPointsPath(start, end, location, config.getRadius())) {
            if (end != null) {
                if (!isNearerToStart(start, end, location))
                    currentIndex = direction - 1;
                else
                    currentIndex = direction;
            }
            return true;
        }
        return false;
    }

    private boolean isNearerToStart(MsiLocation start, MsiLocation end, MsiLocation location) {
        if (MsiLocationUtils.getDistance(start, location) <= MsiLocationUtils.getDistance(end, location))
            return true;
        return false;
    }

    private void fireStateEvent(String event, MsiLocation location) {
        if (mListener != null) {
            MsiLocationStateEvent stateEvent = new MsiLocationStateEvent(mEventName, event, location);
            mListener.onLocationStateChanged(stateEvent);
        }
    }

    /**
     * -1 works as the unset marker because distances are never negative. Ties keep the earlier
     * index, and an empty list returns -1.
     */
    private int findNearestIndex(MsiLocation location) {
        ArrayList<MsiLocation> points = this.points;
        int index = -1;
        float mostShort = -1;
        for (int i = 0; i < points.size(); i++) {
            MsiLocation point = points.get(i);
            float distance = MsiLocationUtils.getDistance(point, location);
            if (mostShort == -1) {
                mostShort = distance;
                index = i;
            } else if (mostShort > distance) {
                mostShort = distance;
                index = i;
            }

        }
        return index;
    }

    /**
     * Out-of-range indexes give null, which the match methods treat as a missing end or a failed
     * start.
     */
    private MsiLocation pointAt(int index) {
        if (index >= 0 && index < points.size())
            return points.get(index);
        return null;
    }

}
