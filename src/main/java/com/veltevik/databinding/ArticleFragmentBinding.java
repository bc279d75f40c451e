/*
 * Binds the article_fragment layout, whose RelativeLayout root contains a TmonLoadingProgress, a
 * RecyclerView and a TmonRefreshLayout. inflate creates the tree and passes it to bind. bind looks
 * up the three views by ID in that order and throws a NullPointerException naming the first one
 * that is absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class ArticleFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TmonLoadingProgress loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout refreshLayout;

  public ArticleFragmentBinding(@NonNull RelativeLayout root,
      @NonNull TmonLoadingProgress loadingView, @NonNull RecyclerView recyclerView,
      @NonNull TmonRefreshLayout refreshLayout) {
    this.root = root;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ArticleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout's own root. A given parent only shapes the
    // layout parameters, and attaching happens below.
    View root = inflater.inflate(R.layout.article_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These three IDs are camelCase, unlike the snake_case IDs of the delivery layouts. Each
      // must match exactly the ID declared in the layout, or the lookup returns null and bind
      // throws.
      id = R.id.loadingView;
      TmonLoadingProgress loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      TmonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Every field is non-null at this point, and the cast needs the layout's root to be a
      // RelativeLayout.
      return new ArticleFragmentBinding((RelativeLayout) rootView, loadingView, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
