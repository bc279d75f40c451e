package com.veltevik.data;

import android.app.Activity;
import android.content.Context;

import com.squareup.otto.Subscribe;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.EarlyDataLoader;

/**
 * This is responsible for monitoring and controlling the availability of
 * mandatory data among what may be demanded by multiple clients concurrently.
 * And it will also serve as a centralised storage for mandatory data and param map.
 *
 */
public class DataControlCenter {
	/**
	 * Holder class: the single instance is built when Instance is first used, and its constructor
	 * already registers it on the bus.
	 */
	public static class Instance {
		private static final DataControlCenter instance = new DataControlCenter();
		public static DataControlCenter get() {
			return instance;
		}
	}
	/**
	 * Each data type is one bit, so several types can be combined in one int and tested with a
	 * mask.
	 */
	public static final int FLAG_NONE = 0;
	public static final int FLAG_CATEGORIES = 1 << 0;
	public static final int FLAG_HOMETABS = 1 << 1;
	public static final int FLAG_USERINFO = 1 << 2;
	public static final int FLAG_RECOMMENDED_CATEGORIES = 1 << 4;
	public static final int FLAG_MNEWS = 1 << 5;
	
	/**
	 * Not a set of real bits: gotData and deliverReceivedData use it to mean that every demanded
	 * flag has arrived.
	 */
	public static final int FLAG_WHOLE_COMPLETE = 65535; //2^16 - 1
	
	
	
	/**
	 * Bits of the responses seen while registered. It is reset to FLAG_NONE whenever the bus is
	 * unregistered.
	 */
	private int loadedFlags;
	/**
	 * Keyed by flag and holding the first param of the latest response for that flag. It is not
	 * cleared on unregister.
	 */
	private Map<Integer, Object> storedParams;
	
	/**
	 * Demanders created minus disengages, set back to 0 when it drops to 0 or less. Only the step
	 * from 0 to 1 registers, and reaching 0 or less unregisters.
	 */
	private final AtomicInteger listenerCount;
	
	private DataControlCenter() {
		this.storedParams = new HashMap<Integer, Object>();
		this.listenerCount = new AtomicInteger();
		this.registerBus();
	}
	
	/**
	 * Reaching zero also clears loadedFlags, so the next engage fetches again.
	 */
	private void unregisterIfIdle() {
		// The counter would be negative if the data demander emitted multiple times.
		// So it is set back to 0 whenever it is 0 or less, and the bus is removed.
		if (listenerCount.decrementAndGet() <= 0) {
			listenerCount.set(0);
			unregisterBus();
		}
	}

	/**
	 * An IllegalArgumentException from the bus, such as one from a repeated or unmatched call, is
	 * swallowed.
	 */
	private void registerBus() {
		try {
			EventBusProvider.getInstance().getBus().register(this);
		} catch (IllegalArgumentException e) {}
	}

	private void unregisterBus() {
		try {
			EventBusProvider.getInstance().getBus().unregister(this);
		} catch (IllegalArgumentException e) {}
		this.loadedFlags = FLAG_NONE;
	}
	
	public MandatoryDataDemander createDataDemander(MandatoryDataDemanderListener listener) {
		// Registers only when the first demander appears. Later demanders reuse the registration.
		if (listenerCount.incrementAndGet() == 1) {
			registerBus();
		}
		return new MandatoryDataDemander(listener);
	}
	
	@Subscribe
	public void handleEarlyAPIResponses(ResponseEvent evt) {
		if (Log.DEBUG) {
			Log.v("event : " + evt);
		}

		int flag;
		int code = evt.getCode();
		
		if (code == ResponseEventId.EVENT_HOMETAB.getCode()) {
			flag = FLAG_HOMETABS;
		} else if (code == ResponseEventId.EVENT_CATEGORY.getCode()) {
			flag = FLAG_CATEGORIES;
		} else {
			return;
		}
		
		loadedFlags |= flag;
		
		// Only the first param is stored. A response without params marks the flag loaded but
		// keeps the previous value.
		if (evt.getParams().length > 0) {
			putParam(flag, evt.getParams()[0]);
		}
	}
	
	private Object getParam(int id) {
		return storedParams.get(id);
	}
	
	/**
	 * Returns null when nothing is stored for id or the stored value is not of type.
	 */
	public <T> T getStoredParam(Class<T> type, int id) {
		Object val = (getParam(id));
		if (val == null || !type.isInstance(val)) {
			return null;
		} else {
			return type.cast(val);
		}
	}
	
	private Object putParam(int id, Object param) {
		return storedParams.put(id, param);
	}
	
	/**
	 * True if any bit of flag is loaded, not all of them.
	 */
	private boolean isFlagLoaded(int flag) {
		return (loadedFlags & flag) != 0; 
	}
	
	/** Figures out whether the given flag is desired and not loaded yet */ 
	private boolean isNewlyReceived(int flag, int desiredFlags) {
		return (desiredFlags & flag) != 0
				&& (loadedFlags & flag) == 0;
	}
	
	/**
	 * Checks preloaded responses and initiates to load the data that are not loaded yet
	 */
	private void prefetchData(Context context, int desiredDataTypeOntoFuture) { // Important: the parameter is not "supplied" but "desired" one.
		// Fetches only types that are desired and not yet loaded.
		if (isNewlyReceived(FLAG_HOMETABS, desiredDataTypeOntoFuture)) {
			EarlyDataLoader.loadHomeTabs(context);
		}
		if (isNewlyReceived(FLAG_CATEGORIES, desiredDataTypeOntoFuture)) {
			EarlyDataLoader.loadCategories(context);
		}
	}
	
	/**
	 * Per-client tracker. receivedFlags holds demanded types that have arrived, and handledFlags
	 * those the listener has acknowledged.
	 */
	public static class MandatoryDataDemander {
		private Activity activity;
		private int receivedFlags;
		private int handledFlags;
		
		private final MandatoryDataDemanderListener listener;
		
		private MandatoryDataDemander(MandatoryDataDemanderListener listener) {
			this.listener = listener;
		}
		
		private int getDemandedFlags() {
			return listener.getDataTypeFlagsOnDemand();
		}
		
		private DataControlCenter getDataControlCenter() {
			return Instance.get();
		}
		
		/**
		 * activity must not be null. Already loaded data is taken first and the rest is requested,
		 * then this demander subscribes for later responses.
		 */
		public synchronized void engageDataControlCenter(Activity activity) {
			if (activity == null) {
				throw new NullPointerException("Invalid context object");
			}
			
			if (getDataControlCenter().isFlagLoaded(listener.getDataTypeFlagsOnDemand())) {
				// Keeps only demanded bits that are loaded. Example: demanded 3 (categories and
				// home tabs) and loaded 2 give received 2.
				receivedFlags |= getDemandedFlags() & getDataControlCenter().loadedFlags;
			}			
			if (this.activity != null) {
				clearActivity();
			}
			this.activity = activity;
			
			if (receivedFlags != 0) {
			}
			requestMissingData();
			
			// Bus is a single object. So, register here and check any event fired. 
			try {
				EventBusProvider.getInstance().getBus().register(this);
			} catch (IllegalArgumentException e) {}
		}
		
		/**
		 * Clears both sets, so every type is treated as missing and undelivered again.
		 */
		public void reset() {
			synchronized (this) {
				handledFlags = receivedFlags = 0;
			}
		}
		
		/**
		 * Unsubscribes this demander, then lowers the center's count, which may unregister the
		 * center.
		 */
		public synchronized void disengageDataControlCenter() {
			try {
				EventBusProvider.getInstance().getBus().unregister(this);
			} catch (IllegalArgumentException e) {}
			getDataControlCenter().unregisterIfIdle();
		}
		
		private void clearActivity() {
		}
		
		private void markReceived(int flag) {
			receivedFlags |= flag;
		}
		
		/**
		 * A repeated response for a type already received is ignored.
		 */
		private boolean needsData(int flag) {
			return ((getDemandedFlags() & flag) != 0) && !gotData(flag);
		}
		
		public boolean gotData(int flag) {
			return flag == FLAG_WHOLE_COMPLETE ? allReceived() : ((receivedFlags & flag) != 0);
		}
		
		private boolean allReceived() {
			// Exact equality. If nothing is demanded, this is true once receivedFlags is 0.
			return receivedFlags == listener.getDataTypeFlagsOnDemand();
		}
		
		private void requestMissingData() {
			if (!deliverReceivedData()) {
				// receivedFlags only ever holds demanded bits, so XOR leaves the missing ones.
				// Example: demanded 3 and received 1 give 2.
				int flagsToFetch = getDemandedFlags() ^ receivedFlags;
				getDataControlCenter().prefetchData(activity, flagsToFetch);
			}
		}
		
		private boolean deliverReceivedData() {
			boolean wholeReceived = false;

			int targetFlags = allReceived() ? FLAG_WHOLE_COMPLETE : receivedFlags; 
			
			if (targetFlags != 0) {
				// The flags are read when the UI thread runs this, not when it is posted.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Received but not yet acknowledged. Example: received 3 and handled 1
						// give 2. Without addHandledFlags, the same flags are delivered again.
						int compoundedFlags = receivedFlags ^ handledFlags; 
						
						if (compoundedFlags != 0) {
							listener.onDemandedDataReceived(MandatoryDataDemander.this, compoundedFlags);
						}
					}
				});
				
				// True only when all demanded types have arrived, which stops requestMissingData
				// from prefetching.
				if (targetFlags == FLAG_WHOLE_COMPLETE) {
					wholeReceived = true;
				}
			}
			
			return wholeReceived;
		}
		
		/**
		 * Called by the listener to acknowledge flags. Undemanded bits are dropped.
		 */
		public void addHandledFlags(int flags) {
			handledFlags |= (getDemandedFlags() & flags);
		}
		
		/**
		 * Reads the center's shared store. Returns null when absent or of another type.
		 */
		public <T> T getReceivedData(Class<T> type, int flag) {
			Object o = getDataControlCenter().getParam(flag);
			if (o != null && type.isInstance(o)) {
				return type.cast(o);
			} else {
				return null;
			}
		}
		
		@Subscribe
		public void handleAPIDataResponseEvent(ResponseEvent evt) {
			int flag = 0;
			int code = evt.getCode();
			
			if (code == ResponseEventId.EVENT_HOMETAB.getCode() && needsData(FLAG_HOMETABS)) {
				flag = FLAG_HOMETABS;
			} else if (code == ResponseEventId.EVENT_CATEGORY.getCode() && needsData(FLAG_CATEGORIES)) {
				flag = FLAG_CATEGORIES;
			}

			if (flag != 0) {
				if (evt.getParams().length > 0) {
					// Stored before markReceived and delivery, so the listener can read it through
					// getReceivedData.
					getDataControlCenter().putParam(flag, evt.getParams()[0]);
				}
				
				markReceived(flag);
				
				deliverReceivedData();
			}
		}
	}
	
	public static interface MandatoryDataDemanderListener {
		/**
		 * Returns a binary flag which points out which of data <b>all</b> should be loaded.     
		 */
		public int getDataTypeFlagsOnDemand();
		/**
		 * arrivedFlags are the received flags not yet acknowledged through addHandledFlags.
		 */
		public void onDemandedDataReceived(MandatoryDataDemander requested, int arrivedFlags);
	}
}
