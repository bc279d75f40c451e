/*
 * Binds the fashion_gender_selector layout, a LinearLayout root with female and male TextViews, to
 * a typed holder. The inflate overloads build the tree and pass its root to bind, which resolves
 * textViewFemale and then textViewMale, stopping at the first absent one.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class FashionGenderSelectorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textViewFemale;

  @NonNull
  public final TextView textViewMale;

  public FashionGenderSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewFemale, @NonNull TextView textViewMale) {
    this.rootView = rootView;
    this.textViewFemale = textViewFemale;
    this.textViewMale = textViewMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FashionGenderSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FashionGenderSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fashion_gender_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FashionGenderSelectorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Female is looked up first, so with both views missing the exception names textViewFemale
      // only.
      id = R.id.textViewFemale;
      TextView textViewFemale = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewFemale == null) {
        break missingId;
      }

      id = R.id.textViewMale;
      // Example: a layout holding textViewFemale but lacking textViewMale breaks out with id set
      // to R.id.textViewMale, producing a message ending in id/textViewMale.
      TextView textViewMale = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewMale == null) {
        break missingId;
      }

      // Both text views are passed in the order of the constructor's parameters; swapping the two
      // arguments would still compile, as both are TextView, but would wire the fields to the
      // wrong views.
      return new FashionGenderSelectorBinding((LinearLayout) rootView, textViewFemale, textViewMale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
