/*
 * A booking panel for an activity deal, which walks the user through date, option, time and people
 * in that order before buying. Picking a date in the calendar resets the panel, stores the date in
 * the view model and fetches the deal's options. Each later picker's result enables the next one
 * and clears everything after it. The panel tracks progress in selectedOption, selectedDepth and
 * customOptionBody, and the buy button is only enabled once people are chosen. Buying validates
 * those selections, asks the server for option ids, stores them with a count of one each, and
 * calls performBuyNow.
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
import com.veltevik.tour.type.TourCViewOptionTag;
import com.veltevik.tour.type.TourCustomActivityOption;
import com.veltevik.tour.type.TourCustomOptionBody;
import com.veltevik.tour.type.TourCustomOptionBodyCategory;
import com.veltevik.tour.type.TourCustomOptionResult;
import com.veltevik.tour.type.TourCviewType;
import com.veltevik.tour.utils.TourDealUtil;
import com.veltevik.view.loading.TmonLoadingProgress;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class TourCViewActivityOptionFragment extends TourCViewDealFragment {

    /**
     * Request body built up step by step: people categories are added in applyCategories, and the
     * start date, title and time are added in buildActivityOption.
     */
    public TourCustomOptionBody customOptionBody;
    /**
     * Option picked from optionList, or picked automatically when the server returns a single
     * option. Null until an option is shown.
     */
    public TourCViewOption selectedOption;
    /**
     * Time entry of selectedOption. It is an empty TourCViewDepth when the option has no time
     * entries.
     */
    public TourCViewDepth selectedDepth;

    public TextView dateText;
    public TextView optionText;
    public TextView optionEngText;
    public TextView optionDescText;
    public TextView timeText;
    public TextView peopleText;

    public TextView priceText;
    public TextView originPriceText;
    public TextView priceLabelText;

    public View dateLayout;
    public View optionLayout;
    public View timeLayout;
    public View peopleLayout;
    public View buyNowButton;
    public View optionArrow;
    public View timeArrow;

    public TmonLoadingProgress loadingProgress;

    /**
     * Options from the last successful price request. They are passed whole to the option picker
     * screen.
     */
    public ArrayList<TourCViewOption> optionList;

    public static TourCViewActivityOptionFragment newInstance() {
        return new TourCViewActivityOptionFragment();
    }

    /**
     * 초기화
     */
    public final void init() {
        // Clears the date, option ids and counts in the view model, so an old selection cannot
        // reach performBuyNow.
        setViewModelDate(null, null);
        setViewModelOptionIds(null);
        setViewModelOptionCount(null);

        selectedOption = null;
        selectedDepth = null;
        // A new body drops any people categories left over from an earlier pass.
        customOptionBody = new TourCustomOptionBody();

        dateText.setText(R.string.tour_cview_btn_date_title);
        dateLayout.setEnabled(true);

        optionText.setText(R.string.tour_cview_btn_option_title);
        // Only the date can be picked at this point. The option row is enabled later, when
        // requestOptionPrice succeeds.
        optionLayout.setEnabled(false);
        optionEngText.setVisibility(View.GONE);
        optionDescText.setVisibility(View.GONE);

        timeText.setText(R.string.tour_cview_btn_time_title);
        timeLayout.setEnabled(false);

        peopleText.setText(R.string.tour_cview_btn_people_title);
        peopleLayout.setEnabled(false);

        originPriceText.setVisibility(View.GONE);
        priceLabelText.setVisibility(View.GONE);

        priceText.setTextColor(Color.parseColor("#959da6"));
        // Shows a price of 0 as a placeholder until people are chosen.
        priceText.setText(String.format(getString(R.string.tour_cview_price_format), String.valueOf(0)));

        optionArrow.setVisibility(View.VISIBLE);
        timeArrow.setVisibility(View.VISIBLE);

        // Listeners are set again here because showOption and applyDepth set them to null to lock
        // a row.
        dateLayout.setOnClickListener(clickListener);
        optionLayout.setOnClickListener(clickListener);
        timeLayout.setOnClickListener(clickListener);
        peopleLayout.setOnClickListener(clickListener);

        // Buying stays disabled until applyCategories runs.
        buyNowButton.setEnabled(false);
    }

    /**
     * Shows an option and resets the time and people rows below it. When isOptionLock is true, the
     * option row cannot be tapped again, for example because the server returned only one option.
     */
    public final void showOption(TourCViewOption item, boolean isOptionLock) {
        optionText.setText(item.title);

        if(item.title_en != null && !item.title_en.isEmpty()) {
            optionEngText.setVisibility(View.VISIBLE);
            optionEngText.setText(item.title_en);
        } else {
            optionEngText.setVisibility(View.GONE);
        }

        // Tag texts are joined with " / ", with no separator after the last one: tags A, B, C
        // become "A / B / C".
        if(item.activity_info != null && !item.activity_info.isEmpty()) {
            int lastIndex = 0;
            StringBuilder activityInfo = new StringBuilder();
            for(TourCViewOptionTag info : item.activity_info) {
                activityInfo.append(info.text);
                if(lastIndex < item.activity_info.size() - 1)
                    activityInfo.append(" / ");
                lastIndex++;
            }

            optionDescText.setVisibility(View.VISIBLE);
            optionDescText.setText(activityInfo);
        } else {
            optionDescText.setVisibility(View.GONE);
        }

        selectedOption = item;
        timeText.setText(R.string.tour_cview_btn_time_title);
        peopleText.setText(R.string.tour_cview_btn_people_title);

        // Choosing an option always opens the time step. People stays closed until a time is
        // applied.
        timeLayout.setEnabled(true);
        timeArrow.setVisibility(View.VISIBLE);
        timeLayout.setOnClickListener(clickListener);
        peopleLayout.setEnabled(false);

        // For time-keyed options, no choice is needed when there are zero or one time entries.
        // That entry, or an empty one, is applied and locked, and people is opened directly. With
        // two or more entries the user must pick a time first.
        if(item.key != null && item.key.equalsIgnoreCase("time")) {
            if(item.depthOption == null || item.depthOption.size() == 0) {
                applyDepth(new TourCViewDepth(), true);
                peopleLayout.setEnabled(true);
            } else if(item.depthOption.size() < 2) {
                applyDepth(item.depthOption.get(0), true);
                peopleLayout.setEnabled(true);
            } else {
                peopleLayout.setEnabled(false);
            }
        }

        originPriceText.setVisibility(View.GONE);
        priceLabelText.setVisibility(View.GONE);
        priceText.setTextColor(Color.parseColor("#959da6"));
        priceText.setText(String.format(getString(R.string.tour_cview_price_format), String.valueOf(0)));

        if(isOptionLock) {
            optionArrow.setVisibility(View.INVISIBLE);
            optionLayout.setOnClickListener(null);
        } else {
            optionArrow.setVisibility(View.VISIBLE);
            optionLayout.setOnClickListener(clickListener);
        }
    }

    /**
     * Stores the chosen time and resets the people and price rows. isTimeLock hides the arrow and
     * removes the click listener so the time cannot be changed.
     */
    public final void applyDepth(TourCViewDepth item, boolean isTimeLock) {
        timeText.setText(item.title);
        selectedDepth = item;

        // People becomes pickable only for pricing-category entries. Otherwise the people row
        // keeps whatever enabled state showOption gave it.
        if(item.key != null && item.key.equalsIgnoreCase("pricing_category"))
            peopleLayout.setEnabled(true);

        peopleText.setText(R.string.tour_cview_btn_people_title);
        originPriceText.setVisibility(View.GONE);
        priceLabelText.setVisibility(View.GONE);
        priceText.setTextColor(Color.parseColor("#959da6"));
        priceText.setText(String.format(getString(R.string.tour_cview_price_format), String.valueOf(0)));

        if(isTimeLock) {
            timeArrow.setVisibility(View.INVISIBLE);
            timeLayout.setOnClickListener(null);
        } else {
            timeArrow.setVisibility(View.VISIBLE);
            timeLayout.setOnClickListener(clickListener);
        }
    }

    /**
     * Builds the people summary and price display, then stores the categories and allows buying.
     * activityPrice is the undiscounted total from the people picker. Nothing happens if the view
     * model has no deal.
     */
    public final void applyCategories(ArrayList<TourCustomOptionBodyCategory> categoryArrayList, int activityPrice) {
        if(getViewModel().getDeal() == null) return;

        int lastIndex = 0;
        StringBuilder peopleTitle = new StringBuilder();
        // Each category gives its title followed by its formatted quantity. Entries are separated
        // by " / ", with none after the last.
        for(TourCustomOptionBodyCategory category : categoryArrayList) {
            peopleTitle.append(category.title);
            peopleTitle.append(String.format(getString(R.string.tour_person_num), category.quantity));
            if(lastIndex < categoryArrayList.size() - 1)
                peopleTitle.append(" / ");

            lastIndex++;
        }

        TourCViewDiscountPrice discountPrice = getViewModel().getDeal().discountPrice;
        peopleText.setText(peopleTitle);
        priceText.setTextColor(Color.parseColor("#f27935"));
        // With a discount, the struck-through text shows the undiscounted price and the main text
        // shows the result of getDiscountedPrice. Without one, the main text shows activityPrice
        // as is.
        if(discountPrice != null && discountPrice.isDiscountPrice()) {
            originPriceText.setVisibility(View.VISIBLE);
            priceLabelText.setVisibility(View.VISIBLE);
            originPriceText.setText(String.format(getString(R.string.tour_cview_price_format), StringFormatters.numberComma(activityPrice)));
            activityPrice = TourDealUtil.getDiscountedPrice(activityPrice, discountPrice.policyDiscountRate);
            priceText.setText(String.format(getString(R.string.tour_cview_price_format), StringFormatters.numberComma(activityPrice)));
        } else {
            originPriceText.setVisibility(View.GONE);
            priceLabelText.setVisibility(View.GONE);
            priceText.setText(String.format(getString(R.string.tour_cview_price_format), StringFormatters.numberComma(activityPrice)));
        }

        // Storing the categories here is what lets buildActivityOption pass its final check.
        customOptionBody.activityBodyCategory = categoryArrayList;
        buyNowButton.setEnabled(true);
    }

    /**
     * Opens the picker with the full option list. The choice comes back in onActivityResult under
     * REQ_CVIEW_OPTION.
     */
    public final void openOptionList() {
        Intent intent = new Intent(getActivity(), TourCViewOptionListActivity.class);
        intent.putExtra("extra_tour_cview_option_key", "option");
        intent.putParcelableArrayListExtra("extra_tour_cview_option_list", optionList);
        intent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", TourCviewType.MBIZ_CV_ACTIVITY.getViewType());
        startActivityForResult(intent, Tour.REQ_CVIEW_OPTION);
    }

    /**
     * Sends only the selected option; the picker offers its time entries.
     */
    public final void openTimeList() {
        Intent intent =  new Intent(getActivity(), TourCViewOptionListActivity.class);
        intent.putExtra("extra_tour_cview_option_key", "time");
        intent.putExtra("extra_tour_cview_option_item", selectedOption);
        intent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", TourCviewType.MBIZ_CV_ACTIVITY.getViewType());
        startActivityForResult(intent, Tour.REQ_CVIEW_TIME);
    }

    /**
     * Sends the chosen time and the deal's discount info to the picker. The result comes back with
     * categories and a price.
     */
    public final void openPeopleList() {
        if (getViewModel().getDeal() == null) return;

        Intent intent = new Intent(getActivity(), TourCViewOptionListActivity.class);
        intent.putExtra("extra_tour_cview_option_key", "pricing_category");
        intent.putExtra("extra_tour_cview_depth_item", selectedDepth);
        intent.putExtra("extra_tour_parcel_item", getViewModel().getDeal().discountPrice);
        intent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", TourCviewType.MBIZ_CV_ACTIVITY.getViewType());
        startActivityForResult(intent, Tour.REQ_CVIEW_PEOPLE);
    }

    /**
     * Checks the selections in order: option id, start date, option title, time, then people. At
     * the first missing item it shows a matching toast and returns null. It assumes selectedOption
     * is set, which the enabled-state chain ensures before the buy button can be used.
     */
    public final TourCustomActivityOption buildActivityOption() {
        TourCustomActivityOption activityOption = new TourCustomActivityOption();

        // The option id goes on the outer object; the other fields go into customOptionBody.
        if(selectedOption.id == null || selectedOption.id.isEmpty()) {
            TmonApp.toastText(getString(R.string.toast_msg_error_cview_activity_option_msg), Toast.LENGTH_LONG);
            return null;
        } else {
            activityOption.activityP_OptionSrl = selectedOption.id;
        }

        if(TextUtils.isEmpty(getViewModel().startDate)) {
            TmonApp.toastText(getString(R.string.toast_msg_error_cview_activity_date_msg), Toast.LENGTH_LONG);
            return null;
        }

        customOptionBody.activityStartDate = getViewModel().startDate;

        if(customOptionBody == null)
            customOptionBody = new TourCustomOptionBody();

        if(selectedOption.title == null || selectedOption.title.isEmpty()) {
            TmonApp.toastText(getString(R.string.toast_msg_error_cview_activity_option_msg), Toast.LENGTH_LONG);
            return null;
        } else {
            customOptionBody.activityTitle = selectedOption.title;
        }

        if(selectedDepth == null || selectedDepth.title == null || selectedDepth.title.isEmpty()) {
            TmonApp.toastText(getString(R.string.toast_msg_error_cview_activity_time_msg), Toast.LENGTH_LONG);
            return null;
        }

        customOptionBody.activityTime = selectedDepth.title;

        if(customOptionBody.activityBodyCategory == null || customOptionBody.activityBodyCategory.isEmpty()) {
            TmonApp.toastText(getString(R.string.toast_msg_error_cview_activity_people_msg), Toast.LENGTH_LONG);
            return null;
        }

        // The returned object shares customOptionBody with this fragment rather than a copy.
        activityOption.activityBody = customOptionBody;
        return activityOption;
    }

    /**
     * Fetches the options for the chosen dates while the loading indicator is shown. An empty or
     * unusable reply resets the whole panel with init. Passing this fragment lets onDestroyView
     * cancel the request.
     */
    public final void requestOptionPrice(String dealId, String startDate, String endDate) {
        loadingProgress.show();
        TourDealUtil.getTourOptionPriceApi(dealId, startDate, endDate, this, new OnResponseListener<TourCustomOptionResult>() {
            @Override
            public void onResponse(TourCustomOptionResult result) {
                loadingProgress.close();

                // A missing main deal id or an empty option list counts as failure, the same as a
                // network error.
                if (result == null || TextUtils.isEmpty(result.mainDealSrl) || ListUtils.isEmpty(result.activityOptions)) {
                    TmonApp.toastText(getString(R.string.toast_msg_error_cview_default_msg), Toast.LENGTH_LONG);
                    init();
                    return;
                }

                // Only the option row is opened; time and people wait for an option.
                optionLayout.setEnabled(true);
                timeLayout.setEnabled(false);
                peopleLayout.setEnabled(false);

                optionList = result.activityOptions;
                // With exactly one option (size below 2 after the emptiness check), it is shown
                // and locked, so the user goes straight to time.
                if (result.activityOptions.size() < 2) {
                    showOption(result.activityOptions.get(0), true);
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
     * Converts the validated selection into server option ids, then starts the purchase. Unlike
     * requestOptionPrice, a failure here only shows a toast and keeps the user's selections.
     */
    public final void requestOptionIdsAndBuy(long dealId, TourCustomActivityOption option) {
        loadingProgress.show();
        TourDealUtil.getTourOptionIdApi(String.valueOf(dealId), option, this, new OnResponseListener<TourCustomOptionResult>() {
            @Override
            public void onResponse(TourCustomOptionResult result) {
                loadingProgress.close();

                if (result == null || TextUtils.isEmpty(result.mainDealSrl) || ListUtils.isEmpty(result.optionIds)) {
                    TmonApp.toastText(getString(R.string.toast_msg_error_cview_default_msg), Toast.LENGTH_LONG);
                    return;
                }

                setViewModelOptionIds(TourDealUtil.getOptionIds(result.optionIds));

                // Each returned id is bought once: three ids give counts [1, 1, 1], lined up with
                // the ids by position.
                ArrayList<Integer> count = new ArrayList<>();
                for(int i=0; i<result.optionIds.size(); i++)
                    count.add(Integer.valueOf(1));

                setViewModelOptionCount(count);
                // Runs only after the ids and counts are in the view model, which the purchase
                // reads.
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
     * One listener handles every tappable row plus the close and buy buttons, choosing by view id.
     * Rows locked by showOption or applyDepth have it removed.
     */
    public View.OnClickListener clickListener = view -> {
        switch (view.getId()) {
            case R.id.layout_date: {
                // The calendar needs the deal's sold-out dates, so nothing opens before the deal
                // is loaded.
                if(getViewModel().getDeal() == null) return;

                Intent intent = new Intent(getActivity(), TourCalendarActivity.class);
                intent.putExtra("extra_tour_search_type", Tour.CalendarViewType.ACTIVITY);
                intent.putExtra("extra_tour_calendar_type", Tour.CalendarSelectType.DEPARTURE_ONLY);
                intent.putExtra("calendar_soldout", getViewModel().getDeal().tourSoldoutDates);
                startActivityForResult(intent, Tour.REQ_CALENDAR);
            }
            break;
            case R.id.btn_option: openOptionList(); break;
            case R.id.btn_time: openTimeList(); break;
            case R.id.btn_people: openPeopleList(); break;
            case R.id.btn_buy_now: {
                TourCustomActivityOption option = buildActivityOption();
                // A null option means a toast has already explained what is missing.
                if(option == null || getViewModel().getDeal() == null) break;

                requestOptionIdsAndBuy(getViewModel().getDeal().id, option);
            }
            break;
            case R.id.icon_close: {
                if(mActivity != null) mActivity.onBackPressed();
            }
            break;
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch ignores a cancelled result or one without data. Each accepted result clears
        // the selections after its own step, so an earlier step can be changed without keeping
        // stale later choices.
        switch (requestCode) {
            case Tour.REQ_CVIEW_OPTION: {
                if(resultCode != Activity.RESULT_OK || data == null) break;
                selectedOption = null;
                selectedDepth = null;
                // Clearing the categories keeps the buy check from passing with people chosen for
                // a different option.
                customOptionBody.activityBodyCategory = null;
                TourCViewOption option = data.getParcelableExtra("extra_tour_cview_option_item");
                showOption(option, false);
            }
            break;
            case Tour.REQ_CVIEW_TIME: {
                if(resultCode != Activity.RESULT_OK || data == null) break;
                selectedDepth = null;
                customOptionBody.activityBodyCategory = null;
                TourCViewDepth depth = data.getParcelableExtra("extra_tour_cview_depth_item");
                applyDepth(depth, false);
            }
            break;
            case Tour.REQ_CVIEW_PEOPLE: {
                if(resultCode != Activity.RESULT_OK || data == null) break;
                customOptionBody.activityBodyCategory = null;
                // The people picker returns both the categories and the undiscounted total; the
                // price defaults to 0 if missing.
                ArrayList<TourCustomOptionBodyCategory> categories = data.getParcelableArrayListExtra("extra_tour_cview_activity_category_list");
                applyCategories(categories, data.getIntExtra("extra_tour_cview_activity_price", 0));
            }
            break;
            case Tour.REQ_CALENDAR: {
                if (resultCode != Activity.RESULT_OK || data == null) break;

                Bundle bundle = data.getExtras();
                // Unlike the other checks, this one returns instead of breaking; both end the
                // switch.
                if (bundle == null || getViewModel().getDeal() == null) return;

                String startDate = bundle.getString("search_date_start");
                String endDate = bundle.getString("search_date_end");

                // A date is applied if at least one end is set, though only startDate is formatted
                // and shown.
                if (startDate == null && endDate == null) break;

                // init runs before the date is stored because init clears the view model's dates.
                init();
                setViewModelDate(startDate, endDate);

                // Reparses the yyyy-MM-dd result into the "yyyy.MM.dd (E)" display form, which
                // includes the weekday.
                String date = Tour.getSimpleDateFormat("yyyy.MM.dd (E)", Tour.getSimpleDateFormat("yyyy-MM-dd", startDate));
                dateText.setText(date);

                requestOptionPrice(String.valueOf(getViewModel().getDeal().id), startDate, endDate);
            }
            break;
        }
    }

    @Override
    public void onDestroyView() {
        // Both API calls pass this fragment as their owner, the same object given here to cancel
        // pending requests before the views go away.
        ApiManager.getInstance().cancelPendingRequests(this);
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        try {
            // If inflation fails, the host activity is closed with an error toast instead of
            // showing a broken panel.
            view = inflater.inflate(R.layout.fragment_tour_cview_activity_option, container, false);
        } catch (Exception e) {
            Toast.makeText(mActivity.getApplicationContext(), R.string.toast_msg_error_deal_fragment, Toast.LENGTH_LONG).show();
            mActivity.finish();
            return null;
        }

        View closeButton = view.findViewById(R.id.icon_close);
        closeButton.setOnClickListener(clickListener);

        loadingProgress = (TmonLoadingProgress) view.findViewById(R.id.refresh);

        dateLayout = view.findViewById(R.id.layout_date);
        optionLayout = view.findViewById(R.id.btn_option);
        timeLayout = view.findViewById(R.id.btn_time);
        peopleLayout = view.findViewById(R.id.btn_people);

        dateText = (TextView) view.findViewById(R.id.textview_date);
        optionText = (TextView) view.findViewById(R.id.textview_option);
        optionEngText = (TextView) view.findViewById(R.id.textview_option_eng);
        optionDescText = (TextView) view.findViewById(R.id.textview_option_desc);
        timeText = (TextView)  view.findViewById(R.id.textview_time);
        peopleText = (TextView) view.findViewById(R.id.textview_people);
        priceText = (TextView) view.findViewById(R.id.textview_price);
        originPriceText = (TextView) view.findViewById(R.id.textview_origin_price);
        // The pre-discount price is drawn with a strike-through line.
        originPriceText.setPaintFlags(originPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        priceLabelText = (TextView) view.findViewById(R.id.textview_price_label);
        optionArrow = view.findViewById(R.id.arrow_option);
        timeArrow = view.findViewById(R.id.arrow_time);

        buyNowButton = view.findViewById(R.id.btn_buy_now);
        buyNowButton.setOnClickListener(clickListener);

        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init uses every view field, so it must run after onCreateView has bound them.
        init();
    }
}
