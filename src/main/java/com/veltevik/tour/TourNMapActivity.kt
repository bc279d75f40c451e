/*
 * Shows one deal location on a Naver map in a screen that slides up when it opens and down when it
 * closes. onCreate forces portrait through the orientation helper, sets up the navigation bar and
 * requests the map asynchronously. onMapReady then reads the vendor name, deal title and
 * coordinates from the launching intent, fills the overlay text, places a marker and centers the
 * camera. naverMap is assigned only at the end of onMapReady, so reading it earlier throws.
 */
package com.veltevik.tour

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.naver.maps.geometry.LatLng
import com.naver.maps.map.CameraUpdate
import com.naver.maps.map.MapFragment
import com.naver.maps.map.NaverMap
import com.naver.maps.map.OnMapReadyCallback
import com.naver.maps.map.overlay.Marker
import com.naver.maps.map.overlay.OverlayImage
import com.veltevik.R
import com.veltevik.common.activity.TmonActivity
import com.veltevik.util.OrientationUtil
import com.veltevik.view.navigationBar.SlimNavigationBarView

class TourNMapActivity : TmonActivity(), OnMapReadyCallback {
    lateinit var mapFragment: MapFragment;
    lateinit var naverMap: NaverMap;
    /**
     * Created on first use by either onCreate or setRequestedOrientation, then reused.
     */
    private var orientationUtil2: OrientationUtil? = null
    val slimNaviBar: SlimNavigationBarView by lazy { findViewById<SlimNavigationBarView>(R.id.slim_navigation_bar) }
    val overlayTitle: TextView by lazy { findViewById<TextView>(R.id.map_overlay_title) }
    val overlayContent: TextView by lazy { findViewById<TextView>(R.id.map_overlay_content) }

    class DealOverlayItem (
        val dealId: Int,
        val name: String,
        val highlight: String,
        val point: LatLng
    )

    private val copyAddrClickListener = View.OnClickListener { view ->
        copyAddress(view)
    }

    private fun copyAddress(view: View) {
        when (view.id) {
            R.id.btn_copy_addr -> {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // bindOverlayItem fills overlayContent with the highlight, which is the deal
                // title, so the deal title is copied rather than the vendor name.
                val clip = ClipData.newPlainText("Copied Text", overlayContent.text)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this, R.string.tour_cview_toast_copy_addr, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Matches the View-to-Unit shape that the close button listener takes; the view argument is
     * ignored.
     */
    private fun closeOnClick(view: View) = finish()

    fun bindOverlayItem(item: DealOverlayItem) {
        overlayTitle.text = item.name
        overlayContent.text = item.highlight
    }

    override fun finish() {
        super.finish()
        // An enter animation of 0 leaves the screen underneath still, so only this screen slides
        // down.
        overridePendingTransition(0, R.anim.slide_out_down_fast)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Create the orientation helper on first use, then force portrait if needed
        orientationUtil2?.apply { checkPortraitAndChangeOrientation() } ?: OrientationUtil(this).also { orientationUtil2 = it }.checkPortraitAndChangeOrientation()
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_up_fast, 0)
        // The lazy view fields must not be read before this call, because their first read caches
        // whatever findViewById returns.
        setContentView(R.layout.activity_tour_nmap);

        slimNaviBar?.let { slim ->
            slim.setTitle(resources.getString(R.string.title_map))
            slim.setCloseButtonVisibility(View.VISIBLE)
            slim.setCloseButtonOnClickListener ( ::closeOnClick )
        }

        val fragmentManager = supportFragmentManager;
        // The cast throws if the layout has no fragment with this id or if that fragment is not a
        // MapFragment.
        mapFragment = fragmentManager.findFragmentById(R.id.map) as MapFragment;
        mapFragment.retainInstance = true;
        // The map arrives later through onMapReady; until then, the overlay and marker are not
        // set.
        mapFragment.getMapAsync(this);

        findViewById<View>(R.id.btn_copy_addr).setOnClickListener(copyAddrClickListener)
    }

    override fun onMapReady(naverMap: NaverMap) {
        naverMap.mapType = NaverMap.MapType.Basic
        naverMap.setLayerGroupEnabled("ctt", false);
        naverMap.setLayerGroupEnabled("bike", false);
        naverMap.uiSettings.isZoomControlEnabled = false

        val vendorName = intent.getStringExtra("com.veltevik.VENDOR_NAME") ?: ""
        val dealTitle = intent.getStringExtra("com.veltevik.DEAL_TITLE") ?: ""
        // Missing coordinates default to 0.0, which puts the marker at latitude 0, longitude 0.
        val lat = intent.getDoubleExtra("com.veltevik.LATITUDE", 0.0)
        val lng = intent.getDoubleExtra("com.veltevik.LONGITUDE", 0.0)

        val latLng = LatLng(lat, lng)
        // The id is -1 because the intent supplies no deal id.
        val overlayItem = DealOverlayItem(-1, vendorName, dealTitle, latLng)
        bindOverlayItem(overlayItem)

        val marker = Marker()
        marker.position = latLng
        marker.map = naverMap
        marker.icon = OverlayImage.fromResource(R.drawable.detail_info_map_poi_v336)

        // The camera centers on the deal at zoom 14.
        val cameraUpdate = CameraUpdate.scrollAndZoomTo(latLng, 14.0)
        naverMap.moveCamera(cameraUpdate)

        this.naverMap = naverMap;
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Create the orientation helper on first use; requests it reports as failing are skipped
        val request = orientationUtil2?.run { requestedOrientation } ?: OrientationUtil(this)?.also { orientationUtil2 = it }?.run { requestedOrientation } ?: requestedOrientation
        // Both branches of the line above return the argument unchanged, so the effect of that
        // line is only to create the helper.
        orientationUtil2?.run {
            if (!this.isThrowOrientationError(request)) {
                super.setRequestedOrientation(request)
            }
        } ?: super.setRequestedOrientation(request)
    }
}
