/*
 * Feeds a RecyclerView from the adapter's own copy of a TourCalendarData list, using each item's
 * viewType field as the row type and leaving creation and binding of rows to
 * CalendarMultiViewHolder. The mode flag, click listener, calendar view type and enter type given
 * at construction go to every holder the adapter creates. setData swaps the list contents and
 * redraws every row.
 */
package com.veltevik.tour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tour.Tour;
import com.veltevik.tour.data.holderset.CalendarMultiViewHolder;
import com.veltevik.tour.type.TourCalendarData;

import java.util.ArrayList;

public class CalendarMultiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public boolean multiMode;
    public View.OnClickListener clickListener;
    public ArrayList items;
    /**
     * Calendar-wide type handed to each holder; it is separate from the per-row integer that
     * getItemViewType returns.
     */
    public Tour.CalendarViewType viewType;
    public Tour.CalendarEnterType enterType;

    public CalendarMultiAdapter(ArrayList<TourCalendarData> items, boolean multiMode, View.OnClickListener clickListener, Context context, Tour.CalendarViewType viewType,
        Tour.CalendarEnterType enterType) {
        this.multiMode = multiMode;
        this.clickListener = clickListener;
        this.context = context;
        this.viewType = viewType;
        this.enterType = enterType;
        // Copying into a fresh list keeps later changes to the caller's list out of the adapter; a
        // null argument makes addAll throw NullPointerException.
        this.items = new ArrayList();
        this.items.addAll(items);
    }

    public TourCalendarData getItem(int position) {
        // items is set in the constructor, so this branch and the null check in getItemCount only
        // matter if the public field is set to null later.
        if (null != items) {
            // A position outside 0..size-1 throws IndexOutOfBoundsException from ArrayList.get.
            return (TourCalendarData) items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // An empty list, or a position outside the list (for example 5 in a 3-item list), falls
        // back to RecyclerView's default type of 0.
        if (ListUtils.isEmpty(items)) {
            viewType = super.getItemViewType(position);
        } else {
            if (position >= 0 && position <= items.size() - 1) {
                viewType = ((TourCalendarData) items.get(position)).viewType;
            } else {
                viewType = super.getItemViewType(position);
            }
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other class are left unbound.
        if (holder instanceof CalendarMultiViewHolder) {
            TourCalendarData holderData = getItem(position);
            ((CalendarMultiViewHolder) holder).bind(holderData, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CalendarMultiViewHolder.createViewHolder(parent, viewType, multiMode, clickListener, this.viewType, enterType);
    }

    public void setData(ArrayList<TourCalendarData> items) {
        // The argument's elements are copied into the existing list, so the caller keeps ownership
        // of the list it passed.
        this.items.clear();
        this.items.addAll(items);
        // No per-item change information is computed, so the RecyclerView is told to redraw every
        // row.
        notifyDataSetChanged();
    }

    public void clear() {
        // Unlike setData, this does not notify the RecyclerView, so rows stay on screen until a
        // later notify.
        items.clear();
    }
}
