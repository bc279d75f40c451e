/*
 * Shows a scrollable month-by-month booking calendar and tracks a departure and an arrival date
 * picked on it. onCreateView computes the date range and requests public holidays; the holiday
 * callback, on success or on error, runs init, which builds the cell map and the adapter. Each day
 * cell is keyed in a LinkedHashMap by its "yyyy-MM-dd" string, so disabled, sold-out and holiday
 * lists are applied by plain lookups. A click goes through setChangeData, which stores the chosen
 * date, recomputes the cell flags and pushes a fresh copy of the map values to the adapter.
 * getData must fill mType, mMonth and the disable bounds before the view is created.
 */
package com.veltevik.tour;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.common.fragment.TmonFragment;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tour.adapter.CalendarMultiAdapter;
import com.veltevik.tour.api.GetTourHolidayApi;
import com.veltevik.tour.listener.ActionDateSelectedListener;
import com.veltevik.tour.type.TourCalendarData;
import com.veltevik.tour.type.TourHolidayItem;
import com.veltevik.tour.type.TourHolidaysData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

/**
 * 투어 달력 Base Fragment.
 */
public class TourCalendarBaseFragment extends TmonFragment {
	/**
	 * 아이템 SPAN SIZE
	 */
	protected final int SPAN_SIZE = 7;

	protected RecyclerView mRecyclerView;
	protected CalendarMultiAdapter mAdapter;
	protected Tour.CalendarSelectType mType;
	protected Tour.CalendarViewType mSearchType;
	protected Tour.CalendarEnterType mEnterType;
	protected String mDisableBeforeDate;
	protected String mDisableAfterDate;
	protected Date mDeparture;
	protected Date mArrival;
	protected String mFirstDay;
	protected String mLastDay;
	protected String mOpen;
	protected boolean mArrivalOpen;
	/**
	 * Number of months shown, starting with the current one; getData defaults it to 12.
	 */
	protected int mMonth;

	/**
	 * Insertion order is display order: per month a header, weekday cells, leading blanks, one
	 * cell per day and a divider; only day cells use "yyyy-MM-dd" keys.
	 */
	protected LinkedHashMap<String, TourCalendarData> mCalendarDataSet;
	protected ArrayList<String> mDisableDates;
	protected ArrayList<String> mSoldoutDates;
	protected ArrayList<String> mHolidayDates;

	/**
	 * When true, the next click sets the arrival date; otherwise it sets the departure.
	 */
	protected boolean mIsArrival;
	public Api api;
	protected ActionDateSelectedListener mActionDateSelectedListener;
	public AlertDialog alertDialog;

	/**
	 * The "yyyy-MM-dd" key of the last day cell, set by setDefaultData; the pension sold-out logic
	 * disables dates up to it.
	 */
	public String lastDate;

	public final OnResponseListener holidayResponseListener = new OnResponseListener<TourHolidaysData>() {
		@Override
		public void onResponse(TourHolidaysData response) {
			// mHolidayDates is only replaced when holidays are returned, so an empty answer keeps
			// any earlier list.
			if(response != null && response.hasHoliday()) {
				mHolidayDates = new ArrayList<>();
				for(TourHolidayItem item : response.holidayList) {
					if(item != null && !TextUtils.isEmpty(item.holidayDd)) {
						// Reformats "yyyyMMdd" to "yyyy-MM-dd" so the value matches the day-cell
						// keys in mCalendarDataSet.
						String date = Tour.getSimpleDateFormat(
								"yyyy-MM-dd", Tour.getSimpleDateFormat("yyyyMMdd", item.holidayDd));
						mHolidayDates.add(date);
					}
				}
			}

			// The calendar is built only here, after the holiday request finishes, so holiday
			// flags are present on the first render.
			init();
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// A failed holiday request still builds the calendar, just without holiday marks.
			init();
		}
	};

	public final View.OnClickListener itemClickListener = v -> onItemClick(v);

	/**
	 * Item Data 가져오기.
	 */
	public boolean getData() {
		// Returns false when the fragment has no arguments, leaving every field unset.
		Bundle bundle = getArguments();
		if(bundle == null) {
			return false;
		}

		mSearchType = (Tour.CalendarViewType) bundle.getSerializable("extra_tour_search_type");
		mType = (Tour.CalendarSelectType) bundle.getSerializable("extra_tour_calendar_type");
		mEnterType = (Tour.CalendarEnterType) bundle.getSerializable("extra_calendar_enter_type");
        mMonth = bundle.getInt("extra_tour_calendar_month", 12);
		mDisableBeforeDate = bundle.getString("calendar_disable_before");
		if(mDisableBeforeDate == null) {
			// Without an explicit lower bound, dates before today become unselectable.
			mDisableBeforeDate = Tour.getSimpleDateFormat("yyyy-MM-dd", Calendar.getInstance().getTime());
		}

		mDisableAfterDate = bundle.getString("calendar_disable_after");
		mSoldoutDates = bundle.getStringArrayList("calendar_soldout");

		return true;
	}

	/**
	 * 초기화.
	 */
	public final void init() {
        // init needs mFirstDay and mLastDay from computeDateRange and a created mRecyclerView; it
        // starts a fresh, unselected calendar.
        mIsArrival = false;

		mCalendarDataSet = new LinkedHashMap<String, TourCalendarData>();
		mDisableDates = new ArrayList<String>();

		// The adapter is created with an empty list; the filled list is handed over by setData
		// once setDefaultData has built the map.
		mAdapter = new CalendarMultiAdapter(new ArrayList<TourCalendarData>(mCalendarDataSet.values()),
                                            mType == Tour.CalendarSelectType.DEPARTURE_ONLY,
				itemClickListener,
				getActivity(),
				mSearchType,
				mEnterType);

		mRecyclerView.setAdapter(mAdapter);

		// Disabled dates must be computed before setDefaultData, which marks them on the new
		// cells.
		addDisabledDates();
		setDefaultData();

        mAdapter.setData(new ArrayList<TourCalendarData>(mCalendarDataSet.values()));
	}

	private void onItemClick(View v) {
		// Only taps on the cell content view count; its tag carries the TourCalendarData of that
		// cell.
		if(v.getId() == R.id.layout_content) {
			TourCalendarData arrayItem = (TourCalendarData) v.getTag();
			ensureCalendarData();
			setChangeData(arrayItem);
		}
	}

	public final void ensureCalendarData() {
		// A click that arrives before the map exists rebuilds the calendar; with no adapter yet,
		// setChangeToDefaultData falls back to init.
		if(mCalendarDataSet == null) {
			setChangeToDefaultData();
		}
	}

	/**
	 * 선택 할 수 없는 날짜 처리.
	 */
	public final void addDisabledDates() {
		// Fills mDisableDates with "yyyy-MM-dd" strings in ascending order: first the days before
		// the lower bound, then the days from the upper bound to the end.
		mDisableDates = new ArrayList<String>();
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();

		if(mDisableBeforeDate != null) {
	        c1.setTime(Tour.getSimpleDateFormat("yyyy-MM-dd", mFirstDay));
	        c2.setTime(Tour.getSimpleDateFormat("yyyy-MM-dd", mDisableBeforeDate));

            long difference = c2.getTimeInMillis() - c1.getTimeInMillis();
            long day = TimeUnit.MILLISECONDS.toDays(difference);

            // The bound day itself stays selectable: if mFirstDay is the 1st and the lower bound
            // is the 10th, day is 9 and the 1st to the 9th are disabled.
            for (int i = 0; i < day; i++) {
				mDisableDates.add(Tour.getSimpleDateFormat("yyyy-MM-dd", c1.getTime()));
	            c1.add(Calendar.DATE, 1);
	        }
		}

		if(mDisableAfterDate != null) {
	        c1.setTime(Tour.getSimpleDateFormat("yyyy-MM-dd", mLastDay));
	        c2.setTime(Tour.getSimpleDateFormat("yyyy-MM-dd", mDisableAfterDate));

            long difference = c1.getTimeInMillis() - c2.getTimeInMillis();
            long day = TimeUnit.MILLISECONDS.toDays(difference);

			// Inclusive on both ends: an upper bound on the 28th with mLastDay on the 30th gives
			// day 2, disabling the 28th, 29th and 30th.
			for(int i = 0; i <= day; i++) {
				mDisableDates.add(Tour.getSimpleDateFormat("yyyy-MM-dd", c2.getTime()));
				c2.add(Calendar.DATE, 1);
			}
		}
	}

	/**
	 * 날짜 시작일과 종료일 구하기.
	 */
	public final void computeDateRange() {
        Calendar c;
		c = Calendar.getInstance();
        // mFirstDay is the 1st of the current month.
        c.set(Calendar.DAY_OF_MONTH, 1);
        mFirstDay = Tour.getSimpleDateFormat("yyyy-MM-dd", c.getTime());

        // With mMonth 12, c moves forward 11 months, and mLastDay becomes the last day of that
        // month.
        c.add(Calendar.MONTH, mMonth - 1);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        mLastDay = Tour.getSimpleDateFormat("yyyy-MM-dd", c.getTime());
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		try
		{
			// A host that does not implement the listener leaves it null; every call site checks
			// for null.
			mActionDateSelectedListener = (ActionDateSelectedListener)context;
		} catch(ClassCastException e) {
			e.printStackTrace();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parent = inflater.inflate(R.layout.fragment_tour_calendar_base, container, false);

		mRecyclerView = (RecyclerView) parent.findViewById(R.id.recycler_view);

		// Seven columns, one per weekday.
		GridLayoutManager glm = new GridLayoutManager(getActivity(), SPAN_SIZE);
		mRecyclerView.setLayoutManager(glm);
		if (Build.VERSION.SDK_INT >= 24)
		{
			mRecyclerView.setClipToPadding(false);
			mRecyclerView.setPadding(DIPManager.INSTANCE.dp2px(getContext(), 15), DIPManager.INSTANCE.dp2px(getContext(), 32), DIPManager.INSTANCE.dp2px(getContext(), 15), DIPManager.INSTANCE.dp2px(getContext(), 110));
		}

		glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				if(mAdapter != null) {
					int itemViewType = mAdapter.getItemViewType(position);

					// 날짜와 요일 셀은 한 칸씩 차지한다.
					if (itemViewType == 1002 || itemViewType == 1001) {
						return 1;
					}
				}

				return SPAN_SIZE;
			}
		});

		// The range must exist before requestHolidays, which reads mFirstDay and mLastDay.
		computeDateRange();
		requestHolidays(); // init -> callback..

		return parent;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Cancels requests tagged with this fragment so the holiday callback cannot call init
		// after the view is gone.
		clearApiCalled();
		if(alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
	}

	public final void clearApiCalled() {
		if(api != null) {
			api.cancelAll(this);
		}
	}

	/**
	 * 공휴일 요청.
	 */
	public final void requestHolidays() {
		// Cancels any earlier request so only one holiday callback, and one init, follows.
		clearApiCalled();

		String startMonth = Tour.getSimpleDateFormat("yyyyMM",
				Tour.getSimpleDateFormat("yyyy-MM-dd", mFirstDay));
		String endMonth = Tour.getSimpleDateFormat("yyyyMM",
				Tour.getSimpleDateFormat("yyyy-MM-dd", mLastDay));
		// The API takes months as "yyyyMM", spanning from the first to the last displayed month.
		api = new GetTourHolidayApi(startMonth, endMonth);
		api.setOnResponseListener(holidayResponseListener);
		// Sent with this fragment as the tag that clearApiCalled cancels by.
		api.send(this);
	}

	/**
	 * 클릭 이벤트 처리.
	 */
	public boolean setChangeData(TourCalendarData arrayItem) {
		if(mType == Tour.CalendarSelectType.CHECKINOUT && mIsArrival)
		{
			//같은 날짜 일 경우 처리하지 않는다.
			String checkInDate = Tour.getSimpleDateFormat("yyyy.MM.dd E", mDeparture);
			String checkOutDate = Tour.getSimpleDateFormat("yyyy.MM.dd E", arrayItem.date);

			// Compared at day level through formatted strings, so any time of day on the check-in
			// date counts as the same day.
			if(checkInDate.equalsIgnoreCase(checkOutDate)) {
				return false;
			}

			if(mSearchType == Tour.CalendarViewType.PENSION) {
				final long midiff = arrayItem.date.getTime() - mDeparture.getTime();
				long days = TimeUnit.MILLISECONDS.toDays(midiff);

				// Pension stays are limited to 14 days: a check-out 15 days after check-in shows
				// the alert, 14 days is accepted.
				if(days > 14) {
					showAlertDialog(R.string.tour_pension_date_choose_alert);
					return false;
				}
			}
		}

		if(mIsArrival) {
			mArrival = arrayItem.date;
		} else {
			mDeparture = arrayItem.date;
		}

		if (mActionDateSelectedListener != null)
			mActionDateSelectedListener.dateChangeListener(mDeparture, mArrival);

		// Clears the old departure or arrival flag; the loop stops at the first flagged cell, so
		// it expects at most one.
		for(String key : mCalendarDataSet.keySet()) {
			TourCalendarData data = mCalendarDataSet
					.get(key);

			if(data == null) {
				continue;
			}

			if(mIsArrival) {
				if(data.arrival) {
					data.arrival = false;
					break;
				}
			} else if(data.departure) {
				data.departure = false;
				break;
			}
		}

		boolean test = false;
		// mDisableDates is ascending, so for CHECKINOUT the first disabled date after the
		// departure is left enabled as a possible check-out day.
		for(String key : mDisableDates) {
			TourCalendarData data = mCalendarDataSet.get(key);

			if(data == null) { continue; }
			data.disabled = true;

			if(mType == Tour.CalendarSelectType.CHECKINOUT) {
				// 출발일 이후 첫 번째 비활성 날짜는 선택 가능하게 둔다.
				long time = data.date.getTime() - mDeparture.getTime();
				long d = TimeUnit.MILLISECONDS.toDays(time);
				if(!test && d > 0) {
					test = true;
					data.disabled = false;
				}
			}
		}

		// 출발일 이전 날짜는 선택할 수 없다.
		if(mType != Tour.CalendarSelectType.DEPARTURE_ONLY && !mIsArrival) {
			Calendar c1 = Calendar.getInstance();
			c1.setTime(arrayItem.date);

			Calendar c2 = Calendar.getInstance();
			c2.setTime(Tour.getSimpleDateFormat("yyyy-MM-dd", mFirstDay));

            long difference = c1.getTimeInMillis() - c2.getTimeInMillis();
            long days = TimeUnit.MILLISECONDS.toDays(difference);

			ArrayList<String> dates = new ArrayList<String>();
			for (int i = 0; i < days; i++) {
				dates.add(Tour.getSimpleDateFormat("yyyy-MM-dd", c2.getTime()));
				c2.add(Calendar.DATE, 1);
			}

			for(String date : dates){
				TourCalendarData data = mCalendarDataSet.get(date);

				if(data != null) {
					data.disabled = true;
				}
			}
		}

		if(!ListUtils.isEmpty(mSoldoutDates)) {
			// For a pension departure, the first sold-out date in list order that falls after the
			// departure is re-enabled as a check-out day, and every later date is disabled.
			if(mSearchType == Tour.CalendarViewType.PENSION && !mIsArrival) {
				String startDate = null;
				Calendar endDate = Calendar.getInstance();
				endDate.setTime(arrayItem.date);
				long endDateInMillis = endDate.getTimeInMillis();

				// 출발일 이후 첫 매진일까지만 선택할 수 있다.
				for(String soldOutDate : mSoldoutDates) {
					Calendar checkDate = Calendar.getInstance();
					checkDate.setTime(Tour.getSimpleDateFormat("yyyy-MM-dd", soldOutDate));

					if(endDateInMillis < checkDate.getTimeInMillis()) {
						startDate = soldOutDate;
						TourCalendarData startData = mCalendarDataSet.get(startDate);
						if(startData != null) {
							startData.disabled = false;
						}
						endDate = checkDate;
						break;
					}
				}

				if(startDate != null) {
					Calendar c2 = Calendar.getInstance();
					c2.setTime(Tour.getSimpleDateFormat("yyyy-MM-dd", lastDate));
	                // With that sold-out date on the 10th and lastDate on the 13th, days is 3 and
	                // the 11th, 12th and 13th are disabled; the sold-out day itself stays enabled.
	                long difference = c2.getTimeInMillis() - endDate.getTimeInMillis();
	                long days = TimeUnit.MILLISECONDS.toDays(difference);

					ArrayList<String> dates = new ArrayList<String>();
					for (int i = 0; i < days; i++) {
						endDate.add(Calendar.DATE, 1);
						dates.add(Tour.getSimpleDateFormat("yyyy-MM-dd", endDate.getTime()));
					}

					for(String date : dates){
						TourCalendarData data = mCalendarDataSet.get(date);

						if(data != null) {
							data.disabled = true;
						}
					}
				}
			} else {
				// Other cases simply disable every sold-out date.
				for(String date : mSoldoutDates) {
					TourCalendarData data = mCalendarDataSet.get(date);

					if(data != null) {
						data.disabled = true;
					}
				}
			}
		}

		if(!ListUtils.isEmpty(mHolidayDates)) {
			for(String date : mHolidayDates) {
				TourCalendarData data = mCalendarDataSet.get(date);

				if(data != null) {
					data.holiday = true;
				}
			}
		}

		// Looks up the clicked cell by its key, so only day cells with a date are marked.
		final String date = Tour.getSimpleDateFormat("yyyy-MM-dd", arrayItem.date);
		TourCalendarData data = mCalendarDataSet.get(date);

		if(data != null) {
			if(mIsArrival) {
				data.arrival = true;
			} else {
				//출발일 고정
				data.arrival = false;
				data.departure = true;
			}

			data.stay = false;
			data.disabled = false;
			// With ARRIVAL_OPEN, an arrival on the departure day marks the cell as departure,
			// arrival and stay together.
			if(mType == Tour.CalendarSelectType.ARRIVAL_OPEN && mIsArrival) {
				String checkInDate = Tour.getSimpleDateFormat("yyyy.MM.dd E", mDeparture);
				String checkOutDate = Tour.getSimpleDateFormat("yyyy.MM.dd E", mArrival);

				if (checkInDate.equalsIgnoreCase(checkOutDate)) {
					data.departure = true;
					data.arrival = true;
					data.stay = true;
					data.disabled = false;
				}
			}
		}

		// Marks every day from departure to arrival inclusive as stay: a departure on the 3rd and
		// arrival on the 6th gives days 3 and four stay cells.
		if(mIsArrival) {
			// 선택한 범위 만큼 Processing 한다..
            Calendar c1 = Calendar.getInstance();
			c1.setTime(mDeparture);

			Calendar c2 = Calendar.getInstance();
			c2.setTime(mArrival);

            long difference = c2.getTimeInMillis() - c1.getTimeInMillis();
            long days = TimeUnit.MILLISECONDS.toDays(difference);

			ArrayList<String> dates = new ArrayList<String>();
			for (int i = 0; i <= days; i++) {
				dates.add(Tour.getSimpleDateFormat("yyyy-MM-dd", c1.getTime()));
				c1.add(Calendar.DATE, 1);
			}

			for(String d : dates){
				TourCalendarData item = mCalendarDataSet
						.get(d);

				if(item != null) {
					item.stay = true;
				}
			}

		}

		// Hands over a new list, since the adapter receives copies of the map values rather than
		// the map.
		if (mAdapter != null)
			mAdapter.setData(new ArrayList<TourCalendarData>(mCalendarDataSet.values()));

		return true;
	}

	/**
	 * 초기화.
	 */
	public void setChangeToDefaultData() {
		// Clears the whole selection and rebuilds the cells; the map is refilled in place when an
		// adapter exists, otherwise init builds everything.
		mIsArrival = false;
		mDeparture = null;
		mArrival = null;
		mOpen = null;
		mArrivalOpen = false;

		if(mAdapter != null) {
			if(mCalendarDataSet == null) {
				mCalendarDataSet = new LinkedHashMap<>();
			} else {
				mCalendarDataSet.clear();
			}

			setDefaultData();

			mAdapter.setData(new ArrayList<TourCalendarData>(mCalendarDataSet.values()));
		} else {
			init();
		}
	}

	/**
	 * Builds all cells starting from today's month, the same range computeDateRange uses, and
	 * reports a cleared selection to the listener.
	 */
	public void setDefaultData() {
		mDeparture = null;
		mArrival = null;

		if (mActionDateSelectedListener != null)
			mActionDateSelectedListener.dateChangeListener(mDeparture, mArrival);

		Calendar c =  Calendar.getInstance();

		for(int i=0; i<mMonth; i++) {
			TourCalendarData headerData = new TourCalendarData();
			headerData.viewType = 1000;
			headerData.yearMonth = Tour.getSimpleDateFormat("yyyy년 MM월", c.getTime());
			// Keys carry the month index so headers, weekday cells and blanks of different months
			// never collide.
			mCalendarDataSet.put("month/" + i, headerData);

			TourCalendarData weekdayData;
			// One weekday cell is added per entry of this array.
			String[] weekdays = getResources().getStringArray(R.array.weekday);

			int weekIndex = 0;
			for(String weekday : weekdays) {
				weekdayData = new TourCalendarData();
				weekdayData.viewType = 1001;
				weekdayData.weekday = weekday;
				weekdayData.weekdayIndex = weekIndex;
				mCalendarDataSet.put("weekday/" + i + "/" + weekIndex, weekdayData);
				++weekIndex;
			}

			int max = c.getActualMaximum(Calendar.DATE);
			c.set(Calendar.DATE, 1);

			// Sunday-first offset: a month starting on a Wednesday (DAY_OF_WEEK 4) gets 3 blank
			// cells before day 1.
			int weekDay = (c.get(Calendar.DAY_OF_WEEK) - 1);

			for(int index=0; index < weekDay; ++index) {
				TourCalendarData blankItem = new TourCalendarData();
				blankItem.viewType = 1002;
				blankItem.date = null;
				blankItem.departure = false;
				blankItem.stay = false;
				blankItem.arrival = false;
				blankItem.today = false;

				mCalendarDataSet.put("day/" + i + "/" + index, blankItem);
			}

			TourCalendarData item;
			String date;
			// c is already on the 1st; each pass adds a day, so after the loop c is on the 1st of
			// the next month, ready for the next header.
			for(int index=1; index <= max; ++index) {
				item = new TourCalendarData();
				item.viewType = 1002;
				item.date = c.getTime();
				item.departure = false;
				item.stay = false;
				item.arrival = false;
				item.disabled = false;
				item.today = false;

				if(c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
					item.saturday = true;
					item.sunday = false;
				} else if(c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
					item.sunday = true;
					item.saturday = false;
				} else {
					item.saturday = false;
					item.sunday = false;
				}

				date = Tour.getSimpleDateFormat("yyyy-MM-dd", item.date);
				mCalendarDataSet.put(date, item);
				c.add(Calendar.DATE, 1);
				// After the last month, lastDate holds the final day of the displayed range.
				lastDate = date;
			}

			// A divider is added between months but not after the last one.
			if(i < (mMonth -1)) {
				TourCalendarData dividerData = new TourCalendarData();
				dividerData.viewType = 1003;
				mCalendarDataSet.put("divider/" + i, dividerData);
			}
		}

        if(!ListUtils.isEmpty(mDisableDates)) {
    		for(String date : mDisableDates) {
    			final TourCalendarData data = mCalendarDataSet
                        .get(date);

    			if(data != null) {
    				data.disabled = true;
    			}
    		}
    	}

    	if(!ListUtils.isEmpty(mSoldoutDates)) {
            for(String date : mSoldoutDates) {
                final TourCalendarData data = mCalendarDataSet
                        .get(date);

                if(data != null) {
                    data.disabled = true;
                }
            }
        }

		if(!ListUtils.isEmpty(mHolidayDates)) {
			for(String date : mHolidayDates) {
				TourCalendarData data = mCalendarDataSet.get(date);

				if(data != null) {
					data.holiday = true;
				}
			}
		}

		// Only a today cell within the built range is marked.
		String date = Tour.getSimpleDateFormat("yyyy-MM-dd", Calendar.getInstance().getTime());
		TourCalendarData data = mCalendarDataSet.get(date);
		if(data != null) {
			data.today = true;
		}
	}

	@SuppressLint("ResourceType")
    public void showAlertDialog(final int resId)
    {
        // Closes any open alert first so only one is shown; the reference lets onDestroyView
        // dismiss it.
        if(alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireContext());
        builder.setMessage(resId);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dismissDialog(dialog, which));
        alertDialog = builder.create();
        alertDialog.show();
    }

    public static void dismissDialog(DialogInterface dialogInterface, int which)
    {
        dialogInterface.dismiss();
    }

    /**
     * Null until an arrival date is picked.
     */
    public Date getEndDate()
    {
        return mArrival;
    }

	public Date getStartDate()
	{
		return mDeparture;
	}
}
