/*
 * Wraps the mart_favorite_best_header layout, whose LinearLayout root holds one required TextView.
 * inflate creates the view and delegates to bind. bind looks up that single child and throws if it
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

public final class MartFavoriteBestHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView martRecommendName;

  public MartFavoriteBestHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView martRecommendName) {
    this.rootView = rootView;
    this.martRecommendName = martRecommendName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MartFavoriteBestHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MartFavoriteBestHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below and only when asked, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.mart_favorite_best_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MartFavoriteBestHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the error path can only ever name mart_recommend_name. getResourceName
    // turns the integer id into its resource name for the message.
    missingId: {
      id = R.id.mart_recommend_name;
      TextView martRecommendName = ViewBindings.findChildViewById(rootView, id);
      if (martRecommendName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException after the
      // child has been found.
      return new MartFavoriteBestHeaderBinding((LinearLayout) rootView, martRecommendName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
