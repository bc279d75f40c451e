/*
 * Binds a category item layout to typed fields for its description, title, thumbnail and thumbnail
 * frame, plus the root layout under a second name. The inflate methods feed the inflated root to
 * bind. bind looks up each child in a fixed order and stops at the first absent one, so the
 * exception names only that id. For example, if both thumbnail and title are absent, the message
 * names thumbnail.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class TourPoluarCategoryItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  /**
   * Holds the same object as rootView; bind fills both from one cast of the root view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AsyncImageView thumbnail;

  @NonNull
  public final FrameLayout thumbnailArea;

  @NonNull
  public final TextView title;

  public TourPoluarCategoryItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
      @NonNull RelativeLayout root, @NonNull AsyncImageView thumbnail,
      @NonNull FrameLayout thumbnailArea, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.root = root;
    this.thumbnail = thumbnail;
    this.thumbnailArea = thumbnailArea;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourPoluarCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourPoluarCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attach stays false so the returned view is
    // the item root, and an attach request is handled by addView, which requires a parent.
    View root = inflater.inflate(R.layout.tour_poluar_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourPoluarCategoryItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // The root needs no lookup and so has no missing-id check; a root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.thumbnail;
      AsyncImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_area;
      FrameLayout thumbnailArea = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailArea == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TourPoluarCategoryItemBinding((RelativeLayout) rootView, desc, root, thumbnail,
          thumbnailArea, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
