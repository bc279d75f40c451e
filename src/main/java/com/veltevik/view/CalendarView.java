package com.veltevik.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.CalendarAdapter;
import com.veltevik.data.DayInfo;
import com.veltevik.type.DealOption;
import com.veltevik.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 날자 선택을 하는 달력 뷰
 *
 */
public class CalendarView extends LinearLayout implements View.OnClickListener {
	/**
	 * Shared instance. It keeps the Context and root view from the latest creation.
	 */
	static public CalendarView instance = null;

	private Context context;
	private ArrayList<DayInfo> dayInfos;

	private Calendar today; // 현재 시간
	Calendar displayedMonth; // 화면에 보이는 달
	private TextView titleView; // 화면 위 날짜
	private Button lastButton;
	private Button nextButton;
	GridView gridView;
	private View calendarLayout;
	private View gridLayout;
	private View rootView;

	private CalendarAdapter adapter;

	// input
	private ArrayList<DealOption> dealOptions;
	private List<String> holidays;
	private String checkInDate; // check-in
	private String checkOutDate; // check-out
	private Date startDate;
	private Date endDate;
	private int stayDays;
	private boolean durationMode;
	private String dateFormatPattern;
	private SimpleDateFormat dateFormatter;
	private Date checkInTime;
	private Date checkOutTime;


	public CalendarView(Context context, View view) {
		super(context);
		this.context = context;
		this.rootView = view;
		this.dayInfos = new ArrayList<>();
		this.gridLayout = rootView.findViewById(R.id.calendar_grid_layout);
		this.calendarLayout = rootView.findViewById(R.id.calendar_layout);
		this.titleView = (TextView) rootView.findViewById(R.id.calendar_title);
		this.gridView = (GridView) rootView.findViewById(R.id.calendar_gridview);
		this.lastButton = (Button) rootView.findViewById(R.id.calendar_last);
		this.nextButton = (Button) rootView.findViewById(R.id.calendar_next);
		setDateFormat("yyyy-MM-dd");
	}

	/**
	 * singleton getInstance method
	 * @param context context
	 * @param view    parent view
	 * @return        CalendarView instance
	 */
	public static CalendarView getInstance(Context context, View view) {
		// A new instance is created when the context or view differs from the current one.
		if (instance == null || instance.context != context || instance.rootView != view) {
			instance = new CalendarView(context, view);
		}
		return instance;
	}

	/**
	 * setDealOptions, or setStartDate and setEndDate, must run first, because building the month
	 * reads startDate and endDate.
	 */
	protected void init() {
		today = Calendar.getInstance();
		Calendar calendar = getInitialMonth();
		fillCalendar(context, calendar);
		setVisibility(VISIBLE);
		setupAdapter();
	}

	private Calendar getInitialMonth() {
		Calendar initialMonth;
		displayedMonth = (Calendar) today.clone();
		// A check-in date is used only when it is later than the deal's start date. Otherwise the
		// start date decides the first month shown.
		if(checkInTime != null && checkInTime.getTime() > startDate.getTime() ) { // 체크인 날자 있나 없나
			if(displayedMonth.getTime().getTime() < checkInTime.getTime()) { // 현재 날자와 체크인 날자 비교
				displayedMonth.setTime(checkInTime);
			} else { // 과거 item 일때
				if(Log.DEBUG) {
					Log.w("checkInDate is old date!" + checkInTime.toString());
				}
			}
		} else { //체크인 날자 없을때 현재 날자와 딜옵션의 시작날자 비교
			if(displayedMonth.getTime().getTime() < startDate.getTime()) { // 시작하는 날자가 현재시간보다 미래인 경우.
				displayedMonth.setTime(startDate);
			} else {  //과거 item 일때
				if(Log.DEBUG) {
					Log.w("startDate is old date!" + startDate.toString());
				}
			}
		}
		// The grid is built from the first day of the month. Its weekday sets the number of
		// leading cells.
		displayedMonth.set(Calendar.DAY_OF_MONTH, 1);
		// The month shown is returned, not a copy. fillCalendar must leave it on the same month it
		// received.
		initialMonth = displayedMonth;
		return initialMonth;
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		calendarLayout.setVisibility(visibility);
	}


	void fillCalendar(Context context, Calendar calendar) {
		int skipDay = 0;
		dayInfos.clear();
		updateNavigationButtons(calendar);

		// Because the calendar sits on day 1, this is the weekday of the first day. The grid
		// starts on Sunday, so monthFirst - 1 cells come before it.
		int monthFirst = calendar.get(Calendar.DAY_OF_WEEK); // 이달의 첫주
		// 1(일), 2(월), 3(화), 4(수), 5(목), 6(금), 7(토)
		int thisMonthLasstDate = calendar.getActualMaximum(Calendar.DATE); // 현재 달의 마지막 날

		// 기준 월 변경을 위해
		calendar.add(Calendar.MONTH, -1);
		// The month step back and the step forward below only read the previous month's length,
		// and they restore the month.
		int lastDatePreviousMonth = calendar.getActualMaximum(Calendar.DATE); // 전달의 마지막날
		calendar.add(Calendar.MONTH, 1);
		String currentMonth = formatMonth(calendar);

		// Example: the previous month has 31 days and the first falls on Wednesday (4). Then 31 -
		// 3 + 1 = 29, and the leading cells read 29, 30, 31.
		skipDay = ((lastDatePreviousMonth - (monthFirst - 1)) + 1);

		titleView.setText(currentMonth);
		// Add header
		for (int i = 0; i < monthFirst - 1; i++) {
			// 이달 시작 요일 이전 날짜를 채운다.
			addDay(Integer.toString(skipDay + i), false, false, currentMonth);
		}

		// Today is marked only when the month shown is the current year and month. The value 0
		// matches no day.
		int today_date = 0; //오늘 날자
		if (today.get(Calendar.YEAR) == displayedMonth.get(Calendar.YEAR) &&
				today.get(Calendar.MONTH) == displayedMonth.get(Calendar.MONTH)) {

			today_date = today.get(Calendar.DAY_OF_MONTH);
		}

		for (int i = 1; i <= thisMonthLasstDate; i++) {
			if (today_date == i) { // 오늘 날짜이면
				addDay(Integer.toString(i), true, true, currentMonth);
			} else {
				addDay(Integer.toString(i), true, false, currentMonth);
			}
		}

		// This is the number of cells in the last row. Example: 3 leading cells and 30 days give
		// 33 % 7 = 5. remain_day is then 3, and the loop adds 2 cells, so the grid holds 35.
		int rowSize = (monthFirst - 1 + thisMonthLasstDate) % 7; // 딱나눠 떨어져 있는지? 아니면 다음달이 필요함
		// 0: 딱, 등분
		int remain_day = 0;
		if(rowSize == 0) { // 딱 맞게 나눠 떨어질때
			remain_day = 0;
		} else {
			remain_day = (8 - rowSize);
		}

		for(int i = 1; i < remain_day; i++) {
			// 마지막 주의 남은 칸을 다음달 날짜로 채운다.
			addDay(Integer.toString(i), false, false, currentMonth);
		}

	}


	private void updateNavigationButtons(Calendar calendar) {
		// When sales start after today, going back is allowed only past startDate. Otherwise it is
		// allowed only past today. Removing the listener is what disables the arrow.
		if (today.getTimeInMillis() < startDate.getTime()) { // 오늘이 시작 날자보다 앞이라면

			if (startDate.getTime() < calendar.getTimeInMillis()) { // 표시 달이 시작 날자 이후라면
				lastButton.setOnClickListener(this);
				lastButton.setBackgroundResource(R.drawable.detail_option_calender_arrow_left_v38);
			} else {
				lastButton.setOnClickListener(null);
				lastButton.setBackgroundResource(R.drawable.detail_option_calender_arrow_left_dim_v38);
			}
		} else {
			if (today.getTimeInMillis() < calendar.getTimeInMillis()) { // 표시 달이 오늘 이후라면
				lastButton.setOnClickListener(this);
				lastButton.setBackgroundResource(R.drawable.detail_option_calender_arrow_left_v38);
			} else {
				lastButton.setOnClickListener(null);
				lastButton.setBackgroundResource(R.drawable.detail_option_calender_arrow_left_dim_v38);
			}
		}

		// The calendar moves forward one month temporarily and is moved back below. Callers rely
		// on getting the same month back.
		calendar.add(Calendar.MONTH, 1);
		// endDate plus 86400000 ms minus 1 ms is the last millisecond of the end day, when endDate
		// is at midnight. Next stays enabled while the first of the next month is not later than
		// that.
		if (calendar.getTimeInMillis() <= this.endDate.getTime() + 86400000L - 1) { // 다음 달이 끝 날자를 넘지 않는다면
			nextButton.setOnClickListener(this);
			nextButton.setBackgroundResource(R.drawable.detail_option_calender_arrow_right_v38);
		} else {
			nextButton.setOnClickListener(null);
			nextButton.setBackgroundResource(R.drawable.detail_option_calender_arrow_right_dim_v38);
		}

		calendar.add(Calendar.MONTH, -1);
	}

	private boolean addDay(String day, boolean visible, boolean today, String currentMonth) {
		DayInfo addInfo = null;
		addInfo = new DayInfo();
		addInfo.setDay(day);
		addInfo.setVisible(visible);
		addInfo.setToday(today);
		addInfo.setType(5);
		addInfo.setDateByMonth(currentMonth);

		// Padding cells from the adjacent months skip holiday, option and selection lookups.
		if (visible) { // 출력여부 설정
			if (this.holidays != null) {
				if (this.holidays.contains(addInfo.getDate())) {
					addInfo.setHoliday(10);
				}
			}
			DealOption option = findDealOption(addInfo.getDate());

			// Options with a remain_count of 0 or less leave the day at the default type.
			if ((option != null) && (option.remain_count > 0)) {
				addInfo.setRemainCount(option.remain_count);
				addInfo.setType(0);
				addInfo.setDealOption(option);
			}
			// This runs after the stock check, so a selection type overrides type 0.
			addInfo = applyDayType(addInfo);
		}
		return dayInfos.add(addInfo);
	}

	private DayInfo applyDayType(DayInfo item) {
		if(durationMode) {
			// 체크인 타임 세팅
			if (checkOutDate == null) {
				// With only a check-in chosen, only that day is marked.
				if (item.getDate().equals(checkInDate)) {
					item.setType(6);
				}
			} else {
				if (item.getDate().equals(checkInDate)) { // 체크인
					item.setType(1);
				} else if (item.getDate().equals(checkOutDate)) {    // 체크 아웃
					item.setType(2);
				} else if (stayDays > 1) { // 체크아웃 날자가 있고 머무는 날자가 1일보다 클때 색이 칠해질 부분 셋팅

					Date timeInSelect = getTimeFromString(item.getDate());

					// Strict comparisons leave both the check-in day and the check-out day out of
					// the range in between.
					if ((checkInTime.getTime() < timeInSelect.getTime()) && (timeInSelect.getTime() < checkOutTime.getTime())) {
						// 체크인 날자와 체크아웃 날자 사이의 날자를 체크한다.
						item.setType(3);
					}
				}
			}
		} else {
			// 단일일 경우
			if(item.getDate().equals(checkInDate)) {
				item.setType(4);
			}
		}
		return item;
	}

	/**
	 * The first option with an equal use_date wins. A null option list gives null.
	 */
	DealOption findDealOption(String value) {
		DealOption result = null;

		if (dealOptions != null) {
			for (DealOption option : dealOptions) {
				if (value.equals(option.use_date)) {
					result = option;
					break;
				}
			}
        }
        return result;
    }


	private String formatMonth(Calendar calendar) {

		// Calendar.MONTH is zero-based, so month index 2 prints as "03".
		return String.format("%4d.%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
	}

	/**
	 * This only moves the month and sets the title. The caller must refill the grid.
	 */
	private Calendar moveToPreviousMonth(Calendar calendar) {
		calendar.add(Calendar.MONTH, -1);
		String currentMonth = formatMonth(calendar);
		titleView.setText(currentMonth);
		return calendar;
	}

	private Calendar moveToNextMonth(Calendar calendar) {
		calendar.add(Calendar.MONTH, 1);
		String currentMonth = formatMonth(calendar);
		titleView.setText(currentMonth);
		return calendar;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.calendar_last:
				displayedMonth = moveToPreviousMonth(displayedMonth);
				fillCalendar(v.getContext(), displayedMonth);
				adapter.notifyDataSetChanged();
				break;
			case R.id.calendar_next:
				displayedMonth = moveToNextMonth(displayedMonth);
				fillCalendar(v.getContext(), displayedMonth);
				adapter.notifyDataSetChanged();
				break;
		}

	}

	void setupAdapter() {
		// fillCalendar clears and refills the same dayInfos list handed over here. onClick then
		// only notifies the adapter.
		this.adapter = new CalendarAdapter(context, R.layout.day, dayInfos, gridLayout);
		gridView.setAdapter(adapter);
	}

	/**
	 *달력의 시작,끝 날자와 판매가능한 날자를 계산한다.
	 * @param dealOptions 옵션리스트
	 */
	public void setDealOptions(ArrayList<DealOption> dealOptions) {
		this.dealOptions = dealOptions;
		Date useDate;

		// The list must not be null. Null entries and unparsable dates are skipped.
		for (DealOption option : dealOptions) {
			if (option != null) {
				useDate = getTimeFromString(option.use_date);
				setDealDate(useDate);
			}
		}
	}

	/**
	 * 시작날자와 끝 날자의 값을 추정
	 * @param date
	 */
	private void setDealDate(Date date) {
		// The bounds only ever widen. A later, narrower list keeps the earlier start and end.
		if (null == date) {
			if(Log.DEBUG) {
				Log.w("option.use_date is null in CalendarView");
			}
		} else { //date 가 잇을때는
			// The first valid date sets both bounds.
			if (null == endDate) {
				setEndDate(date);
			}
			if (null == startDate) {
				setStartDate(date);
			}
			//date 가 더 크면 더 큰 값으로 변경 작은 값도 마찬가지로 더 작은 값으로 변경
			if (date.getTime() > endDate.getTime()) {
				setEndDate(date);
			}
			if (date.getTime() < startDate.getTime()) {
				setStartDate(date);
			}
		}
	}

	public void setDuration(boolean durationMode) {
		this.durationMode = durationMode;
	}

	/**
	 * 체크인 날자
	 * @param checkInDate
	 */
	public void setCheckIn(String checkInDate) {
		this.checkInDate = checkInDate;
		this.checkInTime = getTimeFromString(checkInDate);
	}

	/**
	 * 체크 아웃 날자
	 * @param checkOutDate
	 */
	public void setCheckOut(String checkOutDate) {
		// setCheckIn must run first, because the stay length reads checkInTime. A null or
		// unparsable check-out leaves stayDays unchanged.
		this.checkOutDate = checkOutDate;
		this.checkOutTime = getTimeFromString(checkOutDate);
		if (checkOutTime != null) {
			stayDays = computeStayDay(); //체크 아웃 입력 여부로 체류일을 계산한다.
		}
    }

	/**
	 * 체류일 계산
	 * @return 체류일
	 */
	protected int computeStayDay() {
		long mills = checkOutTime.getTime() - checkInTime.getTime();
		// The stay is counted in whole days, rounded. Midnight to midnight two days later gives
		// 2.
		return (int) Math.round((double) mills / 86400000L);
	}

	/**
	 * 입력된 string 값을 통해 Date 값을 가져온다.
	 * @param value
	 * @return
	 */
	protected Date getTimeFromString(String value) {
        Date result = null;

        if(value != null) {
            try {
                // A parse failure is printed and yields null. Callers treat null as no date.
                result = dateFormatter.parse(value);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

	/**
	 * 날자 포멧 반환
	 * @return current dateFormatPattern.
	 */
	public String getDateFormat() {
		return dateFormatPattern;
	}

	/**
	 * 날자 포멧 설정
	 * @param dateFormatPattern date format
	 */
	public void setDateFormat(String dateFormatPattern) {
		this.dateFormatPattern = dateFormatPattern;
		// A new pattern replaces the parser. Dates that were already parsed are not parsed again.
		this.dateFormatter = new SimpleDateFormat(getDateFormat());
	}

	/**
	 * 시작날자 설정
	 * @param startDate
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * 끝날자 설정
	 * @param endDate
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void setHolidays(List<String> holidays) {
		this.holidays = holidays;
	}

}
