// Stand-in for the Naver Maps SDK v3 (com.naver.maps): told when the map is ready.
package com.naver.maps.map;

public interface OnMapReadyCallback {
    void onMapReady(NaverMap naverMap);
}
