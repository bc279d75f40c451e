/*
 * Loads the best-shortcut deal section in two steps: first the list of tab filters, then the deals
 * for one chosen filter. The chosen filter is the one saved in the bestTabFilter preferences if
 * the server still lists it; otherwise it is the server's selected filter. The initial load
 * reports through the listener, so the tracker applies the list later via handleResult. Login
 * changes and filter-click events instead replace the existing section item in place. Failed deal
 * loads retry with the filter bearing a fixed fallback name, and both paths share retryCount.
 */
package com.veltevik.fragment.home.recommendations.request;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.VolleyError;
import com.veltevik.Tmon;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.today.dataset.HomeSubItemDataSet;
import com.veltevik.api.GetBestTabFilterApi;
import com.veltevik.api.GetHomeBestShortCutApi;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.data.besttab.BestTabFilter;
import com.veltevik.data.home.BestShortCutDealList;
import com.veltevik.event.BestFilterClickEvent;
import com.veltevik.fragment.home.recommendations.IEventBusListener;
import com.veltevik.fragment.home.recommendations.ILoginPreferenceListener;
import com.veltevik.fragment.home.recommendations.IRequestListener;
import com.veltevik.fragment.home.recommendations.RecommendationType;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;

import java.util.List;

public class BestShortcutRequest extends AbsRecommendationRequest implements IEventBusListener, ILoginPreferenceListener {

    /**
     * Filters from the latest filter response; null until one arrives, and used by the retry paths
     * to find the fallback filter.
     */
    private List<BestTabFilter> filters;
	/**
	 * Consecutive failed deal loads, shared by the initial and event paths.
	 */
	private int retryCount = 0;
	/**
	 * Set when an event-path retry uses the fallback filter, so the success handler keeps the
	 * temporary title instead of clearing it.
	 */
	boolean fallbackPending = false;

	@Override
	void handleResult(Object data) {
		addDealList((BestShortCutDealList)data);
	}

	public BestShortcutRequest(final Context context, final IRequestListener listener, final HomeSubItemDataSet dataSet)
    {
        super(context, listener, RecommendationType.BEST_SHORTCUT, dataSet);
    }

    @Override
    public void executeRequest()
    {
		final Api<List<BestTabFilter>> getBestTabFilterApi = new GetBestTabFilterApi();
		getBestTabFilterApi.setOnResponseListener(new OnResponseListener(){
			@Override
			public void onResponse(Object response) {
				handleTabFilters((List<BestTabFilter>)response);
			}

			public void handleTabFilters(List<BestTabFilter> tabFilters) {
				// An empty filter list is handled exactly like a network error.
				if (ListUtils.isEmpty(tabFilters)) {
					this.onErrorResponse(new VolleyError("Data response is empty"));
				} else {
					filters = tabFilters;
					SharedPreferences bestTabFilterSharedPreferences = mContext.getSharedPreferences("bestTabFilter",  Context.MODE_PRIVATE);
					// -1 is the default when no filter number has been stored yet.
					int filterNumber  = bestTabFilterSharedPreferences.getInt("filterNumber", -1);
					// fall back to the server's default filter
					if (filterNumber == -1 || (filterNumber > -1 && !BestTabFilter.containsFilter(filters, filterNumber))) {
						// Takes the first selected filter; if no filter reports isSelected, no
						// deal request follows.
						for(BestTabFilter filter : tabFilters){
							if(filter.isSelected()){
								int defaultFilterNumber = filter.getNumber();
								loadDealsByFilter(defaultFilterNumber);
								break;
							}
						}
					} else {
						loadDealsByFilter(filterNumber);
					}
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				if(Log.DEBUG) Log.e("", "[onErrorResponse 1 ] " +error);
				// If the section item is present, it is removed and the view refreshed without a
				// report to the tracker; a failure is reported only when no such item exists.
				int index = getHomeDataSet().getPositionByType(SubItemKinds.ID.BEST_SHORT_CUT);
				if(index != -1 && getHomeDataSet().size() > index) {
					getHomeDataSet().removeItem(index);
					mListener.onUpdateDataSet();
				}else {
					mListener.onFinishRequest(getType(), false, null);
				}
			}
		});
		getBestTabFilterApi.send(this);
    }

    private void loadDealsByFilter(int filterNumber){
		final Api<BestShortCutDealList> getHomeBestShortCutApi = new GetHomeBestShortCutApi(filterNumber);
		getHomeBestShortCutApi.setOnResponseListener(new OnResponseListener(){
			@Override
			public void onResponse(Object response) {
				handleDeals((BestShortCutDealList)response);
			}

			public void handleDeals(BestShortCutDealList data) {
				// A response counts as success only with a non-empty deal list; either way the
				// result goes to the tracker and the retry counter is reset.
				if(data != null && !ListUtils.isEmpty(data.getDeals())){
					mListener.onFinishRequest(getType(), true, data);
				}else {
					mListener.onFinishRequest(getType(), false, null);
				}
				if(retryCount > 0){
					retryCount = 0;
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				if(Log.DEBUG) Log.e("[onErrorResponse 4 ] "+ error);
				// Trace: failures at retryCount 0, 1 and 2 each retry with the fallback filter and
				// set the temporary title, and a failure at 3 resets the counter and reports
				// failure. If no filter has the fallback name, nothing is reported.
				if(retryCount < 3){
					for(BestTabFilter filter : filters){
						if(filter.getName().equals("전체")){
							Tmon.BEST_SHORT_CUT_TEMP_TITLE = "티몬";
							loadDealsByFilter(filter.getNumber());
							retryCount++;
							return;
						}
					}
				}else {
					retryCount = 0;
					mListener.onFinishRequest(getType(), false, null);
				}
			}

		});
		getHomeBestShortCutApi.send(this);
	}

	/**
	 * Appends the deal list as a new item at the end of the data set.
	 */
	void addDealList(BestShortCutDealList data) {
		getHomeDataSet().addItem(data);
	}

	@Override
    public void onLoginPreferenceChanged()
    {
        if(Log.DEBUG) Log.i("type : " + this.getType());
        // Repeats the filter fetch, but instead of loading deals it saves the chosen default and
        // posts a BestFilterClickEvent; the reload happens when such an event is delivered to
        // onEventReceived.
        final Api<List<BestTabFilter>> getBestTabFilterApi = new GetBestTabFilterApi();
		getBestTabFilterApi.setOnResponseListener(new OnResponseListener(){
			@Override
			public void onResponse(Object response) {
				handleTabFilters((List<BestTabFilter>)response);
			}

			public void handleTabFilters(List<BestTabFilter> tabFilters) {
				if(ListUtils.isEmpty(tabFilters)){
					this.onErrorResponse(new VolleyError("Data response is empty"));
				}else{
					filters = tabFilters;
					SharedPreferences bestTabFilterSharedPreferences = mContext.getSharedPreferences("bestTabFilter",  Context.MODE_PRIVATE);
					int filterNumber  = bestTabFilterSharedPreferences.getInt("filterNumber", -1);
					//save first default
					if(filterNumber  == -1 || (filterNumber > -1 && !BestTabFilter.containsFilter(filters, filterNumber))){
						for(BestTabFilter filter : tabFilters){
							if(filter.isSelected()){
								int defaultFilterNumber = filter.getNumber();
								// Stores the default number and its color, so later fetches find a
								// saved filter.
								bestTabFilterSharedPreferences.edit().putInt("filterNumber", defaultFilterNumber)
                                        .putString("filterColor", filter.getColor()).apply();
								EventBusProvider.getInstance().getBus().post(new BestFilterClickEvent(filter.getNumber()));
								break;
							}
						}
					}else{
						EventBusProvider.getInstance().getBus().post(new BestFilterClickEvent(filterNumber));
					}
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("", "[onErrorResponse 1 ] " + error);
				// On error the section item is removed, and the listener gets no failure report on
				// this path.
				int index = getHomeDataSet().getPositionByType(SubItemKinds.ID.BEST_SHORT_CUT);
				if(index != -1 && getHomeDataSet().size() > index) {
					getHomeDataSet().removeItem(index);
					mListener.onUpdateDataSet();
				}
			}
		});
		getBestTabFilterApi.send(this);
    }

    @Override
    public void onEventReceived(Object obj)
    {
        if(Log.DEBUG) Log.i("type : " + this.getType());

        if(obj!=null && obj instanceof  BestFilterClickEvent) {

				int filterNumber = ((BestFilterClickEvent)obj).getResult();
				final Api<BestShortCutDealList> getHomeBestShortCutApi = new GetHomeBestShortCutApi(filterNumber);
				getHomeBestShortCutApi.setOnResponseListener(new OnResponseListener(){
				@Override
				public void onResponse(Object response) {
					handleDeals((BestShortCutDealList)response);
				}

				public void handleDeals(BestShortCutDealList data) {
					if(data != null && !ListUtils.isEmpty(data.getDeals())){
						int index = getHomeDataSet().getPositionByType(SubItemKinds.ID.BEST_SHORT_CUT);

						// Only an existing section item is replaced; with no such item, the fresh
						// list is dropped.
						if(index != -1 && getHomeDataSet().size() > index) {
							// A successful fallback load consumes the flag and keeps the temporary
							// title; a normal load clears the title.
							if(fallbackPending){
								fallbackPending = false;
							}else{
								Tmon.BEST_SHORT_CUT_TEMP_TITLE = null;
							}
							// Removing and then inserting at the same index keeps the section in
							// its position.
							getHomeDataSet().removeItem(index);
							getHomeDataSet().addItemByPosition(index, data);
							mListener.onUpdateDataSet();
						}
					}
					retryCount = 0;
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					if(Log.DEBUG) Log.e("[onErrorResponse bestFilterClickEvent] "+ error);
					if(retryCount < 3){
						// filters is null until a filter response has arrived, and then no retry
						// is made.
						if(filters != null){
							for(BestTabFilter filter : filters){
								if(filter.getName().equals("전체")){
									fallbackPending = true;
									Tmon.BEST_SHORT_CUT_TEMP_TITLE = "티몬";
									// Retries by re-entering onEventReceived with a built event
									// for the fallback filter, so the same replace-in-place
									// handling applies.
									onEventReceived(new BestFilterClickEvent(filter.getNumber()));
									retryCount++;
									return;
								}
							}
						}
					}else {
						retryCount = 0;
						fallbackPending = false;
					}
				}
		});
		getHomeBestShortCutApi.send(this);
        }else{
	        if(Log.DEBUG) Log.e("onEventReceived error: ojb>> " + obj);
        }


    }
}
