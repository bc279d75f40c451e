/*
 * Binds the mytmon_ad_carousel_holder layout. It exposes a title, a more-container, a
 * TouchHandleRecyclerView and a TmonAdmonView, plus the root, which is also handed out as
 * container. The inflate overloads end in bind, which checks each required child by ID in a fixed
 * order and throws on the first one missing.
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
import com.veltevik.view.TmonAdmonView;
import com.veltevik.view.TouchHandleRecyclerView;

public final class MytmonAdCarouselHolderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TmonAdmonView admonTag;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout moreContainer;

  @NonNull
  public final TouchHandleRecyclerView recyclerView;

  @NonNull
  public final TextView title;

  public MytmonAdCarouselHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TmonAdmonView admonTag, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout moreContainer, @NonNull TouchHandleRecyclerView recyclerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.admonTag = admonTag;
    this.container = container;
    this.moreContainer = moreContainer;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytmonAdCarouselHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytmonAdCarouselHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies LayoutParams. Attaching, when requested,
    // happens through the addView call below.
    View root = inflater.inflate(R.layout.mytmon_ad_carousel_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytmonAdCarouselHolderBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path knows which lookup failed.
    int id;
    missingId: {
      // The first of four ID lookups. Their order decides which ID is reported when several are
      // missing.
      id = R.id.admon_tag;
      TmonAdmonView admonTag = ViewBindings.findChildViewById(rootView, id);
      if (admonTag == null) {
        break missingId;
      }

      // The root view itself serves as the container
      ConstraintLayout container = (ConstraintLayout) rootView;

      // From here on, a failure reports more_container, recycler_view or title, in that order. The
      // container step above cannot fail on a missing ID.
      id = R.id.more_container;
      ConstraintLayout moreContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      TouchHandleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container, and both casts require a
      // ConstraintLayout root.
      return new MytmonAdCarouselHolderBinding((ConstraintLayout) rootView, admonTag, container,
          moreContainer, recyclerView, title);
    }
    // Turns the failing numeric ID into its resource name, such as id/title, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
