/*
 * Drives a tour deal search results screen: the base class's list view is nested under a header
 * with location and date pickers, a horizontal row of product-type chips, a filter-detail button
 * and a map button. On creation it labels the location and dates from mSearchBody and requests
 * filter definitions, whose response fills filters and sets the button state. Chip taps and the
 * results of the filter, calendar and location screens update mSearchBody.search (specs, date,
 * region) and reload the list through refreshList. Location and date changes first clear all
 * filter and product selections through clearSelections. getCheckedSetting and
 * getCheckedSpecValues summarize the current choices as pipe-joined strings.
 */
package com.veltevik.tour;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tour.api.GetTourDealFilterApi;
import com.veltevik.tour.type.TourDealFilter;
import com.veltevik.tour.type.TourDealFilterResult;
import com.veltevik.tour.type.TourDealFilterSpec;
import com.veltevik.tour.type.TourDealListOrderType;
import com.veltevik.tour.type.TourDealProductType;
import com.veltevik.tour.type.TourPageDealData;
import com.veltevik.tour.type.TourSearchCityData;
import com.veltevik.tour.type.TourSubHomeBody;
import com.veltevik.tour.type.TourSubHomeBodySearch;
import com.veltevik.tour.type.TourSubHomeBodySpec;
import com.veltevik.tour.type.TourSubHomeType;
import com.veltevik.tour.widget.CheckableRelativeLayout;
import com.veltevik.view.TouchHandleRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TourDealHrznSearchFragment extends TourDealPageListFragment {
	/**
	 * Receives the view built by the base class's onCreateView, so the deal list sits below this
	 * fragment's search header.
	 */
	public LinearLayout infoLayout;
	public View searchHeaderLayout;
	public View searchDivider;
	public View locateLayout;
	public View dateLayout;	
	public View productFilterLayout;
	public View bottomLayout;
	public View mapButton;

	public TextView locateText;
	public TextView dateText;
	public TextView optionText;
	public ImageButton filterDetailButton;
	public TouchHandleRecyclerView filterList;
	public ProductTypeAdapter productTypeAdapter;

	/**
	 * Filter definitions together with each spec's check state; filled from the filter API
	 * response and replaced whole by the list returned from the filter detail screen.
	 */
	public ArrayList<TourDealFilter> filters;

	/**
	 * Request code that routes the filter detail screen's result to the first branch of
	 * onActivityResult.
	 */
	public final int filterRequestCode = 1001;
	/**
	 * Set in createDataSet and opened by the map button; the bottom bar is hidden while it is
	 * empty.
	 */
	public String mapViewUrl;

	public TourDealHrznSearchFragment() {
		super();
	}

	public static TourDealHrznSearchFragment newInstance(TourSubHomeBody data) {
		TourDealHrznSearchFragment fragment = new TourDealHrznSearchFragment();
		fragment.setArguments(data);

		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This fragment's own layout is inflated first and returned, with the base view nested
		// into infoLayout further down.
		View rootView = inflater.inflate(R.layout.fragment_tour_deal_hrzn_search, container, false);
		View view;

		try {
			view = super.onCreateView(inflater, container, savedInstanceState);
		} catch (Exception e) {
			// An exception from the base class aborts setup with no view; a null base view also
			// finishes the host activity.
			return null;
		}

		if (view == null) {
			mActivity.finish();
			return null;
		}

		try {
			rootView.findViewById(R.id.btn_toolbar_back).setOnClickListener(viewClickListener);

			infoLayout = (LinearLayout) rootView.findViewById(R.id.layout_info);

			searchHeaderLayout = rootView.findViewById(R.id.layout_search_header);
			searchDivider = rootView.findViewById(R.id.search_divider);
			locateLayout = rootView.findViewById(R.id.layout_locate);
			locateLayout.setOnClickListener(viewClickListener);
			dateLayout = rootView.findViewById(R.id.layout_date);
			dateLayout.setOnClickListener(viewClickListener);

			locateText = (TextView) rootView.findViewById(R.id.textview_locate);
			dateText = (TextView) rootView.findViewById(R.id.textview_date);
			optionText = (TextView) rootView.findViewById(R.id.textview_option);

			productFilterLayout = rootView.findViewById(R.id.layout_product_filter);
			bottomLayout = rootView.findViewById(R.id.layout_bottom);
			mapButton = rootView.findViewById(R.id.btn_map);
			mapButton.setOnClickListener(viewClickListener);

			filterDetailButton = (ImageButton) rootView.findViewById(R.id.btn_filter_detail);
			filterDetailButton.setOnClickListener(viewClickListener);
			filterList = (TouchHandleRecyclerView) rootView.findViewById(R.id.filter_list);
			filterList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
			filterList.addItemDecoration(new CommonDividerDecoration(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 10f)));

			infoLayout.addView(view);

			// init
			int index = 0;
			String data = "";

			if (mSearchBody != null) {
				// setDateArray, setLocateArray, updateLocateText and updateDateText use
				// mSearchBody.search without their own null check, so it is created here when
				// missing.
				if (mSearchBody.search == null) {
					mSearchBody.search = new TourSubHomeBodySearch();
				}

				// The label prefers viewWord; otherwise regions are joined with ", " and index
				// skips the separator after the last one, e.g. regions A and B give "A, B".
				if (!TextUtils.isEmpty(mSearchBody.search.viewWord)) {
					data = mSearchBody.search.viewWord;
				} else if (!ListUtils.isEmpty(mSearchBody.search.region)) {
					int length = mSearchBody.search.region.size();
					for (String item : mSearchBody.search.region) {
						data += item;
						if (index < length-1)
							data += ", ";

						index++;
					}
				}
			}

			// When mSearchBody is null both calls return early, leaving the layout's default
			// texts.
			updateLocateText(data);
			// true makes updateDateText rebuild the date list from its first stored day before
			// formatting.
			updateDateText(true);

			// The response arrives asynchronously through filterResponseListener, so filters stays
			// unset until then.
			requestFilter();
		} catch (Exception e) {
			// A failure while binding views is printed and the partly set-up root is still
			// returned.
			e.printStackTrace();
		}

		return rootView;
	}

	/**
	 * Wraps the body in a Bundle under "extra_tour_parcel_item" and passes it to
	 * Fragment.setArguments; newInstance uses this overload.
	 */
	public final void setArguments(TourSubHomeBody data) {
		Bundle extras = new Bundle();
		extras.putParcelable("extra_tour_parcel_item", data);

		setArguments(extras);
	}

	/**
	 * Replaces search.date with one yyyy-MM-dd string per day, term entries in all, where term
	 * comes from Tour.Daybetween, and records start and end in mStartDate and mEndDate. The first
	 * pass adds 0 days so start itself is included, e.g. term 3 yields start, start+1 and start+2;
	 * a term of zero or less leaves the list empty.
	 */
	public final void setDateArray(String start, String end) {
		if (mSearchBody == null)
			return;

		mSearchBody.search.date = new ArrayList<String>();

		mStartDate = start;
		mEndDate = end;

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(Tour.getSimpleDateFormat("yyyy-MM-dd", start));
		long term = Tour.Daybetween(start, end, "yyyy-MM-dd");
		for (int i = 0; i < (int) term; i++) {
			calendar.add(Calendar.DAY_OF_MONTH, (i == 0) ? 0 : 1);
			mSearchBody.search.date.add(Tour.getSimpleDateFormat("yyyy-MM-dd", calendar.getTime()));
		}
	}

	/**
	 * The region list is rebuilt from the city's keyWord entries and its viewWord becomes the
	 * label shown by updateLocateText.
	 */
	public final void setLocateArray(TourSearchCityData data) {
		if (mSearchBody == null)
			return;

		mSearchBody.search.region = new ArrayList<String>();
		mSearchBody.search.region.addAll(data.keyWord);
		mSearchBody.search.viewWord = data.viewWord;
	}

	/**
	 * Only a response with a non-null result reaches setupFilter; otherwise, and on error, filters
	 * and the button stay as they were and errors are only logged.
	 */
	public OnResponseListener filterResponseListener = new OnResponseListener<TourDealFilterResult>() {
        @Override
        public void onResponse(TourDealFilterResult response) {
			if (response != null && response.result != null) {
				setupFilter(response.result.filters);
			}
        }

        @Override
        public void onErrorResponse(VolleyError error) {
			if (error != null && error.networkResponse != null) {
				Log.d(TourDealHrznSearchFragment.this.TAG, "filterResponseListener onErrorResponse" + error.networkResponse.statusCode + ", " + error.networkResponse.toString());
			} else {
				Log.d(TourDealHrznSearchFragment.this.TAG, "filterResponseListener onErrorResponse" + error);
			}
        }
    };

	/**
	 * Rebuilds filters as a copy of the received list and hides the detail button when that list
	 * is empty. The button is then marked selected when any received filter equals any entry in
	 * mSearchBody.filterValues; with no saved values it returns without touching the selected
	 * state.
	 */
	public void setupFilter(ArrayList<TourDealFilter> arrayList) {
		filters = new ArrayList<>();

		boolean isCheckFilter = false;

		if (ListUtils.isEmpty(arrayList)) {
			filterDetailButton.setVisibility(View.GONE);
		} else {
			filterDetailButton.setVisibility(View.VISIBLE);
			filters.addAll(arrayList);
		}

		if (ListUtils.isEmpty(mSearchBody.filterValues))
			return;

		for (TourDealFilter item : filters) {
			if (item == null)
				continue;

			for (TourDealFilter checkedItem : mSearchBody.filterValues) {
				if (checkedItem == null)
					continue;

				if (item.equals(checkedItem)) {
					isCheckFilter = true;
				}
			}
		}

		filterDetailButton.setSelected(isCheckFilter);
	}

	/**
	 * Shows the chip row only for a non-empty list and checks one chip, in this priority: the
	 * title in mSelectedProductType, then mSearchBody.productValue, then the first item. An
	 * unmatched mSelectedProductType also falls back to the first item, e.g. stored "X" against
	 * titles A and B checks A and stores A.
	 */
	@Override
	public void setupProductType(ArrayList<TourDealProductType> arrayList) {
		if (ListUtils.isEmpty(arrayList)) {
			productFilterLayout.setVisibility(View.GONE);
		} else {
			productFilterLayout.setVisibility(View.VISIBLE);

			try {
				boolean checked = false;
				if (!TextUtils.isEmpty(mSelectedProductType)) {
					for (TourDealProductType item : arrayList) {
						if (item == null)
							continue;

						if (TextUtils.isEmpty(item.title)) {
							continue;
						}

						if (mSelectedProductType.equals(item.title)) {
							checked = true;
							item.isChecked = true;
							break;
						}
					}

					if (!checked) {
						checked = true;
						arrayList.get(0).isChecked = true;
						mSelectedProductType = arrayList.get(0).title;
					}
				} else if (!TextUtils.isEmpty(mSearchBody.productValue)) {
					// fall back to the first item only when no valid item matches
					boolean hasOtherItem = false;
					for (TourDealProductType item : arrayList) {
						if (item == null)
							continue;

						if (TextUtils.isEmpty(item.title)) {
							continue;
						}

						if (mSearchBody.productValue.equals(item.title)) {
							item.isChecked = true;
							checked = true;
							break;
						}

						// Set only for a titled item that does not match; when no item has a
						// title, nothing is checked and mSelectedProductType stays empty.
						hasOtherItem = true;
					}

					if (!checked && hasOtherItem) {
						arrayList.get(0).isChecked = true;
						mSelectedProductType = arrayList.get(0).title;
					}
				} else {
					arrayList.get(0).isChecked = true;
					mSelectedProductType = arrayList.get(0).title;
				}

				// The adapter keeps this same list, so the isChecked flags set above are what it
				// renders; later calls swap the list into the existing adapter.
				if (productTypeAdapter == null) {
					productTypeAdapter = new ProductTypeAdapter(arrayList, productClickListener);
					filterList.setAdapter(productTypeAdapter);
				} else {
					productTypeAdapter.setData(arrayList, productClickListener);
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Joins the checked spec values, checked product titles and the sort order with "|", e.g.
	 * specs A and B, product P and order O give "A|B|P|O"; a missing order uses RECOMMENDATION.
	 * Returns "" whenever the adapter is absent or has no items, even if specs are checked.
	 */
	@Override
	public String getCheckedSetting() {
		StringBuilder builder = new StringBuilder(getCheckedSpecValues());

		if (builder.length() > 0)
			builder.append("|");

		if (productTypeAdapter != null && !ListUtils.isEmpty(productTypeAdapter.getItems())) {
			ArrayList<TourDealProductType> items = new ArrayList<>(productTypeAdapter.getItems());

			if (!ListUtils.isEmpty(items)) {
				for (TourDealProductType item : items) {
					if (item != null && item.isChecked) {
						builder.append(item.title);
					}
				}
			}

			if ((mSearchBody != null && mSearchBody.search != null && !TextUtils.isEmpty(mSearchBody.search.order))) {
				if (builder.length() > 0)
					builder.append("|");
				
				builder.append(mSearchBody.search.order);
			} else {
				if (builder.length() > 0)
					builder.append("|");
				
				builder.append(TourDealListOrderType.RECOMMENDATION.toString());
			}

			return builder.toString();
		}

		return "";
	}

	/**
	 * Appends the value of each checked spec across all filters followed by "|", then drops the
	 * final separator, e.g. "A|B|" becomes "A|B". Returns "" when filters is empty or nothing is
	 * checked.
	 */
	public final String getCheckedSpecValues(){
		StringBuilder builder = new StringBuilder();

		if (ListUtils.isEmpty(filters))
			return "";


		for (TourDealFilter filterItem : filters) {
			if (filterItem == null) continue;

			if (ListUtils.isEmpty(filterItem.specItems)) continue;

			for (TourDealFilterSpec itemSpec : filterItem.specItems) {

				if (itemSpec.isChecked) {
					builder.append(itemSpec.value);
					builder.append("|");
				}
			}
		}

		if (builder.lastIndexOf("|") > 0) {
			builder.setLength(builder.length() - 1);
		}

		return builder.toString();
	}

	@Override
	public void createDataSet(TourPageDealData data) {
		super.createDataSet(data);

		if (Log.DEBUG) {
			Log.d(TAG, "createDataSet");
		}

		mapViewUrl = data.mapViewUrl;

		if (TextUtils.isEmpty(mapViewUrl)) {
			bottomLayout.setVisibility(View.GONE);
		} else {
			bottomLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Rebuilds mSearchBody.search.specs from the current check state: one spec per specNo holding
	 * the keys of all its checked items, then the first checked product type's own spec. Two
	 * checked items under specNo 5 with keys [a] and [b] merge into one spec (5, [a, b]). HashMap
	 * iteration leaves the order of the filter specs unfixed.
	 */
	public final void updateSearchSpecs() {
		if (mSearchBody == null)
			return;

		ArrayList<TourSubHomeBodySpec> newSpecs = new ArrayList<>();
		Map<Integer, ArrayList<String>> selectedFilters = new HashMap<>();

		if (!ListUtils.isEmpty(filters)) {
			for (TourDealFilter item : filters) {
				if (item == null)
					continue;

				if (ListUtils.isEmpty(item.specItems))
					continue;

				for (TourDealFilterSpec itemSpec : item.specItems) {
					if (itemSpec.isChecked) {
						if (selectedFilters.containsKey(item.specNo)) {
							selectedFilters.get(item.specNo).addAll(itemSpec.key);
						} else {
							// A new list is made so later addAll calls for the same specNo do not
							// grow the item's own key list.
							selectedFilters.put(item.specNo, new ArrayList<String>(itemSpec.key));
						}
					}
				}
			}

			for (int key : selectedFilters.keySet()) {
				ArrayList<String> list = selectedFilters.get(key);

				if (ListUtils.isEmpty(list))
					continue;

				newSpecs.add(new TourSubHomeBodySpec(key, list));
			}
		}

		// Set before the product spec is added, so the button reflects only filter specs.
		filterDetailButton.setSelected(!ListUtils.isEmpty(newSpecs));

		if (productTypeAdapter != null) {
			ArrayList<TourDealProductType> items = new ArrayList<>(productTypeAdapter.getItems());
			if (!ListUtils.isEmpty(items)) {
				for (TourDealProductType item : items) {
					if (item != null && item.isChecked) {
						newSpecs.add(new TourSubHomeBodySpec(item.specNo, item.specKeys));
						break;
					}
				}
			}
		}

		// The existing list is cleared and refilled rather than replaced, so any holder of that
		// list sees the new specs.
		mSearchBody.search.specs.clear();
		mSearchBody.search.specs.addAll(newSpecs);
	}

	/**
	 * Sends the filter request for this sub-home type; setupFilter runs later from
	 * filterResponseListener.
	 */
	public final void requestFilter(){
		GetTourDealFilterApi api = new GetTourDealFilterApi();
		api.setParams(getSubType());
		api.setOnResponseListener(filterResponseListener);
		api.send(this);
	}
	
    /**
     * Shows data in the filled style only when a region is set and data is non-empty; otherwise
     * the placeholder text in the empty style is shown.
     */
    public final void updateLocateText(String data) {
        if (mSearchBody == null)
            return;

        if (!ListUtils.isEmpty(mSearchBody.search.region) && !TextUtils.isEmpty(data)) {
            locateText.setText(data);
            TextViewCompat.setTextAppearance(locateText, R.style.tour_search_home_option_center);
        } else {
            locateText.setText(R.string.tour_search_oversea_stay_home_locate);
            TextViewCompat.setTextAppearance(locateText, R.style.tour_search_home_option_center_empty);
        }
    }

	public final void updateDateText(boolean auto) {
		if (mSearchBody == null)
			return;

         // These sub-home types have no location and date header: it is hidden and the date text
         // is left untouched.
         if (mSubHomeType == TourSubHomeType.OVERSEA_ACTIVITY || mSubHomeType == TourSubHomeType.RYOKAN ||
                 mSubHomeType == TourSubHomeType.O2O_SUB_RE || mSubHomeType == TourSubHomeType.O2O_SUB_BT || 
                 mSubHomeType == TourSubHomeType.O2O_SUB_EX || mSubHomeType == TourSubHomeType.O2O_SUB_CT || 
                 mSubHomeType == TourSubHomeType.O2O_SUB_KD || mSubHomeType == TourSubHomeType.O2O_SUB_AC || 
                 mSubHomeType == TourSubHomeType.O2O_SUB_SV) {
                searchHeaderLayout.setVisibility(View.GONE);
             return;
         }

		// With auto, the end date becomes the first stored day plus the list's length and the list
		// is rebuilt through setDateArray, e.g. three stored days give an end three days after the
		// first. Callers that have just run setDateArray pass false to skip this.
		if (auto) {
			if (!ListUtils.isEmpty(mSearchBody.search.date)) {
				mStartDate = mSearchBody.search.date.get(0);

				Calendar calendar = Calendar.getInstance();
				calendar.setTime(Tour.getSimpleDateFormat("yyyy-MM-dd", mStartDate));
				int length = mSearchBody.search.date.size();
				calendar.add(Calendar.DATE, length);
				mEndDate = Tour.getSimpleDateFormat("yyyy-MM-dd", calendar.getTime());

				setDateArray(mStartDate, mEndDate);
			}
		}

        // Both dates are reparsed from yyyy-MM-dd and shown as MM.dd(E); with a start but no end
        // the text ends in " - ", and with no start the departure-date prompt is shown.
        String start = "";
        if (!TextUtils.isEmpty(mStartDate)) {
            start = Tour.getSimpleDateFormat("MM.dd(E)", Tour.getSimpleDateFormat("yyyy-MM-dd", mStartDate));
        }

        String end = "";
        if (!TextUtils.isEmpty(mEndDate)) {
            end = Tour.getSimpleDateFormat("MM.dd(E)", Tour.getSimpleDateFormat("yyyy-MM-dd", mEndDate));
        }

        if (!TextUtils.isEmpty(start)) {
            dateText.setText(start + " - " + end);
        } else {
            dateText.setText(R.string.tour_departure_date);
        }
	}
	
	/**
	 * Unchecks every filter spec and product chip and forgets the chosen product title, then
	 * rebuilds specs, which leaves search.specs empty and the filter button unselected.
	 */
	public final void clearSelections() {
		mSelectedProductType = null;

		if (!ListUtils.isEmpty(filters)) {
			for (TourDealFilter item : filters) {
				if (ListUtils.isEmpty(item.specItems))
					continue;

				for (TourDealFilterSpec itemSpec : item.specItems) {
					itemSpec.isChecked = false;
				}
			}
		}

		if (productTypeAdapter != null) {
			ArrayList<TourDealProductType> items = new ArrayList<>(productTypeAdapter.getItems());
			if (!ListUtils.isEmpty(items)) {
				for (TourDealProductType item : items) {
					if (item == null)
						continue;

					item.isChecked = false;
				}
			}
		}

		updateSearchSpecs();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == filterRequestCode) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					ArrayList<TourDealFilter> returnItems = bundle.getParcelableArrayList("extra_tour_parcel_list");
					// filters takes the returned list even when it is null or empty; only a
					// non-empty list rebuilds specs and reloads.
					filters = returnItems;
					if (!ListUtils.isEmpty(returnItems)) {
						updateSearchSpecs();
						refreshList(false);
					}
				}
			}
		} else if (requestCode == Tour.REQ_CALENDAR) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				Bundle bundle = data.getExtras();

				if (bundle != null) {
					// A date change resets every filter and product choice before the new range is
					// applied; false is passed because setDateArray has already built the list.
					clearSelections();

					setDateArray(bundle.getString("search_date_start"), bundle.getString("search_date_end"));
					updateDateText(false);
					refreshList(true);

					if (mSearchBody != null)
						sendTAEventTracking();
				}
			}
		} else if (requestCode == Tour.REQ_LOCATE) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				Bundle bundle = data.getExtras();
	            if( bundle != null ) {
					TourSearchCityData selectedCity = (TourSearchCityData) bundle.getParcelable("extra_tour_parcel_item");

					if (selectedCity != null) {
						// As with dates, a new city resets all filter and product choices first; a
						// result without a city is ignored.
						clearSelections();

						setLocateArray(selectedCity);
						updateLocateText(selectedCity.viewWord);
						refreshList(true);

						if (mSearchBody != null) {
							sendTAEventTracking();
						}
					}
	            }
			}
		}
	}

	/**
	 * Routes taps by view id; each screen started here returns through onActivityResult under the
	 * request code it was started with.
	 */
	public View.OnClickListener viewClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btn_toolbar_back :
					if (mActivity != null) {
						mActivity.finish();
					}
					
					break;

				case R.id.layout_locate : {
					Intent intent = new Intent(mActivity, TourSearchActivity.class);
					intent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", getSubType());
					startActivityForResult(intent, Tour.REQ_LOCATE);
				}
				break;
					
				case R.id.layout_date : {
					Intent intent = new Intent(mActivity, TourCalendarActivity.class);

					// Free-trip packages open the flight calendar; other types open the stay
					// calendar showing 4 months, with days after today plus 90 disabled.
					if (mSubHomeType == TourSubHomeType.PACKAGE_FREETRIP) {
						intent.putExtra("extra_tour_search_type", Tour.CalendarViewType.FLIGHT);
					} else {
						intent.putExtra("extra_tour_search_type", Tour.CalendarViewType.PENSION);
						intent.putExtra("extra_tour_calendar_month", 4);

						Calendar calendar = Calendar.getInstance();
						calendar.add(Calendar.DAY_OF_YEAR, 90);
						String dateStr = Tour.getSimpleDateFormat("yyyy-MM-dd", calendar.getTime());
						intent.putExtra("calendar_disable_after", dateStr);
					}

					intent.putExtra("extra_tour_calendar_type", Tour.CalendarSelectType.CHECKINOUT);
					startActivityForResult(intent, Tour.REQ_CALENDAR);
				}
				break;
					
				case R.id.layout_option : {
					Intent intent = new Intent(mActivity, TourOverSeaStayOptionActivity.class);
					intent.putExtra("extra_hotel_option_parcelable", mSearchBody.searchMeta.occupancies);
					startActivityForResult(intent, Tour.REQ_OPTION);
				}
				break;
					
				case R.id.btn_filter_detail : {
					// With no filter definitions loaded the tap does nothing.
					if (ListUtils.isEmpty(filters)) {
						return;
					}

					Intent intent = new Intent(mActivity, TourDealListFilterActivity.class);
					intent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", getSubType());
					intent.putParcelableArrayListExtra("extra_tour_parcel_list", filters);
					startActivityForResult(intent, filterRequestCode);
				}
				break;
					
				case R.id.btn_map : {
					// Opens mapViewUrl as a web page titled with title_map and no login required;
					// a MoverException leaves the screen as it is.
					try {
						Map<String, Object> params = new HashMap<String, Object>();
						params.put("title", mActivity.getString(R.string.title_map)); 
						params.put("loginRequired", false);
						params.put("isMRedirect", false);
					
						Mover.Builder builder = new Mover.Builder(mActivity);
				    	builder.setLaunchType(LaunchType.MYTMON_WEB_PAGE)
				    		   .setLaunchId(mapViewUrl)
				    		   .setParams(params)
				    		   .build().move();
					} catch (Mover.MoverException e) {

					}
				}
				break;
			}
		}
	};

	/**
	 * The position comes from the tag set in onBindViewHolder; setItemCheck makes that chip the
	 * only checked one, then its title is stored and specs rebuilt before the list reloads.
	 */
	public View.OnClickListener productClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int position = (Integer) view.getTag();

			TourDealProductType item = productTypeAdapter.getItem(position);
			if (item != null) {
				productTypeAdapter.setItemCheck(position);
				mSelectedProductType = item.title;
				updateSearchSpecs();
				refreshList(false);
			}
		}
	};

	public static final class ProductTypeViewHolder extends RecyclerView.ViewHolder {
		public Context context;
		public CheckableRelativeLayout checkableRoot;
		public TextView titleText;

		public ProductTypeViewHolder(View view) {
			super(view);

			context = view.getContext();
			checkableRoot = (CheckableRelativeLayout) view.findViewById(R.id.root);
			titleText = (TextView) view.findViewById(R.id.title);
		}

		/**
		 * The title is formatted through tour_filter_tag_format and the checkable root mirrors
		 * isChecked; a null item leaves the recycled view's previous content.
		 */
		public void setData(TourDealProductType item, int position) {
			if (item != null) {
				String formatString = context.getString(R.string.tour_filter_tag_format);
				String text = String.format(formatString, item.title);
				titleText.setText(text);

				checkableRoot.setChecked(item.isChecked);
			}
		}
	}

	/**
	 * Holds the list it is given by reference, so isChecked changes made by the fragment show on
	 * the next bind.
	 */
	public static final class ProductTypeAdapter extends RecyclerView.Adapter<ProductTypeViewHolder> {
		public List items;
		public View.OnClickListener itemClickListener;

		public ProductTypeAdapter(List<TourDealProductType> items, View.OnClickListener itemClickListener) {
			this.items = items;
			this.itemClickListener = itemClickListener;
		}

		/**
		 * Returns null for an empty list or a position at or past the end instead of throwing.
		 */
		public TourDealProductType getItem(int position) {
			if (!ListUtils.isEmpty(items) && position < items.size()) {
				return (TourDealProductType) items.get(position);
			}

			return null;
		}

		@Override
		public ProductTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tour_deal_list_filter_item, parent, false);
			return new ProductTypeViewHolder(view);
		}

		public void setData(List<TourDealProductType> items, View.OnClickListener itemClickListener) {
			this.items = items;
			this.itemClickListener = itemClickListener;
			notifyDataSetChanged();
		}

		/**
		 * Single choice: the item at position is checked and every other unchecked; a position
		 * outside the list unchecks all, and every row is rebound.
		 */
		public void setItemCheck(int position) {
			if (!ListUtils.isEmpty(items)) {
				int i = 0;
				for (TourDealProductType item : (List<TourDealProductType>) items) {
					if (position == i) {
						item.isChecked = true;
					} else {
						item.isChecked = false;
					}

					i++;
				}

				notifyDataSetChanged();
			}
		}

		@Override
		public void onBindViewHolder(ProductTypeViewHolder holder, int position) {
			holder.setData((TourDealProductType) items.get(position), position);
			// This position tag is what productClickListener reads to find the tapped item.
			holder.itemView.setTag(position);
			holder.itemView.setOnClickListener(itemClickListener);
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		public List<TourDealProductType> getItems() {
			return items;
		}
	}
}
