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
public class HeteroRecyclerView extends RecyclerView implements StateStore.ViewStore, com.veltevik.app.StateStore.ViewStore, Scrollable {

    private ObservableScrollViewCallbacks scrollViewCallbacks;
    private int previousScrollY;
    private boolean firstScroll;
    private boolean dragging;
    private ScrollState scrollState = ScrollState.STOP;

    public HeteroRecyclerView(Context context) {
        this(context, null);
    }

    public HeteroRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeteroRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** Redraws every row after the data set changed. */
    public void updateForDataChanges() {
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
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

    public void scrollToTop() {
        scrollToPosition(0);
    }

    /** Shows the items of dataSet. */
    public void setDataSet(ItemDataSet dataSet) {
        setAdapter(new HeteroItemListAdapter(dataSet));
    }

    /** Told of the scroll place and of the finger going down and up, as an observable scroll view. */
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        scrollViewCallbacks = callbacks;
    }

    @Override
    public int getCurrentScrollY() {
        return computeVerticalScrollOffset();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollViewCallbacks != null) {
            int scrollY = getCurrentScrollY();
            scrollViewCallbacks.onScrollChanged(scrollY, firstScroll, dragging);
            firstScroll = false;
            // Content going up means the finger moved up.
            scrollState = scrollY > previousScrollY ? ScrollState.UP : scrollY < previousScrollY ? ScrollState.DOWN : ScrollState.STOP;
            previousScrollY = scrollY;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (scrollViewCallbacks != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    firstScroll = true;
                    dragging = true;
                    scrollViewCallbacks.onDownMotionEvent();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    scrollViewCallbacks.onUpOrCancelMotionEvent(scrollState);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Keeps the list's scroll place, so a recovered screen opens where it was. */
    @Override
    public StateStore.SaveStore onSaveViewState(StateStore.StateContext stateContext) {
        saveLayoutState(stateContext.getStore());
        return null;
    }

    @Override
    public StateStore.SaveStore onRecoverViewState(StateStore.StateContext stateContext) {
        recoverLayoutState(stateContext.getStore());
        return null;
    }

    /** The same for the older screens' state store. */
    @Override
    public com.veltevik.app.StateStore.SaveStore onSaveViewState(com.veltevik.app.StateStore.StateContext stateContext) {
        saveLayoutState(stateContext.getStore());
        return null;
    }

    @Override
    public com.veltevik.app.StateStore.SaveStore onRecoverViewState(com.veltevik.app.StateStore.StateContext stateContext) {
        recoverLayoutState(stateContext.getStore());
        return null;
    }

    private void saveLayoutState(Bundle store) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null && store != null) {
            store.putParcelable("layoutManager", layoutManager.onSaveInstanceState());
        }
    }

    private void recoverLayoutState(Bundle store) {
        LayoutManager layoutManager = getLayoutManager();
        Parcelable state = store != null ? store.getParcelable("layoutManager") : null;
        if (layoutManager != null && state != null) {
            layoutManager.onRestoreInstanceState(state);
        }
    }
}
