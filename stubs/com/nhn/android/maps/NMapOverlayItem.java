// Stand-in for the older Naver Maps (NMap) SDK (a renderer, not served): a point on an overlay,
// with its title.
package com.nhn.android.maps;

import com.nhn.android.maps.maplib.NGeoPoint;

public class NMapOverlayItem {
    private final NGeoPoint point;
    private final String title;

    public NMapOverlayItem(NGeoPoint point, String title) {
        this.point = point;
        this.title = title;
    }

    public NGeoPoint getPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }
}
