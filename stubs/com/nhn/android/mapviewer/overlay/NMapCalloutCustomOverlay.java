// Stand-in for the older Naver Maps (NMap) SDK (a renderer, not served): a marker's bubble on the
// provider's callout background.
package com.nhn.android.mapviewer.overlay;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.nhn.android.maps.NMapOverlay;
import com.nhn.android.maps.NMapOverlayItem;

public class NMapCalloutCustomOverlay extends NMapCalloutOverlay {
    private final Drawable background;

    public NMapCalloutCustomOverlay(NMapOverlay overlay, NMapOverlayItem item, Rect itemBounds, NMapResourceProvider provider) {
        super(item);
        background = provider.getCalloutBackground();
    }

    public Drawable getBackground() {
        return background;
    }
}
