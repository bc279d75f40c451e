/*
 * Drives a two-step tour date picker. It places the view built by the base class's onCreateView
 * inside a header that holds departure/arrival (or check-in/check-out) labels, a sliding
 * underline, an open-stay option and a finish button in a bottom sheet. Day taps arrive through
 * setChangeData, which lets the base class record the day and then moves the screen from the
 * departure step to the arrival step; setChangeToDefaultData rewinds it. Open-stay choices come
 * back from a dialog through onActivityResult and selectOpenStay. The finish button checks the day
 * range and hands the formatted dates to mActionDateSelectedListener.
 */
package com.veltevik.tour;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tour.type.TourCalendarData;
import com.veltevik.tour.widget.LockableBottomSheetBehavior;

import java.util.ArrayList;

/**
 * Shares mIsArrival, mDeparture, mArrival, mOpen, mArrivalOpen, mCalendarDataSet and mAdapter with
 * the base class; mIsArrival decides whether the next calendar tap fills the departure or the
 * arrival date.
 */
public class TourCalendarFragment extends TourCalendarBaseFragment
{
    protected final String TAG = Log.makeTag(this);

    // info
    public LinearLayout infoLayout;

    // layout move border
    public View moveBorder;

    // text view
    public TextView departureText;
    public TextView arrivalText;

    // select layout
    public View departureLayout;
    public View arrivalLayout;

    // open stay
    public View dividerOpen;
    public View openButton;
    public TextView openText;
    public View arrivalOpenLayout;

    // finish
    public View finishLayout;

    // bottomsheet
    public View bottomSheet;
    public BottomSheetBehavior bottomSheetBehavior;

    /**
     * The finish click compares both limits against Tour.getDiffDate(endDate, startDate); a
     * difference equal to the limit still passes, and one more shows a toast.
     */
    public final int hotelMaxDays = 21;     //start date 기준 21일.
    public final int pensionMaxDays = 14;   //start date 기준 14일.

    /**
     * Stores the view, selection and entry types, the month, the optional disable-before/after
     * bounds and the sold-out list in the argument bundle under fixed keys, so they survive
     * fragment re-creation.
     */
    public static TourCalendarFragment newInstance(Tour.CalendarViewType type, Tour.CalendarSelectType selectType, Tour.CalendarEnterType enterType, int month, @Nullable String before, @Nullable String after, ArrayList<String> soldout)
    {
        TourCalendarFragment fragment = new TourCalendarFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_tour_search_type", type);
        args.putSerializable("extra_tour_calendar_type", selectType);
        args.putSerializable("extra_calendar_enter_type", enterType);
        args.putInt("extra_tour_calendar_month", month);
        args.putString("calendar_disable_before", before);
        args.putString("calendar_disable_after", after);
        args.putStringArrayList("calendar_soldout", soldout);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // When getData() returns false the host activity is closed and no view is returned.
        if(getData() == false)
        {
            mActivity.finish();
            return null;
        }

        View rootView = inflater.inflate(R.layout.fragment_tour_calendar, container, false);

        View baseView = null;

        // An exception while the base class builds its view yields no view, and a null result also
        // closes the activity.
        try {
            baseView = super.onCreateView(inflater, container, savedInstanceState);
        } catch (Exception e) {
            return null;
        }

        if(baseView == null) {
            mActivity.finish();
            return null;
        }

        infoLayout = rootView.findViewById(R.id.layout_info);

        moveBorder = rootView.findViewById(R.id.layout_move_border);

        // textview
        departureText = rootView.findViewById(R.id.textview_departure);
        arrivalText = rootView.findViewById(R.id.textview_arrival);

        // arrival - departure
        departureLayout = rootView.findViewById(R.id.layout_choose_departure);
        arrivalLayout = rootView.findViewById(R.id.layout_choose_arrival);
        departureLayout.setOnClickListener(clickListener);
        arrivalLayout.setOnClickListener(clickListener);

        // Exactly one of the two headers is selected, following mIsArrival.
        departureLayout.setSelected(!mIsArrival);
        arrivalLayout.setSelected(mIsArrival);

        // open stay
        dividerOpen = rootView.findViewById(R.id.divider_open);

        openButton = rootView.findViewById(R.id.btn_open);
        openButton.setOnClickListener(clickListener);

        openText = rootView.findViewById(R.id.textview_open);

        arrivalOpenLayout = rootView.findViewById(R.id.layout_arrival_open);
        arrivalOpenLayout.setOnClickListener(clickListener);
        arrivalOpenLayout.setSelected(false);

        finishLayout = rootView.findViewById(R.id.layout_finish);
        finishLayout.setOnClickListener(clickListener);
        // Finish starts disabled; setChangeData and selectOpenStay enable it once the required
        // dates or an open stay are chosen.
        finishLayout.setEnabled(false);

        // The base calendar view goes into the info container before applySearchLayout, which uses
        // the text views and layouts found above.
        infoLayout.addView(baseView);

        applySearchLayout();

        // bottomsheet
        bottomSheet = rootView.findViewById(R.id.layout_bottomsheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        // The sheet is locked when its behavior is a LockableBottomSheetBehavior, then hidden;
        // setChangeData expands it once a day is picked.
        if (bottomSheetBehavior instanceof LockableBottomSheetBehavior)
        {
            ((LockableBottomSheetBehavior) bottomSheetBehavior).setLocked(true);
        }

        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        return rootView;
    }

    /**
     * Sets the header labels per search type. For two-date modes it sizes the underline to half
     * the screen, so animateMoveBorder can slide it by one header width. DEPARTURE_ONLY hides the
     * arrival header and the open-stay row and widens the departure header and the finish button.
     * CHECKINOUT only hides the open-stay row and widens finish. Other select types keep the
     * inflated layout.
     */
    public final void applySearchLayout()
    {
        if(departureText != null && arrivalText != null)
        {
            switch (mSearchType)
            {
                case FLIGHT: {
                    departureText.setText(R.string.tour_calendar_departure);
                    arrivalText.setText(R.string.tour_calendar_arrival);

                    if (mType != Tour.CalendarSelectType.DEPARTURE_ONLY) {
                        updateBorderWidth();
                    }
                } break;

                case HOTEL:
                case PENSION: {
                    departureText.setText(R.string.tour_calendar_checkin);
                    arrivalText.setText(R.string.tour_calendar_checkout);

                    if (mType != Tour.CalendarSelectType.DEPARTURE_ONLY) {
                        updateBorderWidth();
                    }
                } break;

                case ACTIVITY: {
                    departureText.setText(R.string.tour_calendar_title);
                    arrivalText.setText(R.string.tour_calendar_title);

                    if (mType != Tour.CalendarSelectType.DEPARTURE_ONLY) {
                        updateBorderWidth();
                    }
                } break;
            }
        }

        switch (mType)
        {
            // 출발날짜만 선택하는 모드의 레이아웃 정보 변경
            case DEPARTURE_ONLY: {
                if(arrivalLayout != null)
                {
                    arrivalLayout.setVisibility(View.GONE);

                    LinearLayout.LayoutParams estimateLayoutParams = (LinearLayout.LayoutParams)departureLayout.getLayoutParams();
                    // The larger weight lets the centered departure header take the row that the
                    // hidden arrival header leaves.
                    estimateLayoutParams.weight = 2f;
                    estimateLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                    departureLayout.setLayoutParams(estimateLayoutParams);

                    arrivalOpenLayout.setVisibility(View.GONE);

                    LinearLayout.LayoutParams reservationLayoutParams = (LinearLayout.LayoutParams)finishLayout.getLayoutParams();
                    reservationLayoutParams.weight = 2.4f;
                    finishLayout.setLayoutParams(reservationLayoutParams);
                }
            } break;

            case CHECKINOUT: {
                arrivalOpenLayout.setVisibility(View.GONE);

                LinearLayout.LayoutParams reservationLayoutParams = (LinearLayout.LayoutParams)finishLayout.getLayoutParams();
                reservationLayoutParams.weight = 2.4f;
                finishLayout.setLayoutParams(reservationLayoutParams);
            } break;
        }
    }

    /**
     * Handles a tapped day. While picking the departure, or picking the arrival with none set yet,
     * the base class decides whether the day is accepted, and an accepted day is written into the
     * active header. A departure pick in DEPARTURE_ONLY mode completes the flow by expanding the
     * sheet and enabling finish. Otherwise the step switches to arrival and the underline slides
     * over, with finish disabled until the arrival is chosen. A tap after both dates are set
     * starts over. Returns true only when the base class accepted the day.
     */
    @Override
    public boolean setChangeData(TourCalendarData data)
    {
        boolean select = false;

        if(data != null && data.date != null)
        {
            if(mIsArrival != true || mArrival == null)
            {
                if(super.setChangeData(data) == true)
                {
                    select = true;

                    // The pattern gives year.month.day followed by the short weekday name; a null
                    // result leaves the label unchanged.
                    final String dateString = Tour.getSimpleDateFormat("yyyy.MM.dd E", data.date);

                    if(dateString != null)
                    {
                        if(mIsArrival == true) arrivalText.setText(dateString);
                        else departureText.setText(dateString);
                    }

                    if(mIsArrival != true)
                    {
                        if(mType == Tour.CalendarSelectType.DEPARTURE_ONLY)
                        {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            finishLayout.setEnabled(true);
                        }
                        else
                        {
                            // mIsArrival flips before the selected states and the border animation
                            // so that both point at the arrival header.
                            mIsArrival = true;
                            departureLayout.setSelected(!mIsArrival);
                            arrivalLayout.setSelected(mIsArrival);

                            animateMoveBorder(mIsArrival);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            finishLayout.setEnabled(false);
                        }
                    }
                    else
                    {
                        finishLayout.setEnabled(true);
                    }
                }
            }
            else
            {
                setChangeToDefaultData();
            }
        }

        return select;
    }

    /**
     * Rewinds to the first step after the base class resets its state. It restores the default
     * labels, hides the open-stay row, shrinks the sheet back to 50dp, locks it and disables
     * finish. The sheet is hidden after a 100 ms delay, posted on a Handler created on the calling
     * thread. The underline then animates to whichever header mIsArrival now names.
     */
    @Override
    public void setChangeToDefaultData()
    {
        super.setChangeToDefaultData();

        departureLayout.setSelected(!mIsArrival);
        arrivalLayout.setSelected(mIsArrival);

        switch (mSearchType)
        {
            case FLIGHT: {
                departureText.setText(R.string.tour_calendar_departure);
                arrivalText.setText(R.string.tour_calendar_arrival);
            } break;

            case HOTEL:
            case PENSION: {
                departureText.setText(R.string.tour_calendar_checkin);
                arrivalText.setText(R.string.tour_calendar_checkout);
            } break;

            case ACTIVITY: {
                departureText.setText(R.string.tour_calendar_title);
                arrivalText.setText(R.string.tour_calendar_title);
            } break;
        }

        openButton.setVisibility(View.GONE);
        dividerOpen.setVisibility(View.GONE);

        // Shrinking to 50dp drops the extra open-stay row that selectOpenStay made room for with
        // 110dp.
        ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
        params.height = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 50f);
        bottomSheet.setLayoutParams(params);

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        if (bottomSheetBehavior instanceof LockableBottomSheetBehavior)
        {
            ((LockableBottomSheetBehavior) bottomSheetBehavior).setLocked(true);
        }

        arrivalOpenLayout.setSelected(false);
        finishLayout.setEnabled(false);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        }, 100);

        animateMoveBorder(mIsArrival);
    }

    /**
     * Slides the underline horizontally by its own layout width: from 0 to width when moving to
     * arrival, and from width to 0 when returning. With the half-screen width from
     * updateBorderWidth on a 1080-pixel-wide screen, it moves 540 pixels. setFillAfter keeps it at
     * the end position, because a TranslateAnimation does not move the view's actual layout.
     */
    public final void animateMoveBorder(boolean arrival)
    {
        int width = moveBorder.getLayoutParams().width;

        TranslateAnimation animation = null;

        if(arrival == true)
        {
            animation = new TranslateAnimation( 0 , width, 0, 0);
        }
        else
        {
            animation = new TranslateAnimation( width, 0, 0, 0);
        }

        Interpolator interpolator =  AnimationUtils.loadInterpolator(getActivity(),android.R.anim.accelerate_interpolator);
        animation.setInterpolator(interpolator);

        animation.setDuration(450);

        animation.setFillAfter(true);

        moveBorder.startAnimation(animation);
    }

    /**
     * Sets the width to half the display width in pixels, for example 1080 / 2 = 540, one per
     * side-by-side header; requestLayout makes the new width apply.
     */
    public final void updateBorderWidth()
    {
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();

        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)moveBorder.getLayoutParams();
        params.width = dm.widthPixels / 2;
        moveBorder.setLayoutParams(params);

        moveBorder.requestLayout();
    }

    /**
     * Routes header and sheet taps by view id. Departure restarts selection, and arrival only
     * switches mode once a departure exists. The open button and the open-stay row open the stay
     * dialog, and the row instead toggles back off through resetArrivalState when an open stay is
     * already active.
     */
    public View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.layout_choose_departure:
                {
                    setChangeToDefaultData();
                } break;

                case R.id.layout_choose_arrival:
                {
                    // The tap is ignored until a departure date is set.
                    if(mDeparture == null) return;

                    mIsArrival = true;

                    departureLayout.setSelected(!mIsArrival);
                    arrivalLayout.setSelected(mIsArrival);
                } break;

                case R.id.btn_open:
                {
                    showStayDialog();
                } break;

                case R.id.layout_arrival_open:
                {
                    if(mArrivalOpen != true)
                    {
                        showStayDialog();
                    }
                    else
                    {
                        resetArrivalState();
                    }
                } break;

                case R.id.layout_finish:
                {
                    // Both dates are sent as yyyy-MM-dd strings and stay null when unset, as after
                    // an open stay replaced the arrival.
                    String startDate = null;
                    if(mDeparture!=null)
                        startDate = Tour.getSimpleDateFormat("yyyy-MM-dd", mDeparture);
                    String endDate = null;
                    if(mArrival!=null)
                        endDate = Tour.getSimpleDateFormat("yyyy-MM-dd", mArrival);

                    switch (mSearchType)
                    {
                        case FLIGHT:
                            // Flights also pass the open-stay value and skip the day-range checks.
                            mActionDateSelectedListener.flightDateSelectedListener(startDate, endDate, mOpen);
                            return;
                        case PENSION:
                        {
                            // With a 15-day difference, a pension stay fails its 14-day limit and
                            // shows a toast, while a hotel with the same span passes its 21-day
                            // limit.
                            int diffDays = (int)Tour.getDiffDate(endDate, startDate);
                            if(diffDays > pensionMaxDays)
                            {
                                Toast.makeText(getContext(), String.format(getString(R.string.tour_calendar_msg_disable_range_foramt), pensionMaxDays), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                            break;
                        case HOTEL:
                        {
                            int diffDays = (int)Tour.getDiffDate(endDate, startDate);
                            if(diffDays > hotelMaxDays)
                            {
                                Toast.makeText(getContext(), String.format(getString(R.string.tour_calendar_msg_disable_range_foramt), hotelMaxDays), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                            break;
                        case ACTIVITY:
                            break;
                        // Unlisted search types never report a selection; ACTIVITY and in-range
                        // HOTEL or PENSION stays reach hotelDateSelectedListener.
                        default:
                            return;
                    }
                    mActionDateSelectedListener.hotelDateSelectedListener(startDate, endDate);
                }
            }
        }
    };

    /**
     * Undoes an open-stay choice. It clears mOpen, mArrivalOpen and mArrival, shrinks and relocks
     * the sheet, disables finish and restores the arrival label (arrival for flights, check-out
     * otherwise). It then walks the map in its iteration order: every entry before the first one
     * flagged as departure is disabled, and every entry from that one on is enabled again, undoing
     * the blanket disable from selectOpenStay.
     */
    public final void resetArrivalState()
    {
        mOpen = null;
        openButton.setVisibility(View.GONE);
        dividerOpen.setVisibility(View.GONE);

        ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
        params.height = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 50f);
        bottomSheet.setLayoutParams(params);

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        if(bottomSheetBehavior instanceof LockableBottomSheetBehavior)
        {
            ((LockableBottomSheetBehavior)bottomSheetBehavior).setLocked(true);
        }

        mArrivalOpen = false;

        arrivalOpenLayout.setSelected(false);
        finishLayout.setEnabled(false);

        mArrival = null;

        arrivalText.setText(mSearchType == Tour.CalendarViewType.FLIGHT ? R.string.tour_calendar_arrival : R.string.tour_calendar_checkout);

        if(mCalendarDataSet == null) return;

        boolean ready = false;

        // dates before the departure date become disabled
        for(String dateString : mCalendarDataSet.keySet())
        {
            TourCalendarData data = mCalendarDataSet.get(dateString);

            if(data != null)
            {
                if(data.departure == true) ready = true;
                data.disabled = ready != true;
            }
        }

        // The adapter gets a new list holding the same TourCalendarData objects, so it redraws the
        // changed disabled flags.
        if(mAdapter != null) mAdapter.setData(new ArrayList<TourCalendarData>(mCalendarDataSet.values()));
    }

    /**
     * Opens the open-stay list dialog with this fragment as target and request code
     * Tour.REQ_DATE_OPEN, so the chosen row comes back through onActivityResult.
     */
    public final void showStayDialog()
    {
        TourCommonDialog dlg = new TourCommonDialog();
        dlg.setStyle(0, R.style.TourDialog);

        Bundle bundle = new Bundle();

        bundle.putInt("extra_tour_dialog_type", 1);

        String title = getString(R.string.tour_calendar_arrival_open_stay) + " " + getString(R.string.tour_choose);
        bundle.putString("title", title);
        bundle.putInt("list", R.array.open_stay);

        dlg.setArguments(bundle);

        dlg.setTargetFragment(this, Tour.REQ_DATE_OPEN);
        dlg.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if (requestCode == Tour.REQ_DATE_OPEN && intent != null && resultCode == Activity.RESULT_OK)
        {
            // A missing index extra falls back to 0, the first open-stay entry.
            selectOpenStay(intent.getIntExtra("index", 0));
        }
    }

    /**
     * The same index picks both the value from Tour.flight_open and the label from
     * R.array.open_stay, so the two must share order and length. The method drops any arrival
     * date, enables finish and grows the sheet to 110dp to show the open-stay row. It writes the
     * label into both texts, then disables every calendar day and clears the arrival and stay
     * marks so no return date stays on the grid.
     */
    public final void selectOpenStay(int index)
    {
        mArrival = null;
        mOpen = Tour.flight_open[index];

        mArrivalOpen = true;

        arrivalOpenLayout.setSelected(true);
        finishLayout.setEnabled(true);

        openButton.setVisibility(View.VISIBLE);
        dividerOpen.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
        params.height = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 110f);
        bottomSheet.setLayoutParams(params);

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        if(bottomSheetBehavior instanceof LockableBottomSheetBehavior)
        {
            ((LockableBottomSheetBehavior)bottomSheetBehavior).setLocked(true);
        }

        String[] openStayList = getResources().getStringArray(R.array.open_stay);

        String text = String.format(getString(R.string.tour_calendar_arrival_open_stay_format), openStayList[index]);

        openText.setText(text);
        arrivalText.setText(text);

        if(mCalendarDataSet == null) return;

        for(String dateString : mCalendarDataSet.keySet())
        {
            TourCalendarData data = mCalendarDataSet.get(dateString);

            if(data != null)
            {
                data.disabled = true;

                if(data.arrival == true) data.arrival = false;
                if(data.stay == true) data.stay = false;
            }
        }

        if(mAdapter != null) mAdapter.setData(new ArrayList<TourCalendarData>(mCalendarDataSet.values()));
    }

}
