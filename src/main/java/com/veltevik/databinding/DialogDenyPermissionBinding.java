/*
 * Gives typed access to the dialog_deny_permission layout: a RelativeLayout root with ImageViews,
 * FrameLayouts, a nested RelativeLayout and several TextViews. Both inflate overloads hand the
 * inflated root to bind. bind resolves fourteen child views by id in a fixed order and throws on
 * the first one that is absent. The fifteenth field, layoutRoot, is not looked up but taken from
 * the root itself, so it and rootView refer to the same object.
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

public final class DialogDenyPermissionBinding implements ViewBinding {
  /**
   * Holds the same object as layoutRoot, since both come from the view passed to bind.
   */
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final FrameLayout btnConfirm;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout descContainer;

  @NonNull
  public final ImageView ivPermissionIcon;

  /**
   * Not a descendant: bind assigns the root view here, so setting properties through this field
   * changes the root of the tree.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView tvPermissionDesc;

  @NonNull
  public final TextView tvPermissionName;

  @NonNull
  public final TextView tvSettingDescTop1;

  @NonNull
  public final TextView tvSettingDescTop2;

  @NonNull
  public final TextView tvSettingDescTop3;

  @NonNull
  public final TextView tvTopDesc2;

  /**
   * Assigns each argument unchecked. Only bind verifies that the views exist, so direct callers
   * must pass the real, non-null views themselves.
   */
  public DialogDenyPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrow1, @NonNull ImageView arrow2, @NonNull FrameLayout btnCancel,
      @NonNull ImageView btnClose, @NonNull FrameLayout btnConfirm, @NonNull RelativeLayout container,
      @NonNull FrameLayout descContainer, @NonNull ImageView ivPermissionIcon,
      @NonNull RelativeLayout layoutRoot, @NonNull TextView tvPermissionDesc,
      @NonNull TextView tvPermissionName, @NonNull TextView tvSettingDescTop1,
      @NonNull TextView tvSettingDescTop2, @NonNull TextView tvSettingDescTop3,
      @NonNull TextView tvTopDesc2) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.descContainer = descContainer;
    this.ivPermissionIcon = ivPermissionIcon;
    this.layoutRoot = layoutRoot;
    this.tvPermissionDesc = tvPermissionDesc;
    this.tvPermissionName = tvPermissionName;
    this.tvSettingDescTop1 = tvSettingDescTop1;
    this.tvSettingDescTop2 = tvSettingDescTop2;
    this.tvSettingDescTop3 = tvSettingDescTop3;
    this.tvTopDesc2 = tvTopDesc2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDenyPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDenyPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so that the returned view is the layout root
    // bind needs. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_deny_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDenyPermissionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Lookups follow field order, and each one breaks out with id set to the view just searched.
    // Only the first missing view is named, and the ids after it are not checked.
    missingId: {
      id = R.id.arrow1;
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      // btn_cancel is received as a FrameLayout, so if the layout gives this id a different view
      // type, the assignment throws ClassCastException instead of taking the missing-view path.
      id = R.id.btn_cancel;
      FrameLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      FrameLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.desc_container;
      FrameLayout descContainer = ViewBindings.findChildViewById(rootView, id);
      if (descContainer == null) {
        break missingId;
      }

      id = R.id.iv_permission_icon;
      ImageView ivPermissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionIcon == null) {
        break missingId;
      }

      // The root is reused instead of searched for, so id is not updated and this step cannot take
      // the missing-view path. The cast throws ClassCastException for a root that is not a
      // RelativeLayout.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.tv_permission_desc;
      TextView tvPermissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDesc == null) {
        break missingId;
      }

      id = R.id.tv_permission_name;
      TextView tvPermissionName = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionName == null) {
        break missingId;
      }

      id = R.id.tv_setting_desc_top1;
      TextView tvSettingDescTop1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDescTop1 == null) {
        break missingId;
      }

      id = R.id.tv_setting_desc_top2;
      TextView tvSettingDescTop2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDescTop2 == null) {
        break missingId;
      }

      id = R.id.tv_setting_desc_top3;
      TextView tvSettingDescTop3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDescTop3 == null) {
        break missingId;
      }

      // tv_top_desc2 is the last required view; the binding is built only after it is found.
      id = R.id.tv_top_desc2;
      TextView tvTopDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDesc2 == null) {
        break missingId;
      }

      // rootView is cast a second time here, and both casts produce the same object, stored in
      // rootView and in layoutRoot.
      return new DialogDenyPermissionBinding((RelativeLayout) rootView, arrow1, arrow2, btnCancel,
          btnClose, btnConfirm, container, descContainer, ivPermissionIcon, layoutRoot,
          tvPermissionDesc, tvPermissionName, tvSettingDescTop1, tvSettingDescTop2,
          tvSettingDescTop3, tvTopDesc2);
    }
    // Reached only through a break, with id holding the first view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
