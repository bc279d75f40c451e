/*
 * Callbacks run after super.scrollBy, so a callback that reads the list's positions sees them
 * after the move.
 */
package com.veltevik.live.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView that tells its callbacks of each scrollBy made from code. */
public class ScrollByCallbackRecyclerView extends RecyclerView {

    public interface OnScrollByCallback {
        void onScrollBy(int x, int y);
    }

    private final List<OnScrollByCallback> callbacks = new ArrayList<>();

    public ScrollByCallbackRecyclerView(Context context) {
        super(context);
    }

    public ScrollByCallbackRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollByCallbackRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addOnScrollByCallback(OnScrollByCallback callback) {
        // The same callback added twice is called twice; each remove drops one occurrence.
        callbacks.add(callback);
    }

    public void removeOnScrollByCallback(OnScrollByCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void scrollBy(int x, int y) {
        super.scrollBy(x, y);
        // Iterates a copy, so a callback may add or remove callbacks during dispatch without a
        // ConcurrentModificationException.
        for (OnScrollByCallback callback : new ArrayList<>(callbacks)) {
            callback.onScrollBy(x, y);
        }
    }
}
