/*
 * Shows a list of rental-car deals in a hosted fragment and lets the user change the search
 * conditions (pick-up and return dates, damage protection, car-type and fuel filters), all kept in
 * one shared TourRentCarBody. The body is restored from saved state or from the launching intent,
 * given default dates, and passed to the fragment when it is first added. Taps on the date,
 * insurance and filter controls launch picker activities, and onActivityResult writes their
 * answers back into the body and the labels. The filter result and the search button ask the
 * fragment to reload. A search panel slides down over a faded backdrop and slides back up on
 * search or on a backdrop tap, while analytics events record the page view, panel opening,
 * searches and filter choices.
 */
package com.veltevik.tour;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tour.type.TourCustomRentCarOption;
import com.veltevik.tour.type.TourRentCarBody;

import java.util.ArrayList;
import java.util.Calendar;

public class TourRentCarListActivity extends TmonActivity {

    /**
     * Views moved by the search-panel animations: topSearchLayout slides, and the other two fade
     * in and out together with it.
     */
    public View shortcutBackLayout, backLayout, topSearchLayout;
    /**
     * Search conditions read and written by every handler here and passed to the fragment when it
     * is created. After onCreate it is never null, because a missing body is replaced with an
     * empty one there.
     */
    public TourRentCarBody rentCarBody;

    /**
     * Each condition is shown in a pair of views, and every update writes the same text to both
     * views of a pair.
     */
    public TextView searchDateText, dateText, searchInsText, insText;
    
    
    /**
     * Tag under which the deal-list fragment is added and later looked up. addDealListFragment,
     * findDealListFragment and refreshDealList all depend on this one value.
     */
    public final String dealListFragmentTag = "dealListFragment";

    /**
     * Description text carried through saved state and the launching intent, and forwarded to the
     * calendar activity.
     */
    public String tourDesc;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.none_fast, R.anim.none_fast);
        setContentView(R.layout.activity_tour_rentcar_list);

        ((TextView) findViewById(R.id.tour_toolbar_title)).setText(R.string.tour_rentcar_title);
        // Every control below shares clickListener, which dispatches on the view id.
        findViewById(R.id.btn_toolbar_back).setOnClickListener(clickListener);
        findViewById(R.id.btn_filter_detail).setOnClickListener(clickListener);
        findViewById(R.id.layout_shortcut).setOnClickListener(clickListener);
        findViewById(R.id.btn_search).setOnClickListener(clickListener);
        findViewById(R.id.layout_date).setOnClickListener(clickListener);
        findViewById(R.id.layout_ins).setOnClickListener(clickListener);
        topSearchLayout = findViewById(R.id.layout_top_search);
        shortcutBackLayout = findViewById(R.id.layout_shortcut_back);
        backLayout = findViewById(R.id.layout_back);
        backLayout.setOnClickListener(clickListener);

        searchDateText = (TextView) findViewById(R.id.textview_search_date);
        dateText = (TextView) findViewById(R.id.textview_date);
        searchInsText = (TextView) findViewById(R.id.textview_search_ins);
        insText = (TextView) findViewById(R.id.textview_ins);
        
        // Saved state takes priority over the intent, so conditions changed after launch survive
        // recreation. Both sources use the keys that onSaveInstanceState writes.
        if (savedInstanceState != null) {
            rentCarBody = savedInstanceState.getParcelable("extra_tour_parcel_item");
            tourDesc = savedInstanceState.getString("extra_tour_desc");
        } else {
            rentCarBody = getIntent().getParcelableExtra("extra_tour_parcel_item");
            tourDesc = getIntent().getStringExtra("extra_tour_desc");
        }
        
        // Either source may lack the parcel. An empty body lets updateDateText and
        // updateDamageProtectionText read its fields without null checks.
        if (rentCarBody == null) {
            rentCarBody = new TourRentCarBody();
        }


        // Must run after rentCarBody is set. It fills in default dates when they are missing, so
        // the fragment created below receives a body that has dates.
        updateDateText();
        updateDamageProtectionText();


        // After recreation the fragment manager restores the existing fragment, and adding another
        // would stack a second list under the same tag.
        if (getSupportFragmentManager().findFragmentByTag(dealListFragmentTag) == null) {
            addDealListFragment(dealListFragmentTag);
        }

        // Sends a page-view analytics event each time onCreate runs, including after recreation.
        TmonAnalystPageObject pageObject = new TmonAnalystPageObject();        
        pageObject.setPage("리스트뷰_제주렌터카");
        TmonAnalystHelper.tracking(pageObject);
    }

    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Log.DEBUG) {
            Log.d(TAG, "onDestroy()");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the current body and description under the keys onCreate reads back when the
        // activity is recreated.
        outState.putParcelable("extra_tour_parcel_item", rentCarBody);
        outState.putString("extra_tour_desc", tourDesc);
        super.onSaveInstanceState(outState);
    }

    /**
     * Creates the list fragment from the current body and attaches it to layout_fragment under the
     * given tag. commitAllowingStateLoss lets the commit go ahead even after state has been saved,
     * but the transaction can then be lost on recreation.
     */
    public final void addDealListFragment(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        TourRentCarListFragment fragment = TourRentCarListFragment.newInstance(rentCarBody);
        ft.add(R.id.layout_fragment, fragment, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-out transition is applied here, so every path that closes the screen animates
        // the same way.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

            case R.id.btn_toolbar_back:
                onBackPressed();
                break;

            // Opens the option screen with two lists, car types and fuels, each pre-checked from
            // the body's current tagList and fuelList. The choices come back to onActivityResult
            // under REQ_FILTER.
            case R.id.btn_filter_detail: {
                Intent intent = new Intent(TourRentCarListActivity.this, TourRentCarOptionActivty.class);
                intent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", 2012);
                ArrayList<TourCustomRentCarOption> filterOptionsList = TourRentCarListActivity.this.buildCarTypeOptions();
                intent.putParcelableArrayListExtra("extra_tour_parcel_list", filterOptionsList);

                ArrayList<TourCustomRentCarOption> fuelOptionsList = buildFuelOptions();
                intent.putParcelableArrayListExtra("extra_tour_parcel_list_scd", fuelOptionsList);

                startActivityForResult(intent, Tour.REQ_FILTER);
                break;
            }

            // Opens the search panel: the panel slides down while both backdrop views fade in.
            case R.id.layout_shortcut: {
                slideTopSearch(true);
                fadeView(backLayout, true);
                fadeView(shortcutBackLayout, true);
                
                TmonAnalystHelper.tracking(new TmonAnalystEventObject().setEvent("click")
                        .setEventType("button").setArea("검색조건"));
                break;
            }
                
            // Closes the panel and reloads the list with the body's current conditions. It then
            // logs those conditions as start, end and protection joined by "_", using a fixed
            // label when no protection is chosen.
            case R.id.btn_search: {
                slideTopSearch(false);
                fadeView(backLayout, false);
                fadeView(shortcutBackLayout, false);

                // The reload reads the body directly, so it picks up any dates changed earlier
                // through the calendar, which triggers no reload by itself.
                refreshDealList();
                
                StringBuilder searchBuilder = new StringBuilder();
                if (rentCarBody != null) {
                    searchBuilder.append(rentCarBody.startDate);
                    searchBuilder.append("_");
                    searchBuilder.append(rentCarBody.endDate);
                    searchBuilder.append("_");
                    searchBuilder.append(rentCarBody.damageProtection != null ? rentCarBody.damageProtection : "선택안함");
                }
                
                TmonAnalystHelper.tracking(new TmonAnalystEventObject().setEvent("click")
                        .setEventType("button").setArea("제주실시간렌터카_검색")
                        .addEventDimension("sch", searchBuilder.toString()));
                break;
            }

            // Opens the calendar picker in check-in/check-out mode for rental cars. The chosen
            // dates return under REQ_CALENDAR.
            case R.id.layout_date: {
                Intent intent = new Intent(TourRentCarListActivity.this, TourCalendarActivity.class);
                intent.putExtra("extra_tour_search_type", Tour.CalendarViewType.RENTCAR);
                intent.putExtra("extra_tour_calendar_type", Tour.CalendarSelectType.CHECKINOUT);
                intent.putExtra("extra_tour_desc", tourDesc);
                startActivityForResult(intent, Tour.REQ_CALENDAR);
                break;
            }

            // Opens the option screen with a single insurance list from buildInsOptions. The
            // chosen title returns under REQ_INSURANCE.
            case R.id.layout_ins: {

                Intent intent = new Intent(TourRentCarListActivity.this, TourRentCarOptionActivty.class);
                intent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", 2011);
                ArrayList<TourCustomRentCarOption> insList = TourRentCarListActivity.this.buildInsOptions();
                intent.putParcelableArrayListExtra("extra_tour_parcel_list", insList);
                startActivityForResult(intent, Tour.REQ_INSURANCE);
                break;
            }
            // A tap on the backdrop closes the panel without searching or reloading.
            case R.id.layout_back: {
                slideTopSearch(false);
                fadeView(backLayout, false);
                fadeView(shortcutBackLayout, false);
                break;
            }
            }

        }
    };

    /**
     * Slides topSearchLayout vertically by 156dp over 200ms: from 156dp above its resting place
     * down to it when showing, and the reverse when hiding. The view is made visible before a show
     * so the slide can be seen, and set to gone only when a hide ends so the slide plays out
     * fully.
     */
    public final void slideTopSearch(final boolean show) {
        Animation animation = new TranslateAnimation(0, 0, show ? -DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 156.0F) : 0, show ? 0
                : -DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 156.0F));
        animation.setDuration(200);

        if (show) {
            topSearchLayout.setVisibility(View.VISIBLE);
        }
        
        animation.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                if (!show) {
                    topSearchLayout.setVisibility(View.GONE);
                }
            }
        });
        topSearchLayout.startAnimation(animation);
    }

    /**
     * Uses the same show/hide pattern as slideTopSearch, but with alpha animations loaded from
     * resources. The view is made visible first on show and set to gone only after a fade-out
     * ends.
     */
    public final void fadeView(final View view, final boolean show) {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), show ? R.anim.alpha_in : R.anim.alpha_out);

        if (show) {
            view.setVisibility(View.VISIBLE);
        }

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!show) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        view.startAnimation(animation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        findDealListFragment();

        switch (requestCode) {
        // Both dates arrive as "yyyy-MM-dd HH:mm". Each is parsed and reformatted as "MM-dd(E)
        // HH:mm" for both labels, while the body keeps the raw strings. If either date is empty,
        // nothing changes, and the list is not reloaded until the next search.
        case Tour.REQ_CALENDAR: {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String checkin = bundle.getString("search_date_start");
                        String checkout = bundle.getString("search_date_end");

                        if (!TextUtils.isEmpty(checkin) && !TextUtils.isEmpty(checkout)) {
                            String checkinDate = Tour.getSimpleDateFormat("MM-dd(E) HH:mm", Tour.getSimpleDateFormat("yyyy-MM-dd HH:mm", checkin));
                            String checkoutDate = Tour.getSimpleDateFormat("MM-dd(E) HH:mm", Tour.getSimpleDateFormat("yyyy-MM-dd HH:mm", checkout));

                            searchDateText.setText(checkinDate + " - " + checkoutDate);
                            dateText.setText(checkinDate + " - " + checkoutDate);
                            if (rentCarBody == null) {
                                rentCarBody = new TourRentCarBody();
                            }
                            rentCarBody.startDate = checkin;
                            rentCarBody.endDate = checkout;
                        }
                    }
                }
            }
            break;
        }

        // Sorts each returned option by its type: "model" titles go to tagList, "fuel" titles go
        // to fuelList, and options with any other type, or with an empty type, are dropped. The
        // list is reloaded right away.
        case Tour.REQ_FILTER: {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        ArrayList<TourCustomRentCarOption> optionArray = bundle.getParcelableArrayList("extra_tour_parcel_list");
                        // A missing list returns from onActivityResult and leaves the previous
                        // filters in place.
                        if (optionArray == null) {
                            return;
                        }

                        if (rentCarBody == null) {
                            rentCarBody = new TourRentCarBody();
                        }

                        // Fresh lists replace the old ones, so any filter absent from the result
                        // is cleared rather than kept.
                        rentCarBody.tagList = new ArrayList<String>();
                        rentCarBody.fuelList = new ArrayList<String>();

                        for (TourCustomRentCarOption option : optionArray) {
                            if (!TextUtils.isEmpty(option.type)) {
                                if(option.type.equalsIgnoreCase("model")) {
                                    rentCarBody.tagList.add(option.title);
                                } else if(option.type.equalsIgnoreCase("fuel")) {
                                    rentCarBody.fuelList.add(option.title);
                                }
                            }
                        }

                        refreshDealList();
                        
                        // Builds the analytics value as the comma-joined car types, followed by
                        // "_" and the comma-joined fuels only when fuels exist. For example, tags
                        // [A, B] with fuels [C] give "A,B_C", and no tags with fuels [C] give
                        // "_C". With nothing selected the value is empty, and no event is sent.
                        int index = 0;
                        StringBuilder searchBuilder = new StringBuilder();
                        for (String str : rentCarBody.tagList) {
                            searchBuilder.append(str);
                            if (index < rentCarBody.tagList.size() - 1) {
                                searchBuilder.append(",");
                            }
                            index++;
                        }

                        index = 0;
                        if (!ListUtils.isEmpty(rentCarBody.fuelList)) {
                            searchBuilder.append("_");
                            for (String str : rentCarBody.fuelList) {
                                searchBuilder.append(str);
                                if (index < rentCarBody.fuelList.size() - 1) {
                                    searchBuilder.append(",");
                                }
                                index++;
                            }
                        }
                        
                        if (!TextUtils.isEmpty(searchBuilder)) {
                            TmonAnalystHelper.tracking(new TmonAnalystEventObject().setEvent("click")
                                    .setEventType("button").setArea("필터_선택완료")
                                    .addEventDimension("sch", searchBuilder.toString()));
                        }
                    }
                }
            }
            break;
        }
        case Tour.REQ_INSURANCE: {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String title = bundle.getString("extra_tour_string");

                        // An empty title returns early and keeps the current protection.
                        if (TextUtils.isEmpty(title)) {
                            return;
                        }
                        if (rentCarBody == null) {
                            rentCarBody = new TourRentCarBody();
                        }

                        // The "select none" entry is recognised by its localized text. It sets
                        // damageProtection to null and shows the default label, which makes
                        // buildInsOptions check the first entry next time.
                        if (title.equals(getString(R.string.tour_rentcar_select_none))) {
                            searchInsText.setText(R.string.tour_rentcar_damage_protection_default);
                            insText.setText(R.string.tour_rentcar_damage_protection_default);
                            rentCarBody.damageProtection = null;
                        } else {
                            searchInsText.setText(title);
                            insText.setText(title);
                            rentCarBody.damageProtection = title;
                        }
                    }
                }
            }
            break;
        }
        }
    }

    public final void findDealListFragment() {
        TourRentCarListFragment dealListFragment = (TourRentCarListFragment) getSupportFragmentManager().findFragmentByTag(dealListFragmentTag);
    }
    
    /**
     * Looks up the fragment by its tag and asks it to reload. This relies on onCreate having added
     * the fragment under dealListFragmentTag.
     */
    public final void refreshDealList() {
        TourRentCarListFragment dealListFragment = (TourRentCarListFragment) getSupportFragmentManager().findFragmentByTag(dealListFragmentTag);
        dealListFragment.refresh();
    }

    /**
     * When either date is missing, it defaults to a one-day rental from tomorrow at 09:00 to the
     * day after at 09:00 and writes both dates into the body. For example, a call at 15:30 on the
     * 10th gives a start of the 11th at 09:00 and an end of the 12th at 09:00, and Calendar.add
     * carries the day over month ends. Otherwise it parses the stored strings for display only.
     */
    public final void updateDateText() {
        String checkinDate = null;
        String checkoutDate = null;
        Calendar calendar = Calendar.getInstance();
        // Dereferences rentCarBody without a check, so it depends on onCreate having made it
        // non-null first.
        if (TextUtils.isEmpty(rentCarBody.startDate) || TextUtils.isEmpty(rentCarBody.endDate)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 9);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            rentCarBody.startDate = Tour.getSimpleDateFormat("yyyy-MM-dd HH:mm", calendar.getTime());
            checkinDate = Tour.getSimpleDateFormat("MM-dd(E) HH:mm", calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            rentCarBody.endDate  = Tour.getSimpleDateFormat("yyyy-MM-dd HH:mm", calendar.getTime());
            checkoutDate = Tour.getSimpleDateFormat("MM-dd(E) HH:mm", calendar.getTime());
        }
        else {
            calendar.setTime(Tour.getSimpleDateFormat("yyyy-MM-dd HH:mm", rentCarBody.startDate));
            checkinDate = Tour.getSimpleDateFormat("MM-dd(E) HH:mm", calendar.getTime());
            calendar.setTime(Tour.getSimpleDateFormat("yyyy-MM-dd HH:mm", rentCarBody.endDate));
            checkoutDate = Tour.getSimpleDateFormat("MM-dd(E) HH:mm", calendar.getTime());
        }
        searchDateText.setText(checkinDate + " - " + checkoutDate);
        dateText.setText(checkinDate + " - " + checkoutDate);
    }

    /**
     * Shows the stored protection title in both views, or the default label when none is set.
     */
    public final void updateDamageProtectionText() {
        if (!TextUtils.isEmpty(rentCarBody.damageProtection)) {
            searchInsText.setText(rentCarBody.damageProtection);
            insText.setText(rentCarBody.damageProtection);
        } else {
            searchInsText.setText(R.string.tour_rentcar_damage_protection_default);
            insText.setText(R.string.tour_rentcar_damage_protection_default);
        }
    }

    /**
     * Builds one option per entry of the car-type string array, typed "model", with a 1-based
     * list_index in array order. An entry is checked only when its text exactly equals an entry in
     * tagList, and a null body or an empty tagList leaves every entry unchecked.
     */
    public final ArrayList<TourCustomRentCarOption> buildCarTypeOptions() {
        String[] typeList = getResources().getStringArray(R.array.tour_rentcar_filter_car_type_list);

        ArrayList<TourCustomRentCarOption> optionList = new ArrayList<TourCustomRentCarOption>();
        int index = 0;
        for (String type : typeList) {
            TourCustomRentCarOption option = new TourCustomRentCarOption();
            option.title = type;
            option.type = "model";
            index = index + 1;
            option.list_index = index;

            if (rentCarBody != null) {
                if (ListUtils.isEmpty(rentCarBody.tagList)) {
                    option.isChecked = false;
                } else {

                    option.isChecked = false;

                    for (String titleStr : rentCarBody.tagList) {
                        if (type.equals(titleStr)) {
                            option.isChecked = true;
                            break;
                        }
                    }

                }
            } else {
                option.isChecked = false;
            }

            optionList.add(option);
        }

        return optionList;
    }

    /**
     * Builds one option per insurance entry, with no type and no list_index. When a protection is
     * stored, isChecked is set true only on the entry whose text equals it, so no entry is checked
     * if nothing matches. With no stored protection, only the first entry is set checked, because
     * index starts at 0 and goes up after each add.
     */
    public final ArrayList<TourCustomRentCarOption> buildInsOptions() {
        String[] typeList = getResources().getStringArray(R.array.tour_rentcar_ins_type_list);

        ArrayList<TourCustomRentCarOption> optionList = new ArrayList<TourCustomRentCarOption>();
        int index = 0;
        for (String type : typeList) {
            TourCustomRentCarOption option = new TourCustomRentCarOption();
            option.title = type;

            if (rentCarBody != null) {
                if (!TextUtils.isEmpty(rentCarBody.damageProtection)) {

                    if (rentCarBody.damageProtection.equals(option.title)) {
                        option.isChecked = true;
                    }
                } else {

                    if (index == 0) {
                        option.isChecked = true;
                    }
                }
            } else {
                if (index == 0) {
                    option.isChecked = true;
                }
            }

            optionList.add(option);

            index = index + 1;
        }

        return optionList;
    }

    /**
     * Works like buildCarTypeOptions, but reads the fuel string array, types each option "fuel"
     * and matches it against fuelList.
     */
    public final ArrayList<TourCustomRentCarOption> buildFuelOptions() {
        String[] typeList = getResources().getStringArray(R.array.tour_rentcar_filter_fuel_type_list);

        ArrayList<TourCustomRentCarOption> optionList = new ArrayList<TourCustomRentCarOption>();
        int index = 0;
        for (String type : typeList) {
            TourCustomRentCarOption option = new TourCustomRentCarOption();
            option.title = type;
            option.type = "fuel";
            index = index + 1;
            option.list_index = index;

            if (rentCarBody != null) {
                if (ListUtils.isEmpty(rentCarBody.fuelList)) {
                    option.isChecked = false;
                } else {

                    option.isChecked = false;

                    for (String titleStr : rentCarBody.fuelList) {
                        if (type.equals(titleStr)) {
                            option.isChecked = true;
                            break;
                        }
                    }

                }
            } else {
                option.isChecked = false;
            }

            optionList.add(option);
            
        }

        return optionList;
    }

    /**
     * Returns the field itself, so changes made through it act on the same conditions used here.
     */
    public TourRentCarBody getBody() {
        return rentCarBody;
    }
    
    /**
     * Opens the search panel by simulating a tap on the shortcut, which runs the same animations
     * and analytics event as a real tap.
     */
    public void showSearchView() {
        findViewById(R.id.layout_shortcut).performClick();
    }
    
}
