/*
 * setDataList replaces the rows and notifies, while addDataList only appends, so its caller must
 * notify the inserted range. Each bind hands the row's item to the holder's onBind, and window
 * attach and detach are forwarded to the holder's hooks. Binding the last position pushes
 * getItemCount into a PublishSubject, so only subscribers present at that moment hear it, and
 * every rebind of that row pushes again.
 */
package com.veltevik.live.widget.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * A list adapter over one data list. Binding the last row asks for the next page: isNeedUpdate
 * emits the row count then.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.BaseViewHolder> {

    protected final List<T> mItems = new ArrayList<>();
    private final PublishSubject<Integer> needUpdate = PublishSubject.create();

    public void setDataList(List<? extends T> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addDataList(List<? extends T> items) {
        if (items != null) {
            mItems.addAll(items);
        }
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    public int getLastItemPosition() {
        // With no rows this is -1 and no row is ever bound, so an empty list never asks for a
        // page.
        return mItems.size() - 1;
    }

    public Observable<Integer> isNeedUpdate() {
        // Subscribers can observe the subject through this but cannot push into it.
        return needUpdate.hide();
    }

    public void requestUpdate() {
        needUpdate.onNext(getItemCount());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * The adapter is typed on the raw holder, so passing the item into onBind is unchecked.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(getItem(position));
        // For example, with 20 rows, binding position 19 emits 20, the count from which the next
        // page can follow.
        if (position == getLastItemPosition()) {
            requestUpdate();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        holder.onAttached();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        holder.onDetached();
    }

    public static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        protected T item;

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void onBind(T data) {
            item = data;
        }

        public void onAttached() {
        }

        public void onDetached() {
        }

        public Context getContext() {
            return itemView.getContext();
        }
    }
}
