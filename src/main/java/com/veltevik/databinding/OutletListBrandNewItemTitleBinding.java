/*
 * Binds the title row layout of the brand item list, which has no children to look up. The root is
 * exposed both as rootView and as moreRoot, so bind cannot fail on a missing id. It fails only on
 * a null root or a root that is not a RelativeLayout.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

public final class OutletListBrandNewItemTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout moreRoot;

  public OutletListBrandNewItemTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout moreRoot) {
    this.rootView = rootView;
    this.moreRoot = moreRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutletListBrandNewItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletListBrandNewItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.outlet_list_brand_new_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletListBrandNewItemTitleBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime. Without this check, a null root would pass the cast and
    // produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // moreRoot and rootView are the same view; a root of any other type throws ClassCastException
    // here.
    RelativeLayout moreRoot = (RelativeLayout) rootView;

    return new OutletListBrandNewItemTitleBinding((RelativeLayout) rootView, moreRoot);
  }
}
