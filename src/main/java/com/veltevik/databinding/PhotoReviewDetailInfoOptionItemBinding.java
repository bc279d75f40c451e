/*
 * Wraps the photo_review_detail_info_option_item layout: a RelativeLayout root holding one
 * CharacterWrapTextView, found by the id optionTitle. inflate creates the tree and calls bind,
 * which either returns the binding or throws, naming the missing id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.CharacterWrapTextView;

public final class PhotoReviewDetailInfoOptionItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CharacterWrapTextView optionTitle;

  public PhotoReviewDetailInfoOptionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CharacterWrapTextView optionTitle) {
    this.rootView = rootView;
    this.optionTitle = optionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoReviewDetailInfoOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoReviewDetailInfoOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The tree is attached afterwards through addView,
    // and only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.photo_review_detail_info_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoReviewDetailInfoOptionItemBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so any failure here reports R.id.optionTitle.
    missingId: {
      id = R.id.optionTitle;
      CharacterWrapTextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other class makes this cast throw
      // ClassCastException.
      return new PhotoReviewDetailInfoOptionItemBinding((RelativeLayout) rootView, optionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
