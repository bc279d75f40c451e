/*
 * Keeps typed references to the views of the tour_home_category_layout resource. inflate inflates
 * that layout and passes the root to bind, and bind can also wrap a view inflated elsewhere. bind
 * resolves badge, thumbnail and title by ID in that order and throws a NullPointerException naming
 * the first one that is missing.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class TourHomeCategoryLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final AsyncImageView thumbnail;

  @NonNull
  public final TextView title;

  public TourHomeCategoryLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView badge,
      @NonNull AsyncImageView thumbnail, @NonNull TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourHomeCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourHomeCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it; attaching happens
    // below, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.tour_home_category_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourHomeCategoryLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AsyncImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found, so a wrong root type shows up
      // as a ClassCastException rather than a missing-view error.
      return new TourHomeCategoryLayoutBinding((LinearLayout) rootView, badge, thumbnail, title);
    }
    // id still holds the ID of the lookup that failed, e.g. R.id.thumbnail when badge was found
    // but thumbnail was not, and getResourceName turns it into the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
