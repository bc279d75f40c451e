/*
 * Wraps the dialog_seller_info layout in a holder that exposes its close button and itemContainer,
 * a LinearLayout under the LinearLayout root. inflate produces the view tree, and bind resolves
 * both children in order, failing with the ID of the first one that is missing.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class DialogSellerInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final LinearLayout itemContainer;

  public DialogSellerInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageButton close,
      @NonNull LinearLayout itemContainer) {
    this.rootView = rootView;
    this.close = close;
    this.itemContainer = itemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSellerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached anywhere; add getRoot() to a dialog or parent before it can be
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSellerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the addView call, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_seller_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSellerInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // close is looked up before itemContainer, so if both are missing the exception names close.
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of any other type throws
      // ClassCastException here.
      return new DialogSellerInfoBinding((LinearLayout) rootView, close, itemContainer);
    }
    // Reached only after a break, when id names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
