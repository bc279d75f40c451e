/*
 * Binds the lotte_dep_best_20 layout, rooted at a LinearLayout, to four typed children: a
 * container, a touch-handling recycler view and two text views. Creation flows from inflate to
 * bind, which looks up each child by ID in field order and throws a NullPointerException naming
 * the first missing ID, so a binding returned from bind never holds a null child.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.TouchHandleRecyclerView;

public final class LotteDepBest20Binding implements ViewBinding {
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout lotteBest20AllView;

    @NonNull
    public final TouchHandleRecyclerView lotteBest20RecyclerView;

    @NonNull
    public final TextView lotteBest20Title;

    @NonNull
    public final TextView lotteBestTitle;

    /**
     * Takes already-found views and keeps them as given; callers who build it directly skip the ID
     * checks that bind performs.
     */
    public LotteDepBest20Binding(LinearLayout rootView, final LinearLayout lotteBest20AllView,
            final TouchHandleRecyclerView lotteBest20RecyclerView,
            final TextView lotteBest20Title, final TextView lotteBestTitle) {
        this.rootView = rootView;
        this.lotteBest20AllView = lotteBest20AllView;
        this.lotteBest20RecyclerView = lotteBest20RecyclerView;
        this.lotteBest20Title = lotteBest20Title;
        this.lotteBestTitle = lotteBestTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LotteDepBest20Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LotteDepBest20Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout root; the parent, when given,
        // still shapes the root's layout parameters.
        View v = inflater.inflate(R.layout.lotte_dep_best_20, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static LotteDepBest20Binding bind(@NonNull View rootView) {
        // Each lookup searches only the root's descendants; if the layout lacks this ID, the
        // exception message carries its full resource name in package:type/entry form.
        LinearLayout _lotteBest20AllView = ViewBindings.findChildViewById(rootView, R.id.lotte_best_20_all_view);
        if (_lotteBest20AllView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lotte_best_20_all_view)));
        }
        TouchHandleRecyclerView _lotteBest20RecyclerView = ViewBindings.findChildViewById(rootView, R.id.lotte_best_20_recycler_view);
        if (_lotteBest20RecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lotte_best_20_recycler_view)));
        }
        TextView _lotteBest20Title = ViewBindings.findChildViewById(rootView, R.id.lotte_best_20_title);
        if (_lotteBest20Title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lotte_best_20_title)));
        }
        // The two titles are separate IDs bound to separate fields, lotte_best_20_title and
        // lotte_best_title, and both must be present.
        TextView _lotteBestTitle = ViewBindings.findChildViewById(rootView, R.id.lotte_best_title);
        if (_lotteBestTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lotte_best_title)));
        }
        // The cast requires the layout root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new LotteDepBest20Binding((LinearLayout) rootView, _lotteBest20AllView, _lotteBest20RecyclerView, _lotteBest20Title, _lotteBestTitle);
    }
}
