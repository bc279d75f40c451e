/*
 * Wraps the search_keyword_list_item layout, exposing its root ConstraintLayout, an AsyncImageView
 * and two TextViews as typed fields. Both inflate overloads create the tree and pass it to bind.
 * bind looks up the image first, then the two texts, and constructs the holder only when all three
 * exist. The first missing view stops the search and raises a NullPointerException carrying its
 * resource name.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

/**
 * {@link ViewBinding} 类型
 * {@code search_keyword_list_item} 布局的 {@link ConstraintLayout}
 * 此类用于通过视图绑定访问布局中的视图
 * @see SearchKeywordListItemBinding#inflate
 */
public final class SearchKeywordListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AsyncImageView imageViewState;

  @NonNull
  public final TextView textViewRank;

  @NonNull
  public final TextView textViewTitle;

  public SearchKeywordListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AsyncImageView imageViewState, @NonNull TextView textViewRank,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewState = imageViewState;
    this.textViewRank = textViewRank;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchKeywordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchKeywordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false uses parent only for layout params. The attach step below is separate,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_keyword_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchKeywordListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still names the view that was not
    // found. The remaining lookups do not run.
    missingId: {
      id = R.id.imageViewState;
      AsyncImageView imageViewState = ViewBindings.findChildViewById(rootView, id);
      if (imageViewState == null) {
        break missingId;
      }

      id = R.id.textViewRank;
      TextView textViewRank = ViewBindings.findChildViewById(rootView, id);
      if (textViewRank == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new SearchKeywordListItemBinding((ConstraintLayout) rootView, imageViewState,
          textViewRank, textViewTitle);
    }
    // For example, if textViewRank is absent, the image lookup succeeds and the second check
    // breaks with id set to R.id.textViewRank. The message ends with that ID's package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
