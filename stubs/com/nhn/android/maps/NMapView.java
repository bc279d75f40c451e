// Stand-in for the older Naver Maps (NMap) SDK (a renderer, not served): the map view. It draws no
// tiles; it writes the camera, the map modes and the overlays as text. A client id set on it
// counts as accepted: the map reports its init, with no error, once the view's queue runs.
package com.nhn.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nhn.android.maps.maplib.NGeoPoint;
import com.nhn.android.maps.nmapmodel.NMapError;

public class NMapView extends TextView {
    public interface OnMapStateChangeListener {
        void onMapInitHandler(NMapView mapView, NMapError errorInfo);

        void onMapCenterChange(NMapView mapView, NGeoPoint center);

        void onMapCenterChangeFine(NMapView mapView);

        void onZoomLevelChange(NMapView mapView, int level);

        void onAnimationStateChange(NMapView mapView, int animType, int animState);
    }

    private final NMapController controller = new NMapController(this);
    private OnMapStateChangeListener listener;
    private CharSequence overlays = "";

    public NMapView(Context context) {
        super(context);
    }

    public NMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClientId(String clientId) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onMapInitHandler(NMapView.this, null);
                }
            }
        });
    }

    public void setOnMapStateChangeListener(OnMapStateChangeListener listener) {
        this.listener = listener;
    }

    public void setBuiltInZoomControls(boolean show, ViewGroup.LayoutParams params) {
    }

    public NMapController getMapController() {
        return controller;
    }

    /** The overlays' lines, as their manager writes them. */
    public void setOverlayText(CharSequence text) {
        overlays = text;
        render();
    }

    void render() {
        setText(controller.describe() + overlays);
    }

    void centerChanged(NGeoPoint center) {
        if (listener != null) {
            listener.onMapCenterChange(this, center);
        }
    }

    void zoomChanged(int level) {
        if (listener != null) {
            listener.onZoomLevelChange(this, level);
        }
    }
}
