/*
 * Runs a tour-deal search results screen. The deal list built by the parent fragment sits inside a
 * wrapper with location, date, order, filter and map controls and a horizontal strip of chips.
 * Filter groups come in through setupFilter, either from filterResponseListener or from
 * createDataSet. They are edited in a dialog or in other activities that hand back a whole new
 * list through onActivityResult. updateSelectedSpecs then copies every checked spec into the
 * search body's spec list and rebuilds the chips, and refreshList reloads the deals. filterList,
 * selectedSpecs and mSearchBody are shared by most methods, and onCreateView must run before any
 * method that touches the views it assigns.
 */
package com.veltevik.tour;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.home.today.holderset.CommonDividerDecoration;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tour.type.TourDealFilter;
import com.veltevik.tour.type.TourDealFilterResult;
import com.veltevik.tour.type.TourDealFilterSpec;
import com.veltevik.tour.type.TourDealProductType;
import com.veltevik.tour.type.TourPageDealData;
import com.veltevik.tour.type.TourSearchCityData;
import com.veltevik.tour.type.TourSubHomeBody;
import com.veltevik.tour.type.TourSubHomeBodySearchMeta;
import com.veltevik.tour.type.TourSubHomeBodySpec;
import com.veltevik.tour.widget.CheckableRelativeLayout;
import com.veltevik.view.TouchHandleRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TourDealHrznSearchMetaFragment extends TourDealPageListFragment
{
    /**
     * Stores the body in the arguments bundle through the setArguments(TourSubHomeBody) overload
     * below.
     */
    public static TourDealHrznSearchMetaFragment newInstance(TourSubHomeBody tourSubHomeBody)
    {
        TourDealHrznSearchMetaFragment fragment = new TourDealHrznSearchMetaFragment();
        fragment.setArguments(tourSubHomeBody);
        return fragment;
    }

    /**
     * Used for both the filter activity and the map activity. onActivityResult tests the literal
     * 1001 together with Tour.REQ_ORDER, so both results take the same branch.
     */
    public final int filterRequestCode = 1001;
    public ProgressBar progressBar;
    public LinearLayout infoLayout;

    /**
     * orderOnView and filterOnView are indicator views that updateSelectedSpecs shows when a
     * non-default order or any other checked spec is active.
     */
    public RelativeLayout orderLayout;
    public View orderOnView;
    public RelativeLayout filterLayout;
    public View filterOnView;

    /**
     * Holds the chip strip. filterListView can be given either the ProductTypeAdapter or the
     * FilterSpecAdapter, and setAdapter is called only when one of them is first created.
     */
    public View productFilterLayout;
    public TouchHandleRecyclerView filterListView;
    public ProductTypeAdapter productTypeAdapter;
    public FilterSpecAdapter filterSpecAdapter;

    public View mapButton;
    public View locateLayout;
    public TextView locateText;
    public View dateLayout;
    public TextView dateText;

    /**
     * Filter groups, each with its spec items. It is null until setupFilter or an activity result
     * assigns it, and onActivityResult replaces it outright.
     */
    public ArrayList<TourDealFilter> filterList;
    /**
     * Rebuilt in place by updateSelectedSpecs. setupMainFilters passes this same list instance to
     * FilterSpecAdapter, so clearing it also clears the adapter's items.
     */
    public ArrayList<TourDealFilterSpec> selectedSpecs = new ArrayList<>();

    /**
     * Last complete page that had deals; showGoogleMap sends its centerCoordinates.
     */
    public TourPageDealData lastDealData;
    public String checkinDate;
    public String checkoutDate;
    /**
     * Set once a filter, order or map result comes back, which stops createDataSet from
     * overwriting filterList with server filters. It is cleared again when a location change
     * empties filterList.
     */
    public boolean hasCustomFilters = false;

    /**
     * Unchecks every spec in every group and every product-type chip and drops the remembered
     * product type. It then calls updateSelectedSpecs, so the search body's specs and the chip
     * strip show the empty selection. It runs before a date or location change reloads the list.
     */
    public final void resetSelections()
    {
        mSelectedProductType = null;
        if (!ListUtils.isEmpty(filterList))
        {
            for (TourDealFilter filterData : filterList)
            {
                if (ListUtils.isEmpty(filterData.specItems))
                {
                    continue;
                }
                for (TourDealFilterSpec filterSpec : filterData.specItems)
                {
                    filterSpec.isChecked = false;
                }
            }
        }

        if (productTypeAdapter != null)
        {
            // The copy holds the same item objects, so clearing isChecked here changes the
            // adapter's items.
            List<TourDealProductType> copiedProductTypes = new ArrayList<>(productTypeAdapter.getItems());
            if (!ListUtils.isEmpty(copiedProductTypes))
            {
                for (TourDealProductType productType : copiedProductTypes)
                {
                    if (null == productType)
                        continue;
                    productType.isChecked = false;
                }
            }
        }

        updateSelectedSpecs();
    }

    /**
     * Joins the value of each checked spec across all groups with "|" between them. For example,
     * checked values A and B build "A|B|", which is trimmed to "A|B". It returns an empty string
     * when filterList is empty or nothing is checked.
     */
    public final String joinCheckedSpecValues()
    {
        StringBuilder value = new StringBuilder();
        if (ListUtils.isEmpty(filterList)) {
            return value.toString();
        }

        for (TourDealFilter filterData : filterList)
        {
            if (filterData == null || ListUtils.isEmpty(filterData.specItems))
                continue;

            for (TourDealFilterSpec filterSpec : filterData.specItems)
            {
                if (filterSpec.isChecked)
                {
                    value.append(filterSpec.value).append("|");
                }
            }
        }
        // Drops the separator that the loop leaves after the last value.
        if (value.lastIndexOf("|") > 0)
            value.setLength(value.length() - 1);

        return value.toString();
    }

    /**
     * With isSearch set and a check-in present in the search meta, the stored checkin/checkout
     * fields are taken from the meta. Otherwise the fields keep their earlier values. Each stored
     * date is parsed as yyyy-MM-dd and shown as MM.dd, joined by " - ".
     */
    public final void updateDateText(boolean isSearch)
    {
        if (mSearchBody == null)
            return;
        if (isSearch && !TextUtils.isEmpty(mSearchBody.searchMeta.checkin))
        {
            checkinDate = mSearchBody.searchMeta.checkin;
            checkoutDate = mSearchBody.searchMeta.checkout;
            mSearchBody.searchMeta.checkin = checkinDate;
            mSearchBody.searchMeta.checkout = checkoutDate;
        }
        String checkin = "";
        String checkout = "";
        if (!TextUtils.isEmpty(checkinDate))
            checkin = Tour.getSimpleDateFormat("MM.dd", Tour.getSimpleDateFormat("yyyy-MM-dd", checkinDate));
        if (!TextUtils.isEmpty(checkoutDate))
            checkout = Tour.getSimpleDateFormat("MM.dd", Tour.getSimpleDateFormat("yyyy-MM-dd", checkoutDate));

        // The choice of label depends only on check-in. With no check-out, the label still shows
        // check-in followed by " - ".
        if (!TextUtils.isEmpty(checkin))
        {
            dateText.setText(checkin + " - " + checkout);
        }else
        {
            dateText.setText(R.string.tour_departure_date);
        }
        // Derived from the search meta dates, not the stored fields. Both calls pass through the
        // meta.
        mDiffDate = Tour.getDiffDate(mSearchBody.searchMeta.checkout, mSearchBody.searchMeta.checkin);
    }

    /**
     * Walks every group and stamps each spec with its index inside the group and the group's
     * specId, then collects the checked ones. In the "order" group only the first checked spec
     * with a non-zero index becomes a chip and lights orderOnView. Every checked spec from other
     * groups becomes a chip and lights filterOnView. Every checked spec, including order index 0,
     * replaces the search meta specs as a (specId, key) pair. Example: order index 0 plus two
     * other checked specs gives two chips, three search specs, the order indicator hidden and the
     * filter indicator shown.
     */
    public final void updateSelectedSpecs()
    {
        // Returns before selectedSpecs is cleared when there is no search body.
        if (mSearchBody == null) return;
        boolean isOrderOn = false;
        boolean isFilterOn = false;

        List<TourSubHomeBodySpec> searchMetaSpecs = new ArrayList<>();
        selectedSpecs.clear();
        if (!ListUtils.isEmpty(filterList))
        {
            for (TourDealFilter filterData : filterList)
            {
                if (ListUtils.isEmpty(filterData.specItems))
                {
                    continue;
                }
                int specIndex = 0;
                for (TourDealFilterSpec filterSpec : filterData.specItems)
                {
                    // Stamped before the isChecked test so that every spec carries these values.
                    // The order test below reads list_index, and FilterSpecViewHolder styles a
                    // chip by specId.
                    filterSpec.list_index = specIndex;
                    filterSpec.specId = filterData.specId;
                    if (filterSpec.isChecked)
                    {
                        if ("order".equals(filterSpec.specId))
                        {
                            // Index 0 is the default order, so it is sent to the server but shows
                            // no chip and no indicator.
                            if (!isOrderOn && filterSpec.list_index != 0)
                            {
                                isOrderOn = true;
                                selectedSpecs.add(filterSpec);
                            }
                        } else
                        {
                            if (!isFilterOn)
                            {
                                isFilterOn = true;
                            }
                            selectedSpecs.add(filterSpec);
                        }
                        searchMetaSpecs.add(new TourSubHomeBodySpec(filterData.specId, filterSpec.key));
                    }
                    specIndex++;
                }
            }

            // Runs only when filterList has groups. With no groups, the search meta specs and both
            // indicators keep their previous state.
            mSearchBody.searchMeta.specs.clear();
            mSearchBody.searchMeta.specs.addAll(searchMetaSpecs);

            if (ListUtils.isEmpty(selectedSpecs))
            {
                productFilterLayout.setVisibility(View.GONE);
            } else
            {
                productFilterLayout.setVisibility(View.VISIBLE);
                // setupMainFilters sets the visibility again and binds or rebinds the chip
                // adapter.
                setupMainFilters(selectedSpecs);
            }

            orderOnView.setVisibility(isOrderOn ? View.VISIBLE : View.GONE);
            filterOnView.setVisibility(isFilterOn ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * On success, passes the response's filter groups to setupFilter. A null response or result is
     * ignored. Errors are only logged, with the status code when a network response exists, and
     * filterList stays as it was.
     */
    public OnResponseListener filterResponseListener = new OnResponseListener<TourDealFilterResult>()
    {
        @Override
        public void onResponse(final TourDealFilterResult response)
        {
            if (response == null || response.result == null)
            {
                return;
            }
            setupFilter(response.result.filters);
        }
        @Override
        public void onErrorResponse(VolleyError error)
        {
            if (error != null && error.networkResponse != null)
            {
                Log.d(TAG, "filterResponseListener onErrorResponse" + error.networkResponse.statusCode + ", " + error.networkResponse.toString());
            }else
            {
                Log.d(TAG, "filterResponseListener onErrorResponse" + error);
            }
        }
    };

    /**
     * Inflates the wrapper and gets the parent's deal view to embed in layout_info. If the parent
     * throws, it returns null; if the parent returns null, it finishes the activity. An exception
     * while binding views is printed and the wrapper is still returned, with the fields not yet
     * reached left unassigned.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_tour_deal_hrzn_search_meta, container, false);
        View deal = null;
        try
        {
            deal = super.onCreateView(inflater, container, savedInstanceState);
        } catch (Exception e)
        {
            return null;
        }
        if (deal == null)
        {
            mActivity.finish();
            return null;
        }
        try
        {
            v.findViewById(R.id.btn_toolbar_back).setOnClickListener(mainClickListener);
            infoLayout = (LinearLayout) v.findViewById(R.id.layout_info);

            orderLayout = (RelativeLayout) v.findViewById(R.id.layout_order);
            orderLayout.setOnClickListener(mainClickListener);
            orderOnView = v.findViewById(R.id.view_order_on);
            filterLayout = (RelativeLayout) v.findViewById(R.id.layout_filter);
            filterLayout.setOnClickListener(mainClickListener);
            filterOnView = v.findViewById(R.id.view_filter_on);
            locateLayout = v.findViewById(R.id.layout_locate);
            locateLayout.setOnClickListener(mainClickListener);
            dateLayout = v.findViewById(R.id.layout_date);
            dateLayout.setOnClickListener(mainClickListener);
            locateText = (TextView) v.findViewById(R.id.textview_locate);
            dateText = (TextView) v.findViewById(R.id.textview_date);

            productFilterLayout = v.findViewById(R.id.layout_product_filter);

            mapButton = v.findViewById(R.id.btn_map);
            mapButton.setOnClickListener(mainClickListener);

            filterListView = (TouchHandleRecyclerView) v.findViewById(R.id.filter_list);
            // A horizontal layout manager makes the chips scroll sideways. The decoration spaces
            // them 10dp apart, converted to pixels.
            filterListView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            filterListView.addItemDecoration(new CommonDividerDecoration(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 10.0F)));
            progressBar = (ProgressBar) v.findViewById(R.id.progress_horizontal);

            // The deal view is added only after every control has been bound.
            infoLayout.addView(deal);
            String title = "";
            if (mSearchBody != null)
            {
                // Creates an empty search meta so that later code reading its fields has an object
                // to read.
                if (mSearchBody.searchMeta == null)
                {
                    mSearchBody.searchMeta = new TourSubHomeBodySearchMeta();
                }

                if (!TextUtils.isEmpty(mSearchBody.searchMeta.title))
                {
                    title = mSearchBody.searchMeta.title;
                }
            }

            setLocateText(title);
            // Passing true copies any dates already in the incoming search meta into checkinDate
            // and checkoutDate.
            updateDateText(true);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Wraps the body as a parcelable under "extra_tour_parcel_item" in a new Bundle, replacing any
     * earlier arguments.
     */
    public final void setArguments(TourSubHomeBody tourSubHomeBody)
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_tour_parcel_item", tourSubHomeBody);
        setArguments(bundle);
    }

    @Override
    public void setHrztProgressBar()
    {
        super.setHrztProgressBar();
        // A percent of zero leaves the bar as it is; only a positive value animates it.
        if (mProgressPercent > 0)
        {
            animateProgress();
        }
    }

    /**
     * Animates the progress from its current value to mProgressPercent over one second, easing
     * out. At 100, a callback one second later, after the animation ends, hides the bar, sets
     * mProgressPercent to 0 and winds the progress back to 0 over 200 ms, so the next load starts
     * from empty. Below 100, the bar is made visible. Example: at 40, a call with 100 runs the bar
     * from 40 to 100, then it hides and resets.
     */
    public final void animateProgress()
    {
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), (int) mProgressPercent);
        progressAnimator.setDuration(1000);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
        if (mProgressPercent == 100)
        {
            // A Handler built with no arguments posts to the looper of the calling thread.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    progressBar.setVisibility(View.GONE);
                    mProgressPercent = 0;
                    ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), (int) mProgressPercent);
                    progressAnimator.setDuration(200);
                    progressAnimator.start();
                }
            }, 1000);

        }else
        {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLazyLoadingView()
    {
        // Controls stay disabled while loading. createDataSet turns them back on only when a
        // complete page arrives.
        super.setLazyLoadingView();
        setControlsEnabled(false);
    }

    /**
     * Toggles both the touch targets and their inner text views, so clicks are blocked and the
     * text shows the disabled state. The chip strip is not affected.
     */
    public final void setControlsEnabled(boolean isEnabled)
    {
        locateText.setEnabled(isEnabled);
        dateText.setEnabled(isEnabled);
        locateLayout.setEnabled(isEnabled);
        dateLayout.setEnabled(isEnabled);
        orderLayout.setEnabled(isEnabled);
        filterLayout.setEnabled(isEnabled);
        mapButton.setEnabled(isEnabled);
    }

    public void setupFilter(ArrayList<TourDealFilter> filters)
    {
        // A new list means that later clearing filterList, on a location change, leaves the
        // caller's list untouched. A null or empty argument leaves filterList as an empty list.
        filterList = new ArrayList<>();
        if (!ListUtils.isEmpty(filters))
        {
            filterList.addAll(filters);
        }
        // Returns at this point when the search body has no preset filter values.
        if (ListUtils.isEmpty(mSearchBody.filterValues)) return;

        for (TourDealFilter data : filterList)
        {
            if (data == null) continue;
            for (TourDealFilter filter : mSearchBody.filterValues)
            {
                if (filter == null) continue;
                if (data.equals(filter))
                {

                }
            }
        }
    }

    public View.OnClickListener mainClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                // Finishes the host activity; the null check covers a click after the fragment has
                // been detached.
                case R.id.btn_toolbar_back:
                {
                    if (mActivity != null)
                    {
                        mActivity.finish();
                    }
                }
                break;
                // Does nothing when no filter groups are loaded. Otherwise it makes sure the first
                // "order" group has a checked entry and opens the order dialog with the whole
                // filterList. This fragment is the target for REQ_ORDER, so the edited list comes
                // back through onActivityResult.
                case R.id.layout_order:
                {
                    if (ListUtils.isEmpty(filterList))
                    {
                        return;
                    }
                    for (TourDealFilter filter : filterList)
                    {
                        if ("order".equals(filter.specId))
                        {
                            if (!ListUtils.isEmpty(filter.specItems))
                            {
                                boolean hasChecked = false;
                                for (TourDealFilterSpec spec : filter.specItems)
                                {
                                    if (spec.isChecked) hasChecked = true;
                                }
                                if (!hasChecked)
                                {
                                    // With nothing checked, index 0 is checked so that the dialog
                                    // opens on the default order. updateSelectedSpecs treats that
                                    // index as showing no chip.
                                    filter.specItems.get(0).isChecked = true;
                                }
                            }
                            // Only the first group whose specId is "order" is checked.
                            break;
                        }
                    }

                    TourDealListOrderDialogFragment orderDialog = new TourDealListOrderDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("extra_tour_parcel_list", filterList);
                    orderDialog.setArguments(bundle);
                    orderDialog.setTargetFragment(TourDealHrznSearchMetaFragment.this, Tour.REQ_ORDER);
                    // The dialog is shown only while a fragment manager is available.
                    if (getFragmentManager() != null)
                    {
                        orderDialog.show(getFragmentManager(), "dialog");
                    }
                }
                break;
                case R.id.layout_filter:
                {
                    // Opens the filter screen only after groups are loaded. The result returns
                    // under filterRequestCode with a replacement list.
                    if (filterList != null && !filterList.isEmpty())
                    {
                        Intent filterIntent = new Intent(mActivity, TourDealListFilterActivity.class);
                        filterIntent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", getSubType());
                        filterIntent.putParcelableArrayListExtra("extra_tour_parcel_list", filterList);
                        startActivityForResult(filterIntent, filterRequestCode);
                    }
                }
                break;
                case R.id.layout_locate:
                {
                    // Passes the sub type and the host activity's canonical class name; the chosen
                    // city returns under Tour.REQ_LOCATE.
                    Intent searchIntent = new Intent(mActivity, TourSearchActivity.class);
                    searchIntent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", getSubType());
                    searchIntent.putExtra("extra_tour_search_calling_type", getActivity().getClass().getCanonicalName());
                    startActivityForResult(searchIntent, Tour.REQ_LOCATE);
                }
                break;
                case R.id.layout_date:
                {
                    // Opens the calendar in hotel mode with a check-in/check-out range; the dates
                    // return under Tour.REQ_CALENDAR.
                    Intent calendarIntent = new Intent(mActivity, TourCalendarActivity.class);
                    calendarIntent.putExtra("extra_tour_search_type", Tour.CalendarViewType.HOTEL);
                    calendarIntent.putExtra("extra_tour_calendar_type", Tour.CalendarSelectType.CHECKINOUT);
                    startActivityForResult(calendarIntent, Tour.REQ_CALENDAR);
                }
                break;
                case R.id.btn_map:
                {
                    showGoogleMap();
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens the map screen with the current search body, the sub type, the filter groups and the
     * center coordinates of the last complete page. The geo extra is null before any such page has
     * arrived. It uses filterRequestCode, so a returned list replaces filterList just as a filter
     * result does.
     */
    public void showGoogleMap()
    {
        Intent mapsIntent = new Intent(getContext(), TourDealListMapsActivity.class)
                .putExtra("extra_tour_parcel_meta_item", mSearchBody)
                .putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", getSubType())
                .putExtra("extra_tour_parcel_list", filterList);
        if (lastDealData != null)
        {
            mapsIntent.putExtra("extra_tour_parcel_geo_item", lastDealData.centerCoordinates);
        }else
        {
            mapsIntent.putExtra("extra_tour_parcel_geo_item", lastDealData != null ? lastDealData.centerCoordinates : null);
        }
        startActivityForResult(mapsIntent, filterRequestCode);
    }

    /**
     * Joins the checked spec values, adds "|", then appends the titles of the checked chips with
     * no separator. Example: values "A|B" and checked chips X and Y give "A|B|XY". It returns an
     * empty string whenever the chip adapter is missing or empty, even if specs are checked.
     */
    @Override
    public String getCheckedSetting()
    {
        StringBuilder settingData = new StringBuilder(joinCheckedSpecValues());
        if(settingData.length()>0){
            settingData.append("|");
        }

        if (filterSpecAdapter == null || ListUtils.isEmpty(filterSpecAdapter.getItems()))
        {
            return "";
        }

        List<TourDealFilterSpec> copiedSpecs = new ArrayList<>(filterSpecAdapter.getItems());
        if(!ListUtils.isEmpty(copiedSpecs)){
            for (TourDealFilterSpec productType : copiedSpecs)
            {
                if (null == productType || !productType.isChecked)
                    continue;
                settingData.append(productType.title);
            }
        }
        return settingData.toString();
    }

    /**
     * An empty list hides the strip. Otherwise the chip adapter is created and attached once, and
     * only given new data on later calls.
     */
    public void setupMainFilters(ArrayList<TourDealFilterSpec> mainFilters)
    {
        if (ListUtils.isEmpty(mainFilters))
        {
            productFilterLayout.setVisibility(View.GONE);
        }else
        {
            productFilterLayout.setVisibility(View.VISIBLE);
            if (filterSpecAdapter == null)
            {
                filterSpecAdapter = new FilterSpecAdapter(mainFilters, filterSpecClickListener);
                filterListView.setAdapter(filterSpecAdapter);
            }else
            {
                filterSpecAdapter.setData(mainFilters, filterSpecClickListener);
            }
        }
    }

    /**
     * Single-choice chips for product types. Each row's position is stored as its view tag so that
     * the shared click listener can find the item.
     */
    public static final class ProductTypeAdapter extends RecyclerView.Adapter<ProductTypeViewHolder>
    {

        public List<TourDealProductType> items;
        public View.OnClickListener itemClickListener;

        public ProductTypeAdapter(List<TourDealProductType> items, View.OnClickListener itemClickListener)
        {
            this.items = items;
            this.itemClickListener = itemClickListener;
        }

        /**
         * Returns null when the list is empty or the position is at or beyond its size.
         */
        public TourDealProductType getItem(int position)
        {
            if (ListUtils.isEmpty(items) || position >= items.size())
            {
                return null;
            }
            return items.get(position);
        }

        public void setData(List<TourDealProductType> items, View.OnClickListener clickListener)
        {
            this.items = items;
            this.itemClickListener = clickListener;
            notifyDataSetChanged();
        }

        /**
         * Checks only the item at the given position and unchecks the rest, then rebinds every
         * row. A position out of range leaves every item unchecked.
         */
        public void setItemCheck(int position)
        {
            if (!ListUtils.isEmpty(items))
            {
                int positionIndex = 0;
                for (TourDealProductType productType : items)
                {
                    if (position == positionIndex)
                    {
                        productType.isChecked = true;
                    }else
                    {
                        productType.isChecked = false;
                    }
                    positionIndex++;
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public void onBindViewHolder(ProductTypeViewHolder holder, int position)
        {
            holder.setData(items.get(position));
            // productTypeClickListener reads this tag back as an int position.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(itemClickListener);
        }

        @Override
        public ProductTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tour_deal_list_filter_item, parent, false);
            return new ProductTypeViewHolder(view);
        }

        @Override
        public int getItemCount()
        {
            // Needs items to be non-null; the list given to the constructor or to setData is used
            // as is.
            return items.size();
        }

        public List<TourDealProductType> getItems() {
                return items;
            }
    }

    public static final class ProductTypeViewHolder extends RecyclerView.ViewHolder
    {
        public CheckableRelativeLayout root;
        public TextView titleView;
        public Context context;

        public ProductTypeViewHolder(View itemView)
        {
            super(itemView);
            root = (CheckableRelativeLayout) itemView.findViewById(R.id.root);
            titleView = (TextView) itemView.findViewById(R.id.title);
            context = itemView.getContext();
        }

        /**
         * Shows the title through the tour_filter_tag_format string and mirrors isChecked in the
         * row's checked state. A null item leaves the recycled row showing its previous content.
         */
        public void setData(TourDealProductType productType)
        {
            if (null == productType)
                return;
            titleView.setText(String.format(context.getString(R.string.tour_filter_tag_format), productType.title));
            root.setChecked(productType.isChecked);
        }
    }

    /**
     * Chips for the currently selected specs. Tapping one toggles it through setItemCheck.
     */
    public static final class FilterSpecAdapter extends RecyclerView.Adapter<FilterSpecViewHolder>
    {
        public List<TourDealFilterSpec> items;
        public View.OnClickListener itemClickListener;

        public FilterSpecAdapter(List<TourDealFilterSpec> items, View.OnClickListener itemClickListener)
        {
            this.items = items;
            this.itemClickListener = itemClickListener;
        }

        public TourDealFilterSpec getItem(int position)
        {
            if (ListUtils.isEmpty(items) || position >= items.size())
            {
                return null;
            }
            return items.get(position);
        }

        public void setData(List<TourDealFilterSpec> items, View.OnClickListener clickListener)
        {
            this.items = items;
            this.itemClickListener = clickListener;
            notifyDataSetChanged();
        }

        /**
         * Flips only the item at the given position; the position must be in range when the list
         * is not empty.
         */
        public void setItemCheck(int position)
        {
            if (!ListUtils.isEmpty(items))
            {
                // The items are the same objects held in filterList, so the next
                // updateSelectedSpecs drops an unchecked chip from both the strip and the search
                // meta.
                items.get(position).isChecked = !items.get(position).isChecked;
                notifyDataSetChanged();
            }
        }

        @Override
        public void onBindViewHolder(FilterSpecViewHolder holder, int position)
        {
            holder.setData(items.get(position), position);
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(itemClickListener);
        }

        @Override
        public FilterSpecViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tour_deal_list_filter_meta_item, parent, false);
            return new FilterSpecViewHolder(view);
        }

        @Override
        public int getItemCount()
        {
            return items.size();
        }

        public List<TourDealFilterSpec> getItems() {
            return items;
        }
    }

    public static final class FilterSpecViewHolder extends RecyclerView.ViewHolder
    {
        public CheckableRelativeLayout root;
        public TextView titleView;
        public Context context;

        public FilterSpecViewHolder(View itemView)
        {
            super(itemView);
            root = (CheckableRelativeLayout) itemView.findViewById(R.id.root);
            titleView = (TextView) itemView.findViewById(R.id.title);
            context = itemView.getContext();
        }

        /**
         * Shows the spec value. Order chips are drawn unchecked and all others checked. A null
         * spec or empty value leaves the recycled row unchanged.
         */
        public void setData(TourDealFilterSpec filterSpec, int position)
        {
            if (filterSpec == null || TextUtils.isEmpty(filterSpec.value))
                return;
            titleView.setText(filterSpec.value);
            if ("order".equals(filterSpec.specId))
            {
                root.setChecked(false);
            }else
            {
                root.setChecked(true);
            }
        }
    }

    /**
     * Picks which product type is checked: first the remembered selection, matched by title, then
     * the search body's productValue, then the first item. When a title does not match, the first
     * item is checked and its title is remembered. It then binds the product-type adapter. An
     * empty list hides the strip, and a NullPointerException is printed and swallowed.
     */
    @Override
    public void setupProductType(ArrayList<TourDealProductType> productTypes)
    {

        if (ListUtils.isEmpty(productTypes))
        {
            productFilterLayout.setVisibility(View.GONE);
        }else
        {
            productFilterLayout.setVisibility(View.VISIBLE);
            try
            {
                if (!TextUtils.isEmpty(mSelectedProductType))
                {
                    boolean isContain = false;
                    for (TourDealProductType selectProductType : productTypes)
                    {
                        if (null == selectProductType || TextUtils.isEmpty(selectProductType.title))
                            continue;
                        if (mSelectedProductType.equals(selectProductType.title))
                        {
                            selectProductType.isChecked = true;
                            isContain = true;
                            break;
                        }
                    }
                    if (!isContain)
                    {
                        // Falls back to the first item, which must be non-null here.
                        productTypes.get(0).isChecked = true;
                        mSelectedProductType = productTypes.get(0).title;
                    }
                }else if (!TextUtils.isEmpty(mSearchBody.productValue))
                {
                    boolean isContain = false;
                    for (TourDealProductType selectProductType : productTypes)
                    {
                        if (null == selectProductType || TextUtils.isEmpty(selectProductType.title))
                            continue;
                        if (selectProductType.title.equals(mSearchBody.productValue))
                        {
                            selectProductType.isChecked = true;
                            isContain = true;
                            break;
                        }
                    }
                    if (!isContain)
                    {
                        productTypes.get(0).isChecked = true;
                        mSelectedProductType = productTypes.get(0).title;
                    }
                }else
                {
                    productTypes.get(0).isChecked = true;
                    mSelectedProductType = productTypes.get(0).title;
                }
                if (productTypeAdapter == null)
                {
                    productTypeAdapter = new ProductTypeAdapter(productTypes, productTypeClickListener);
                    filterListView.setAdapter(productTypeAdapter);
                }else
                {
                    productTypeAdapter.setData(productTypes, productTypeClickListener);
                }
            }catch (NullPointerException npe)
            {
                npe.printStackTrace();
            }
        }
    }

    /**
     * Does nothing without a search body. Empty text shows the placeholder string in the empty
     * style; otherwise the given text is shown in the normal style.
     */
    public final void setLocateText(String text)
    {
        if (mSearchBody == null) return;
        if (TextUtils.isEmpty(text))
        {
            locateText.setText(R.string.tour_search_oversea_stay_home_locate);
            TextViewCompat.setTextAppearance(locateText, R.style.tour_search_home_option_center_empty);
        }else
        {
            locateText.setText(text);
            TextViewCompat.setTextAppearance(locateText, R.style.tour_search_home_option_center);
        }
    }

    public View.OnClickListener productTypeClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Reads the position stored in onBindViewHolder, checks that single type, remembers
            // its title and recomputes the specs before reloading. refreshList(false) is used, as
            // opposed to the true passed after a date or location change.
            int position = (int) view.getTag();
            TourDealProductType productType = productTypeAdapter.getItem(position);
            if (null != productType)
            {
                productTypeAdapter.setItemCheck(position);
                mSelectedProductType = productType.title;
                updateSelectedSpecs();
                refreshList(false);
            }
        }

    };

    public View.OnClickListener filterSpecClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Toggles the tapped chip; updateSelectedSpecs then removes it from the strip and the
            // search specs before the list reloads.
            int position = (int) view.getTag();
            TourDealFilterSpec filterSpec = filterSpecAdapter.getItem(position);
            if (null != filterSpec)
            {
                filterSpecAdapter.setItemCheck(position);
                updateSelectedSpecs();
                refreshList(false);
            }
        }
    };

    /**
     * Acts only on RESULT_OK with extras. Filter, map and order results replace filterList and
     * reload. A calendar result clears the selections, stores the new dates and reloads. A
     * location result clears the selections and either opens a detail screen or stores the region,
     * clears the filters and reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null)
        {
            Bundle extras = data.getExtras();
            if (extras != null)
            {
                if (requestCode == 1001 || requestCode == Tour.REQ_ORDER)
                {
                    // Assigned before the emptiness check, so an empty or missing list replaces
                    // filterList and the method returns without reloading.
                    filterList = extras.getParcelableArrayList("extra_tour_parcel_list");
                    if (ListUtils.isEmpty(filterList))
                    {
                        return;
                    }
                    hasCustomFilters = true;
                    updateSelectedSpecs();
                    refreshList(false);

                } else if (requestCode == Tour.REQ_CALENDAR)
                {
                    // Selections are cleared before the new dates are stored, so the reload
                    // carries no specs from the previous search.
                    resetSelections();
                    mSearchBody.searchMeta.checkin = extras.getString("search_date_start");
                    mSearchBody.searchMeta.checkout = extras.getString("search_date_end");
                    updateDateText(true);
                    refreshList(true);

                    if (mSearchBody != null) {
                        sendTAEventTracking();
                    }
                } else if (requestCode == Tour.REQ_LOCATE)
                {
                    TourSearchCityData cityData = extras.getParcelable("extra_tour_parcel_item");
                    if (cityData != null)
                    {
                        resetSelections();
                        // The title is set from name even when the detail screen opens and the
                        // method returns without a reload.
                        mSearchBody.searchMeta.title = cityData.name;
                        if (TextUtils.isEmpty(cityData.regionId))
                        {
                            // With no region id, only the "detail" landing type opens a screen.
                            // Either way, the list is not refreshed.
                            if ("detail".equals(cityData.landingType))
                            {
                                mSearchBody.searchMeta.propertyId = cityData.propertyId;
                                Intent detailIntent = new Intent(getActivity(), TourCustomDealActivity.class);
                                detailIntent.putExtra("extra_tour_parcel_meta_item", mSearchBody);
                                startActivity(detailIntent);
                            }
                            return;
                        }
                        mSearchBody.searchMeta.regionId = cityData.regionId;
                        // The label shows viewWord, while the stored title comes from name.
                        setLocateText(cityData.viewWord);
                        if (!ListUtils.isEmpty(filterList))
                        {
                            // Clearing the groups and the flag lets the next complete page's
                            // server filters be loaded for the new region.
                            filterList.clear();
                            hasCustomFilters = false;
                        }

                        refreshList(true);

                        if (mSearchBody != null) {
                            sendTAEventTracking();
                        }

                    }
                }
            }
        }
    }


    @Override
    public void createDataSet(TourPageDealData data)
    {
        // Only complete pages change state here. Incomplete pages leave the controls disabled and
        // the progress bar running.
        super.createDataSet(data);
        if (Log.DEBUG) Log.d(TAG, "createDataSet");

        if (data != null && !ListUtils.isEmpty(data.dealList))
        {
            if (data.complete)
            {
                // Kept only for complete pages with deals; the map screen reads its center
                // coordinates.
                lastDealData = data;
                setControlsEnabled(true);
                setupMainFilters(selectedSpecs);
                // Server filters replace filterList only while the user has not brought back an
                // edited list.
                if (!ListUtils.isEmpty(data.filters) && !hasCustomFilters)
                {
                    setupFilter(data.filters);

                }
                // Setting 100 makes animateProgress fill the bar, then hide and reset it after a
                // second.
                mProgressPercent = 100;
                animateProgress();
            }
        }else if (data != null)
        {
            if (data.complete)
            {
                setControlsEnabled(true);
                // With no deals, the chips are rebound only when a selection exists, so an empty
                // page does not hide an already hidden strip again.
                if (!ListUtils.isEmpty(selectedSpecs))
                {
                    setupMainFilters(selectedSpecs);
                }
                mProgressPercent = 100;
                animateProgress();
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
