/*
 * Map screen that shows deal locations as markers with a bottom panel describing the selected
 * deal, and can move the map to the user's position. onCreate binds the views and calls initMap,
 * which wires the map view, overlay manager, location manager and compass to the listeners below;
 * onResume attaches the my-location overlay and onPause stops location updates. Deals are grouped
 * into BranchOverlay objects, whose showOverlay turns them into markers and records each point's
 * marker and deal id in two shared maps. setSelectedItem and the callout listener fill the panel,
 * swap marker icons through currentPOIItem and set the deal id that a panel click opens.
 */
package com.veltevik.app;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nhn.android.maps.NMapActivity;
import com.nhn.android.maps.NMapCompassManager;
import com.nhn.android.maps.NMapController;
import com.nhn.android.maps.NMapLocationManager;
import com.nhn.android.maps.NMapOverlay;
import com.nhn.android.maps.NMapOverlayItem;
import com.nhn.android.maps.NMapView;
import com.nhn.android.maps.maplib.NGeoPoint;
import com.nhn.android.maps.nmapmodel.NMapError;
import com.nhn.android.maps.nmapmodel.NMapPlacemark;
import com.nhn.android.maps.overlay.NMapPOIdata;
import com.nhn.android.maps.overlay.NMapPOIitem;
import com.nhn.android.mapviewer.overlay.NMapCalloutOverlay;
import com.nhn.android.mapviewer.overlay.NMapMyLocationOverlay;
import com.nhn.android.mapviewer.overlay.NMapOverlayManager;
import com.nhn.android.mapviewer.overlay.NMapPOIdataOverlay;
import com.veltevik.R;
import com.veltevik.setting.activity.PreferenceActivity;
import com.veltevik.location.LocationInfoLoader;
import com.veltevik.movement.LaunchSubType;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.Preferences;
import com.veltevik.util.Log;
import com.veltevik.util.PermissionManager;
import com.veltevik.util.tracking.CrashlyticsEventReporter;
import com.veltevik.view.SlimNavigationBarView;
import com.veltevik.widget.AllowCheckPermissionDialog;
import com.veltevik.widget.UsersLocationConsentAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseNaverMapActivity extends NMapActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Fields are final; the point is the key under which showOverlay files the marker and deal id,
     * so two deals at an equal point share one entry.
     */
    public static class DealOverlayItem {
        public final String name;
        public final String highlight;
        public final int dealId;
        public final NGeoPoint point;

        public DealOverlayItem(int dealId, String name, String highlight, NGeoPoint point) {
            this.name = name;
            this.highlight = highlight;
            this.dealId = dealId;
            this.point = point;
        }

        public NGeoPoint getPoint() {
            return point;
        }
    }

    /**
     * Group of deals drawn with one marker icon; it is an inner class so showOverlay can reach the
     * activity's resource provider, overlay manager and point-keyed maps.
     */
    public class BranchOverlay {
        private final List<DealOverlayItem> items = new ArrayList<DealOverlayItem>();
        final int markerId;

        public BranchOverlay(int markerId) {
            this.markerId = markerId;
        }

        public int getMarkerId() {
            return markerId;
        }

        public boolean isEmpty() {
            return items.isEmpty();
        }

        /**
         * Returns the stored item rather than building one; an index outside 0..size()-1 throws
         * IndexOutOfBoundsException.
         */
        protected DealOverlayItem createItem(int index) {
            return items.get(index);
        }

        /**
         * Returns one of the items' own points: each item is scored by summing the size()/2
         * smallest squared distances to all items, its own zero distance included, and the lowest
         * score wins, with ties going to the later index. With no items it returns (0,0).
         */
        public NGeoPoint getCenter() {
            NGeoPoint result = null;
            if(items.size() > 0)
            {
                // 좌표의 평균이 아니며 각 좌표를 기준으로 거리의 합중에 가장 작은 좌표를 센터로 잡는다.
                // 네이버에서 가져온 죄표 기본 스펙은 // int 형 소수점 6째자리에서 절삭된 좌표이다.
                long[] sumDistance = new long[items.size()];
                // Scratch buffer reused for every outer item; the inner loop overwrites all size()
                // slots before each sort, so no values carry over between items.
                long[] diff = new long[items.size()];

                int sumIdx = 0;
                for(DealOverlayItem s1 : items)
                {
                    int idx = 0;
                    for(DealOverlayItem s2 : items)
                    {
                        // Distances are in the E6 integer units and squared as longs with no
                        // square root taken, so scores are sums of squared distances.
                        long x = s1.getPoint().getLatitudeE6() - s2.getPoint().getLatitudeE6();
                        long y = s1.getPoint().getLongitudeE6() - s2.getPoint().getLongitudeE6();

                        diff[idx] = x * x + y * y;
                        idx++;
                    }

                    // 정렬
                    Arrays.sort(diff);
                    // 합
                    long sum = 0;
                    // Entry 0 after sorting is always the item's own zero distance. With 1 item
                    // the bound is 0 and with 2 or 3 it is 1, so every score is 0 and the tie rule
                    // alone decides; with 4 items the score is the squared distance to the nearest
                    // other item.
                    for(int i=0; i<sumDistance.length / 2;i++)
                    {
                        sum += diff[i];
                    }
                    sumDistance[sumIdx] = sum;
                    sumIdx++;
                }
                long sum = sumDistance[0];
                int targetIdx = 0;
                // The >= keeps moving the choice on equal scores. Example with E6 longitudes 0, 2,
                // 3, 10 on one latitude: scores are 4, 1, 1, 49; the scan moves to index 1, then
                // to index 2 on the tie, and returns the third item's point.
                for(int i=1;i<sumDistance.length;i++)
                {
                    if(sum >= sumDistance[i])
                    {
                        sum = sumDistance[i];
                        targetIdx = i;
                    }
                }

                return items.get(targetIdx).point;
            }
            else
            {
                result = new NGeoPoint(0,0);
            }
            return result;
        }

        public int size() {
            return items.size();
        }

        /**
         * Builds a fresh POI data set and overlay from the current items on every call, walking
         * the list backwards so the last-added deal goes in first.
         */
        public void showOverlay() {
            int size = items.size();

            NMapPOIdata poiData = new NMapPOIdata(size, resourceProvider);
            poiData.beginPOIdata(size);
            for (int i = size; i > 0; i--) {
                final DealOverlayItem deal = items.get(i - 1);
                // The title joins name and highlight with a tab, which the callout listener splits
                // back apart.
                final NMapPOIitem poiItem = poiData.addPOIitem(deal.point, deal.name + "\t" + deal.highlight, markerId, 0);
                // Both maps are keyed by point, so a later deal at an equal point replaces the
                // earlier entry; after the loop currentPOIItem is the marker of items.get(0), or
                // unchanged when the list is empty.
                poiItemMap.put(deal.point, poiItem);
                currentPOIItem = poiItem;
                geoIdMap.put(deal.point, deal.dealId);
            }
            poiData.endPOIdata();

            // create POI data overlay
            NMapPOIdataOverlay poiDataOverlay = overlayManager.createPOIdataOverlay(poiData, null);

            // show all POI data
            poiDataOverlay.showAllPOIdata(0);
        }

        /**
         * Redraws this group's markers, fills the panel and highlights the marker for the item at
         * index, then asks the overlay manager to populate; the tap is always reported as handled.
         */
        protected boolean onTap(int index) {
            showOverlay();
            DealOverlayItem dealOverlayItem = createItem(index);
            setSelectedItem(dealOverlayItem);
            overlayManager.populate();
            return true;
        }

        public void add(DealOverlayItem dealOverlayItem) {
            items.add(dealOverlayItem);
        }
    }

    /**
     * Shown by showMyLocation while waiting for a fix; the location listener dismisses it on an
     * update or a timeout.
     */
    private ProgressDialog loadingDialog;
    public NMapController mMapController;
    private NMapView mapView;
    private NMapMyLocationOverlay myLocationOverlay;
    private NMapOverlayManager overlayManager;
    protected NMapLocationManager mMapLocationManager;
    private NMapViewerResourceProvider resourceProvider;
    private NMapCompassManager compassManager;

    /**
     * Marker id given back to the previously highlighted marker when the callout listener
     * highlights a new one; that listener then stores the new marker's own id here.
     */
    protected int prePinIcon = 262;
    /**
     * Applied by setSelectedItem; the callout listener writes the same value as a literal.
     */
    protected int selectedPinIcon = 264;

    protected TextView overlayTitle, overlayContent;
    public ViewGroup overlay;
    /**
     * The panel click listeners read this field at click time, so the latest selection wins, and
     * ids of zero or below open nothing.
     */
    protected int overlayDealId;
    protected ImageButton btnMyPosition;

    /**
     * Marker currently drawn as selected; the callout listener resets it with prePinIcon before
     * highlighting another, so it must be non-null by the first callout.
     */
    protected NMapPOIitem currentPOIItem;
    /**
     * Filled by showOverlay and read by setSelectedItem to find the marker to highlight.
     */
    private Map<NGeoPoint, NMapPOIitem> poiItemMap = new HashMap<NGeoPoint, NMapPOIitem>();

    public boolean toggleOverlayOnTouch = true;

    /**
     * Read only while onCreate and initMap run, so it must be set before then to affect the panel
     * and map view.
     */
    public boolean clickable = true;
    /**
     * Filled by showOverlay; the callout listener unboxes its value, so every marker point it
     * handles needs an entry here.
     */
    protected final Map<NGeoPoint, Integer> geoIdMap = new HashMap<NGeoPoint, Integer>();

    public SlimNavigationBarView slimNaviBar;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_naver_map_activity_new);

        slimNaviBar = (SlimNavigationBarView) findViewById(R.id.slim_navigation_bar);
        // The close button simply finishes the activity.
        slimNaviBar.setCloseButtonVisibility(View.VISIBLE);
        slimNaviBar.setCloseButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Map setup runs before the panel views are bound; the multipoint view below is shown only
        // when the launching intent sets the MULTI extra.
        initMap();

        overlayTitle = (TextView) findViewById(R.id.map_overlay_title);
        overlayContent = (TextView) findViewById(R.id.map_overlay_content);
        overlay = (LinearLayout) findViewById(R.id.locationinfo);
        overlay.setClickable(clickable);
        // Inside the panel the map button is hidden and the location button shown; btnMyPosition
        // is then looked up from the whole layout by the same id.
        overlay.findViewById(R.id.btn_map).setVisibility(View.GONE);
        overlay.findViewById(R.id.btn_location).setVisibility(View.VISIBLE);

        if (isMultiPoint()) {
            findViewById(R.id.multipoint).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.multipoint).setVisibility(View.GONE);
        }

        btnMyPosition = (ImageButton) findViewById(R.id.btn_location);
        if (btnMyPosition != null) {
            btnMyPosition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isLocationEnable = Preferences.getLocationEnable();
                    boolean isUsedLocationService;

                    // Bit 1 of the loader's location mode gates the feature. With it set and the
                    // location preference on, fine-location permission is requested with code
                    // 0x64, or the map moves to the user if already held; with the bit set but the
                    // preference off, a dialog leads to the app preferences; without the bit, a
                    // dialog offers the location mode setting.
                    isUsedLocationService = (LocationInfoLoader.getLocationLoader().getLocationMode() & 1) == 1;

                    if (isUsedLocationService && isLocationEnable) {
                        if (!LocationInfoLoader.isAllowedLocationPermission(BaseNaverMapActivity.this)) {
                            ActivityCompat.requestPermissions(BaseNaverMapActivity.this,
                                    new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 0x64);
                        } else {
                            showMyLocation();
                        }
                    } else {
                        if (isUsedLocationService) {
                            showAlertForUserLocationConsent();
                        } else {
                            showAlertForLocationMode();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code is not checked and only the first result counts, matching the single
        // permission requested in onCreate; a denial shows a dialog whose button just dismisses
        // it.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showMyLocation();
        } else {
            final AllowCheckPermissionDialog dialog;
            dialog = new AllowCheckPermissionDialog(BaseNaverMapActivity.this, 1);
            dialog.setNotAllowedLocationPermissionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            // Only request code 1000 is handled, and the map moves to the user only if fine and
            // coarse location are both granted on return; result code and data are ignored.
            case 1000:
                if (PermissionManager.isAllowedPermissions(
                        BaseNaverMapActivity.this, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                        ) {
                    showMyLocation();
                }
                break;
        }
    }

    private void showMyLocation() {
        // If enableMyLocation(false) fails, the user is sent to the location mode setting;
        // otherwise the loader's location is tried first and then the map location manager's fix.
        if (!mMapLocationManager.enableMyLocation(false)) // 위치를 정상적으로 가져오지 못했을 경우에 대한 처리
        {
            Toast.makeText(getApplication(), "시스템 설정에서 현재 위치 사용을 활성화 해주십시오.", Toast.LENGTH_LONG).show();
            //사용자에게 위치정보사용을 동의하는 화면이동
            LocationInfoLoader.showLocationModeSetting(BaseNaverMapActivity.this);
        } else {
            Location myLocation = null;
            LocationInfoLoader locationLoader = LocationInfoLoader.getLocationLoader();
            // An empty Location is handed to resetLocationInfo before getLocation(false) replaces
            // it; a NullPointerException from the loader is logged and leaves myLocation as the
            // Location passed to resetLocationInfo.
            myLocation = new Location("");
            if (mMapLocationManager != null) {
                try {
                    locationLoader.resetLocationInfo(myLocation);
                    myLocation = locationLoader.getLocation(false);
                } catch (NullPointerException e) {
                    if (Log.DEBUG) {
                        Log.e("LocationInfoLoader is Null");
                    }
                    e.printStackTrace();
                }

                if (myLocation != null) {
                    // The map jumps here only when the location has extras without a true dummy
                    // flag; longitude is passed as the first argument and latitude as the second,
                    // and the same Location is fed to the map location manager.
                    if (myLocation.getExtras() != null && !myLocation.getExtras().getBoolean("dummy", false)) {
                        // 만만한 위도 / 경도는 무조건 2번째 ^^
                        NGeoPoint point = new NGeoPoint(myLocation.getLongitude(), myLocation.getLatitude());
                        mMapController.animateTo(point);
                        mMapLocationManager.onLocationChanged(myLocation);
                    }
                }
            }

            // With no fix yet, a cancelable progress dialog waits for locationChangeListener to
            // dismiss it.
            if (mMapLocationManager.isMyLocationFixed()) { // 지도화면 이동
                mMapController.animateTo(mMapLocationManager.getMyLocation());
            } else {
                loadingDialog = ProgressDialog.show(this, "", "현재 위치를 가져오고 있습니다.", true, true);
            }
        }
    }

    protected boolean isMultiPoint() {
        // False unless the launching intent carries a true com.veltevik.MULTI extra.
        return getIntent().getBooleanExtra("com.veltevik.MULTI", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // addMyLocationOverlay skips an overlay already present, so repeated resumes add no
        // duplicates.
        addMyLocationOverlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        // In this class location updates are turned back on only by showMyLocation.
        stopMyLocation();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Shows the deal in the panel, makes a panel click open it as a daily deal, animates to its
     * point and switches its marker to selectedPinIcon. The previous marker's icon is not given
     * back here and prePinIcon is left unchanged.
     */
    public void setSelectedItem(final DealOverlayItem deal) {
        overlayTitle.setText(deal.name);
        overlayContent.setText(deal.highlight);
        overlayDealId = deal.dealId;
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (overlayDealId > 0) {
                    try {
                        new Mover.Builder(BaseNaverMapActivity.this).setLaunchId(String.valueOf(overlayDealId)).setLaunchType(LaunchType.DAILY_DEAL).build().move();
                    } catch (Mover.MoverException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // A negative id still animates the map, though the panel click then opens nothing.
        if (deal.dealId != 0) {
            mMapController.animateTo(deal.point);
        }

        // The marker is found by point, so it is highlighted only if showOverlay has already run
        // for a deal at an equal point.
        NMapPOIitem poiItem = poiItemMap.get(deal.point);
        if (poiItem != null) {
            currentPOIItem = poiItem;
            poiItem.setMarkerId(selectedPinIcon);
        }
    }

    public void showAlertForUserLocationConsent() {
        UsersLocationConsentAlertDialog consentAlertDialog;
        consentAlertDialog = new UsersLocationConsentAlertDialog(this, R.string.location_service_check_on_setting);
        consentAlertDialog.getDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getApplicationContext(), PreferenceActivity.class);
                startActivity(intent);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }
    
    public void showAlertForLocationMode() {
        UsersLocationConsentAlertDialog consentAlertDialog;
        consentAlertDialog = new UsersLocationConsentAlertDialog(this, R.string.local_on_network);
        consentAlertDialog.getDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LocationInfoLoader.showLocationModeSetting(BaseNaverMapActivity.this);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }

    public View getMapView() {
        return mapView;
    }

    /**
     * Keeps the panel in step with the marker whose callout is requested: it finds that item in
     * the POI data, fills title and content from the tab-split title, swaps marker icons and sets
     * the deal id. It returns null in every case.
     */
    private final NMapOverlayManager.OnCalloutOverlayListener calloutOverlayListener = new NMapOverlayManager.OnCalloutOverlayListener() {
        @Override
        public NMapCalloutOverlay onCreateCalloutOverlay(NMapOverlay overlay, NMapOverlayItem item, Rect itemBounds) {
            if (overlay instanceof NMapPOIdataOverlay) {
                NMapPOIdataOverlay poiDataOverlay = (NMapPOIdataOverlay) overlay;
                if (!poiDataOverlay.isFocusedBySelectItem()) {
                    NMapPOIdata poiData = poiDataOverlay.getPOIdata();
                    for (int i = 0; i < poiData.count(); i++) {
                        NMapPOIitem poiItem = poiData.getPOIitem(i);
                        if (poiItem == item) {
                            String[] args = poiItem.getTitle().split("\t");
                            overlayTitle.setText(args[0]);
                            // A title without a tab leaves the content text unchanged.
                            if (args.length > 1)
                                overlayContent.setText(args[1]);
                            // Order matters: the old marker gets the saved id back, then the
                            // tapped marker's own id is saved, then it is marked selected;
                            // swapping the first two steps would restore the wrong icon.
                            currentPOIItem.setMarkerId(prePinIcon);
                            prePinIcon = poiItem.getMarkerId();
                            poiItem.setMarkerId(264);
                            currentPOIItem = poiItem;
                            overlayDealId = geoIdMap.get(poiItem.getPoint());
                            BaseNaverMapActivity.this.overlay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (overlayDealId > 0) {
                                        try {
                                            // Unlike setSelectedItem's listener, this launch also
                                            // carries the DAILY_DEAL_N subtype and a naver_map
                                            // reference message.
                                            new Mover.Builder(BaseNaverMapActivity.this)
                                                    .setLaunchType(LaunchType.DAILY_DEAL)
                                                    .setLaunchId(String.valueOf(overlayDealId))
                                                    .setLaunchSubType(LaunchSubType.DAILY_DEAL_N)
                                                    .setRefMessage(new Pair<String, String>("naver_map", ""))
                                                    .build()
                                                    .move();
                                        } catch (Mover.MoverException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }
            return null;
        }
    };

    private final NMapView.OnMapStateChangeListener mapStateChangeListener = new NMapView.OnMapStateChangeListener() {
        @Override
        public void onMapInitHandler(NMapView nMapView, NMapError nMapError) {
            // Display settings are applied only after an error-free init, while the report below
            // is sent whether or not the error is null.
            if (nMapError == null) {
                applyMapViewSettings();
            }
            if (!getPackageName().contains(".working")) { // working builds do not report map loading
                CrashlyticsEventReporter.OfNaverMap.reportNMapLoading(nMapError);
            }
        }

        // Map movement, zoom and animation callbacks are left empty.
        @Override
        public void onMapCenterChange(NMapView nMapView, NGeoPoint nGeoPoint) {

        }

        @Override
        public void onMapCenterChangeFine(NMapView nMapView) {

        }

        @Override
        public void onZoomLevelChange(NMapView nMapView, int level) {

        }

        @Override
        public void onAnimationStateChange(NMapView nMapView, int animType, int animState) {

        }
    };

    /**
     * Registered on the map view, but every touch callback is empty.
     */
    private final NMapView.OnMapViewTouchEventListener touchEventListener = new NMapView.OnMapViewTouchEventListener() {
        @Override
        public void onLongPress(NMapView nMapView, MotionEvent motionEvent) {

        }

        @Override
        public void onLongPressCanceled(NMapView nMapView) {

        }

        @Override
        public void onTouchDown(NMapView nMapView, MotionEvent motionEvent) {

        }

        @Override
        public void onTouchUp(NMapView nMapView, MotionEvent motionEvent) {

        }

        @Override
        public void onScroll(NMapView nMapView, MotionEvent motionEvent, MotionEvent motionEvent1) {

        }

        @Override
        public void onSingleTapUp(NMapView nMapView, MotionEvent motionEvent) {

        }
    };

    private final NMapLocationManager.OnLocationChangeListener locationChangeListener = new NMapLocationManager.OnLocationChangeListener() {
        @Override
        public boolean onLocationChanged(NMapLocationManager nMapLocationManager, NGeoPoint nGeoPoint) {
            // The dialog field is never cleared, so every later update dismisses the same dialog
            // again before the map follows the new point.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            mMapController.animateTo(nGeoPoint);
            return true;
        }

        @Override
        public void onLocationUpdateTimeout(NMapLocationManager nMapLocationManager) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // Timeout dismisses the wait dialog and tells the user no position was obtained.
            Toast.makeText(getApplication(), "현재 위치를 가져오지 못했습니다.", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onLocationUnavailableArea(NMapLocationManager nMapLocationManager, NGeoPoint nGeoPoint) {

        }
    };


    /**
     * Order matters: the resource provider must exist before the overlay manager that takes it,
     * and the location and compass managers before createMyLocationOverlay. The my-location
     * overlay is only created here; onResume attaches it.
     */
    private void initMap() {
        mapView = (NMapView) findViewById(R.id.mapview);
        mapView.setClientId("YOUR_NAVER_MAP_CLIENT_ID");

        mapView.setClickable(clickable);

        mapView.setOnMapStateChangeListener(mapStateChangeListener);
        mapView.setOnMapViewTouchEventListener(touchEventListener);

        mMapController = mapView.getMapController();

        // disable zoom buttons
        mapView.setBuiltInZoomControls(false, null);

        // create resource provider
        resourceProvider = new NMapViewerResourceProvider(this);

        // create overlay manager
        overlayManager = new NMapOverlayManager(this, mapView, resourceProvider);

        // Starting zoom is set before any location or deal moves the map.
        mMapController.setZoomLevel(14);

        // register callout overlay listener to customize it.
        overlayManager.setOnCalloutOverlayListener(calloutOverlayListener);

        // register data provider listener to get POI data or geocoding data.
        super.setMapDataProviderListener(new OnDataProviderListener() {

            @Override
            public void onReverseGeocoderResponse(NMapPlacemark nMapPlacemark, NMapError nMapError) {

            }
        });

        // use map location manager before start using my location
        mMapLocationManager = new NMapLocationManager(this);
        mMapLocationManager.setOnLocationChangeListener(locationChangeListener);

        // use map compass manager before start using my location with compass(sensor) mode. 
        compassManager = new NMapCompassManager(this);

        myLocationOverlay = overlayManager.createMyLocationOverlay(mMapLocationManager, compassManager);

    }

    private void addMyLocationOverlay() {
        if (myLocationOverlay != null) {
            if (!overlayManager.hasOverlay(myLocationOverlay)) {
                overlayManager.addOverlay(myLocationOverlay);
            }
        }
    }

    /**
     * Guarded on the overlay, which initMap creates right after the location manager, so the
     * manager exists whenever the overlay does.
     */
    private void stopMyLocation() {
        if (myLocationOverlay != null) {
            mMapLocationManager.disableMyLocation();
        }
    }

    /**
     * Sets view mode 0 and turns the traffic and bicycle layers off; called only from the init
     * callback after a successful load.
     */
    private void applyMapViewSettings() {
        mMapController.setMapViewMode(0);
        mMapController.setMapViewTrafficMode(false);
        mMapController.setMapViewBicycleMode(false);
    }


}
