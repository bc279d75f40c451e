/*
 * Runs a step-by-step ryokan booking form whose state lives in this fragment's fields and in the
 * shared view model. A calendar result stores the dates and loads option prices. The loaded
 * options fill optionList, and each list screen's result comes back through onActivityResult,
 * keyed by request code, to update selectedOption, selectedDepth, ryokanBody, checkinHour and
 * selectedPrice. Buy now validates everything in buildOption and then fetches option ids, storing
 * them with a count of one each before performBuyNow. init resets both the fields and the view
 * model, and it runs whenever an earlier choice makes everything after it stale.
 */
package com.veltevik.tour;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.common.api.base.ApiManager;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tmoncommon.util.StringFormatters;
import com.veltevik.tour.type.TourCViewDepth;
import com.veltevik.tour.type.TourCViewDiscountPrice;
import com.veltevik.tour.type.TourCViewOption;
import com.veltevik.tour.type.TourCViewRyokanOption;
import com.veltevik.tour.type.TourCViewRyokanOptionBody;
import com.veltevik.tour.type.TourCustomOptionBodyCategory;
import com.veltevik.tour.type.TourCustomOptionResult;
import com.veltevik.tour.type.TourCviewType;
import com.veltevik.tour.utils.TourDealUtil;
import com.veltevik.view.loading.TmonLoadingProgress;

import java.util.ArrayList;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * Ryokan booking panel inside a deal screen. The flow is date, then option (and its time, for a
 * time option with several), then people, then check-in time, then buy. Each step's button is
 * enabled only after the step before it is filled, and picking an earlier step clears the later
 * ones.
 */
public class TourCViewRyokanOptionFragment extends TourCViewDealFragment {
    /**
     * Step buttons whose enabled state gates the flow; init, showOption and the result handlers
     * switch them on and off as each step is filled or cleared.
     */
    public View dateButton, optionButton, timeButton, peopleButton, checkinButton;
    public TextView dateText, optionText, optionEngText, optionDescText, timeText, peopleText, checkinText, priceText, originPriceText, priceLabelText;
    public View optionArrow, timeArrow;
    public View buyNowButton;
    public TmonLoadingProgress loadingProgress;

    /**
     * Raw list taken from response.activityOptions on a successful price load and handed to the
     * option list screen; it stays null until such a load succeeds.
     */
    public ArrayList optionList;
    /**
     * Null until showOption runs; buildOption and openCheckinList read its fields directly, so
     * both rely on an option having been shown first.
     */
    public TourCViewOption selectedOption;
    /**
     * Set by the time list, picked automatically when a time option has one depth, or an empty
     * TourCViewDepth when it has none; it is passed as-is to the people list.
     */
    public TourCViewDepth selectedDepth;
    /**
     * Check-in hour string returned by the check-in list; buildOption refuses to build without it.
     */
    public String checkinHour;
    /**
     * -1 means no people selection has been applied yet; buildOption rejects any negative value,
     * so every reset sets it back to -1.
     */
    public int selectedPrice = -1;
    /**
     * Request body built up across steps; init replaces it, and earlier steps null out its
     * category list so stale people choices cannot reach buildOption.
     */
    public TourCViewRyokanOptionBody ryokanBody;

    /**
     * One listener shared by every clickable view; showOption may detach it from optionButton, and
     * init attaches it again.
     */
    public View.OnClickListener clickListener = v -> onButtonClick(v);

    public static TourCViewRyokanOptionFragment newInstance() {
        return new TourCViewRyokanOptionFragment();
    }

    /**
     * Only the close and buy-now listeners are attached here; the step buttons get theirs in init.
     * If inflation throws, a toast is shown, the host activity is finished and null is returned,
     * so no view fields are bound.
     */
    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View base;
        try {
            base = inflater.inflate(R.layout.fragment_tour_cview_ryokan_option, container, false);
        } catch (Exception e) {
            Toast.makeText(mActivity.getApplicationContext(), R.string.toast_msg_error_deal_fragment, Toast.LENGTH_LONG).show();
            mActivity.finish();
            return null;
        }

        base.findViewById(R.id.icon_close).setOnClickListener(clickListener);

        loadingProgress = base.findViewById(R.id.refresh);
        dateButton = base.findViewById(R.id.layout_date);
        optionButton = base.findViewById(R.id.btn_option);
        timeButton = base.findViewById(R.id.btn_time);
        peopleButton = base.findViewById(R.id.btn_people);
        checkinButton = base.findViewById(R.id.btn_checkin);
        dateText = base.findViewById(R.id.textview_date);
        optionText = base.findViewById(R.id.textview_option);
        optionEngText = base.findViewById(R.id.textview_option_eng);
        optionDescText = base.findViewById(R.id.textview_option_desc);
        timeText = base.findViewById(R.id.textview_time);
        peopleText = base.findViewById(R.id.textview_people);
        checkinText = base.findViewById(R.id.textview_checkin);
        priceText = base.findViewById(R.id.textview_price);
        originPriceText = base.findViewById(R.id.textview_origin_price);
        // Adds strike-through to the original price so that, when a discount applies, it reads as
        // the crossed-out price beside the discounted one.
        originPriceText.setPaintFlags(originPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        priceLabelText = base.findViewById(R.id.textview_price_label);

        optionArrow = base.findViewById(R.id.arrow_option);
        timeArrow = base.findViewById(R.id.arrow_time);

        buyNowButton = base.findViewById(R.id.btn_buy_now);
        buyNowButton.setOnClickListener(clickListener);

        return base;
    }

    /**
     * init has to run after onCreateView because it writes to every view field bound there.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    /**
     * Cancels requests still pending for this fragment, which both API helpers receive as an
     * argument, before the view is torn down.
     */
    @Override
    public void onDestroyView() {
        ApiManager.getInstance().cancelPendingRequests(this);
        super.onDestroyView();
    }

    /**
     * Each branch acts only on RESULT_OK with non-null data; any other result leaves the current
     * state untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case Tour.REQ_CALENDAR: // check-in / check-out dates from the calendar
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null && getViewModel().getDeal() != null) {
                        String startDate = bundle.getString("search_date_start");
                        String endDate = bundle.getString("search_date_end");

                        if (startDate != null || endDate != null) {
                            // init runs before the new dates are stored because it sets the
                            // view-model dates to null; in the reverse order, the dates just
                            // picked would be wiped.
                            init();

                            setViewModelDate(startDate, endDate);

                            // The calendar returns dates as yyyy-MM-dd; they are parsed and then
                            // reformatted with a weekday for the label.
                            Date parseStartDate = Tour.getSimpleDateFormat("yyyy-MM-dd", startDate);
                            Date parseEndDate = Tour.getSimpleDateFormat("yyyy-MM-dd", endDate);

                            String startDateFormat = Tour.getSimpleDateFormat("yyyy.MM.dd (E)", parseStartDate);
                            String endDateFormat = Tour.getSimpleDateFormat("yyyy.MM.dd (E)", parseEndDate);

                            dateText.setText(startDateFormat + " - " + endDateFormat);

                            // The new date range drives a fresh price load for the current deal,
                            // and that load decides whether the option button becomes usable.
                            loadOptionPrice(String.valueOf(getViewModel().getDeal().id), startDate, endDate);
                        }
                    }
                }
                break;
            case Tour.REQ_CVIEW_OPTION: // option list
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A newly chosen option invalidates time, people, check-in and price, so all
                    // of them are cleared before showOption redraws the steps.
                    selectedOption = null;
                    selectedDepth = null;
                    ryokanBody.ryokanBodyCategory = null;
                    checkinHour = null;
                    selectedPrice = -1;

                    TourCViewOption option = data.getParcelableExtra("extra_tour_cview_option_item");

                    // Passing false keeps the option arrow and listener, so the user can open the
                    // list again to change the option.
                    showOption(option, false);
                }
                break;
            case Tour.REQ_CVIEW_TIME: // time list
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A new time invalidates the people, check-in and price chosen for the old one.
                    ryokanBody.ryokanBodyCategory = null;
                    checkinHour = null;
                    selectedPrice = -1;

                    selectedDepth = data.getParcelableExtra("extra_tour_cview_depth_item");

                    // Resets the people, check-in and price labels to their placeholders and
                    // leaves only the people step open.
                    timeText.setText(selectedDepth.title);
                    peopleText.setText(R.string.tour_cview_btn_people_title);
                    checkinText.setText(R.string.tour_cview_btn_checkin_title);
                    checkinButton.setEnabled(false);
                    originPriceText.setVisibility(View.GONE);
                    priceLabelText.setVisibility(View.GONE);
                    priceText.setTextColor(Color.parseColor("#959da6"));
                    priceText.setText(String.format(getString(R.string.tour_cview_price_format), String.valueOf(0)));
                    peopleButton.setEnabled(true);
                }
                break;
            case Tour.REQ_CVIEW_PEOPLE: // people list
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Cleared before applyCategories; if the deal is missing, that method returns
                    // early and the people step stays empty.
                    ryokanBody.ryokanBodyCategory = null;
                    selectedPrice = -1;

                    ArrayList activityCategoryList = data.getParcelableArrayListExtra("extra_tour_cview_activity_category_list");
                    int price = data.getIntExtra("extra_tour_cview_activity_price", 0);
                    applyCategories(activityCategoryList, price);
                }
                break;
            case Tour.REQ_CVIEW_CHECKIN: // check-in time list
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The check-in hour comes back as a String under the same extra key that the
                    // time list uses for its depth item.
                    checkinHour = data.getStringExtra("extra_tour_cview_depth_item");

                    checkinText.setText(checkinHour);

                    // This is the only place buy now is enabled; init turns it off again on any
                    // reset.
                    buyNowButton.setEnabled(true);
                }
                break;
        }
    }

    private void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.icon_close:
                if (mActivity != null) {
                    mActivity.onBackPressed();
                }
                break;
            case R.id.layout_date:
                // Opens the calendar in hotel mode with check-in/check-out range selection; the
                // chosen range returns through REQ_CALENDAR.
                Intent intent = new Intent(getActivity(), TourCalendarActivity.class);
                intent.putExtra("extra_tour_search_type", Tour.CalendarViewType.HOTEL);
                intent.putExtra("extra_tour_calendar_type", Tour.CalendarSelectType.CHECKINOUT);
                startActivityForResult(intent, Tour.REQ_CALENDAR);
                break;
            case R.id.btn_option:
                openOptionList();
                break;
            case R.id.btn_time:
                openTimeList();
                break;
            case R.id.btn_people:
                openPeopleList();
                break;
            case R.id.btn_checkin:
                openCheckinList();
                break;
            case R.id.btn_buy_now:
                // buildOption has already shown a toast when it returns null, so nothing else is
                // done here in that case.
                TourCViewRyokanOption option = buildOption();
                if (option != null && getViewModel().getDeal() != null) {
                    requestOptionId(getViewModel().getDeal().id, option);
                }
                break;
        }
    }

    /**
     * Resets the view-model dates, option ids and counts, the selection fields, a new ryokanBody,
     * and every label to its placeholder. Only the date step is left enabled. Listeners are
     * attached again here, which restores the option button after showOption removed it. It is
     * called on view creation, on each new calendar result, and when a price load fails or finds
     * nothing.
     */
    public final void init() {
        setViewModelDate(null, null);
        setViewModelOptionIds(null);
        setViewModelOptionCount(null);

        selectedOption = null;
        selectedDepth = null;
        checkinHour = null;
        selectedPrice = -1;
        ryokanBody = new TourCViewRyokanOptionBody();

        dateText.setText(R.string.tour_cview_btn_date_title);
        dateButton.setEnabled(true);
        optionText.setText(R.string.tour_cview_btn_option_title);
        optionButton.setEnabled(false);
        optionEngText.setVisibility(View.GONE);
        optionDescText.setVisibility(View.GONE);
        timeText.setText(R.string.tour_cview_btn_time_title);
        timeButton.setEnabled(false);
        peopleText.setText(R.string.tour_cview_btn_people_title);
        peopleButton.setEnabled(false);
        checkinText.setText(R.string.tour_cview_btn_checkin_title);
        checkinButton.setEnabled(false);
        originPriceText.setVisibility(View.GONE);
        priceLabelText.setVisibility(View.GONE);

        priceText.setTextColor(Color.parseColor("#959da6"));
        priceText.setText(String.format(getString(R.string.tour_cview_price_format), String.valueOf(0)));

        optionArrow.setVisibility(View.VISIBLE);
        timeArrow.setVisibility(View.VISIBLE);

        dateButton.setOnClickListener(clickListener);
        optionButton.setOnClickListener(clickListener);
        timeButton.setOnClickListener(clickListener);
        peopleButton.setOnClickListener(clickListener);
        checkinButton.setOnClickListener(clickListener);

        buyNowButton.setEnabled(false);
    }

    /**
     * Shows the option's titles and description, stores it as selectedOption, and resets time,
     * people and check-in. For an option whose key equals "time" (case-insensitive), the depth
     * list decides the next step: none gives an empty depth, one is selected automatically, and
     * two or more enable the time button while keeping people disabled. Any other key enables
     * people directly and leaves selectedDepth as the caller left it.
     */
    public final void showOption(TourCViewOption option, boolean isSkipOption) {
        optionText.setText(option.title);

        if (option.title_en != null && !option.title_en.isEmpty()) {
            optionEngText.setVisibility(View.VISIBLE);
            optionEngText.setText(option.title_en);
        } else {
            optionEngText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(option.option_info)) {
            optionDescText.setVisibility(View.VISIBLE);
            optionDescText.setText(option.option_info);
        } else {
            optionDescText.setVisibility(View.GONE);
        }

        selectedOption = option;

        timeText.setText(R.string.tour_cview_btn_time_title);
        peopleText.setText(R.string.tour_cview_btn_people_title);
        checkinText.setText(R.string.tour_cview_btn_checkin_title);
        timeButton.setEnabled(false);
        checkinButton.setEnabled(false);

        // People is enabled by default; only the branch with several depths below turns it back
        // off.
        peopleButton.setEnabled(true);

        if (option.key != null && option.key.equalsIgnoreCase("time")) {
            if (option.depthOption == null || option.depthOption.isEmpty()) {
                selectedDepth = new TourCViewDepth();
                peopleButton.setEnabled(true);
            } else {
                // A single depth is selected automatically. With two or more, people stays
                // disabled until a time is picked.
                if (option.depthOption.size() < 2) {
                    selectedDepth = option.depthOption.get(0);
                    peopleButton.setEnabled(true);
                } else {
                    peopleButton.setEnabled(false);
                    timeButton.setEnabled(true);
                }
            }
        }

        // Any price shown for an earlier option is replaced by the grey zero placeholder until
        // people are chosen again.
        originPriceText.setVisibility(View.GONE);
        priceLabelText.setVisibility(View.GONE);
        priceText.setTextColor(Color.parseColor("#959da6"));
        priceText.setText(String.format(getString(R.string.tour_cview_price_format), String.valueOf(0)));

        // Skip mode is used when only one option exists: the arrow is hidden and the listener
        // removed, so the list cannot be reopened until init attaches the listener again.
        if (isSkipOption) {
            optionArrow.setVisibility(View.INVISIBLE);
            optionButton.setOnClickListener(null);
        } else {
            optionArrow.setVisibility(View.VISIBLE);
            optionButton.setOnClickListener(clickListener);
        }
    }

    /**
     * Checks the option id, dates, title, check-in hour and then the people/price, in that order;
     * the first missing value shows its toast and returns null. Fields copied into ryokanBody
     * before a failing check stay set on it.
     */
    public final TourCViewRyokanOption buildOption() {
        TourCViewRyokanOption option = new TourCViewRyokanOption();

        if (selectedOption.id == null || selectedOption.id.isEmpty()) {
            TmonApp.toastText(getString(R.string.toast_msg_error_cview_activity_option_msg), Toast.LENGTH_LONG);
            return null;
        } else {
            option.p_option_srl = selectedOption.id;
        }

        // Recreated if null so the field writes below cannot fail; init normally supplies it.
        if (ryokanBody == null) {
            ryokanBody = new TourCViewRyokanOptionBody();
        }

        if (TextUtils.isEmpty(getViewModel().startDate) || TextUtils.isEmpty(getViewModel().endDate)) {
            TmonApp.toastText(getString(R.string.toast_msg_error_cview_activity_date_msg), Toast.LENGTH_LONG);
            return null;
        } else {
            ryokanBody.date_start = getViewModel().startDate;
            ryokanBody.date_fin = getViewModel().endDate;
        }

        if (selectedOption.title == null || selectedOption.title.isEmpty()) {
            TmonApp.toastText(getString(R.string.toast_msg_error_cview_activity_option_msg), Toast.LENGTH_LONG);
            return null;
        } else {
            ryokanBody.title = selectedOption.title;
        }

        if (TextUtils.isEmpty(checkinHour)) {
            TmonApp.toastText(getString(R.string.toast_msg_error_cview_checkin_msg), Toast.LENGTH_LONG);
            return null;
        }
        ryokanBody.checkin_hour = checkinHour;

        // Covers both parts of the people step: a non-empty category list and a price that has
        // been set (not the -1 sentinel).
        if (ryokanBody.ryokanBodyCategory == null || ryokanBody.ryokanBodyCategory.isEmpty() || selectedPrice < 0) {
            TmonApp.toastText(getString(R.string.toast_msg_error_cview_activity_people_msg), Toast.LENGTH_LONG);
            return null;
        } else {
            ryokanBody.price = selectedPrice;
        }

        option.ryokanBody = ryokanBody;

        return option;
    }

    /**
     * Shows the loading overlay and asks for option prices for the deal and date range. A response
     * without mainDealSrl or without options is treated as sold out, which shows a toast and
     * resets via init; a network error also resets. On success, only the option button is left
     * usable.
     */
    public final void loadOptionPrice(String dealIdx, String startDate, String endDate) {
        loadingProgress.show();

        TourDealUtil.getTourOptionPriceApi(dealIdx, startDate, endDate, this, new OnResponseListener() {
            @Override
            public void onResponse(Object object) {
                TourCustomOptionResult response = (TourCustomOptionResult) object;
                loadingProgress.close();

                if (response == null || TextUtils.isEmpty(response.mainDealSrl) || ListUtils.isEmpty(response.activityOptions)) {
                    TmonApp.toastText(getString(R.string.toast_msg_error_cview_soldout_msg), Toast.LENGTH_LONG);

                    init();

                    return;
                }
                optionButton.setEnabled(true);
                timeButton.setEnabled(false);
                peopleButton.setEnabled(false);

                TourCViewRyokanOptionFragment.this.optionList = response.activityOptions;

                // With exactly one option, for example a list of size 1, it is shown in skip mode
                // at once, so the user goes straight to the later steps.
                if (response.activityOptions.size() < 2) {
                    showOption(response.activityOptions.get(0), true);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                loadingProgress.close();
                TmonApp.toastText(getString(R.string.toast_msg_error_deal_fragment), Toast.LENGTH_LONG);
                init();
            }

        });
    }

    /**
     * The first argument is the value onButtonClick passes, the deal id, sent as a string together
     * with the built option. On an error or an empty result only a toast is shown, and the form
     * keeps its state so buy now can be tapped again.
     */
    public final void requestOptionId(long deciedBupyAdultCount, TourCViewRyokanOption option) {
        loadingProgress.show();

        TourDealUtil.getTourOptionIdApi(String.valueOf(deciedBupyAdultCount), option, this, new OnResponseListener() {
            @Override
            public void onResponse(Object object) {
                TourCustomOptionResult response = (TourCustomOptionResult) object;
                loadingProgress.close();

                if (response == null || TextUtils.isEmpty(response.mainDealSrl) || ListUtils.isEmpty(response.optionIds)) {
                    TmonApp.toastText(getString(R.string.toast_msg_error_cview_default_msg), Toast.LENGTH_LONG);
                    return;
                }

                // Option ids are converted by TourDealUtil.getOptionIds before being stored in the
                // view model for the purchase.
                setViewModelOptionIds(TourDealUtil.getOptionIds(response.optionIds));

                // One count of 1 is added for each returned id, for example three ids give [1, 1,
                // 1], so the counts line up index by index with the ids.
                ArrayList<Integer> optionCounts = new ArrayList<>();
                for (int i = 0; i < response.optionIds.size(); i++) {
                    optionCounts.add(1);
                }
                setViewModelOptionCount(optionCounts);

                // performBuyNow runs only after both the ids and the counts are stored in the view
                // model.
                performBuyNow();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                loadingProgress.close();
                TmonApp.toastText(getString(R.string.toast_msg_error_deal_fragment), Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Sends the loaded optionList under the "option" key; the chosen item returns through
     * REQ_CVIEW_OPTION.
     */
    public final void openOptionList() {
        Intent intent = new Intent(getActivity(), TourCViewOptionListActivity.class);
        intent.putExtra("extra_tour_cview_option_key", "option");
        intent.putParcelableArrayListExtra("extra_tour_cview_option_list", optionList);
        intent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", TourCviewType.MBIZ_CV_RYOKAN.getViewType());

        startActivityForResult(intent, Tour.REQ_CVIEW_OPTION);
    }

    /**
     * Needs the deal because its discountPrice is passed to the time list; without a deal the tap
     * does nothing.
     */
    public final void openTimeList() {
        if (getViewModel().getDeal() == null) {
            return;
        }

        Intent intent = new Intent(getActivity(), TourCViewOptionListActivity.class);
        intent.putExtra("extra_tour_cview_option_key", "time");
        intent.putExtra("extra_tour_cview_option_item", selectedOption);
        intent.putExtra("extra_tour_parcel_item", getViewModel().getDeal().discountPrice);
        intent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", TourCviewType.MBIZ_CV_RYOKAN.getViewType());

        startActivityForResult(intent, Tour.REQ_CVIEW_TIME);
    }

    /**
     * Passes selectedDepth, which is null for a non-time option or an empty depth for a time
     * option with no depths; the categories and price come back through REQ_CVIEW_PEOPLE.
     */
    public final void openPeopleList() {
        Intent intent = new Intent(getActivity(), TourCViewOptionListActivity.class);
        intent.putExtra("extra_tour_cview_option_key", "pricing_category");
        intent.putExtra("extra_tour_cview_depth_item", selectedDepth);
        intent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", TourCviewType.MBIZ_CV_RYOKAN.getViewType());

        startActivityForResult(intent, Tour.REQ_CVIEW_PEOPLE);
    }

    /**
     * Passes the check-in times of selectedOption; the chosen hour returns through
     * REQ_CVIEW_CHECKIN.
     */
    public final void openCheckinList() {
        Intent intent = new Intent(getActivity(), TourCViewOptionListActivity.class);
        intent.putExtra("extra_tour_cview_option_key", "checkin");
        intent.putExtra("extra_tour_cview_option_item", selectedOption.checkin_time);
        intent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", TourCviewType.MBIZ_CV_RYOKAN.getViewType());

        startActivityForResult(intent, Tour.REQ_CVIEW_CHECKIN);
    }

    /**
     * Builds the people summary, shows the price with or without a discount, stores categories and
     * price on the form, and opens the check-in step. It returns without changing anything if the
     * deal is missing.
     */
    public final void applyCategories(ArrayList categories, int price) {
        if (getViewModel().getDeal() == null) {
            return;
        }
        TourCViewDiscountPrice discountPrice = getViewModel().getDeal().discountPrice;

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < categories.size(); i++) {
            TourCustomOptionBodyCategory category = (TourCustomOptionBodyCategory) categories.get(i);

            // Entries with sub-categories list the male and female counts, each with its label,
            // and skip any count of zero. The separator is added only when a male part was written
            // first, so a female-only entry has no leading separator.
            if (category.bodySubCategories != null) {
                boolean isComma = false;

                if (category.bodySubCategories.male > 0) {
                    sb.append("남성");
                    sb.append(String.format(getString(R.string.tour_person_num), category.bodySubCategories.male));

                    isComma = true;
                }

                if (category.bodySubCategories.female > 0) {
                    if (isComma) {
                        sb.append(" / ");
                    }

                    sb.append("여성");
                    sb.append(String.format(getString(R.string.tour_person_num), category.bodySubCategories.female));
                }
            } else {
                // An entry without sub-categories shows its title followed by its quantity,
                // formatted with tour_person_num.
                sb.append(category.title);
                sb.append(String.format(getString(R.string.tour_person_num), category.quantity));
            }

            // Separators go only between entries; for two entries A and B the text is A's part, "
            // / ", then B's part, with nothing trailing.
            if (i < categories.size() - 1) {
                sb.append(" / ");
            }
        }

        peopleText.setText(sb);

        // Switches the price from the grey placeholder colour to the highlight colour once a real
        // price is known.
        priceText.setTextColor(Color.parseColor("#f27935"));

        // With a discount, the struck-through original price shows the raw price, and the main
        // price shows getDiscountedPrice applied to the policy discount rate. Without one, the raw
        // price is shown alone.
        if (discountPrice != null && discountPrice.isDiscountPrice()) {
            originPriceText.setVisibility(View.VISIBLE);
            priceLabelText.setVisibility(View.VISIBLE);
            originPriceText.setText(String.format(getString(R.string.tour_cview_price_format), StringFormatters.numberComma(price)));

            int discountedPrice = TourDealUtil.getDiscountedPrice(price, discountPrice.policyDiscountRate);
            priceText.setText(String.format(getString(R.string.tour_cview_price_format), StringFormatters.numberComma(discountedPrice)));
        } else {
            originPriceText.setVisibility(View.GONE);
            priceLabelText.setVisibility(View.GONE);
            priceText.setText(String.format(getString(R.string.tour_cview_price_format), StringFormatters.numberComma(price)));
        }


        // Stored here so buildOption can find both the categories and a non-negative price; until
        // this runs, selectedPrice stays -1 and buy now would be refused.
        ryokanBody.ryokanBodyCategory = categories;
        selectedPrice = price;

        checkinButton.setEnabled(true);
    }
}
