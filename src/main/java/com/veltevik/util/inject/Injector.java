package com.veltevik.util.inject;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseIntArray;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.adapter.PushAlarmyAdapter;
import com.veltevik.glide.RoundImageTransform;

import java.util.ArrayList;

/**
 * Hands out the objects that the older classes take without Dagger: the database engine's
 * handlers (one background thread, shared, and the main thread), and the push inbox's layout
 * manager, adapter and round image transform.
 */
public class Injector {

    private static volatile Injector instance;

    private Handler handlerThreadHandler;
    private Handler mainHandler;

    public static Injector getInstance() {
        if (instance == null) {
            synchronized (Injector.class) {
                if (instance == null) {
                    instance = new Injector();
                }
            }
        }
        return instance;
    }

    /** The handler of the background thread "handler_thread", started on first use. */
    public synchronized Handler provideHandlerThreadHandler1() {
        if (handlerThreadHandler == null) {
            HandlerThread thread = new HandlerThread("handler_thread");
            thread.start();
            handlerThreadHandler = new Handler(thread.getLooper());
        }
        return handlerThreadHandler;
    }

    public synchronized Handler provideMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public RecyclerView.LayoutManager provideLinearLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    /** A new, empty adapter each time. */
    public PushAlarmyAdapter providePushAlarmyAdapter() {
        return new PushAlarmyAdapter(new ArrayList<>(), new SparseIntArray());
    }

    public RoundImageTransform provideRoundImageTransform() {
        return new RoundImageTransform();
    }
}
