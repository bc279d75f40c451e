/*
 * Shows one target coordinate from the launching intent as a pinned marker on a Google map, with
 * its title and address in an overlay, and lets the user toggle the device's own location layer.
 * onCreate reads the extras and wires the buttons. The map arrives later through onMapReady, which
 * runs setupMap, and until then map is null. Location reaches handleLocation directly from
 * requestLocation, after a button press or a granted permission event, or from update(), which
 * posts it to the main thread through LocationRunnable while the activity observes the location
 * manager between onStart and onStop. The toggleMyLocation flag ties a press to the next valid
 * location handled.
 */
package com.veltevik.common.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.busevent.BusEventListener;
import com.veltevik.busevent.BusEventProvider;
import com.veltevik.busevent.event.other.AfterPermissionRequestedEvent;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.location.ITmonLocationManager;
import com.veltevik.location.LocationData;
import com.veltevik.location.TmonLocationManagerProxy;
import com.veltevik.main.popup.PopupActionListTag;
import com.veltevik.main.popup.PopupScheduler;
import com.veltevik.preferences.LocationPreference;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.util.permission.DenyPermissionDialogFragment;
import com.veltevik.util.permission.PermissionManager;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

import java.util.Observable;
import java.util.Observer;

public class BranchGoogleMapsActivity extends TmonActivity implements OnMapReadyCallback, Observer, BusEventListener<AfterPermissionRequestedEvent> {

    /**
     * Null until onMapReady. handleLocation and the target button check for null, but
     * showTargetLocation and setupMap assume it is set.
     */
    public GoogleMap map;

    /**
     * Target coordinates copied from the intent extras in onCreate; each is 0 when its extra is
     * missing.
     */
    public double latitude;
    public double longitude;

    public ImageButton myLocationButton;
    /**
     * Created in onCreate; the observer calls in onStart and onStop catch the NullPointerException
     * a null manager would raise.
     */
    public ITmonLocationManager locationManager = null;

    // Set by requestLocation; the next valid location handled flips the location layer once.
    private boolean toggleMyLocation = false;

    /**
     * map.clear() removes every marker and shape, so the pin is added again after the camera is
     * set. true jumps straight to the target at zoom 16, as setupMap does; false animates there,
     * as the target button does.
     */
    public final void showTargetLocation(boolean bCameraAction) {
        LatLng coord = new LatLng(latitude, longitude);

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(coord)
                .zoom(16)
                .build();

        MarkerOptions markerOptions = new MarkerOptions()
                .position(coord)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.deal_map_pin_v38));

        map.clear();

        if (bCameraAction == true) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }

        map.addMarker(markerOptions);
        // Returning true consumes the click, so the map neither recentres on the pin nor opens an
        // info window.
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
    }

    /**
     * Runs on every onResume. A recoverable error shows the Play Services dialog with request code
     * 9000. Any other error finishes the activity. Both cases return false.
     */
    public final boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, 9000).show();

            } else {
                if (Log.DEBUG) {
                    Log.i("This device is not supported.");
                }

                finish();
            }

            return false;
        }

        return true;
    }

    /**
     * The built-in my-location layer and button start disabled, so only the custom button and
     * handleLocation switch the layer.
     */
    public final void setupMap() {
        map.setBuildingsEnabled(true);
        map.setMyLocationEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setCompassEnabled(false);

        showTargetLocation(true);
    }

    /**
     * The flag is set before handleLocation, so the location fetched here can flip the layer. A
     * null manager's NullPointerException is reported to Crashlytics instead of crashing the
     * press.
     */
    public final void requestLocation() {
        try{
            LocationData locationData = locationManager.getLocation(true);
            int locationModeData = locationManager.getLocationMode();
            toggleMyLocation = true;
            handleLocation(locationData, locationModeData);
        } catch (NullPointerException e) {
            if (Log.DEBUG) {
                Log.e("Perhaps TmonLocationManager is Null");
                e.printStackTrace();
            }
            TmonCrashlytics.logException(e);
        }
    }

    /**
     * Carries a location and mode snapshot so update() can hand them to handleLocation on the main
     * looper.
     */
    public class LocationRunnable implements Runnable
    {
        public LocationData location;
        public int locationMode;

        public LocationRunnable(LocationData location, int locationMode)
        {
            this.location = location;
            this.locationMode = locationMode;
        }

        @Override
        public void run() {
            handleLocation(location, locationMode);
        }
    }
    public final void handleLocation(LocationData location, int status) {
        if(map == null)
            return;

        // Only bit 0 of the mode counts. For example, status 3 counts as enabled and status 2 does
        // not.
        boolean statusEnable = (status & 1) == 1? true : false;

        boolean enabled = LocationPreference.getLocationEnable();

        // Three outcomes: with mode and preference both on, a valid location is processed; with
        // the mode on but the preference off, the location popup is shown; with the mode off, the
        // alert is shown and the layer is forced off.
        if (statusEnable && enabled) {
            boolean valid = LocationData.isValidLocation(location);
            if(valid) {
                try {
                    // Only a press flips the layer, once, on the first valid location after it
                    // (its own or one posted from update()), so presses alternate between showing
                    // and hiding. A SecurityException leaves the layer unchanged. The button
                    // background then follows whatever state resulted.
                    if (toggleMyLocation) {
                        toggleMyLocation = false;
                        map.setMyLocationEnabled(!map.isMyLocationEnabled());
                    }
                } catch (SecurityException se) {
                }
                myLocationButton.setBackgroundResource(map.isMyLocationEnabled() ? R.drawable.deal_map_mylocation_btn_press_v38 : R.drawable.deal_map_mylocation_btn_off_v38);

                // The camera follows the device only while the layer is shown, at the same zoom 16
                // used for the target.
                if(map.isMyLocationEnabled()) {
                    LatLng myPosition = new LatLng(location.getLatitude(), location.getLongitude());
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(myPosition)
                            .zoom(16)
                            .build();

                    map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }

                if (location.getLatitude() == 0 && location.getLongitude() == 0) {
                    if (Log.DEBUG) {
                        Log.d("[my Location] lat = " + location.getLatitude() + " log = " + location.getLongitude());
                    }
                }
            }else{
                Log.d("my Location is invalid.");
            }
        } else {
            // The location mode is on, but the app-level location preference is off.
            if(statusEnable) {
                PopupScheduler scheduler = new PopupScheduler();
                scheduler.preparePopupActionList(PopupActionListTag.LOCATION, BranchGoogleMapsActivity.this, getSupportFragmentManager(), null);
                scheduler.showPopup();
            }
            else {
                // The location mode is off, so the layer and the button are both reset to off
                // regardless of the pending toggle.
                TmonLocationManagerProxy.showAlertForLocationMode(BranchGoogleMapsActivity.this);
                try {
                    map.setMyLocationEnabled(false);
                } catch (SecurityException se) {
                }
                myLocationButton.setBackgroundResource(R.drawable.deal_map_mylocation_btn_off_v38);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bus subscription here is paired with unSubscribe in onDestroy, so permission events
        // are received for the whole activity lifetime.
        super.onCreate(savedInstanceState);
        BusEventProvider.getInstance().subscribe(this);

        locationManager = new TmonLocationManagerProxy();

        // The layout must be set before findFragmentById can find the map fragment.
        setContentView(R.layout.activity_branch_google_maps);

        final MapFragment mapFragment = (MapFragment)getFragmentManager().findFragmentById(R.id.map);
        // The map comes back asynchronously in onMapReady, so nothing below may touch map.
        mapFragment.getMapAsync(this);

        Intent intent = getIntent();

        String title = intent.getStringExtra("com.veltevik.DEAL_TITLE");
        String address = intent.getStringExtra("com.veltevik.LOCATION");
        double latitude = intent.getDoubleExtra("com.veltevik.LATITUDE", 0f);
        double longitude = intent.getDoubleExtra("com.veltevik.LONGITUDE", 0f);

        if (Log.DEBUG) {
            Log.d("\nTitle = " + title +
                    "\nAddress = " + address +
                    "\nlatitude = " + latitude +
                    "\nlongitude = " + longitude);
        }

        this.latitude = latitude;
        this.longitude = longitude;

        SlimNavigationBarView toolbar = (SlimNavigationBarView)findViewById(R.id.slim_navigation_bar);
        setSupportActionBar(toolbar);

        toolbar.setCloseButtonVisibility(View.VISIBLE);
        toolbar.setTitle(getString(R.string.title_map));
        toolbar.setCloseButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BranchGoogleMapsActivity.this.finish();
            }
        });

        TextView titleTextView = (TextView)findViewById(R.id.map_overlay_title);
        TextView addressTextView = (TextView)findViewById(R.id.map_overlay_description);

        // The intent must carry "com.veltevik.LOCATION"; a null address throws here. Newlines are
        // flattened so the overlay shows the address as one line.
        address = address.replaceAll("\n", " ");
        titleTextView.setText(title);
        addressTextView.setText(address);

        ImageButton imageButton = (ImageButton)findViewById(R.id.btn_targetlocation);
        myLocationButton = (ImageButton)findViewById(R.id.btn_mylocation);

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map != null) {
                    showTargetLocation(false);
                }
            }
        });

        // Proceeds only when checkPermission returns true. A grant that arrives later as an
        // AfterPermissionRequestedEvent also reaches requestLocation, through onHandleEvent.
        myLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TmonLocationManagerProxy.checkPermission(BranchGoogleMapsActivity.this)){
                    requestLocation();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusEventProvider.getInstance().unSubscribe(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Storing the map is what enables the null-guarded paths in handleLocation and the target
        // button.
        this.map = map;

        setupMap();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkPlayServices();
    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            // Location updates are observed only while the activity is started; onStop removes the
            // observer.
            locationManager.addObserver(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            locationManager.deleteObserver(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void update(Observable observable, Object data) {
        if(data != null && data instanceof LocationData) {
            LocationData location = (LocationData)data;
            int locationMode = 0;

            try {
                locationMode = locationManager.getLocationMode();
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new LocationRunnable(location, locationMode));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else if (data instanceof Integer
                && TmonLocationManagerProxy.hasSystemPermission()
                && TmonLocationManagerProxy.hasUserConsent()) {

            try {
                LocationData location = locationManager.getLocation(false);
                int locationMode = (int) data;

                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new LocationRunnable(location, locationMode));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public int[] onSubscribeCode() {
        int[] servTypeArr = {
                AfterPermissionRequestedEvent.Code.AFTER_PERMISSION_REQUESTED.getCode()
        };
        return servTypeArr;
    }

    @Override
    public void onHandleEvent(AfterPermissionRequestedEvent event) {
        // The bus is shared, so events whose source is another screen are ignored.
        if(!(event.getSource() instanceof BranchGoogleMapsActivity)){
            return;
        }

        if (Log.DEBUG) {
            Log.i("AfterPermissionRequestedEvent : " + event.toString());
        }

        int reqCode = event.getRequestCode();

        //location permission
        if(reqCode == 1901
                || reqCode == 1902
                || reqCode == 1908) {

            // A denial shows the deny dialog for the permissions mapped from the request code; a
            // grant fetches the location at once.
            if(!event.isAllowed()) {
                String[] strArrayPerm = PermissionManager.getStrArrayPermissionFromReqCode(event.getRequestCode());
                DenyPermissionDialogFragment dialog = PermissionManager.createDenyDialogFragment(BranchGoogleMapsActivity.this, event.getRequestCode(), strArrayPerm, null);
                dialog.show(getSupportFragmentManager(), DenyPermissionDialogFragment.TAG);
            }else{
                requestLocation();
            }
        }
    }
}
