/*
 * A single process-wide event bus. post() delivers an event on the main thread: directly when the
 * caller is already on it, otherwise queued through a main-looper Handler. Delivery first collects
 * every listener whose onSubscribeCode() lists the event's code, then calls them, skipping any
 * that unsubscribed in the meantime.
 */
package com.veltevik.busevent;

import android.os.Handler;
import android.os.Looper;

import com.veltevik.busevent.event.BusEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus. Events are handed to each subscribed listener that lists the event's code,
 * on the main thread.
 */
public class BusEventProvider {
    private static final BusEventProvider instance = new BusEventProvider();

    /**
     * CopyOnWriteArrayList lets handlers subscribe or unsubscribe while delivery iterates, without
     * breaking the loop.
     */
    private final List<BusEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static BusEventProvider getInstance() {
        return instance;
    }

    public void subscribe(BusEventListener listener) {
        // Null and an already present listener are ignored, so a listener is called at most once
        // per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unSubscribe(BusEventListener listener) {
        listeners.remove(listener);
    }

    public void post(final BusEvent event) {
        if (event == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mainHandler.post(() -> deliver(event));
        }
    }

    private void deliver(BusEvent event) {
        List<BusEventListener> targets = new ArrayList<>();
        for (BusEventListener listener : listeners) {
            int[] codes = listener.onSubscribeCode();
            if (codes == null) {
                continue;
            }
            for (int code : codes) {
                if (code == event.getCode()) {
                    targets.add(listener);
                    break;
                }
            }
        }
        for (BusEventListener listener : targets) {
            // A listener removed by an earlier handler during this same delivery is not called.
            if (listeners.contains(listener)) {
                listener.onHandleEvent(event);
            }
        }
    }
}
