/*
 * Binds the best_tablayout_child layout, exposing its title text view. inflate builds the tree and
 * bind resolves the one child, throwing a NullPointerException that names the id when it is
 * absent.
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

public final class BestTablayoutChildBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView bestTablayoutTitle;

  public BestTablayoutChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bestTablayoutTitle) {
    this.rootView = rootView;
    this.bestTablayoutTitle = bestTablayoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BestTablayoutChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BestTablayoutChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root; passing attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.best_tablayout_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BestTablayoutChildBinding bind(@NonNull View rootView) {
    // Uses the same title id as the round variant of this layout, but looks inside this layout's
    // own tree.
    TextView bestTablayoutTitle = ViewBindings.findChildViewById(rootView, R.id.best_tablayout_title);
    if (bestTablayoutTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.best_tablayout_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The LinearLayout cast runs after the lookup, so a wrong root type fails here.
    return new BestTablayoutChildBinding((LinearLayout) rootView, bestTablayoutTitle);
  }
}
