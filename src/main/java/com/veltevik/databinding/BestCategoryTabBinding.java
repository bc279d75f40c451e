/*
 * Binds the best-category tab layout: a linear-layout root with two text views, best100 and
 * bestHotdeal. inflate builds the tree and bind finds both children by id, returning them with the
 * root, or throws with the name of the first missing id.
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

public final class BestCategoryTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView best100;

  @NonNull
  public final TextView bestHotdeal;

  public BestCategoryTabBinding(@NonNull LinearLayout rootView, @NonNull TextView best100,
      @NonNull TextView bestHotdeal) {
    this.rootView = rootView;
    this.best100 = best100;
    this.bestHotdeal = bestHotdeal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BestCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BestCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the tab's own root; a true attachToParent then adds
    // it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.best_category_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BestCategoryTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.best_100;
      TextView best100 = ViewBindings.findChildViewById(rootView, id);
      if (best100 == null) {
        break missingId;
      }

      // Checked only after best_100 was found, so an error naming best_hotdeal means the first tab
      // view exists.
      id = R.id.best_hotdeal;
      TextView bestHotdeal = ViewBindings.findChildViewById(rootView, id);
      if (bestHotdeal == null) {
        break missingId;
      }

      // A top view that is not a LinearLayout throws ClassCastException at this cast.
      return new BestCategoryTabBinding((LinearLayout) rootView, best100, bestHotdeal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
