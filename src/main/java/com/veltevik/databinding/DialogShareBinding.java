/*
 * Gives typed access to the dialog_share layout, whose root must be a CoordinatorLayout holding a
 * ShareBottomSheet, a button, an image card and text. inflate creates the tree, and bind resolves
 * the six child IDs in a fixed order. bind reuses the root as shareDialogRoot, so that field and
 * rootView always point at one view. A missing child stops binding with a NullPointerException
 * naming its ID.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.share.dialog.ShareBottomSheet;

public final class DialogShareBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same instance as shareDialogRoot.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ShareBottomSheet shareBottomSheet;

  @NonNull
  public final AppCompatButton shareButton;

  /**
   * Not looked up separately; it aliases rootView, so changes through either field affect the same
   * view.
   */
  @NonNull
  public final CoordinatorLayout shareDialogRoot;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final CardView shareImageCard;

  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final TextView shareText;

  public DialogShareBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ShareBottomSheet shareBottomSheet, @NonNull AppCompatButton shareButton,
      @NonNull CoordinatorLayout shareDialogRoot, @NonNull ImageView shareImage,
      @NonNull CardView shareImageCard, @NonNull ConstraintLayout shareLayout,
      @NonNull TextView shareText) {
    this.rootView = rootView;
    this.shareBottomSheet = shareBottomSheet;
    this.shareButton = shareButton;
    this.shareDialogRoot = shareDialogRoot;
    this.shareImage = shareImage;
    this.shareImageCard = shareImageCard;
    this.shareLayout = shareLayout;
    this.shareText = shareText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached view tree the caller must attach itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the parent, if any, only supplies layout params; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so the exception below can report whichever view
      // broke out of the block.
      id = R.id.share_bottom_sheet;
      ShareBottomSheet shareBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (shareBottomSheet == null) {
        break missingId;
      }

      id = R.id.share_button;
      AppCompatButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The root is taken as it is because findChildViewById searches only the root's descendants;
      // this cast throws ClassCastException if the root is another type.
      CoordinatorLayout shareDialogRoot = (CoordinatorLayout) rootView;

      id = R.id.share_image;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.share_image_card;
      CardView shareImageCard = ViewBindings.findChildViewById(rootView, id);
      if (shareImageCard == null) {
        break missingId;
      }

      id = R.id.share_layout;
      ConstraintLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      // rootView and shareDialogRoot are passed as the same object, cast twice to the same type.
      return new DialogShareBinding((CoordinatorLayout) rootView, shareBottomSheet, shareButton,
          shareDialogRoot, shareImage, shareImageCard, shareLayout, shareText);
    }
    // Example: if share_bottom_sheet and share_button exist but share_image does not, id is
    // R.id.share_image and its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
