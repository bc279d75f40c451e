/*
 * Puts the deal list from TourDealPageListFragment inside a collapsing app bar with rental car
 * search controls: a date range, a damage protection option and a search button. onCreateView
 * inflates its own layout, gets the parent's view and nests it in infoLayout; it returns null when
 * the parent throws, and finishes the activity when the parent returns null. rentCarBody holds the
 * search state. setupDateText gives it default dates, onActivityResult updates it from the
 * calendar and option screens, and the search button hands it to the list activity. An app bar
 * offset listener fades the search controls against the collapsed toolbar. requestApi adds a
 * category request whose first content entry is stored through Tour.setRentCarCategory.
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

import com.android.volley.VolleyError;
import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tour.api.TourRentCarCategoryApi;
import com.veltevik.tour.type.TourCustomRentCarOption;
import com.veltevik.tour.type.TourDealProductType;
import com.veltevik.tour.type.TourRentCarBody;
import com.veltevik.tour.type.TourRentCarCategoryData;
import com.veltevik.tour.type.TourSubHomeBody;
import com.veltevik.tour.type.TourSubHomeBodySearch;

import java.util.ArrayList;
import java.util.Calendar;

public class TourDealCollapseSearchFragment extends TourDealPageListFragment {

    public View topSearchLayout, shortcutView, optionLayout, dateLayout, searchButton;
    public View toolbarShadowLine;
    public TextView optionText, dateText, shortcutText;
    public LinearLayout infoLayout;
    /**
     * rentCarBody is replaced by a new instance each time onCreateView runs, so dates and options
     * chosen earlier do not survive a view rebuild.
     */
    public TourRentCarBody rentCarBody;

    public TourRentCarCategoryApi rentCarCategoryApi;

    /**
     * This flag makes sure the date row is shown again only once after a full collapse, not on
     * every offset event.
     */
    public boolean isAppBarExpanded = true;

    public static TourDealCollapseSearchFragment newInstance(TourSubHomeBody searchBody) {
        TourDealCollapseSearchFragment fragment = new TourDealCollapseSearchFragment();
        fragment.setArguments(searchBody);
        return fragment;
    }

    @Override
    public String getCheckedSetting() {
        return null;
    }

    @Override
    public void setupProductType(ArrayList<TourDealProductType> productTypeList) {

    }

    /**
     * mAppBar must already be set; onCreateView assigns it from this fragment's layout just before
     * calling this method.
     */
    public final void addAppBarListener() {
        AppBarLayout.OnOffsetChangedListener listener = (appBar, offset) -> onAppBarOffsetChanged(appBar, offset);
        mAppBar.addOnOffsetChangedListener(listener);
    }

    /**
     * The ratio runs from 0 (fully expanded) to -1 (fully collapsed), because the app bar's y goes
     * from 0 down to minus its scroll range.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // 앱바 offset 변화에 따른 alpha 변화
        float alphaData = appBarLayout.getY() / appBarLayout.getTotalScrollRange();

        // 0이면 완전히 열려있는 appBar
        // -1이면 완전히 닫혀있는 toolbar
        topSearchLayout.setAlpha(1 - Math.abs(alphaData));
        // Scaling by 3 confines the swap to the last third of the collapse. At a ratio of -2/3 the
        // date row has alpha 3 - 2 = 1 and the shortcut has 0; at -1 the date row has 0 and the
        // shortcut has 1. At -0.5 the top search and the shadow are both 0.5.
        dateLayout.setAlpha(3 - Math.abs(alphaData * 3));
        shortcutView.setAlpha(1 - (3 - Math.abs(alphaData * 3)));
        toolbarShadowLine.setAlpha(Math.abs(alphaData));

        // appBar와 toolbar 가 완전히 겹쳐지는 순간
        if (alphaData == -1) {
            // The row is made invisible, not gone, so the layout keeps its space.
            dateLayout.setVisibility(View.INVISIBLE);
            isAppBarExpanded = false;

        } else if (isAppBarExpanded == false) {
            dateLayout.setVisibility(View.VISIBLE);
            isAppBarExpanded = true;
        }
    }

    /**
     * Each of these five accessors returns the same mActivity.
     */
    private AppCompatActivity activityForOption() {
        return mActivity;
    }

    private AppCompatActivity activityForDate() {
        return mActivity;
    }

    private AppCompatActivity activityForToolbarBack() {
        return mActivity;
    }

    private AppCompatActivity activityForFinish() {
        return mActivity;
    }

    private AppCompatActivity activityForSearch() {
        return mActivity;
    }

    private TourRentCarBody getRentCarBody() {
        return rentCarBody;
    }

    /**
     * Makes one option for each entry in the string array and marks which ones are checked. With
     * no body or an empty damageProtection, only the first entry is checked. Otherwise each entry
     * whose title equals damageProtection is checked; for the array A, B, C and the value "B",
     * only B is checked, and a value that matches no entry leaves all of them unchecked.
     */
    public final ArrayList buildInsuranceOptions() {
        String[] receivedList = getResources().getStringArray(R.array.tour_rentcar_ins_type_list);

        ArrayList result = new ArrayList<TourCustomRentCarOption>();

        int i = 0;
        for (String itemTitle : receivedList) {
            TourCustomRentCarOption item = new TourCustomRentCarOption();
            item.title = itemTitle;

            if (rentCarBody != null) {
                if (TextUtils.isEmpty(rentCarBody.damageProtection)) {
                    if (i == 0) {
                        item.isChecked = true;
                    }
                } else {
                    if (rentCarBody.damageProtection.equals(item.title)) {
                        item.isChecked = true;
                    }
                }
            } else {
                if (i == 0) {
                    item.isChecked = true;
                }
            }

            result.add(item);
            i++;
        }

        return result;
    }

    /**
     * Needs a non-null rentCarBody; onCreateView creates it before calling this.
     */
    public final void updateDamageProtectionText() {
        if (!TextUtils.isEmpty(rentCarBody.damageProtection)) {
            optionText.setText(rentCarBody.damageProtection);
        } else {
            optionText.setText(R.string.tour_rentcar_damage_protection_default);
        }
    }

    /**
     * Also cancels the category request, using the same fragment object that requestApi passes to
     * send.
     */
    @Override
    public void clearApiCalled() {
        super.clearApiCalled();

        if (rentCarCategoryApi != null)
            rentCarCategoryApi.cancelAll(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // Both dates are needed before anything changes. Each date is parsed from the
            // "yyyy-MM-dd HH:mm" form and reformatted as "MM-dd(E) HH:mm" for display only.
            case Tour.REQ_CALENDAR:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bundle dataBundle = data.getExtras();

                    if (dataBundle != null) {
                        String dateStart = dataBundle.getString("search_date_start");
                        String dateEnd = dataBundle.getString("search_date_end");

                        if (!TextUtils.isEmpty(dateStart) && !TextUtils.isEmpty(dateEnd)) {

                            dateStart = Tour.getSimpleDateFormat("MM-dd(E) HH:mm", Tour.getSimpleDateFormat("yyyy-MM-dd HH:mm", dateStart));
                            dateEnd = Tour.getSimpleDateFormat("MM-dd(E) HH:mm", Tour.getSimpleDateFormat("yyyy-MM-dd HH:mm", dateEnd));
                            dateText.setText(dateStart + " - " + dateEnd);

                            if (rentCarBody == null) {
                                rentCarBody = new TourRentCarBody();
                            }

                            // The body keeps the raw "yyyy-MM-dd HH:mm" strings, the form that
                            // setupDateText parses back.
                            rentCarBody.startDate = dataBundle.getString("search_date_start");
                            rentCarBody.endDate = dataBundle.getString("search_date_end");
                        }
                    }
                }

                break;

            case Tour.REQ_INSURANCE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();

                    if (bundle != null) {
                        String optionValue = bundle.getString("extra_tour_string");

                        // An empty value returns from the whole method, leaving both the text and
                        // the body unchanged.
                        if (TextUtils.isEmpty(optionValue))
                            return;

                        if (rentCarBody == null) {
                            rentCarBody = new TourRentCarBody();
                        }

                        // Choosing the "none" entry restores the default label and clears
                        // damageProtection, so the next option list checks its first entry again.
                        if (optionValue.equals(getString(R.string.tour_rentcar_select_none))) {
                            optionText.setText(R.string.tour_rentcar_damage_protection_default);
                            rentCarBody.damageProtection = null;

                        } else {
                            optionText.setText(optionValue);
                            rentCarBody.damageProtection = optionValue;
                        }
                    }
                }

            default:
                break;
        }
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                // The current body, with its dates and damage protection, is passed under the
                // parcel item key.
                case R.id.btn_search:
                    Intent intent = new Intent(activityForSearch(), TourRentCarListActivity.class);
                    intent.putExtra("extra_tour_parcel_item", getRentCarBody());
                    startActivity(intent);

                    break;

                case R.id.layout_option:
                    // The current options, with the current choice checked, go to the option
                    // screen; the selected string comes back as REQ_INSURANCE, which
                    // onActivityResult handles.
                    Intent insuranceIntent = new Intent(activityForOption(), TourRentCarOptionActivty.class);
                    insuranceIntent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", 2011);
                    insuranceIntent.putParcelableArrayListExtra("extra_tour_parcel_list", getInsuranceOptions());
                    startActivityForResult(insuranceIntent, Tour.REQ_INSURANCE);

                    break;

                case R.id.layout_date:
                    // Opens the calendar in rental car check-in and check-out mode; the picked
                    // range comes back as REQ_CALENDAR.
                    Intent calendarIntent = new Intent(activityForDate(), TourCalendarActivity.class);
                    calendarIntent.putExtra("extra_tour_search_type", Tour.CalendarViewType.RENTCAR);
                    calendarIntent.putExtra("extra_tour_calendar_type", Tour.CalendarSelectType.CHECKINOUT);
                    startActivityForResult(calendarIntent, Tour.REQ_CALENDAR);

                    break;

                case R.id.shortcut:
                    // Expands the app bar with animation, which brings the search controls back
                    // from the collapsed state.
                    mAppBar.setExpanded(true, true);

                    break;

                case R.id.btn_toolbar_back:
                    // The null check uses the same mActivity that is then finished.
                    if (activityForToolbarBack() != null) {
                        activityForFinish().finish();
                    }

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Needs a non-null rentCarBody. When either date is missing, the range defaults to 09:00
     * tomorrow through 09:00 the day after, and both dates are written into the body. Otherwise
     * the stored dates are only reformatted for display.
     */
    public final void setupDateText() {
        String dateStart;
        String dateEnd;

        Calendar start = Calendar.getInstance();

        if (TextUtils.isEmpty(rentCarBody.startDate) || TextUtils.isEmpty(rentCarBody.endDate)) {
            // For a run at 15:30 on day D, this gives D+1 at 09:00:00.
            start.add(Calendar.DATE, 1);
            start.set(Calendar.HOUR_OF_DAY, 9);
            start.set(Calendar.MINUTE, 0);
            start.set(Calendar.SECOND, 0);
            rentCarBody.startDate = Tour.getSimpleDateFormat("yyyy-MM-dd HH:mm", start.getTime());
            dateStart = Tour.getSimpleDateFormat("MM-dd(E) HH:mm", start.getTime());

            // The same Calendar is moved again, so the end is exactly one day after the default
            // start.
            start.add(Calendar.DATE, 1);
            rentCarBody.endDate = Tour.getSimpleDateFormat("yyyy-MM-dd HH:mm", start.getTime());
            dateEnd = Tour.getSimpleDateFormat("MM-dd(E) HH:mm", start.getTime());

        } else {
            start.setTime(Tour.getSimpleDateFormat("yyyy-MM-dd HH:mm", rentCarBody.startDate));
            dateStart = Tour.getSimpleDateFormat("MM-dd(E) HH:mm", start.getTime());

            start.setTime(Tour.getSimpleDateFormat("yyyy-MM-dd HH:mm", rentCarBody.endDate));
            dateEnd = Tour.getSimpleDateFormat("MM-dd(E) HH:mm", start.getTime());
        }

        dateText.setText(dateStart + " - " + dateEnd);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This fragment's own layout is inflated before the parent's view, which is nested inside
        // it further down.
        View rootView = inflater.inflate(R.layout.fragment_tour_deal_collapse_search, container, false);

        View view;
        try {
            view = super.onCreateView(inflater, container, savedInstanceState);
        } catch (Exception e) {
            // A parent failure yields no view at all, rather than an empty shell.
            return null;
        }

        if (view == null) {
            mActivity.finish();
            return null;
        }

        // A fresh body must exist before setupDateText and updateDamageProtectionText dereference
        // it below.
        rentCarBody = new TourRentCarBody();

        TextView toolbarTitle = rootView.findViewById(R.id.tour_toolbar_title);
        toolbarTitle.setText(mSearchBody.title);
        rootView.findViewById(R.id.btn_toolbar_back).setOnClickListener(itemClickListener);

        infoLayout = rootView.findViewById(R.id.layout_info);
        toolbarShadowLine = rootView.findViewById(R.id.toolbar_shadow_line);

        topSearchLayout = rootView.findViewById(R.id.layout_top_search);

        shortcutView = rootView.findViewById(R.id.shortcut);
        shortcutView.setOnClickListener(itemClickListener);

        optionLayout = rootView.findViewById(R.id.layout_option);
        optionLayout.setOnClickListener(itemClickListener);

        dateLayout = rootView.findViewById(R.id.layout_date);
        dateLayout.setOnClickListener(itemClickListener);

        searchButton = rootView.findViewById(R.id.btn_search);
        searchButton.setOnClickListener(itemClickListener);

        // The app bar comes from this fragment's layout and is assigned before addAppBarListener
        // registers on it.
        mAppBar = rootView.findViewById(R.id.main_appbar);
        optionText = rootView.findViewById(R.id.textview_option);
        dateText = rootView.findViewById(R.id.textview_date);
        shortcutText = rootView.findViewById(R.id.textview_shortcut);

        addAppBarListener();

        // The parent's list view becomes the scrolling content under the collapsing search area.
        infoLayout.addView(view);
        setupDateText();
        updateDamageProtectionText();

        shortcutText.setText(R.string.tour_search_rentcar_home_shortcut);

        // This guarantees that search is non-null whenever a search body was given.
        if (mSearchBody != null) {
            if (mSearchBody.search == null) {
                mSearchBody.search = new TourSubHomeBodySearch();
            }
        }

        return rootView;
    }

    /**
     * Sends a new category request after the parent's own requests. The response walks the first
     * config info, then its first config data, then its first content entry; a null or empty level
     * at any step leaves the category unchanged.
     */
    @Override
    public void requestApi() {
        super.requestApi();

        rentCarCategoryApi = new TourRentCarCategoryApi();
        rentCarCategoryApi.setOnResponseListener(new OnResponseListener() {
            @Override
            public void onResponse(Object type) {
                TourRentCarCategoryData data = (TourRentCarCategoryData) type;

                if (data.getData() != null && !ListUtils.isEmpty(data.getData().getConfigInfoList())) {
                    TourRentCarCategoryData.ConfigInfo info = data.getData().getConfigInfoList().get(0);
                    if (info != null && !ListUtils.isEmpty(info.getConfigDataList())) {
                        TourRentCarCategoryData.ConfigData config = info.getConfigDataList().get(0);
                        if (config != null && !ListUtils.isEmpty(config.getContentList())) {
                            Tour.setRentCarCategory(config.getContentList().get(0));
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                // A fixed message is logged, not the VolleyError itself.
                TmonCrashlytics.logException(new Throwable("TourRentCarCategoryApi VolleyError is Null"));
            }
        });

        rentCarCategoryApi.send(this);
    }

    /**
     * Stores the search body under the parcel item key, the same key the search button uses for
     * the rental car body.
     */
    public final void setArguments(TourSubHomeBody searchBody) {
        Bundle bundle = new Bundle();

        bundle.putParcelable("extra_tour_parcel_item", searchBody);
        setArguments(bundle);
    }

    private ArrayList getInsuranceOptions() {
        return buildInsuranceOptions();
    }

}
