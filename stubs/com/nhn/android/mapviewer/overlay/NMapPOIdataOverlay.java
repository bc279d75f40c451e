// Stand-in for the older Naver Maps (NMap) SDK (a renderer, not served): an overlay of place
// markers, one of which may have the focus.
package com.nhn.android.mapviewer.overlay;

import com.nhn.android.maps.NMapOverlay;
import com.nhn.android.maps.overlay.NMapPOIdata;
import com.nhn.android.maps.overlay.NMapPOIitem;

public class NMapPOIdataOverlay extends NMapOverlay {
    public interface OnStateChangeListener {
        void onFocusChanged(NMapPOIdataOverlay overlay, NMapPOIitem item);

        void onCalloutClick(NMapPOIdataOverlay overlay, NMapPOIitem item);
    }

    private final NMapOverlayManager manager;
    private final NMapPOIdata data;
    private OnStateChangeListener listener;
    NMapPOIitem focused;

    NMapPOIdataOverlay(NMapOverlayManager manager, NMapPOIdata data) {
        this.manager = manager;
        this.data = data;
    }

    public NMapPOIdata getPOIdata() {
        return data;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    /** Focuses the marker at the index (or none for an index out of range) and tells the listener. */
    public void selectPOIitem(int index, boolean moveToCenter) {
        focused = index >= 0 && index < data.count() ? data.getPOIitem(index) : null;
        manager.focusChanged(this, moveToCenter);
        if (listener != null) {
            listener.onFocusChanged(this, focused);
        }
    }

    /** Centres the map on the markers' bounds; a zoom level above 0 is set too. */
    public void showAllPOIdata(int zoomLevel) {
        manager.showAll(data, zoomLevel);
    }
}
