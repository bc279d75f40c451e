package com.veltevik.view;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.common.behavior.TmonTabBarBehavior;
import com.veltevik.common.interfaces.ActivityComponentSupportable;

/**
 * Brings the bottom tab bar back when a list is scrolled back to its top (the tab bar slides away
 * while the list scrolls down). With a position notifier set, it also tells the notifier the last
 * row in sight on each scroll.
 */
public class OnScrollListenerForBottomTab extends RecyclerView.OnScrollListener {

    private final TmonTabBarBehavior tabBarBehavior;
    private IFScrollPosition positionNotifier;

    public OnScrollListenerForBottomTab(Activity activity) {
        this(activity instanceof ActivityComponentSupportable
                ? ((ActivityComponentSupportable) activity).getTabBarBehavior() : null);
    }

    public OnScrollListenerForBottomTab(TmonTabBarBehavior tabBarBehavior) {
        this.tabBarBehavior = tabBarBehavior;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (tabBarBehavior != null && newState == RecyclerView.SCROLL_STATE_IDLE
                && !recyclerView.canScrollVertically(-1) && !tabBarBehavior.isFooterShown()) {
            tabBarBehavior.forceToShow();
        }
    }

    public void setPositionNotifier(IFScrollPosition positionNotifier) {
        this.positionNotifier = positionNotifier;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (positionNotifier != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            positionNotifier.scrollPositionNotify(((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition());
        }
    }
}
