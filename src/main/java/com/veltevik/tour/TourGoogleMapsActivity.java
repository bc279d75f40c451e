/*
 * Shows one place on a Google map with a pin, the address and optional deal text, all taken from
 * intent extras. onCreate reads the coordinates into latitude and longitude, requests the map
 * asynchronously and fills the overlay. onMapReady then stores the map and places the camera and
 * marker, so googleMap stays null until that callback. onResume checks Google Play services each
 * time the screen returns, and finish pairs a slide-down animation with the slide-up started in
 * onCreate.
 */
package com.veltevik.tour;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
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
import com.veltevik.TmonApp;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

public class TourGoogleMapsActivity extends TmonActivity implements OnMapReadyCallback {
  /**
   * Null until onMapReady; setupMap and showLocationMarker depend on it being set.
   */
  public GoogleMap googleMap;
  public View overlayLayout;
  public View infoLayout;
  public TextView overlayTitle;
  public TextView overlayContent;
  public double latitude;
  public double longitude;

  /**
   * Returns true only when Play services report SUCCESS. A resolvable problem shows the library's
   * error dialog with request code 9000 and keeps the screen open; any other problem finishes the
   * screen. Both failure paths return false.
   */
  public final boolean checkPlayServices() {
    GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
    if (googleApi == null)
      return false;

    int result = googleApi.isGooglePlayServicesAvailable(this);
    if (result != ConnectionResult.SUCCESS) {
      if (googleApi.isUserResolvableError(result))
        googleApi.getErrorDialog(this, result, 9000).show();
      else {
        if (Log.DEBUG)
          Log.i("This device is not supported.");
        finish();
      }
      return false;
    }
    return true;
  }

  public final void setupMap() {
    googleMap.setBuildingsEnabled(true);
    showLocationMarker(true);
  }

  @Override
  public void finish() {
    super.finish();
    // Runs after super.finish so the slide-down animation replaces the default exit transition.
    overridePendingTransition(0, R.anim.slide_out_down_fast);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    overridePendingTransition(R.anim.slide_in_up_fast, 0);

    setContentView(R.layout.activity_tour_google_maps);

    MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
    mapFragment.getMapAsync(this);

    String title = getIntent().getStringExtra("extra_tour_title");
    String info = getIntent().getStringExtra("com.veltevik.DEAL_TITLE");
    String address = getIntent().getStringExtra("com.veltevik.LOCATION");
    // Missing coordinates default to 0, which puts the pin at latitude 0, longitude 0.
    double latitude = getIntent().getDoubleExtra("com.veltevik.LATITUDE", 0);
    double longitude = getIntent().getDoubleExtra("com.veltevik.LONGITUDE", 0);

    if (Log.DEBUG)
      Log.d("\ninfo = " + info + "\nAddress = " + address + "\nlatitude = " + latitude + "\nlongitude = " + longitude);

    this.latitude = latitude;
    this.longitude = longitude;

    SlimNavigationBarView slimNavigationBarView = (SlimNavigationBarView) findViewById(R.id.slim_navigation_bar);
    setSupportActionBar(slimNavigationBarView);
    slimNavigationBarView.setCloseButtonVisibility(View.VISIBLE);
    // Falls back to the generic map title when no tour title was passed.
    slimNavigationBarView.setTitle(title == null ? getString(R.string.title_map) : title);
    slimNavigationBarView.setCloseButtonOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    overlayLayout = findViewById(R.id.layout_overlay);
    infoLayout = findViewById(R.id.layout_info);
    overlayTitle = (TextView) findViewById(R.id.map_overlay_title);
    overlayContent = (TextView) findViewById(R.id.map_overlay_content);

    View copyAddress = findViewById(R.id.btn_copy_addr);
    copyAddress.setOnClickListener(copyAddressListener);

    // The address shown here is also the text the copy button puts on the clipboard.
    overlayTitle.setText(address);

    // When deal text is present, the overlay grows to 230 dp and the info area is shown; without
    // it the info area is removed from the layout.
    if (info != null) {
      overlayLayout.getLayoutParams().height = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 230);
      infoLayout.setVisibility(View.VISIBLE);
      overlayContent.setText(info);
    } else {
      infoLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onMapReady(GoogleMap map) {

    googleMap = map;

    setupMap();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!checkPlayServices()) {
      return;
    }
  }

  public final void showLocationMarker(boolean instant) {

    LatLng latLng = new LatLng(latitude, longitude);

    CameraPosition cameraPosition = new CameraPosition.Builder()
      .target(latLng)    // Sets the center of the map to the location
      .zoom(16)                   // Sets the zoom
      .build();                   // Creates a CameraPosition from the builder
    MarkerOptions marker = new MarkerOptions()
      .position(latLng)
      .icon(BitmapDescriptorFactory.fromResource(R.drawable.detail_info_location_map_pin_on_v40));

    // Clearing first keeps a single marker even if this runs more than once.
    googleMap.clear();

    // When instant is true, the camera jumps to the point at zoom 16; otherwise it animates to the
    // same position.
    if (instant) {
      googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    } else {
      googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    googleMap.addMarker(marker);
    googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
      @Override
      public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the tap, so the map's default marker behavior, such as moving
        // the camera, does not run.
        return true;
      }
    });
  }

  public View.OnClickListener copyAddressListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Only the copy-address button acts. It puts the overlay title, the address, on the
      // clipboard as plain text labelled Copied Text and confirms with a short toast.
      switch (v.getId()) {
        case R.id.btn_copy_addr:
          ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
          ClipData clip = ClipData.newPlainText("Copied Text", overlayTitle.getText());
          clipboard.setPrimaryClip(clip);

          Toast.makeText(TourGoogleMapsActivity.this, R.string.tour_cview_toast_copy_addr, Toast.LENGTH_SHORT).show();
          break;
      }
    }
  };
}
