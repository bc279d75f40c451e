/*
 * Keeps one process-wide Otto bus whose posts are dispatched on the main thread. getInstance
 * creates the holder once through double-checked locking on the volatile field, and getBus returns
 * that same bus.
 */
package com.veltevik.util;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * Singleton holder for the app's Otto event bus
 */

public class EventBusProvider {
	static volatile EventBusProvider instance;
	Bus bus = null;

	private EventBusProvider(){
		bus = new MainThreadBus();
	}

	public static EventBusProvider getInstance(){

		if(instance == null){

			synchronized (EventBusProvider.class) {

				if(instance == null){

					instance = new EventBusProvider();
				}
			}
		}

		return instance;
	}

	public Bus getBus(){
		return bus;
	}

	class MainThreadBus extends Bus{

		final Handler mainHandler = new Handler(Looper.getMainLooper());

		MainThreadBus(){
			// ANY disables Otto's own thread check, because post below moves dispatch to the main
			// thread itself.
			super(ThreadEnforcer.ANY);
		}

		@Override
		public void post(final Object event) {

			if(Looper.myLooper() == Looper.getMainLooper()){
				super.post(event);
			}else{
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						MainThreadBus.super.post(event);
					}
				});
			}
		}

		@Override
		public void unregister(Object object) {
			// Otto throws when the object isn't registered; this prints the trace and returns
			// normally.
			try{
				super.unregister(object);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
}
