/*
 * Binds a layout whose root LinearLayout also serves as the container for picks items, so both
 * fields end up holding the same view. The inflate overloads inflate the layout and pass the root
 * to bind, which only checks for null and casts.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

public final class FashionMdPicksHeaderItemsContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout mdPicksItemsContainer;

  public FashionMdPicksHeaderItemsContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mdPicksItemsContainer) {
    this.rootView = rootView;
    this.mdPicksItemsContainer = mdPicksItemsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FashionMdPicksHeaderItemsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FashionMdPicksHeaderItemsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is sized against parent but attached only below, since inflating with attach true
    // would return the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.fashion_md_picks_header_items_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FashionMdPicksHeaderItemsContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup here: the container is the root itself, so adding items to mdPicksItemsContainer
    // adds them to getRoot().
    LinearLayout mdPicksItemsContainer = (LinearLayout) rootView;

    return new FashionMdPicksHeaderItemsContainerBinding((LinearLayout) rootView,
        mdPicksItemsContainer);
  }
}
