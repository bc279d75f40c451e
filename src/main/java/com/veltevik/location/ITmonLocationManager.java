package com.veltevik.location;

import java.util.Observer;

/**
 * The device location as screens use it: the current fix, the system location mode, and
 * observers told of a new fix (a LocationData) or a mode change (an Integer).
 */
public interface ITmonLocationManager {
    void initManager();

    LocationData getLocation(boolean isIgnoreCondition);

    int getLocationMode();

    void addObserver(Observer observer);

    void deleteObserver(Observer observer);

    void finish();
}
