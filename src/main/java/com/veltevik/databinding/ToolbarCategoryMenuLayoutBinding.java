/*
 * Holds typed references to the toolbar_category_menu_layout views: a dim view, a
 * CategoryListLayerView, a shadow view, and the root LinearLayout. inflate builds the tree and
 * passes its root to bind. bind looks up the three child views and reuses the root itself for the
 * fourth field. As a result, the root and categoryListLayerLayout fields always refer to the same
 * object.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.CategoryListLayerView;

public final class ToolbarCategoryMenuLayoutBinding implements ViewBinding {
    @NonNull
    public final View categoryListDim;
    @NonNull
    public final CategoryListLayerView categoryListLayer;
    @NonNull
    public final View categoryListLayerAreaShadow;
    /**
     * Not looked up: bind assigns the root view here, so this field is the same object as root.
     */
    @NonNull
    public final LinearLayout categoryListLayerLayout;
    /**
     * Typed as LinearLayout because bind casts the root to that type; a different root type fails
     * the cast.
     */
    public final LinearLayout root;

    public ToolbarCategoryMenuLayoutBinding(LinearLayout root, View categoryListDim,
                                             CategoryListLayerView categoryListLayer,
                                             View categoryListLayerAreaShadow,
                                             LinearLayout categoryListLayerLayout) {
        this.root = root;
        this.categoryListDim = categoryListDim;
        this.categoryListLayer = categoryListLayer;
        this.categoryListLayerAreaShadow = categoryListLayerAreaShadow;
        this.categoryListLayerLayout = categoryListLayerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarCategoryMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarCategoryMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent is required when attachToParent is true, because addView is called on
        // it.
        View root = inflater.inflate(R.layout.toolbar_category_menu_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarCategoryMenuLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required direct child; the id of the first missing one is reported.
        int id;
        // Only the three child ids can be reported as missing. Example: with category_list_dim
        // present but category_list_layer absent, id is R.id.category_list_layer when the break
        // happens.
        missingId: {
            id = R.id.category_list_dim;
            View categoryListDim = ViewBindings.findChildViewById(rootView, id);
            if (categoryListDim == null) {
                break missingId;
            }

            id = R.id.category_list_layer;
            CategoryListLayerView categoryListLayer = ViewBindings.findChildViewById(rootView, id);
            if (categoryListLayer == null) {
                break missingId;
            }

            id = R.id.category_list_layer_area_shadow;
            View categoryListLayerAreaShadow = ViewBindings.findChildViewById(rootView, id);
            if (categoryListLayerAreaShadow == null) {
                break missingId;
            }

            // findChildViewById searches only beneath the root's children, so the root can never
            // be found by its own id. It is cast and used directly instead, which is why no lookup
            // or null check is needed for this field.
            LinearLayout categoryListLayerLayout = (LinearLayout) rootView;
            // The same cast root is passed twice, once as root and once as
            // categoryListLayerLayout.
            return new ToolbarCategoryMenuLayoutBinding((LinearLayout) rootView, categoryListDim,
                    categoryListLayer, categoryListLayerAreaShadow, categoryListLayerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
