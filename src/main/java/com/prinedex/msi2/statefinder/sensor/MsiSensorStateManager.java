/*
 * Keeps sensor finders, at most one per event name, and passes each sensor event to all of them in
 * insertion order. It holds the list's lock while doing so, so registration from other threads
 * waits until dispatch ends.
 */
package com.prinedex.msi2.statefinder.sensor;

import android.util.Log;

import com.prinedex.msi2.core.MsiSensorEvent;

import java.util.ArrayList;
import java.util.Iterator;

public class MsiSensorStateManager {

	private ArrayList<MsiSensorStateFinder> finders = new ArrayList<MsiSensorStateFinder>();

	public static final String FALL = "FALL";
	public static final String STEP = "STEP";
	public static final String SHAKE = "SHAKE";
	public static final String STEP_PEAK = "STEP_PEAK";

	public MsiSensorStateManager() {

	}

	public void addFinder(MsiSensorStateFinder finder) {
		Log.d("MsiSensorStateManager", "addFinder");
		synchronized (finders) {
			for (int i = 0; i < finders.size(); i++) {
				// Duplicates are judged by event name, so a second finder with the same name is
				// silently ignored.
				if (finders.get(i).getEventName()
						.equals(finder.getEventName())) {
					return;
				}
			}

			finders.add(finder);
		}
	}

	public void removeFinder(MsiSensorStateFinder finder) {
		Log.d("MsiSensorStateManager", "removeFinder");
		synchronized (finders) {
			for (int i = 0; i < finders.size(); i++) {
				// Removal matches by event name, so a different instance with the same name
				// removes the registered one.
				if (finders.get(i).getEventName()
						.equals(finder.getEventName())) {
					finders.remove(i);
					break;
				}
			}
		}

	}

	public void findState(MsiSensorEvent event) {
		preProcess(event);
		dispatchToFinders(event);
		postProcess(event);
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// Implementation
	// ///////////////////////////////////////////////////////////////////////////////
	private void preProcess(MsiSensorEvent event) {

	}

	private void dispatchToFinders(MsiSensorEvent event) {

		// A finder callback that adds or removes finders on this thread would change the list
		// during iteration, which ArrayList's iterator rejects with
		// ConcurrentModificationException.
		synchronized (finders) {
			Iterator<MsiSensorStateFinder> iterator = finders.iterator();

			while (iterator.hasNext()) {
				iterator.next().onSensorEvent(event);
			}
		}
	}

	private void postProcess(MsiSensorEvent event) {

	}

	public ArrayList<MsiSensorStateFinder> getFinderList() {
		return this.finders;
	}
}
