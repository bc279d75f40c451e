/*
 * Builds the category filter bar in code: a column holding a horizontally scrolling row of buttons
 * above a hidden value panel. setData makes one button per FilterSet plus a reset button and
 * closes the panel. Tapping a set button fills the panel with that set's values, and tapping the
 * same set again closes it. Tapping a value flips its checked state and reports it to
 * onCategoryChangedListener. Reset unchecks every value and asks the listener to reset and reload
 * the filters.
 */
package com.veltevik.category.tpin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.category.tpin.data.presenter.data.FilterItem;
import com.veltevik.category.tpin.data.presenter.data.FilterSet;
import com.veltevik.common.interfaces.ICategorySet;
import com.veltevik.view.category.CategoryBaseLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter bar over a category's deal list: a button for each filter set and a reset button;
 * the open set's values are listed under the bar, each checked while chosen. Picks and resets go
 * to the OnCategoryChangedListener. The bar slides up with the list (updateTranslation).
 */
public class TpinFilterLayout extends CategoryBaseLayout {

    private final LinearLayout column;
    private final LinearLayout bar;
    private final LinearLayout valuePanel;
    /**
     * The sets last passed to setData, kept for reset and getCategoryList.
     */
    private final List<ICategorySet> categoryList = new ArrayList<>();
    /**
     * The set whose values the panel shows, or null while closed; it is compared by identity.
     */
    private FilterSet openedSet;
    private boolean touchEventEnabled = true;
    private RecyclerView recyclerView;

    public TpinFilterLayout(Context context) {
        this(context, null);
    }

    public TpinFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        HorizontalScrollView barScroll = new HorizontalScrollView(context);
        barScroll.setHorizontalScrollBarEnabled(false);
        barScroll.addView(bar);
        valuePanel = new LinearLayout(context);
        valuePanel.setOrientation(LinearLayout.VERTICAL);
        valuePanel.setVisibility(View.GONE);
        column.addView(barScroll);
        column.addView(valuePanel);
        addView(column);
    }

    /** The list under the bar; an open value panel closes when it scrolls. */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Clears and rebuilds every button, then closes the panel, because the open set may no longer
     * be among the new ones.
     */
    public void setData(List<FilterSet> filterSets) {
        categoryList.clear();
        categoryList.addAll(filterSets);
        bar.removeAllViews();
        for (FilterSet set : filterSets) {
            TextView button = createText(set.name);
            button.setOnClickListener(v -> toggleSet(set));
            bar.addView(button);
        }
        TextView reset = createText(getContext().getString(R.string.tpin_filter_reset));
        reset.setOnClickListener(v -> resetFilters());
        bar.addView(reset);
        closeFilterLayout();
    }

    public List<ICategorySet> getCategoryList() {
        return categoryList;
    }

    public void setTouchEventEnabled(boolean enabled) {
        touchEventEnabled = enabled;
    }

    /**
     * Returning true takes touches away from the buttons and value rows.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a reload runs the bar takes no taps.
        return !touchEventEnabled || super.onInterceptTouchEvent(ev);
    }

    /** Slides the bar up by offset pixels, at most its own height. */
    public void updateTranslation(int offset) {
        // For example, offset 30 with a 48 px bar moves it up 30, while offset 80 stops at 48. A
        // negative offset moves it down, and before measuring, the height is 0, so it stays put.
        setTranslationY(-Math.min(offset, getTranslationAreaHeight()));
    }

    /** The height of the filter bar itself. */
    public int getCategoryAreaHeight() {
        return bar.getMeasuredHeight();
    }

    /** How far the bar can slide up. */
    public int getTranslationAreaHeight() {
        // Same value as getCategoryAreaHeight.
        return bar.getMeasuredHeight();
    }

    public void closeFilterLayout() {
        // With openedSet cleared, the next tap on any set opens it.
        openedSet = null;
        valuePanel.removeAllViews();
        valuePanel.setVisibility(View.GONE);
    }

    private void toggleSet(FilterSet set) {
        // Tapping the same set object again closes the panel instead of rebuilding it.
        if (openedSet == set) {
            closeFilterLayout();
            return;
        }
        openedSet = set;
        valuePanel.removeAllViews();
        for (FilterItem item : set.values) {
            TextView row = createText(item.name);
            // Each row starts selected to match its item's checked state.
            row.setSelected(item.isChecked());
            row.setOnClickListener(v -> {
                // The state is flipped and shown before the listener is told, so it changes even
                // with no listener.
                item.setChecked(!item.isChecked());
                v.setSelected(item.isChecked());
                if (onCategoryChangedListener != null) {
                    onCategoryChangedListener.onSelectItem(set.categoryId, item.id, item.name, item.isChecked());
                }
            });
            valuePanel.addView(row);
        }
        valuePanel.setVisibility(View.VISIBLE);
        if (recyclerView != null) {
            // Stops any running scroll of the list when the panel opens.
            recyclerView.stopScroll();
        }
    }

    private void resetFilters() {
        for (ICategorySet set : categoryList) {
            // Only FilterSet entries hold values that can be unchecked.
            if (set instanceof FilterSet) {
                for (FilterItem item : ((FilterSet) set).values) {
                    item.setChecked(false);
                }
            }
        }
        closeFilterLayout();
        if (onCategoryChangedListener != null) {
            // The reset goes out before the filter reload request.
            onCategoryChangedListener.onResetFilterList();
            onCategoryChangedListener.onRequestFilterList();
        }
    }

    private TextView createText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        // Buttons and value rows share one padding on all four sides.
        int padding = getResources().getDimensionPixelSize(R.dimen.outlet_breadcrumb_padding);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
