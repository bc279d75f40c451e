/*
 * View binding for chat_album_select_fragment_layout: a FrameLayout holding a ProgressBar, a
 * RecyclerView and a TextView. bind fetches pbLoader, rvList and tvError in that order. It either
 * returns a binding with all three or throws a NullPointerException naming the first ID it could
 * not find.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;

public final class ChatAlbumSelectFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ProgressBar pbLoader;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvError;

  public ChatAlbumSelectFragmentLayoutBinding(@NonNull FrameLayout root,
      @NonNull ProgressBar pbLoader, @NonNull RecyclerView rvList, @NonNull TextView tvError) {
    this.root = root;
    this.pbLoader = pbLoader;
    this.rvList = rvList;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatAlbumSelectFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAlbumSelectFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the FrameLayout root is returned. The addView step needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_album_select_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAlbumSelectFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pbLoader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.rvList;
      // rvList is typed as the AndroidX RecyclerView. A view with this ID of another class makes
      // the generic lookup fail with ClassCastException rather than return null.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new ChatAlbumSelectFragmentLayoutBinding((FrameLayout) rootView, pbLoader, rvList,
          tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
