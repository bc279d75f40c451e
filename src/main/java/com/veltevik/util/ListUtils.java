/*
 * Null-safe size and emptiness checks for collections and arrays, plus helpers that size list
 * views so every row shows at once without scrolling. Each height helper asks the adapter for
 * every row view, passing the previous view back as the convert view, and measures it. It then
 * sums the measured heights, adds one divider per gap, writes the total into the view's layout
 * params and requests a layout. The height is a snapshot of the adapter at call time and does not
 * follow later data changes.
 */
package com.veltevik.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Collection;

public class ListUtils {
    /**
     * A null collection has size 0 here, so it counts as empty.
     */
    public static <T> boolean isEmpty(Collection<? extends T> collection) {
        return size(collection) == 0;
    }

    public static void setExpandableListViewHeight(ExpandableListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        int totalHeight = 0;
        View listItem = null;

        for(int i = 0; i < listAdapter.getCount(); ++i) {
            // getAdapter on an ExpandableListView returns the flat adapter it wraps around its
            // expandable adapter, so rows are the visible group headers plus the children of
            // expanded groups.
            listItem = listAdapter.getView(i, listItem, listView);
            if (listItem.getLayoutParams() == null) {
                // Rows without params get MATCH_PARENT width (-1) and WRAP_CONTENT height (-2),
                // the params a list child would normally carry.
                listItem.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            }

            // A spec of 0 means UNSPECIFIED with size 0, so each row reports its natural height
            // with no width limit.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three 40px rows with a 2px divider give 120 + 2 * 2 =
        // 124.
        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int itemCount = listAdapter.getCount();
        // With no adapter, or with at most one row, the current height is left unchanged.
        if (itemCount <= 1) {
            return;
        }

        // Rows are measured against the list's current width (AT_MOST), so wrapping text adds to
        // the height; before the list has been laid out that width is 0.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        View listItem = null;

        for(int i = 0; i < itemCount; ++i) {
            listItem = listAdapter.getView(i, listItem, listView);
            if (listItem.getLayoutParams() == null) {
                listItem.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            }

            listItem.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    public static <T> int size(Collection<? extends T> collection) {
        return collection != null ? collection.size() : 0;
    }

    public static boolean isEmpty(Object[] objectArray) {
        return size(objectArray) == 0;
    }

    public static int size(Object[] objectArray) {
        return objectArray != null ? objectArray.length : 0;
    }

    /**
     * Computes the height the list will have after group `group` is toggled. Its children are
     * counted only while it is collapsed, and every other group's children are counted only while
     * that group is expanded.
     */
    public static void setExpandableListViewHeight(ExpandableListView expandableListView, int group) {
        ExpandableListAdapter adapter = expandableListView.getExpandableListAdapter();
        if (adapter == null) {
            return;
        }

        int totalHeight = 0;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(expandableListView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View view = null;

        for(int i = 0; i < adapter.getGroupCount(); ++i) {
            view = adapter.getGroupView(i, false, view, expandableListView);
            if (i == 0) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(widthMeasureSpec, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
            }

            view.measure(widthMeasureSpec, 0);
            totalHeight += view.getMeasuredHeight();

            // With groups 0 and 1 both expanded and group = 1, group 0 adds its children and group
            // 1 adds only its header, as it is about to collapse.
            if ((expandableListView.isGroupExpanded(i) && i != group) || (!expandableListView.isGroupExpanded(i) && i == group)) {
                View listItem = null;

                for(int j = 0; j < adapter.getChildrenCount(i); ++j) {
                    listItem = adapter.getChildView(i, j, false, listItem, expandableListView);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(widthMeasureSpec, 0);
                    listItem.setLayoutParams(params);

                    listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    totalHeight += listItem.getMeasuredHeight();
                }
            }
        }

        ViewGroup.LayoutParams params = expandableListView.getLayoutParams();
        // Dividers are added only for the gaps between group headers; child rows contribute just
        // their measured heights.
        params.height = totalHeight + expandableListView.getDividerHeight() * (adapter.getGroupCount() - 1);
        expandableListView.setLayoutParams(params);
        expandableListView.requestLayout();
    }
}
