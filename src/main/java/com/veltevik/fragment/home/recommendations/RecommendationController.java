/*
 * Runs one round of home recommendation requests and applies all their results to the home data
 * set together, once every requested type has reported. performRequests builds a fresh request per
 * type and sends them all, and an Observable tracker stores each result in the type's enum fields.
 * When the last result arrives, the observer applies the successful results in requestTypes order,
 * adds the terms-of-use footer and refreshes the recycler view. The loaded flag lets that apply
 * step run once until setLoadedCheck clears it, and later login or event-bus notifications go to
 * the requests of the most recent round.
 */
package com.veltevik.fragment.home.recommendations;

import android.content.Context;

import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.today.dataset.HomeSubItemDataSet;
import com.veltevik.util.Log;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class RecommendationController {

    private List<RecommendationType> requestTypes = new ArrayList<>();

    private Context context;
    private Map<RecommendationType, IRequest> requests;
    private HomeSubItemDataSet dataSet;
    private HeteroRecyclerView recyclerView;

    private boolean loaded = false;

    /**
     * Index of the data set's last item when the controller was built, or 0 if it was empty; a set
     * of 3 items gives 2.
     */
    private int lastItemIndex = 0;
    public RecommendationController(Context context, HomeSubItemDataSet dataSet, HeteroRecyclerView recyclerView)
    {
        this.context = context;
        this.dataSet = dataSet;
        this.recyclerView = recyclerView;
        if(this.dataSet.size() > 0 )
            lastItemIndex = this.dataSet.size() -1;
    }

    public void setRequests(final List<RecommendationType> requestTypes)
    {
        // The old list is cleared only when a different list object is passed; the caller's list
        // itself is then kept.
        if(this.requestTypes != requestTypes) this.requestTypes.clear();
        this.requestTypes = requestTypes;
    }

    private Map<RecommendationType, IRequest> buildRequests(final RecommendationRequestTracker tracker)
    {
        final Map<RecommendationType, IRequest> requests = new HashMap<>();

        for(final RecommendationType type : requestTypes) {
            final IRequestListener listener = new IRequestListener() {
                @Override
                public void onFinishRequest(RecommendationType type, boolean isSuccess, Object data) {
                    // Each round's listeners capture that round's map, so once performRequests has
                    // replaced this.requests, late results from an older round are dropped instead
                    // of reaching the new tracker.
                    if(RecommendationController.this.requests != requests) return;
                    tracker.recordResult(type, isSuccess, data);
                }

                @Override
                public void onUpdateDataSet() {
                    updateViewForDataChanges();
                }
            };

            requests.put(type, RecommendationType.makeRequest(type, context, listener, dataSet));
        }
        return requests;
    }

    public void performRequests()
    {
        // Building a new tracker resets every requested type's data and isSuccess before any
        // request is sent.
        final RecommendationRequestTracker tracker = new RecommendationRequestTracker(this.requestTypes);
        final Map<RecommendationType, IRequest> requests = buildRequests(tracker);
        this.requests = requests;
        for(Map.Entry<RecommendationType, IRequest> entry : requests.entrySet())
            entry.getValue().executeRequest();

        tracker.addObserver(new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                if(context == null || (dataSet == null || dataSet.size() == 0)) return;

                if(RecommendationController.this.loaded) {
                    if(Log.DEBUG) Log.w("{setUserRecommendedBottomLayers} The items have been loaded.");
                }else {

                    // apply data
                    for(final RecommendationType type : requestTypes) {
                        // Iterating requestTypes rather than the map fixes the order in which
                        // sections are appended; failed results and null payloads are skipped.
                        if(type.data != null && type.isSuccess) {
                            IRequest request = requests.get(type);
                            if(request != null) request.executeResult(type.data);
                        }
                    }

                    // notify to adaptor
                    if(dataSet != null) {
                        dataSet.addItem(SubItemKinds.ID.TERMS_OF_USE_FOOTER);
                        // Removes the item that was last when the controller was built, after the
                        // new sections and the footer have been appended behind it.
                        dataSet.removeItem(lastItemIndex);
                    }
                    RecommendationController.this.loaded = true;
                    updateViewForDataChanges();
                }
            }
        });
    }

    /**
     * Clearing loaded lets the next completed round apply its results again; while it is true, the
     * observer only logs.
     */
    public void setLoadedCheck(boolean loaded)
    {
        this.loaded = loaded;
    }

    protected void updateViewForDataChanges()
    {
        if(this.recyclerView != null)
            this.recyclerView.updateForDataChanges();
    }

    public void notifyLoginPreferenceChanged()
    {
        Log.i(null);
        if(this.requests == null) return;

        for(Map.Entry<RecommendationType, IRequest> entry : this.requests.entrySet()) {
            if(entry.getValue() instanceof ILoginPreferenceListener) {
                ((ILoginPreferenceListener) entry.getValue()).onLoginPreferenceChanged();
            }
        }
    }

    public void notifyEventBusDataReceived(RecommendationType type, Object obj)
    {
        Log.i(null);
        if(this.requests == null || this.requests.get(type) == null) return;
        if(this.requests.get(type) instanceof IEventBusListener) {
            ((IEventBusListener) this.requests.get(type)).onEventReceived(obj);
        }
    }

    class RecommendationRequestTracker extends Observable {

        private HashMap<RecommendationType, Boolean> completionStatus = new HashMap<>();

        /**
         * Each type starts as pending and has its shared result fields reset, so stale data from
         * an earlier round cannot be applied.
         */
        public RecommendationRequestTracker(List<RecommendationType> typesToTrack)
        {
            for(int i = 0; i < typesToTrack.size(); i++) {
                completionStatus.put(typesToTrack.get(i), false);
                typesToTrack.get(i).isSuccess = false;
                typesToTrack.get(i).data = null;
            }
        }

        /**
         * Returns true only when every tracked type has reported, and also for an empty type list.
         */
        public boolean isComplete()
        {
            boolean pass = true;
            for (Map.Entry<RecommendationType, Boolean> entry : completionStatus.entrySet())
            {
                if(!entry.getValue()) {
                    pass = false;
                    break;
                }
            }
            return pass;
        }

        /**
         * Synchronized, so concurrent results update the map and run the completion check one at a
         * time. setChanged must come before notifyObservers, which otherwise does nothing.
         * Observers fire on the result that completes the set, for example the third of three
         * types.
         */
        public synchronized void recordResult(final RecommendationType recommendationType, final boolean isSuccess, final Object data)
        {
            recommendationType.isSuccess = isSuccess;
            recommendationType.data = data;

            completionStatus.put(recommendationType, true);

            if(isComplete())
            {
                setChanged();
                notifyObservers();
            }
        }
    }
}
