/*
 * Wraps the mart_favorite_empty_deals layout: a LinearLayout root with one required TextView.
 * inflate creates the tree and delegates to bind. bind finds that child or throws a
 * NullPointerException naming its id.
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

public final class MartFavoriteEmptyDealsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView martFavoriteSection;

  public MartFavoriteEmptyDealsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView martFavoriteSection) {
    this.rootView = rootView;
    this.martFavoriteSection = martFavoriteSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MartFavoriteEmptyDealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MartFavoriteEmptyDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step below. The inflater uses parent only for layout params, and a
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.mart_favorite_empty_deals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MartFavoriteEmptyDealsBinding bind(@NonNull View rootView) {
    int id;
    // Only mart_favorite_section is required, so the error message can name no other id.
    missingId: {
      id = R.id.mart_favorite_section;
      TextView martFavoriteSection = ViewBindings.findChildViewById(rootView, id);
      if (martFavoriteSection == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the child lookup
      // has succeeded.
      return new MartFavoriteEmptyDealsBinding((LinearLayout) rootView, martFavoriteSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
