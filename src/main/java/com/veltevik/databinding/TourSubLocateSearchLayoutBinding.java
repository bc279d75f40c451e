/*
 * Gives typed access to the tour_sub_locate_search_layout layout: a LinearLayout root with a title
 * TextView and an underline View. inflate builds the tree and passes it to bind, which requires
 * both children and throws when either is absent, so the fields are never null once the binding is
 * constructed.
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

public final class TourSubLocateSearchLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * underline is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View underline;

  public TourSubLocateSearchLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull View underline) {
    this.rootView = rootView;
    this.title = title;
    this.underline = underline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourSubLocateSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourSubLocateSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tour_sub_locate_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourSubLocateSearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so the error path reports the lookup that failed; if
    // title is present but underline is not, the message names underline.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      return new TourSubLocateSearchLayoutBinding((LinearLayout) rootView, title, underline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException carrying the resource name, not as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
