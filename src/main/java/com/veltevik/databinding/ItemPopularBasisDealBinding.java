/*
 * Binds item_popular_basis_deal, which is exposed only through its RelativeLayout root and has no
 * child views looked up. bind does just a null check and a cast, so it never consults ids or
 * resources.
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

public final class ItemPopularBasisDealBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ItemPopularBasisDealBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularBasisDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopularBasisDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_popular_basis_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularBasisDealBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java: without this check, bind would return a
    // binding whose root is null instead of failing with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPopularBasisDealBinding((RelativeLayout) rootView);
  }
}
