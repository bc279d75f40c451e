/*
 * Gives typed access to the two required children of holder_store_empty_deal_list, a description
 * text and a refresh button, under a LinearLayout root. inflate builds the tree and calls bind.
 * bind resolves both ids in order and builds the binding, or throws naming the first id it did not
 * find.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class HolderStoreEmptyDealListBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView emptyDesc;

  @NonNull
  public final AppCompatButton refreshBtn;

  public HolderStoreEmptyDealListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyDesc, @NonNull AppCompatButton refreshBtn) {
    this.rootView = rootView;
    this.emptyDesc = emptyDesc;
    this.refreshBtn = refreshBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderStoreEmptyDealListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderStoreEmptyDealListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays out of this call so bind gets the layout root, not the parent.
    View root = inflater.inflate(R.layout.holder_store_empty_deal_list, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderStoreEmptyDealListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If emptyDesc is present but refreshBtn is not, id is left at R.id.refreshBtn, and that
      // name appears in the exception.
      id = R.id.emptyDesc;
      TextView emptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (emptyDesc == null) {
        break missingId;
      }

      id = R.id.refreshBtn;
      AppCompatButton refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new HolderStoreEmptyDealListBinding((LinearLayout) rootView, emptyDesc, refreshBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
