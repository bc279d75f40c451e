/*
 * Wraps the inquire result options layout, a LinearLayout root holding one RecyclerView. bind
 * finds the list by ID and throws a NullPointerException naming it if it is absent; the inflate
 * overloads inflate the layout and go through bind.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;

/**
 * Class for wrapping a layout file
 * - options_inquire_result
 */
public final class OptionsInquireResultBinding implements ViewBinding {

  // root view of layout
  @NonNull
  public final LinearLayout root;

  // inquire option results
  @NonNull
  public final RecyclerView list;


  public OptionsInquireResultBinding(@NonNull LinearLayout root, @NonNull RecyclerView list) {
    this.root = root;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OptionsInquireResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsInquireResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View the layout root for bind. Attaching is done by
    // hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.options_inquire_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsInquireResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // With a single lookup the block has one exit, so id can only be R.id.list when the exception
    // is built.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new OptionsInquireResultBinding((LinearLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
