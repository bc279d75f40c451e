/*
 * Binds the plan_itg_category_filter layout, whose root is itself a RecyclerView with no named
 * children. bind therefore does no id lookups. It checks the root for null, casts it, and stores
 * the same object as both rootView and recyclerView.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

public final class PlanItgCategoryFilterBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public PlanItgCategoryFilterBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanItgCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanItgCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so attachToParent true with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.plan_itg_category_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanItgCategoryFilterBinding bind(@NonNull View rootView) {
    // Explicit null check, since no child lookup would otherwise fail first; the message names the
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the root is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new PlanItgCategoryFilterBinding((RecyclerView) rootView, recyclerView);
  }
}
