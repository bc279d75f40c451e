/*
 * Builds and binds the row views of a calendar list: month titles, weekday headers, day cells and
 * dividers. createViewHolder inflates the layout for a postType, returns the matching holder
 * subclass and records the view type and enter type in static fields. Every holder reads those
 * shared fields, so the latest call's values apply to all holders, including ones made earlier.
 * Each holder's bind casts the row data to TourCalendarData and draws it. Day cells turn the
 * departure, arrival, stay, today and weekend flags into selection shapes, borders, colors and an
 * enabled state.
 */
package com.veltevik.tour.data.holderset;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.tour.Tour;
import com.veltevik.tour.type.TourCalendarData;
import com.veltevik.util.timer.DealTimeChecker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;

public abstract class CalendarMultiViewHolder extends RecyclerView.ViewHolder {
    /**
     * Hour of day on the Calendar.HOUR_OF_DAY scale from which isBookable refuses today; with 23,
     * only the last hour of the day is blocked.
     */
    public final int LIMIT_HOUR_OF_DAY = 23;
    public static final int TYPE_CALENDAR_MONTH = 1000;
    public static final int TYPE_CALENDAR_WEEKDAY = 1001;
    public static final int TYPE_CALENDAR_DAY = 1002;
    public static final int TYPE_CALENDAR_DIVIDER = 1003;
    /**
     * Cached from the parent's context and replaced when a parent with another context arrives.
     */
    public static LayoutInflater inflater;
    /**
     * Both static types are written by every createViewHolder call and read by isBookable through
     * the getters; they are null until the first call.
     */
    public static Tour.CalendarViewType viewType;
    public static Tour.CalendarEnterType enterType;

    public CalendarMultiViewHolder(View itemView) {
        super(itemView);

    }

    abstract public void bind(@Nullable Object data, int position);

    /**
     * Precondition: postType is one of the TYPE_ constants, otherwise IllegalArgumentException is
     * thrown after the static types have already been overwritten. useOvalSelect and listener
     * reach only day holders.
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent, @PostType int postType, boolean useOvalSelect,
                                                           View.OnClickListener listener, Tour.CalendarViewType viewType, Tour.CalendarEnterType enterType) {

        CalendarMultiViewHolder.viewType = viewType;
        CalendarMultiViewHolder.enterType = enterType;

        if(inflater == null || inflater.getContext() != parent.getContext()){
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view;
        switch (postType) {
            case TYPE_CALENDAR_MONTH:
                // attachToRoot is false so the RecyclerView, not the inflater, adds the view,
                // while parent still supplies the layout params.
                view = inflater.inflate(R.layout.tour_calendar_month_holder, parent, false);
                return new CalendarMonthHolder(view);
            case TYPE_CALENDAR_WEEKDAY:
                view = inflater.inflate(R.layout.tour_calendar_weekday_holder, parent, false);
                return new CalendarWeekDayHolder(view);
            case TYPE_CALENDAR_DAY:
                view = inflater.inflate(R.layout.tour_calendar_day_holder, parent, false);
                return new CalendarDayHolder(view, useOvalSelect, listener);
            case TYPE_CALENDAR_DIVIDER:
                view = inflater.inflate(R.layout.tour_calendar_divider_holder, parent, false);
                return new CalendarDividerHolder(view);
            default:
                throw new IllegalArgumentException("Un-supported Post type");
        }
    }

    public static Tour.CalendarEnterType getEnterType() {
        return enterType;
    }

    public static Tour.CalendarViewType getViewType() {
        return viewType;
    }

    /******* members *******/

    @IntDef({TYPE_CALENDAR_MONTH, TYPE_CALENDAR_WEEKDAY, TYPE_CALENDAR_DAY, TYPE_CALENDAR_DIVIDER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PostType {
    }

    /******* holder classes *******/

    public static class CalendarMonthHolder extends CalendarMultiViewHolder {

        public TextView titleView;

        public CalendarMonthHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
        }

        @Override
        public void bind(@Nullable Object data,int position) {
            // Any data that is not a TourCalendarData throws ClassCastException; null data leaves
            // the title the view already showed.
            TourCalendarData monthData = (TourCalendarData) data;
            if (monthData != null) {
                titleView.setText(monthData.yearMonth);
            }
        }
    }

    public static class CalendarWeekDayHolder extends CalendarMultiViewHolder {

        public TextView titleView;

        public CalendarWeekDayHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
        }

        @Override
        public void bind(@Nullable Object data,int position) {
            TourCalendarData weekdayData = (TourCalendarData) data;
            if (weekdayData != null) {
                // weekdayIndex: 0 = Sunday, 6 = Saturday
                if (weekdayData.weekdayIndex == 0) {
                    titleView.setTextColor(Color.parseColor("#e3651e"));
                } else if (weekdayData.weekdayIndex == 6) {
                    titleView.setTextColor(Color.parseColor("#12aec3"));
                } else {
                    titleView.setTextColor(Color.parseColor("#959da6"));
                }

                titleView.setText(weekdayData.weekday);
            }
        }
    }

    public static class CalendarDayHolder extends CalendarMultiViewHolder {

        public View contentLayout;
        public View halfLayout;
        public TextView titleText;
        public ImageView selectedView;
        public View leftSelectedView, rightSelectedView;
        /**
         * When true, a departure-only day uses the oval instead of the start background; a day
         * that is both departure and arrival gets the oval either way.
         */
        public boolean ovalStyle;
        public TextView todayText;
        public int contentWidth = 0;
        /**
         * Set on contentLayout for each day with data; the listener gets only the view, and the
         * day's TourCalendarData travels in its tag.
         */
        public View.OnClickListener clickListener;

        public CalendarDayHolder(View itemView, boolean useOvalSelect, View.OnClickListener listener) {
            super(itemView);

            contentLayout = itemView.findViewById(R.id.layout_content);
            halfLayout = itemView.findViewById(R.id.layout_half);
            leftSelectedView = itemView.findViewById(R.id.view_left_selected);
            rightSelectedView = itemView.findViewById(R.id.view_right_selected);
            titleText = itemView.findViewById(R.id.title);
            todayText = itemView.findViewById(R.id.today);
            selectedView = itemView.findViewById(R.id.selected_view);
            ovalStyle = useOvalSelect;
            clickListener = listener;
            contentWidth = contentLayout.getWidth();
        }

        /**
         * Holders are recycled between days, so each branch resets the views it uses; null data or
         * a null date gives a blank, enabled cell with no tag and no click listener.
         */
        @Override
        public void bind(@Nullable Object data,int position) {
            Context context = itemView.getContext();
            TourCalendarData dayData = (TourCalendarData) data;

            if (dayData != null && dayData.date != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dayData.date);
                // Only the day of month is shown, read in the default time zone.
                titleText.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                // Reapplies the base day style on every bind before any weekend color below, so a
                // recycled cell starts from that style.
                titleText.setTextAppearance(context, R.style.tour_calendar_day);

                contentLayout.setTag(dayData);
                contentLayout.setOnClickListener(clickListener);

                // A day that is both departure and arrival gets the oval regardless of ovalStyle,
                // and both half borders are hidden.
                if (dayData.departure && dayData.arrival) {
                    selectedView.setBackgroundResource(R.drawable.tour_calendar_oval);
                    selectedView.setVisibility(View.VISIBLE);
                    leftSelectedView.setVisibility(View.INVISIBLE);
                    rightSelectedView.setVisibility(View.INVISIBLE);
                } else if (dayData.departure) {
                    if (ovalStyle) {
                        selectedView.setBackgroundResource(R.drawable.tour_calendar_oval);
                    } else {
                        selectedView.setBackgroundResource(R.drawable.tour_btn_calendar_start);
                    }
                    selectedView.setVisibility(View.VISIBLE);
                    todayText.setVisibility(View.GONE);
                } else if (dayData.arrival) {
                    selectedView.setBackgroundResource(R.drawable.tour_btn_calendar_end);
                    selectedView.setVisibility(View.VISIBLE);
                    todayText.setVisibility(View.GONE);
                } else {
                    selectedView.setVisibility(View.INVISIBLE);
                    // With no departure or arrival, the today label shows only on today; the
                    // departure-only and arrival-only branches hide it.
                    if (dayData.today) {
                        todayText.setVisibility(View.VISIBLE);
                    } else {
                        todayText.setVisibility(View.GONE);
                    }
                }

                // Today is disabled once isBookable returns false, e.g. for a PENSION calendar
                // entered from CUSTOMVIEW at 23:10. Weekend colors are applied only to enabled
                // days; disabled days keep the style's color.
                if (dayData.disabled || (dayData.today && !isBookable())) {
                    contentLayout.setEnabled(false);
                } else {
                    contentLayout.setEnabled(true);

                    if (dayData.saturday) {
                        titleText.setTextColor(Color.parseColor("#12aec3"));
                    }

                    // Checked after Saturday, so a day flagged both Saturday and holiday ends up
                    // with the Sunday color.
                    if (dayData.sunday || dayData.holiday) {
                        titleText.setTextColor(Color.parseColor("#e3651e"));
                    }
                }

                // Hidden first and shown again only by the stay branches below.
                halfLayout.setVisibility(View.GONE);

                // A stay day gets the full border; on a departure day the border moves to the
                // right half view, on an arrival day to the left half view, and the full border is
                // cleared.
                if (dayData.stay) {
                    contentLayout.setBackgroundResource(R.drawable.tour_calendar_stay_border);

                    if (dayData.departure) {
                        halfLayout.setVisibility(View.VISIBLE);
                        leftSelectedView.setVisibility(View.INVISIBLE);

                        rightSelectedView.setBackgroundResource(R.drawable.tour_calendar_stay_border);
                        rightSelectedView.setVisibility(View.VISIBLE);
                        contentLayout.setBackgroundResource(0);
                    }

                    // If a stay day is both departure and arrival, this block runs second, so the
                    // left half would be the one left showing.
                    if (dayData.arrival) {
                        halfLayout.setVisibility(View.VISIBLE);

                        leftSelectedView.setBackgroundResource(R.drawable.tour_calendar_stay_border);
                        leftSelectedView.setVisibility(View.VISIBLE);
                        rightSelectedView.setVisibility(View.INVISIBLE);
                        contentLayout.setBackgroundResource(0);
                    }
                } else {
                    contentLayout.setBackgroundResource(0);
                }

                // Runs after the stay block to hide any half border it showed, so a day that is
                // both departure and arrival keeps only the oval.
                if (dayData.departure && dayData.arrival) {
                    leftSelectedView.setVisibility(View.INVISIBLE);
                    rightSelectedView.setVisibility(View.INVISIBLE);
                }
            } else {
                titleText.setText("");
                contentLayout.setTag(null);
                contentLayout.setOnClickListener(null);
                todayText.setVisibility(View.GONE);
                selectedView.setVisibility(View.INVISIBLE);
                leftSelectedView.setVisibility(View.INVISIBLE);
                rightSelectedView.setVisibility(View.INVISIBLE);
                halfLayout.setVisibility(View.GONE);
                contentLayout.setBackgroundResource(0);
                contentLayout.setEnabled(true);
            }
        }

        /**
         * Returns false only for PENSION views entered from CUSTOMVIEW when the current hour, from
         * DealTimeChecker and read in the default time zone, is LIMIT_HOUR_OF_DAY or later. For
         * example, at 23:40 the hour is 23 and 23 <= 23 gives false, while at 22:59 it gives true.
         */
        public final boolean isBookable() {
            if (getViewType() == Tour.CalendarViewType.PENSION && getEnterType() == Tour.CalendarEnterType.CUSTOMVIEW) {
                long now = DealTimeChecker.INSTANCE.getCurrentMillis();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(now);
                if (LIMIT_HOUR_OF_DAY <= calendar.get(Calendar.HOUR_OF_DAY)) {
                    return false;
                }
            }
            return true;
        }
    }

    public static class CalendarDividerHolder extends CalendarMultiViewHolder {

        public CalendarDividerHolder(View itemView) {
            super(itemView);
        }

        /**
         * Divider rows carry no data, so binding does nothing.
         */
        @Override
        public void bind(@Nullable Object data,int position) {
            return;
        }
    }
}
