/*
 * Rental-car variant of the tour calendar. It puts the view built by the base class into an info
 * container but has no header labels, bottom sheet or finish button. Day taps go through
 * setChangeData, which records the first day through the base class and then switches to the
 * arrival step. A tap once both days are set restarts through setChangeToDefaultData.
 */
package com.veltevik.tour;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.veltevik.R;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tour.type.TourCalendarData;

import java.util.ArrayList;

public class TourCalendarRentcarFragment extends TourCalendarBaseFragment {
    protected final String TAG = Log.makeTag(this);

    // info
    public LinearLayout infoLayout;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.getId();
        }
    };

    /**
     * Uses the same argument keys as TourCalendarFragment.newInstance, minus the entry type.
     */
    public static TourCalendarRentcarFragment newInstance(Tour.CalendarViewType type, Tour.CalendarSelectType selectType, int month, @Nullable String before, @Nullable String after, ArrayList<String> soldout) {
        TourCalendarRentcarFragment fragment = new TourCalendarRentcarFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_tour_search_type", type);
        args.putSerializable("extra_tour_calendar_type", selectType);
        args.putInt("extra_tour_calendar_month", month);
        args.putString("calendar_disable_before", before);
        args.putString("calendar_disable_after", after);
        args.putStringArrayList("calendar_soldout", soldout);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getData() is checked both before and after the base view is built, and either failure
        // closes the host activity.
        if (getData() == false) {
            mActivity.finish();
            return null;
        }

        View rootView = inflater.inflate(R.layout.fragment_tour_rentcar_calendar, container, false);

        View baseView = null;

        try {
            baseView = super.onCreateView(inflater, container, savedInstanceState);
        } catch (Exception e) {
            return null;
        }

        if (baseView == null) {
            mActivity.finish();
            return null;
        }

        if (getData() == false) {
            mActivity.finish();
            return null;
        }

        infoLayout = (LinearLayout)rootView.findViewById(R.id.layout_info);
        infoLayout.addView(baseView);

        setupViews();

        return rootView;
    }

    public final void setupViews()
    {

    }

    /**
     * Unlike TourCalendarFragment, this ignores the base class's result, so any tapped day with a
     * date counts as selected, and the first one flips mIsArrival to true.
     */
    @Override
    public boolean setChangeData(TourCalendarData data)
    {
        boolean select = false;

        if(data != null && data.date != null)
        {
            if(mIsArrival != true || mArrival == null)
            {
                super.setChangeData(data);

                select = true;

                if(mIsArrival != true)
                {
                    mIsArrival = true;
                }
            }
            else
            {
                // A tap after an arrival exists clears both picks and returns false.
                setChangeToDefaultData();
            }
        }

        return select;
    }

    @Override
    public void setChangeToDefaultData()
    {
        super.setChangeToDefaultData();
    }


}
