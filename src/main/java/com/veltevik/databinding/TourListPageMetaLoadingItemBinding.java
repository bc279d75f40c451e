/*
 * Binds the tour_list_page_meta_loading_item layout by holding typed references to its root
 * FrameLayout and six children: a logo ImageView, two FrameLayouts and three TextViews. inflate
 * builds the tree from the layout resource, optionally adds it to a parent, and delegates to bind.
 * bind resolves each child by id in a fixed order and stops at the first miss. Callers therefore
 * either get a binding whose seven fields are all set or a NullPointerException naming the absent
 * view.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TourListPageMetaLoadingItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageviewLogo;

  @NonNull
  public final FrameLayout layoutCompleted;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final TextView textviewDayofprice;

  @NonNull
  public final TextView textviewResultCount;

  @NonNull
  public final TextView textviewTitle;

  public TourListPageMetaLoadingItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageviewLogo, @NonNull FrameLayout layoutCompleted,
      @NonNull FrameLayout layoutLoading, @NonNull TextView textviewDayofprice,
      @NonNull TextView textviewResultCount, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.imageviewLogo = imageviewLogo;
    this.layoutCompleted = layoutCompleted;
    this.layoutLoading = layoutLoading;
    this.textviewDayofprice = textviewDayofprice;
    this.textviewResultCount = textviewResultCount;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourListPageMetaLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourListPageMetaLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. It is added to explicitly below, and only
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.tour_list_page_meta_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourListPageMetaLoadingItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order, and id is reassigned before each one. Example: if both
    // layout_completed and textview_title are absent, the search stops at the second lookup, so
    // the message names layout_completed and textview_title is never checked.
    missingId: {
      id = R.id.imageview_logo;
      ImageView imageviewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLogo == null) {
        break missingId;
      }

      id = R.id.layout_completed;
      FrameLayout layoutCompleted = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleted == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.textview_dayofprice;
      TextView textviewDayofprice = ViewBindings.findChildViewById(rootView, id);
      if (textviewDayofprice == null) {
        break missingId;
      }

      id = R.id.textview_result_count;
      TextView textviewResultCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewResultCount == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be a FrameLayout for this cast
      // to pass.
      return new TourListPageMetaLoadingItemBinding((FrameLayout) rootView, imageviewLogo,
          layoutCompleted, layoutLoading, textviewDayofprice, textviewResultCount, textviewTitle);
    }
    // id still holds the lookup that failed, so the resource name identifies exactly which
    // required child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
