/*
 * Binds a close button and a list from the share_bottom_sheet layout, which is inflated straight
 * into a parent the caller supplies instead of getting its own root. inflate adds the layout's
 * content to parent and then binds against parent itself. The binding's root is therefore the
 * parent view, and both children are found beneath it.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ShareBottomSheetBinding implements ViewBinding {
  public final View rootView;

  @NonNull
  public final ImageButton shareClose;

  @NonNull
  public final RecyclerView shareList;

  public ShareBottomSheetBinding(View rootView, ImageButton shareClose,
      RecyclerView shareList) {
    this.rootView = rootView;
    this.shareClose = shareClose;
    this.shareList = shareList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException naming the argument before inflating, since the
    // layout is always attached to parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why bind receives
    // parent rather than a separate layout root.
    inflater.inflate(R.layout.share_bottom_sheet, parent);
    return bind(parent);
  }

  @NonNull
  public static ShareBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.share_close;
      ImageButton shareClose = ViewBindings.findChildViewById(rootView, id);
      if (shareClose == null) {
        break missingId;
      }

      id = R.id.share_list;
      RecyclerView shareList = ViewBindings.findChildViewById(rootView, id);
      if (shareList == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any view holding both IDs beneath it can
      // be bound.
      return new ShareBottomSheetBinding(rootView, shareClose, shareList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
