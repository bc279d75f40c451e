/*
 * Base fragment that shows an API response as a list of mixed item types inside a pull-to-refresh
 * RecyclerView, with an error overlay, a progress view and a move-to-top button. onCreateView
 * builds the views and, only on first creation, the dataset and adapter. onActivityCreated sends a
 * request only when the dataset is empty. requestApi cancels the previous request, builds a new
 * Api through createApi and registers this fragment as its listener. onResponse hands the result
 * to createDataSet, and onErrorResponse shows the network error overlay. Subclasses supply the
 * list top, the dataset, the Api, progress handling and dataset filling.
 */
package com.veltevik.fragment;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.adapter.common.HeteroItemListAdapter;
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.util.statestore.StateStore;
import com.veltevik.app.TmonFragment;
import com.veltevik.component.MessageProgress;
import com.veltevik.tmoncommon.types.common.Common;
import com.veltevik.interfaces.Refreshable;
import com.veltevik.util.Log;
import com.veltevik.util.ToolbarExposerWithAnim;
import com.veltevik.view.MoveTopButton;
import com.veltevik.view.observalbescrollview.ObservableScrollViewCallbacks;
import com.veltevik.view.observalbescrollview.Scrollable;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

/**
 * T is the response type delivered by the Api, and D is the dataset that the adapter renders and
 * createDataSet fills.
 */
public abstract class TmonRecyclerViewFragment<T, D extends SubItemDataSetImpl> extends TmonFragment
        implements SwipeRefreshLayout.OnRefreshListener, OnResponseListener<T>, StateStore.FragmentStore, Refreshable, MoveTopButton.MoveTopButtonHandler {

    public static final String ARG_INITIAL_POSITION = "ARG_INITIAL_POSITION";

    private SwipeRefreshLayout swipeRefreshLayout;
    private HeteroRecyclerView recyclerView;

    private Api<T> api;
    /**
     * Set by refresh and cleared in onResponse, so old items stay visible until new data arrives;
     * after an error it stays true, so the next successful response still clears first.
     */
    private boolean refreshPending = false;

    protected View mainView;
    /**
     * Kept across view recreation while the fragment instance lives, so a rebuilt view reuses the
     * filled dataset and onActivityCreated skips the request.
     */
    D dataSet;
    private HeteroItemListAdapter adapter;
    View errorView;
    MessageProgress progressView;
    /**
     * Distance in pixels between the spinner's start and end positions, for example a list top of
     * 120 gives a pull range of 120 to 300.
     */
    public static final int REFRESH_OFFSET = 180;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's layout_* attributes are not applied
        // against the container.
        mainView = inflater.inflate(getLayoutId(), null);
        swipeRefreshLayout = (SwipeRefreshLayout) mainView.findViewById(R.id.swipe_refresh_widget);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.tmon_orange);
        // Posted to run after layout so getListTop can read measured positions; skipped if the
        // fragment was detached in the meantime.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (isDetached() == false) {
                    int insetTop = getListTop();
                    setRefreshOffset(insetTop);
                }
            }
        });

        recyclerView = (HeteroRecyclerView) mainView.findViewById(R.id.recycler_view);
        // With no item animator, notifyItemChanged redraws rows in place without a change
        // animation.
        recyclerView.setItemAnimator(null);

        errorView = createErrorView(mainView);
        progressView = (MessageProgress) mainView.findViewById(R.id.empty_loading);

        ImageButton moveTopButton = (ImageButton) mainView.findViewById(R.id.move_top_btn);
        setMoveTopButton(new MoveTopButton(moveTopButton, this));
        getMoveTopButton().installOnScrollListener(recyclerView);

        // Only the first view creation builds the dataset and adapter; later calls reattach the
        // existing adapter.
        if(dataSet == null) {
            dataSet = initDataSet();
            adapter = new HeteroItemListAdapter(dataSet);
        }
        recyclerView.setAdapter(adapter);


        createView();

        return mainView;
    }

    /**
     * The retry button takes the same path as a swipe refresh; a null root gives a null error
     * view, which makes showErrorView and hideErrorView do nothing.
     */
    protected View createErrorView(View rootView) {
        if (rootView != null) {
            View overlayView = rootView.findViewById(R.id.error_view);
            View retry = overlayView.findViewById(R.id.retry);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });
            return overlayView;
        }
        return null;
    }

    abstract protected int getListTop();

    protected void showErrorView(@Common.Error.Type String type) {
        if (errorView != null) {
            ImageView icon = (ImageView) errorView.findViewById(R.id.icon_img);
            TextView blank1 = (TextView) errorView.findViewById(R.id.blank_01);
            TextView blank2 = (TextView) errorView.findViewById(R.id.blank_02);
            // If the overlay lacks any of these children, it is not shown at all.
            if (icon == null || blank1 == null || blank2 == null) {
                return;
            }

            if ("data".equals(type)) {
                icon.setImageResource(R.drawable.img_no_item);
                blank1.setText(R.string.data_error_message_firstline);
                blank2.setText(R.string.data_error_message_secondline);
            } else if ("network".equals(type)) {
                icon.setImageResource(R.drawable.icon_error);
                blank1.setText(R.string.network_error_message_firstline);
                blank2.setText(R.string.network_error_message_secondline);
            }
            // For a type other than data or network, the overlay shows with whatever icon and text
            // it already had.
            errorView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onCreateView and again on each refresh; the layout listener removes itself only
     * after scrolling to the position given in the arguments.
     */
    protected void createView() {

        if (getActivity() instanceof ObservableScrollViewCallbacks) {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    Bundle data = getArguments();

                    if (data != null) {
                        if (data.containsKey(ARG_INITIAL_POSITION)) {
                            int position = data.getInt(ARG_INITIAL_POSITION, 0);
                            // Before API 16 only the older method name exists.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                            recyclerView.scrollToPosition(position);
                        }
                    }
                }
            });
            recyclerView.setScrollViewCallbacks((ObservableScrollViewCallbacks) getActivity());
        }

        showToolbars();
    }

    abstract protected D initDataSet();


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.d(null);
        super.onActivityCreated(savedInstanceState);
        // An empty or missing dataset, such as on first creation, starts the progress and the
        // request; a reused, filled dataset shows at once.
        if (isValidDataSet() == false) {
            startLoadingProgress();
            requestApi();
        }
    }

    @Override
    public void onDestroyView() {
        Log.d(null);
        super.onDestroyView();

        // Cancels requests tagged with this fragment so responses do not arrive for a destroyed
        // view.
        clearApiCalled();
    }

    protected void clearApiCalled() {
        if (api != null) {
            api.cancelAll(this);
        }
    }

    abstract Api<T> createApi();

    protected void requestApi() {
        // Cancels the old Api's requests before it is replaced, so only the newest request reports
        // back.
        clearApiCalled();

        hideErrorView();

        api = createApi();
        // When createApi returns null, no request is sent and no callback will arrive.
        if (api != null) {
            api.setOnResponseListener(this);
            api.send(this);
        }
    }

    abstract protected void startLoadingProgress();

    abstract protected void stopLoadingProgress();

    protected boolean isValidDataSet() {
        // For example, a dataset of 0 items counts as invalid, and one with 3 items counts as
        // valid.
        return !(dataSet == null || dataSet.size() == 0);
    }

    protected void clearDataSet() {
        Log.d(null);
        if (dataSet != null) {
            dataSet.clear();
        }
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
    }

    protected abstract void createDataSet(T response);

    @Override
    public void onResponse(T response) {
        Log.d(null);
        if (isAdded()) {
            // The old items are cleared right before the new response is added, so a refresh
            // replaces the list instead of appending to it.
            if (refreshPending == true) {
                clearDataSet();
                refreshPending = false;
            }
            createDataSet(response);
            recyclerView.updateForDataChanges();
            stopLoadingProgress();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d(null);
        // The progress is stopped and the network overlay shown even when the fragment is no
        // longer added.
        stopLoadingProgress();
        showErrorView("network");
    }

    @Override
    public void onRefresh() {
        Log.d(null);
        refresh();
    }

    @Override
    public void refresh() {
        Log.d(null);
        // Marks the next response as a replacement before sending; the flow is create view, hide
        // spinner, show progress, request.
        refreshPending = true;
        createView();
        // The swipe spinner is hidden at once because loading is shown by startLoadingProgress
        // instead.
        swipeRefreshLayout.setRefreshing(false);
        startLoadingProgress();
        requestApi();
    }

    public View getMainView() {
        return mainView;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return swipeRefreshLayout;
    }

    protected void showToolbars() {
        ToolbarExposerWithAnim.exposeActivityToolbars(getActivity());
    }

    @Override
    public void onMoveTopButtonClicked() {
        moveTop();
    }

    public void moveTop() {
        showToolbars();
        if (recyclerView != null) {
            recyclerView.scrollToTop();
        }
    }

    protected void addItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        if (recyclerView != null) {
            recyclerView.addOnItemTouchListener(listener);
        }
    }

    public Scrollable getScrollable() {
        return recyclerView;
    }

    protected HeteroRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * The field is updated as well, so clearDataSet clears the adapter now shown.
     */
    public void setAdapter(HeteroItemListAdapter adapter) {
        recyclerView.setAdapter(adapter);
        this.adapter = adapter;
    }

    protected void updateViewForDataChanges() {
        recyclerView.updateForDataChanges();
    }

    /**
     * The position is an adapter index; does nothing while no adapter is set.
     */
    protected void updateForItemChange(int position) {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyItemChanged(position);
        }
    }

    protected void setRefreshOffset(int insetTop) {
        // With scale false, a list top of 100 gives a spinner range from 100 to 280.
        swipeRefreshLayout.setProgressViewOffset(false, insetTop, insetTop + REFRESH_OFFSET);
    }

    /**
     * Subclasses may override this, but the layout must contain the swipe_refresh_widget,
     * recycler_view, error_view with retry, empty_loading and move_top_btn ids used above.
     */
    protected int getLayoutId()
    {
        return R.layout.common_recyclerview_fragment;
    }



    /**
     * Both save and recovery return the list view itself, so it saves and restores its own state.
     */
    @Override
    public StateStore.SaveStore onRecoverFragmentState(StateStore.StateContext stateContext) {
        return recyclerView;
    }

    @Override
    public StateStore.SaveStore onSaveFragmentState(StateStore.StateContext stateContext) {
        return recyclerView;
    }
}
