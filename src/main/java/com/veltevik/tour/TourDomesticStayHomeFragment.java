/*
 * Hosts the domestic stay search home by placing the base search fragment's view inside this
 * fragment's own layout, under a toolbar titled from the body. Two rows open a location search and
 * a check-in/check-out calendar with startActivityForResult. Their answers come back through
 * onActivityResult, which hands each choice to the base fragment and shows it in the matching text
 * view. The search button runs the base validation before moving on to the sub list.
 */
package com.veltevik.tour;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.veltevik.R;
import com.veltevik.tour.type.TourSearchCityData;
import com.veltevik.tour.type.TourSubHomeBody;

/**
 * The domestic hotel and pension home: the base search home under its own toolbar, with a
 * location (2002) and a stay-date (2001) picker; the search button opens the deal list for them.
 */
public class TourDomesticStayHomeFragment extends TourSearchBaseFragment
{
    /**
     * Bound in onCreateView and filled in onActivityResult with the chosen place's display word.
     */
    public TextView locateText;
    /**
     * Bound in onCreateView and filled in onActivityResult with the chosen range as "start - end".
     */
    public TextView dateText;

    /**
     * Use this factory rather than the constructor. The body travels in the arguments bundle, so
     * it is restored with the fragment when the system recreates it.
     */
    public static TourDomesticStayHomeFragment newInstance(TourSubHomeBody body)
    {
        TourDomesticStayHomeFragment fragment = new TourDomesticStayHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.veltevik.EXTRA_LAUNCH_PARAM", body);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The outer layout is inflated first, and the base fragment's view is then added into its
        // layout_info container.
        View root = inflater.inflate(R.layout.fragment_tour_domestic_hotel_home, container, false);
        View info;
        // A failure while building the base view is treated like a null view. Either way the host
        // activity is closed and this fragment returns no view.
        try {
            info = super.onCreateView(inflater, container, savedInstanceState);
        } catch (Exception e) {
            info = null;
        }
        if (info == null)
        {
            mActivity.finish();
            return null;
        }

        ((TextView) root.findViewById(R.id.tour_toolbar_title)).setText(mBody.title);
        ((LinearLayout) root.findViewById(R.id.layout_info)).addView(info);
        locateText = root.findViewById(R.id.textview_locate);
        dateText = root.findViewById(R.id.textview_date);
        // All four tappable views share one listener that branches on the view id.
        root.findViewById(R.id.btn_toolbar_back).setOnClickListener(clickListener);
        root.findViewById(R.id.layout_locate).setOnClickListener(clickListener);
        root.findViewById(R.id.layout_date).setOnClickListener(clickListener);
        root.findViewById(R.id.btn_search).setOnClickListener(clickListener);
        return root;
    }

    public View.OnClickListener clickListener = v -> {
        int id = v.getId();
        if (id == R.id.btn_toolbar_back) {
            if (mActivity != null) {
                mActivity.finish();
            }
        } else if (id == R.id.layout_locate) {
            Intent intent = new Intent(getActivity(), TourSearchActivity.class);
            // Passes the sub-home's home type and the calling activity's class name. The picked
            // place comes back under Tour.REQ_LOCATE.
            intent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", mSubHomeType.getHomeType());
            intent.putExtra("extra_tour_search_calling_type", getActivity().getClass().getCanonicalName());
            startActivityForResult(intent, Tour.REQ_LOCATE);
        } else if (id == R.id.layout_date) {
            Intent intent = new Intent(getActivity(), TourCalendarActivity.class);
            // Opens the calendar in hotel mode with a check-in/check-out range. The chosen range
            // comes back under Tour.REQ_CALENDAR.
            intent.putExtra("extra_tour_search_type", Tour.CalendarViewType.HOTEL);
            intent.putExtra("extra_tour_calendar_type", Tour.CalendarSelectType.CHECKINOUT);
            startActivityForResult(intent, Tour.REQ_CALENDAR);
        } else if (id == R.id.btn_search) {
            // The list needs a region; the dates are optional.
            if (checkValidation()) {
                goSubList();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The base fragment sees every result first. After that, only successful results that
        // carry extras are acted on, so leaving either picker with back keeps the current choice.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bundle extras = data.getExtras();
        if (requestCode == Tour.REQ_CALENDAR) {
            String start = extras.getString("search_date_start");
            String end = extras.getString("search_date_end");
            // The range is stored in the base fragment before it is shown. For example, a start of
            // "A" and an end of "B" appear as "A - B".
            setDateArray(start, end);
            dateText.setText(start + " - " + end);
        } else if (requestCode == Tour.REQ_LOCATE) {
            TourSearchCityData city = extras.getParcelable("extra_tour_parcel_item");
            // A result without a parcel leaves both the stored place and the text unchanged.
            if (city != null) {
                setLocateArray(city);
                locateText.setText(city.viewWord);
            }
        }
    }
}
