/*
 * Binds the dialog_permission_notice layout, whose FrameLayout root contains a FrameLayout, an
 * ImageView and a RelativeLayout. inflate builds the tree and passes its root to bind. bind looks
 * up the three children by id and throws a NullPointerException naming the first one absent. The
 * root is exposed twice, as rootView and as layoutRoot, which both refer to the same object.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class DialogPermissionNoticeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed FrameLayout although named btnConfirm. The layout element must be a FrameLayout or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout btnConfirm;

  @NonNull
  public final ImageView imageviewNotice;

  @NonNull
  public final RelativeLayout layoutNotice;

  /**
   * Always the same instance as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  public DialogPermissionNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnConfirm, @NonNull ImageView imageviewNotice,
      @NonNull RelativeLayout layoutNotice, @NonNull FrameLayout layoutRoot) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.imageviewNotice = imageviewNotice;
    this.layoutNotice = layoutNotice;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the addView call below dereferences it.
    View root = inflater.inflate(R.layout.dialog_permission_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Only three ids are searched. layout_root is not, because findChildViewById looks only
    // beneath rootView and would never return the root itself.
    missingId: {
      id = R.id.btn_confirm;
      FrameLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.imageview_notice;
      ImageView imageviewNotice = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNotice == null) {
        break missingId;
      }

      id = R.id.layout_notice;
      RelativeLayout layoutNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotice == null) {
        break missingId;
      }

      // The root view itself is the layout_root view.
      FrameLayout layoutRoot = (FrameLayout) rootView;

      // The first and last arguments are the same cast root. A root that is not a FrameLayout
      // throws ClassCastException here.
      return new DialogPermissionNoticeBinding((FrameLayout) rootView, btnConfirm, imageviewNotice,
          layoutNotice, layoutRoot);
    }
    // id names the child whose lookup failed, so the message points at one of the three searched
    // ids, never at layout_root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
