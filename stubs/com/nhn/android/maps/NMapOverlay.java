// Stand-in for the older Naver Maps (NMap) SDK (a renderer, not served): a layer drawn over the map.
package com.nhn.android.maps;

public abstract class NMapOverlay {
}
