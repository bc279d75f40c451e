package com.veltevik.view.recyclerview;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.util.statestore.StateStore;

/**
 * The list view of the list screens: a vertical list until the screen sets another layout, with
 * the calls the screens use to redraw it.
 */
public class HeteroRecyclerView extends RecyclerView implements StateStore.ViewStore {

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

    /** Keeps the list's scroll place, so a recovered screen opens where it was. */
    @Override
    public StateStore.SaveStore onSaveViewState(StateStore.StateContext stateContext) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null && stateContext.getStore() != null) {
            stateContext.getStore().putParcelable("layoutManager", layoutManager.onSaveInstanceState());
        }
        return null;
    }

    @Override
    public StateStore.SaveStore onRecoverViewState(StateStore.StateContext stateContext) {
        LayoutManager layoutManager = getLayoutManager();
        Bundle store = stateContext.getStore();
        Parcelable state = store != null ? store.getParcelable("layoutManager") : null;
        if (layoutManager != null && state != null) {
            layoutManager.onRestoreInstanceState(state);
        }
        return null;
    }
}
