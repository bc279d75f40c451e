/*
 * Wraps the view tree of outlet_store_filter_child_layout and exposes its parts as typed final
 * fields. Both inflate overloads end in bind, which looks up four required ids in a fixed order.
 * It either builds the binding or throws, naming the first id it could not find. The top border
 * child is wrapped in its own OutletStoreFilterBorderViewBinding, so building this binding also
 * builds that nested one.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class OutletStoreFilterChildLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView outletStoreFilterImage;

    @NonNull
    public final View outletStoreFilterRightBorder;

    @NonNull
    public final TextView outletStoreFilterTitle;

    /**
     * Holds a nested binding built by OutletStoreFilterBorderViewBinding.bind, not the raw border
     * View, so callers reach the border's inner views through it.
     */
    @NonNull
    public final OutletStoreFilterBorderViewBinding outletStoreFilterTopBoarder;

    public OutletStoreFilterChildLayoutBinding(@NonNull ConstraintLayout root, @NonNull ImageView outletStoreFilterImage, @NonNull View outletStoreFilterRightBorder, @NonNull TextView outletStoreFilterTitle, @NonNull OutletStoreFilterBorderViewBinding outletStoreFilterTopBoarder) {
        this.root=root;
        this.outletStoreFilterImage=outletStoreFilterImage;
        this.outletStoreFilterRightBorder=outletStoreFilterRightBorder;
        this.outletStoreFilterTitle=outletStoreFilterTitle;
        this.outletStoreFilterTopBoarder=outletStoreFilterTopBoarder;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static OutletStoreFilterChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OutletStoreFilterChildLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build fitting layout params. Attaching is
        // done by hand below, so attachToParent true needs a non-null parent or addView fails.
        @NonNull View root = inflater.inflate(R.layout.outlet_store_filter_child_layout, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OutletStoreFilterChildLayoutBinding bind(@NonNull View root) {
        // After a break, id still holds the last id tried, so the exception names exactly the view
        // that was missing. For example, with no title view, the image and right-border checks
        // pass, id stays at outlet_store_filter_title, and lookup stops there.
        int id;
        missingId: {
            id = R.id.outlet_store_filter_image;
            @Nullable ImageView outletStoreFilterImage = ViewBindings.findChildViewById(root, id);
            if (outletStoreFilterImage == null) {
                break missingId;
            }

            id = R.id.outlet_store_filter_right_border;
            @Nullable View outletStoreFilterRightBorder = ViewBindings.findChildViewById(root, id);
            if (outletStoreFilterRightBorder == null) {
                break missingId;
            }

            id = R.id.outlet_store_filter_title;
            @Nullable TextView outletStoreFilterTitle = ViewBindings.findChildViewById(root, id);
            if (outletStoreFilterTitle == null) {
                break missingId;
            }

            id = R.id.outlet_store_filter_top_boarder;
            @Nullable View outletStoreFilterTopBoarder = ViewBindings.findChildViewById(root, id);
            if (outletStoreFilterTopBoarder == null) {
                break missingId;
            }
            // The nested bind runs its own checks and can throw for a missing inner view even
            // after all four checks here have passed.
            OutletStoreFilterBorderViewBinding binding_outletStoreFilterTopBoarder = OutletStoreFilterBorderViewBinding.bind(outletStoreFilterTopBoarder);

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new OutletStoreFilterChildLayoutBinding((ConstraintLayout) root, outletStoreFilterImage, outletStoreFilterRightBorder, outletStoreFilterTitle, binding_outletStoreFilterTopBoarder);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
