/*
 * View binding for circular_progress_layout. Its content is inflated straight into a parent the
 * caller supplies, so the binding's root is that parent rather than a view of its own. It exposes
 * the progress bar and its icon, which bind finds by id under the given root.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class CircularProgressLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * 프로그레스바
   */
  @NonNull
  public final ProgressBar circularProgress;

  /**
   * 프로그레스 아이콘
   */
  @NonNull
  public final ImageView progressIcon;

  public CircularProgressLayoutBinding(@NonNull View rootView,
      @NonNull ProgressBar circularProgress, @NonNull ImageView progressIcon) {
    this.rootView = rootView;
    this.circularProgress = circularProgress;
    this.progressIcon = progressIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message "parent"
    // before anything is inflated, since the @NonNull annotation does no runtime check.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why bind is run on
    // parent and not on a separate inflated root.
    inflater.inflate(R.layout.circular_progress_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CircularProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circular_progress;
      ProgressBar circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.progress_icon;
      ImageView progressIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressIcon == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so a parent of any ViewGroup type works.
      return new CircularProgressLayoutBinding(rootView, circularProgress, progressIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
