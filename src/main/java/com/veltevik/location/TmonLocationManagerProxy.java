/*
 * Static helpers pass permission, consent and settings calls straight to LocationInfoLoader, and
 * the instance methods reach the loader through getLocationLoader. Observers are never put on the
 * loader directly: addObserver wraps each one in a relay and keeps it in a static map keyed by the
 * caller's observer, so deleteObserver can find and remove that exact relay later. finish empties
 * the map and finishes the loader when one exists.
 */
package com.veltevik.location;

import android.app.Activity;

import com.veltevik.TmonApp;
import com.veltevik.preferences.Preferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * The screens' way to the shared LocationInfoLoader: hands its fixes on as LocationData (with
 * NO_AUTHORITY while the permission is missing) and its mode changes as they are.
 */
public class TmonLocationManagerProxy implements ITmonLocationManager {

    /**
     * Maps each caller's observer to the relay registered on the loader for it; being static it is
     * shared by every proxy instance, and each access synchronizes on the map itself.
     */
    private static final Map<Observer, Observer> relays = new HashMap<>();

    public static boolean hasSystemPermission() {
        return LocationInfoLoader.isAllowedLocationPermission(TmonApp.getApp());
    }

    public static boolean hasUserConsent() {
        return Preferences.getLocationEnable();
    }

    /** Asks for the location permission; true when it is already granted. */
    public static boolean checkPermission(Activity activity) {
        return LocationInfoLoader.checkLocationPermission(activity);
    }

    /** Opens the system's location settings, for a user whose location mode is off. */
    public static void showAlertForLocationMode(Activity activity) {
        LocationInfoLoader.showLocationModeSetting(activity);
    }

    public static void showLocationModeSetting(Activity activity) {
        LocationInfoLoader.showLocationModeSetting(activity);
    }

    @Override
    public void initManager() {
        // Called only for its effect; the returned loader is dropped.
        LocationInfoLoader.getLocationLoader();
    }

    @Override
    public LocationData getLocation(boolean isIgnoreCondition) {
        if (!hasSystemPermission()) {
            // Permission is checked before the loader is asked for, so this branch never calls
            // getLocationLoader.
            return new LocationData(LocationData.LocationInfoType.NO_AUTHORITY, 0, 0, 0);
        }
        LocationInfoLoader loader = LocationInfoLoader.getLocationLoader();
        // With no loader, null is still passed through LocationData.from rather than returned
        // directly.
        return LocationData.from(loader == null ? null : loader.getLocation(isIgnoreCondition));
    }

    @Override
    public int getLocationMode() {
        LocationInfoLoader loader = LocationInfoLoader.getLocationLoader();
        // 0 stands in for the mode when no loader exists.
        return loader == null ? 0 : loader.getLocationMode();
    }

    @Override
    public void addObserver(final Observer observer) {
        LocationInfoLoader loader = LocationInfoLoader.getLocationLoader();
        // A null observer or a missing loader makes this a no-op, and nothing is stored in the
        // map.
        if (loader == null || observer == null) return;
        Observer relay = new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                // Only android.location.Location payloads are converted; mode changes and any
                // other data reach the observer unchanged.
                observer.update(observable, data instanceof android.location.Location
                        ? LocationData.from((android.location.Location) data) : data);
            }
        };
        synchronized (relays) {
            // Adding the same observer twice replaces its relay and removes the old one from the
            // loader, so it is notified once, not twice.
            Observer old = relays.put(observer, relay);
            if (old != null) loader.deleteObserver(old);
        }
        loader.addObserver(relay);
    }

    @Override
    public void deleteObserver(Observer observer) {
        Observer relay;
        synchronized (relays) {
            relay = relays.remove(observer);
        }
        // Reads the loader field instead of calling getLocationLoader; the relay leaves the map
        // even when no loader is there.
        LocationInfoLoader loader = LocationInfoLoader.mLocationLoader;
        if (relay != null && loader != null) loader.deleteObserver(relay);
    }

    @Override
    public void finish() {
        synchronized (relays) {
            relays.clear();
        }
        if (LocationInfoLoader.mLocationLoader != null) LocationInfoLoader.mLocationLoader.finish();
    }
}
