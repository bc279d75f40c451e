/*
 * Keeps the registered finders and sends each sensor event or location to all of them. Finders are
 * identified by event name, so adding a second finder with a name already present is ignored, and
 * removal matches by name rather than by object. Every access to the list in this class is
 * synchronized on the list itself, so dispatch does not run while a finder is being added or
 * removed.
 */
package com.prinedex.msi2.statefinder.tracker;

import android.util.Log;

import com.prinedex.msi2.core.MsiSensorEvent;
import com.prinedex.msi2.location.core.MsiLocation;

import java.util.ArrayList;

public class MsiTrackerStateManager {

	private ArrayList<MsiTrackerStateFinder> finders = new ArrayList<MsiTrackerStateFinder>();
	
	public void addFinder(MsiTrackerStateFinder finder) {
		Log.d("MsiTrackerStateManager", "addFinder");
		synchronized(finders) {
			for(int i=0;i<finders.size();i++) {
				if(finders.get(i).getEventName().equals(finder.getEventName())) {
					// 이미 있는 것임.
					return;
				}
			}
			finders.add(finder);
		}
	}

	public void removeFinder(MsiTrackerStateFinder finder) {
		Log.d("MsiTrackerStateManager", "removeFinder");
		synchronized(finders) {
			for(int i=0;i<finders.size();i++) {
				if(finders.get(i).getEventName().equals(finder.getEventName())) {
					// 이거 지우면 됨
					finders.remove(i);
					break;
				}
			}
		}
	}
	
	public void findState(MsiSensorEvent event) {
		resetSensorState(event);
		dispatchSensorEvent(event);
		checkSensorStatus(event);
	}

	public void findState(MsiLocation location) {
		checkLocationStatus(location);
		dispatchLocation(location);
		resetLocationState(location);
	}
	
	private void resetLocationState(MsiLocation location) {
	}

	private void checkLocationStatus(MsiLocation location) {
		// dispatch 하기전에
	}
	
	private void resetSensorState(MsiSensorEvent event) {
		
	}

	private void dispatchSensorEvent(MsiSensorEvent event) {
		synchronized(finders) {
			for(MsiTrackerStateFinder finder : finders) {
				finder.handleSensorEvent(event);
			}
		}
		
	}
	
	private void dispatchLocation(MsiLocation location) {
		synchronized(finders) {
			for(MsiTrackerStateFinder finder : finders) {
				finder.processState(location);
			}
		}
	}
	private void checkSensorStatus(MsiSensorEvent event) {
		
	}
	
	/**
	 * Returns the same list object that dispatch iterates, so lock on it as this class does before
	 * iterating over it or changing it.
	 */
	public ArrayList<MsiTrackerStateFinder> getFinderList() {
		return finders;
	}

}
