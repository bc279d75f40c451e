/*
 * Holds recommend API results and errors in a list until a downstream listener is attached, then
 * replays them in arrival order on the main thread. A single shared instance receives the
 * callbacks. Each callback adds an event and, if a listener is set, flushes the list at once.
 * Setting a listener flushes any backlog. Every access to the list synchronizes on the list
 * itself. Each event is removed as soon as it is posted, so it is delivered once.
 */
package com.veltevik.api.recommend;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.veltevik.api.recommend.data.RecommendTabData;
import com.veltevik.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Buffers recommend API events until a listener is set, then delivers them on the main thread.
 */
public class BufferingListener implements RecommendApiManager.RecommendApiListener {
    /**
     * Created eagerly, so every caller of getInstance shares this one buffer.
     */
    public static BufferingListener instance = new BufferingListener();
    public static BufferingListener getInstance() {return instance;}

    public final List<BufferedEvent> events = new ArrayList<>();
    public final Looper mainLooper = Looper.getMainLooper();
    /**
     * Runnables posted through this handler run on the main thread, so listener callbacks never
     * run on the thread that produced the event.
     */
    public final Handler handler = new Handler(mainLooper);
    public RecommendApiManager.RecommendApiListener apiListener;

    /**
     * Events buffered while no listener was set are replayed to the new listener right away.
     */
    public void setApiListener(RecommendApiManager.RecommendApiListener apiListener) {
        this.apiListener = apiListener;
        dispatchEvents(apiListener);
    }

    /**
     * After clearing, new events stay buffered until setApiListener is called again. Runnables
     * that were already posted still reach the old listener.
     */
    public void clearApiListener() {
        apiListener = null;
    }

    public void clearEvents() {
        synchronized (events) {
            events.clear();
        }
    }

    /**
     * Posts one runnable per event, in list order, to the main-thread handler. Each runnable keeps
     * the listener passed in here, not the field, so replacing the field later does not redirect
     * events that are already queued.
     */
    public final void dispatchEvents(final RecommendApiManager.RecommendApiListener apiListener) {
        synchronized (events) {
            Iterator<BufferedEvent> eventIterator = events.iterator();
            while (eventIterator.hasNext()) {
                BufferedEvent event = eventIterator.next();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An error event carries only the error, and a response event carries only
                        // the data and state, so the failed flag chooses which callback runs.
                        if (BufferedEvent.isFailed(event)) {
                            apiListener.onError(BufferedEvent.getError(event));
                            if (Log.DEBUG) {
                                Log.d("BufferingListener: send error event");
                            }
                        } else {
                            apiListener.onResponse(BufferedEvent.getData(event), BufferedEvent.getState(event));
                            if (Log.DEBUG) {
                                Log.d("BufferingListener: send event " + BufferedEvent.getState(event) + ";" + BufferedEvent.getData(event) + ";" +
                                        (BufferedEvent.getData(event) == null ? "" : BufferedEvent.getData(event).getFirstSortedApis() + ";" + BufferedEvent.getData(event).getSortedTPList()));
                            }
                        }
                    }
                });
                // Removal happens as soon as the event is posted, before it runs. A later flush
                // therefore cannot send the same event a second time.
                eventIterator.remove();
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Adding and flushing happen under the same lock, so a concurrent setApiListener cannot
        // interleave between them. dispatchEvents locks the list again, which is allowed because
        // Java monitors are reentrant.
        synchronized (events) {
            events.add(new BufferedEvent(error));
            if (this.apiListener != null) {
                dispatchEvents(this.apiListener);
            }
        }
    }

    @Override
    public void onResponse(RecommendTabData tabData, RecommendApiManager.TaskState taskState) {
        synchronized (events) {
            events.add(new BufferedEvent(tabData, taskState));
            if (this.apiListener != null) {
                dispatchEvents(this.apiListener);
            }
        }
    }

    /**
     * Immutable record of one callback. For an error, data and state are null. For a response,
     * error is null.
     */
    public static class BufferedEvent {
        public final boolean failed;
        public final VolleyError error;
        public final RecommendTabData data;
        public final RecommendApiManager.TaskState state;

        public BufferedEvent(VolleyError error) {
            this.failed = true;
            this.error = error;
            this.data = null;
            this.state = null;
            if (Log.DEBUG) {
                Log.d("BufferingListener: Added error event");
            }
        }

        public BufferedEvent(RecommendTabData data, RecommendApiManager.TaskState state) {
            this.failed = false;
            this.data = data;
            this.state = state;
            this.error = null;
            if (Log.DEBUG) {
                Log.d("BufferingListener: Added event " + state + ";" + data + ";" + (data == null ? "" : data.getFirstSortedApis() + ";" + data.getSortedTPList()));
            }
        }

        public static boolean isFailed(BufferedEvent event) {
            return event.failed;
        }

        public static VolleyError getError(BufferedEvent event) {
            return event.error;
        }

        public static RecommendTabData getData(BufferedEvent event) {
            return event.data;
        }

        public static RecommendApiManager.TaskState getState(BufferedEvent event) {
            return event.state;
        }
    }
}
