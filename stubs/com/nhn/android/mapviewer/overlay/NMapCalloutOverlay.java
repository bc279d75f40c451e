// Stand-in for the older Naver Maps (NMap) SDK (a renderer, not served): the bubble over a selected
// marker.
package com.nhn.android.mapviewer.overlay;

import com.nhn.android.maps.NMapOverlay;
import com.nhn.android.maps.NMapOverlayItem;

public abstract class NMapCalloutOverlay extends NMapOverlay {
    protected final NMapOverlayItem item;

    protected NMapCalloutOverlay(NMapOverlayItem item) {
        this.item = item;
    }

    public NMapOverlayItem getItem() {
        return item;
    }
}
