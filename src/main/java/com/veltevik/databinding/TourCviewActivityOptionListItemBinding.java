/*
 * Binds the tour_cview_activity_option_list_item layout: a LinearLayout root holding the desc,
 * title and titleEng text views. bind looks up the three ids in that order and builds the holder
 * only when all are present; otherwise it throws a NullPointerException naming the first absent
 * id.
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

public final class TourCviewActivityOptionListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleEng;

  public TourCviewActivityOptionListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView desc, @NonNull TextView title, @NonNull TextView titleEng) {
    this.rootView = rootView;
    this.desc = desc;
    this.title = title;
    this.titleEng = titleEng;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewActivityOptionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewActivityOptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for the root's layout params; with attachToParent
    // true the caller must pass a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.tour_cview_activity_option_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewActivityOptionListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Example: if desc is found but title is missing, the break leaves id at R.id.title, and
    // titleEng is never looked up.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_eng;
      TextView titleEng = ViewBindings.findChildViewById(rootView, id);
      if (titleEng == null) {
        break missingId;
      }

      // All three children are plain TextView lookups; the LinearLayout cast on the root runs last
      // and throws ClassCastException for any other root type.
      return new TourCviewActivityOptionListItemBinding((LinearLayout) rootView, desc, title,
          titleEng);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
