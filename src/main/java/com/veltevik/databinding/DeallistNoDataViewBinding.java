/*
 * Binds the deallist_no_data_view layout: an icon, a message TextView and a retry ImageButton
 * inside a LinearLayout root. bind finds the three child ids in order, and the root fills two
 * fields. A missing id or a root that is not a LinearLayout stops construction.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class DeallistNoDataViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView iconImg;

  /**
   * Refers to the same object as root; both names reach the one LinearLayout.
   */
  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final ImageButton retry;

  @NonNull
  public final TextView tvMsg;

  public DeallistNoDataViewBinding(@NonNull LinearLayout root, @NonNull ImageView iconImg,
      @NonNull LinearLayout noDataLayout, @NonNull ImageButton retry, @NonNull TextView tvMsg) {
    this.root = root;
    this.iconImg = iconImg;
    this.noDataLayout = noDataLayout;
    this.retry = retry;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeallistNoDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeallistNoDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deallist_no_data_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeallistNoDataViewBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.icon_img;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      // The layout stored as noDataLayout is the root itself, so it is taken by casting rootView,
      // because the id lookups search only the root's descendants; a root of another type throws
      // ClassCastException here, before retry and tv_msg are checked.
      LinearLayout noDataLayout = (LinearLayout) rootView;

      id = R.id.retry;
      ImageButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new DeallistNoDataViewBinding((LinearLayout) rootView, iconImg, noDataLayout, retry,
          tvMsg);
    }
    // When the break comes from icon_img, retry or tv_msg, this names that id; the root cast above
    // never reaches this line, since it fails with its own exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
