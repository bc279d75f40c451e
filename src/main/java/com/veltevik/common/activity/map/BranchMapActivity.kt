/*
 * Shows one vendor branch, taken from intent extras, on a Naver map with a marker, a call button
 * and a route button. onCreate sets up the bar and the overlay. onMapReady does the rest once the
 * map exists: it hides layers and zoom controls, centres the camera on the branch and wires the
 * click handlers. The NaverMap is stored in map only at the end of onMapReady.
 */
package com.veltevik.common.activity.map

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.naver.maps.geometry.LatLng
import com.naver.maps.map.CameraUpdate
import com.naver.maps.map.NaverMap
import com.naver.maps.map.overlay.Marker
import com.naver.maps.map.overlay.OverlayImage
import com.veltevik.R
import com.veltevik.common.activity.map.naver.BaseNaverMapActivity
import com.veltevik.movement.LaunchSubType
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.util.navermap.NMapUtil

class BranchMapActivity : BaseNaverMapActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        slimNaviBar.title = resources.getString(R.string.title_map)
        overlayContainer.isClickable = clickable
        trackingEnabled = true
    }

    override fun onMapReady(naverMap: NaverMap) {
        super.onMapReady(naverMap)

        naverMap.mapType = NaverMap.MapType.Basic
        naverMap.setLayerGroupEnabled("ctt", false)
        naverMap.setLayerGroupEnabled("bike", false) // 자전거 네이버맵에 안보이게

        naverMap.uiSettings.isZoomControlEnabled = false // 네이버 맵 줌 컨트롤 버튼 비활성화

        val currentIntent = intent

        // Missing text extras become empty strings and missing coordinates become 0.0, so absent
        // extras put the marker at LatLng(0.0, 0.0).
        val vendorName = currentIntent.getStringExtra("com.veltevik.VENDOR_NAME") ?: ""
        val dealTitle = currentIntent.getStringExtra("com.veltevik.DEAL_TITLE") ?: ""
        val latitude = currentIntent.getDoubleExtra("com.veltevik.LATITUDE", 0.0)
        val longitude = currentIntent.getDoubleExtra("com.veltevik.LONGITUDE", 0.0)
        val vendorTel = currentIntent.getStringExtra("com.veltevik.VENDOR_TEL") ?: ""

        val latLng = LatLng(latitude, longitude)
        val selectedItem = DealOverlayItem(-1, vendorName, dealTitle, latLng)
        setSelectedItem(selectedItem)

        val marker = Marker()
        marker.position = latLng
        marker.map = naverMap
        marker.icon = OverlayImage.fromResource(R.drawable.detail_info_map_poi_v336)

        // Centres the camera on the branch at zoom level 14.
        val updateCamera = CameraUpdate.scrollAndZoomTo(latLng, 14.0)
        naverMap.moveCamera(updateCamera)

        overlayContainer.setOnClickListener {
            // Only a positive deal id opens the deal screen; a Mover.MoverException from building
            // or moving is printed, and the click does nothing more.
            if (selectedItem.dealId > 0) {
                try {
                    val mover = Mover.Builder(this)
                        .setLaunchType(LaunchType.DAILY_DEAL)
                        .setLaunchId("" + selectedItem.dealId)
                        .setLaunchSubType(LaunchSubType.DAILY_DEAL_N)
                        .setRefMessage("naver_map")
                        .build()

                    mover.move()
                } catch (e: Mover.MoverException) {
                    e.printStackTrace()
                }
            }
        }

        btnCall.setOnClickListener {
            // The number must still be non-empty after its dashes are removed: "--" is ignored,
            // while "02-123-4567" opens tel:02-123-4567 with ACTION_VIEW.
            if (!TextUtils.isEmpty(vendorTel) && !TextUtils.isEmpty(vendorTel.replace("-".toRegex(), ""))) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("tel:$vendorTel")))
            }
        }

        btnRoute.setOnClickListener {
            NMapUtil.getDirection(this, vendorName, latitude, longitude)
        }

        map = naverMap
    }
}
