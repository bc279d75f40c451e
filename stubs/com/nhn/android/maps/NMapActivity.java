// Stand-in for the older Naver Maps (NMap) SDK (a renderer, not served): the activity that hosts
// an NMapView. The stand-in's map view needs nothing from it.
package com.nhn.android.maps;

import android.app.Activity;

public class NMapActivity extends Activity {
}
