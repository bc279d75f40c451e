/*
 * Binds the dummy_header_narrow layout, a LinearLayout root containing a child with id
 * height_view, to a typed holder. Inflation hands the root to bind, which finds that child or
 * throws naming its id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class DummyHeaderNarrowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View heightView;

  public DummyHeaderNarrowBinding(@NonNull LinearLayout rootView, @NonNull View heightView) {
    this.rootView = rootView;
    this.heightView = heightView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyHeaderNarrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyHeaderNarrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which is the view bind
    // needs to search under.
    View root = inflater.inflate(R.layout.dummy_header_narrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyHeaderNarrowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.height_view;
      // No cast is applied, so height_view may be any View subclass; only its absence fails the
      // bind.
      View heightView = ViewBindings.findChildViewById(rootView, id);
      if (heightView == null) {
        break missingId;
      }

      // Unlike the lookup above, the root itself is cast, so it must be a LinearLayout or a
      // ClassCastException is thrown.
      return new DummyHeaderNarrowBinding((LinearLayout) rootView, heightView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
