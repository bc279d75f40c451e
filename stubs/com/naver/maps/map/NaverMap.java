// Stand-in for the Naver Maps SDK v3 (com.naver.maps), which no registry here serves. It keeps the
// camera, the layers and the overlays that the app sets, and shows them as text in the map view
// (no tiles are drawn).
package com.naver.maps.map;

import android.widget.TextView;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.overlay.LocationOverlay;
import com.naver.maps.map.overlay.Marker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class NaverMap {
    public enum MapType { Basic, Navi, Satellite, Hybrid, Terrain, None }

    private final TextView view;
    private final UiSettings uiSettings = new UiSettings();
    private final LocationOverlay locationOverlay = new LocationOverlay(this);
    private final Set<String> disabledLayers = new HashSet<>();
    private final List<Marker> markers = new ArrayList<>();
    private MapType mapType = MapType.Basic;
    private LatLng cameraTarget = new LatLng(37.5666, 126.9784);
    private double zoom = 16.0;

    NaverMap(TextView view) {
        this.view = view;
        render();
    }

    public MapType getMapType() {
        return mapType;
    }

    public void setMapType(MapType mapType) {
        this.mapType = mapType;
        render();
    }

    /**
     * Only records the group, and render never reads it, so nothing shown changes; the Naver SDK
     * hides or shows that layer group on the map.
     */
    public void setLayerGroupEnabled(String group, boolean enabled) {
        if (enabled) {
            disabledLayers.remove(group);
        } else {
            disabledLayers.add(group);
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public LocationOverlay getLocationOverlay() {
        return locationOverlay;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        render();
    }

    public void addMarker(Marker marker) {
        markers.add(marker);
        render();
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
        render();
    }

    public void render() {
        StringBuilder text = new StringBuilder()
                .append(mapType).append(" map at ").append(cameraTarget).append(", zoom ").append(zoom);
        for (Marker marker : markers) {
            text.append("\nmarker ").append(marker.getPosition());
        }
        if (locationOverlay.isVisible()) {
            text.append("\nmy location ").append(locationOverlay.getPosition());
        }
        view.setText(text);
    }
}
