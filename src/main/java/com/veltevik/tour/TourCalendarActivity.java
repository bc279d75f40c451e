/*
 * Hosts a date picker screen that reads its configuration from the launching intent's extras and
 * returns the chosen range to the caller through setResult. For the RENTCAR view type the pager
 * has two pages, dates on page 0 and pickup/return times on page 1, linked to a tab bar and to a
 * reset button and a finish button. Any other view type has a single calendar page with no tabs or
 * bottom bar. Fragments report selections back through the ActionDateSelectedListener callbacks.
 * In rentcar mode the activity reads the live fragments through the adapter, validates the span,
 * and then finishes with the result.
 */
package com.veltevik.tour;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.tour.listener.ActionDateSelectedListener;
import com.veltevik.tour.widget.TourSwipeViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TourCalendarActivity extends TmonActivity implements ActionDateSelectedListener
{
    public static final int ORDER_MAX_DAY = 6;

    public Tour.CalendarViewType viewType;
    public Tour.CalendarSelectType selectType;
    public Tour.CalendarEnterType enterType;
    public int monthCount;
    public String disableBefore;
    public String disableAfter;
    public ArrayList soldOutDates;
    public String desc;

    public TourSwipeViewPager viewPager;
    public CalendarPagerAdapter pagerAdapter;
    public View tabContainer;
    public View tabBlock;
    public TabLayout tabLayout;
    public TextView textReset;
    public View layoutReset;
    public TextView finishText;
    public View finishLayout;
    public View rentcarBottom;

    public AlertDialog dialog;

    /**
     * Used only in rentcar mode. It keeps the pager in step with the tab the user taps. It also
     * relabels the bottom buttons: on page 0 they read "reset" and "choose time", and on page 1
     * they read "choose date" and "done". This matches what clickListener does for each page.
     */
    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener()
    {
        @Override
        public void onTabUnselected(TabLayout.Tab tab)
        {

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab)
        {
            int position = tab.getPosition();
            getViewPager().setCurrentItem(position);

            if(getViewType() == Tour.CalendarViewType.RENTCAR)
            {
                if (position == 0)
                {
                    getResetText().setText(R.string.tour_reset);
                    getFinishText().setText(R.string.tour_choose_time);
                }
                else
                {
                    getResetText().setText(R.string.tour_choose_date);
                    getFinishText().setText(R.string.tour_done);
                }
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab)
        {

        }
    };


    /**
     * A single handler for the back button, reset, finish and the tab block. The tab block's id
     * matches none of the branches, so a click on it does nothing.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int id = v.getId();
            if (id == R.id.btn_back)
            {
                onBackPressed();
            }
            else if (id == R.id.layout_finish)
            {
                if (getViewPager() == null)
                {
                    return;
                }

                // On the date page, finish moves forward to the time page. On the time page, it
                // validates and submits.
                if (getViewPager().getCurrentItem() == 0)
                {
                    moveToSecondTap();
                }
                else
                {
                    submitResult();
                }
            } else if (id == R.id.layout_reset) {
                if (getViewPager() == null)
                {
                    return;
                }

                // On the date page, reset clears the rentcar date selection. On the time page, the
                // same button goes back to the date page.
                if (getViewPager().getCurrentItem() == 0)
                {
                    if(getPagerAdapter() != null){
                        Fragment fragment = getPagerAdapter().getRegisteredFragment(0);
                        if(fragment instanceof TourCalendarRentcarFragment){
                            final TourCalendarRentcarFragment rentcarFragment = (TourCalendarRentcarFragment)fragment;
                            rentcarFragment.setChangeToDefaultData();
                        }
                    }
                }
                else
                {
                    moveToFirstTap();
                }
            }
        }
    };

    /**
     * Returns false and warns the user when the pickup-to-return span is under 24 hours or over 6
     * days. When either datetime is still missing it returns true, so callers must check for
     * missing values themselves. For example, 10:00 to 09:00 the next day is 82,800 s, which is
     * below 86,400 s and shows a toast. Exactly 6 days is 518,400 s and passes. Six days and one
     * hour exceeds the limit and shows the reset dialog.
     */
    public final boolean isRentcarRangeValid()
    {
        String startDateTime = getStartDateTime();
        String endDateTime = getEndDateTime();

        if(!TextUtils.isEmpty(startDateTime) && !TextUtils.isEmpty(endDateTime)){

            Calendar startCal = Calendar.getInstance();
            // The combined string from getStartDateTime must match this pattern, so the time
            // fragment's hour string has to be in HH:mm form.
            startCal.setTime(Tour.getSimpleDateFormat("yyyy-MM-dd HH:mm", startDateTime));

            Calendar endCal = Calendar.getInstance();
            endCal.setTime(Tour.getSimpleDateFormat("yyyy-MM-dd HH:mm", endDateTime));

            long diff = endCal.getTimeInMillis() - startCal.getTimeInMillis();
            long diffDate = diff / 1000;
            if(diffDate < 60 * 60 * 24){

                TmonApp.toastText(R.string.tour_rentcar_time_toast, Toast.LENGTH_LONG);
                return false;
            }else if(diffDate > 60 * 60 * 24 * 6)
            {
                // Any earlier alert is dismissed before a new one is built, so at most one alert
                // is kept in the field.
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.tour_rentcar_date_choose_alert);
                builder.setPositiveButton(android.R.string.ok, (dialog, which) -> confirmReset(dialog, which));
                dialog = builder.create();
                dialog.show();
                return false;
            }
        }

        return true;
    }

    /**
     * Runs from the alert's OK button. It clears the invalid date range before paging back, so the
     * user starts the selection again.
     */
    private void confirmReset(DialogInterface dialog, int which)
    {
        resetRentcarFragment();

        //팝업 창이 닫히고 첫번째 달력 화면으로 paging 시킨다.
        moveToFirstTap();
        dialog.dismiss();
    }

    /**
     * Builds the two rentcar tabs, tagged "calendar" and "time", each using the same custom
     * layout. The label and icon of each tab are then filled in by index.
     */
    public final void setupTabs()
    {
        tabLayout = (TabLayout)findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setTag("calendar").setCustomView(R.layout.tour_calendar_tab_layout));
        tabLayout.addTab(tabLayout.newTab().setTag("time").setCustomView(R.layout.tour_calendar_tab_layout));

        ((TextView)tabLayout.getTabAt(0).getCustomView().findViewById(R.id.text)).setText(R.string.tour_date);
        ((ImageView)tabLayout.getTabAt(0).getCustomView().findViewById(R.id.icon)).setBackgroundResource(R.drawable.tour_cview_option_date_selector);
        ((TextView)tabLayout.getTabAt(1).getCustomView().findViewById(R.id.text)).setText(R.string.tour_time);
        ((ImageView)tabLayout.getTabAt(1).getCustomView().findViewById(R.id.icon)).setBackgroundResource(R.drawable.tour_cview_option_time_selector);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    /**
     * Returns null until page 0 has been instantiated and registered, or when page 0 is not the
     * rentcar calendar.
     */
    public final Date getRentcarStartDate()
    {
        if (pagerAdapter != null)
        {
            Fragment f = pagerAdapter.getRegisteredFragment(0);
            if (f instanceof TourCalendarRentcarFragment)
            {
                return ((TourCalendarRentcarFragment)f).getStartDate();
            }
        }

        return null;
    }

    /**
     * The count check skips the lookup in single-page mode. Null is also returned while the time
     * page is not yet registered.
     */
    public final String getStartTime()
    {
        if (pagerAdapter != null && pagerAdapter.getCount() > 1)
        {
            Fragment f = pagerAdapter.getRegisteredFragment(1);
            if (f instanceof TourRentCarTimeFragment)
            {
                return ((TourRentCarTimeFragment)f).getStartHour();
            }
        }

        return null;
    }

    /**
     * Joins the date and the time with one space, giving for example "yyyy-MM-dd 10:00". It
     * returns null if either part is missing.
     */
    public final String getStartDateTime()
    {
        Date startDate = getRentcarStartDate();
        String startTime = getStartTime();

        if(startDate == null || TextUtils.isEmpty(startTime)){
            return null;
        }

        return String.format("%s %s", Tour.getSimpleDateFormat("yyyy-MM-dd", startDate), startTime);
    }

    public final Date getRentcarEndDate()
    {
        if (pagerAdapter != null)
        {
            Fragment f = pagerAdapter.getRegisteredFragment(0);
            if (f instanceof TourCalendarRentcarFragment)
            {
                return ((TourCalendarRentcarFragment)f).getEndDate();
            }
        }

        return null;
    }

    public final String getEndTime()
    {
        if (pagerAdapter != null && pagerAdapter.getCount() > 1)
        {
            Fragment f = pagerAdapter.getRegisteredFragment(1);
            if (f instanceof TourRentCarTimeFragment)
            {
                return ((TourRentCarTimeFragment)f).getEndHour();
            }
        }

        return null;
    }

    /**
     * Mirrors getStartDateTime using the end date and the return time.
     */
    public final String getEndDateTime()
    {
        Date endDate = getRentcarEndDate();
        String endTime = getEndTime();

        if(endDate == null || TextUtils.isEmpty(endTime)){
            return null;
        }

        return String.format("%s %s", Tour.getSimpleDateFormat("yyyy-MM-dd", endDate), endTime);
    }

    /**
     * Validates first, so an out-of-range span never produces a result. If either datetime is
     * missing it returns without setting a result and the screen stays open.
     */
    public final void submitResult()
    {
        if (!isRentcarRangeValid()) return;

        final String startDate = getStartDateTime();
        final String endDate = getEndDateTime();

        if(TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate))
            return;

        Intent intent = new Intent();
        intent.putExtra("search_date_start", startDate);
        intent.putExtra("search_date_end", endDate);
        setResult(RESULT_OK, intent);

        finish();
    }

    /**
     * Must run after the extras are read, because it branches on viewType. Paging by swipe is
     * disabled, so pages change only through setCurrentItem calls from the tabs and buttons. In
     * rentcar mode the page-change listener moves the tab indicator, and the tab listener moves
     * the pager.
     */
    public final void initViews()
    {
        View backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(clickListener);

        rentcarBottom = findViewById(R.id.layout_rentcar_bottom);
        tabBlock = findViewById(R.id.layout_tab_block);
        tabBlock.setOnClickListener(clickListener);
        tabContainer = findViewById(R.id.layout_tab);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        viewPager = (TourSwipeViewPager) findViewById(R.id.view_pager);
        viewPager.setPagingEnabled(false);

        int title;
        int offscreenLimit;
        if (viewType == Tour.CalendarViewType.RENTCAR) {
            setupTabs();

            rentcarBottom.setVisibility(View.VISIBLE);
            tabContainer.setVisibility(View.VISIBLE);

            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(tabSelectedListener);

            title = R.string.tour_calendar_rentcar_title;
            offscreenLimit = 2;
        } else {
            rentcarBottom.setVisibility(View.GONE);
            tabContainer.setVisibility(View.GONE);

            title = R.string.tour_calendar_title;
            offscreenLimit = 1;
        }

        // The same number serves as both the offscreen limit and the adapter's page count. With 2
        // pages and a limit of 2, both rentcar pages stay instantiated, so the getters that look
        // up registered fragments can find them.
        viewPager.setOffscreenPageLimit(offscreenLimit);
        pagerAdapter = new CalendarPagerAdapter(getSupportFragmentManager(), offscreenLimit);
        viewPager.setAdapter(pagerAdapter);

        TextView toolbarTitle =  (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(title);

        // Runs last because it looks up views in the content view that is already set.
        initResetAndFinish();
    }

    public void moveToFirstTap()
    {
        ViewPager pager = viewPager;
        if (pager != null) {
            pager.setCurrentItem(0);
        }
    }

    /**
     * In rentcar mode the time page cannot be reached until the chosen date span passes
     * validation.
     */
    public void moveToSecondTap()
    {
        if(viewType == Tour.CalendarViewType.RENTCAR && !isRentcarRangeValid()) return;

        ViewPager pager = viewPager;
        if (pager != null) {
            pager.setCurrentItem(1);
        }
    }

    /**
     * 초기화버튼, 적용버튼 초기화
     */
    public final void initResetAndFinish()
    {
        // The finish button starts disabled. dateChangeListener enables it once both dates are
        // chosen.
        textReset = (TextView) findViewById(R.id.textview_reset);
        layoutReset = findViewById(R.id.layout_reset);
        layoutReset.setOnClickListener(clickListener);

        finishText = (TextView) findViewById(R.id.textview_finish);
        finishLayout = findViewById(R.id.layout_finish);
        finishLayout.setOnClickListener(clickListener);
        finishLayout.setEnabled(false);
    }

    public final void resetRentcarFragment(){
        if(pagerAdapter != null){
            Fragment fragment = pagerAdapter.getRegisteredFragment(0);
            if(fragment instanceof TourCalendarRentcarFragment){
                final TourCalendarRentcarFragment rentcarFragment = (TourCalendarRentcarFragment)fragment;
                rentcarFragment.setChangeToDefaultData();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A recreated instance closes at once instead of restoring its state, so the fields below
        // are only ever filled from the launching intent.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        overridePendingTransition(R.anim.slide_in_up_fast, 0);
        setContentView(R.layout.activity_tour_calendar);

        Bundle extras = getIntent().getExtras();

        if (extras == null) {
            finish();
            return;
        } else {
            viewType = (Tour.CalendarViewType) extras.getSerializable("extra_tour_search_type");
            selectType = (Tour.CalendarSelectType) extras.getSerializable("extra_tour_calendar_type");
            enterType = (Tour.CalendarEnterType) extras.getSerializable("extra_calendar_enter_type");
            // Defaults to 12 months. Sold-out dates and both disable bounds stay null when their
            // extras are absent.
            monthCount = extras.getInt("extra_tour_calendar_month", 12);
            disableBefore = extras.getString("calendar_disable_before");
            disableAfter = extras.getString("calendar_disable_after");
            soldOutDates = extras.getStringArrayList("calendar_soldout");
            desc = extras.getString("extra_tour_desc");
        }

        initViews();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Closes any alert left open by isRentcarRangeValid when the activity is torn down.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        Dialog shownDialog = dialog;
        if(shownDialog != null && shownDialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * The slide-down exit animation runs after super.finish. It pairs with the slide-up entry
     * animation set in onCreate.
     */
    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_down_fast);
    }

    /**
     * A null start is treated as a cancelled pick. Otherwise end and open are passed to the caller
     * unchanged, even when null.
     */
    @Override
    public void flightDateSelectedListener(String start, String end, String open)
    {
        if (start != null)
        {
            Intent intent = new Intent();
            intent.putExtra("search_date_start", start);
            intent.putExtra("search_date_end", end);
            intent.putExtra("search_date_open", open);
            setResult(RESULT_OK, intent);
        }
        else setResult(RESULT_CANCELED);

        finish();
    }

    @Override
    public void hotelDateSelectedListener(String start, String end)
    {
        if (start != null)
        {
            Intent intent = new Intent();
            intent.putExtra("search_date_start", start);
            intent.putExtra("search_date_end", end);
            setResult(RESULT_OK, intent);
        }
        else setResult(RESULT_CANCELED);

        finish();
    }

    /**
     * Only rentcar mode reacts here. The dates are forwarded to the time page if it is registered.
     * The tab block is hidden and the finish button enabled only when both dates are non-null.
     */
    @Override
    public void dateChangeListener(Date startDate, Date endDate)
    {
        if (viewType == Tour.CalendarViewType.RENTCAR)
        {
            if (pagerAdapter != null && pagerAdapter.getCount() > 1)
            {
                Fragment f = pagerAdapter.getRegisteredFragment(1);
                if (f instanceof TourRentCarTimeFragment)
                {
                    ((TourRentCarTimeFragment)f).setCalendarDate(startDate, endDate);
                }
            }

            if(startDate != null && endDate != null){
                tabBlock.setVisibility(View.GONE);
                finishLayout.setEnabled(true);
            }else{
                tabBlock.setVisibility(View.VISIBLE);
                finishLayout.setEnabled(false);
            }
        }
    }

    /**
     * Tracks live fragments by position in a SparseArray. instantiateItem adds each one and
     * destroyItem removes it, so getRegisteredFragment returns null for a page that is not
     * currently attached.
     */
    public class CalendarPagerAdapter extends FragmentStatePagerAdapter
    {
        public int count;
        public SparseArray fragments = new SparseArray();

        public CalendarPagerAdapter(FragmentManager fm, int count)
        {
            super(fm);
            this.count = count;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object obj)
        {
            fragments.remove(position);
            super.destroyItem(container, position, obj);
        }

        @Override
        public Fragment getItem(int index)
        {
            switch (index)
            {
                case 0:
                    // In rentcar mode, from 18:00 on, today's date is added to the shared sold-out
                    // list before the calendar is created. The list is created first if it is
                    // null, and contains() prevents duplicate entries. Because the list is held by
                    // the activity, the entry stays for the rest of the activity's life.
                    if (getViewType() == Tour.CalendarViewType.RENTCAR){
                        Calendar current = Calendar.getInstance();
                        // after 18:00 today can no longer be picked
                        if(current.get(Calendar.HOUR_OF_DAY) >= 18){
                            if(getSoldOutDates() == null){
                                setSoldOutDates(new ArrayList());
                            }

                            String todayStr = Tour.getSimpleDateFormat("yyyy-MM-dd", current.getTime());
                            if(!getSoldOutDates().contains(todayStr)){
                                getSoldOutDates().add(todayStr);
                            }
                        }

                        return TourCalendarRentcarFragment.newInstance(getViewType(), getSelectType(), getMonthCount(), getDisableBefore(), getDisableAfter(), getSoldOutDates());
                    }

                    return TourCalendarFragment.newInstance(getViewType(), getSelectType(), getEnterType(), getMonthCount(), getDisableBefore(), getDisableAfter(), getSoldOutDates());

                // Only rentcar mode has a second page. With a count of 1 in other modes, position
                // 1 is not requested.
                case 1:
                    if (getViewType() == Tour.CalendarViewType.RENTCAR)
                    {
                        return TourRentCarTimeFragment.newInstance(getViewType(),getDesc());
                    }
                    return null;
            }

            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount()
        {
            return count;
        }

        /**
         * The cast is needed because the SparseArray is raw. A missing position yields null, which
         * is why every caller checks with instanceof.
         */
        public Fragment getRegisteredFragment(int position)
        {
            return (Fragment)fragments.get(position);
        }
    }

    public TextView getResetText()
    {
        return textReset;
    }

    public TextView getFinishText()
    {
        return finishText;
    }

    public int getMonthCount()
    {
        return monthCount;
    }

    public Tour.CalendarSelectType getSelectType()
    {
        return selectType;
    }

    public Tour.CalendarViewType getViewType()
    {
        return viewType;
    }
    public Tour.CalendarEnterType getEnterType()
    {
        return enterType;
    }

    public TourSwipeViewPager getViewPager()
    {
        return viewPager;
    }

    public String getDisableBefore()
    {
        return disableBefore;
    }

    public String getDisableAfter()
    {
        return disableAfter;
    }

    public CalendarPagerAdapter getPagerAdapter()
    {
        return pagerAdapter;
    }

    public String getDesc(){
        return desc;
    }

    public ArrayList getSoldOutDates(){
        return soldOutDates;
    }

    /**
     * getItem uses this setter to install a new list when none came from the intent.
     */
    public void setSoldOutDates(ArrayList soldOutDates){
        this.soldOutDates = soldOutDates;
    }
}
