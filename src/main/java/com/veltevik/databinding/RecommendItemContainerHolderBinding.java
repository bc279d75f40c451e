/*
 * Wraps the recommend_item_container_holder layout and keeps typed references to its
 * ConstraintLayout root and the image, title, hashtag, tag and more views inside it. inflate
 * builds the tree and passes the root to bind. bind resolves six child ids in order and throws
 * NullPointerException naming the first one absent. The container field is not looked up by id; in
 * a binding made by bind it is the root itself, so rootView and container are the same object.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.CharacterWrapTextView;
import com.veltevik.view.TmonAdmonView;

public final class RecommendItemContainerHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TmonAdmonView admonTag;

  /**
   * Same object as rootView when created by bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AsyncImageView mainImage;

  @NonNull
  public final CardView mainImageContainer;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final ConstraintLayout moreContainer;

  @NonNull
  public final CharacterWrapTextView title;

  @NonNull
  public final TextView titleHashtag;

  public RecommendItemContainerHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TmonAdmonView admonTag, @NonNull ConstraintLayout container,
      @NonNull AsyncImageView mainImage, @NonNull CardView mainImageContainer,
      @NonNull LinearLayout more, @NonNull ConstraintLayout moreContainer,
      @NonNull CharacterWrapTextView title, @NonNull TextView titleHashtag) {
    this.rootView = rootView;
    this.admonTag = admonTag;
    this.container = container;
    this.mainImage = mainImage;
    this.mainImageContainer = mainImageContainer;
    this.more = more;
    this.moreContainer = moreContainer;
    this.title = title;
    this.titleHashtag = titleHashtag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendItemContainerHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without LayoutParams until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendItemContainerHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root instead of the parent, which only
    // lends LayoutParams; the explicit addView below does the attaching, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.recommend_item_container_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendItemContainerHolderBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id still in `id`.
    int id;
    missingId: {
      // admon_tag is checked before the root cast, so a missing tag is reported even if the root
      // has the wrong type.
      id = R.id.admon_tag;
      TmonAdmonView admonTag = ViewBindings.findChildViewById(rootView, id);
      if (admonTag == null) {
        break missingId;
      }

      // container is taken from the root instead of by id, because findChildViewById searches only
      // below the root and can never return the root itself. A root that is not a ConstraintLayout
      // throws ClassCastException here, after admon_tag was found and before main_image is
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.main_image;
      AsyncImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.main_image_container;
      CardView mainImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainImageContainer == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.more_container;
      ConstraintLayout moreContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

      id = R.id.title;
      CharacterWrapTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_hashtag;
      TextView titleHashtag = ViewBindings.findChildViewById(rootView, id);
      if (titleHashtag == null) {
        break missingId;
      }

      return new RecommendItemContainerHolderBinding((ConstraintLayout) rootView, admonTag,
          container, mainImage, mainImageContainer, more, moreContainer, title, titleHashtag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
