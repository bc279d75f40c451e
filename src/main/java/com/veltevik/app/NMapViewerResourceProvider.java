package com.veltevik.app;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.nhn.android.mapviewer.overlay.NMapResourceProvider;

/**
 * The app's pictures for the Naver map's overlays: the bubble of a selected marker is drawn on the
 * background the screen sets (none until set).
 */
public class NMapViewerResourceProvider extends NMapResourceProvider {
    private int calloutBackground;

    public NMapViewerResourceProvider(Context context) {
        super(context);
    }

    public void setCalloutBackground(int drawableId) {
        calloutBackground = drawableId;
    }

    @Override
    public Drawable getCalloutBackground() {
        return calloutBackground == 0 ? null : ContextCompat.getDrawable(context, calloutBackground);
    }
}
