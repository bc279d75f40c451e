/*
 * Binds the second banner section layout, made of a title text, a linear layout and a horizontal
 * scroll view. bind looks them up in that order, title first, then the linear layout, then the
 * scroll view, and returns them with the root. The first missing id stops the lookup and is named
 * in a NullPointerException. inflate creates the tree and hands it to bind.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class OutletSecondBannerLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView fixTitle;

  /**
   * Looked up before the scroll view; the order of lookups decides which id an error reports when
   * several are missing.
   */
  @NonNull
  public final LinearLayout outletSecondBannerParentLayout;

  @NonNull
  public final HorizontalScrollView outletSecondBannerScrollview;

  public OutletSecondBannerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fixTitle, @NonNull LinearLayout outletSecondBannerParentLayout,
      @NonNull HorizontalScrollView outletSecondBannerScrollview) {
    this.rootView = rootView;
    this.fixTitle = fixTitle;
    this.outletSecondBannerParentLayout = outletSecondBannerParentLayout;
    this.outletSecondBannerScrollview = outletSecondBannerScrollview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutletSecondBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletSecondBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root is returned; attaching, when requested,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.outlet_second_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletSecondBannerLayoutBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // Three lookups run in sequence, and whichever fails first leaves its id behind. For example,
    // if fix_title is present but both others are missing, the message names
    // outlet_second_banner_parent_layout.
    missingId: {
      id = R.id.fix_title;
      TextView fixTitle = ViewBindings.findChildViewById(rootView, id);
      if (fixTitle == null) {
        break missingId;
      }

      id = R.id.outlet_second_banner_parent_layout;
      LinearLayout outletSecondBannerParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (outletSecondBannerParentLayout == null) {
        break missingId;
      }

      id = R.id.outlet_second_banner_scrollview;
      // Typed as HorizontalScrollView at assignment, so a view with this id that is of another
      // class throws ClassCastException.
      HorizontalScrollView outletSecondBannerScrollview = ViewBindings.findChildViewById(rootView, id);
      if (outletSecondBannerScrollview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups succeed.
      return new OutletSecondBannerLayoutBinding((RelativeLayout) rootView, fixTitle,
          outletSecondBannerParentLayout, outletSecondBannerScrollview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
