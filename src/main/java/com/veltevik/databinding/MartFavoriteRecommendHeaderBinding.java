/*
 * Wraps the mart_favorite_recommend_header layout: a LinearLayout root with one required TextView.
 * It uses the same single-child lookup as MartFavoriteBestHeaderBinding, but with its own layout
 * resource. inflate creates the tree and delegates to bind, which finds the child or throws.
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

public final class MartFavoriteRecommendHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView martRecommendName;

  public MartFavoriteRecommendHeaderBinding(@NonNull LinearLayout rootView,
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
  public static MartFavoriteRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MartFavoriteRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with layout params taken from parent. It is attached below
    // only on request, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.mart_favorite_recommend_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MartFavoriteRecommendHeaderBinding bind(@NonNull View rootView) {
    int id;
    // mart_recommend_name is the sole required child. A null result breaks out so the message
    // names it through getResourceName.
    missingId: {
      id = R.id.mart_recommend_name;
      TextView martRecommendName = ViewBindings.findChildViewById(rootView, id);
      if (martRecommendName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other type throws ClassCastException even
      // though the child was found.
      return new MartFavoriteRecommendHeaderBinding((LinearLayout) rootView, martRecommendName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
