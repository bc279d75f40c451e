/*
 * Binds the single-image event banner layout: inflate builds the tree and bind wraps its
 * linear-layout root and the one async image child found by id. A missing image id throws with the
 * resource name instead of returning a holder.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class BannerViewEventBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AsyncImageView eventimage;

  public BannerViewEventBinding(@NonNull LinearLayout rootView,
      @NonNull AsyncImageView eventimage) {
    this.rootView = rootView;
    this.eventimage = eventimage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerViewEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerViewEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.banner_view_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerViewEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.eventimage;
      AsyncImageView eventimage = ViewBindings.findChildViewById(rootView, id);
      if (eventimage == null) {
        break missingId;
      }

      return new BannerViewEventBinding((LinearLayout) rootView, eventimage);
    }
    // Only the image lookup can fail, so the message always names the eventimage id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
