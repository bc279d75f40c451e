/*
 * ListView/GridView adapter for a seven-column month calendar built from a list of DayInfo. Each
 * cell is sized from the parent view's current width and a fixed total height. Its background and
 * text colour come from the day's type, and a small hint line marks check-in, check-out or today.
 * Cell views are recycled through a holder stored in the view tag.
 */
package com.veltevik.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.data.DayInfo;

import java.util.ArrayList;

public class CalendarAdapter extends BaseAdapter {

    private Context context;
    /**
     * Positions map onto a seven-wide grid, so position % 7 is the column; columns 0 and 6 are the
     * ones drawn in red.
     */
    private ArrayList<DayInfo> days;
    private LayoutInflater inflater;
    private int layoutResId;
    /**
     * Cell widths are read from this view's width at bind time; before it is laid out that width
     * is 0, and so is every cell's.
     */
    private View parentView;

    public CalendarAdapter(Context context, int calendarDayResId, ArrayList<DayInfo> days, View parentView) {
        this.context = context;
        this.days = days;
        layoutResId = calendarDayResId;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.parentView = parentView;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return days.get(position).getId();
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        DayViewHolder holder;
        DayInfo info = days.get(position);

        if (contentView == null) {
            // Inflated without a parent; the layout params are set explicitly just below, so the
            // item layout's own root params are not needed.
            contentView = inflater.inflate(layoutResId, null);

            holder = new DayViewHolder();
            holder.dayLayout = (LinearLayout) contentView.findViewById(R.id.day_background);
            holder.dayTextView = (TextView) contentView.findViewById(R.id.calendar_day);
            holder.dayHint = (TextView) contentView.findViewById(R.id.calendar_hint);
            contentView.setTag(holder);
        } else {
            holder = (DayViewHolder) contentView.getTag();
        }

        // dynamic dayslot size; the last column takes the remaining width
        if (position % 7 == 6) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getColumnWidth() + getRemainderWidth(), getRowHeight());
            contentView.setLayoutParams(params);
        } else {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getColumnWidth(), getRowHeight());
            contentView.setLayoutParams(params);
        }

        if (info != null) {
            holder.dayTextView.setText(info.getDay());

            // Hidden days still get their background so the grid stays even; only their number
            // turns transparent and their hint is removed.
            if (info.isVisible()) {
                applyDayBackground(position, contentView, info, holder);
                applyDayHint(info, holder);
            } else {
                applyDayBackground(position, contentView, info, holder);
                holder.dayTextView.setTextColor(Color.TRANSPARENT);
                holder.dayHint.setVisibility(View.GONE);
            }
        }

        return contentView;
    }

    private void applyDayBackground(int position, View contentLayout, DayInfo info, DayViewHolder holder) {
        // Only the last decimal digit of the type picks the background. For example, type 13 is
        // styled like 3. The hint logic compares the full type, so type 11 gets the check-in
        // background but no check-in hint.
        switch (info.getType() % 10) {
            case 1:
                holder.dayLayout.setBackgroundResource(R.drawable.detail_option_calender_bg_checkin_v38);
                holder.dayTextView.setTextColor(Color.WHITE);
                break;
            case 2:
                holder.dayLayout.setBackgroundResource(R.drawable.detail_option_calender_bg_checkout_v38);
                holder.dayTextView.setTextColor(Color.WHITE);
                break;
            case 3:
                holder.dayLayout.setBackgroundColor(contentLayout.getResources().getColor(R.color.calendar_check_middle_bg));
                applyHolidayTextColor(position, info.getHoliday(), holder);
                break;
            case 4:
                holder.dayLayout.setBackgroundColor(contentLayout.getResources().getColor(R.color.calendar_basic));
                holder.dayTextView.setTextColor(Color.WHITE);
                break;
            case 5:
                holder.dayLayout.setBackgroundColor(Color.WHITE);
                holder.dayTextView.setTextColor(context.getResources().getColor(R.color.calendar_dim_text));
                break;
            case 6:
                holder.dayLayout.setBackgroundResource(R.drawable.detail_option_calender_bg_checkin2_v38);
                holder.dayTextView.setTextColor(Color.WHITE);
                break;
            default:
                holder.dayLayout.setBackgroundColor(Color.WHITE);
                applyHolidayTextColor(position, info.getHoliday(), holder);
                break;
        }
    }

    /**
     * Types 1 and 6 share the check-in hint and type 2 shows the check-out hint, all in white.
     * Other days show a hint only when they are today.
     */
    private void applyDayHint(DayInfo info, DayViewHolder holder) {
        switch (info.getType()) {
            case 1:
            case 6:
                holder.dayHint.setTextColor(Color.WHITE);
                holder.dayHint.setText(R.string.calendar_hint_checkin);
                holder.dayHint.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.dayHint.setTextColor(Color.WHITE);
                holder.dayHint.setText(R.string.calendar_hint_checkout);
                holder.dayHint.setVisibility(View.VISIBLE);
                break;
            default:
                if (info.isToday()) {
                    holder.dayTextView.setGravity(Gravity.CENTER);

                    // Types 3 and 4 have coloured backgrounds, so the today hint is white on them
                    // and uses the basic calendar colour elsewhere.
                    if (info.getType() == 3 || info.getType() == 4) {
                        holder.dayHint.setTextColor(Color.WHITE);
                    } else {
                        holder.dayHint.setTextColor(context.getResources().getColor(R.color.calendar_basic));
                    }
                    holder.dayHint.setText(R.string.calendar_hint_today);
                    holder.dayHint.setVisibility(View.VISIBLE);
                } else {
                    holder.dayHint.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * The first and last columns are always red. Other columns turn red only when the holiday
     * value is 10, and use the normal text colour otherwise.
     */
    private void applyHolidayTextColor(int position, int holiday, DayViewHolder holder) {
        switch (position % 7) {
            case 0:
            case 6:
                holder.dayTextView.setTextColor(Color.RED);
                break;
            default:
                if (holiday == 10) {
                    holder.dayTextView.setTextColor(Color.RED);
                } else {
                    holder.dayTextView.setTextColor(context.getResources().getColor(R.color.calendar_normal_text));
                }
                break;
        }
    }

    public class DayViewHolder {
        public LinearLayout dayLayout;
        public TextView dayTextView;
        public TextView dayHint;
    }

    /**
     * Integer division; the lost pixels are handed to the last column by getRemainderWidth.
     */
    private int getColumnWidth() {
        return parentView.getWidth() / 7;
    }

    private int getRemainderWidth() {
        return parentView.getWidth() % 7;
    }

    /**
     * Converts 210 dp with the system display metrics, not the adapter context's, and splits it
     * into six equal rows, truncated to whole pixels.
     */
    private int getRowHeight() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, Resources.getSystem().getDisplayMetrics()) / 6;
    }
}
