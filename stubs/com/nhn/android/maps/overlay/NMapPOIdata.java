// Stand-in for the older Naver Maps (NMap) SDK (a renderer, not served): the place markers that a
// POI overlay shows, added between beginPOIdata and endPOIdata.
package com.nhn.android.maps.overlay;

import com.nhn.android.maps.maplib.NGeoPoint;
import com.nhn.android.mapviewer.overlay.NMapResourceProvider;

import java.util.ArrayList;
import java.util.List;

public class NMapPOIdata {
    private final List<NMapPOIitem> items;

    public NMapPOIdata(int capacity, NMapResourceProvider provider) {
        items = new ArrayList<>(capacity);
    }

    public void beginPOIdata(int count) {
        items.clear();
    }

    public NMapPOIitem addPOIitem(NGeoPoint point, String title, int markerId, int id) {
        NMapPOIitem item = new NMapPOIitem(point, title, markerId, id);
        items.add(item);
        return item;
    }

    public void endPOIdata() {
    }

    public int count() {
        return items.size();
    }

    public NMapPOIitem getPOIitem(int index) {
        return items.get(index);
    }
}
