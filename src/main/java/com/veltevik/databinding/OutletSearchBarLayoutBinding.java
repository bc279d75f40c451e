/*
 * Binds the search bar layout, whose one required child is a native search bar view. inflate
 * builds the tree, and bind finds that child and pairs it with the RelativeLayout root. If the
 * child is missing, bind throws a NullPointerException that names its id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.outlet.view.NativeSearchBarView;

public final class OutletSearchBarLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final NativeSearchBarView searchNativeBar;

  public OutletSearchBarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull NativeSearchBarView searchNativeBar) {
    this.rootView = rootView;
    this.searchNativeBar = searchNativeBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutletSearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletSearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the layout's own root. When attachToParent is
    // true it is added to parent afterwards, and parent must then not be null.
    View root = inflater.inflate(R.layout.outlet_search_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletSearchBarLayoutBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.search_native_bar;
      // The found view is assigned directly to NativeSearchBarView, so a view with this id that is
      // of another class throws ClassCastException rather than the missing-id error.
      NativeSearchBarView searchNativeBar = ViewBindings.findChildViewById(rootView, id);
      if (searchNativeBar == null) {
        break missingId;
      }

      return new OutletSearchBarLayoutBinding((RelativeLayout) rootView, searchNativeBar);
    }
    // With only one lookup, id here is always search_native_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
