// Stand-in for the older Naver Maps (NMap) SDK (a renderer, not served): a place marker, with the
// marker kind that the resource provider draws it with.
package com.nhn.android.maps.overlay;

import com.nhn.android.maps.NMapOverlayItem;
import com.nhn.android.maps.maplib.NGeoPoint;

public class NMapPOIitem extends NMapOverlayItem {
    private final int markerId;
    private final int id;

    NMapPOIitem(NGeoPoint point, String title, int markerId, int id) {
        super(point, title);
        this.markerId = markerId;
        this.id = id;
    }

    public int getMarkerId() {
        return markerId;
    }

    public int getId() {
        return id;
    }
}
