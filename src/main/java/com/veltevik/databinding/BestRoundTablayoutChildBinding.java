/*
 * Binds the best_round_tablayout_child layout, whose one required child is the title text view.
 * The inflate overloads build the tree and pass it to bind. bind throws a NullPointerException
 * naming the title id if it is absent.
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

public final class BestRoundTablayoutChildBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView bestTablayoutTitle;

  public BestRoundTablayoutChildBinding(@NonNull LinearLayout rootView,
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
  public static BestRoundTablayoutChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BestRoundTablayoutChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout root; when asked, it is attached to the
    // parent by hand afterwards.
    View root = inflater.inflate(R.layout.best_round_tablayout_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BestRoundTablayoutChildBinding bind(@NonNull View rootView) {
    // A single lookup, so no labeled block is needed; a child of another class with this id fails
    // with ClassCastException.
    TextView bestTablayoutTitle = ViewBindings.findChildViewById(rootView, R.id.best_tablayout_title);
    if (bestTablayoutTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.best_tablayout_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws after the lookup has succeeded.
    return new BestRoundTablayoutChildBinding((LinearLayout) rootView, bestTablayoutTitle);
  }
}
