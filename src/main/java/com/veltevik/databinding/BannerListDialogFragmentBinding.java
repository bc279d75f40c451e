/*
 * Binds the banner list dialog layout. inflate builds the view tree and hands its top view to
 * bind, which finds the close button, list and title by id and wraps them with the root in one
 * holder of final references. The root itself serves as the coordinator layout, so rootView and
 * coordinatorLayout refer to the same object. bind stops at the first required id it cannot find
 * and throws, so it never returns a partly filled holder.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.TmonOverScrollCoordinatorLayout;

public final class BannerListDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final TmonOverScrollCoordinatorLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TmonOverScrollCoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  public BannerListDialogFragmentBinding(@NonNull TmonOverScrollCoordinatorLayout rootView,
      @NonNull ImageView btnClose, @NonNull TmonOverScrollCoordinatorLayout coordinatorLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public TmonOverScrollCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout's own top view, which
    // bind needs, while the parent still supplies layout params; attaching, when asked, is done
    // separately below.
    View root = inflater.inflate(R.layout.banner_list_dialog_fragment, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerListDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException here, before the remaining ids are checked.
      TmonOverScrollCoordinatorLayout coordinatorLayout = (TmonOverScrollCoordinatorLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BannerListDialogFragmentBinding((TmonOverScrollCoordinatorLayout) rootView, btnClose,
          coordinatorLayout, recyclerView, title);
    }
    // id still holds the last id tried, so the message names the first missing view; e.g. if
    // btn_close is found but recycler_view is not, the error reports recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
