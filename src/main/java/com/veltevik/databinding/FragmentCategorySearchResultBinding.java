/*
 * Holds direct references to the views of the category search result layout so callers need no
 * repeated lookups. Either inflate overload produces the root view and hands it to bind. bind
 * checks each required child id in a fixed order and builds the instance only when all seven are
 * found. Otherwise it throws, naming the first id that is missing. The fields are final and set
 * once in the constructor, and getRoot returns that same root each time.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.refresh.TmonRefreshLayout;

/**
 * Binding for the {@code R.layout.fragment_category_search_result} layout.
 * Usage: {@code FragmentCategorySearchResultBinding.inflate(LayoutInflater.from(context))}
 */
public final class FragmentCategorySearchResultBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the passed view to RelativeLayout, so a layout with
     * another root type fails there with a ClassCastException.
     */
    public final RelativeLayout root;

    @NonNull
    public final Button btnResetFilter;

    @NonNull
    public final LinearLayout emptyFilterResult;

    @NonNull
    public final LinearLayout emptySearchResult;

    @NonNull
    public final HeteroRecyclerView list;

    @NonNull
    public final TextView msgEmptySearchResult;

    @NonNull
    public final TmonLoadingProgress progress;

    @NonNull
    public final TmonRefreshLayout refreshLayout;

    /**
     * Stores the views as given, without checks. bind is the path that makes sure every argument
     * is non-null before it gets here.
     */
    public FragmentCategorySearchResultBinding(RelativeLayout root, Button btnResetFilter,
            LinearLayout emptyFilterResult, LinearLayout emptySearchResult,
            HeteroRecyclerView list, TextView msgEmptySearchResult,
            TmonLoadingProgress progress, TmonRefreshLayout refreshLayout) {
        this.root = root;
        this.btnResetFilter = btnResetFilter;
        this.emptyFilterResult = emptyFilterResult;
        this.emptySearchResult = emptySearchResult;
        this.list = list;
        this.msgEmptySearchResult = msgEmptySearchResult;
        this.progress = progress;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentCategorySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root gets no layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCategorySearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent while the decision to attach is left to the line below. When attachToParent is
        // true, parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_category_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCategorySearchResultBinding bind(@NonNull View rootView) {
        // Holds the id being checked, so after a break it still names the view that was not found.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the constructor call. If
        // several ids are missing, only the first in this order is reported: btnResetFilter, then
        // emptyFilterResult, and so on down to refreshLayout.
        missingId: {
            id = R.id.btnResetFilter;
            Button btnResetFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnResetFilter == null) {
                break missingId;
            }

            id = R.id.emptyFilterResult;
            LinearLayout emptyFilterResult = ViewBindings.findChildViewById(rootView, id);
            if (emptyFilterResult == null) {
                break missingId;
            }

            id = R.id.emptySearchResult;
            LinearLayout emptySearchResult = ViewBindings.findChildViewById(rootView, id);
            if (emptySearchResult == null) {
                break missingId;
            }

            id = R.id.list;
            HeteroRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.msgEmptySearchResult;
            TextView msgEmptySearchResult = ViewBindings.findChildViewById(rootView, id);
            if (msgEmptySearchResult == null) {
                break missingId;
            }

            id = R.id.progress;
            TmonLoadingProgress progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            TmonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new FragmentCategorySearchResultBinding((RelativeLayout) rootView, btnResetFilter,
                    emptyFilterResult, emptySearchResult, list, msgEmptySearchResult, progress,
                    refreshLayout);
        }
        // Turns the numeric id into its resource name for the message. For example, a missing list
        // view is reported by its resource name rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
