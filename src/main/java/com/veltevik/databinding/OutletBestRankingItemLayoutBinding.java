/*
 * Inflates or wraps the outlet_best_ranking_item_layout layout, holding its RelativeLayout root
 * under two names, rootView and rootParent, plus a rank text view and a title view of type
 * CharacterWrapTextView. bind checks only the rank and title by ID, in that order, and throws
 * naming the first missing one.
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
import com.veltevik.view.CharacterWrapTextView;

public final class OutletBestRankingItemLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootParent;

  @NonNull
  public final TextView textviewRank;

  @NonNull
  public final CharacterWrapTextView textviewTitle;

  public OutletBestRankingItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootParent, @NonNull TextView textviewRank,
      @NonNull CharacterWrapTextView textviewTitle) {
    this.rootView = rootView;
    this.rootParent = rootParent;
    this.textviewRank = textviewRank;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutletBestRankingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletBestRankingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here. With attachToParent true the root is added below,
    // so parent must not be null.
    View root = inflater.inflate(R.layout.outlet_best_ranking_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletBestRankingItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The root cast runs before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException before a missing child could be reported.
    missingId: {
      // The root view itself serves as the rootParent view.
      RelativeLayout rootParent = (RelativeLayout) rootView;

      // This is the first assignment to id, since rootParent needs no lookup; a null textview_rank
      // breaks out with id naming it.
      id = R.id.textview_rank;
      TextView textviewRank = ViewBindings.findChildViewById(rootView, R.id.textview_rank);
      if (textviewRank == null) {
        break missingId;
      }

      id = R.id.textview_title;
      CharacterWrapTextView textviewTitle = ViewBindings.findChildViewById(rootView, R.id.textview_title);
      if (textviewTitle == null) {
        break missingId;
      }

      // rootView and rootParent end up as the same object, so changes through either affect the
      // one root.
      return new OutletBestRankingItemLayoutBinding((RelativeLayout) rootView, rootParent,
          textviewRank, textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
