/*
 * Binds the recommend_carousel_holder layout to a TmonAdmonView, an AsyncImageView inside a
 * CardView, a LinearLayout and a ConstraintLayout for "more", a TouchHandleRecyclerView, a
 * CharacterWrapTextView title and a TextView. inflate creates the tree and calls bind, which looks
 * each view up by id in a fixed order. bind either returns a full binding or throws a
 * NullPointerException naming the first id it could not find. One field, container, is not looked
 * up at all but is the root view itself.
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
import com.veltevik.view.TouchHandleRecyclerView;

public final class RecommendCarouselHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TmonAdmonView admonTag;

  /**
   * Refers to the same ConstraintLayout object as rootView and getRoot, so changes made through
   * either name affect one view.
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
  public final TouchHandleRecyclerView recyclerView;

  @NonNull
  public final CharacterWrapTextView title;

  @NonNull
  public final TextView titleHashtag;

  public RecommendCarouselHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TmonAdmonView admonTag, @NonNull ConstraintLayout container,
      @NonNull AsyncImageView mainImage, @NonNull CardView mainImageContainer,
      @NonNull LinearLayout more, @NonNull ConstraintLayout moreContainer,
      @NonNull TouchHandleRecyclerView recyclerView, @NonNull CharacterWrapTextView title,
      @NonNull TextView titleHashtag) {
    this.rootView = rootView;
    this.admonTag = admonTag;
    this.container = container;
    this.mainImage = mainImage;
    this.mainImageContainer = mainImageContainer;
    this.more = more;
    this.moreContainer = moreContainer;
    this.recyclerView = recyclerView;
    this.title = title;
    this.titleHashtag = titleHashtag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendCarouselHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendCarouselHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters; attaching happens below through addView when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.recommend_carousel_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendCarouselHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.admon_tag;
      TmonAdmonView admonTag = ViewBindings.findChildViewById(rootView, id);
      if (admonTag == null) {
        break missingId;
      }

      // The root is reused here instead of being searched for, so id is not updated and this step
      // can never trigger the missing-view error. A root of any other type fails here with
      // ClassCastException, after the admon_tag lookup but before the remaining lookups run.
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

      id = R.id.recycler_view;
      // The result is assigned to a TouchHandleRecyclerView, so the view with id recycler_view
      // must be that class or a subclass, otherwise the assignment throws ClassCastException.
      TouchHandleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // container and the cast rootView are the same object, passed twice so the constructor fills
      // both fields.
      return new RecommendCarouselHolderBinding((ConstraintLayout) rootView, admonTag, container,
          mainImage, mainImageContainer, more, moreContainer, recyclerView, title, titleHashtag);
    }
    // id holds whichever lookup last ran, which after a break is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
