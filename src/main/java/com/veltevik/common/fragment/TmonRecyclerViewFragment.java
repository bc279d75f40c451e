package com.veltevik.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.adapter.common.HeteroItemListAdapter;
import com.veltevik.view.recyclerview.HeteroItemAdapter;
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl;
import com.veltevik.busevent.BusEventListener;
import com.veltevik.busevent.BusEventProvider;
import com.veltevik.busevent.event.BusEvent;
import com.veltevik.busevent.event.user.UserEventCode;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.ApiManager;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.common.interfaces.OnSubscribeCertificationEvent;
import com.veltevik.common.interfaces.Refreshable;
import com.veltevik.util.ToolbarExposerWithAnim;
import com.veltevik.view.MoveTopButton;
import com.veltevik.view.OnScrollListenerForBottomTab;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.recyclerview.OnNextPageCallListener;
import com.veltevik.view.recyclerview.OnNextPageTriggerListener;
import com.veltevik.view.refresh.TmonRefreshLayout;

/**
 * Base of the list screens: one API (getApi) fills the data set (createDataSet) that the list shows.
 * Pull to refresh reloads it, a multi page list asks for its next page (onNext) at the list's end,
 * and a failed load shows the common error page.
 */
public abstract class TmonRecyclerViewFragment<T, D extends SubItemDataSetImpl> extends TmonFragment
        implements Refreshable, OnResponseListener<T>, OnNextPageCallListener, MoveTopButton.MoveTopButtonHandler,
        OnSubscribeCertificationEvent {

    protected View mainView;
    protected D dataSet;
    protected TmonLoadingProgress loadingView;
    protected HeteroItemListAdapter adapter;
    protected HeteroRecyclerView recyclerView;
    protected TmonRefreshLayout refreshLayout;
    private MoveTopButton moveTopButton;
    private OnScrollListenerForBottomTab scrollListener;
    // Set by refresh(): the old items stay on screen until the new response replaces them.
    private boolean refreshPending = false;
    private BusEventListener<BusEvent> busEventListener;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(getLayoutId(), container, false);
        refreshLayout = mainView.findViewById(R.id.refresh_layout);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
        }
        recyclerView = mainView.findViewById(R.id.recycler_view);
        recyclerView.setItemAnimator(null);
        if (isMultiPageList()) {
            recyclerView.addOnScrollListener(new OnNextPageTriggerListener(this));
        }
        loadingView = mainView.findViewById(R.id.empty_loading);
        if (loadingView != null) {
            loadingView.setPadding(loadingView.getPaddingLeft(), loadingView.getPaddingTop(), loadingView.getPaddingRight(), getLoadingBottomPadding());
        }

        View moveTopView = mainView.findViewById(R.id.move_top_btn);
        if (moveTopView != null) {
            if (enableMoveTopBtn()) {
                moveTopButton = new MoveTopButton(moveTopView, this);
                // The button follows the scrolling only while it is enabled (setEnableMoveTopBtn).
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                        if (enableMoveTopBtn() && moveTopButton != null) {
                            moveTopButton.handleButtonStateOnScroll(view.computeVerticalScrollOffset() <= 0);
                        }
                    }
                });
            } else {
                moveTopView.setVisibility(View.GONE);
            }
        }

        // The data set and adapter outlive the view, so a recreated view shows the items it had.
        if (dataSet == null) {
            dataSet = initDataSet();
            adapter = new HeteroItemAdapter(dataSet);
        }
        recyclerView.setAdapter(adapter);

        createView();
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isSubscribingAdultCertificateEvent() && busEventListener == null) {
            busEventListener = new BusEventListener<BusEvent>() {
                @Override
                public int[] onSubscribeCode() {
                    return new int[]{UserEventCode.ADULT_CERTIFICATE_CHANGED.getCode()};
                }

                @Override
                public void onHandleEvent(BusEvent event) {
                    onBusEventHandled(event);
                }
            };
            BusEventProvider.getInstance().subscribe(busEventListener);
        }
        // Loads only when there is no data yet, so a recreated view with retained items does not reload.
        if (!isValidDataSet()) {
            startLoadingProgress();
            requestApi();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // No response may reach a destroyed view.
        clearApiCalled();
    }

    /** Called at the end of onCreateView; subclasses set up their views here. */
    public void createView() {
        ToolbarExposerWithAnim.exposeActivityToolbars(getActivity());
    }

    public int getLayoutId() {
        return R.layout.common_recyclerview_fragment2;
    }

    /** The list's top inset under the screen's bars. */
    public int getListTop() {
        return 0;
    }

    public int getLoadingBottomPadding() {
        return 0;
    }

    /** What reloads this list when its rows ask for it: the fragment itself; pages may hand on to their activity. */
    public Refreshable getRefreshable() {
        return this;
    }

    private boolean moveTopBtnEnabled = true;

    public boolean enableMoveTopBtn() {
        return moveTopBtnEnabled;
    }

    /** Turns the move-to-top button on or off; turned off, a shown button hides at once. */
    public void setEnableMoveTopBtn(boolean enable) {
        moveTopBtnEnabled = enable;
        View moveTopView = mainView == null ? null : mainView.findViewById(R.id.move_top_btn);
        if (!enable && moveTopView != null) {
            moveTopView.setVisibility(View.GONE);
        }
    }

    /** A multi page list asks for its next page (onNext) when it is scrolled to its end. */
    public boolean isMultiPageList() {
        return false;
    }

    @Override
    public boolean hasNextPage() {
        return false;
    }

    @Override
    public void onNext() {
    }

    /** A paged subclass goes back to its first page here; refresh() calls it before reloading. */
    @Override
    public void resetListPage() {
    }

    @Override
    public int getCurrentPage() {
        return 1;
    }

    @Override
    public boolean isSubscribingAdultCertificateEvent() {
        return false;
    }

    @Override
    public boolean isSubscribingUserCertificateEvent() {
        return false;
    }

    /** A changed adult certification reloads the list. */
    @Override
    public void onBusEventHandled(BusEvent event) {
        refresh();
    }

    public abstract D initDataSet();

    public abstract Api<T> getApi();

    public abstract void createDataSet(T response);

    public void startLoadingProgress() {
        if (loadingView != null) {
            loadingView.show();
        }
    }

    public void stopLoadingProgress() {
        if (loadingView != null) {
            loadingView.close();
        }
    }

    public void requestApi() {
        // Pending requests are cancelled first, so an older response cannot land after the new one.
        clearApiCalled();
        hideErrorView();
        Api<T> api = getApi();
        if (api != null) {
            api.setOnResponseListener(this);
            api.send(this);
        }
    }

    public void clearApiCalled() {
        ApiManager.getInstance().cancelPendingRequests(this);
    }

    /** Valid means present and holding at least one item. */
    protected boolean isValidDataSet() {
        return dataSet != null && dataSet.size() != 0;
    }

    public void clearDataSet() {
        if (dataSet != null) {
            dataSet.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponse(T response) {
        // A response may arrive after the fragment is removed; the views are not touched then.
        if (!isAdded() || recyclerView == null) {
            return;
        }
        onPreResponse();
        createDataSet(response);
        onPostResponse();
    }

    /** Before a response fills the data set: after a refresh the old items go now. */
    protected void onPreResponse() {
        if (refreshPending) {
            clearDataSet();
            refreshPending = false;
        }
    }

    /** After a response filled the data set: the list redraws and the loading ends. */
    protected void onPostResponse() {
        updateViewForDataChanges();
        stopLoadingProgress();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        stopLoadingProgress();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        showErrorView(error);
    }

    @Override
    public void refresh() {
        resetListPage();
        refreshPending = true;
        startLoadingProgress();
        requestApi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (busEventListener != null) {
            BusEventProvider.getInstance().unSubscribe(busEventListener);
            busEventListener = null;
        }
    }

    @Override
    public void onMoveTopButtonClicked() {
        moveTop();
    }

    public void moveTop() {
        ToolbarExposerWithAnim.exposeActivityToolbars(getActivity());
        if (recyclerView != null) {
            recyclerView.scrollToTop();
        }
    }

    public View getMainView() {
        return mainView;
    }

    /** The list's bottom-tab scroll listener, (re)registered on the current list at each call. */
    public OnScrollListenerForBottomTab getScrollListener() {
        if (scrollListener == null) {
            scrollListener = new OnScrollListenerForBottomTab(getActivity());
        }
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
        return scrollListener;
    }

    public HeteroRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public TmonRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public HeteroItemListAdapter getAdapter() {
        return adapter;
    }

    /** Keeps the field in step with the attached adapter, so clearDataSet() clears the one on screen. */
    public void setAdapter(HeteroItemListAdapter adapter) {
        this.adapter = adapter;
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    public MoveTopButton getMoveTopButton() {
        return moveTopButton;
    }

    public void setMoveTopButton(MoveTopButton moveTopButton) {
        this.moveTopButton = moveTopButton;
    }

    protected void addItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        if (recyclerView != null) {
            recyclerView.addOnItemTouchListener(listener);
        }
    }

    protected void updateViewForDataChanges() {
        if (recyclerView != null) {
            recyclerView.updateForDataChanges();
        }
    }

    protected void updateForRangeChanged(int positionStart, int itemCount) {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyItemRangeChanged(positionStart, itemCount);
        }
    }

    protected void updateForItemChange(int position) {
        if (recyclerView != null) {
            recyclerView.updateForItemChange(position);
        }
    }

}
