/*
 * Runs a travel search screen where the user picks a flight city or airport, or a hotel
 * destination, and the choice is handed back through the hosting activity's intent. The launch
 * extras read in onActivityCreated fix the home type, and that type steers every later branch:
 * FLIGHT uses the flight APIs and item builders, and the other types mostly use the hotel ones.
 * runSearch sends either a grouped-list request, answered in groupResponseListener, or a keyword
 * request, answered in autoSearchResponseListener. Each listener rebuilds the shared dataSet
 * through the add methods and then refreshes the recycler view. Tapping a row, or pressing done on
 * the keyboard, reaches one of the return methods, which record the choice, put it into the intent
 * and finish the activity.
 */
package com.veltevik.tour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HeteroItemListAdapter;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.common.fragment.TmonFragment;
import com.veltevik.common.interfaces.Refreshable;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tour.api.GetTourFlightGroupApi;
import com.veltevik.tour.api.GetTourFlightSearchApi;
import com.veltevik.tour.api.GetTourHotelGroupApi;
import com.veltevik.tour.api.GetTourHotelSearchApi;
import com.veltevik.tour.data.dataset.TourSearchDataSet;
import com.veltevik.tour.data.holderset.TourSearchFlightHolder;
import com.veltevik.tour.data.holderset.TourSearchHotelHolder;
import com.veltevik.tour.listener.ActionBackListener;
import com.veltevik.tour.type.TourAutoSearchResult;
import com.veltevik.tour.type.TourCommonGroupResult;
import com.veltevik.tour.type.TourFlightPathData;
import com.veltevik.tour.type.TourFlightPathList;
import com.veltevik.tour.type.TourHotelPathData;
import com.veltevik.tour.type.TourSearchCityData;
import com.veltevik.tour.type.TourSearchData;
import com.veltevik.tour.type.TourSearchFlightData;
import com.veltevik.tour.type.TourSearchHotelAutoData;
import com.veltevik.tour.type.TourSearchHotelCityData;
import com.veltevik.tour.type.TourSubHomeType;
import com.veltevik.tour.widget.ClearableAutoCompleteTextView;
import com.veltevik.util.statestore.StateStore;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.refresh.TmonRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment implements Refreshable so the refresh layout can call refresh(), and
 * StateStore.FragmentStore so its recycler view is what gets saved and restored. Most fields are
 * public and are written from the anonymous listeners below, which all reach back through
 * TourSearchFragment.this.
 */
public class TourSearchFragment extends TmonFragment implements Refreshable, StateStore.FragmentStore {
    public View autoCompleteLayout;
    public ActionBackListener actionBackListener;
    /**
     * Holds the TourSearchData entries of the latest grouped response. It is kept through keyword
     * searches, so clearing the input can rebuild the grouped list without a new request.
     * onCreateView replaces it with an empty list.
     */
    public ArrayList searchDataList;
    /**
     * Set once in onActivityCreated from the launch extra. Several branches test only for FLIGHT
     * and treat every other value like the hotel case.
     */
    public TourSubHomeType homeType;
    protected final String TAG = Log.makeTag(this);
    public View errorView;
    public TextView toolbarTitle;
    public TmonLoadingProgress loadingProgress;
    public View emptyLoadingLayer;
    public TmonRefreshLayout refreshLayout;
    public HeteroRecyclerView recyclerView;
    public HeteroItemListAdapter listAdapter;
    /**
     * Created only on the first onCreateView and shared with listAdapter. Every add method appends
     * to it, so callers clear it before they replace the list.
     */
    protected TourSearchDataSet dataSet;
    public ClearableAutoCompleteTextView searchInput;
    /**
     * These fields hold the last grouped request and the last keyword request. runSearch keeps
     * them so that clearApiCalled can cancel through them before the next send.
     */
    public Api groupSearchApi;
    public Api autoSearchApi;
    public TourFlightPathList flightPathList;
    public TourFlightPathData flightPath;
    public TourHotelPathData hotelPath;
    /**
     * Copied from the first flight path at start. It decides the hint, which recent list is shown,
     * and the isDeparture flag written onto each flight item.
     */
    public boolean isDepartureSearch;
    public String launchFrom;
    /**
     * Read from the launch intent. When it is null, the return methods start the intent again
     * instead of setting a result.
     */
    public String callingType;
    /**
     * City codes of the groups marked domestic in the latest grouped flight list.
     * addGroupedFlightItems rebuilds them, and both the grouped and the keyword flight builders
     * read them to set isDomestic.
     */
    public ArrayList<String> domesticCityCodes = new ArrayList<>();
    /**
     * Handles answers to grouped-list requests. The rows are rebuilt only for FLIGHT and
     * OVERSEA_STAY. A good response for any other type still clears the list and refreshes the
     * view, which then stays empty.
     */
    public OnResponseListener<TourCommonGroupResult> groupResponseListener = new OnResponseListener<TourCommonGroupResult>() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // On failure the refresh spinner and the loading progress stop, and the list is
            // emptied and replaced by the recent entries plus an error row. The status code is
            // logged only when a network response came back.
            TourSearchFragment.this.refreshLayout.setRefreshing(false);
            if (volleyError != null && volleyError.networkResponse != null) {
                Log.d(TourSearchFragment.this.TAG, "GroupResponseListener onErrorResponse" + volleyError.networkResponse.statusCode + ", " + volleyError.networkResponse.toString());
            } else {
                Log.d(TourSearchFragment.this.TAG, "GroupResponseListener onErrorResponse" + volleyError);
            }
            TourSearchFragment.this.stopLoadingProgress();
            TourSearchFragment.this.clearDataSet();
            TourSearchFragment.this.addErrorItems();
        }

        @Override
        public void onResponse(TourCommonGroupResult groupResult) {
            TourSearchFragment.this.refreshLayout.setRefreshing(false);
            TourSearchFragment.this.stopLoadingProgress();
            // A result without data is treated like a failure: the list is cleared and the error
            // rows are shown.
            if(groupResult != null && groupResult.data != null)
            {
                TourSearchFragment.this.hideErrorView();
                Log.d(TourSearchFragment.this.TAG, "GroupResponseListener onResponse" + groupResult.toString());
                TourSearchFragment.this.clearDataSet();
                // The cache is refilled in place, so clearing the search text later redraws these
                // groups from memory.
                if(TourSearchFragment.this.searchDataList != null) {
                    TourSearchFragment.this.searchDataList.clear();
                } else {
                    TourSearchFragment.this.searchDataList = new ArrayList();
                }

                TourSearchFragment.this.searchDataList.addAll(groupResult.data);

                if(TourSearchFragment.this.homeType == TourSubHomeType.FLIGHT) {
                    TourSearchFragment.this.addGroupedFlightItems();
                } else if(TourSearchFragment.this.homeType == TourSubHomeType.OVERSEA_STAY) {
                    TourSearchFragment.this.addHotelGroupItems();
                }

                TourSearchFragment.this.recyclerView.updateForDataChanges();
            } else {
                TourSearchFragment.this.clearDataSet();
                TourSearchFragment.this.addErrorItems();
            }
        }
    };
    /**
     * Handles keyword requests. When the answer is empty or fails, the current rows are left as
     * they are, so the user keeps seeing the previous results.
     */
    public OnResponseListener<TourAutoSearchResult> autoSearchResponseListener = new OnResponseListener<TourAutoSearchResult>() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            TourSearchFragment.this.refreshLayout.setRefreshing(false);
            // A failed keyword request shows the no-result toast but leaves the list and its rows
            // untouched.
            Toast.makeText(TourSearchFragment.this.getActivity(), R.string.tour_toast_alert_search_no_result, Toast.LENGTH_SHORT).show();
            if (volleyError != null && volleyError.networkResponse != null) {
                Log.d(TourSearchFragment.this.TAG, "autoSearchResponseListener onErrorResponse" + volleyError.networkResponse.statusCode + ", " + volleyError.networkResponse.toString());
            } else {
                Log.d(TourSearchFragment.this.TAG, "autoSearchResponseListener onErrorResponse" + volleyError);
            }
            TourSearchFragment.this.stopLoadingProgress();
        }

        @Override
        public void onResponse(TourAutoSearchResult autoSearchResult) {
            TourSearchFragment.this.refreshLayout.setRefreshing(false);
            TourSearchFragment.this.stopLoadingProgress();
            if(autoSearchResult != null && autoSearchResult.data != null)
            {
                Log.d(TourSearchFragment.this.TAG, "autoSearchResponseListener onResponse" + autoSearchResult.toString());
                if(TourSearchFragment.this.homeType == TourSubHomeType.FLIGHT) {
                    // A count below one returns before clearDataSet, so the earlier rows remain
                    // and the view is not refreshed.
                    if (autoSearchResult.data.count < 1) {
                        return;
                    }
                    TourSearchFragment.this.clearDataSet();
                    TourSearchFragment.this.addFlightAutoItems(autoSearchResult.data);
                } else {
                    ArrayList<TourSearchHotelAutoData> result = autoSearchResult.data.result;
                    if((result == null || result.isEmpty()))
                    {
                        Log.d(TourSearchFragment.this.TAG, "autoSearchResponseListener onResponseresult.data.words == null || result.data.words.isEmpty()");
                        return;
                    } else
                    {
                        TourSearchFragment.this.clearDataSet();
                        TourSearchFragment.this.addHotelAutoItems(autoSearchResult.data);
                    }
                }
                TourSearchFragment.this.recyclerView.updateForDataChanges();
            } else {
                Log.d(TourSearchFragment.this.TAG, "autoSearchResponseListener onResponseresult == null || result.data == null");
            }
        }
    };
    /**
     * Serves both grouped and keyword flight rows. The view tag carries the row's
     * TourSearchFlightData, and a view whose tag is null is ignored.
     */
    public View.OnClickListener flightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The cast fails on a tag of any other type, so only rows built with this listener
            // should use it.
            TourSearchFlightData d = (TourSearchFlightData) view.getTag();
            if(d != null) {
                TourSearchFragment.this.returnFlightSelection(d);
            }
        }
    };
    /**
     * Recent flight rows carry a TourFlightPathData tag, which is passed back without being saved
     * again.
     */
    public View.OnClickListener recentFlightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TourFlightPathData d = (TourFlightPathData) view.getTag();
            if(d != null) {
                TourSearchFragment.this.returnRecentFlight(d);
            }
        }
    };
    /**
     * City rows from the grouped hotel list carry a TourSearchHotelCityData tag.
     */
    public View.OnClickListener hotelCityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TourSearchHotelCityData data = (TourSearchHotelCityData) view.getTag();
            if(data != null) {
                TourSearchFragment.this.returnHotelCitySelection(data);
            }
        }
    };
    /**
     * Keyword hotel rows carry a TourSearchHotelAutoData tag, which is the same path the done
     * action uses.
     */
    public View.OnClickListener hotelAutoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TourSearchHotelAutoData data = (TourSearchHotelAutoData) view.getTag();
            if(data != null) {
                TourSearchFragment.this.returnHotelAutoSelection(data);
            }
        }
    };
    /**
     * Recent hotel rows carry a TourHotelPathData tag.
     */
    public View.OnClickListener recentHotelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TourHotelPathData data = (TourHotelPathData) view.getTag();
            if(data != null) {
                TourSearchFragment.this.returnRecentHotel(data);
            }
        }
    };
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the btn_back view reaches actionBackListener. Any other view this listener is
            // set on, and any host that did not supply the listener, produce no action.
            if(view.getId() != R.id.btn_back || TourSearchFragment.this.actionBackListener == null) return;
            TourSearchFragment.this.actionBackListener.actionBackListener();
        }
    };
    public TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        // Runs after every edit. Non-empty text starts a keyword search, and runSearch cancels the
        // previous request first. Empty text redraws the stored groups without a request when a
        // grouped response is cached, and fetches the groups otherwise. For example, clearing the
        // box after typing shows the earlier groups at once.
        @Override
        public void afterTextChanged(Editable editable) {
            String keyword = editable.toString();
            if(editable.length() > 0) {
                TourSearchFragment.this.runSearch(TourSearchFragment.this.homeType == TourSubHomeType.FLIGHT ? Tour.API_FLIGHT_SEARCH : Tour.API_HOTEL_SEARCH, keyword);
            } else if(TourSearchFragment.this.searchDataList != null && !TourSearchFragment.this.searchDataList.isEmpty()) {
                // Pending requests are cancelled and the spinner they started is closed before the
                // groups are redrawn from the cache.
                TourSearchFragment.this.clearApiCalled();
                TourSearchFragment.this.stopLoadingProgress();
                TourSearchFragment.this.clearDataSet();

                if(TourSearchFragment.this.homeType == TourSubHomeType.FLIGHT) {
                    TourSearchFragment.this.addGroupedFlightItems();
                } else {
                    TourSearchFragment.this.addHotelGroupItems();
                }
                TourSearchFragment.this.recyclerView.updateForDataChanges();
            } else {
                TourSearchFragment.this.runSearch(TourSearchFragment.this.homeType == TourSubHomeType.FLIGHT ? Tour.API_FLIGHT_GROUP : Tour.API_HOTEL_GROUP, null);
            }
        }
    };
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // Only the done action is handled. Row 1 is read because the keyword builders add a
            // padding row first, so after a keyword search row 1 is the first result. When the
            // list shows groups instead, row 1 has another kind and the action is consumed with no
            // selection.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if(TourSearchFragment.this.searchInput.getText() != null && TourSearchFragment.this.searchInput.getText().toString().length() > 0)
                {
                    if(TourSearchFragment.this.homeType == TourSubHomeType.OVERSEA_STAY) {
                        // For the hotel type, more than one row means a list is shown. The first
                        // result is taken only when it really is a keyword hotel row.
                        if(TourSearchFragment.this.dataSet != null && TourSearchFragment.this.dataSet.size() > 1) {
                            Item item = TourSearchFragment.this.dataSet.get(1);
                            if (item == null || item.kind != SubItemKinds.ID.TOUR_SEARCH_HOTEL_ITEM)
                                return true;
                            TourSearchHotelHolder.Parameters parameters = (TourSearchHotelHolder.Parameters) item.data;
                            if (parameters != null && (parameters.data instanceof TourSearchHotelAutoData))
                                TourSearchFragment.this.returnHotelAutoSelection(parameters.data);
                        } else {
                            // With fewer than two rows, the typed text becomes a hotel selection with
                            // only a label and no destination id or type.
                            TourSearchHotelAutoData typedSelection = new TourSearchHotelAutoData();
                            typedSelection.label = TourSearchFragment.this.searchInput.getText().toString();
                            typedSelection.dest_id = null;
                            typedSelection.destTypeName = null;
                            TourSearchFragment.this.returnHotelAutoSelection(typedSelection);
                        }
                    } else {
                        // With fewer than two rows, the flight branch returns false and leaves the
                        // action unhandled. The hotel branch falls back to a free-text selection
                        // instead.
                        if(TourSearchFragment.this.dataSet == null || TourSearchFragment.this.dataSet.size() < 2) return false;
                        // Row 1 must be a keyword flight row. A header, padding or recent row at
                        // that position ends the action without a selection.
                        Item item = TourSearchFragment.this.dataSet.get(1);
                        if (item == null || item.kind != SubItemKinds.ID.TOUR_SEARCH_FLIGHT_ITEM)
                            return true;
                        TourSearchFlightHolder.Parameters parameters = (TourSearchFlightHolder.Parameters) item.data;
                        if (parameters != null && (parameters.data instanceof TourSearchFlightData))
                            TourSearchFragment.this.returnFlightSelection(parameters.data);
                    }

                } else {
                    // Done with an empty box shows a toast and still consumes the action.
                    Toast.makeText(TourSearchFragment.this.getActivity(), R.string.tour_toast_alert_search_no_keyword, Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            return false;
        }
    };
    /**
     * Hides the soft keyboard as soon as the user starts dragging the list, so it no longer covers
     * the rows.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                ((InputMethodManager) TourSearchFragment.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
            }
        }
    };

    /**
     * Both progress helpers do nothing when the layout has no progress view.
     */
    public final void startLoadingProgress() {
        if (this.loadingProgress != null) {
            this.loadingProgress.show();
        }
    }

    public final void stopLoadingProgress() {
        if (this.loadingProgress != null) {
            this.loadingProgress.close();
        }
    }

    /**
     * Returns null when the inflated view is null or has no error_view. The error-state methods
     * check for that null.
     */
    public final View findErrorView(View inflatedView) {
        View errorView = null;
        if (inflatedView != null) {
            errorView = inflatedView.findViewById(R.id.error_view);
        }
        return errorView;
    }

    /**
     * Neither group factory reads its keyword argument. The flight version takes no arguments, and
     * the hotel version passes launchFrom.
     */
    public final Api createFlightGroupApi(String keyword) {
        return new GetTourFlightGroupApi();
    }

    public final Api createHotelGroupApi(String keyword) {
        return new GetTourHotelGroupApi(this.launchFrom);
    }

    public final Api createFlightSearchApi(String keyword) {
        GetTourFlightSearchApi getTourFlightSearchApi = new GetTourFlightSearchApi();
        getTourFlightSearchApi.setKeyword(keyword);
        return getTourFlightSearchApi;
    }

    /**
     * Reads searchInput, so it needs onCreateView to have run first.
     */
    public final Api createHotelSearchApi(String keyword) {
        // The request is built with the current input text, while the query argument goes to
        // setKeyword. When the query is null, only the input text is set.
        GetTourHotelSearchApi getTourHotelSearchApi = new GetTourHotelSearchApi(this.searchInput.getText().toString());
        getTourHotelSearchApi.setKeyword(keyword);
        return getTourHotelSearchApi;
    }

    public final TourSearchDataSet createDataSet() {
        return new TourSearchDataSet();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * When the host context does not implement ActionBackListener, the cast fails and the stack
     * trace is printed. The field then keeps its previous value, so the back button may do
     * nothing.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            this.actionBackListener = (ActionBackListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the layout and wires the views. Pull-to-refresh starts disabled and is enabled only
     * by updateSearchControls in the error state.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_tour_search, container, false);
        inflate.findViewById(R.id.btn_back).setOnClickListener(this.backClickListener);
        this.autoCompleteLayout = inflate.findViewById(R.id.layout_autoComplete);
        this.toolbarTitle = (TextView) inflate.findViewById(R.id.toolbar_title);
        this.loadingProgress = (TmonLoadingProgress) inflate.findViewById(R.id.empty_loading);
        this.emptyLoadingLayer = inflate.findViewById(R.id.empty_loading_layer);
        if (this.emptyLoadingLayer != null) {
            this.emptyLoadingLayer.setPadding(0, 0, 0, 0);
        }
        this.refreshLayout = (TmonRefreshLayout) inflate.findViewById(R.id.refresh_layout);
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setEnabled(false);
        this.errorView = findErrorView(inflate);
        this.recyclerView = (HeteroRecyclerView) inflate.findViewById(R.id.recycler_view);
        this.recyclerView.setItemAnimator(null);
        this.searchInput = (ClearableAutoCompleteTextView) inflate.findViewById(R.id.autoCompleteTextView);
        // A fresh, empty cache is made on every view creation. After a recreated view, clearing
        // the text therefore fetches the groups again.
        this.searchDataList = new ArrayList();
        // The data set and adapter outlive a recreated view of the same fragment instance. Only
        // the first call creates them, and it creates both together, so the adapter always wraps
        // this data set.
        if (this.dataSet == null) {
            this.dataSet = createDataSet();
            this.listAdapter = new HeteroItemListAdapter(this.dataSet);
        }
        // Every new recycler view gets the retained adapter.
        this.recyclerView.setAdapter(this.listAdapter);
        return inflate;
    }

    /**
     * Hides the keyboard before pausing, using the recycler view's window token.
     */
    @Override
    public void onPause() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.recyclerView.getWindowToken(), 0);
        super.onPause();
    }

    /**
     * Reads the launch extras, sets the hint and title, and sends the first grouped request before
     * attaching the listeners. A home type other than FLIGHT or OVERSEA_STAY gets no title and no
     * initial request.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The launch-from string both picks the home type and is passed on to the hotel group API.
        this.launchFrom = this.getActivity().getIntent().getStringExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE");
        this.homeType = TourSubHomeType.create(this.launchFrom);

        this.flightPathList = (TourFlightPathList) this.getActivity().getIntent().getParcelableExtra("extra_flight_parcelable");
        // Missing extras are replaced by new objects, so flightPathList and hotelPath are not null
        // in the methods that follow.
        if (this.flightPathList == null) {
            this.flightPathList = new TourFlightPathList();
        }
        this.flightPath = this.flightPathList.getFlightFirstData();

        this.hotelPath = (TourHotelPathData) this.getActivity().getIntent().getParcelableExtra("extra_hotel_parcelable");
        if (this.hotelPath == null) {
            this.hotelPath = new TourHotelPathData();
        }

        this.callingType = this.getActivity().getIntent().getStringExtra("extra_tour_search_calling_type");
        this.isDepartureSearch = this.flightPath.isDeparture;

        // An arrival flight search keeps the hint from the layout.
        if (this.homeType == TourSubHomeType.FLIGHT && this.isDepartureSearch) {
            this.searchInput.setHint(R.string.tour_search_departure_hint);
        } else if (this.homeType == TourSubHomeType.OVERSEA_STAY) {
            this.searchInput.setHint(R.string.tour_search_hint_meta);
        }

        if (this.homeType == TourSubHomeType.FLIGHT) {
            this.toolbarTitle.setText(R.string.tour_flight_title);
            this.runSearch(Tour.API_FLIGHT_GROUP, null);
        } else if (this.homeType == TourSubHomeType.OVERSEA_STAY) {
            this.toolbarTitle.setText(R.string.tour_hotel_title);
            this.runSearch(Tour.API_HOTEL_GROUP, null);
        }

        this.autoCompleteLayout.setVisibility(View.VISIBLE);
        this.searchInput.addTextChangedListener(this.searchTextWatcher);
        this.searchInput.setOnClickListener(this.backClickListener);
        this.searchInput.setOnEditorActionListener(this.editorActionListener);
        this.recyclerView.addOnScrollListener(this.scrollListener);
        this.recyclerView.addOnItemTouchListener(new HeteroItemTouchListener(this.getActivity(), this));
    }

    /**
     * Called by the refresh layout, which is enabled only in the error state. The layout's own
     * spinner stops at once, and the loading progress view shows the new request instead.
     */
    @Override
    public void refresh() {
        this.refreshLayout.setRefreshing(false);
        // Pull-to-refresh reruns the group load for the current home type. The query is null.
        this.runSearch(this.homeType == TourSubHomeType.FLIGHT ? Tour.API_FLIGHT_GROUP : Tour.API_HOTEL_GROUP, null);
    }

    /**
     * Every call first cancels through both stored APIs, then builds, wires and sends one request
     * for the option. Each branch shows the loading progress, and the matching listener closes it.
     * An option that matches no case only cancels. Grouped options store the request in
     * groupSearchApi, and keyword options store it in autoSearchApi.
     */
    public final void runSearch(int option, String query) {
        this.clearApiCalled();
        switch(option) {
            case Tour.API_FLIGHT_GROUP: {
                this.startLoadingProgress();
                this.groupSearchApi = this.createFlightGroupApi(query);
                this.groupSearchApi.setOnResponseListener(this.groupResponseListener);
                this.groupSearchApi.send(this);
                break;
            }
            case Tour.API_HOTEL_GROUP: {
                this.startLoadingProgress();
                this.groupSearchApi = this.createHotelGroupApi(query);
                this.groupSearchApi.setOnResponseListener(this.groupResponseListener);
                this.groupSearchApi.send(this);
                break;
            }
            case Tour.API_FLIGHT_SEARCH: {
                this.startLoadingProgress();
                this.autoSearchApi = this.createFlightSearchApi(query);
                this.autoSearchApi.setOnResponseListener(this.autoSearchResponseListener);
                this.autoSearchApi.send(this);
                break;
            }
            case Tour.API_HOTEL_SEARCH: {
                this.startLoadingProgress();
                this.autoSearchApi = this.createHotelSearchApi(query);
                this.autoSearchApi.setOnResponseListener(this.autoSearchResponseListener);
                this.autoSearchApi.send(this);
                break;
            }
        }
    }

    /**
     * Either field is null until its first request, and that case is skipped.
     */
    public final void clearApiCalled() {
        if (this.groupSearchApi != null) {
            this.groupSearchApi.cancelAll(this);
        }
        if (this.autoSearchApi != null) {
            this.autoSearchApi.cancelAll(this);
        }
    }

    /**
     * Empties both the data set and the adapter and notifies, so the recycler view learns that the
     * rows are gone before new ones are added.
     */
    public final void clearDataSet() {
        if (this.dataSet != null) {
            this.dataSet.clear();
        }
        if (this.listAdapter != null) {
            this.listAdapter.clear();
            this.listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the grouped flight list from searchDataList. Recent flights come first, then for each
     * group a header when it has a name, followed by its cities. Domestic codes are collected
     * group by group just before that group's cities are added, so a city is marked domestic only
     * if its code was in a Y group at or before its own. For example, with group A (domesticYn N)
     * and then group B (Y), and city X in both, X in A stays unmarked while X in B is marked.
     */
    public final void addGroupedFlightItems() {
        if (this.domesticCityCodes == null) {
            this.domesticCityCodes = new ArrayList<>();
        }
        // The codes are rebuilt on every call, so codes from an earlier response do not carry
        // over.
        this.domesticCityCodes.clear();

        this.addRecentFlightItems(this.isDepartureSearch);
        this.dataSet.addPaddingItem(-1, DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 8.0f));

        // label keeps the last non-empty group name, so a group without a name passes on the
        // previous group's label.
        String label = "";
        for (TourSearchData data : (ArrayList<TourSearchData>) this.searchDataList) {
            if ((data.searchLocaNm == null) || (TextUtils.isEmpty(data.searchLocaNm))) {
                // Ignore.
            } else {
                label = data.searchLocaNm;
                this.dataSet.addSearchHeader(label);
            }

            // The Y test ignores case. A Y group's list is read without a null check, so such a
            // group is expected to carry a list.
            if ((data.domesticYn != null) && (data.domesticYn.equalsIgnoreCase("Y"))) {
                for (TourSearchFlightData fd : data.list) {
                    if (fd.cityCd != null) {
                        this.domesticCityCodes.add(fd.cityCd);
                    }
                }
            }

            this.addFlightItems(data, label);
        }
    }

    /**
     * Adds the saved recent flights for the given direction under a header. A null or empty list
     * adds nothing, not even the padding. The pref entries themselves get their last_index set,
     * and with 3 entries only the third is flagged.
     */
    public final void addRecentFlightItems(boolean isDepartureSearch) {
        List<TourFlightPathData> recentFlightList = Tour.getPrefFlightList(isDepartureSearch);
        if ((recentFlightList == null) || (recentFlightList.isEmpty())) {
            // Ignore.
            return;
        }

        this.dataSet.addPaddingItem(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 8.0f));
        this.dataSet.addSearchHeader(
            isDepartureSearch ?
            getString(R.string.tour_recent_from) :
            getString(R.string.tour_recent_to)
        );

        int i = 0;
        int max = recentFlightList.size();
        for (TourFlightPathData fpd : recentFlightList) {
            i++;
            if (i == max) {
                fpd.last_index = true;
            } else {
                fpd.last_index = false;
            }

            this.dataSet.addRecentFlightItem(
                fpd,
                recentFlightClickListener
            );
        }
    }

    /**
     * Numbers the cities from 1 in list_index and flags last_index on the items of the final pair.
     * With an odd size only the last item is flagged, and with an even size the last two are. For
     * example, size 5 flags only index 5; size 4 flags indices 3 and 4 because index >= 3; size 2
     * flags both. A null list adds nothing.
     */
    public final void addFlightItems(TourSearchData fd, String label) {
        if (fd.list != null) {
            int index = 0;
            int size = fd.list.size();
            boolean sizeIsOdd = (size % 2 == 1);
            for (TourSearchFlightData searchData : fd.list) {
                index += 1;
                searchData.list_index = index;
                searchData.last_index = false;
                if (sizeIsOdd) {
                    if (index == size) {
                        searchData.last_index = true;
                    }
                } else if (index >= (size - 1)) {
                    searchData.last_index = true;
                }
                // Each item takes the screen's direction, and returnFlightSelection later uses it
                // to decide which end of the path to fill.
                searchData.isDeparture = this.isDepartureSearch;

                // isDomestic is only ever set to true here and never cleared, so an item that is
                // already true stays true.
                for (String dc : this.domesticCityCodes) {
                    if ((searchData.cityCd != null) &&
                        (dc.equalsIgnoreCase(searchData.cityCd)
                    )) {
                        searchData.isDomestic = true;
                    }
                }

                this.dataSet.addSearchFlight2ColItem(
                    searchData,
                    this.flightClickListener
                );
            }
        }
    }

    /**
     * Adds keyword results after a padding row. Only the final item is flagged last_index, and
     * list_index is left unchanged. Domestic marking uses the codes from the last grouped flight
     * list, so a city that is not in that list stays unmarked.
     */
    public final void addFlightAutoItems(TourSearchData fd) {
        if (fd.list != null) {
            this.dataSet.addPaddingItem(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 8.0f));
            int index = 0;
            int size = fd.list.size();
            for (TourSearchFlightData searchData : fd.list) {
                index += 1;
                if (index == size) {
                    searchData.last_index = true;
                } else {
                    searchData.last_index = false;
                }
                searchData.isDeparture = this.isDepartureSearch;

                for (String dc : this.domesticCityCodes) {
                    if ((searchData.cityCd != null) &&
                        (dc.equalsIgnoreCase(searchData.cityCd))
                    ) {
                        searchData.isDomestic = true;
                    }
                }

                this.dataSet.addSearchFlightItem(
                    searchData,
                    this.flightClickListener
                );
            }
        }
    }

    /**
     * Recent hotels come first, then a padding row, then for each group with a non-empty title a
     * header followed by its cities. A group with no title adds neither a header nor cities, and a
     * titled group with null cities adds only the header.
     */
    public final void addHotelGroupItems() {
        this.addRecentHotelItems();
        this.dataSet.addPaddingItem(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 8.0f));
        for (TourSearchData data : (ArrayList<TourSearchData>) this.searchDataList) {
            String label;
            if (data.title != null && !TextUtils.isEmpty(label = data.title)) {
                this.dataSet.addSearchHeader(label);
                if (data.cities != null) {
                    this.addHotelCityItems(data.cities, label, this.hotelCityClickListener);
                }
            }
        }
    }

    /**
     * Always uses the arrival-style header and flags only the last entry. A null or empty pref
     * list adds nothing.
     */
    public final void addRecentHotelItems() {
        List<TourHotelPathData> recentHotelList = Tour.getPrefHotelList();
        if ((recentHotelList != null) && !(recentHotelList.isEmpty())) {
            this.dataSet.addPaddingItem(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 8.0f));
            this.dataSet.addSearchHeader(getString(R.string.tour_recent_to));

            int i = 0;
            int max = recentHotelList.size();
            for (TourHotelPathData hpd : recentHotelList) {
                i++;
                if (i == max)
                    hpd.last_index = true;
                else
                    hpd.last_index = false;

                this.dataSet.addRecentHotelItem(
                    hpd,
                    this.recentHotelClickListener
                );
            }
        }
    }

    /**
     * The padding row always comes first, which places the first result at row 1, where the done
     * action looks for it.
     */
    public final void addHotelAutoItems(TourSearchData hd) {
        this.dataSet.addPaddingItem(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 8.0f));

        if (hd.result != null) {
            int i = 0;
            int max = hd.result.size();
            for (TourSearchHotelAutoData hotelAutoData : hd.result) {
                i++;
                if (i == max)
                    hotelAutoData.last_index = true;
                else
                    hotelAutoData.last_index = false;

                this.dataSet.addSearchHotelItem(
                    hotelAutoData,
                    this.hotelAutoClickListener
                );
            }
        }
    }

    /**
     * Follows the same numbering and final-pair rule as addFlightItems, and each city records the
     * group title as its nation. With 3 cities only the third is last; with 4, the third and
     * fourth are. An empty list adds nothing.
     */
    public final void addHotelCityItems(ArrayList<TourSearchHotelCityData> cities, String nation, View.OnClickListener listener) {
        int i = 0;
        int max = cities.size();
        boolean sizeIsOdd = (max % 2 == 1);
        for (TourSearchHotelCityData hcd : cities) {
            i++;
            hcd.list_index = i;
            hcd.last_index = false;
            hcd.nation = nation;

            if (sizeIsOdd) {
                if (i == max)
                    hcd.last_index = true;
            }
            else if (i >= (max - 1))
                hcd.last_index = true;

            this.dataSet.addSearchHotel2ColItem(
                hcd,
                listener
            );
        }
    }

    /**
     * Appends the recent entries and then an error row without clearing; both callers clear the
     * data set first. Other home types get only the error row.
     */
    public final void addErrorItems() {
        if (this.homeType == TourSubHomeType.FLIGHT)
            this.addRecentFlightItems(this.isDepartureSearch);
        else if (this.homeType == TourSubHomeType.OVERSEA_STAY)
            this.addRecentHotelItems();
        this.dataSet.addErrorItem(getString(R.string.tour_search_error_title));

        this.recyclerView.updateForDataChanges();
        this.updateSearchControls();
    }

    /**
     * Puts the screen in its error state. The flight input is disabled while the hotel input stays
     * usable, pull-to-refresh is enabled so that refresh() can retry, and the error view is shown.
     * Without an error view, none of this happens.
     */
    public final void updateSearchControls() {
        if (this.errorView == null)
            return;

        if (this.searchInput != null) {
            if (this.homeType == TourSubHomeType.FLIGHT)
                this.searchInput.setEnabled(false);
            else
                this.searchInput.setEnabled(true);
        }

        this.refreshLayout.setEnabled(true);
        this.errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses updateSearchControls after a good grouped response. The error view is hidden, the
     * input is enabled for every type, and pull-to-refresh is turned off again.
     */
    @Override
    public void hideErrorView() {
        if (this.errorView != null)
            this.errorView.setVisibility(View.GONE);
        if (this.searchInput != null)
            this.searchInput.setEnabled(true);
        this.refreshLayout.setEnabled(false);
    }

    public void showSoftKeyboard(View v) {
        // The keyboard is requested only when the view accepts focus.
        if (v.requestFocus()) {
            ((InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(v, 1);
        }
    }

    /**
     * Copies either the arrival or the departure end of the tapped recent entry into flightPath,
     * chosen by the entry's isDeparture; the other end keeps its current values. Unlike
     * returnFlightSelection, it saves nothing to the recent list.
     */
    public final void returnRecentFlight(TourFlightPathData flightPathData) {
        Intent intent = this.getActivity().getIntent();
        if (!flightPathData.isDeparture) {
            this.flightPath.domesticArrival = flightPathData.domesticArrival;
            this.flightPath.cityArrival = flightPathData.cityArrival;
            this.flightPath.airportArrival = flightPathData.airportArrival;
        } else {
            this.flightPath.isDeparture = true;
            this.flightPath.domesticDeparture = flightPathData.domesticDeparture;
            this.flightPath.cityDeparture = flightPathData.cityDeparture;
            this.flightPath.airportDeparture = flightPathData.airportDeparture;
        }

        // With a calling type, the activity's own launch intent becomes the result with code -1
        // and the activity finishes. Otherwise that intent is started again with the flags below,
        // and this activity finishes.
        if (this.getCallingType() != null) {
            // Only flightPathList is attached, so the change to flightPath reaches the caller only
            // if getFlightFirstData returned the list's own element.
            intent.putExtra("extra_flight_parcelable", this.flightPathList);
            this.getActivity().setResult(-1, intent);
            this.getActivity().finish();
            return;
        }
        // setFlags replaces any flags the launch intent carried with this single value before the
        // intent is started again.
        intent.setFlags(268435456);
        intent.putExtra("extra_flight_parcelable", this.flightPathList);
        this.getActivity().startActivity(intent);
        this.getActivity().finish();
    }

    /**
     * Writes the chosen city and airport into one end of flightPath and into a new
     * TourFlightPathData. That object is saved as a recent flight before the screen exits the same
     * way as returnRecentFlight. Only the departure case sets isDeparture; the arrival case leaves
     * flightPath's flag unchanged.
     */
    public final void returnFlightSelection(TourSearchFlightData flightSearchData) {
        TourFlightPathData recentFlightData = new TourFlightPathData();
        Intent intent = this.getActivity().getIntent();
        if (!flightSearchData.isDeparture) {
            this.flightPath.domesticArrival = flightSearchData.isDomestic;
            this.flightPath.cityArrival = flightSearchData.cityLocalNm;
            this.flightPath.airportArrival = flightSearchData.airportCd;

            recentFlightData.domesticArrival = flightSearchData.isDomestic;
            recentFlightData.cityArrival = flightSearchData.cityLocalNm;
            recentFlightData.airportArrival = flightSearchData.airportCd;
        } else {
            this.flightPath.isDeparture = true;
            this.flightPath.domesticDeparture = flightSearchData.isDomestic;
            this.flightPath.cityDeparture = flightSearchData.cityLocalNm;
            this.flightPath.airportDeparture = flightSearchData.airportCd;

            recentFlightData.isDeparture = true;
            recentFlightData.domesticDeparture = flightSearchData.isDomestic;
            recentFlightData.cityDeparture = flightSearchData.cityLocalNm;
            recentFlightData.airportDeparture = flightSearchData.airportCd;
        }

        Tour.saveFlightPrefData(recentFlightData);
        if (getCallingType() != null) {
            intent.putExtra("extra_flight_parcelable", this.flightPathList);
            this.getActivity().setResult(-1, intent);
            this.getActivity().finish();
            return;
        }

        intent.setFlags(268435456);
        intent.putExtra("extra_flight_parcelable", this.flightPathList);
        this.getActivity().startActivity(intent);
        this.getActivity().finish();
    }

    /**
     * For the TourDealPageListActivity caller, the choice travels as a TourSearchCityData under
     * extra_tour_parcel_item. For any other caller it overwrites hotelPath, with isGroup false,
     * nation null and the name reused as view word and keyword. Both exits then attach hotelPath
     * as well, and nothing is saved to the recent list.
     */
    public final void returnRecentHotel(TourHotelPathData hotelPathData) {
        Intent intent = this.getActivity().getIntent();
        if ("com.veltevik.tour.TourDealPageListActivity".equals(getCallingType())) {
            TourSearchCityData destinationData = new TourSearchCityData();
            destinationData.viewWord = hotelPathData.name;
            destinationData.regionId = hotelPathData.regionId;
            destinationData.type = hotelPathData.type;
            destinationData.landingType = hotelPathData.landingType;
            // name copies viewWord, so both hold the recent entry's name.
            destinationData.name = destinationData.viewWord;
            destinationData.propertyId = hotelPathData.propertyId;
            intent.putExtra("extra_tour_parcel_item", destinationData);
        } else {
            this.hotelPath.isGroup = false;
            this.hotelPath.viewword = hotelPathData.name;
            this.hotelPath.nation = null;
            this.hotelPath.keyword = hotelPathData.name;
            this.hotelPath.dest_id = hotelPathData.regionId;
            this.hotelPath.destTypeName = hotelPathData.type;
            this.hotelPath.regionId = hotelPathData.regionId;
            this.hotelPath.type = hotelPathData.type;
            this.hotelPath.landingType = hotelPathData.landingType;
            this.hotelPath.name = hotelPathData.name;
            this.hotelPath.propertyId = hotelPathData.propertyId;
            intent.putExtra("extra_hotel_parcelable", this.hotelPath);
        }

        if (getCallingType() != null) {
            intent.putExtra("extra_hotel_parcelable", this.hotelPath);
            this.getActivity().setResult(-1, intent);
            this.getActivity().finish();
            return;
        }
        intent.setFlags(268435456);
        intent.putExtra("extra_hotel_parcelable", this.hotelPath);
        this.getActivity().startActivity(intent);
        this.getActivity().finish();
    }

    /**
     * Routes the choice the same way as returnRecentHotel, then saves a recent hotel built from
     * the result's name, region and type, with dest_id and destTypeName taken from regionId and
     * type. Only the branch for other callers attaches hotelPath; the exit does not add it again.
     */
    public final void returnHotelAutoSelection(TourSearchHotelAutoData hotelData) {
        Intent intent = this.getActivity().getIntent();
        if ("com.veltevik.tour.TourDealPageListActivity".equals(getCallingType())) {
            TourSearchCityData destinationData = new TourSearchCityData();
            destinationData.viewWord = hotelData.name;
            destinationData.regionId = hotelData.regionId;
            destinationData.type = hotelData.type;
            destinationData.landingType = hotelData.landingType;
            destinationData.name = destinationData.viewWord;
            destinationData.propertyId = hotelData.propertyId;
            intent.putExtra("extra_tour_parcel_item", destinationData);
        } else {
            this.hotelPath.isGroup = false;
            this.hotelPath.viewword = hotelData.name;
            this.hotelPath.nation = null;
            this.hotelPath.keyword = hotelData.name;
            this.hotelPath.dest_id = hotelData.regionId;
            this.hotelPath.destTypeName = hotelData.type;
            this.hotelPath.regionId = hotelData.regionId;
            this.hotelPath.type = hotelData.type;
            this.hotelPath.landingType = hotelData.landingType;
            this.hotelPath.name = hotelData.name;
            this.hotelPath.propertyId = hotelData.propertyId;
            intent.putExtra("extra_hotel_parcelable", this.hotelPath);
        }

        // The recent entry is saved before either exit, so it shows up in the recent list the next
        // time this screen opens.
        TourHotelPathData recentHotelData = new TourHotelPathData();
        recentHotelData.keyword = hotelData.name;
        recentHotelData.dest_id = hotelData.regionId;
        recentHotelData.destTypeName = hotelData.type;
        recentHotelData.name = hotelData.name;
        recentHotelData.regionId = hotelData.regionId;
        recentHotelData.type = hotelData.type;
        recentHotelData.landingType = hotelData.landingType;
        recentHotelData.propertyId = hotelData.propertyId;
        Tour.saveHotelPrefData(recentHotelData);

        if (this.getCallingType() != null) {
            this.getActivity().setResult(-1, intent);
            this.getActivity().finish();
            return;
        }
        intent.setFlags(268435456);
        this.getActivity().startActivity(intent);
        this.getActivity().finish();
    }

    /**
     * Routes the choice the same way again, but the saved recent entry is marked isGroup and keeps
     * the city's keyWord, viewWord and nation, while hotelPath still gets isGroup false. In every
     * case hotelPath is attached to the intent before the exit.
     */
    public final void returnHotelCitySelection(TourSearchHotelCityData hotelData) {
        Intent intent = this.getActivity().getIntent();
        if ("com.veltevik.tour.TourDealPageListActivity".equals(getCallingType())) {
            TourSearchCityData destinationData = new TourSearchCityData();
            destinationData.viewWord = hotelData.name;
            destinationData.regionId = hotelData.regionId;
            destinationData.type = hotelData.type;
            destinationData.landingType = hotelData.landingType;
            destinationData.name = destinationData.viewWord;
            destinationData.propertyId = hotelData.propertyId;
            intent.putExtra("extra_tour_parcel_item", destinationData);
        } else {
            this.hotelPath.isGroup = false;
            this.hotelPath.viewword = hotelData.name;
            this.hotelPath.nation = null;
            this.hotelPath.keyword = hotelData.name;
            this.hotelPath.dest_id = hotelData.regionId;
            this.hotelPath.destTypeName = hotelData.type;
            this.hotelPath.regionId = hotelData.regionId;
            this.hotelPath.type = hotelData.type;
            this.hotelPath.landingType = hotelData.landingType;
            this.hotelPath.name = hotelData.name;
            this.hotelPath.propertyId = hotelData.propertyId;
            intent.putExtra("extra_hotel_parcelable", this.hotelPath);
        }

        TourHotelPathData recentHotelData = new TourHotelPathData();
        recentHotelData.isGroup = true;
        recentHotelData.keyword = hotelData.keyWord;
        recentHotelData.viewword = hotelData.viewWord;
        recentHotelData.nation = hotelData.nation;
        recentHotelData.name = hotelData.name;
        recentHotelData.regionId = hotelData.regionId;
        recentHotelData.type = hotelData.type;
        recentHotelData.landingType = hotelData.landingType;
        recentHotelData.propertyId = hotelData.propertyId;
        intent.putExtra("extra_hotel_parcelable", this.hotelPath);
        Tour.saveHotelPrefData(recentHotelData);

        if (this.getCallingType() != null) {
            this.getActivity().setResult(-1, intent);
            this.getActivity().finish();
            return;
        }
        intent.setFlags(268435456);
        this.getActivity().startActivity(intent);
        this.getActivity().finish();
    }

    /**
     * The recycler view serves as the store for both saving and restoring, so the saved state is
     * whatever it records.
     */
    @Override
    public StateStore.SaveStore onSaveFragmentState(StateStore.StateContext context) {
        return this.recyclerView;
    }

    @Override
    public StateStore.SaveStore onRecoverFragmentState(StateStore.StateContext context) {
        return this.recyclerView;
    }

    /**
     * Null when the launch intent had no calling type, and the return methods choose between
     * setting a result and starting the intent again on that.
     */
    public String getCallingType() {
        return this.callingType;
    }
}
