/*
 * Builds the overseas-stay search home: a base view nested under a collapsing app bar, with
 * location, date and occupancy pickers and a search button. The pickers start activities for
 * results, and onActivityResult writes each result into searchData. refreshViews then redraws the
 * three summary texts and the search button state from searchData. The search button copies
 * searchData into searchMeta and mBody, builds a tracking label, moves to the sub list and saves
 * mBody. onCreateView must bind every view and mAppBar before initSearchData runs, because
 * refreshViews writes to those views.
 */
package com.veltevik.tour;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.tour.type.TourHotelPathData;
import com.veltevik.tour.type.TourOccupanciesData;
import com.veltevik.tour.type.TourSubHomeBody;
import com.veltevik.tour.type.TourSubHomeBodySearchMeta;
import com.veltevik.tour.type.TourSubHomeType;
import com.veltevik.tour.utils.TourDealUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.StringTokenizer;

public class TourOverseaStayHomeFragment extends TourSearchBaseFragment {

    /**
     * The current selection: location name, region, dates and occupancy. It stays null until
     * initSearchData, and most update methods dereference it without a check. The location result
     * replaces the whole object, so code must not keep a reference to an older instance.
     */
    public TourHotelPathData searchData;

    public LinearLayout infoLayout;

    public View toolbarShadowLine;
    public View topSearchLayout;
    public View locateLayout;
    public View dateLayout;
    public View optionLayout;
    public View searchButton;
    public View shortcutView;

    public TextView locateText;
    public TextView dateText;
    public TextView optionText;

    /**
     * One instance reused on every search or detail landing; mBody.searchMeta is pointed at this
     * same object rather than a copy of it.
     */
    public TourSubHomeBodySearchMeta searchMeta = new TourSubHomeBodySearchMeta();

    /**
     * Tracks whether locateLayout is currently visible, so visibility is only changed when the
     * collapsed state flips, not on every offset callback.
     */
    public boolean locateShown = true;

    /**
     * Set on search to "viewword|checkin-checkout|occupancy", where the dates are the raw
     * yyyy-MM-dd strings.
     */
    public String trackingLabel = "";

    /**
     * The ratio runs from 0 when expanded toward -1 when fully collapsed, as the -1 check below
     * assumes. At -0.25 the top search is 0.75, locate is 2-1=1, shortcut is 0 and the shadow is
     * 0.25. At -0.5 the top search is 0.5, locate is 0, shortcut is 1 and the shadow is 0.5. So
     * locate fades out and the shortcut fades in while the bar goes from a quarter to half
     * collapsed.
     */
    private void updateHeaderAlpha(AppBarLayout appBarLayout, int verticalOffset) {
        float alpha = appBarLayout.getY() / appBarLayout.getTotalScrollRange();

        topSearchLayout.setAlpha(1 - Math.abs(alpha));
        locateLayout.setAlpha(2 - Math.abs(alpha * 4));
        shortcutView.setAlpha(1 - (2 - Math.abs(alpha * 4)));
        toolbarShadowLine.setAlpha(Math.abs(alpha));

        // fully collapsed: hide the locate layout
        if (alpha == -1) {
            locateLayout.setVisibility(View.INVISIBLE);
            locateShown = false;
        } else if (!locateShown) {
            locateLayout.setVisibility(View.VISIBLE);
            locateShown = true;
        }
    }

    /**
     * One listener shared by the back button, shortcut, three picker rows and search button; it
     * dispatches on the clicked view's id.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;

            switch (v.getId()) {

                case R.id.btn_toolbar_back:
                    // The null check and the finish both read the same mActivity field through
                    // different static getters.
                    if (getHostActivity(TourOverseaStayHomeFragment.this) != null) {
                        getBackActivity(TourOverseaStayHomeFragment.this).finish();
                    }
                    break;

                // Sends the home type, the current searchData and the host activity's class name.
                // The picked location comes back under REQ_LOCATE as a whole new
                // TourHotelPathData.
                case R.id.layout_locate:
                    intent = new Intent(getActivity(), TourSearchActivity.class);
                    intent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", mSubHomeType.getHomeType());
                    intent.putExtra("extra_hotel_parcelable", getSearchData(TourOverseaStayHomeFragment.this));
                    intent.putExtra("extra_tour_search_calling_type", getActivity().getClass().getCanonicalName());
                    startActivityForResult(intent, Tour.REQ_LOCATE);
                    break;

                // Opens the calendar in hotel check-in/check-out mode. The result returns the two
                // dates as search_date_start and search_date_end.
                case R.id.layout_date:
                    intent = new Intent(getActivity(), TourCalendarActivity.class);
                    intent.putExtra("extra_tour_search_type", Tour.CalendarViewType.HOTEL);
                    intent.putExtra("extra_tour_calendar_type", Tour.CalendarSelectType.CHECKINOUT);
                    startActivityForResult(intent, Tour.REQ_CALENDAR);
                    break;

                // Sends only the occupancy list. The REQ_OPTION result copies room, adult, child
                // and occupancies back into searchData.
                case R.id.layout_option:
                    intent = new Intent(getOptionActivity(TourOverseaStayHomeFragment.this), TourOverSeaStayOptionActivity.class);
                    intent.putParcelableArrayListExtra("extra_hotel_option_parcelable", getSearchData(TourOverseaStayHomeFragment.this).occupancies);
                    startActivityForResult(intent, Tour.REQ_OPTION);
                    break;

                case R.id.btn_search:
                    // A search missing name, either date or regionId does nothing here;
                    // refreshViews shows the disabled background in that case.
                    if (!isSearchReady(TourOverseaStayHomeFragment.this)) return;

                    // After the readiness check passes, name and both dates are non-null, so
                    // validateSearch returns true and the preference save runs.
                    if (validateSearchData(TourOverseaStayHomeFragment.this)) {
                        saveSearchPref(TourOverseaStayHomeFragment.this);
                    }

                    // Each call re-reads the same field objects, so this is a plain field-by-field
                    // copy; viewword becomes the meta title.
                    getSearchMeta(TourOverseaStayHomeFragment.this).checkin = getSearchData(TourOverseaStayHomeFragment.this).checkinDate;
                    getSearchMeta(TourOverseaStayHomeFragment.this).checkout = getSearchData(TourOverseaStayHomeFragment.this).checkoutDate;
                    getSearchMeta(TourOverseaStayHomeFragment.this).regionId = getSearchData(TourOverseaStayHomeFragment.this).regionId;
                    getSearchMeta(TourOverseaStayHomeFragment.this).occupancies = getSearchData(TourOverseaStayHomeFragment.this).occupancies;
                    getSearchMeta(TourOverseaStayHomeFragment.this).propertyId = getSearchData(TourOverseaStayHomeFragment.this).propertyId;
                    getSearchMeta(TourOverseaStayHomeFragment.this).title = getSearchData(TourOverseaStayHomeFragment.this).viewword;
                    // Must be set before goSubList and saveRecentHotelPrefData, since both work
                    // from mBody.
                    mBody.searchMeta = getSearchMeta(TourOverseaStayHomeFragment.this);
                    setTrackingLabel(TourOverseaStayHomeFragment.this,
                            getSearchData(TourOverseaStayHomeFragment.this).viewword + "|"
                            + getSearchData(TourOverseaStayHomeFragment.this).checkinDate + "-"
                            + getSearchData(TourOverseaStayHomeFragment.this).checkoutDate + "|"
                            + TourDealUtil.convertOccupancyForGA(getSearchData(TourOverseaStayHomeFragment.this).occupancies));

                    goSubList();
                    Tour.saveRecentHotelPrefData(mBody);
                    break;

                // Expanding the app bar fires the offset listener, which fades locateLayout back
                // in and fades the shortcut out.
                case R.id.shortcut:
                    mAppBar.setExpanded(true, true);
                    break;
            }
        }
    };

    /**
     * The body is packed into the arguments Bundle under EXTRA_LAUNCH_PARAM by the overload below.
     */
    public static TourOverseaStayHomeFragment newInstance(TourSubHomeBody homeBody) {
        TourOverseaStayHomeFragment fragment = new TourOverseaStayHomeFragment();
        fragment.setArguments(homeBody);
        return fragment;
    }

    /**
     * An overload of setArguments(Bundle): it wraps the body as a parcelable and delegates to it.
     */
    public void setArguments(TourSubHomeBody body) {
        Bundle args = new Bundle();
        args.putParcelable("com.veltevik.EXTRA_LAUNCH_PARAM", body);
        setArguments(args);
    }

    /**
     * This and the next static helpers only forward to the instance method or field of the
     * fragment passed in; the click listener reaches the fragment state through them.
     */
    public static boolean isSearchReady(TourOverseaStayHomeFragment fragment) {
        return fragment.hasRequiredFields();
    }

    public static void saveSearchPref(TourOverseaStayHomeFragment fragment) {
        fragment.saveHotelSearch();
    }

    public static boolean validateSearchData(TourOverseaStayHomeFragment fragment) {
        return fragment.validateSearch();
    }

    public static TourSubHomeBodySearchMeta getSearchMeta(TourOverseaStayHomeFragment fragment) {
        return fragment.searchMeta;
    }

    public static TourHotelPathData getSearchData(TourOverseaStayHomeFragment fragment) {
        return fragment.searchData;
    }

    public static void setTrackingLabel(TourOverseaStayHomeFragment fragment, String label) {
        fragment.trackingLabel = label;
    }

    /**
     * Requires name, both dates and regionId to be non-null; empty strings still pass. Unlike
     * validateSearch, it checks regionId and does not guard against a null searchData.
     */
    public final boolean hasRequiredFields() {
        if (searchData.name == null) {
            return false;
        }

        if (searchData.checkinDate == null) {
            return false;
        }

        if (searchData.checkoutDate == null) {
            return false;
        }

        if (searchData.regionId == null) {
            return false;
        }

        return true;
    }

    /**
     * Each call adds another listener, so it must run once, after mAppBar is assigned.
     */
    public final void registerAppBarListener() {

        AppBarLayout.OnOffsetChangedListener mListener = (appBarLayout, i) -> {
            updateHeaderAlpha(appBarLayout, i);
        };
        mAppBar.addOnOffsetChangedListener(mListener);
    }

    /**
     * Does nothing when searchData is null.
     */
    public final void saveHotelSearch() {
        if (searchData == null) return;

        Tour.savePrefHotelSearch(searchData);
    }

    /**
     * Fills in default dates and shows them as "check-in - check-out". An empty check-in becomes
     * tomorrow, and the calendar is then left on tomorrow. A preset check-in is compared with
     * today's date; a negative getDiffDate result moves check-in to tomorrow.
     */
    public final void updateDates() {

        final Calendar calendar = Calendar.getInstance();
        if (TextUtils.isEmpty(searchData.checkinDate)) {
            calendar.add(Calendar.DATE, 1);
            searchData.checkinDate = Tour.getSimpleDateFormat("yyyy-MM-dd", calendar.getTime());
        }
        long diff = Tour.getDiffDate(searchData.checkinDate, Tour.getSimpleDateFormat("yyyy-MM-dd", calendar.getTime()));
        if (diff < 0) {
            calendar.add(Calendar.DATE, 1);
            searchData.checkinDate = Tour.getSimpleDateFormat("yyyy-MM-dd", calendar.getTime());
        }
        // Parses the stored yyyy-MM-dd string and re-formats it as MM.dd(E) for display only; the
        // stored value keeps the yyyy-MM-dd form.
        String checkin = Tour.getSimpleDateFormat("MM.dd(E)", Tour.getSimpleDateFormat("yyyy-MM-dd", searchData.checkinDate));

        // Check-out is rebuilt as check-in plus one day when it is empty or when check-in was just
        // moved. A stale check-out never survives a reset check-in. For example, check-in set to
        // tomorrow gives check-out the day after tomorrow.
        if (TextUtils.isEmpty(searchData.checkoutDate) || diff < 0) {
            calendar.setTime(Tour.getSimpleDateFormat("yyyy-MM-dd", searchData.checkinDate));
            calendar.add(Calendar.DATE, 1);
            searchData.checkoutDate = Tour.getSimpleDateFormat("yyyy-MM-dd", calendar.getTime());
        }
        String checkout = Tour.getSimpleDateFormat("MM.dd(E)", Tour.getSimpleDateFormat("yyyy-MM-dd", searchData.checkoutDate));
        dateText.setText(checkin + " - " + checkout);
    }

    /**
     * Shows the placeholder text and empty style unless both name and regionId are present. A
     * non-empty regionId with an empty name switches to the filled style but leaves the text
     * unchanged.
     */
    public final void updateLocateText() {
        if (searchData.name == null || TextUtils.isEmpty(searchData.regionId)) {
            locateText.setText(R.string.tour_search_oversea_stay_home_locate);
            TextViewCompat.setTextAppearance(locateText, R.style.tour_search_home_option_center_empty);
        } else {
            if (!TextUtils.isEmpty(searchData.name)) {
                // The full name becomes viewword, which later feeds the meta title and the
                // tracking label, while the label on screen is shortened.
                searchData.viewword = searchData.name;
                // show at most the first two comma-separated parts of the name
                StringTokenizer tokenizer = new StringTokenizer(searchData.name, ",");
                String name = "";
                // For example, "Shinjuku, Tokyo, Japan" shows as "Shinjuku, Tokyo"; i stops after
                // two tokens.
                for (int i = 0; tokenizer.hasMoreTokens() && i <= 1; i++) {
                    if (!TextUtils.isEmpty(name)) name += ", ";
                    name += tokenizer.nextToken().trim();
                }
                locateText.setText(name);
            }
            TextViewCompat.setTextAppearance(locateText, R.style.tour_search_home_option_center);
        }
    }

    public final void updateOptionText() {
        // Formats the adult, child and room counts from searchData into the summary string
        // resource.
        String txt = getString(R.string.tour_search_hotel_people_format, searchData.adult, searchData.child, searchData.room);
        optionText.setText(txt);
    }

    /**
     * Loads the stored search or starts empty. For OVERSEA_STAY the occupancy is always reset to
     * one room with two adults and no children, whatever was stored. Location and dates are kept.
     */
    public final void initSearchData() {
        searchData = Tour.getPrefHotelSearch();

        if (searchData == null) {
            searchData = new TourHotelPathData();
        }

        if (mSubHomeType == TourSubHomeType.OVERSEA_STAY) {
            searchData.room = 1;
            searchData.adult = 2;
            searchData.child = 0;

            ArrayList<TourOccupanciesData> occupanciesDatas = new ArrayList<>();
            TourOccupanciesData data = new TourOccupanciesData();
            data.adult = "2";
            data.children = new ArrayList<>();
            occupanciesDatas.add(data);

            searchData.occupancies = occupanciesDatas;
        }

        refreshViews();
    }

    /**
     * updateDates runs before the readiness check, so dates it fills in count toward enabling the
     * search button.
     */
    public final void refreshViews() {
        updateLocateText();
        updateDates();
        updateOptionText();

        int searchBtnResId = hasRequiredFields() ?
                R.drawable.tour_calendar_finish_selector :
                R.drawable.tour_calendar_flight_finish_disabled_border;
        searchButton.setBackgroundResource(searchBtnResId);
    }

    /**
     * A null searchData is replaced with an empty one and redrawn. Otherwise it shows a toast for
     * the first missing field among name, check-in and check-out and returns false. regionId is
     * not checked here.
     */
    public final boolean validateSearch() {
        if (searchData == null) {
            searchData = new TourHotelPathData();
            refreshViews();
            return false;
        }

        if (searchData.name == null) {
            TmonApp.toastText(getString(R.string.tour_toast_alert_hotel_no_target), 0);
            return false;
        }

        if (searchData.checkinDate == null) {
            TmonApp.toastText(getString(R.string.tour_toast_alert_hotel_no_departure), 0);
            return false;
        }

        if (searchData.checkoutDate == null) {
            TmonApp.toastText(getString(R.string.tour_toast_alert_hotel_no_arrival), 0);
            return false;
        }

        return true;
    }

    @Override
    public void goSubList() {
        // Tracking is sent before navigation, even when the param turns out empty.
        sendEventTracking();

        String param = getBodyParam();

        // An empty body param skips navigation. Any exception from building or running the Mover
        // is printed and swallowed, so the click does not crash.
        if (!TextUtils.isEmpty(param)) {
            try {
                new Mover.Builder(getActivity())
                        .setLaunchType(LaunchType.TOUR_BIZ_SUB_HOME.getType())
                        .setLaunchTarget("SUB_LIST")
                        .setParams(param)
                        .build()
                        .move();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle extra;
        switch (requestCode) {
            case Tour.REQ_CALENDAR:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    extra = data.getExtras();
                    if (extra != null) {
                        // Missing keys store null here. refreshViews then runs updateDates, which
                        // refills empty dates with defaults.
                        searchData.checkinDate = extra.getString("search_date_start");
                        searchData.checkoutDate = extra.getString("search_date_end");
                        refreshViews();
                    }
                }
                break;
            case Tour.REQ_LOCATE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    extra = data.getExtras();
                    if (extra != null) {
                        // The whole object is replaced by the returned parcel, falling back to an
                        // empty one.
                        searchData = extra.getParcelable("extra_hotel_parcelable");
                        if (searchData == null) {
                            searchData = new TourHotelPathData();
                        }
                        refreshViews();

                        // A "detail" landing skips the search button and opens the deal screen
                        // directly. It uses meta taken after refreshViews, so defaulted dates and
                        // viewword are already set.
                        if ("detail".equals(searchData.landingType)) {
                            searchMeta.checkin = searchData.checkinDate;
                            searchMeta.checkout = searchData.checkoutDate;
                            searchMeta.regionId = searchData.regionId;
                            searchMeta.occupancies = searchData.occupancies;
                            searchMeta.propertyId = searchData.propertyId;
                            searchMeta.title = searchData.viewword;
                            mBody.searchMeta = searchMeta;
                            Intent intent = new Intent(getActivity(), TourCustomDealActivity.class);
                            intent.putExtra("extra_tour_parcel_meta_item", mBody);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case Tour.REQ_OPTION:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    extra = data.getExtras();
                    if (extra != null) {
                        TourHotelPathData hotelPathData = extra.getParcelable("extra_hotel_parcelable");
                        if (hotelPathData != null) {
                            // Only the occupancy fields are copied, so location and dates survive
                            // an option change.
                            searchData.room = hotelPathData.room;
                            searchData.adult = hotelPathData.adult;
                            searchData.child = hotelPathData.child;
                            searchData.occupancies = hotelPathData.occupancies;
                            refreshViews();
                        }
                    }
                }
                break;
        }
    }

    /**
     * All three static getters return the same mActivity field.
     */
    public static AppCompatActivity getHostActivity(TourOverseaStayHomeFragment fragment) {
        return fragment.mActivity;
    }

    public static AppCompatActivity getBackActivity(TourOverseaStayHomeFragment fragment) {
        return fragment.mActivity;
    }

    public static AppCompatActivity getOptionActivity(TourOverseaStayHomeFragment fragment) {
        return fragment.mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is nested inside this fragment's own layout. A throwing or null base view
        // finishes the host activity.
        View containerView = inflater.inflate(R.layout.fragment_tour_oversea_stay_home, container, false);
        View view = null;

        try {
            view = super.onCreateView(inflater, container, savedInstanceState);
        } catch (Exception e) {
            view = null;
        }
        if (view == null) {
            mActivity.finish();
            return null;
        }

        String title = mBody.title;
        ((TextView)containerView.findViewById(R.id.tour_toolbar_title)).setText(title);
        containerView.findViewById(R.id.btn_toolbar_back).setOnClickListener(clickListener);

        infoLayout = (LinearLayout)containerView.findViewById(R.id.layout_info);
        toolbarShadowLine = containerView.findViewById(R.id.toolbar_shadow_line);
        topSearchLayout = containerView.findViewById(R.id.layout_top_search);
        shortcutView = containerView.findViewById(R.id.shortcut);
        shortcutView.setOnClickListener(clickListener);

        locateLayout = containerView.findViewById(R.id.layout_locate);
        locateLayout.setOnClickListener(clickListener);

        dateLayout = containerView.findViewById(R.id.layout_date);
        dateLayout.setOnClickListener(clickListener);

        optionLayout = containerView.findViewById(R.id.layout_option);
        optionLayout.setOnClickListener(clickListener);

        searchButton = containerView.findViewById(R.id.btn_search);
        searchButton.setOnClickListener(clickListener);

        // Must be assigned before registerAppBarListener below adds the offset listener.
        mAppBar = (AppBarLayout) containerView.findViewById(R.id.main_appbar);
        locateText = (TextView) containerView.findViewById(R.id.textview_locate);
        dateText = (TextView) containerView.findViewById(R.id.textview_date);
        optionText =(TextView) containerView.findViewById(R.id.textview_option);

        registerAppBarListener();

        // The base view goes inside layout_info of this fragment's own layout.
        infoLayout.addView(view);

        // Runs last because refreshViews writes to locateText, dateText, optionText and
        // searchButton, which are null until bound above.
        initSearchData();

        return containerView;
    }
}
