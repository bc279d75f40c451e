/*
 * Shows one deal's location on a Google map with its title and address, and lets the user switch a
 * layer showing their own position on and off. The deal marker is drawn once getMapAsync delivers
 * the map, and the target button re-centres on it. Location reaches applyMyLocation three ways:
 * checkToken reads the loader directly on a tap or after a permission grant, and the loader's
 * Observer updates (a Location or an Integer mode) are posted to the main thread. The activity
 * stays on the event bus from onCreate to onDestroy and observes the loader from onStart to
 * onStop, and each resume checks Google Play services.
 */
package com.veltevik.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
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
import com.squareup.otto.Subscribe;
import com.veltevik.R;
import com.veltevik.app.TmonActivity;
import com.veltevik.event.AfterPermissionRequestedEvent;
import com.veltevik.location.LocationInfoLoader;
import com.veltevik.preferences.Preferences;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.Log;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.view.SlimNavigationBarView;
import com.veltevik.setting.activity.PreferenceActivity;
import com.veltevik.widget.AllowCheckPermissionDialog;
import com.veltevik.widget.UsersLocationConsentAlertDialog;

import java.util.Observable;
import java.util.Observer;

public class BranchGoogleMapsActivity extends TmonActivity implements OnMapReadyCallback, Observer {

	/**
	 * Null until onMapReady, so the button handlers and applyMyLocation check it before using it.
	 */
	private GoogleMap map;
	private ImageButton myLocationButton;
	/**
	 * Deal coordinates taken from the intent, 0 when the extras are missing, and used by
	 * showDealMarker.
	 */
	private double latitude;
	private double longitude;
	
	/**
	 * The shared loader. Calls on it catch NullPointerException, so a null loader turns those
	 * calls into no-ops instead of crashes.
	 */
	private LocationInfoLoader locationInfoLoader = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in onCreate, before the location button can request permission, so
		// handleAfterPermissionRequestedEvent gets the grant result. It is unregistered in
		// onDestroy.
		EventBusProvider.getInstance().getBus().register(this);

		locationInfoLoader = LocationInfoLoader.getLocationLoader();
		
		setContentView(R.layout.activity_branch_google_maps);
		// try to get the Map asynchronously
		((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
		String title = getIntent().getStringExtra("com.veltevik.DEAL_TITLE"); 
		String address = getIntent().getStringExtra("com.veltevik.LOCATION");
		// These locals shadow the fields of the same name and are copied into them just below.
		double latitude = getIntent().getDoubleExtra("com.veltevik.LATITUDE", 0);
		double longitude = getIntent().getDoubleExtra("com.veltevik.LONGITUDE", 0);
		if (Log.DEBUG) {
			Log.d("\nTitle = " + title + "\nAddress = " + address + "\nlatitude = " + latitude + "\nlongitude = " + longitude);
		}
		this.latitude = latitude;
		this.longitude = longitude;

		SlimNavigationBarView slimNavigationBarView = (SlimNavigationBarView) findViewById(R.id.slim_navigation_bar);

		setSupportActionBar(slimNavigationBarView);
		
		// use close button. instead of back button
		slimNavigationBarView.setCloseButtonVisibility(View.VISIBLE);
		// use navigation bar title
		slimNavigationBarView.setTitle(getString(R.string.title_map));

        slimNavigationBarView.setCloseButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
		// title, description
		TextView titleTextView = (TextView) findViewById(R.id.map_overlay_title);
		TextView descriptionTextView = (TextView) findViewById(R.id.map_overlay_description);
		// Line breaks in the address become spaces so it shows on one line.
		String description = address.replaceAll("\n", " ");
		titleTextView.setText(title);
		descriptionTextView.setText(description);
		
		
		// targetlocation, mylocation
		ImageButton targetLocationButton = (ImageButton)findViewById(R.id.btn_targetlocation);
		myLocationButton = (ImageButton)findViewById(R.id.btn_mylocation);
		targetLocationButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (map != null) {
					// Passing false animates the camera back to the deal instead of jumping, and
					// redraws the single marker.
					showDealMarker(false);	
				}
			}
		});
		myLocationButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap turns a shown position off. Otherwise, without permission the tap only asks
				// for it. A grant comes back over the bus and then runs checkToken.
				if (map != null && map.isMyLocationEnabled()) {
					map.setMyLocationEnabled(false);
					myLocationButton.setBackgroundResource(R.drawable.deal_map_mylocation_btn_off_v38);
				} else if (!LocationInfoLoader.isAllowedLocationPermission(BranchGoogleMapsActivity.this)) {
					LocationInfoLoader.checkLocationPermission(BranchGoogleMapsActivity.this);
				} else {
					checkToken();
				}
			}
		});
	}

	/* Location */
	@Override
	public void onStart() {
		super.onStart();
		try {
			// The loader is observed only while the screen is started, so background updates never
			// reach the map.
			this.locationInfoLoader.addObserver(this);
		} catch (NullPointerException ne) {
			ne.printStackTrace();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		try {
			this.locationInfoLoader.deleteObserver(this);
		} catch (NullPointerException ne) {
			ne.printStackTrace();
		}
	}
	/* Location */
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusProvider.getInstance().getBus().unregister(this);
	}
	
	/**
	 * Location Service
	 */
	class LocationIndicationRunnable implements Runnable {
	    /**
	     * Bit 1 of this value decides which branch applyMyLocation takes.
	     */
	    private int locationMode;
	    private Location location;
	    
	    LocationIndicationRunnable(final Location location, final int locationMode) {
	        this.location = location;
	        this.locationMode = locationMode;
	    }

	    @Override
	    public void run() {
	    	// Posted through a main-looper Handler from update(), because the map and button must
	    	// be changed on the main thread.
	    	applyMyLocation(this.location, this.locationMode);
	    }
	}
	
	/**
	 * Location Service
	 *
	 * @param location
	 * @param locationMode
	 */
	private void applyMyLocation(Location location, int locationMode) {
		// Does nothing until onMapReady has stored the map.
		if (map != null) {
			// For example, mode 3 has bit 1 set, so the path depends on the location preference,
			// while mode 2 has it clear and always ends in the location-mode alert.
			boolean isToastAllowed = ((locationMode & 1) == 1) ? true : false;
			boolean isLocationEnable = Preferences.getLocationEnable();
			boolean isDummyLocation;
			Bundle extras;
			
			// A null location or one without extras counts as dummy, the same as one whose "dummy"
			// extra is true, so it never moves the camera.
			try {
			    extras = location.getExtras();
			    isDummyLocation = extras.getBoolean("dummy", false);
			} catch (NullPointerException e) {
				if(Log.DEBUG) {
					Log.e("location is Null");
				}
				e.printStackTrace();
			    isDummyLocation = true;
			}
			
			// With bit 1 set and location enabled in preferences, a real fix shows the layer and a
			// dummy one changes nothing. With bit 1 set but the preference off, the consent alert
			// shows. With bit 1 clear, the location-mode alert shows. Both alert branches turn the
			// layer off.
			if (isToastAllowed && isLocationEnable) {
				if (isDummyLocation){
					if (Log.DEBUG) {
						Log.d("my Location is invalid.");
					}
				} else {
					// A real fix turns the layer on; a tap on the button turns it off. The
					// button image follows the new state.
					boolean wasMyLocationEnabled = map.isMyLocationEnabled();
					map.setMyLocationEnabled(true);
					myLocationButton.setBackgroundResource(R.drawable.deal_map_mylocation_btn_press_v38);
					// The camera flies to the user at zoom 16 only when the layer was off before,
					// so repeated fixes don't pull the view away from where the user has panned.
					if (!wasMyLocationEnabled) {
						LatLng userPosition = new LatLng(location.getLatitude(), location.getLongitude());
						CameraPosition cameraPosition = new CameraPosition.Builder().target(userPosition).zoom(16).build();
						map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
					}
					// A fix at exactly 0,0 is still shown, and is only logged in debug builds.
					if (location.getLatitude() == 0 && location.getLongitude() == 0) {
						if (Log.DEBUG) {
							Log.d("[my Location] lat = " + location.getLatitude() + " log = " + location.getLongitude());
						}
					}
				}
			} else {
				if (isToastAllowed) {
					showAlertForUserLocationConsent();
					map.setMyLocationEnabled(false);
					myLocationButton.setBackgroundResource(R.drawable.deal_map_mylocation_btn_off_v38);
				} else {
					showAlertForLocationMode();
					map.setMyLocationEnabled(false);
					myLocationButton.setBackgroundResource(R.drawable.deal_map_mylocation_btn_off_v38);
				}
			}
		}
	}
	
	/**
	 * Location Service
	 */
	private void checkToken() {
		Location location = new Location("");
		int locationMode;
		// A NullPointerException anywhere here, for example from a null loader, is logged to
		// Crashlytics, and the tap then has no visible effect.
		try {
			locationMode = locationInfoLoader.getLocationMode();
			locationInfoLoader.resetLocationInfo(location);
			Location currentLocation = locationInfoLoader.getLocation(true);
			applyMyLocation(currentLocation, locationMode);
		} catch (NullPointerException ce) {
			if(Log.DEBUG){
				Log.e("Perhaps LocationInfoLoader is Null");
				ce.printStackTrace();
			}
			TmonCrashlytics.logException(ce);
		}
	}
	
	/**
	 * Location Service
	 */
	public void showAlertForLocationMode() {
		// Used from applyMyLocation when bit 1 of the location mode is clear. The positive button
		// opens the device location-mode settings through the loader.
		UsersLocationConsentAlertDialog builder = new UsersLocationConsentAlertDialog(this, R.string.local_on_network);
		builder.getDialog(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				LocationInfoLoader.showLocationModeSetting(BranchGoogleMapsActivity.this);
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}).show();
	}
	
	/**
	 * Location Service
	 */
	public void showAlertForUserLocationConsent() {
		// Used when bit 1 is set but the app's location preference is off. The positive button
		// opens the app's own PreferenceActivity, not the system settings.
		UsersLocationConsentAlertDialog builder = new UsersLocationConsentAlertDialog(this, R.string.location_service_check_on_setting);
		builder.getDialog(new DialogInterface.OnClickListener() {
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

	@Override
	protected void onResume() {
		super.onResume();
		// The return value is ignored. An unrecoverable error finishes the activity, while a
		// recoverable one shows the Play services dialog with request code 9000 over the map.
		performAutoLogin();
	}
	
	@Override
	public void onMapReady(GoogleMap googleMap) {
		this.map = googleMap;
		// configureMap needs a non-null map, so it runs only from here.
		configureMap();
	}
	
	private boolean performAutoLogin() {
		// Check if Google Play Services is available
		boolean available = true;
		int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if(result != ConnectionResult.SUCCESS) {
			if(GooglePlayServicesUtil.isUserRecoverableError(result)) {
				GooglePlayServicesUtil.getErrorDialog(result, this, 9000).show();
			} else {
				if (Log.DEBUG) {
					Log.i("This device is not supported.");
				}
				finish();
			}
			available = false;
		}
		return available;
	}

	private void configureMap() {
		// Query for buildings and represent them visually
		map.setBuildingsEnabled(true);

		// Starts off, so the first real fix after a tap turns it on in applyMyLocation.
		map.setMyLocationEnabled(false);

		map.getUiSettings().setMyLocationButtonEnabled(false);
		map.getUiSettings().setCompassEnabled(false);

		// Passing true moves the camera without animation for the first view.
		showDealMarker(true);
	}

	private void showDealMarker(boolean isMoveCamera) {
		LatLng dealLocation = new LatLng(latitude, longitude);
		CameraPosition camera = new CameraPosition.Builder().target(dealLocation).zoom(16).build();
		MarkerOptions options = new MarkerOptions().position(dealLocation).icon(BitmapDescriptorFactory.fromResource(R.drawable.deal_map_pin_v38));

		// Clearing first keeps exactly one deal marker however often the target button is pressed,
		// and also removes any other markers or shapes.
		map.clear();

		if (isMoveCamera) {
			map.moveCamera(CameraUpdateFactory.newCameraPosition(camera));
		} else {
			map.animateCamera(CameraUpdateFactory.newCameraPosition(camera));
		}
		map.addMarker(options);
		// Returning true consumes marker taps, so the map's default info window and camera move do
		// not happen.
		map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				return true;
			}
		});

	}

	@Override
	public void update(Observable observable, Object data) {
		// Both branches post to the main looper instead of touching the map here, because the
		// loader may call this method from any thread.
		if (data instanceof Location) {
			Location location = null;
			
			try {
				int locationMode = this.locationInfoLoader.getLocationMode();
				location = (Location) data;
				
				new Handler(Looper.getMainLooper()).post(new LocationIndicationRunnable(location, locationMode));
			} catch (NullPointerException ne) {
				ne.printStackTrace();	
			}
		} else if (data instanceof Integer) {
			boolean isAllowedLocationPermission = LocationInfoLoader.isUserConsentAndLocationPermission(this);
			if(isAllowedLocationPermission) {
				Location location = null;
				
				try {
				    location = this.locationInfoLoader.getLocation(false);
				    int locationMode = (Integer)data;
				    
					new Handler(Looper.getMainLooper()).post(new LocationIndicationRunnable(location, locationMode));
				} catch (NullPointerException ne) {
					ne.printStackTrace();
				}
			}
		}
	}

	@Subscribe
	public void handleAfterPermissionRequestedEvent(final AfterPermissionRequestedEvent event) {
		// The bus is shared, so only events raised for this activity are handled.
		if(event.getSource() instanceof BranchGoogleMapsActivity) {
			if (Log.DEBUG) {
				Log.i("AfterPermissionRequestedEvent : " + event.toString());
			}

			int tmpRequestCode = event.getRequestCode();
			switch(tmpRequestCode) {
				// For request code 1, a denial shows AllowCheckPermissionDialog, whose location
				// button only dismisses it, and returns. A grant runs checkToken just as a tap
				// with permission would.
				case 1 :
					if(event.isAllowed() == false) {
						final AllowCheckPermissionDialog dialog = new AllowCheckPermissionDialog(this, 1);
						dialog.setNotAllowedLocationPermissionClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								dialog.dismiss();
							}
						});
						dialog.show();
						return;
					}
					checkToken();
					break;
			}
		}
	}
}
