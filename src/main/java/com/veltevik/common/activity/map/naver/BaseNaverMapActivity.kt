/*
 * Base screen that hosts a Naver map fragment, a panel describing a selected deal, and a
 * my-position button that streams fused location fixes onto the map. A position click checks
 * location consent and the system location mode, then the runtime permissions. It then reaches
 * startLocationUpdates either directly or through the permission result. startLocationUpdates
 * connects a GoogleApiClient, whose onConnected requests one-second updates that locationCallback
 * applies to the map. State shared across these steps is kept in loadingDialog, apiClient,
 * locationRequested and awaitingFirstLocation, and onStop tears it down.
 */
package com.veltevik.common.activity.map.naver

import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.naver.maps.geometry.LatLng
import com.naver.maps.map.CameraUpdate
import com.naver.maps.map.MapFragment
import com.naver.maps.map.NaverMap
import com.naver.maps.map.OnMapReadyCallback
import com.veltevik.R
import com.veltevik.common.activity.TmonActivity
import com.veltevik.location.TmonLocationManagerProxy
import com.veltevik.main.popup.PopupActionListTag
import com.veltevik.main.popup.PopupScheduler
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.util.permission.DenyPermissionDialog
import com.veltevik.util.permission.DenyPermissionDialogFragment
import com.veltevik.util.permission.PermissionManager
import com.veltevik.view.navigationBar.SlimNavigationBarView

abstract class BaseNaverMapActivity : TmonActivity(), OnMapReadyCallback {

    companion object {
        /**
         * Request code passed by tryEnableLocation and matched in onRequestPermissionsResult to
         * resume location updates.
         */
        const val PERMISSION_REQUEST_CODE = 100
        /**
         * Both fine and coarse location must be granted before updates start.
         */
        private val locationPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * Lazy lookups resolve on first access, so these views can only be read after setContentView
     * has run in onCreate.
     */
    val slimNaviBar: SlimNavigationBarView by lazy {
        findViewById(R.id.slim_navigation_bar)
    }

    val overlayContainer: ViewGroup by lazy {
        findViewById(R.id.locationinfo)
    }

    val overlayTitle: TextView by lazy {
        findViewById(R.id.map_overlay_title)
    }

    val overlayContent: TextView by lazy {
        findViewById(R.id.map_overlay_content)
    }

    val btnMyPosition: View by lazy {
        findViewById(R.id.btn_location)
    }

    val btnCall: View by lazy {
        findViewById(R.id.btn_call)
    }

    val btnRoute: View by lazy {
        findViewById(R.id.btn_route)
    }

    /**
     * The overlay click handler reads this at click time and only navigates when it is above zero,
     * so the default of 0 makes a click do nothing.
     */
    var overlayDealId: Long = 0L

    private var loadingDialog: ProgressDialog? = null

    /**
     * While false, the my-position button ignores clicks.
     */
    var trackingEnabled = false

    /**
     * Lets stopLocationUpdates skip removal when onConnected never requested updates.
     */
    private var locationRequested: Boolean = false
    private var apiClient: GoogleApiClient? = null
    /**
     * Set when updates are requested and cleared by the first fix, so the location overlay is made
     * visible once per start.
     */
    private var awaitingFirstLocation = false

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            loadingDialog?.dismiss()

            // The dialog is dismissed before this check, so it closes even when no map is set.
            val map = this@BaseNaverMapActivity.map ?: return

            with(locationResult) {
                val point = lastLocation ?: return
                val latLng = LatLng(point)

                // Each fix moves the location overlay, copies the fix's bearing, and scrolls the
                // camera to it.
                with (map.locationOverlay) {
                    position = latLng
                    bearing = point.bearing
                }

                map.moveCamera(CameraUpdate.scrollTo(latLng))

                if (awaitingFirstLocation) {
                    awaitingFirstLocation = false
                    map.locationOverlay.run {
                        isVisible = true
                    }
                }
            }
        }
    }

    /**
     * Nullable; location results are dropped while it is null.
     */
    var map: NaverMap? = null
    lateinit var mapFragment: MapFragment


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_naver_map_activity_new)

        slimNaviBar.setBackButtonVisibility(View.VISIBLE)
        slimNaviBar.setBackButtonOnClickListener {
            finish()
        }
        // The cast throws if the R.id.map fragment is not a MapFragment, and retainInstance keeps
        // the fragment across configuration changes.
        mapFragment = (supportFragmentManager.findFragmentById(R.id.map) as MapFragment).apply {
            retainInstance = true
        }
        mapFragment.getMapAsync(this)

        // 지도에 표시할 정보
        overlayContainer.isClickable = clickable
        // Hides the panel's own map button on this screen.
        overlayContainer.findViewById<View>(R.id.btn_map).visibility = View.GONE

        btnMyPosition.visibility = View.VISIBLE

        if (isMultiPoint()) {
            findViewById<View>(R.id.multipoint).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.multipoint).visibility = View.GONE
        }

        btnMyPosition.setOnClickListener {
            if (!trackingEnabled) {
                return@setOnClickListener
            }

            // Three cases: with consent and location on, the permission check leads to
            // tryEnableLocation; with location on but no consent, the location popup is scheduled;
            // with location off, the location-mode alert is shown.
            val result = TmonLocationManagerProxy.hasUserConsent()
            val isLocationEnabled = TmonLocationManagerProxy().locationMode!= Settings.Secure.LOCATION_MODE_OFF
            if (isLocationEnabled && result) {
                if (TmonLocationManagerProxy.checkPermission(this)) {
                    tryEnableLocation()
                }
            } else if (isLocationEnabled) {
                val scheduler = PopupScheduler()
                scheduler.preparePopupActionList(PopupActionListTag.LOCATION, this, supportFragmentManager, null)
                scheduler.showPopup()
            } else {
                TmonLocationManagerProxy.showAlertForLocationMode(this)
            }
        }
    }

    fun startLocationUpdates() {
        // Shows an indeterminate, cancelable dialog that the first location result dismisses.
        loadingDialog = ProgressDialog.show(this, "", "현재 위치를 가져오고 있습니다.", true, true)

        // Any earlier client is disconnected and replaced, so repeated clicks keep a single
        // client.
        apiClient?.disconnect()
        apiClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
                // This is reached only through tryEnableLocation or a granted permission result,
                // which is why the missing-permission lint is suppressed.
                @SuppressLint("MissingPermission")
                override fun onConnected(bundle: Bundle?) {
                    // Example: high accuracy with a 1000 ms interval and a 1000 ms fastest
                    // interval gives about one fix per second, delivered on the main looper.
                    val locationRequest = LocationRequest().apply {
                        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                        interval = 1000
                        fastestInterval = 1000
                    }
                    LocationServices.getFusedLocationProviderClient(this@BaseNaverMapActivity)
                        .requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                    locationRequested = true
                    awaitingFirstLocation = true
                }

                // Suspension is ignored; the request already made is left as it is.
                override fun onConnectionSuspended(reason: Int) {}
            })
            .addApi(LocationServices.API)
            .build()
            .apply { connect() }
    }

    /**
     * Safe to call repeatedly, because the flag is cleared after the first removal.
     */
    fun stopLocationUpdates() {
        if (!locationRequested) {
            return
        }

        LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(locationCallback)
        locationRequested = false
    }



    fun isMultiPoint(): Boolean {
        return intent.getBooleanExtra("com.veltevik.MULTI", false)
    }


    /**
     * The click listener reads overlayDealId when tapped, so a later call retargets it; a failed
     * Mover build is only printed.
     */
    fun setSelectedItem(dealOverlayItem: DealOverlayItem) {
        overlayTitle.text = dealOverlayItem.name
        overlayContent.text = dealOverlayItem.highlight

        this.overlayDealId = dealOverlayItem.dealId

        overlayContainer.setOnClickListener {
            if (overlayDealId > 0L) {
                try {
                    Mover.Builder(this@BaseNaverMapActivity)
                        .setLaunchId(overlayDealId.toString())
                        .setLaunchType(LaunchType.DAILY_DEAL)
                        .build().move()
                } catch (e: Mover.MoverException) {
                    e.printStackTrace()
                }
            }
        }

    }

    var clickable: Boolean = true

    class DealOverlayItem(val dealId: Long, val name: String, val highlight: String, val point: LatLng)

    /**
     * Shows the permission-deny dialog fragment built with flag 1901 under its TAG.
     */
    fun showDenyDialog(permissions: Array<out String>) {
        val flag = 1901
        val dialogFragment = PermissionManager.createDenyDialogFragment(this, flag, permissions, null)
        dialogFragment.show(supportFragmentManager, DenyPermissionDialogFragment.TAG)
    }

    /**
     * When every location permission is already granted, updates start at once; otherwise the
     * system prompt is shown and its answer arrives in onRequestPermissionsResult.
     */
    fun tryEnableLocation() {
        val isEnabledLocationPermission = locationPermissions.all {
            PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, it)
        }

        if (isEnabledLocationPermission) {
            startLocationUpdates()
        } else {
            ActivityCompat.requestPermissions(this, locationPermissions,
                PERMISSION_REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                // An empty result, such as a cancelled prompt, counts as denied and shows the deny
                // dialog.
                val isAllowed = grantResults.isNotEmpty() && grantResults.all { PackageManager.PERMISSION_GRANTED == it }
                if (isAllowed) {
                    startLocationUpdates()
                } else {
                    DenyPermissionDialog.newInstance(this, requestCode, permissions).show()
                }
            }
            else -> {
                // For request code 1908, all() on an empty array returns true, so an empty result
                // shows no dialog; every code other than PERMISSION_REQUEST_CODE also reaches
                // super.
                if (requestCode == 1908) {
                    val isAllowed = grantResults.all { PackageManager.PERMISSION_GRANTED == it }
                    if (!isAllowed) {
                        showDenyDialog(permissions)
                    }
                }
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // When returning from request code 11134, location is retried only if both permissions are
        // now granted.
        if (requestCode == 11134) {
            if (PermissionManager.isAllowedPermissions(this,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                tryEnableLocation()
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // The client is dropped first, then the fused-provider updates are removed;
        // stopLocationUpdates uses its own provider client, so it does not depend on apiClient.
        apiClient?.disconnect()
        apiClient = null
        stopLocationUpdates()
    }

    /**
     * Map readiness adds no behavior here; map keeps whatever value it was given elsewhere.
     */
    override fun onMapReady(naverMap: NaverMap) {
    }
}
