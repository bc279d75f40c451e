/*
 * Binds the tour_order_count_layout tree, holding a root RelativeLayout, a LinearLayout and two
 * TextViews. Both inflate overloads end in bind. bind resolves the three children in the order
 * layout_order, textview_count, textview_order, and the first one not found aborts the binding.
 * The resulting NullPointerException names that view's resource. A returned binding therefore has
 * all four views present.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TourOrderCountLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutOrder;

  @NonNull
  public final TextView textviewCount;

  @NonNull
  public final TextView textviewOrder;

  public TourOrderCountLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutOrder, @NonNull TextView textviewCount,
      @NonNull TextView textviewOrder) {
    this.rootView = rootView;
    this.layoutOrder = layoutOrder;
    this.textviewCount = textviewCount;
    this.textviewOrder = textviewOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourOrderCountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourOrderCountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but no attach gives the root layout params matching parent. The
    // explicit addView below then attaches it, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.tour_order_count_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourOrderCountLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the exception.
    int id;
    // The order of lookups decides which id is reported. Example: if textview_count and
    // textview_order are both missing, id is last set to textview_count, so only that name appears
    // in the message.
    missingId: {
      id = R.id.layout_order;
      LinearLayout layoutOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrder == null) {
        break missingId;
      }

      id = R.id.textview_count;
      TextView textviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewCount == null) {
        break missingId;
      }

      id = R.id.textview_order;
      TextView textviewOrder = ViewBindings.findChildViewById(rootView, id);
      if (textviewOrder == null) {
        break missingId;
      }

      // The root element must be a RelativeLayout or this cast throws ClassCastException.
      return new TourOrderCountLayoutBinding((RelativeLayout) rootView, layoutOrder,
          textviewCount, textviewOrder);
    }
    // The message uses the resource name of the last id tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
