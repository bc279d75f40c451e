/*
 * Binds the dialog_permission_request layout, a RelativeLayout root holding two FrameLayouts, two
 * ImageViews and three TextViews, into typed fields. inflate builds the tree and routes it to
 * bind. bind checks each child id in turn and throws a NullPointerException naming the first
 * missing one, so a returned instance has every field set. The root is exposed both as rootView
 * and as layoutRoot, and the two are one object.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class DialogPermissionRequestBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * btnCancel and btnConfirm are both FrameLayouts and sit next to each other in the constructor,
   * so their order has to be kept by hand.
   */
  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final FrameLayout btnConfirm;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPermisson;

  /**
   * Same instance as rootView. It is never looked up, because the search covers only the
   * descendants of the root.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView tvPermissionDesc;

  @NonNull
  public final TextView tvPermissionNotice;

  @NonNull
  public final TextView tvPermissionTitle;

  /**
   * Nine positional parameters with runs of matching types: two FrameLayouts, two ImageViews and
   * three TextViews. A swap within a run compiles and silently attaches the wrong view to a field.
   */
  public DialogPermissionRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnCancel, @NonNull FrameLayout btnConfirm, @NonNull ImageView ivIcon,
      @NonNull ImageView ivPermisson, @NonNull RelativeLayout layoutRoot,
      @NonNull TextView tvPermissionDesc, @NonNull TextView tvPermissionNotice,
      @NonNull TextView tvPermissionTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivIcon = ivIcon;
    this.ivPermisson = ivPermisson;
    this.layoutRoot = layoutRoot;
    this.tvPermissionDesc = tvPermissionDesc;
    this.tvPermissionNotice = tvPermissionNotice;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent only builds the root's layout params. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_permission_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionRequestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow id name order, with the root assignment placed where layout_root would fall.
    // Only the first absent id is reported.
    missingId: {
      id = R.id.btn_cancel;
      FrameLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      FrameLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_permisson;
      ImageView ivPermisson = ViewBindings.findChildViewById(rootView, id);
      if (ivPermisson == null) {
        break missingId;
      }

      // The root view itself is the layout_root view.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      // id is not updated for layoutRoot, so it still holds R.id.iv_permisson here. Each later
      // lookup overwrites id before it can break, so the message stays correct.
      id = R.id.tv_permission_desc;
      TextView tvPermissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDesc == null) {
        break missingId;
      }

      id = R.id.tv_permission_notice;
      TextView tvPermissionNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionNotice == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root must be a RelativeLayout for both
      // this cast and the earlier layoutRoot cast.
      return new DialogPermissionRequestBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          ivIcon, ivPermisson, layoutRoot, tvPermissionDesc, tvPermissionNotice, tvPermissionTitle);
    }
    // Resolves the id recorded before the failing break; for example, the full resource name of
    // R.id.tv_permission_notice when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
