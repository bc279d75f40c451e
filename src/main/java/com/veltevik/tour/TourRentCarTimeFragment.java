/*
 * Lets the user pick pickup and return times for a rental car in half-hour steps, next to a date
 * range shown as text. setCalendarDate stores the dates. Once the views exist, setupPickers
 * rebuilds both NumberPickers from those dates. onCreateView inflates the views and replays the
 * stored dates, so dates set before the view exists still take effect. Each picker's integer value
 * runs from its min to its max, while a parallel array of "HH:mm" labels supplies what is shown.
 * The change listeners turn a value back into a label for getStartHour and getEndHour.
 */
package com.veltevik.tour;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.veltevik.R;
import com.veltevik.common.fragment.TmonFragment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 랜터카 사용 시간 선택  클래스
 */
public class TourRentCarTimeFragment extends TmonFragment {
    public NumberPicker startPicker;
    public NumberPicker endPicker;
    public View calendarLayout;
    public TextView calendarText;
    public TextView infoText;

    /**
     * These defaults equal what the range formula gives for a first hour of 8: 8 + 24 - 0 = 32,
     * which is 25 half-hour slots.
     */
    public int startMax = 32;
    public int startMin = 8;
    public int endMax = 32;
    public int endMin = 8;

    /**
     * These hold the selected labels in "HH:mm" form. They are set when the pickers are built and
     * updated by the change listeners.
     */
    public String startHour;
    public String endHour;

    public Date startDate;
    public Date endDate;

    public String description;

    /**
     * Only the description is read back, in onCreateView. An empty or missing description selects
     * the default info text.
     */
    public static TourRentCarTimeFragment newInstance(Tour.CalendarViewType type, String desc) {
        TourRentCarTimeFragment fragment = new TourRentCarTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_tour_search_type", type);
        bundle.putString("extra_tour_desc", desc);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The calendar click listener is already assigned at this point because field initializers run
     * at construction. setCalendarDate is called with the fields' own values so the pickers are
     * built now that startPicker and endPicker exist.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tour_rentcar_time, container, false);

        startPicker = view.findViewById(R.id.picker_start);
        endPicker = view.findViewById(R.id.picker_end);

        calendarLayout = view.findViewById(R.id.layout_calendar);
        calendarLayout.setOnClickListener(calendarClickListener);

        calendarText = view.findViewById(R.id.textview_calendar);
        infoText = view.findViewById(R.id.textview_info);

        Bundle bundle = getArguments();
        if (null != bundle) {
            description = bundle.getString("extra_tour_desc");
        }

        if (TextUtils.isEmpty(description)) {
            infoText.setText(R.string.tour_rentcar_time_info_default);
        } else {
            infoText.setText(getString(R.string.tour_rentcar_time_info, description));
        }

        setCalendarDate(startDate, endDate);

        return view;
    }

    /**
     * Builds the return picker the same way as the pickup picker, with one difference. When the
     * start date is today and the range spans more than one day, the first slot is 08:00.
     */
    public final void initEndTimePicker() {
        Calendar current = Calendar.getInstance();
        int start_hour = 8;
        int hour = start_hour;
        if(null == startDate|| null == endDate){
            current.set(Calendar.HOUR_OF_DAY, start_hour);
            current.set(Calendar.MINUTE, 0);

        }else{
            long daybetween = Tour.Daybetween(startDate,endDate);
            current.setTime(startDate);
            Calendar now = Calendar.getInstance();
            String nowPickupDate = Tour.getSimpleDateFormat("yyyy-MM-dd", now.getTime());
            String currentStartDate = Tour.getSimpleDateFormat("yyyy-MM-dd", current.getTime());

            // Only a start date whose "yyyy-MM-dd" string equals today's moves the first slot past
            // the current time. Any other date starts at 08:00.
            if(nowPickupDate.equals(currentStartDate)){

                if(daybetween > 1){
                    current.set(Calendar.HOUR_OF_DAY, 8);
                    current.set(Calendar.MINUTE, 0);

                }else{
                    // Rounds the current time up and adds a lead of about two hours. At 10:00 the
                    // first slot is 12:00, at 10:15 it is 12:30, and at 10:45 it is 13:00.
                    // Calendar is lenient by default, so an hour beyond 23 rolls into the next
                    // day.
                    int minute = now.get(Calendar.MINUTE);
                    if (minute == 0) {
                        hour = now.get(Calendar.HOUR_OF_DAY) + 2;
                        current.set(Calendar.MINUTE, 0);
                    } else if (minute > 0 && minute <= 30) {
                        hour = now.get(Calendar.HOUR_OF_DAY) + 2;
                        current.set(Calendar.MINUTE, 30);
                    } else if (minute > 30) {
                        hour = now.get(Calendar.HOUR_OF_DAY) + 3;
                        current.set(Calendar.MINUTE, 0);
                    } else {
                        hour = start_hour;
                    }
                    current.set(Calendar.HOUR_OF_DAY, hour);
                }
            }else {
                current.set(Calendar.HOUR_OF_DAY, 8);
                current.set(Calendar.MINUTE, 0);
            }
        }

        // 초 단위는 사용하지 않음
        current.set(Calendar.SECOND, 0);

        // 시작 pickup time 시작 체크를 위해서
        endMin = hour;

        // 시작 시간이 늦을수록 선택 가능한 범위가 줄어들도록 Max값 산정
        endMax = Math.max(endMin, endMin + 24 - (endMin - 8) * 2);

        // 범위를 바꾸기 전에 표시 값을 초기화
        endPicker.setDisplayedValues(null);
        // The picker value is an hour count used as the index base for the labels. With endMin 14
        // the max is 14 + 24 - 12 = 26, giving 13 half-hour labels. From an endMin of 20 upward,
        // Math.max keeps a single slot.
        endPicker.setMinValue(endMin);
        endPicker.setMaxValue(endMax);
        endPicker.setValue(endMin);
        // The initial selection's label is taken from current before the loop advances it, so it
        // matches the first label.
        endHour = Tour.getSimpleDateFormat("HH:mm",current.getTime());

        // The array has exactly max - min + 1 entries, the length the picker's range needs. Each
        // label is 30 minutes after the previous one, starting at the computed first time.
        String pickerValues[] = new String[endMax - endMin + 1];
        for (int i = 0; i < pickerValues.length; i++) {
            pickerValues[i] = new SimpleDateFormat("HH:mm", Locale.KOREA).format(current.getTime());
            current.add(Calendar.MINUTE, 30);
        }

        endPicker.setDisplayedValues(pickerValues);
        // Wrapping is off so the last slot does not lead back to the first.
        endPicker.setWrapSelectorWheel(false);
        applyDividerDrawable(endPicker);
    }

    /**
     * Computes the earliest pickup slot. It is 08:00 when either date is missing or the start date
     * is not today; otherwise it is the current time rounded up with the same lead as the return
     * picker. It then sets startMin, startMax and the labels.
     */
    public final void initStartTimePicker() {
        Calendar current = Calendar.getInstance();
        int start_hour = 8;
        int hour = start_hour;
        if(null == startDate|| null == endDate){
            current.set(Calendar.HOUR_OF_DAY, start_hour);
            current.set(Calendar.MINUTE, 0);
        }else{
            current.setTime(startDate);
            Calendar now = Calendar.getInstance();
            String nowPickupDate = Tour.getSimpleDateFormat("yyyy-MM-dd", now.getTime());
            String currentStartDate = Tour.getSimpleDateFormat("yyyy-MM-dd", current.getTime());

            if(nowPickupDate.equals(currentStartDate)){
                int minute = now.get(Calendar.MINUTE);
                if (minute == 0) {
                    hour = now.get(Calendar.HOUR_OF_DAY) + 2;
                    current.set(Calendar.MINUTE, 0);
                } else if (minute > 0 && minute <= 30) {
                    hour = now.get(Calendar.HOUR_OF_DAY) + 2;
                    current.set(Calendar.MINUTE, 30);
                } else if (minute > 30) {
                    hour = now.get(Calendar.HOUR_OF_DAY) + 3;
                    current.set(Calendar.MINUTE, 0);
                } else {
                    hour = start_hour;
                }
                current.set(Calendar.HOUR_OF_DAY, hour);
            }else {
                current.set(Calendar.HOUR_OF_DAY, start_hour);
                current.set(Calendar.MINUTE, 0);
            }
        }

        // 초 단위는 사용하지 않음
        current.set(Calendar.SECOND, 0);

        // 시작 pickup time 시작 체크를 위해서
        startMin = hour;

        // 시작 시간이 늦을수록 선택 가능한 범위가 줄어들도록 Max값 산정
        startMax = Math.max(startMin, startMin + 24 - (startMin - 8) * 2);

        // 범위를 바꾸기 전에 표시 값을 초기화
        startPicker.setDisplayedValues(null);
        startPicker.setMinValue(startMin);
        startPicker.setMaxValue(startMax);
        startPicker.setValue(startMin);
        startHour = Tour.getSimpleDateFormat("HH:mm",current.getTime());

        String pickerValues[] = new String[startMax - startMin + 1];
        for (int i = 0; i < pickerValues.length; i++) {
            pickerValues[i] = new SimpleDateFormat("HH:mm", Locale.KOREA).format(current.getTime());
            current.add(Calendar.MINUTE, 30);
        }

        startPicker.setDisplayedValues(pickerValues);
        startPicker.setWrapSelectorWheel(false);
        applyDividerDrawable(startPicker);
    }

    /**
     * Swaps the selection divider drawable by setting NumberPicker's private field
     * mSelectionDivider through reflection. If no field has that name, nothing changes. Failures
     * while setting the field are only printed, and the loop stops at the first match.
     */
    public final void applyDividerDrawable(NumberPicker picker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, getResources().getDrawable(R.drawable.tour_picker_divider));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * 렌터카의 time picker 설정을 진행한다.
     */
    public final void setupPickers() {
        // Each picker is initialised before its listener is attached. The listener subtracts the
        // current min from the new value to index the label array, so the min and the labels must
        // come from the same init call.
        initStartTimePicker();
        startPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                startHour = picker.getDisplayedValues()[newVal - startMin];
            }
        });

        initEndTimePicker();
        endPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                endHour = picker.getDisplayedValues()[newVal - endMin];
            }
        });
    }

    /**
     * May be called before or after the view exists. The text and the pickers are updated only
     * when their views are present, and onCreateView calls this again with the stored dates. The
     * text shows both days as "MM.dd(E)" joined by " - ".
     */
    public void setCalendarDate(Date startDate,Date endDate){
        this.startDate = startDate;
        this.endDate = endDate;

        if(null != this.startDate && null != this.endDate && null != calendarText){
            String start_day = Tour.getSimpleDateFormat("MM.dd(E)",startDate);
            String end_day = Tour.getSimpleDateFormat("MM.dd(E)",this.endDate);
            String str = start_day + " - " + end_day;
            calendarText.setText(str);
        }

        if(null != startPicker && null != endPicker){
            setupPickers();
        }
    }

    /**
     * Clicks on the date layout ask a TourCalendarActivity host to return to its first tab. Any
     * other host or view id does nothing.
     */
    public View.OnClickListener calendarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        if(v.getId() == R.id.layout_calendar){
            if(mActivity instanceof TourCalendarActivity){
                ((TourCalendarActivity)mActivity).moveToFirstTap();
                }
            }
        }
    };


    public String getEndHour() {
        return endHour;
    }

    public String getStartHour() {
        return startHour;
    }
}
