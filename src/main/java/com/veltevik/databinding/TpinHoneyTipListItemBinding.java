/*
 * Binds a small list-item layout with a RelativeLayout root and five children, so each child can
 * be used through a final field. Both inflate methods funnel into bind. bind looks up
 * bottom_separator, description, image, sticker and title in that order, and it either builds the
 * binding or throws for the first one absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class TpinHoneyTipListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView description;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final TextView sticker;

  @NonNull
  public final TextView title;

  /**
   * Only stores references; nothing is checked here, so bind is what ensures each one exists.
   */
  public TpinHoneyTipListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomSeparator, @NonNull TextView description, @NonNull AsyncImageView image,
      @NonNull TextView sticker, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.description = description;
    this.image = image;
    this.sticker = sticker;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TpinHoneyTipListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TpinHoneyTipListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root can be added by hand below; a non-null parent
    // still supplies matching layout parameters.
    View root = inflater.inflate(R.layout.tpin_honey_tip_list_item, parent, false);
    // When true, parent must be non-null or addView cannot be called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TpinHoneyTipListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Breaking out leaves id at the failing lookup; a missing title, for instance, leaves
    // R.id.title for the message built below.
    missingId: {
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      AsyncImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.sticker;
      TextView sticker = ViewBindings.findChildViewById(rootView, id);
      if (sticker == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new TpinHoneyTipListItemBinding((RelativeLayout) rootView, bottomSeparator,
          description, image, sticker, title);
    }
    // Converts the failing numeric ID into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
