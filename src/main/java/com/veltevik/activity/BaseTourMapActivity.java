/*
 * Base screen for showing deal branches on a Naver map. onCreate lays out a navigation bar with
 * only a close button, then builds the map view, controller, resource provider and overlay
 * manager. When the map finishes initializing, it posts an init event on the event bus, switches
 * the view mode on success, and reports the load result to Crashlytics outside ".working" builds.
 * Subclasses fill a BranchOverlay with DealOverlayItems and call showOverlay, which replaces all
 * overlays with one POI layer and posts select or deselect events as focus moves. Custom callout
 * bubbles appear only after setBranchCount is given a count above one.
 */
package com.veltevik.activity;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.nhn.android.maps.NMapActivity;
import com.nhn.android.maps.NMapController;
import com.nhn.android.maps.NMapOverlay;
import com.nhn.android.maps.NMapOverlayItem;
import com.nhn.android.maps.NMapView;
import com.nhn.android.maps.maplib.NGeoPoint;
import com.nhn.android.maps.nmapmodel.NMapError;
import com.nhn.android.maps.overlay.NMapPOIdata;
import com.nhn.android.maps.overlay.NMapPOIitem;
import com.nhn.android.mapviewer.overlay.NMapCalloutCustomOverlay;
import com.nhn.android.mapviewer.overlay.NMapCalloutOverlay;
import com.nhn.android.mapviewer.overlay.NMapOverlayManager;
import com.nhn.android.mapviewer.overlay.NMapPOIdataOverlay;
import com.veltevik.R;
import com.veltevik.app.NMapViewerResourceProvider;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.tracking.CrashlyticsEventReporter;
import com.veltevik.view.SlimNavigationBarView;

import java.util.ArrayList;
import java.util.List;

public class BaseTourMapActivity extends NMapActivity {

    private NMapViewerResourceProvider resourceProvider;
    /**
     * All three are created in setupMap during onCreate. BranchOverlay.showOverlay and
     * setSelectedItem use them, so those methods need onCreate to have run first.
     */
    private NMapController mapController;
    private NMapOverlayManager overlayManager;

    protected SlimNavigationBarView slimNaviBar;

    /**
     * Zero until setBranchCount is called, which keeps custom callouts off by default.
     */
    private int branchCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_tour_map_activity);

        slimNaviBar = (SlimNavigationBarView) findViewById(R.id.slim_navigation_bar);
        slimNaviBar.setCloseButtonVisibility(View.VISIBLE);
        slimNaviBar.setCloseButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setupMap();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void setupMap() {
        NMapView mapView = (NMapView) findViewById(R.id.mapview);

        mapView.setClientId(API_KEY);
        mapView.setOnMapStateChangeListener(mapStateListener);
        // Built-in zoom controls are hidden, and the view starts at zoom level 13 until an overlay
        // or animateTo moves it.
        mapView.setBuiltInZoomControls(false, null);

        mapController = mapView.getMapController();
        mapController.setZoomLevel(13);

        resourceProvider = new NMapViewerResourceProvider(this);
        // The background is set before the provider goes to the overlay manager and is shared with
        // every NMapCalloutCustomOverlay built from it.
        resourceProvider.setCalloutBackground(R.drawable.deallist_info_location_map_bubbles_bg_v40);

        overlayManager = new NMapOverlayManager(this, mapView, resourceProvider);
        overlayManager.setOnCalloutOverlayListener(calloutListener);
    }

    private final NMapView.OnMapStateChangeListener mapStateListener = new NMapView.OnMapStateChangeListener() {

        @Override
        public void onMapInitHandler(NMapView mapView, NMapError errorInfo) {

            // The event is posted before the error check, so it fires on failure as well as on
            // success.
            EventBusProvider.getInstance().getBus().post(new ResponseEvent(ResponseEventId.EVENT_NAVER_MAP_INIT.getCode()));

            if (errorInfo == null) { // success
                configureMapView();
            }

            // Builds whose package name contains ".working" skip the report. Otherwise errorInfo
            // is passed as it is, null on success.
            if (!getPackageName().contains(".working")) {
                CrashlyticsEventReporter.OfNaverMap.reportNMapLoading(errorInfo);
            }
        }

        @Override
        public void onMapCenterChange(NMapView mapView, NGeoPoint center) {

        }

        @Override
        public void onMapCenterChangeFine(NMapView mapView) {

        }

        @Override
        public void onZoomLevelChange(NMapView mapView, int level) {

        }

        @Override
        public void onAnimationStateChange(NMapView mapView, int animType, int animState) {

        }

        private void configureMapView() {

            // set map type
            mapController.setMapViewMode(0);

            // disable traffic mode
            mapController.setMapViewTrafficMode(false);

            //change bicycle mode
            mapController.setMapViewBicycleMode(false);
        }
    };

    private final NMapOverlayManager.OnCalloutOverlayListener calloutListener =
            new NMapOverlayManager.OnCalloutOverlayListener() {

                @Override
                public NMapCalloutOverlay onCreateCalloutOverlay(NMapOverlay itemOverlay,
                                                                 NMapOverlayItem overlayItem, Rect itemBounds) {

                    // Decided when each callout is requested. With branchCount 2 a custom bubble
                    // is built, and with 0 or 1 this returns null instead.
                    if (branchCount > 1) {
                        return new NMapCalloutCustomOverlay(itemOverlay, overlayItem, itemBounds,
                                resourceProvider);
                    }

                    return null;
                }

            };

    private static final String API_KEY = "YOUR_NAVER_MAP_CLIENT_ID";


    /**
     * An item with dealId 0 leaves the camera where it is, and any other item animates the map to
     * its location.
     */
    public void setSelectedItem(DealOverlayItem selectedItem) {
        if (selectedItem.dealId != 0) {
            mapController.animateTo(selectedItem.location);
        }
    }

    /**
     * Holds DealOverlayItems that share one marker type. Call add for each item first, then
     * showOverlay, which draws the list as it stands at that moment.
     */
    public class BranchOverlay {
        private final List<DealOverlayItem> items = new ArrayList<DealOverlayItem>();
        private final int markerType;

        public BranchOverlay(int markerType) {
            this.markerType = markerType;
        }

        public void showOverlay() {
            // Clears every overlay the manager holds, including layers drawn by other
            // BranchOverlay instances, so only this layer shows.
            overlayManager.clearOverlays();

            final int count = items.size();

            // The capacity and begin count both equal the item count, and POI positions follow the
            // list order, so index 0 is the first item added.
            NMapPOIdata poiData = new NMapPOIdata(count, resourceProvider);
            poiData.beginPOIdata(count);
            for (int i = 0; i < count; ++i) {
                DealOverlayItem item = items.get(i);

                poiData.addPOIitem(item.location, item.title, markerType, 0);
            }
            poiData.endPOIdata();

            // create POI data overlay
            NMapPOIdataOverlay poiDataOverlay = overlayManager.createPOIdataOverlay(poiData, null);


            // post POI selection events on focus changes
            poiDataOverlay.setOnStateChangeListener(new NMapPOIdataOverlay.OnStateChangeListener() {
                @Override
                public void onFocusChanged(NMapPOIdataOverlay nMapPOIdataOverlay, NMapPOIitem nMapPOIitem) {

                    // A null item means focus was cleared and posts a deselect event. Any focused
                    // item posts the same select event, which does not say which item it was.
                    if (nMapPOIitem != null) {
                        EventBusProvider.getInstance().getBus().post(new ResponseEvent(ResponseEventId.EVENT_MAP_POI_SELECTED.getCode()));
                    } else {
                        EventBusProvider.getInstance().getBus().post(new ResponseEvent(ResponseEventId.EVENT_MAP_POI_DESELECTED.getCode()));
                    }
                }

                @Override
                public void onCalloutClick(NMapPOIdataOverlay nMapPOIdataOverlay, NMapPOIitem nMapPOIitem) {

                }
            });

            // select an item
            poiDataOverlay.selectPOIitem(0, true);

            // show all POI data
            poiDataOverlay.showAllPOIdata(0);
        }

        public void add(DealOverlayItem item) {
            items.add(item);
        }

        public int size() {
            return items.size();
        }

        public DealOverlayItem getItem(int index) {
            return items.get(index);
        }
    }

    /**
     * Read each time a callout is created, so a new value applies to the next callout shown.
     */
    protected void setBranchCount(int count) {
        branchCount = count;
    }

    /**
     * A value object read directly by the outer class, where a dealId of 0 tells setSelectedItem
     * not to move the camera.
     */
    public static class DealOverlayItem {
        private final int dealId;
        private final String title;
        private final NGeoPoint location;

        public DealOverlayItem(int dealId, String title, NGeoPoint location) {
            this.dealId = dealId;
            this.title = title;
            this.location = location;
        }
    }


}
