/*
 * Binds a tag view made of a delete button and a title text view. Unlike the other bindings here,
 * its layout is inflated straight into the given parent, and the parent itself becomes the root.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class KeywordTagViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final TextView tvTitle;

  public KeywordTagViewBinding(@NonNull View rootView, @NonNull ImageButton btnDelete,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent: the explicit check throws NullPointerException with the message parent
   * before any inflation happens.
   */
  @NonNull
  public static KeywordTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so bind searches parent
    // for the children and keeps parent as rootView.
    inflater.inflate(R.layout.keyword_tag_view, parent);
    return bind(parent);
  }

  @NonNull
  public static KeywordTagViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Checks btn_delete first, then tv_title, and the exception names whichever is missing first.
    // rootView is kept as a plain View, so no cast can fail here.
    missingId: {
      id = R.id.btn_delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new KeywordTagViewBinding(rootView, btnDelete, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
