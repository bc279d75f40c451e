package com.veltevik.app;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.veltevik.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Single shared handler thread. getInstance does not start it, and tasks posted before its looper
 * is prepared wait in pendingTasks.
 */
public class MyHandlerThread extends HandlerThread {
	public interface OnLooperListener {
		public void onLooperPrepared();
	}

	private MyHandlerThread() {
		super("tmon-handler-thread", Process.THREAD_PRIORITY_BACKGROUND);
	}

	static volatile MyHandlerThread instance;

	public static MyHandlerThread getInstance() {
		if (instance == null) {
			synchronized (MyHandlerThread.class) {
				if (instance == null) {
					instance = new MyHandlerThread();
				}
			}
		}
		return instance;
	}

	Handler handler;
	volatile boolean looperReady = false;
	Object queueLock = new Object();
	List<Runnable> pendingTasks = new ArrayList<>();
	OnLooperListener looperListener;

	/**
	 * Runs on this thread before looping starts. The listener runs before the waiting tasks are
	 * flushed, and anything it posts is queued behind them.
	 */
	@Override
	protected void onLooperPrepared() {
		super.onLooperPrepared();
		Log.d(null);

		if (handler == null) {
			handler = new Handler(Looper.myLooper());
		}

		if (looperListener != null) {
			looperListener.onLooperPrepared();
		}

		// flush tasks queued before the looper was ready
		synchronized (queueLock) {
			int size = pendingTasks.size();
			if (Log.DEBUG)
				Log.d("size : " + size);
			for (int i = 0; i < size; i++) {
				Runnable task = pendingTasks.get(i);
				if (Log.DEBUG)
					Log.d("task : " + task);
				handler.post(task);
			}
			pendingTasks.clear();

			// Set under queueLock once the flush is done. A post() waiting on the lock then sees
			// true and posts after the flushed tasks, instead of adding to a list about to be cleared.
			looperReady = true;
		}
	}

	public void post(Runnable task) {
		if (looperReady) {
			handler.post(task);
		} else {
			synchronized (queueLock) {
				// Rechecked under the lock, so nothing enters pendingTasks once the flush has
				// begun.
				boolean isPostAvailable = looperReady;
				if (isPostAvailable) {
					if (Log.DEBUG)
						Log.d("isPostAvailable : " + isPostAvailable + ", posted task : " + task);
					handler.post(task);
				} else {
					if (Log.DEBUG)
						Log.d("isPostAvailable : " + isPostAvailable + ", queued task : " + task);
					pendingTasks.add(task);
				}
			}
		}
	}

	public void postDelayed(Runnable task, long delay) {
		// Unlike post, a delayed task is not held: before the looper is ready it is dropped.
		if (looperReady) {
			handler.postDelayed(task, delay);
		}
	}

	public void setOnLooperListener(OnLooperListener listener) {
		looperListener = listener;
	}

	@Override
	public String toString() {
		return getName() + "(" + getId() + ")";
	}
}
