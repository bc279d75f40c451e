/*
 * Holds typed references to a title row inflated from tpin_ranked_deal_list_title: a
 * RelativeLayout root with left, center and right TextViews. Both inflate methods end in bind, and
 * callers may also call bind on a view they inflated themselves. bind resolves every child before
 * it calls the constructor, so a binding never holds a missing child.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TpinRankedDealListTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleRankedCenterText;

  @NonNull
  public final TextView titleRankedLeftText;

  @NonNull
  public final TextView titleRankedRightText;

  public TpinRankedDealListTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleRankedCenterText, @NonNull TextView titleRankedLeftText,
      @NonNull TextView titleRankedRightText) {
    this.rootView = rootView;
    this.titleRankedCenterText = titleRankedCenterText;
    this.titleRankedLeftText = titleRankedLeftText;
    this.titleRankedRightText = titleRankedRightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TpinRankedDealListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TpinRankedDealListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater still takes layout params from parent but returns the
    // inflated root rather than parent. Attaching happens below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tpin_ranked_deal_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TpinRankedDealListTitleBinding bind(@NonNull View rootView) {
    // The id of the first missing child is reported in the exception below.
    int id;
    // Each break skips the constructor call and leaves id naming the child that was not found.
    missingId: {
      id = R.id.title_ranked_center_text;
      TextView titleRankedCenterText = ViewBindings.findChildViewById(rootView, id);
      if (titleRankedCenterText == null) {
        break missingId;
      }

      id = R.id.title_ranked_left_text;
      TextView titleRankedLeftText = ViewBindings.findChildViewById(rootView, id);
      if (titleRankedLeftText == null) {
        break missingId;
      }

      id = R.id.title_ranked_right_text;
      TextView titleRankedRightText = ViewBindings.findChildViewById(rootView, id);
      if (titleRankedRightText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new TpinRankedDealListTitleBinding((RelativeLayout) rootView, titleRankedCenterText,
          titleRankedLeftText, titleRankedRightText);
    }
    // getResourceName gives the package:type/entry form. A missing left text therefore yields a
    // message ending in id/title_ranked_left_text, and only the first missing child in lookup
    // order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
