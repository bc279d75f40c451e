/*
 * Extends the list with a default vertical layout, adapter-wrapping of data sets, scroll reporting
 * and saved scroll state. Scroll reporting shares four fields across three methods. onScrolled
 * refreshes scrollY and reports it. onInterceptTouchEvent records the finger-down. onTouchEvent
 * turns the up or cancel into a direction by comparing scrollY with the value saved at
 * finger-down. Saved state holds only the layout manager's own state, under one key of the
 * StateStore bundle.
 */
package com.veltevik.view.recyclerview;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.adapter.common.HeteroItemListAdapter;
import com.veltevik.adapter.common.dataset.ItemDataSet;
import com.veltevik.util.statestore.StateStore;
import com.veltevik.view.observalbescrollview.ObservableScrollViewCallbacks;
import com.veltevik.view.observalbescrollview.ScrollState;
import com.veltevik.view.observalbescrollview.Scrollable;

/**
 * The list view of the list screens: a vertical list until the screen sets another layout, with
 * the calls the screens use to redraw it.
 */
public class HeteroRecyclerView extends RecyclerView implements StateStore.ViewStore, Scrollable {

    public HeteroRecyclerView(Context context) {
        this(context, null);
    }

    public HeteroRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeteroRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A list laid out before the screen picks a layout still gets a vertical one; a later
        // setLayoutManager replaces it.
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** Redraws every row after the data set changed. */
    public void updateForDataChanges() {
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            // With no adapter yet there are no rows to redraw, so the call does nothing.
            adapter.notifyDataSetChanged();
        }
    }

    /** Redraws the row at position. */
    public void updateForItemChange(int position) {
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    private ObservableScrollViewCallbacks scrollViewCallbacks;
    /**
     * Last offset from computeVerticalScrollOffset, refreshed on each onScrolled.
     */
    private int scrollY;
    /**
     * scrollY at the latest finger-down, the base that the up or cancel is compared with.
     */
    private int downScrollY;
    /**
     * True from finger-down until the first scroll report after it, so callbacks see it once per
     * touch.
     */
    private boolean firstScroll;
    private boolean dragging;

    /** Draws the rows of dataSet. */
    public void setDataSet(ItemDataSet dataSet) {
        // Each call makes a new adapter, so every row is created and bound again.
        setAdapter(new HeteroItemListAdapter(dataSet));
    }

    /** Tells callbacks of the list's scroll position and of the finger going down and up on it. */
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        scrollViewCallbacks = callbacks;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The offset comes from the layout manager rather than a running sum of dy, so jumps such
        // as scrollToTop are counted too.
        scrollY = computeVerticalScrollOffset();
        if (scrollViewCallbacks != null) {
            scrollViewCallbacks.onScrollChanged(scrollY, firstScroll, dragging);
            // Cleared only after the report, so the first report after a finger-down still carries
            // true.
            firstScroll = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (scrollViewCallbacks != null && e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The flags are set only while callbacks are present, so they stay unchanged without a
            // listener.
            firstScroll = dragging = true;
            downScrollY = scrollY;
            scrollViewCallbacks.onDownMotionEvent();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (scrollViewCallbacks != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            dragging = false;
            // Example: down at scrollY 300, up at 450 gives UP; up at 120 gives DOWN; up at 300
            // gives STOP.
            scrollViewCallbacks.onUpOrCancelMotionEvent(scrollY > downScrollY ? ScrollState.UP
                    : scrollY < downScrollY ? ScrollState.DOWN : ScrollState.STOP);
        }
        return super.onTouchEvent(e);
    }

    @Override
    public int getCurrentScrollY() {
        return scrollY;
    }

    public void scrollToTop() {
        // scrollToPosition jumps without animation; onScrolled then reports the new offset.
        scrollToPosition(0);
    }

    /** Keeps the list's scroll place, so a recovered screen opens where it was. */
    @Override
    public StateStore.SaveStore onSaveViewState(StateStore.StateContext stateContext) {
        LayoutManager layoutManager = getLayoutManager();
        // Without a layout manager or a store nothing is written; null is returned, so no separate
        // save store is given back.
        if (layoutManager != null && stateContext.getStore() != null) {
            stateContext.getStore().putParcelable("layoutManager", layoutManager.onSaveInstanceState());
        }
        return null;
    }

    @Override
    public StateStore.SaveStore onRecoverViewState(StateStore.StateContext stateContext) {
        LayoutManager layoutManager = getLayoutManager();
        Bundle store = stateContext.getStore();
        // A missing store or a missing key leaves the layout as it is.
        Parcelable state = store != null ? store.getParcelable("layoutManager") : null;
        if (layoutManager != null && state != null) {
            layoutManager.onRestoreInstanceState(state);
        }
        return null;
    }
}
