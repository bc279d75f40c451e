/*
 * Binds tour_common_activity_desc, a LinearLayout root with one required TextView, desc. inflate
 * builds the tree and passes it to bind. bind throws naming desc if that view is absent, and
 * otherwise returns the binding.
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

public final class TourCommonActivityDescBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  public TourCommonActivityDescBinding(@NonNull LinearLayout rootView, @NonNull TextView desc) {
    this.rootView = rootView;
    this.desc = desc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCommonActivityDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCommonActivityDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it when asked. parent must then be non-null,
    // and the method still returns the layout root.
    View root = inflater.inflate(R.layout.tour_common_activity_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCommonActivityDescBinding bind(@NonNull View rootView) {
    int id;
    // With desc as the only lookup, any break here means desc is missing, and the exception names
    // it.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      return new TourCommonActivityDescBinding((LinearLayout) rootView, desc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
