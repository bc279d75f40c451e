/*
 * Holds the sort list view of the channel deal sort layout. The inflate overloads produce the root
 * and pass it to bind, which requires one child, channel_product_deal_sort_list. If that child is
 * absent, bind throws and names its id. Otherwise it wraps the root, which must be a
 * ConstraintLayout.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;

/**
 * Binding for the {@code R.layout.fragment_channel_deal_sort} layout.
 * Usage: {@code FragmentChannelDealSortBinding.inflate(LayoutInflater.from(context))}
 */
public final class FragmentChannelDealSortBinding implements ViewBinding {
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView channelProductDealSortList;

    public FragmentChannelDealSortBinding(ConstraintLayout root,
            RecyclerView channelProductDealSortList) {
        this.root = root;
        this.channelProductDealSortList = channelProductDealSortList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentChannelDealSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChannelDealSortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the inflater can build layout params, and attaching happens
        // below. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_channel_deal_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChannelDealSortBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the constructor and falls through to the exception,
        // with id still holding the missing view's id.
        missingId: {
            id = R.id.channel_product_deal_sort_list;
            RecyclerView channelProductDealSortList = ViewBindings.findChildViewById(rootView, id);
            if (channelProductDealSortList == null) {
                break missingId;
            }

            return new FragmentChannelDealSortBinding((ConstraintLayout) rootView,
                    channelProductDealSortList);
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
