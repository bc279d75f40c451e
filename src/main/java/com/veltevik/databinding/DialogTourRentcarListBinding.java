/*
 * Binds the dialog_tour_rentcar_list layout, a LinearLayout root holding a HeteroRecyclerView and
 * a title TextView, to a typed holder. The inflate overloads create the view tree and hand its
 * root to bind, which resolves the two children in a fixed order and stops at the first one that
 * is absent.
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
import com.veltevik.view.recyclerview.HeteroRecyclerView;

public final class DialogTourRentcarListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final TextView textviewTitle;

  public DialogTourRentcarListBinding(@NonNull LinearLayout rootView,
      @NonNull HeteroRecyclerView recyclerView, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTourRentcarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTourRentcarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tour_rentcar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTourRentcarListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The recycler view is checked first, so if both children are missing the error names
      // recycler_view, not textview_title.
      id = R.id.recycler_view;
      HeteroRecyclerView recyclerView = (HeteroRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textview_title;
      // findChildViewById searches only beneath rootView, and the cast assumes the view under
      // textview_title is a TextView; another type would raise ClassCastException rather than the
      // NullPointerException below.
      TextView textviewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new DialogTourRentcarListBinding((LinearLayout) rootView, recyclerView, textviewTitle);
    }
    // At this point id still holds the lookup that failed, and getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
