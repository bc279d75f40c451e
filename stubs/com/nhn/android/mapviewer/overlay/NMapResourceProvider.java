// Stand-in for the older Naver Maps (NMap) SDK (a renderer, not served): what the app hands the
// overlays for their pictures; the callout's background is the one the stand-in asks for.
package com.nhn.android.mapviewer.overlay;

import android.content.Context;
import android.graphics.drawable.Drawable;

public abstract class NMapResourceProvider {
    protected final Context context;

    public NMapResourceProvider(Context context) {
        this.context = context;
    }

    public abstract Drawable getCalloutBackground();
}
