/*
 * Binds the home_tab_menu_view layout, a RelativeLayout root holding one RecyclerView found by the
 * id recyclerView. inflate creates the tree and bind resolves that child, throwing a
 * NullPointerException with its resource name if it is absent.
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

public final class HomeTabMenuViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The single child reference, a plain androidx RecyclerView, looked up by the id recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public HomeTabMenuViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attachment only happens through
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.home_tab_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabMenuViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, control leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast makes bind fail with ClassCastException if the layout's root is not a
      // RelativeLayout.
      return new HomeTabMenuViewBinding((RelativeLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
