package com.veltevik.location;

import android.location.Location;

/**
 * 위치정보가 변경되면 사용되는 interface
 */
public interface LocationChangeListener {
	/**
	 * 위치가 변경되면 event handler
	 * 
	 * @param location 변경된 위치
	 */
	public void onLocationChanged(Location location);
}
