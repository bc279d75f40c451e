// Stand-in for the Naver Maps SDK v3 (com.naver.maps): a marker's image.
package com.naver.maps.map.overlay;

public final class OverlayImage {
    public final int resourceId;

    private OverlayImage(int resourceId) {
        this.resourceId = resourceId;
    }

    public static OverlayImage fromResource(int resourceId) {
        return new OverlayImage(resourceId);
    }
}
