package com.veltevik.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * 현재 사용자의 위치[좌표]를 가지고 있는 클래스.
 *
 * Observable을 상속받아, 위치가 갱신되면 Observer들에게 위치가 갱신되었다는 notify를 보내준다.
 *
 */
public class BestLocationListener extends Observable implements LocationListener {

	/**
	 * Minimum time and distance between updates: 5 min = 300000 ms, 1.5 km = 1500 m.
	 */
	public static final int UPDATE_LOCATION_INTERVAL =  5 * 60 * 1000;
	public static final float UPDATE_LOCATION_DISTANCE = 1.5F * 1000;
    public static final int SECOND_IN_MILLISECOND = 1 * 1000;


    private final LocationManager locationManager;
	private Location currentLocation = null;
	private boolean started = false;
	
	public BestLocationListener(Context context) {
		super();
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

    /**
     * 위치정보 수신을 시작한다.
     *
     * android.permission.ACCESS_COARSE_LOCATION<br/>
     * android.permission.ACCESS_FINE_LOCATION<br/>
     * 권한이 있어야 한다.<br/>
     *
     * @see LocationManager
     */
	public void start() {
		// Guard keeps repeated start() calls from registering this listener twice; stop() clears
		// it.
		if (started == false) {
			started = true;
			// Only providers enabled right now are registered; one enabled later needs stop() then
			// start().
			List<String> allProviders = locationManager.getProviders(true);
			for (String provider : allProviders) {
				locationManager.requestLocationUpdates(provider, UPDATE_LOCATION_INTERVAL, UPDATE_LOCATION_DISTANCE, this);
			}
		}
	}
	
	/**
     * 위치정보 수신을 중지한다.
     *
     * 비동기상태인 LocationListener를 해제해서 자원을 해제하기 위한 함수
     *
	 * @see LocationManager
	 */
	public void stop() {
		// Unregisters this listener from every provider at once.
		locationManager.removeUpdates(this);
		started = false;
	}
	
	public boolean isNullCurrentLocation() {
		return (currentLocation == null);
	}
	
	/**
	 * 수신중인지 여부를 알아본다.
	 * 
	 * @return 수신중이라면 true, 아니면 false
	 */
	public boolean isStart() {
		return this.started;
	}

	@Override
	public void onLocationChanged(Location location) {
		// The first fix is always taken; later ones only if judged better. Observers hear only
		// accepted fixes.
		if (isNullCurrentLocation() || isBetterLocation(location, currentLocation)) {
			currentLocation = location;
			// Without setChanged(), notifyObservers() sends nothing.
			setChanged();
			notifyObservers(currentLocation);
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
        // Here the argument is an Integer status, not a Location, so observers must check its
        // type.
        setChanged();
        notifyObservers(status);
	}
	
	/**
	 * 현재 사용자의 위치를 알아온다.
	 * 
	 * 저장된 위치가 없으면 활성화된 provider들의 마지막 위치 중 가장 좋은 위치를 선택한다.<br/>
	 * 
	 * @return 현재 위치, 없으면 null
	 */
	public synchronized Location getLastKnownLocation() {
		// Providers are queried only while nothing is cached; after that the cached fix is
		// returned as is, with no observer notification.
		if (isNullCurrentLocation()) {
			List<Location> locations = new ArrayList<Location>();
			List<String> providers = locationManager.getProviders(true);
			for (String provider : providers) {
				// A provider may have no last fix; nulls are skipped below.
				locations.add(locationManager.getLastKnownLocation(provider));
			}

			for (Location location : locations) {
				if (location != null) {
					if (isNullCurrentLocation()) {
						currentLocation = location;
					} else if (isBetterLocation(location, currentLocation)) {
						currentLocation = location;
					}
				}
			}
		}
		
		return currentLocation;
	}
	
	/**
	 * 새 위치가 현재 위치보다 나은지 시간과 정확도로 판단한다.
	 */
	protected boolean isBetterLocation(Location location, Location currentBestLocation) {
		// With no current fix, any new fix wins.
		boolean isSelected = true; 
    	if (currentBestLocation != null) {
    		// A new location is always better than no location
    		long timeDelta = location.getTime() - currentBestLocation.getTime();
    		// Two minutes = 120000 ms in either direction.
    		boolean isSignificantlyNewer = timeDelta > 2 * 60 * 1000L;
    		boolean isSignificantlyOlder = timeDelta < -2 * 60 * 1000L;
    		boolean isNewer = timeDelta > 0;
    		
    		// If it's been more than two minutes since the current location, use the new location
    		// because the user has likely moved
    		if (isSignificantlyNewer) {
    			isSelected = true;
    		} else if (isSignificantlyOlder) {
    			// If the new location is more than two minutes older, it must be worse
    			isSelected = false;
    		} else {
    			// Check whether the new location fix is more or less accurate
    			int accuracyDelta = (int)(location.getAccuracy() - currentBestLocation.getAccuracy());
    			boolean isLessAccurate = accuracyDelta > 0;
    			boolean isMoreAccurate = accuracyDelta < 0;
    			// Worse by more than 200 m.
    			boolean isSignificantlyLessAccurate = accuracyDelta > (200);
    			
    			// Check if the old and new location are from the same provider
    			boolean isFromSameProvider = isSameProvider(location.getProvider(), currentBestLocation.getProvider());
    			
    			// Find if the new location is more accurate, slightly less accurate and newer,
    			// or significantly less accurate and from the same provider
    			if (isMoreAccurate) {
    				isSelected = true;
    			} else if (isNewer && !isLessAccurate) {
    				isSelected = true;
    			} else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
    				isSelected = true;
    			} else {
    				isSelected = false;
    			}
    		}
    	}
    	
    	return isSelected;
	}
	
	/**
	 * Checks whether two providers are the same
	 */
	
	private boolean isSameProvider(String provider1, String provider2) {
	    // Two null providers count as the same.
	    if (provider1 == null) {
	      return provider2 == null;
	    }
	    return provider1.equals(provider2);
	}
}
