/*
 * Binds tour_text_only_layout, a LinearLayout root holding a single TextView, and gives callers
 * the root through getRoot and the title through textviewTitle.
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

public final class TourTextOnlyLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView textviewTitle;

  public TourTextOnlyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourTextOnlyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourTextOnlyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tour_text_only_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourTextOnlyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a failure always names textview_title.
    missingId: {
      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // textviewTitle is a view beneath rootView found by its id, so both fields point into the
      // same tree.
      return new TourTextOnlyLayoutBinding((LinearLayout) rootView, textviewTitle);
    }
    // Resources resolves the numeric id to its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
