package com.veltevik.app;

/**
 * interface for check the life cycle  of activity/fragment
 *
 */
public interface Usable {

	/**
	 * Callers check this before touching UI from asynchronous callbacks.
	 */
	public boolean isUsable();
	/**
	 * Runs the runnable on the UI thread. Fragments drop it when they have no activity.
	 */
	public void runUi(Runnable r);
	
}
